/*
 * Robolectric tests of MyPreferencesActivity driven as a user would drive it. tap finds a
 * preference by key in the settings fragment's list and clicks its row, choose then picks the
 * entry with a given value in the list dialog that opens, and open checks that an intent targets
 * the expected activity and builds it. Each test then reads the default SharedPreferences, or the
 * state of MainActivity, the restarted settings or an animal screen, to see the choice take
 * effect. The main looper is idled after each click so posted work runs before the checks.
 */
package tornera.polysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tornera.polysounds.TestApp.idle;
import static tornera.polysounds.TestApp.startMain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SharedPreferences prefs;

    @Before
    public void defaultPreferences() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aLongPressOnTheSettingsButtonOpensTheSettingsAndTheChoiceTakesEffect() {
        ActivityController<MainActivity> main = startMain();
        // Robolectric only records the intent this long press starts, so open reads it from the
        // shadow and builds the settings activity by hand.
        main.get().findViewById(R.id.category4).performLongClick();

        Activity settings = open(shadowOf(main.get()).getNextStartedActivity(), MyPreferencesActivity.class);
        choose(settings, "rotation", "Landscape");
        // The orientation is asserted only after a pause and resume, the point at which the test
        // expects MainActivity to apply the new rotation choice.
        main.pause().resume();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.get().getRequestedOrientation());
    }

    @Test
    public void thePlayTimeListWritesTheTimeInMilliseconds() {
        Activity settings = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        // LinkedHashMap keeps the choices in a fixed order, and each entry text doubles as the
        // failure message, so a wrong mapping names the entry that broke.
        Map<String, Integer> times = new LinkedHashMap<>();
        times.put("5sec (test)", 5000);
        times.put("10 min", 600000);
        times.put("15 min", 900000);
        times.put("20 min", 1200000);
        times.put("No time", 0);
        for (Map.Entry<String, Integer> time : times.entrySet()) {
            choose(settings, "time", time.getKey());
            // With -1 as default a choice that writes nothing fails, so No time must really store
            // 0 rather than leave the key out.
            assertEquals(time.getKey(), time.getValue().intValue(), prefs.getInt("Time", -1));
        }
    }

    @Test
    public void theLanguageListSetsTheVoiceAndTheRestartedSettingsTakeTheLocale() {
        Activity settings = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        choose(settings, "Language", "Deutsch");

        assertEquals("Female", prefs.getString("Voice Preference", null));
        assertEquals("Female", prefs.getString("Selected Voice", null));
        // The language change finishes this settings screen and starts a fresh one, so the next
        // choice has to go to the restarted instance that open builds.
        assertTrue(settings.isFinishing());
        Activity restarted = open(shadowOf(settings).getNextStartedActivity(), MyPreferencesActivity.class);
        assertEquals("de", restarted.getResources().getConfiguration().locale.getLanguage());

        // Switching to Ελληνικά on the restarted screen flips the voice to Male, showing the voice
        // follows each language choice and does not stay fixed after the first.
        choose(restarted, "Language", "Ελληνικά");
        assertEquals("Male", prefs.getString("Voice Preference", null));
    }

    @Test
    public void withAnimationsOffTheItemOpensAtOnceAndSpeaksWithTheVoiceOfTheLanguage() {
        Activity settings = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        // A single tap toggles the Animations preference, which the test takes as turning
        // animations off before the language is set.
        tap(settings, "Animations");
        choose(settings, "Language", "Deutsch");

        MainActivity main = startMain().get();
        main.findViewById(R.id.dog).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.darkenBack).getVisibility());
        Activity dog = open(shadowOf(main).getNextStartedActivity(), tornera.polysounds.farm.Dog.class);
        // The shadow of the animal screen's speechPlayer reports the raw resource it was given,
        // dog_f for the female voice that Deutsch selected.
        assertEquals(R.raw.dog_f, shadowOf(((AnimalActivity) dog).speechPlayer).getSourceResId());
    }

    @Test
    public void replayIntroStartsTheIntroAndExitLeavesTheSettings() {
        Activity settings = Robolectric.buildActivity(MyPreferencesActivity.class).setup().get();
        tap(settings, "replayIntro");
        assertEquals(MainIntroActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        tap(settings, "EXIT");
        assertTrue(settings.isFinishing());
    }

    /**
     * Fails first if the intent names another class, then sets the activity up with that intent so
     * its extras reach it, and runs 100 ms of posted work before handing it back.
     */
    private static Activity open(Intent intent, Class<? extends Activity> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /** Taps the list preference in the settings screen, then the entry with that value in its dialog. */
    private static void choose(Activity settings, String key, String value) {
        ListPreference pref = (ListPreference) tap(settings, key);
        // The latest dialog is taken to be the list dialog the tap just opened, so this relies on
        // tap having shown it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // findIndexOfValue maps the entry value to its row; a value not in the list gives -1,
        // which then reaches the click as the position.
        int index = pref.findIndexOfValue(value);
        dialog.getListView().performItemClick(null, index, index);
        idle(100);
    }

    /**
     * Scans the settings fragment's list adapter, whose items are the Preference objects
     * themselves, for the first one with that key; rows that are not preferences are skipped by
     * the instanceof test, and a key that is not found fails the test.
     */
    private static Preference tap(Activity settings, String key) {
        // The settings fragment sits in android.R.id.content, and its preference rows live in the
        // list with id android.R.id.list.
        ListView list = settings.getFragmentManager().findFragmentById(android.R.id.content).getView()
                .findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                // Clicking by position goes through the list's item-click path, the same one a
                // user tap takes.
                list.performItemClick(null, i, adapter.getItemId(i));
                idle(100);
                return (Preference) item;
            }
        }
        throw new AssertionError("no preference " + key);
    }
}
