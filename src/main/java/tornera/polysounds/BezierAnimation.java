/*
 * Moves a view along a quadratic Bezier curve between a start and an end offset, all given as
 * absolute pixels. initialize resolves the four coordinates and builds the start, end and control
 * points, and applyTransformation then evaluates the curve at each interpolated time and sets it
 * as a translation. initialize must run before the first applyTransformation, because the points
 * are null until then.
 */
package tornera.polysounds;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class BezierAnimation extends Animation {
    private float startX = 0;
    private float endX = 0;
    private float startY = 0;
    private float endY = 0;
    private float resolvedStartX;
    private float resolvedEndX;
    private float resolvedStartY;
    private float resolvedEndY;
    private int startXType = ABSOLUTE;
    private int endXType = ABSOLUTE;
    private int startYType = ABSOLUTE;
    private int endYType = ABSOLUTE;
    private PointF startPoint;
    private PointF endPoint;
    private PointF controlPoint;

    public BezierAnimation(float fromX, float toX, float fromY, float toY) {
        this.startX = fromX;
        this.endX = toX;
        this.startY = fromY;
        this.endY = toY;
        startXType = ABSOLUTE;
        endXType = ABSOLUTE;
        startYType = ABSOLUTE;
        endYType = ABSOLUTE;
    }

    // Quadratic Bezier value at t for the given start, control and end coordinates
    private long bezierPoint(float t, float start, float control, float end) {

        float dur = 1 - t;
        return Math.round(Math.pow(dur, 2) * start + 2 * dur * t * control + Math.pow(t, 2) * end);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {

        // The rounded long result is widened to float, so the translation always lands on whole
        // pixels.
        float bezierX = bezierPoint(interpolatedTime, startPoint.x, controlPoint.x, endPoint.x);
        float bezierY = bezierPoint(interpolatedTime, startPoint.y, controlPoint.y, endPoint.y);

        transformation.getMatrix().setTranslate(bezierX, bezierY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

        // The types are all ABSOLUTE, so resolveSize hands back the raw values; the sizes passed
        // in are ignored.
        this.resolvedStartX = resolveSize(this.startXType, this.startX, width, parentWidth);
        this.resolvedEndX = resolveSize(this.endXType, this.endX, width, parentWidth);
        this.resolvedStartY = resolveSize(this.startYType, this.startY, height, parentHeight);
        this.resolvedEndY = resolveSize(this.endYType, this.endY, height, parentHeight);
        this.startPoint = new PointF(resolvedStartX, resolvedStartY);
        this.endPoint = new PointF(resolvedEndX, resolvedEndY);
        // Placing the control point at (startX, endY) makes the path leave the start moving only
        // vertically and reach the end moving only horizontally.
        this.controlPoint = new PointF(resolvedStartX, resolvedEndY);
    }

}
