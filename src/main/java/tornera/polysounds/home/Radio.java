/*
 * Shows one of three radio pictures and its sound, moving to the next picture on each new launch
 * of the activity. It loads the voice clip for the chosen setting first. The index comes from the
 * bundle if the activity is being recreated, or else from default shared preferences. The matching
 * case sets the image, sound player, ringtone data and answer text. It then stores the next index,
 * so launches go 0, 1, 2 and then back to 0.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Radio extends AnimalActivity {

    /**
     * Picture index, 0 to 2; it starts at 0, which becomes the preference fallback before anything
     * is saved.
     */
    int pictureIndex;

    public void saveLastPicture(String key, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Stored under lastImageRadio, the same preference hasWriteStoragePermission reads; commit
        // writes synchronously.
        editor.putInt("lastImageRadio", value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();

        // Pick category
        arrayResId = R.array.array_home;

        // A null bundle means a fresh start using the stored rotation index; otherwise the saved
        // index is restored so the picture stays the same.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Pick sound
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.radio_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.radio_1);
                ringtoneFileName = "radio_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/radio_1";
                artistName = "Radio  1";
                correctAnswer = getResources().getString(R.string.radio_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Writes the next index, not the shown one: showing 0 saves 1, showing 1 saves 2
                // and showing 2 saves 0.
                saveLastPicture("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.radio_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.radio_2);
                ringtoneFileName = "radio_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/radio_2";
                artistName = "Radio 2";
                correctAnswer = getResources().getString(R.string.radio_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;

            case 2:
                imageResId = R.drawable.radio_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.radio_3);
                ringtoneFileName = "radio_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/radio_3";
                artistName = "Radio 3";
                correctAnswer = getResources().getString(R.string.radio_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 0);
                break;

            // Any index other than 0 to 2 skips setup entirely and leaves the saved index as it
            // was.
            default:
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // Preferences already hold the next index, so without this a configuration change would
        // show the following picture instead of the current one.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);

    }

    public void initShakeListener() {
        String pref = preferences.getString("Voice Preference", "Male");
        int resource = 0;

        // Maps "Voice Preference" (default Male) to one of four spoken clips; any other value
        // returns and leaves speechPlayer unchanged.
        switch(pref) {
            case "Male":
                resource = R.raw.radio_m;
                break;
            case "Female":
                resource = R.raw.radio_f;
                break;
            case "Child Male":
                resource = R.raw.radio_cm;
                break;
            case "Child Female":
                resource = R.raw.radio_cf;
                break;
            default:
                return;
        }
        speechPlayer = MediaPlayer.create(this, resource);

    }

    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Fetches lastImageRadio with the current pictureIndex as the default, assigns it to the
        // field and returns it; this yields 0 when nothing has been stored.
        return pictureIndex = sharedPref.getInt("lastImageRadio", pictureIndex);
    }
}
