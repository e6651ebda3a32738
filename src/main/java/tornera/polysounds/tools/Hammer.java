/*
 * Shows one of three hammer pictures with their sounds, rotating to the next picture on each fresh
 * launch by way of an index stored under "lastImageHammer". onCreate creates the spoken-name
 * player for the selected voice, then takes the index from the restored bundle, or from
 * preferences when there is none. The matching case sets the inherited image, sound, ringtone and
 * answer fields, runs the presentation and choice helpers and stores the successor index.
 * onSaveInstanceState saves the shown index, so recreation redisplays the same hammer.
 */
package tornera.polysounds.tools;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Hammer extends AnimalActivity {

    String variant2Name = "hammer_2";
    String variant3Name = "hammer_3";
    String variant4Name = "hammer_4";

    /**
     * Shown variant, 0 to 2, and 0 by default.
     */
    int currentPicture;

    public void savePicture(String key, int value) {
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        // Writes under "lastImageHammer" with a synchronous commit.
        sp.putInt("lastImageHammer", value);
        sp.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initShakeListener();
        // Assigned before the switch because setupChoices runs in every branch.
        arrayResId = R.array.array_tools;

        if (savedInstanceState == null) {
            // A fresh start loads the stored index into currentPicture.
            hasWriteStoragePermission();

        } else {
            // On recreation the bundle value wins, and the rotation does not move on.
            currentPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        // An index outside 0 to 2 leaves every field unset.
        switch (currentPicture) {
            case 0:
                imageResId = R.drawable.hammer_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.hammer_1);
                ringtoneFileName = "hammer_1.mp3";
                // Resource URI of the same raw clip that soundPlayer plays.
                ringtoneUri = "android.resource://tornera.polysounds/raw/hammer_1";
                artistName = "Hammer 1";
                correctAnswer = getResources().getString(R.string.hammer_1);
                showSpeechText(correctAnswer);
                // An 800 ms delay before playback.
                playSoundDelayed(800L);
                setupChoices();
                // Example: a fresh first launch reads 0, shows hammer_1 and stores 1.
                savePicture("lastImageCat", 1);
                break;
            case 1:
                imageResId = R.drawable.hammer_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.hammer_2);
                ringtoneFileName = "hammer_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/hammer_2";
                artistName = "Hammer 2";
                correctAnswer = getResources().getString(R.string.hammer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                savePicture("lastImageCat", 2);
                break;
            case 2:
                imageResId = R.drawable.hammer_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.hammer_3);
                ringtoneFileName = "hammer_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/hammer_3";
                artistName = "Hammer 3";
                correctAnswer = getResources().getString(R.string.hammer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Stores 0 after the third variant, so the cycle repeats.
                savePicture("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored after the superclass state so that onCreate can restore it.
        savedInstanceState.putInt("restoreLastPicture", currentPicture);
    }

    /****************************************************************************************************************************
     * Initialize the speacker tool
     ****************************************************************************************************************************/
    public void initShakeListener() {

        // "Male" is used if no voice preference exists.
        String gender = preferences.getString("Voice Preference", "Male");
        int soundToPlay = 0;

        switch (gender) {
            case "Male":
                soundToPlay = R.raw.hammer_m;
                break;
            case "Female":
                soundToPlay = R.raw.hammer_f;
                break;
            case "Child Male":
                soundToPlay = R.raw.hammer_cm;
                break;
            case "Child Female":
                soundToPlay = R.raw.hammer_cf;
                break;
            default:
                // Returns without setting speechPlayer for unknown names.
                return;
        }

        speechPlayer = MediaPlayer.create(this, soundToPlay);
    }

    public int hasWriteStoragePermission() {
        // The default is the current field value, 0 on a new instance.
        currentPicture = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageHammer", currentPicture);
        return currentPicture;
    }
}
