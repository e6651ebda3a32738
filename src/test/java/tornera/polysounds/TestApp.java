/*
 * Shared helpers for the Robolectric tests. startMain seeds preferences so MainActivity opens as
 * it would for a returning user, and idle advances the paused main looper's clock. The sum-dialog
 * helpers find the lock dialog, read its two numbers from the hint and type an answer. Every
 * helper that clicks or starts something idles afterwards so posted callbacks run before the
 * caller checks.
 */
package tornera.polysounds;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starting the main screen after the first run, and answering the sum dialog (InputDialog). */
final class TestApp {

    private TestApp() {
    }

    /**
     * Starts MainActivity as a returning user: version_code stored, the first page of each category
     * saved (the pages otherwise fall back to static fields that other tests may have changed).
     */
    static ActivityController<MainActivity> startMain() {
        // Every media source reports 400 ms and no preparation delay, so the players the screens
        // create can prepare during tests.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("version_code", 31).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putInt("saveFragFarmState", 0).putString("saveCarouselFarmSubcat", "Farm")
                .putInt("saveFragVehiclesState", 0).putInt("saveFragObjectsState", 0).commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        return main;
    }

    static void idle(long ms) {
        // The fake clock moves forward by ms and every task due in that span runs, so idle(5000)
        // lets a 5000 ms timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The dialog on top, which must be the sum dialog. */
    static AlertDialog sumDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // One check covers a missing dialog, a hidden one and a different dialog on top, all
        // failing with the same message.
        if (dialog == null || !dialog.isShowing() || !"Sum to unlock".equals(shadowOf(dialog).getTitle().toString())) {
            throw new AssertionError("no sum dialog showing");
        }
        return dialog;
    }

    /** The sum the hint "a + b = ?" asks for. */
    static int rightSum(AlertDialog dialog) {
        // A hint of 3 + 4 = ? splits on spaces into 3, +, 4, = and ?, so parts 0 and 2 give 7; a
        // hint in any other format throws.
        String[] parts = field(dialog).getHint().toString().split(" ");
        return Integer.parseInt(parts[0]) + Integer.parseInt(parts[2]);
    }

    /** Types the answer and presses OK. */
    static void answer(AlertDialog dialog, String text) {
        field(dialog).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static EditText field(AlertDialog dialog) {
        return dialog.findViewById(app.inputdialog.R.id.inputDialog_editText);
    }
}
