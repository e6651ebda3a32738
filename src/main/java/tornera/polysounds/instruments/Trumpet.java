/*
 * Shows one of three trumpet pictures together with its sound and spoken name, moving on to the
 * next picture each time the screen starts fresh. onCreate takes an index from the default shared
 * preferences on a fresh start, or from the saved instance state on re-creation. It then sets the
 * image, sound player, ringtone details and answer text for that index and stores the following
 * index through saveLastImage. The spoken-name clip follows the voice setting, and
 * onSaveInstanceState carries the current index across re-creation.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Trumpet extends AnimalActivity {

    /**
     * Index of the picture on screen, expected in 0 to 2. It starts at 0, which also serves as the
     * fallback when nothing is stored yet.
     */
    int pictureIndex;

    /**
     * Writes prevImageInd under the key lastImageTrumpet. The local preferences variable shadows
     * the inherited field of the same name. commit() writes synchronously, so the value is on disk
     * before onCreate finishes.
     */
    public void saveLastImage(String previewImage, int prevImageInd) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("lastImageTrumpet", prevImageInd);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();
        arrayResId = R.array.array_farm_instruments;

        // A fresh start loads the index left by the previous launch. A re-creation, such as after
        // rotation, reuses the index that was on screen, so the same picture returns instead of
        // advancing.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case stores the index of the picture to show on the next launch
        switch (pictureIndex) {
            // Example: a stored 1 selects case 1, which shows trumpet_2 and stores 2, so the next
            // fresh launch shows trumpet_3. Case 2 stores 0, closing the cycle. A value outside 0
            // to 2 matches no case, so no image or sound is set up.
            case 0:
                imageResId = R.drawable.trumpet_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // The player, ringtoneFileName and ringtoneUri all point at the same raw clip, so
                // the sound heard matches the one offered as a ringtone.
                soundPlayer = MediaPlayer.create(this, R.raw.trumpet_1);
                ringtoneFileName = "trumpet_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/trumpet_1";
                artistName = "Trumpet 1";
                correctAnswer = getResources().getString(R.string.trumpet_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                saveLastImage("lastImageCat", 1);
                break;
            case 1:
                imageResId = R.drawable.trumpet_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.trumpet_2);
                ringtoneFileName = "trumpet_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/trumpet_2";
                artistName = "Trumpet 2";
                correctAnswer = getResources().getString(R.string.trumpet_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;
            case 2:
                imageResId = R.drawable.trumpet_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.trumpet_3);
                ringtoneFileName = "trumpet_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/trumpet_3";
                artistName = "Trumpet 3";
                correctAnswer = getResources().getString(R.string.trumpet_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the index being shown, not the stored next one, so the restore branch in onCreate
        // redisplays this picture.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);
    }

    /**
     * Picks the spoken-name clip from the Voice Preference string, defaulting to Male when it is
     * unset. A value matching none of the four cases leaves speechPlayer unchanged. It reads the
     * inherited preferences field and is called after super.onCreate.
     */
    public void initShakeListener() {

        String voice = preferences.getString("Voice Preference", "Male");
        switch (voice) {
            case "Male":
                speechPlayer = MediaPlayer.create(Trumpet.this, R.raw.trumpet_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(Trumpet.this, R.raw.trumpet_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(Trumpet.this, R.raw.trumpet_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(Trumpet.this, R.raw.trumpet_cf);
                break;
        }
    }

    /**
     * Loads the value stored under lastImageTrumpet into pictureIndex and returns it. When the key
     * is absent, the current pictureIndex (0 on a new instance) is kept. onCreate ignores the
     * return value and relies on the field.
     */
    public int hasWriteStoragePermission() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pictureIndex = sharedPreferences.getInt("lastImageTrumpet", pictureIndex);

        return pictureIndex;
    }
}
