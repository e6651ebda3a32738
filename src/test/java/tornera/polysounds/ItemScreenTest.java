/*
 * Drives item screens under Robolectric and checks what a child sees and hears: each test writes
 * the preferences it needs, opens MainActivity on the vehicles page, taps the ambulance and builds
 * the Ambulance activity from the intent that tap started, or builds a screen directly from an
 * explicit intent. It then lets time pass with idle and checks the picture resource, the players'
 * data sources and states, the quiz buttons and the menu's wallpaper and ringtone actions. setUp
 * gives every MediaPlayer a fixed duration and records each one created, so a test can reach
 * players the screen makes on its own, such as the cheer. The two nested classes stand in for the
 * host's wallpaper manager and media store where Robolectric's own versions do not fit.
 */
package tornera.polysounds;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tornera.polysounds.TestApp.idle;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import tornera.polysounds.vehicles.Ambulance;
import tornera.polysounds.vehicles.Ship;

/** An item screen (the ambulance, opened from the vehicles page): picture, sound, spoken name, quiz and menu, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ItemScreenTest {

    /**
     * The Robolectric application, used for system services, permission grants, app ops and
     * explicit intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Default shared preferences that the screens read; tests write to them before a screen is
     * built, and the picture-index test reads back what a visit stored.
     */
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Every MediaPlayer created during a test, in creation order, filled by the create listener in
     * setUp; the last entry is the newest player and the first is the first one the screen made.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The host's part: a device decodes the audio, here each sound gets a short duration.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Writes a version code into the app's own preferences file before MainActivity starts, so
        // each test begins with it already recorded.
        app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit().putInt("version_code", 31).commit();
    }


    /**
     * Returns the main activity after it has settled and its second category has been tapped, so
     * the ambulance view can be found; tests that visit twice reuse it.
     */
    private static Activity startOnVehiclesPage() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        main.findViewById(R.id.category2).performClick();
        idle(300);
        return main;
    }

    /** Taps the ambulance, lets the reveal run and opens the screen the tap started. */
    private static AnimalActivity openAmbulance(Activity main) {
        main.findViewById(R.id.ambulance).performClick();
        idle(700);
        // getNextStartedActivity consumes the recorded intent, so each visit needs a fresh tap on
        // the ambulance before it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Ambulance.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started activities, so the screen is built by hand from the
        // very intent the tap produced.
        return Robolectric.buildActivity(Ambulance.class, intent).setup().get();
    }

    private static int picture(AnimalActivity screen) {
        // Reads the resource id the image view's drawable was loaded from, so tests can compare it
        // with R.drawable ids.
        return shadowOf(screen.animalImage.getDrawable()).getCreatedFromResId();
    }

    private static DataSource raw(int id) {
        // Builds the data source a player records when given a raw resource of this package by id,
        // for comparison with getDataSource().
        return DataSource.toDataSource("android.resource://tornera.polysounds/" + id);
    }

    private static Button[] choices(Activity screen) {
        return new Button[] {screen.findViewById(R.id.choice_1), screen.findViewById(R.id.choice_2),
                screen.findViewById(R.id.choice_3), screen.findViewById(R.id.choice_4)};
    }

    @Test
    public void pictureIsStaticByDefaultAndMovesWhenDynamic() {
        Activity main = startOnVehiclesPage();
        AnimalActivity screen = openAmbulance(main);
        // With no stored index, the first visit shows the first ambulance picture.
        assertEquals(R.drawable.ambulance_1, picture(screen));
        assertTrue(screen.animalImage.isShown());
        assertEquals(View.GONE, screen.motionView.getVisibility());

        settings.edit().putString("image_presentation", "Dynamic").commit();
        // The second visit also advances the picture index, so the moving view shows ambulance_2
        // rather than ambulance_1.
        screen = openAmbulance(main);
        assertTrue(screen.motionView.isShown());
        assertEquals(R.drawable.ambulance_2, shadowOf(screen.motionView.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, screen.animalImage.getVisibility());
    }

    @Test
    public void soundStartsAfter800Milliseconds() {
        AnimalActivity screen = openAmbulance(startOnVehiclesPage());
        assertEquals(raw(R.raw.ambulance_1), shadowOf(screen.soundPlayer).getDataSource());
        // Not playing at 700 ms but playing at 850 ms places the delayed start between the two,
        // measured from setup.
        idle(700);
        assertFalse(screen.soundPlayer.isPlaying());
        idle(150);
        assertTrue(screen.soundPlayer.isPlaying());
    }

    @Test
    public void nameIsSpokenInTheChosenVoiceThenTheSoundPlaysAndTheSignShowsTheName() {
        // The female voice selects the ambulance_f clip, and Text_Name shows the name on the
        // portrait sign.
        settings.edit().putString("Voice Preference", "Female").putBoolean("Enable speech", true)
                .putBoolean("Text_Name", true).commit();
        AnimalActivity screen = openAmbulance(startOnVehiclesPage());
        assertEquals(raw(R.raw.ambulance_f), shadowOf(screen.speechPlayer).getDataSource());
        Button sign = screen.findViewById(R.id.txt_sign_port);
        assertTrue(sign.isShown());
        assertEquals("Ambulance", sign.getText().toString());

        idle(850);
        assertTrue(screen.speechPlayer.isPlaying());
        assertFalse(screen.soundPlayer.isPlaying());
        // At 850 ms the 400 ms name is playing while the sound waits; 400 ms later, near 1250 ms,
        // the name has ended and the sound has taken over.
        idle(400);
        assertTrue("the sound follows the spoken name", screen.soundPlayer.isPlaying());
    }

    @Test
    public void rightChoiceCheersAndShowsTheAnswerWrongChoiceShakes() {
        AnimalActivity screen = openAmbulance(startOnVehiclesPage());
        // right becomes the one button whose text equals correctAnswer and wrong the last button
        // that does not; choicesHoldTheAnswerExactlyOnce checks that exactly one matches.
        Button right = null;
        Button wrong = null;
        for (Button choice : choices(screen)) {
            if (choice.getText().equals(screen.correctAnswer)) {
                right = choice;
            } else {
                wrong = choice;
            }
        }
        wrong.performClick();
        assertNotNull("shakes", wrong.getAnimation());
        for (Button choice : choices(screen)) {
            // A wrong tap leaves all four choices on screen.
            assertTrue(choice.isShown());
        }

        right.performClick();
        // The right tap creates a new player, so the cheer is the last one recorded.
        MediaPlayer cheer = players.get(players.size() - 1);
        assertEquals(raw(R.raw.kids_cheering), shadowOf(cheer).getDataSource());
        assertTrue(cheer.isPlaying());
        // 500 ms outlasts the 400 ms cheer, so completion has already released it.
        idle(500);
        assertEquals("released once played", ShadowMediaPlayer.State.END, shadowOf(cheer).getState());
        Button sign = screen.findViewById(R.id.txt_sign_land);
        assertTrue(sign.isShown());
        assertEquals("Ambulance", sign.getText().toString());
        for (Button choice : choices(screen)) {
            assertFalse(choice.isShown());
        }
    }

    @Test
    public void playButtonAndShakeReplayTheSound() {
        // The preference and the accelerometer must exist before the screen opens so it can find a
        // sensor to listen to.
        settings.edit().putBoolean("Shake", true).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer); // the device has an accelerometer
        AnimalActivity screen = openAmbulance(startOnVehiclesPage());
        // The sound starts near 800 ms and lasts 400 ms, so by 1500 ms it has finished.
        idle(1500);
        assertFalse(screen.soundPlayer.isPlaying());

        screen.findViewById(R.id.play_button_white).performClick();
        // The play button starts the sound again at once, with no delay.
        assertTrue(screen.soundPlayer.isPlaying());
        idle(1500);
        assertFalse(screen.soundPlayer.isPlaying());

        // Each axis at 30 gives a magnitude of about 52 m/s², far above gravity, and the assert
        // shows it counts as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {30f, 30f, 30f}).setTimestamp(1).build());
        assertTrue(screen.soundPlayer.isPlaying());

        // Without the menu a tap on the picture releases the sound; play then has nothing to start.
        screen.animalImage.performClick();
        assertNull(screen.soundPlayer);
        // The test fails if this tap throws on the released player.
        screen.findViewById(R.id.play_button_white).performClick();
    }

    /** Home and back keeps the players for the spoken name's reveal; leaving for good releases them. */
    @Test
    public void homeAndReturnKeepTheSoundsUntilTheScreenGoes() {
        // TapRevealSpeech makes a tap on the reveal text play the spoken name, checked after the
        // screen has returned.
        settings.edit().putBoolean("Enable speech", true).putBoolean("TapRevealSpeech", true).commit();
        ActivityController<Ambulance> visit = Robolectric.buildActivity(Ambulance.class, new Intent(app, Ambulance.class)).setup();
        idle(1500);
        // Home and return, with state saved in between, must not release the players the later
        // reveal uses.
        visit.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        visit.get().findViewById(R.id.tapRevearText).performClick();
        MediaPlayer speech = visit.get().speechPlayer;
        assertTrue(speech.isPlaying());

        MediaPlayer sound = visit.get().soundPlayer;
        // Only destroy, leaving for good, ends both the sound and the speech player.
        visit.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(speech).getState());
    }

    @Test
    public void nextVisitShowsTheNextPictureAndBackClosesTheScreen() {
        Activity main = startOnVehiclesPage();
        AnimalActivity screen = openAmbulance(main);
        assertEquals(R.drawable.ambulance_1, picture(screen));
        // A full back press, down then up, finishes the screen.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        // The index stored by the first visit carries over, so the next visit from the same page
        // shows ambulance_2.
        assertEquals(R.drawable.ambulance_2, picture(openAmbulance(main)));
    }

    /**
     * The host's wallpaper service. Robolectric's own ShadowWallpaperManager cannot load under SDK 35 (it names
     * android.app.wallpaper.WallpaperDescription, which android-all 15 lacks), so this one keeps the bitmap it is given.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperService {
        /**
         * Holds the last bitmap handed to setBitmap; it is static, so a test clears it before
         * relying on it.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            // Reports a wallpaper id of 1 to the caller.
            return 1;
        }

        /**
         * Accepted and ignored.
         */
        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }

    @Test
    @Config(shadows = WallpaperService.class)
    public void menuSetsThePictureAsWallpaper() {
        // Set in all three menu tests before the screen opens.
        settings.edit().putBoolean("Background_Ringtone", true).commit();
        AnimalActivity screen = openAmbulance(startOnVehiclesPage());
        // The wait also lets the earlier playback finish.
        idle(5000); // taps within 5 s of the device's boot clock are ignored
        screen.findViewById(R.id.fab).performClick();
        screen.findViewById(R.id.addBackgroundFAB).performClick();
        Bitmap wallpaper = WallpaperService.wallpaper;
        assertNotNull(wallpaper);
        // The bitmap given to the wallpaper manager is as wide as the display.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels, wallpaper.getWidth());
    }

    /**
     * The older dog screen (Cat_OLD): the third picture becomes the wallpaper, the sound survives home and back,
     * and leaving releases every player and stops the mute icon's polling.
     */
    @Test
    @Config(shadows = WallpaperService.class)
    public void olderDogScreenSetsLaterPicturesAsWallpaperAndReleasesAllOnLeaving() {
        WallpaperService.wallpaper = null;
        // savePic_State picks which picture the button saves, counted from 0.
        settings.edit().putInt("savePic_State", 2).putBoolean("Shake", true).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ActivityController<Cat_OLD> visit = Robolectric.buildActivity(Cat_OLD.class, new Intent(app, Cat_OLD.class)).setup();
        Cat_OLD screen = visit.get();
        // Waited for the same boot-clock reason as in the ambulance wallpaper test.
        idle(5000);
        screen.findViewById(R.id.addBackgroundFAB).performClick();
        assertNotNull(WallpaperService.wallpaper);

        visit.pause().stop().saveInstanceState(new Bundle()).restart().resume();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[] {30f, 30f, 30f}).setTimestamp(1).build());
        // The first player recorded is the screen's sound player, which the shake restarts after
        // home and return.
        assertTrue(players.get(0).isPlaying());
        for (Button choice : choices(screen)) {
            if (choice.getText() == screen.correctAnswer) {
                choice.performClick();
            }
        }
        // The correct tap adds one player to the screen's sound player, making two.
        assertEquals(2, players.size());

        visit.pause().stop().destroy();
        // Gives any release scheduled on the main looper time to run.
        idle(100);
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
        // A next task time of zero means nothing is left queued on the main looper, so no polling
        // remains.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    /**
     * The host's media store. Robolectric's FakeMediaProvider only deletes single items and throws on a collection,
     * where a device's deletes the rows the selection matches.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert yields row id 1 under the given collection, which the ringtone test
            // expects.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Reports that no rows were deleted.
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void menuSetsTheSoundAsRingtone() throws Exception {
        // Registered under the "media" authority, so resolver calls on MediaStore URIs reach this
        // provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        settings.edit().putBoolean("Background_Ringtone", true).commit();
        // Granting both permissions up front lets the ringtone tap go straight through.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        AnimalActivity screen = openAmbulance(startOnVehiclesPage());
        screen.findViewById(R.id.fab).performClick();
        screen.findViewById(R.id.addRingtoneFAB).performClick();
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone points at the row inserted into the internal audio collection.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, 1), ringtone);
        File copy = new File(Environment.getExternalStorageDirectory(), "PolySounds/ambulance_1.mp3");
        // The copy in external storage matches the raw resource byte for byte.
        assertArrayEquals(screen.getResources().openRawResource(R.raw.ambulance_1).readAllBytes(), Files.readAllBytes(copy.toPath()));
    }

    /** Without the storage permission the ringtone button asks for it; without write-settings it opens that setting. */
    @Test
    public void ringtoneAsksForTheStoragePermissionThenForWriteSettings() {
        settings.edit().putBoolean("Background_Ringtone", true).commit();
        AnimalActivity screen = openAmbulance(startOnVehiclesPage());
        screen.findViewById(R.id.addRingtoneFAB).performClick();
        // The screen asks with request code 1 and for the storage permission alone.
        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(screen).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the write-settings app op denied, the second tap opens the manage-write-settings
        // screen, and the ringtone stays unset.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        screen.findViewById(R.id.addRingtoneFAB).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    /** The four choices hold the answer exactly once, with three different wrong names, wherever it lands. */
    @Test
    public void choicesHoldTheAnswerExactlyOnce() {
        AnimalActivity screen = Robolectric.buildActivity(Ambulance.class, new Intent(app, Ambulance.class)).setup().get();
        // A hundred rounds cover many random placements of the answer.
        for (int round = 0; round < 100; round++) {
            screen.setupChoices();
            Set<String> names = new HashSet<>();
            int answers = 0;
            for (Button choice : choices(screen)) {
                names.add(choice.getText().toString());
                answers += choice.getText().equals(screen.correctAnswer) ? 1 : 0;
            }
            assertEquals(1, answers);
            // Four distinct names mean the three wrong names differ from each other and from the
            // answer.
            assertEquals(4, names.size());
        }
    }

    /** Each fresh visit shows the stored picture and stores the next one, 2 wrapping to 0; a recreation keeps it. */
    @Test
    public void pictureIndexAdvancesWrapsAndSurvivesRecreation() {
        // Stored index 2 maps to ambulance_3, and the visit stores 0 as the next index.
        settings.edit().putInt("lastImageAmbulance", 2).commit();
        ActivityController<Ambulance> visit = Robolectric.buildActivity(Ambulance.class, new Intent(app, Ambulance.class)).setup();
        assertEquals(R.drawable.ambulance_3, picture(visit.get()));
        assertEquals(0, settings.getInt("lastImageAmbulance", -1));

        MediaPlayer sound = visit.get().soundPlayer;
        // Recreation must not advance the index: the picture stays ambulance_3 and the stored
        // value stays 0.
        visit.recreate();
        assertEquals("a rotation stops the sound", ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        assertEquals(R.drawable.ambulance_3, picture(visit.get()));
        assertEquals(0, settings.getInt("lastImageAmbulance", -1));

        // A fresh visit reads 0, shows ambulance_1 and stores 1.
        AnimalActivity next = Robolectric.buildActivity(Ambulance.class, new Intent(app, Ambulance.class)).setup().get();
        assertEquals(R.drawable.ambulance_1, picture(next));
        assertEquals(1, settings.getInt("lastImageAmbulance", -1));

        // The ship picks its voice clip by the index; a recreation keeps the ship it showed.
        ActivityController<Ship> ship = Robolectric.buildActivity(Ship.class, new Intent(app, Ship.class)).setup();
        // With no stored ship index the first ship picture shows, and recreation keeps it.
        assertEquals(R.drawable.ship_1, picture(ship.get()));
        ship.recreate();
        assertEquals(R.drawable.ship_1, picture(ship.get()));
    }
}
