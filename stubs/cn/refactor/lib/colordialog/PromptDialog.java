// Stand-in for ColorDialog's PromptDialog: a plain dialog with a title, a text and one button.
package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromptDialog extends Dialog {

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button positive;

    public PromptDialog(Context context) {
        super(context);
        // This builds a plain vertical layout in code, where the library shows a coloured header
        // with an icon for each dialog type.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        content = new TextView(context);
        positive = new Button(context);
        layout.addView(title);
        layout.addView(content);
        layout.addView(positive);
        setContentView(layout);
    }

    /** Every type looks the same here. **/
    public PromptDialog setDialogType(int type) {
        return this;
    }

    /** There is no animation here. **/
    public PromptDialog setAnimationEnable(boolean enabled) {
        return this;
    }

    public PromptDialog setTitleText(CharSequence text) {
        title.setText(text);
        return this;
    }

    public PromptDialog setContentText(CharSequence text) {
        content.setText(text);
        return this;
    }

    public PromptDialog setPositiveListener(CharSequence text, final OnPositiveListener listener) {
        positive.setText(text);
        positive.setOnClickListener(v -> listener.onClick(this));
        return this;
    }
}
