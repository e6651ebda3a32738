// Stand-in for ColorDialog's PromptDialog (obfuscated name b.a.a.a.b): a plain dialog with a title, a text and one button.
package b.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class b_2 extends Dialog {

    /** OnPositiveListener **/
    public interface a_2 {
        void a(b_2 dialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button positive;

    public b_2(Context context) {
        super(context);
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

    /** setDialogType: every type looks the same here **/
    public b_2 a(int type) {
        return this;
    }

    /** setAnimationEnable: no animation here **/
    public b_2 a(boolean enabled) {
        return this;
    }

    /** setTitleText **/
    public b_2 a(CharSequence text) {
        title.setText(text);
        return this;
    }

    /** setContentText **/
    public b_2 b(CharSequence text) {
        content.setText(text);
        return this;
    }

    /** setPositiveListener **/
    public b_2 a(CharSequence text, final a_2 listener) {
        positive.setText(text);
        positive.setOnClickListener(v -> listener.a(this));
        return this;
    }
}
