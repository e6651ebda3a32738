/*
 * An image view that clips everything it draws to a rounded rectangle covering the whole view,
 * with a fixed corner radius of 40 pixels.
 */
package tornera.polysounds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundedCorners extends android.support.v7.widget.AppCompatImageView {

    private float cornerRadius = 40.0f;

    public RoundedCorners(Context context) {
        super(context);
    }

    public RoundedCorners(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedCorners(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw from the current size, and the clip is set before
        // super.onDraw so image pixels outside the corners are never painted.
        Path clippingPath = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clippingPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clippingPath);
        super.onDraw(canvas);
    }
}
