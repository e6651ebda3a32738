/*
 * Shows one of three key pictures with its matching sound, and moves to the next picture on each
 * fresh launch. onCreate first loads the spoken clip for the chosen voice. It then takes the
 * picture index from the saved instance state when the activity is recreated, or from default
 * shared preferences on a fresh start. The matching case sets the image, sound player, ringtone
 * data and answer text, and then stores the next index, so launches cycle 0, 1, 2, 0.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Keys extends AnimalActivity {

    /**
     * Index of the picture on screen, from 0 to 2. As an int field it starts at 0, which is the
     * fallback when nothing has been stored yet.
     */
    int pictureIndex;

    public void saveLastPicture(String key, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // The value is written under lastImageKeys, the preference that hasWriteStoragePermission
        // reads back; commit writes it synchronously.
        editor.putInt("lastImageKeys", value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();

        // Pick category
        arrayResId = R.array.array_home;

        // A null bundle means a fresh start, so the stored rotation index is used; otherwise the
        // activity is being recreated and shows the same picture again.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Pick sound
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.keys_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.keys_1);
                ringtoneFileName = "keys_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/keys_1";
                artistName = "Keys  1";
                correctAnswer = getResources().getString(R.string.keys_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Stores the next index, not this one: case 0 saves 1, case 1 saves 2 and case 2
                // saves 0.
                saveLastPicture("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.keys_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.keys_2);
                ringtoneFileName = "keys_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/keys_2";
                artistName = "Keys 2";
                correctAnswer = getResources().getString(R.string.keys_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;

            case 2:
                imageResId = R.drawable.keys_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.keys_3);
                ringtoneFileName = "keys_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/keys_3";
                artistName = "Keys 3";
                correctAnswer = getResources().getString(R.string.keys_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 0);
                break;

            // Any other index, such as a stored value outside 0 to 2, leaves the picture, players
            // and answer unset and saves nothing.
            default:
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // The preferences already hold the next index, so without this a configuration change
        // would move ahead by one picture.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);

    }

    public void initShakeListener() {
        String pref = preferences.getString("Voice Preference", "Male");
        int resource = 0;

        switch(pref) {
            case "Male":
                resource = R.raw.keys_m;
                break;
            case "Female":
                resource = R.raw.keys_f;
                break;
            case "Child Male":
                resource = R.raw.keys_cm;
                break;
            case "Child Female":
                resource = R.raw.keys_cf;
                break;
            default:
                return;
        }
        speechPlayer = MediaPlayer.create(this, resource);

    }

    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads lastImageKeys, using the current pictureIndex as the fallback, then assigns the
        // result to the field and returns it. On a first launch this gives 0.
        return pictureIndex = sharedPref.getInt("lastImageKeys", pictureIndex);
    }
}
