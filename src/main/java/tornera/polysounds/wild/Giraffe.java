/*
 * Shows one of three giraffe pictures with its sound, turning to the next picture on each fresh
 * launch and keeping the same picture when the screen is recreated. onCreate gets the index from
 * the Bundle when restoring, otherwise from the preference lastImageGiraffe. It then fills the
 * inherited picture, sound, ringtone and answer fields and stores the index to use next.
 * onSaveInstanceState writes the index to the Bundle, and initShakeListener picks the speech clip
 * by voice.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

public class Giraffe extends AnimalActivity {

    /**
     * Index of the giraffe picture shown, 0 to 2, read in onCreate before the switch.
     */
    int pictureIndex;

    /**
     * Saves i under the fixed key lastImageGiraffe as the next launch's index; the String
     * parameter is not read. commit writes synchronously.
     */
    @Override
    public void saveLastImage(String s, int i) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("lastImageGiraffe", i);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Its result depends only on the voice preference, so running it before pictureIndex is
        // loaded yields the same clip.
        initShakeListener();

        arrayResId = tornera.polysounds.R.array.array_wild_animals;

        // Without a Bundle the index comes from preferences. With one the saved index is used, as
        // preferences already point one picture ahead.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Saved next index: 0 becomes 1, 1 becomes 2, 2 becomes 0. Example: a first launch gets
        // the default 0, shows giraffe_1 and saves 1; after two more fresh launches the cycle is
        // back at 0. An index outside 0 to 2 matches no case and sets nothing up.
        switch (pictureIndex) {
            case 0:
                imageResId = tornera.polysounds.R.drawable.giraffe_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_1);
                ringtoneFileName = "giraffe_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/giraffe_1";
                artistName = "Giraffe 1";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.giraffe_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 1);
                break;

            case 1:
                imageResId = tornera.polysounds.R.drawable.giraffe_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_2);
                ringtoneFileName = "giraffe_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/giraffe_2";
                artistName = "Giraffe 2";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.giraffe_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;

            case 2:
                imageResId = tornera.polysounds.R.drawable.giraffe_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_3);
                ringtoneFileName = "giraffe_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/giraffe_3";
                artistName = "Giraffe 3";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.giraffe_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    /**
     * Puts the shown index in the Bundle so recreation shows the same giraffe rather than the
     * advanced one.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("restoreLastPicture", pictureIndex);
    }

    /**
     * Voice Preference defaults to Male; an unlisted value leaves speechPlayer unchanged. The two
     * branches of each case load the same clip.
     */
    public void initShakeListener() {
        String voiceType = preferences.getString("Voice Preference", "Male");
        switch (voiceType) {
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_m);
                }
                break;

            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_f);
                }
                break;

            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_cm);
                }
                break;

            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.giraffe_cf);
                }
                break;
        }
    }

    /**
     * Loads lastImageGiraffe into pictureIndex, defaulting to the field's current value, 0 on a
     * new instance, and returns it; onCreate reads the field.
     */
    public int hasWriteStoragePermission() {
        pictureIndex = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageGiraffe", pictureIndex);
        return pictureIndex;
    }

}
