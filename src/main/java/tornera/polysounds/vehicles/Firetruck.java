/*
 * Shows one of three fire truck pictures, each with its own sound, ringtone file name and resource
 * URI, and moves on to the next picture at each fresh launch. onCreate takes the index from saved
 * instance state on recreation, or from the "lastImageFiretruck" preference otherwise. It sets up
 * that picture and then stores the following index through saveLastImage. onSaveInstanceState
 * keeps the current index so a recreation shows the same picture.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Firetruck extends AnimalActivity {

    /**
     * Index 0 to 2 of the fire truck shown; it is 0 until onCreate loads it.
     */
    int pictureIndex;

    /**
     * Commits value synchronously under the fixed key "lastImageFiretruck", the key read by
     * hasWriteStoragePermission.
     */
    public void saveLastImage(String key, int value) {
        SharedPreferences.Editor preferrencesEditor = PreferenceManager.getDefaultSharedPreferences( this.getApplicationContext() ).edit();
        preferrencesEditor.putInt("lastImageFiretruck", value );
        preferrencesEditor.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the picture index is known, so it uses only the voice preference.
        initShakeListener();
        this.arrayResId = R.array.array_vehicles;


        int nextImage = 0;

        // Fresh launches use the rotating preference value; recreations restore the index stored
        // by onSaveInstanceState, keeping the same picture.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case saves the index after its own, so fresh launches cycle 0, 1, 2, 0: with
        // nothing stored, firetruck_1 shows and saves 1, then firetruck_2 saves 2, then
        // firetruck_3 saves 0.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.firetruck_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.firetruck_1);
                ringtoneFileName = "firetruck_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/firetruck_1";
                this.artistName = "Firetruck 1";
                correctAnswer = getResources().getString(R.string.firetruck_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 1;
                break;
            case 1:
                imageResId = R.drawable.firetruck_2;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.firetruck_2);
                this.artistName = "Firetruck 2";
                ringtoneFileName = "firetruck_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/firetruck_2";

                correctAnswer = getResources().getString(R.string.firetruck_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 2;
                break;
            case 2:
                imageResId = R.drawable.firetruck_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.firetruck_3);
                this.artistName = "Firetruck 3";
                ringtoneFileName = "firetruck_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/firetruck_3";

                correctAnswer = getResources().getString(R.string.firetruck_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 0;
                break;
            // An index outside 0 to 2 leaves the screen unset and saves nothing.
            default:
                return;
        }
        // Stores nextImage, not the index just shown, so the following fresh launch advances.
        saveLastImage("lastImageCat", nextImage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt( "restoreLastPicture", pictureIndex);

    }

    /**
     * Loads one of four speech clips by the "Voice Preference" value, which defaults to "Male"; an
     * unmatched value leaves speechPlayer as it was.
     */
    public void initShakeListener() {
        String voice = preferences.getString("Voice Preference", "Male");
        switch (voice) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.firetruck_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.firetruck_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.firetruck_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.firetruck_cf);
                break;
        }

    }



    /**
     * Returns the stored next index, falling back to pictureIndex (0 on a new activity) when
     * nothing is stored, and assigns it to the field.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences preferrences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        pictureIndex = preferrences.getInt("lastImageFiretruck", pictureIndex);
        return pictureIndex;
    }
}
