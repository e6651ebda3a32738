// Stand-in for the support library's AlertDialog and its Builder: the platform AlertDialog; the dialog code calls their members by their obfuscated names.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    /** Holds what is set and builds the platform dialog from it in c() **/
    public static class Builder {

        private final Context context;
        private int layoutResId;
        private CharSequence title;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** setView(int) **/
        public Builder a(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /** setPositiveButton **/
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        /** setPositiveButton **/
        public Builder a(int textId, DialogInterface.OnClickListener listener) {
            // Stores directly: a call to the CharSequence variant would reach a subclass's override.
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        /** setTitle **/
        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        /** setCancelable **/
        public Builder a(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** setOnCancelListener **/
        public Builder a(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /** show: creates the dialog, applies what was set and shows it **/
        public AlertDialog c() {
            AlertDialog dialog = new AlertDialog(context);
            if (layoutResId != 0)
                dialog.setView(LayoutInflater.from(dialog.getContext()).inflate(layoutResId, null));
            dialog.setTitle(title);
            if (positiveText != null)
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(cancelListener);
            dialog.show();
            return dialog;
        }
    }
}
