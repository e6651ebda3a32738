/*
 * Shows one of three truck pictures with its sound and a spoken name, stepping to the next picture
 * on every fresh launch. onCreate loads the voice clip, then takes imageIndex from the
 * saved-instance Bundle or the default SharedPreferences. It sets the inherited presentation
 * fields for that index and persists the successor. onSaveInstanceState stores the index so
 * recreation does not advance the cycle.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Truck extends AnimalActivity {
    /**
     * Index of the truck picture in use, 0 to 2; 0 until onCreate assigns it.
     */
    int imageIndex;

    /**
     * Persists the index for the next fresh launch under the fixed key "lastImageTruck", matching
     * the key read in hasWriteStoragePermission.
     */
    public void saveLastImage(String lastImageCategory, int currentImage) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("lastImageTruck", currentImage);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the index is set; the truck clip depends only on the voice setting, so the
        // order does not matter here.
        initShakeListener();

        arrayResId = R.array.array_vehicles;

        // A null Bundle means a fresh launch, which uses the persisted index; otherwise the saved
        // index is reused so a rotation keeps the picture.
        if (savedInstanceState == null) {

            imageIndex = hasWriteStoragePermission();

        } else {
            imageIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        int nextImage;
        // Example: a stored 1 selects the truck_2 assets and saves 2; index 2 saves 0, closing the
        // cycle.
        switch (imageIndex){
            case 0:
                imageResId = R.drawable.truck_1;

                setupPresentation(Truck.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Truck.this, R.raw.truck_1);

                ringtoneFileName = "truck_1.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/truck_1";

                artistName = "Truck 1";

                correctAnswer = getResources().getString(R.string.truck_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 1;

                break;

            case 1:
                imageResId = R.drawable.truck_2;

                setupPresentation(Truck.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Truck.this, R.raw.truck_2);

                ringtoneFileName = "truck_2.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/truck_2";

                artistName = "Truck 2";

                correctAnswer = getResources().getString(R.string.truck_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 2;

                break;

            case 2:

                imageResId = R.drawable.truck_3;

                setupPresentation(Truck.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Truck.this, R.raw.truck_3);

                ringtoneFileName = "truck_3.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/truck_3";

                artistName = "Truck 3";

                correctAnswer = getResources().getString(R.string.truck_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 0;

                break;

            default:
                // Values outside 0 to 2 configure nothing and skip saveLastImage, leaving the
                // stored index untouched.
                return;
        }

        saveLastImage("lastImageCat", nextImage);

    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);


        // Saves the index on screen, not the successor, so a recreated activity shows the same
        // truck.
        saveInstanceState.putInt("restoreLastPicture", imageIndex);

    }

    public void initShakeListener() {

        // Defaults to "Male"; an unmatched value leaves speechPlayer unassigned by this method.
        String speechMode = preferences.getString("Voice Preference", "Male");

        switch (speechMode) {
            case "Male":
                speechPlayer = MediaPlayer.create(Truck.this, R.raw.truck_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(Truck.this, R.raw.truck_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(Truck.this, R.raw.truck_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(Truck.this, R.raw.truck_cf);
                break;
        }

    }

    // Loads the last stored image index into imageIndex and returns it.
    public int hasWriteStoragePermission() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Falls back to the field value, 0 on a new instance, so the first launch shows truck_1.
        imageIndex = sharedPrefs.getInt("lastImageTruck", imageIndex);
        return imageIndex;
    }

}
