/*
 * Shows one of three gorilla pictures with its sound, moving to the next picture on each fresh
 * launch and staying on the same picture across recreation. onCreate takes the index from the
 * Bundle if present, or from the preference lastImageGorilla on a fresh start. It then sets the
 * inherited presentation fields for that picture and stores the following index.
 * onSaveInstanceState keeps the index in the Bundle, and initShakeListener creates the speech clip
 * for the selected voice.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

public class Gorilla extends AnimalActivity {

    /**
     * Gorilla picture index, 0 to 2, set in onCreate before the switch.
     */
    int pictureIndex;

    /**
     * Writes i under the fixed key lastImageGorilla for the next launch; the String argument is
     * unused. commit persists synchronously.
     */
    @Override
    public void saveLastImage(String s, int i) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("lastImageGorilla", i);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clip depends only on the voice setting, so calling this before pictureIndex is
        // loaded changes nothing.
        initShakeListener();

        arrayResId = tornera.polysounds.R.array.array_wild_animals;

        // A fresh start reads preferences. A recreation takes the Bundle index, since preferences
        // already hold the picture after the one shown.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case saves the index after it: 0 to 1, 1 to 2, 2 to 0. Example: preferences hold 0,
        // so gorilla_1 is shown and 1 is saved; the next fresh launch shows gorilla_2. An index
        // outside 0 to 2 matches no case and nothing is set up.
        switch (pictureIndex) {
            case 0:
                imageResId = tornera.polysounds.R.drawable.gorilla_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_1);
                ringtoneFileName = "gorilla_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/gorilla_1";
                artistName = "Gorilla 1";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.gorilla_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 1);
                break;

            case 1:
                imageResId = tornera.polysounds.R.drawable.gorilla_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_2);
                ringtoneFileName = "gorilla_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/gorilla_2";
                artistName = "Gorilla 2";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.gorilla_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;

            case 2:
                imageResId = tornera.polysounds.R.drawable.gorilla_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_3);
                ringtoneFileName = "gorilla_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/gorilla_3";
                artistName = "Gorilla 3";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.gorilla_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    /**
     * Stores the shown index so a recreated screen keeps this gorilla instead of jumping to the
     * next one.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("restoreLastPicture", pictureIndex);
    }

    /**
     * Voice Preference defaults to Male; a value outside the four cases leaves speechPlayer as it
     * was. Each case creates the same clip in both branches.
     */
    public void initShakeListener() {
        String voiceType = preferences.getString("Voice Preference", "Male");
        switch (voiceType) {
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_m);
                }
                break;

            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_f);
                }
                break;

            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_cm);
                }
                break;

            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_cf);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.gorilla_cf);
                }
                break;
        }
    }

    /**
     * Reads lastImageGorilla into pictureIndex, falling back to its current value (0 on a new
     * instance), and returns it; onCreate uses the field.
     */
    public int hasWriteStoragePermission() {
        pictureIndex = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageGorilla", pictureIndex);
        return pictureIndex;
    }

}
