/*
 * Shows one of three harp pictures with its sound, speech text and answer, and moves to the next
 * picture on each fresh launch. onCreate loads a voice clip first. It then takes the picture index
 * from the saved-state bundle or, on a fresh start, from default shared preferences. It fills the
 * fields inherited from AnimalActivity for that picture and stores the index that should follow.
 * The bundle keeps the index on screen, while preferences keep the one to show next.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Harp extends AnimalActivity {

    /**
     * Index of the picture on screen, 0 to 2; it stays 0 until restored, and any other value makes
     * onCreate set nothing up.
     */
    int pictureIndex;


    /**
     * Saves the picture index into the preferences; the key argument is ignored
     */
    public void savePicture(String key, int value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastImagHarp", value);
        // commit writes synchronously and its boolean result is not checked, so a failed write
        // leaves the older index stored.
        editor.commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initShakeListener();

        arrayResId = R.array.array_farm_instruments;
        // A null bundle means a fresh start, so the stored next index is used; after recreation
        // the bundle gives back the index that was showing.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        int index = 0;

        // Example: preferences hold 2, so case 2 shows the third picture and saves 0, and the next
        // fresh launch shows the first picture.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.harp_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                // MediaPlayer.create returns null if the raw resource cannot be prepared.
                soundPlayer = MediaPlayer.create(this, R.raw.harp_1);

                ringtoneFileName = "harp_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/harp_1";
                artistName = "Harp 1";

                correctAnswer = getResources().getString(R.string.harp_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 1;

                break;

            case 1:
                imageResId = R.drawable.harp_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.harp_2);

                ringtoneFileName = "harp_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/harp_2";
                artistName = "Harp 2";

                correctAnswer = getResources().getString(R.string.harp_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 2;

                break;

            case 2:
                imageResId = R.drawable.harp_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.harp_3);

                ringtoneFileName = "harp_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/harp_3";
                artistName = "Harp 3";

                correctAnswer = getResources().getString(R.string.harp_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();

                index = 0;

                break;

            // An out-of-range index returns before any setup or save, so the stored value stays
            // and every later fresh launch lands here too.
            default:
                return;
        }

        savePicture("lastImageCat", index);
    }


    /**
     * Saves the index being shown, not the next one, so a recreated activity redisplays the same
     * picture.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("restoreLastPicture", pictureIndex);
    }


    /**
     * Picks the spoken clip from the "Voice Preference" string, which defaults to "Male"; the clip
     * depends only on that string, and an unmatched value leaves speechPlayer unchanged.
     */
    public void initShakeListener() {
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_cm);
                }
                break;
            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_cf);
                }
                break;
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_m);
                }
                break;
            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.harp_f);
                }
                break;
        }
    }

    public int hasWriteStoragePermission() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Falls back to the current pictureIndex when the key is missing; onCreate ignores the
        // returned value.
        pictureIndex = preferences.getInt("lastImagHarp", pictureIndex);
        return pictureIndex;
    }

}
