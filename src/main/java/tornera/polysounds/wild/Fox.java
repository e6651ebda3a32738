/*
 * Shows one of three fox pictures with its sound, advancing one picture per fresh launch and
 * keeping the picture when the screen is recreated. onCreate restores the index from the Bundle
 * or, on a fresh start, from the preference lastImageFox. It then configures the inherited
 * presentation fields for that picture and stores the next index. onSaveInstanceState saves the
 * index to the Bundle; initShakeListener creates the speech clip for the chosen voice.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

public class Fox extends AnimalActivity {

    /**
     * Current picture index, 0 to 2, set in onCreate before the switch.
     */
    int pictureIndex;

    /**
     * Stores i under the fixed key lastImageFox for the next launch; the String argument is
     * unused. commit writes synchronously.
     */
    @Override
    public void saveLastImage(String s, int i) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("lastImageFox", i);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the voice setting decides the clip, so it is safe to run before pictureIndex is
        // read.
        initShakeListener();

        arrayResId = tornera.polysounds.R.array.array_wild_animals;

        // A fresh start reads preferences. A recreation uses the Bundle, because preferences
        // already name the following picture.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case saves the successor index: 0 gives 1, 1 gives 2, 2 gives 0. Example:
        // preferences hold 1, so fox_2 is shown and 2 is saved; the next fresh launch shows fox_3.
        // An index outside 0 to 2 hits no case and nothing is set up.
        switch (pictureIndex) {
            case 0:
                imageResId = tornera.polysounds.R.drawable.fox_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_1);
                ringtoneFileName = "fox_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/fox_1";
                artistName = "Fox 1";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.fox_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 1);
                break;

            case 1:
                imageResId = tornera.polysounds.R.drawable.fox_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_2);
                ringtoneFileName = "fox_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/fox_2";
                artistName = "Fox 2";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.fox_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;

            case 2:
                imageResId = tornera.polysounds.R.drawable.fox_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_3);
                ringtoneFileName = "fox_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/fox_3";
                artistName = "Fox 3";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.fox_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    /**
     * Records the shown index so a recreated screen rebuilds this fox picture, not the next one in
     * preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("restoreLastPicture", pictureIndex);
    }

    /**
     * Voice Preference defaults to Male; a value not among the four cases leaves speechPlayer
     * unchanged. Both branches in each case create the same clip.
     */
    public void initShakeListener() {
        String voiceType = preferences.getString("Voice Preference", "Male");
        switch (voiceType) {
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_m);
                }
                break;

            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_f);
                }
                break;

            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_cm);
                }
                break;

            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.fox_cf);
                }
                break;
        }
    }

    /**
     * Reads lastImageFox into pictureIndex, falling back to its current value, 0 on a new
     * instance, and returns it; onCreate uses the field.
     */
    public int hasWriteStoragePermission() {
        pictureIndex = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageFox", pictureIndex);
        return pictureIndex;
    }

}
