/*
 * Checks the buy-to-unlock path on the main screen. The two buy buttons open a sum dialog that
 * closes only on the right answer. Closing it starts a purchase that stores nothing by itself, and
 * an owned unlock hides both buttons and records 1 under "BUY" at the next start. Every test
 * begins with "BUY" at 0 and ends by clearing the static buy state, so each one sees a fresh
 * purchase state.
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
import android.view.View;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuyToUnlockTest {

    /**
     * Default shared preferences of the test application, where the app keeps its "BUY" flag; read
     * back to see what a start stored.
     */
    private SharedPreferences prefs;

    @Before
    public void notBought() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the flag is in place before any activity reads it.
        prefs.edit().putInt("BUY", 0).commit();
    }

    @After
    public void forgetBuyState() {
        // A device starts a new process; here the static would carry over to the next tests.
        VehiclesOneFragment.buyState = 0;
    }

    @Test
    public void unpaidTheRightSumStartsThePurchaseAndTheBuyButtonsStay() {
        MainActivity main = startMain().get();
        View buy = main.findViewById(R.id.buy);
        View buy2 = main.findViewById(R.id.buy2);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.VISIBLE, buy2.getVisibility());

        buy.performClick();
        AlertDialog dialog = sumDialog();
        answer(dialog, String.valueOf(rightSum(dialog)));
        assertFalse(dialog.isShowing());
        // Idling lets whatever the started purchase posts run before the checks; starting it alone
        // unlocks nothing.
        idle(1000);

        assertEquals(View.VISIBLE, buy.getVisibility());
        assertEquals(View.VISIBLE, buy2.getVisibility());
        assertEquals(0, prefs.getInt("BUY", -1));
    }

    @Test
    public void aWrongSumOrAnEmptyFieldKeepsTheBuyDialogOpen() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.buy2).performClick();

        AlertDialog dialog = sumDialog();
        // One more than the right sum is always wrong, whatever sum the dialog asks for.
        answer(dialog, String.valueOf(rightSum(dialog) + 1));
        assertTrue(dialog.isShowing());
        answer(dialog, "");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aBoughtUnlockHidesTheBuyButtonsAtTheNextInventoryLoad() {
        MainActivity first = startMain().get();
        // The purchase is added to the billing object after the first start, so only a later
        // inventory load can see it.
        CheckoutApplication.get(first).getBilling().addPurchase("unlock_2.59");

        MainActivity next = startMain().get();
        assertEquals(View.GONE, next.findViewById(R.id.buy).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.buy2).getVisibility());
        assertEquals(1, prefs.getInt("BUY", -1));
    }
}
