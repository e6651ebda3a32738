/*
 * Shows one of three deer pictures with its sound, moving to the next picture on each fresh launch
 * and keeping the same picture when the screen is recreated. onCreate takes the index from the
 * saved Bundle, or else from the preference lastImageDeer. It then fills the inherited
 * presentation fields for that picture and stores the following index. onSaveInstanceState puts
 * the current index in the Bundle, and initShakeListener picks the speech clip from the voice
 * setting.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

public class Deer extends AnimalActivity {

    /**
     * Picture index, 0 to 2, loaded in onCreate before the switch reads it.
     */
    int pictureIndex;

    /**
     * Writes i under the fixed key lastImageDeer as the index for the next launch; the String
     * argument is not read. commit writes synchronously.
     */
    @Override
    public void saveLastImage(String s, int i) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("lastImageDeer", i);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clip chosen depends only on the voice setting, so running this before pictureIndex
        // is loaded gives the same result.
        initShakeListener();

        arrayResId = tornera.polysounds.R.array.array_wild_animals;

        // Null means a fresh start, so the index comes from preferences. On recreation the Bundle
        // value wins, because preferences already hold the next index.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case stores the next index: 0 stores 1, 1 stores 2 and 2 stores 0. Example: a first
        // launch reads the default 0, shows deer_1 and stores 1, so the next fresh launch shows
        // deer_2. An index outside 0 to 2 matches no case and nothing is set up.
        switch (pictureIndex) {
            case 0:
                imageResId = tornera.polysounds.R.drawable.deer_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_1);
                ringtoneFileName = "deer_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/deer_1";
                artistName = "Deer 1";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.deer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 1);
                break;

            case 1:
                imageResId = tornera.polysounds.R.drawable.deer_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_2);
                ringtoneFileName = "deer_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/deer_2";
                artistName = "Deer 2";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.deer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;

            case 2:
                imageResId = tornera.polysounds.R.drawable.deer_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_3);
                ringtoneFileName = "deer_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/deer_3";
                artistName = "Deer 3";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.deer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    /**
     * Keeps the shown index so a recreated screen rebuilds the same picture, not the advanced one
     * already in preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("restoreLastPicture", pictureIndex);
    }

    /**
     * Uses Voice Preference, defaulting to Male; a value other than the four cases leaves
     * speechPlayer unchanged. Both branches of each case load the same clip.
     */
    public void initShakeListener() {
        String voiceType = preferences.getString("Voice Preference", "Male");
        switch (voiceType) {
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_m);
                }
                break;

            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_f);
                }
                break;

            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_cm);
                }
                break;

            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.deer_cf);
                }
                break;
        }
    }

    /**
     * Loads pictureIndex from lastImageDeer, falling back to its current value, which is 0 on a
     * new instance; onCreate uses the field, not the return value.
     */
    public int hasWriteStoragePermission() {
        pictureIndex = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageDeer", pictureIndex);
        return pictureIndex;
    }

}
