/*
 * Shows one of three ship pictures with its sound and a spoken name, and advances to the next
 * picture on each fresh launch. onCreate resolves imageIndex from the saved-instance Bundle or
 * from the default SharedPreferences. Only after that does it call initShakeListener, because the
 * spoken clip depends on the index. It then fills the inherited presentation fields and stores the
 * following index. onSaveInstanceState puts the current index in the Bundle so recreation redraws
 * the same picture.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Ship extends AnimalActivity {
    /**
     * Picture index, 0 to 2, read by both the switch in onCreate and initShakeListener; it is 0
     * until onCreate resolves it.
     */
    int imageIndex;

    /**
     * Writes the next index under the fixed key "lastImageShip", which hasWriteStoragePermission
     * reads on the next fresh start.
     */
    public void saveLastImage(String lastImageCategory, int currentImage) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("lastImageShip", currentImage);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        arrayResId = R.array.array_vehicles;

        // With no Bundle this is a fresh launch and the stored index applies; otherwise the Bundle
        // index is reused so a rotation does not advance the cycle.
        if (savedInstanceState == null) {

            imageIndex = hasWriteStoragePermission();

        } else {
            imageIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Must follow the index lookup: called earlier, imageIndex would still be 0 and every
        // picture would get the boat clip.
        initShakeListener();

        int nextImage;
        // Example: a stored 1 shows the ship_2 assets and saves 2; from 2 the saved value wraps
        // back to 0.
        switch (imageIndex) {
            case 0:
                imageResId = R.drawable.ship_1;

                setupPresentation(Ship.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Ship.this, R.raw.ship_1);

                ringtoneFileName = "ship_1.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/ship_1";

                artistName = "Ship 1";

                correctAnswer = getResources().getString(R.string.ship_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 1;

                break;

            case 1:
                imageResId = R.drawable.ship_2;

                setupPresentation(Ship.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Ship.this, R.raw.ship_2);

                ringtoneFileName = "ship_2.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/ship_2";

                artistName = "Ship 2";

                correctAnswer = getResources().getString(R.string.ship_2);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 2;

                break;

            case 2:

                imageResId = R.drawable.ship_3;

                setupPresentation(Ship.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Ship.this, R.raw.ship_3);

                ringtoneFileName = "ship_3.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/ship_3";

                artistName = "Ship 3";

                correctAnswer = getResources().getString(R.string.ship_2);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 0;

                break;

            default:
                // An index outside 0 to 2 sets up nothing and skips saveLastImage, leaving the
                // stored value unchanged.
                return;
        }

        saveLastImage("lastImageShip", nextImage);

    }


    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);


        // Saves the index of the picture being shown, so onCreate restores this picture rather
        // than the successor stored in preferences.
        saveInstanceState.putInt("restoreLastPicture", imageIndex);

    }

    public void initShakeListener() {

        // Reads the voice setting, "Male" when unset; a value not matched below leaves
        // speechPlayer unassigned here.
        String speechMode = preferences.getString("Voice Preference", "Male");

        // Logs the index and voice mode at error level under the tag "image".
        Log.e("image", "image no = " + imageIndex + " speech:  = " + speechMode);

        // The first image is a boat, the others are ships.
        switch (speechMode) {
            case "Male":
                // The paired checks for 0 and for non-zero cover every index, so exactly one clip
                // is created in each voice case.
                if (imageIndex == 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.boat_m);
                }
                if (imageIndex != 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.ship_m);
                }
                break;
            case "Female":
                if (imageIndex == 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.boat_f);
                }
                if (imageIndex != 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.ship_f);
                }
                break;
            case "Child Male":
                if (imageIndex == 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.boat_cm);
                }
                if (imageIndex != 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.ship_cm);
                }
                break;
            case "Child Female":
                if (imageIndex == 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.boat_cf);
                }
                if (imageIndex != 0) {
                    speechPlayer = MediaPlayer.create(Ship.this, R.raw.ship_cf);
                }
                break;
        }

    }

    // Loads the last stored image index into imageIndex and returns it.
    public int hasWriteStoragePermission() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Falls back to the current field value, 0 on a new instance, so the first launch starts
        // with the boat picture.
        imageIndex = sharedPrefs.getInt("lastImageShip", imageIndex);
        return imageIndex;
    }


}
