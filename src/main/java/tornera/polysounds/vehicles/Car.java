/*
 * Shows one of three car pictures, each with its own sound, ringtone file name and resource URI,
 * and moves on to the next picture at each fresh launch. onCreate takes the index from saved
 * instance state on recreation, or from the "lastImageCar" preference otherwise. It sets up that
 * picture and then stores the following index through saveLastImage. onSaveInstanceState keeps the
 * current index so a recreated activity shows the same car.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Car extends AnimalActivity {

    /**
     * Index 0 to 2 of the car shown; its int default 0 is the fallback when no index has been
     * stored.
     */
    int pictureIndex;

    /**
     * Commits value synchronously under the fixed key "lastImageCar", which
     * hasWriteStoragePermission reads on the next fresh launch.
     */
    public void saveLastImage(String key, int value) {
        SharedPreferences.Editor preferrencesEditor = PreferenceManager.getDefaultSharedPreferences( this.getApplicationContext() ).edit();
        preferrencesEditor.putInt("lastImageCar", value );
        preferrencesEditor.commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();
        this.arrayResId = R.array.array_vehicles;


        int nextImage = 0;

        // A null bundle means a fresh launch, so the rotating index comes from preferences;
        // otherwise the index saved before recreation is reused.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case saves the index after its own, so fresh launches cycle 0, 1, 2, 0: car_1 saves
        // 1, car_2 saves 2, car_3 saves 0.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.car_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.car_1);
                ringtoneFileName = "car_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/car_1";
                this.artistName = "Car 1";
                correctAnswer = getResources().getString(R.string.car_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 1;
                break;
            case 1:
                imageResId = R.drawable.car_2;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.car_2);
                this.artistName = "Car 2";
                ringtoneFileName = "car_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/car_2";

                correctAnswer = getResources().getString(R.string.car_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 2;
                break;
            case 2:
                imageResId = R.drawable.car_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.car_3);
                this.artistName = "Car 3";
                ringtoneFileName = "car_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/car_3";

                correctAnswer = getResources().getString(R.string.car_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextImage = 0;
                break;
            // A stored index outside 0 to 2 returns with nothing set up or saved.
            default:
                return;
        }
        // Stores nextImage, so a recreation that restores pictureIndex writes the same next index
        // again.
        saveLastImage("lastImageCat", nextImage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt( "restoreLastPicture", pictureIndex);

    }

    /**
     * Chooses one of four speech clips from the "Voice Preference" string, which defaults to
     * "Male"; an unmatched string leaves speechPlayer unchanged.
     */
    public void initShakeListener() {
        String voice = preferences.getString("Voice Preference", "Male");
        // Logs pictureIndex, still 0 here because onCreate calls this method before loading the
        // index.
        Log.e("image", "image no = "+pictureIndex+" speech: " + " = " + voice);
        switch (voice) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.car_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.car_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.car_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.car_cf);
                break;
        }

    }



    /**
     * Reads the stored next index with the current pictureIndex as fallback and writes the result
     * into the field as well.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences preferrences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

        pictureIndex = preferrences.getInt("lastImageCar", pictureIndex);
        return pictureIndex;
    }
}
