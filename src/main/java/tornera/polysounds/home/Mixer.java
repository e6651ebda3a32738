/*
 * Shows one of three mixer pictures and its sound, moving on to the next picture each time the
 * activity starts fresh. onCreate sets up the voice clip first. The picture index comes from the
 * bundle when the activity is recreated and from default shared preferences otherwise. The
 * selected case prepares image, sound, ringtone and answer text, then saves the index that the
 * next fresh launch should use, cycling 0, 1, 2, 0.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Mixer extends AnimalActivity {

    /**
     * Which of the three pictures is shown, 0 to 2. It is 0 until assigned, and that value serves
     * as the preference fallback on first use.
     */
    int pictureIndex;

    public void saveLastPicture(String key, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Written under lastImageMixer, matching the read in hasWriteStoragePermission; commit is
        // synchronous.
        editor.putInt("lastImageMixer", value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();

        // Pick category
        arrayResId = R.array.array_home;

        // No bundle means a fresh start and the stored rotation index; a bundle means recreation
        // and the same picture as before.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Pick sound
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.mixer_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.mixer_1);
                ringtoneFileName = "mixer_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/mixer_1";
                artistName = "Mixer 1";
                correctAnswer = getResources().getString(R.string.mixer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // The stored value is one ahead of this case, wrapping after 2: here 0 stores 1,
                // so the next fresh launch shows mixer_2.
                saveLastPicture("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.mixer_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.mixer_2);
                ringtoneFileName = "mixer_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/mixer_2";
                artistName = "Mixer 2";
                correctAnswer = getResources().getString(R.string.mixer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;

            case 2:
                imageResId = R.drawable.mixer_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.mixer_3);
                ringtoneFileName = "mixer_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/mixer_3";
                artistName = "Mixer 3";
                correctAnswer = getResources().getString(R.string.mixer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 0);
                break;

            // Indexes other than 0, 1 and 2 skip all setup and leave the stored index unchanged.
            default:
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // Keeps the picture on screen across recreation; the preference already holds the next
        // index and would advance by one.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);

    }

    public void initShakeListener() {
        String pref = preferences.getString("Voice Preference", "Male");
        int resource = 0;

        // Turns the "Voice Preference" setting (default Male) into one of four spoken clips; an
        // unknown value returns without touching speechPlayer.
        switch(pref) {
            case "Male":
                resource = R.raw.mixer_m;
                break;
            case "Female":
                resource = R.raw.mixer_f;
                break;
            case "Child Male":
                resource = R.raw.mixer_cm;
                break;
            case "Child Female":
                resource = R.raw.mixer_cf;
                break;
            default:
                return;
        }
        speechPlayer = MediaPlayer.create(this, resource);

    }

    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Returns lastImageMixer, or the current pictureIndex (0 on first launch) when it is
        // absent, and also assigns it to the field.
        return pictureIndex = sharedPref.getInt("lastImageMixer", pictureIndex);
    }
}
