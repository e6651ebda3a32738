/*
 * Shows the tambourine screen. Each fresh start displays one of three pictures with its sound and
 * speech text and saves the following index to default shared preferences, so launches cycle
 * through the first, second and third pictures. After recreation the saved-state bundle restores
 * the index on screen instead. The setup calls and most fields come from AnimalActivity, and
 * onCreate orders them as voice clip, index, picture setup, then save.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Tambourine extends AnimalActivity {

    /**
     * Index of the picture on screen; only 0, 1 and 2 produce any setup.
     */
    int pictureIndex;


    /**
     * Saves the picture index into the preferences; the key argument is ignored
     */
    public void savePicture(String key, int value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastImageTambourine", value);
        // commit writes before returning; its result is not checked.
        editor.commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // pictureIndex is still 0 here because restoration comes later; the clip chosen does not
        // depend on it.
        initShakeListener();

        arrayResId = R.array.array_farm_instruments;
        // A fresh launch reads the stored next index; a recreated activity takes the shown index
        // from the bundle.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case sets this to the next picture, and 2 wraps around to 0.
        int index = 0;

        // Example: preferences hold 0, so the first picture appears and 1 is stored, and the next
        // fresh launch shows the second picture.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.tambourine_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                // MediaPlayer.create returns null when the resource cannot be prepared.
                soundPlayer = MediaPlayer.create(this, R.raw.tambourine_1);

                ringtoneFileName = "tambourine_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/tambourine_1";
                artistName = "Tambourine 1";

                // One answer string serves all three pictures.
                correctAnswer = getResources().getString(R.string.tambourine_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 1;

                break;

            case 1:
                imageResId = R.drawable.tambourine_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.tambourine_2);

                ringtoneFileName = "tambourine_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/tambourine_2";
                artistName = "Tambourine 2";

                correctAnswer = getResources().getString(R.string.tambourine_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 2;

                break;

            case 2:
                imageResId = R.drawable.tambourine_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.tambourine_3);

                ringtoneFileName = "tambourine_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/tambourine_3";
                artistName = "Tambourine 3";

                correctAnswer = getResources().getString(R.string.tambourine_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();

                index = 0;

                break;

            // Any stored value outside 0 to 2 returns before setup or saving, so the value stays
            // and each later fresh launch returns here too.
            default:
                return;
        }

        // Writes the next index, while pictureIndex keeps the shown one for onSaveInstanceState.
        savePicture("lastImageCat", index);
    }


    /**
     * Storing the shown index makes a recreated activity display the same picture and save the
     * same next index.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("restoreLastPicture", pictureIndex);
    }


    /**
     * Picks the clip only from the voice string, which defaults to "Male"; unmatched values leave
     * speechPlayer unchanged.
     */
    public void initShakeListener() {
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_cm);
                }
                break;
            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_cf);
                }
                break;
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_m);
                }
                break;
            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.tambourine_f);
                }
                break;
        }
    }

    public int hasWriteStoragePermission() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Keeps the current pictureIndex when nothing is stored; onCreate does not use the
        // returned value.
        pictureIndex = preferences.getInt("lastImageTambourine", pictureIndex);
        return pictureIndex;
    }
}
