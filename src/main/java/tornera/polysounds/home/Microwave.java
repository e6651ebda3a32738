/*
 * Presents one of three microwave pictures with its sound and rotates through them on each fresh
 * start of the activity. After the superclass sets up, onCreate loads the voice clip matching the
 * settings. It then picks the index from the saved instance state during recreation, or otherwise
 * from default shared preferences. Each case fills in the image, sound player, ringtone file,
 * ringtone URI, artist name and answer text, then records the following index for the next launch.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Microwave extends AnimalActivity {

    /**
     * Current picture index, 0 to 2; its default of 0 doubles as the fallback before any index is
     * stored.
     */
    int pictureIndex;

    public void saveLastPicture(String key, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Uses the lastImageMicrowave preference, which is the one hasWriteStoragePermission
        // reads; commit blocks until the write finishes.
        editor.putInt("lastImageMicrowave", value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();

        // Pick category
        arrayResId = R.array.array_home;

        // On a fresh start there is no bundle, so the rotation index from preferences decides the
        // picture; on recreation the bundle keeps the picture already shown.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Pick sound
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.microwave_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.microwave_1);
                ringtoneFileName = "microwave_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/microwave_1";
                artistName = "Microwave 1";
                correctAnswer = getResources().getString(R.string.microwave_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Saves the successor index: shown 0 stores 1, shown 1 stores 2, shown 2 wraps to
                // 0.
                saveLastPicture("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.microwave_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.microwave_2);
                ringtoneFileName = "microwave_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/microwave_2";
                artistName = "Microwave 2";
                correctAnswer = getResources().getString(R.string.microwave_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;

            case 2:
                imageResId = R.drawable.microwave_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.microwave_3);
                ringtoneFileName = "microwave_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/microwave_3";
                artistName = "Microwave 3";
                correctAnswer = getResources().getString(R.string.microwave_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 0);
                break;

            // An index outside 0 to 2 falls through here, so no picture, sound player or answer is
            // set up and no index is saved.
            default:
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // Needed because preferences already point to the next picture; restoring from them after
        // rotation would skip one.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);

    }

    public void initShakeListener() {
        String pref = preferences.getString("Voice Preference", "Male");
        int resource = 0;

        // Chooses one of four spoken clips from "Voice Preference", which defaults to Male. Any
        // other value returns before speechPlayer is assigned.
        switch(pref) {
            case "Male":
                resource = R.raw.microwave_m;
                break;
            case "Female":
                resource = R.raw.microwave_f;
                break;
            case "Child Male":
                resource = R.raw.microwave_cm;
                break;
            case "Child Female":
                resource = R.raw.microwave_cf;
                break;
            default:
                return;
        }
        speechPlayer = MediaPlayer.create(this, resource);

    }

    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Looks up lastImageMicrowave with the current pictureIndex as the default, stores it in
        // the field and returns it, so with no saved value it returns 0.
        return pictureIndex = sharedPref.getInt("lastImageMicrowave", pictureIndex);
    }


}
