/*
 * Robolectric tests of the play-time lock. Time is set to 5000 ms in the default preferences,
 * MainActivity is started as a returning user, and the main looper's fake clock is advanced until
 * the sum dialog must be showing. The tests then answer the dialog through TestApp's helpers. They
 * check that only the right sum dismisses it, and that a pause and resume partway through restarts
 * the countdown and still leaves exactly one shown lock.
 */
package tornera.polysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tornera.polysounds.TestApp.answer;
import static tornera.polysounds.TestApp.idle;
import static tornera.polysounds.TestApp.rightSum;
import static tornera.polysounds.TestApp.startMain;
import static tornera.polysounds.TestApp.sumDialog;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTimeLockTest {

    private SharedPreferences prefs;

    @Before
    public void playTimeOfFiveSeconds() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("Time", 5000).commit();
    }

    @Test
    public void whenThePlayTimeRunsOutTheRightSumUnlocks() {
        startMain();
        idle(5000);

        AlertDialog dialog = sumDialog();
        // The default of -1 makes a missing key fail too, so this proves the used-up play time is
        // stored as 0 once the lock shows.
        assertEquals(0, prefs.getInt("Time", -1));
        answer(dialog, String.valueOf(rightSum(dialog)));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWrongSumAnEmptyFieldOrBackKeepTheLock() {
        startMain();
        idle(5000);

        AlertDialog dialog = sumDialog();
        answer(dialog, String.valueOf(rightSum(dialog) + 1));
        assertTrue(dialog.isShowing());
        answer(dialog, "");
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aReturnBeforeTheEndRestartsTheCountdownWithOneLock() {
        ActivityController<MainActivity> main = startMain();
        idle(3000);
        // startMain already idles 1000 ms, so 1000 + 3000 + 3000 = 7000 ms since start with no
        // dialog proves the resume restarted the count, and the further 2000 ms makes exactly 5000
        // ms after the resume.
        main.pause().resume();
        idle(3000);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
        idle(2000);

        sumDialog();
        // Exactly one showing dialog means the countdown from before the pause did not leave a
        // second lock stacked under this one.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing).count());
    }
}
