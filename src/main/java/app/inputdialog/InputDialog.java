/*
 * Builds a text-entry alert dialog whose positive button can check the typed value before the
 * dialog closes. The constructor passes a layout id, and the overridden c() keeps the dialog
 * returned by the superclass. initialize then binds views, attaches this object as click and key
 * listener, and applies the hint, and that order must stay. At most one validator is consulted, in
 * the order double, long, string, and the same order picks the edit text's input type. Releasing
 * Enter is redirected to the positive button, whose handler reads the text, validates it, and then
 * dismisses the dialog or keeps it open.
 */
package app.inputdialog;

import app.inputdialog.validator.DoubleValidator;
import app.inputdialog.validator.LongValidator;
import app.inputdialog.validator.StringValidator;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import java.text.DecimalFormatSymbols;

public class InputDialog extends AlertDialog.Builder implements DialogInterface.OnKeyListener, View.OnClickListener {

   private TextInputEditText editText;
   private TextInputLayout editTextLayout;
   private Button positiveButton;
   private Button neutralButton;
   private Button negativeButton;

   /**
    * Only one validator is used: if several are set, double wins over long and long wins over
    * string, both in bindViews and in onPositiveClick.
    */
   private DoubleValidator doubleValidator;
   private LongValidator longValidator;
   private StringValidator stringValidator;

   private AlertDialog dialog;
   private LinearLayout root;
   private DialogInterface.OnClickListener positiveListener;
   private DialogInterface.OnClickListener neutralListener;
   private DialogInterface.OnClickListener negativeListener;
   private String decimalSeparator;
   private String input;
   private String hint;


   public InputDialog(Context context) {
      super(context);
      setContentLayout();
   }

   /**
    * Must run only after c() has stored dialog, because every step reads views from it. Null input
    * and hint become empty strings, so applyHint never passes null.
    */
   private void initialize() {
      input = input == null ? "" : input;
      hint = hint == null ? "" : hint;
      bindViews();
      setListeners();
      applyHint();
   }

   public AlertDialog.Builder setDoubleValidator(DoubleValidator validator) {
      return setPositiveDoubleButton(null,validator);
   }

   public AlertDialog.Builder setPositiveDoubleButton(CharSequence title, DoubleValidator doubleValidator) {

      // A null or blank title, which setDoubleValidator always passes, falls back to the platform
      // OK string. The call goes to super, so positiveListener stays unchanged.
      if (title == null || title.toString().trim().isEmpty())
         super.a(android.R.string.ok, null);
      else
         super.a(title, null);

      this.doubleValidator = doubleValidator;
      return this;
   }

   @Override
   public AlertDialog.Builder a(CharSequence title, DialogInterface.OnClickListener positiveListener) {
      // The superclass gets a null listener while the real one is kept in positiveListener, and it
      // is only invoked from onPositiveClick when no validator is set.
      super.a(title, null);
      this.positiveListener = positiveListener;
      return this;
   }

   @Override
   public AlertDialog.Builder a(int whichButton, DialogInterface.OnClickListener listener) {
      super.a(whichButton, null);
      this.positiveListener = listener;
      return this;
   }

   public void setHint(String title) {
      this.hint = title;
   }

   private void applyHint() {
      editTextLayout.setHint(hint);
   }

   @Override
   public AlertDialog c() {
      dialog = super.c();
      initialize();
      return dialog;
   }

   private void bindViews() {
      editText = (TextInputEditText) dialog.findViewById(R.id.inputDialog_editText);
      editTextLayout = (TextInputLayout) dialog.findViewById(R.id.inputDialog_editTextLayout);
      root = (LinearLayout) dialog.findViewById(R.id.inputDialog_root);

      positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
      neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
      negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

      // getWindow can return null, hence the check; the mode asks for the soft keyboard to be
      // shown when the window gains focus.
      if (dialog.getWindow() != null)
         dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

      /** Set Type in editText **/
      if (doubleValidator != null)
         editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
      else if (longValidator != null)
         editText.setInputType(InputType.TYPE_CLASS_NUMBER);
      else if (stringValidator != null)
         editText.setInputType(InputType.TYPE_CLASS_TEXT);

      if (editText != null) {
         editText.selectAll();
      }
      decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
   }

   /** Set Listeners on the buttons and the dialog **/
   private void setListeners() {
      if (positiveButton != null)
         positiveButton.setOnClickListener(this);
      if (neutralButton != null)
         neutralButton.setOnClickListener(this);
      if (negativeButton != null)
         negativeButton.setOnClickListener(this);
      dialog.setOnKeyListener(this);
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == positiveButton.getId())
         onPositiveClick();
      else if (v.getId() == negativeButton.getId())
         onNegativeClick();
      else if (v.getId() == neutralButton.getId())
         onNeutralClick();
   }

   @Override
   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Returns true for both the down and the up event of Enter, so neither reaches other
      // handlers. It clicks only on ACTION_UP, giving one positive click per key press.
      if (keyCode == KeyEvent.KEYCODE_ENTER) {
         if (event.getAction() == KeyEvent.ACTION_UP)
            this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
         return true;
      }
      return false;
   }

   /** Dismisses only after a validator accepted the input; a plain listener keeps the dialog open **/
   private void onPositiveClick() {
      // Only the first non-null validator is asked; a false result falls through to the dismiss
      // call below.
      if (doubleValidator != null) {
         if (doubleValidator.validate(dialog, getDoubleValue()))
            return;
      } else if (longValidator != null) {
         if (longValidator.validate(dialog, getLongValue()))
            return;
      } else if (stringValidator != null) {
         if (stringValidator.validate(dialog, getStringInput()))
            return;
      } else {
         // Only one listener runs, tried in the order positive, negative, neutral, and each
         // receives the button constant of its own role.
         if (positiveListener != null) {
            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
         } else if (this.negativeListener != null) {
            this.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
         } else if (neutralListener != null) {
            neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
         }
         return;
      }

      dialog.dismiss();
   }

   private void onNeutralClick() {

   }

   private void onNegativeClick() {

   }

   private String getStringInput() {
      return editText.getText().toString();
   }

   private Long getLongValue() {
      // Truncates toward zero, so 3.9 becomes 3 and -3.9 becomes -3; empty input yields 0.
      return getDoubleValue().longValue();
   }

   private Double getDoubleValue() {
      input = editText.getText().toString();
      Double result = 0d;

      // Empty, blank, or lone-separator input returns 0 instead of reaching the parse.
      if (input.trim().isEmpty()  || input.equals(",") || input.equals("."))
         return result;

      // A comma becomes a dot, so "3,5" parses to 3.5. Text that Double.valueOf cannot read, such
      // as "1.2.3", throws NumberFormatException out of the click handler.
      return Double.valueOf(input.replace(",","."));
   }

   /** Setzt das standard LinearLayout für den InputDialog **/
   private void setContentLayout() {
      // Runs from the constructor, so the layout id is handed to the superclass before c() can be
      // called.
      super.a(R.layout.dialog_input);
   }

}
