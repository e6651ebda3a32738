/*
 * Shows one of three arc welder pictures with its sound, chosen by an index kept in the default
 * shared preferences, and moves that index on so each fresh launch shows the next picture.
 * onCreate first loads the spoken-name clip through initShakeListener, then takes the index from
 * the saved instance state on recreation, or from preferences through hasWriteStoragePermission.
 * The matching switch branch fills the inherited presentation fields, schedules the sound, sets up
 * the choices and stores the following index with savePicture. onSaveInstanceState writes the
 * shown index back, so a recreated screen keeps its picture.
 */
package tornera.polysounds.tools;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Arc_Welder extends AnimalActivity {

    /**
     * Index of the shown variant, 0 to 2; it starts at 0, which is also the fallback when
     * preferences hold nothing yet.
     */
    int currentPicture;

    public void savePicture(String key, int value) {
        // Writes value under "lastImageArc" and commits synchronously, so the read in
        // hasWriteStoragePermission on the next fresh launch already sees it.
        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        sp.putInt("lastImageArc", value);
        sp.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before a picture is chosen and reads the inherited preferences field, so that field
        // must be ready once super.onCreate returns.
        initShakeListener();
        arrayResId = R.array.array_tools;

        if (savedInstanceState == null) {
            hasWriteStoragePermission();

        } else {
            // On recreation, such as a rotation, the shown index comes back from the bundle
            // instead of preferences, which already hold the next index.
            currentPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        // A value outside 0 to 2 matches no case, so nothing is set up.
        switch (currentPicture) {
            case 0:
                imageResId = R.drawable.arc_welder_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.arc_welder_1);
                ringtoneFileName = "arc_welder_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/arc_welder_1";
                artistName = "Arc Welder 1";
                correctAnswer = getResources().getString(R.string.arc_welder_1);
                showSpeechText(correctAnswer);
                // Starts the clip after an 800 ms delay.
                playSoundDelayed(800L);
                setupChoices();
                // Stores the successor index: 0 saves 1, 1 saves 2 and 2 saves 0. With 2 stored,
                // this launch shows variant 3 and the next fresh launch shows variant 1.
                savePicture("lastImageCat", 1);
                break;
            case 1:
                imageResId = R.drawable.arc_welder_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.arc_welder_2);
                ringtoneFileName = "arc_welder_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/arc_welder_2";
                artistName = "Arc Welder 2";
                correctAnswer = getResources().getString(R.string.arc_welder_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                savePicture("lastImageCat", 2);
                break;
            case 2:
                imageResId = R.drawable.arc_welder_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.arc_welder_3);
                ringtoneFileName = "arc_welder_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/arc_welder_3";
                artistName = "Arc Welder 3";
                correctAnswer = getResources().getString(R.string.arc_welder_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                savePicture("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putInt("restoreLastPicture", currentPicture);
    }

    /****************************************************************************************************************************
     * Initialize the speacker tool
     ****************************************************************************************************************************/
    public void initShakeListener() {

        // Uses "Male" when no voice has been chosen.
        String gender = preferences.getString("Voice Preference", "Male");
        int soundToPlay = 0;

        switch (gender) {
            case "Male":
                soundToPlay = R.raw.arc_welder_m;
                break;
            case "Female":
                soundToPlay = R.raw.arc_welder_f;
                break;
            case "Child Male":
                soundToPlay = R.raw.arc_welder_cm;
                break;
            case "Child Female":
                soundToPlay = R.raw.arc_welder_cf;
                break;
            default:
                // Any other voice name leaves speechPlayer as it was.
                return;
        }

        speechPlayer = MediaPlayer.create(this, soundToPlay);
    }

    public int hasWriteStoragePermission() {
        // The current field value is the default, which is 0 on a fresh instance, so a first
        // launch shows variant 1.
        currentPicture = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageArc", currentPicture);
        return currentPicture;
    }
}
