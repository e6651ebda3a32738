package app.inputdialog.validator;

import android.support.v7.app.AlertDialog;

/**
 * Receives the raw text, untrimmed and possibly empty.
 */
public interface StringValidator {

   /** Returns true to keep the dialog open **/
   boolean validate(AlertDialog dialog, String value);
}
