/*
 * Covers what only early launches show. With no stored version code, a start opens the intro
 * screen and an "Info" dialog, and closing both leaves 31 stored as the version code. Separately,
 * a rating dialog appears only after enough portrait launches. Dialog contents are read by
 * flattening the dialog's view tree into its leaf views, so a title or button is found by position
 * or text instead of by id.
 */
package tornera.polysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tornera.polysounds.TestApp.idle;
import static tornera.polysounds.TestApp.startMain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Test
    public void theFirstRunShowsTheIntroAndTheInfoDialog() {
        // Every sound gets a 400 ms duration and no preparation delay, so playback can finish
        // during the idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        // Nothing is written to preferences first, so this start takes the first-run path.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);

        Intent intro = shadowOf(main).getNextStartedActivity();
        assertEquals(MainIntroActivity.class.getName(), intro.getComponent().getClassName());
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        // The first leaf in layout order is the dialog's title.
        assertEquals("Info", ((TextView) views(info).get(0)).getText().toString());

        Activity introScreen = Robolectric.buildActivity(MainIntroActivity.class, intro).setup().get();
        introScreen.findViewById(R.id.introStart).performClick();
        assertTrue(introScreen.isFinishing());
        // The OK button is found by its text, since the dialog's buttons are reached only through
        // the flattened view tree.
        for (View view : views(info)) {
            if (view instanceof Button && "OK".contentEquals(((Button) view).getText())) {
                view.performClick();
            }
        }
        assertFalse(info.isShowing());
        // 31 is the same value the other screen tests preset so that their starts skip this path.
        assertEquals(31, main.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).getInt("version_code", -1));
    }

    @Test
    public void theRatingDialogShowsAtTheFourthLaunchInPortraitOnly() {
        for (int launch = 1; launch <= 3; launch++) {
            startMain();
            assertFalse(ratingShowing());
        }
        // Preferences persist across the starts within one test, so launch counts accumulate; this
        // qualifier makes the fourth start landscape.
        RuntimeEnvironment.setQualifiers("land");
        startMain();
        assertFalse(ratingShowing());

        RuntimeEnvironment.setQualifiers("port");
        // The fifth start, back in portrait, is the first one expected to show the rating dialog.
        startMain();
        assertTrue(ratingShowing());
    }

    private static boolean ratingShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be left over from an earlier launch, so it must also be showing
        // and hold a rating bar.
        return dialog != null && dialog.isShowing() && views(dialog).stream().anyMatch(v -> v instanceof RatingBar);
    }

    /** The text views, buttons and other leaves of the dialog, in order. */
    private static List<View> views(Dialog dialog) {
        List<View> views = new ArrayList<>();
        collect(dialog.findViewById(android.R.id.content), views);
        return views;
    }

    private static void collect(View view, List<View> views) {
        // Groups themselves are never added, and an empty group contributes nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        } else {
            views.add(view);
        }
    }
}
