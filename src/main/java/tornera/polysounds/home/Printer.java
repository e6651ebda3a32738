/*
 * Shows one of three printer pictures with its sound, rotating to the next one each time the
 * activity starts fresh. onCreate loads the voice clip from settings before choosing a picture.
 * The picture index comes from the bundle during recreation, and from default shared preferences
 * otherwise. The chosen case wires up image, sound player, ringtone name, URI and answer text, and
 * then saves the next index, for example 2 saves 0 so the cycle restarts.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Printer extends AnimalActivity {

    /**
     * Index 0 to 2 of the shown picture; the default 0 serves as the fallback when the preference
     * is missing.
     */
    int pictureIndex;

    public void saveLastPicture(String key, int value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // Writes lastImagePrinter, which hasWriteStoragePermission reads back; commit waits for
        // the write.
        editor.putInt("lastImagePrinter", value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initShakeListener();

        // Pick category
        arrayResId = R.array.array_home;

        // Fresh start (null bundle) uses the stored rotation index; recreation restores the saved
        // index and keeps the same picture.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Pick sound
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.printer_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.printer_1);
                ringtoneFileName = "printer_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/printer_1";
                artistName = "Printer  1";
                correctAnswer = getResources().getString(R.string.printer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Saves the following index: case 0 writes 1, case 1 writes 2, case 2 writes 0.
                saveLastPicture("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.printer_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.printer_2);
                ringtoneFileName = "printer_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/printer_2";
                artistName = "Printer 2";
                correctAnswer = getResources().getString(R.string.printer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;

            case 2:
                imageResId = R.drawable.printer_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.printer_3);
                ringtoneFileName = "printer_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/printer_3";
                artistName = "Printer 3";
                correctAnswer = getResources().getString(R.string.printer_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 0);
                break;

            // Indexes outside 0 to 2 land here, so no picture or sound is prepared and no new
            // index is stored.
            default:
                break;

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // The preference has already moved on to the next picture, so the bundle is what keeps the
        // current one across recreation.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);

    }

    public void initShakeListener() {
        String pref = preferences.getString("Voice Preference", "Male");
        int resource = 0;

        // Selects one of four spoken clips from "Voice Preference", with Male as the default; an
        // unmatched value returns before speechPlayer is set.
        switch(pref) {
            case "Male":
                resource = R.raw.printer_m;
                break;
            case "Female":
                resource = R.raw.printer_f;
                break;
            case "Child Male":
                resource = R.raw.printer_cm;
                break;
            case "Child Female":
                resource = R.raw.printer_cf;
                break;
            default:
                return;
        }
        // MediaPlayer.create returns null if the clip cannot be prepared, so speechPlayer may be
        // null after this call.
        speechPlayer = MediaPlayer.create(this, resource);

    }

    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads lastImagePrinter, or the current pictureIndex when it is absent (0 on a first
        // launch), assigns the value and returns it.
        return pictureIndex = sharedPref.getInt("lastImagePrinter", pictureIndex);
    }
}
