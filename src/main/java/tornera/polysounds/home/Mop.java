/*
 * Displays one of three mop pictures with its sound and advances the choice on each fresh launch.
 * The superclass sets up first, and then the voice clip for the chosen setting is loaded. The
 * index is read from the bundle on recreation or from default shared preferences on a new start.
 * The matching case configures the image, players, ringtone details and answer. It then writes the
 * next index so the following launch moves on.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Mop extends AnimalActivity {

    /**
     * Picture index in the range 0 to 2; its initial 0 is what a first launch falls back to.
     */
    int pictureIndex;

    public void saveLastPicture(String key, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Key lastImageMop is shared with hasWriteStoragePermission; commit finishes the write
        // before returning.
        editor.putInt("lastImageMop", value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();

        // Pick category
        arrayResId = R.array.array_home;

        // Fresh starts follow the rotation stored in preferences, while recreated activities
        // restore the index they saved, so the picture does not change on rotation.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Pick sound
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.mop_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.mop_1);
                ringtoneFileName = "mop_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/mop_1";
                artistName = "Mop 1";
                correctAnswer = getResources().getString(R.string.mop_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Records the index for the next launch, not the current one: 0 becomes 1, 1
                // becomes 2, 2 becomes 0.
                saveLastPicture("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.mop_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.mop_2);
                ringtoneFileName = "mop_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/mop_2";
                artistName = "Mop 2";
                correctAnswer = getResources().getString(R.string.mop_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);

                break;

            case 2:
                imageResId = R.drawable.mop_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.mop_3);
                ringtoneFileName = "mop_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/mop_3";
                artistName = "Mop 3";
                correctAnswer = getResources().getString(R.string.mop_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 0);
                break;

            // For an index outside 0 to 2 nothing is shown or saved, so the preference stays as it
            // was.
            default:
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // Without this, recreation would have to read the preference, which already names the next
        // picture.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);

    }

    public void initShakeListener() {
        String pref = preferences.getString("Voice Preference", "Male");
        int resource = 0;

        // "Voice Preference" picks one of four spoken clips, defaulting to Male; unknown values
        // return early and leave speechPlayer as it was.
        switch(pref) {
            case "Male":
                resource = R.raw.mop_m;
                break;
            case "Female":
                resource = R.raw.mop_f;
                break;
            case "Child Male":
                resource = R.raw.mop_cm;
                break;
            case "Child Female":
                resource = R.raw.mop_cf;
                break;
            default:
                return;
        }
        speechPlayer = MediaPlayer.create(this, resource);

    }

    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Returns the stored lastImageMop index, falling back to the current pictureIndex, and
        // writes it to the field; this is 0 before anything is saved.
        return pictureIndex = sharedPref.getInt("lastImageMop", pictureIndex);
    }
}
