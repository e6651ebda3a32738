/*
 * Shows the piano screen. Each fresh launch displays one of three piano pictures with its sound
 * and speech text and then records which picture comes next. On recreation the saved-state bundle
 * supplies the index that was on screen, so the same picture returns. All other state, such as the
 * sound and speech players and the presentation, lives in fields inherited from AnimalActivity
 * that onCreate fills in.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Piano extends AnimalActivity {

    /**
     * Current picture, 0 to 2; the field is 0 until onCreate restores it.
     */
    int pictureIndex;


    /**
     * Saves the picture index into the preferences; the key argument is ignored
     */
    public void savePicture(String key, int value) {
        // Uses the app's default preferences, the same store that hasWriteStoragePermission reads.
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastImagePiano", value);
        editor.commit();
    }

    /**
     * Order: load the voice clip, resolve the index, set up at most one picture, then persist the
     * following index.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initShakeListener();

        arrayResId = R.array.array_farm_instruments;
        // No bundle means a fresh launch, so the index saved by the last launch decides the
        // picture.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        int index = 0;

        // Example: preferences hold 1, so the second picture is shown and 2 is stored, making the
        // next fresh launch show the third picture.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.piano_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                // MediaPlayer.create gives null if the resource cannot be prepared.
                soundPlayer = MediaPlayer.create(this, R.raw.piano_1);

                ringtoneFileName = "piano_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/piano_1";
                artistName = "Piano 1";

                // All three cases share one answer string.
                correctAnswer = getResources().getString(R.string.piano_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 1;

                break;

            case 1:
                imageResId = R.drawable.piano_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.piano_2);

                ringtoneFileName = "piano_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/piano_2";
                artistName = "Piano 2";

                correctAnswer = getResources().getString(R.string.piano_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 2;

                break;

            case 2:
                imageResId = R.drawable.piano_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.piano_3);

                ringtoneFileName = "piano_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/piano_3";
                artistName = "Piano 3";

                correctAnswer = getResources().getString(R.string.piano_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();

                index = 0;

                break;

            // Values other than 0 to 2 return early, skipping setup and the save, so the stored
            // value is never replaced.
            default:
                return;
        }

        // Reached only after a valid case and writes the next index; pictureIndex itself stays the
        // shown index.
        savePicture("lastImageCat", index);
    }


    /**
     * Keeps the shown index, so recreation displays the same picture instead of advancing.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("restoreLastPicture", pictureIndex);
    }


    /**
     * Chooses the clip only from the voice string, defaulting to "Male"; an unknown value leaves
     * speechPlayer as it was.
     */
    public void initShakeListener() {
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_cm);
                }
                break;
            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_cf);
                }
                break;
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_m);
                }
                break;
            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.piano_f);
                }
                break;
        }
    }

    public int hasWriteStoragePermission() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Uses the current pictureIndex as the default when nothing is stored yet.
        pictureIndex = preferences.getInt("lastImagePiano", pictureIndex);
        return pictureIndex;
    }
}
