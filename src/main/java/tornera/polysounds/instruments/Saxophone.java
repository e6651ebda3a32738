/*
 * Shows the saxophone screen, cycling through three pictures across fresh launches. onCreate picks
 * the index from the saved-state bundle, or from default shared preferences when there is no
 * bundle. It sets the image, sound player, ringtone details and answer text in fields inherited
 * from AnimalActivity and then stores the index to use next time. onSaveInstanceState stores the
 * index currently displayed, so recreation shows the same picture.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Saxophone extends AnimalActivity {

    /**
     * Displayed picture index; 0, 1 and 2 are handled, and other values skip all setup.
     */
    int pictureIndex;


    /**
     * Saves the picture index into the preferences; the key argument is ignored
     */
    public void savePicture(String key, int value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastImageSaxophone", value);
        // Synchronous write; a false result from commit is ignored.
        editor.commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before pictureIndex is restored, so it still sees 0; the clip is the same for every
        // index anyway.
        initShakeListener();

        arrayResId = R.array.array_farm_instruments;
        // A fresh start uses the stored next index; recreation uses the index that was on screen.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Next index to store: 1 after case 0, 2 after case 1, 0 after case 2.
        int index = 0;

        // Example: the bundle holds 0 after a rotation, so the first picture shows again and 1 is
        // stored once more.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.saxophone_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.saxophone_1);

                ringtoneFileName = "saxophone_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/saxophone_1";
                artistName = "Saxophone 1";

                // The answer string is the same for all three pictures.
                correctAnswer = getResources().getString(R.string.saxophone_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 1;

                break;

            case 1:
                imageResId = R.drawable.saxophone_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.saxophone_1);

                ringtoneFileName = "saxophone_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/saxophone_1";
                artistName = "Saxophone 2";

                correctAnswer = getResources().getString(R.string.saxophone_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 2;

                break;

            case 2:
                imageResId = R.drawable.saxophone_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.saxophone_2);

                ringtoneFileName = "saxophone_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/saxophone_2";
                artistName = "Saxophone 3";

                correctAnswer = getResources().getString(R.string.saxophone_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();

                index = 0;

                break;

            // An index outside 0 to 2 returns with nothing set up and nothing saved, so later
            // fresh launches repeat this.
            default:
                return;
        }

        // Only valid cases reach this save; the literal key has no effect on where the value goes.
        savePicture("lastImageCat", index);
    }


    /**
     * Saves the shown index, not the next, so the picture does not advance on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("restoreLastPicture", pictureIndex);
    }


    /**
     * The spoken clip comes from "Voice Preference", defaulting to "Male"; unmatched strings
     * assign nothing.
     */
    public void initShakeListener() {
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_cm);
                }
                break;
            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_cf);
                }
                break;
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_m);
                }
                break;
            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.saxophone_f);
                }
                break;
        }
    }

    public int hasWriteStoragePermission() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // When no entry exists, the current value is kept, which is 0 on a new instance.
        pictureIndex = preferences.getInt("lastImageSaxophone", pictureIndex);
        return pictureIndex;
    }
}
