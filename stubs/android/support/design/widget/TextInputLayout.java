// Stand-in for the design library's TextInputLayout: a platform LinearLayout that gives its hint to its EditText children.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHint(CharSequence hint) {
        // The library shows the hint as its own floating label; this stub puts it on each EditText
        // child instead.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText)
                ((EditText) child).setHint(hint);
        }
    }
}
