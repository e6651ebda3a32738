package app.inputdialog.validator;

import android.support.v7.app.AlertDialog;

/**
 * Receives the parsed number truncated toward zero.
 */
public interface LongValidator {

   /** Returns true to keep the dialog open **/
   boolean validate(AlertDialog dialog, Long value);
}
