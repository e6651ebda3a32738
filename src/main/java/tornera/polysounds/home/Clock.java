/*
 * Cycles through three clock pictures, each with a matching sound, ringtone name and URI and
 * answer text. Whether the index comes from preferences (fresh start, via
 * hasWriteStoragePermission) or from the saved bundle (recreation), onCreate sets up that picture
 * in the switch. It then stores the next index (0→1→2→0) with saveLastImage, so the following
 * fresh open shows a different clock. The narration clip is picked from the voice setting in
 * initShakeListener.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Clock extends AnimalActivity {
    /**
     * Index 0–2 of the clock picture on screen; written to the bundle so a recreated screen keeps
     * it.
     */
    int lastPicture;

    /**
     * Writes to the fixed key "lastImageClock", which hasWriteStoragePermission reads back.
     */
    public void saveLastImage(String key, int image) {

        // Get the default shared preferences
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        prefs.putInt("lastImageClock", image);
        // commit() is synchronous, so the value is stored before onCreate moves on.
        prefs.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        initShakeListener();

        arrayResId = R.array.array_home;

        // Fresh start takes the stored index; recreation takes the bundled one, e.g. picture 1 on
        // screen before rotation is picture 1 after it.
        if (savedInstanceState == null) {
            lastPicture = hasWriteStoragePermission();
        } else {
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        // Picture to show the next time this screen is opened
        int nextPicture;

        // Each case prepares one picture's image, sound, ringtone data, label and answer text,
        // then sets the successor; the answer string is the same in every case.
        switch (lastPicture) {

            case 0:
                imageResId = R.drawable.clock_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.clock_1);
                ringtoneFileName = "clock_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/clock_1";
                artistName = "Clock 1";
                correctAnswer = getResources().getString(R.string.clock_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                nextPicture = 1;
                break;

            case 1:
                imageResId = R.drawable.clock_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.clock_2);
                ringtoneFileName = "clock_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/clock_2";
                artistName = "Clock 2";
                correctAnswer = getResources().getString(R.string.clock_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                nextPicture = 2;
                break;

            case 2:
                imageResId = R.drawable.clock_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.clock_3);
                ringtoneFileName = "clock_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/clock_3";
                artistName = "Clock 3";
                correctAnswer = getResources().getString(R.string.clock_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Third picture wraps back to index 0.
                nextPicture = 0;
                break;

            // Any index outside 0–2 leaves setup and the save undone, so the stored value stays.
            default:
                return;
        }

        // After recreation the successor is the same as before, so this rewrites an unchanged
        // value.
        saveLastImage("lastImageCat", nextPicture);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        // The current index, not the next, goes into the bundle so rotation keeps the same
        // picture.
        outState.putInt("restoreLastPicture", lastPicture);
    }

    /**
     * Picks the narration clip for the voice setting, default "Male"; a value matching none of the
     * four cases leaves speechPlayer as it was.
     */
    public void initShakeListener() {

        // Grab prefs
        String type = preferences.getString("Voice Preference", "Male");

        switch (type) {

            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.clock_m);
                break;

            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.clock_f);
                break;

            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.clock_cm);
                break;

            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.clock_cf);
                break;
        }
    }

    /**
     * Returns the "lastImageClock" value and stores it in lastPicture; with no saved value the
     * fallback is the field's initial 0.
     */
    public int hasWriteStoragePermission() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        lastPicture = prefs.getInt("lastImageClock", lastPicture);

        return lastPicture;
    }
}
