/*
 * Shows one of six dog pictures per visit, chosen by an index kept in the default shared
 * preferences and moved forward on each fresh start. onCreate reads the index first, from the
 * saved bundle after a recreation and from preferences otherwise, and only then loads the speech
 * clip, which depends on the index. It then fills the base class fields for the picture and stores
 * the next index. Several pictures share one sound file, and only picture 1 uses a separate answer
 * string and speech clip. onSaveInstanceState keeps the shown index, so a rotation shows the same
 * dog again.
 */
package tornera.polysounds.farm;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

/**
 * Shows one of six pictures and sounds of the dog; picture 1 is the puppy. Each visit advances to
 * the next picture, 0 to 5 and back to 0.
 */
public class Dog extends AnimalActivity {
    /**
     * Index of the picture on screen, 0 to 5; it starts at 0 on a new instance, and that value is
     * also the fallback when nothing is stored.
     */
    int pictureState;

    // Stores the index for the next visit; the key argument is ignored
    public void saveLastImage(String fileName, int imageId) {
        // commit writes before returning; its result is discarded.
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        ed.putInt("lastImageDog", imageId);
        ed.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arrayResId = R.array.array_farm_animal;
        // No bundle means a fresh visit, which uses the stored next index; after a recreation the
        // saved current index is reused, so the speech clip chosen below still matches the
        // picture.
        if (savedInstanceState == null) {
            pictureState = hasWriteStoragePermission();
        } else {
            pictureState = savedInstanceState.getInt("restoreLastPicture");
        }
        // After the index is known: the puppy picture has its own speech clip
        initShakeListener();
        // Values outside 0 to 5 reach no case, so nothing is presented and no next index is
        // written.
        switch (pictureState) {
            case 0:
                imageResId = R.drawable.dog_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // Pictures 0, 2 and 4 share this dog file, pictures 1 and 5 share dog2, and only
                // picture 3 uses the panting file.
                soundPlayer = MediaPlayer.create(this, R.raw.dog);
                ringtoneFileName = "dog.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/dog";
                artistName = "Generic 1";
                correctAnswer = getResources().getString(R.string.dog_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Each case stores its index plus one, so the visits go 0 to 5 and then wrap to 0
                // in case 5.
                saveLastImage("lastImageDog", 1);
                break;
            case 1:
                imageResId = R.drawable.dog_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.dog2);
                ringtoneFileName = "dog2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/dog2";
                artistName = "Puppy 1";
                // Only picture 1 uses the dog_2 answer; every other case uses dog_1.
                correctAnswer = getResources().getString(R.string.dog_2);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageDog", 2);
                break;
            case 2:
                imageResId = R.drawable.dog_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.dog);
                ringtoneFileName = "dog.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/dog";
                artistName = "Generic 3";
                correctAnswer = getResources().getString(R.string.dog_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageDog", 3);
                break;
            case 3:
                imageResId = R.drawable.dog_4;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.dog_4_panting);
                ringtoneFileName = "dog_4_panting.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/dog_4_panting";
                artistName = "Generic 4";
                correctAnswer = getResources().getString(R.string.dog_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageDog", 4);
                break;
            case 4:
                imageResId = R.drawable.dog_5;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.dog);
                ringtoneFileName = "dog.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/dog";
                artistName = "Generic 5";
                correctAnswer = getResources().getString(R.string.dog_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageDog", 5);
                break;
            case 5:
                imageResId = R.drawable.dog_6;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.dog2);
                ringtoneFileName = "dog2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/dog2";
                artistName = "Generic 6";
                correctAnswer = getResources().getString(R.string.dog_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // The wrap point: after the sixth picture the next visit starts again at 0.
                saveLastImage("lastImageDog", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown index rather than the stored next one, so recreating the activity does
        // not skip a picture.
        outState.putInt("restoreLastPicture", pictureState);
    }

    //Loads the speech clip matching the voice preference; picture 1 is the puppy
    public void initShakeListener() {
        // "Male" is the default; a value outside the four names matches no case and leaves
        // speechPlayer unchanged.
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Male":
                // Index 1 selects the puppy clip and every other index selects the adult clip,
                // which is why this method must run after pictureState is set.
                if (pictureState == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_puppy_m);
                } else {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_m);
                }
                break;
            case "Female":
                if (pictureState == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_puppy_f);
                } else {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_f);
                }
                break;
            case "Child Male":
                if (pictureState == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_puppy_cm);
                } else {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_c_m);
                }
                break;
            case "Child Female":
                if (pictureState == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_puppy_cf);
                } else {
                    speechPlayer = MediaPlayer.create(this, R.raw.dog_c_f);
                }
                break;
        }
    }

    //Restores the last shown picture index from the preferences
    public int hasWriteStoragePermission() {
        // When the key is missing, the field's current value is returned, 0 on a new instance.
        pictureState = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageDog", pictureState);
        return pictureState;
    }
}
