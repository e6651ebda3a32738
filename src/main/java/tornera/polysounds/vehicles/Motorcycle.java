/*
 * Shows one of three motorcycle pictures, each with its own sound, ringtone file name and resource
 * URI, and moves on to the next picture at each fresh launch. onCreate takes the index from saved
 * instance state on recreation, or from the "lastImageMotorcycle" preference otherwise. It sets up
 * that picture and then stores the following index through saveLastImage. onSaveInstanceState
 * keeps the current index so a recreated activity shows the same picture.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Motorcycle extends AnimalActivity {

    /**
     * Index 0 to 2 of the motorcycle shown; it holds 0 until onCreate loads it.
     */
    int pictureIndex;

    /**
     * Commits value synchronously under the fixed key "lastImageMotorcycle", which
     * hasWriteStoragePermission reads on the next fresh launch.
     */
    public void saveLastImage(String key, int value) {
        SharedPreferences.Editor preferrencesEditor = PreferenceManager.getDefaultSharedPreferences( this.getApplicationContext() ).edit();
        preferrencesEditor.putInt("lastImageMotorcycle", value );
        preferrencesEditor.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the index is loaded, so the speech clip depends only on the voice
        // preference.
        initShakeListener();
        this.arrayResId = R.array.array_vehicles;


        int nextImage = 0;

        // Fresh launches take the rotating value from preferences; a recreation restores the index
        // kept by onSaveInstanceState.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case saves the index after its own, so fresh launches cycle 0, 1, 2, 0: with
        // nothing stored, motorcycle_1 shows and saves 1, then motorcycle_2 saves 2, then
        // motorcycle_3 saves 0.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.motorcycle_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.motorcycle_1);
                ringtoneFileName = "motorcycle_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/motorcycle_1";
                this.artistName = "Motorcycle 1";
                correctAnswer = getResources().getString(R.string.motorcycle_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 1;
                break;
            case 1:
                imageResId = R.drawable.motorcycle_2;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.motorcycle_2);
                this.artistName = "Motorcycle 2";
                ringtoneFileName = "motorcycle_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/motorcycle_2";

                correctAnswer = getResources().getString(R.string.motorcycle_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 2;
                break;
            case 2:
                imageResId = R.drawable.motorcycle_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.motorcycle_3);
                this.artistName = "Motorcycle 3";
                ringtoneFileName = "motorcycle_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/motorcycle_3";

                correctAnswer = getResources().getString(R.string.motorcycle_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 0;
                break;
            // An out-of-range index returns early, so no picture is set up and nothing is written.
            default:
                return;
        }
        // Stores nextImage rather than pictureIndex, so only a fresh launch moves on to the next
        // picture.
        saveLastImage("lastImageCat", nextImage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt( "restoreLastPicture", pictureIndex);

    }

    /**
     * Picks one of four speech clips from the "Voice Preference" string, which defaults to "Male";
     * an unmatched string leaves speechPlayer unchanged.
     */
    public void initShakeListener() {
        String voice = preferences.getString("Voice Preference", "Male");
        switch (voice) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.motorcycle_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.motorcycle_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.motorcycle_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.motorcycle_cf);
                break;
        }

    }



    /**
     * Returns the stored next index, or the current pictureIndex (0 for a new activity) if absent,
     * and stores it in the field.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences preferrences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        pictureIndex = preferrences.getInt("lastImageMotorcycle", pictureIndex);
        return pictureIndex;
    }
}
