/*
 * Shows one duck picture per visit, picked by an index kept in the default shared preferences and
 * stepped forward on every fresh start. onCreate loads the speech clip for the voice setting and
 * reads the index, from the saved bundle after a recreation and from preferences otherwise. It
 * then sets the base class fields for the picture and writes the index for the next visit.
 * onSaveInstanceState stores the index on screen, so a configuration change redraws the same duck
 * rather than the next one.
 */
package tornera.polysounds.farm;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

/**
 * Shows one of three pictures and sounds of the duck. Each visit advances to the next picture, 0
 * to 1 to 2 and back to 0.
 */
public class Duck extends AnimalActivity {
    /**
     * Index of the duck picture shown now, 0 to 2; it starts at 0 and is also the default when
     * nothing is stored.
     */
    int pictureIndex;

    // Stores the index for the next visit; the key argument is ignored
    public void saveLastImage(String fileName, int imageId) {
        // commit finishes the write before returning; its boolean result is unused.
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        ed.putInt("lastImageDuck", imageId);
        ed.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the index is known, which works because the duck's speech clip does not
        // depend on the picture.
        initShakeListener();
        arrayResId = R.array.array_farm_animal;
        // Without a bundle the stored next index is used; with one, the saved current index is
        // used, so a recreation does not advance.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Any index other than 0, 1 or 2 falls through every case, leaving the screen without a
        // picture, sound or choices.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.duck_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.duck_1);
                ringtoneFileName = "duck_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/duck_1";
                artistName = "Duck 1";
                correctAnswer = getResources().getString(R.string.duck_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // The stored value is the next picture: 0 saves 1, 1 saves 2, and 2 saves 0.
                saveLastImage("lastImageDuck", 1);
                break;
            case 1:
                imageResId = R.drawable.duck_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.duck_2);
                ringtoneFileName = "duck_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/duck_2";
                artistName = "Duck 2";
                correctAnswer = getResources().getString(R.string.duck_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageDuck", 2);
                break;
            case 2:
                imageResId = R.drawable.duck_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.duck_3);
                ringtoneFileName = "duck_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/duck_3";
                artistName = "Duck 3";
                correctAnswer = getResources().getString(R.string.duck_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageDuck", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("restoreLastPicture", pictureIndex);
    }

    //Loads the speech clip matching the voice preference
    public void initShakeListener() {
        // "Male" is used when the preference is absent; an unknown value matches no case and
        // speechPlayer is not replaced.
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.duck_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.duck_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.duck_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.duck_cf);
                break;
        }
    }

    //Restores the last shown picture index from the preferences
    public int hasWriteStoragePermission() {
        // A missing key yields the field's current value, 0 for a new instance, so the first visit
        // starts at picture 0.
        pictureIndex = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageDuck", pictureIndex);
        return pictureIndex;
    }
}
