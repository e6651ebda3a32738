/*
 * Shows one of three bus pictures, each with its own sound, ringtone file name and resource URI,
 * and moves on to the next picture at each fresh launch. onCreate takes the index from saved
 * instance state on recreation, or from the "lastImageBus" preference otherwise. It sets up that
 * picture and then stores the following index through saveLastImage. onSaveInstanceState keeps the
 * current index for a later recreation.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Bus extends AnimalActivity {

    /**
     * Index 0 to 2 of the picture shown; it starts at the int default 0, which
     * hasWriteStoragePermission uses as its fallback.
     */
    int pictureIndex;

    /**
     * Commits value synchronously under the fixed key "lastImageBus", the key
     * hasWriteStoragePermission reads back.
     */
    public void saveLastImage(String key, int value) {
        SharedPreferences.Editor preferrencesEditor = PreferenceManager.getDefaultSharedPreferences( this.getApplicationContext() ).edit();
        preferrencesEditor.putInt("lastImageBus", value );
        preferrencesEditor.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the picture index is loaded, so the speech clip depends only on the voice
        // preference.
        initShakeListener();
        this.arrayResId = R.array.array_vehicles;


        int nextImage = 0;

        // A fresh launch reads the rotating index from preferences; a recreation reuses the index
        // kept by onSaveInstanceState, so the same picture returns.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case saves the index after its own, so launches cycle 0, 1, 2, 0: with no stored
        // key, bus_1 shows and 1 is saved, then bus_2 saves 2, then bus_3 saves 0.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.bus_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.bus_1);
                ringtoneFileName = "bus_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/bus_1";
                this.artistName = "Bus 1";
                correctAnswer = getResources().getString(R.string.bus_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 1;
                break;
            case 1:
                imageResId = R.drawable.bus_2;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.bus_2);
                this.artistName = "Bus 2";
                ringtoneFileName = "bus_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/bus_2";

                correctAnswer = getResources().getString(R.string.bus_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 2;
                break;
            case 2:
                imageResId = R.drawable.bus_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.bus_3);
                this.artistName = "Bus 3";
                ringtoneFileName = "bus_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/bus_3";

                correctAnswer = getResources().getString(R.string.bus_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 0;
                break;
            // An index outside 0 to 2 returns before any picture is set up or anything is saved.
            default:
                return;
        }
        // Saves nextImage rather than pictureIndex, so only the following fresh launch advances.
        saveLastImage("lastImageCat", nextImage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt( "restoreLastPicture", pictureIndex);

    }

    /**
     * Picks one of four speech clips from the "Voice Preference" string, which defaults to "Male";
     * any other string leaves speechPlayer unchanged.
     */
    public void initShakeListener() {
        String voice = preferences.getString("Voice Preference", "Male");
        switch (voice) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.bus_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.bus_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.bus_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.bus_cf);
                break;
        }

    }



    /**
     * Returns the stored next index, or the current pictureIndex (0 on a new activity) when the
     * key is absent, and also assigns it to the field.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences preferrences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        pictureIndex = preferrences.getInt("lastImageBus", pictureIndex);
        return pictureIndex;
    }
}
