// Stand-in for Smart App Rate's RatingDialog (obfuscated name com.b.a.b): a plain dialog with a title, a RatingBar and two buttons.
package com.b.a;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Builds a vertical dialog of a title, a five-star RatingBar and two buttons from the builder's
 * settings, and gates show() on a launch count kept in private SharedPreferences. When session is
 * positive, each show() call increments the stored count and displays only once it reaches
 * session. A tap on either button stores the answered flag (the positive one only after a rating),
 * and after that show() returns without displaying.
 */
public class b_2 extends Dialog {

    private static final String PREFS = "rating_dialog";
    private static final String LAUNCHES = "launches";
    private static final String ANSWERED = "answered";

    /** Builder **/
    public static class a_2 {

        /** RatingDialogFormListener **/
        public interface a_3 {
            void a(String feedback);
        }

        private final Context context;
        private int session;
        private String title;
        private String positiveText;
        private String negativeText;
        private int titleColor;
        private int positiveColor;
        private a_3 listener;

        public a_2(Context context) {
            this.context = context;
        }

        /** session: the launch at which the dialog first shows **/
        public a_2 a(int session) {
            this.session = session;
            return this;
        }

        /** title **/
        public a_2 a(String text) {
            title = text;
            return this;
        }

        /** positiveButtonText **/
        public a_2 b(String text) {
            positiveText = text;
            return this;
        }

        /** negativeButtonText **/
        public a_2 c(String text) {
            negativeText = text;
            return this;
        }

        /** titleTextColor **/
        public a_2 b(int colorRes) {
            titleColor = colorRes;
            return this;
        }

        /** positiveButtonTextColor **/
        public a_2 c(int colorRes) {
            positiveColor = colorRes;
            return this;
        }

        /** a colour setter this stand-in ignores **/
        public a_2 d(int colorRes) {
            return this;
        }

        /** a colour setter this stand-in ignores **/
        public a_2 e(int colorRes) {
            return this;
        }

        /** a colour setter this stand-in ignores **/
        public a_2 f(int colorRes) {
            return this;
        }

        /** onRatingBarFormSumbit **/
        public a_2 a(a_3 listener) {
            this.listener = listener;
            return this;
        }

        /** build **/
        public b_2 a() {
            return new b_2(this);
        }
    }

    private final int session;

    private b_2(a_2 builder) {
        super(builder.context);
        session = builder.session;
        Context context = builder.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        if (builder.titleColor != 0) {
            title.setTextColor(context.getColor(builder.titleColor));
        }
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        Button positive = new Button(context);
        positive.setText(builder.positiveText);
        if (builder.positiveColor != 0) {
            positive.setTextColor(context.getColor(builder.positiveColor));
        }
        positive.setOnClickListener(v -> {
            // Without a rating the positive button does nothing.
            if (ratingBar.getRating() > 0) {
                answered();
                if (builder.listener != null) {
                    builder.listener.a("");
                }
                dismiss();
            }
        });
        Button negative = new Button(context);
        negative.setText(builder.negativeText);
        negative.setOnClickListener(v -> {
            answered();
            dismiss();
        });
        layout.addView(title);
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(positive);
        layout.addView(negative);
        setContentView(layout);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void answered() {
        prefs().edit().putBoolean(ANSWERED, true).apply();
    }

    /** With a session set, counts this launch and shows only from that launch on, until a button is tapped. **/
    @Override
    public void show() {
        if (session > 0) {
            SharedPreferences prefs = prefs();
            if (prefs.getBoolean(ANSWERED, false)) {
                return;
            }
            int launches = prefs.getInt(LAUNCHES, 0) + 1;
            prefs.edit().putInt(LAUNCHES, launches).apply();
            if (launches < session) {
                return;
            }
        }
        super.show();
    }
}
