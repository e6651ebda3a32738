package app.inputdialog.validator;

import android.support.v7.app.AlertDialog;

/**
 * Receives 0.0 for blank, "," or "." input.
 */
public interface DoubleValidator {

   /** Returns true to keep the dialog open **/
   boolean validate(AlertDialog dialog, Double value);
}
