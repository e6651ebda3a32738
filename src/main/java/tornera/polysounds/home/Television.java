/*
 * Shows one of three television pictures with its sound, moving to the next picture each time the
 * screen is opened fresh. onCreate loads the voice clip for the selected voice before deciding the
 * picture index. On recreation it takes the index from the bundle, and otherwise from default
 * shared preferences. The matching case fills the inherited presentation, sound and ringtone
 * fields, then writes the following index for the next launch. The cycle runs 0, 1, 2, 0.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

public class Television extends AnimalActivity {

    /**
     * Picture index handled as 0 to 2; starts at 0, which is also the default when no value is
     * stored.
     */
    int pictureIndex;

    // Store the picture to show next time
    public void saveLastPicture(String rt, int lp) {

        // Writes lp under the television key in the default preferences, where
        // hasWriteStoragePermission reads it.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("lastImageTelevision", lp);
        // commit writes synchronously, so the next start reads this index.
        editor.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The voice clip depends only on the voice preference, so loading it before the index is
        // known is fine here.
        initShakeListener();
        arrayResId = tornera.polysounds.R.array.array_home;

        // Restore last picture shown
        if (savedInstanceState == null) {
            // Without a bundle this is a fresh start, so the index comes from the previous
            // launch's save.
            hasWriteStoragePermission();
        } else {
            // Retrieve data during runtime
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // No case covers values outside 0 to 2, so nothing is set up for them. Example: a stored 0
        // shows television_1 and stores 1.
        switch (pictureIndex) {
            case 0:
                imageResId = tornera.polysounds.R.drawable.television_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.television_1);
                ringtoneFileName = "television_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/television_1";
                artistName = "Television 1";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.television_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // The preference takes the next index and the field keeps the current one, so a
                // rotation repeats the picture and a relaunch moves on.
                saveLastPicture("lastImageCat", 1);
                break;
            case 1:
                imageResId = tornera.polysounds.R.drawable.television_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.television_2);
                ringtoneFileName = "television_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/television_2";
                artistName = "Television 2";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.television_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;
            case 2:
                imageResId = tornera.polysounds.R.drawable.television_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.television_3);
                ringtoneFileName = "television_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/television_3";
                artistName = "Television 3";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.television_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Wraps to 0 to restart the cycle.
                saveLastPicture("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the current index so a recreated activity rebuilds the same picture.
        super.onSaveInstanceState(outState);
        // Persist data during runtime
        outState.putInt("restoreLastPicture", pictureIndex);
    }

    // Inject voice by user preference
    public void initShakeListener() {
        // Falls back to Male; an unmatched value leaves speechPlayer as it was.
        String voicePreference = preferences.getString("Voice Preference", "Male");
        switch (voicePreference) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.television_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.television_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.television_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.television_cf);
                break;
        }
    }

    // Retrieve last picture
    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Assigns the stored index to the field and returns it; a missing key keeps the current
        // value.
        return pictureIndex = sharedPref.getInt("lastImageTelevision", pictureIndex);
    }
}
