/*
 * Shows one of three panda pictures with its sound and moves to the next picture on each fresh
 * start. With no saved instance state, the index to show comes from the default shared
 * preferences. When the activity is recreated, it comes from the saved bundle instead. onCreate
 * then sets the picture, sound, ringtone details and answer text for that index, and writes the
 * following index back to preferences. The spoken clip is loaded from the voice preference before
 * the index is read, and lastPicture holds the index on screen while the preference holds the
 * index for the next start.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Panda extends AnimalActivity {

    /**
     * Index of the picture on screen, 0 to 2; the switch in onCreate never changes it, so the
     * bundle written on rotation brings back the same picture rather than the next one.
     */
    int lastPicture;

    /**
     * Writes the index for the next start under the fixed key lastImagePanda, the same key
     * hasWriteStoragePermission reads back.
     */
    public void saveLastImage(String fileName, int lastPicture) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("lastImagePanda", lastPicture);
        // commit writes synchronously, so the value is stored before onCreate goes on.
        editor.commit();
    }

    /**
     * Order matters: the voice clip is loaded, the index is chosen, then exactly one case builds
     * the screen and records the next index.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before lastPicture is read below, so it sees the field at its initial value of 0.
        initShakeListener();

        // Set before the switch, which calls setupChoices in every case.
        arrayResId = tornera.polysounds.R.array.array_wild_animals;

        // A fresh start takes the next index from preferences, while a recreation keeps the
        // bundle's index so the picture does not advance on rotation.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case stores the index of the picture to show next time.
        switch (lastPicture) {
            // Worked cycle: with no stored key the index is 0, so panda_1 shows and 1 is stored;
            // the next fresh start shows panda_2 and stores 2, then panda_3 stores 0. A stored
            // value outside 0 to 2 matches no case and nothing is set up.
            case 0:
                imageResId = R.drawable.panda_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.panda_1);
                ringtoneFileName = "panda_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/panda_1";
                artistName = "Panda 1";
                // The answer text is shown as speech before the sound and choices are prepared.
                correctAnswer = getResources().getString(R.string.panda_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                saveLastImage("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.panda_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.panda_2);
                ringtoneFileName = "panda_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/panda_2";
                artistName = "Panda 2";
                correctAnswer = getResources().getString(R.string.panda_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;

            case 2:
                imageResId = R.drawable.panda_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.panda_3);
                ringtoneFileName = "panda_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/panda_3";
                artistName = "Panda 3";
                correctAnswer = getResources().getString(R.string.panda_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                // Storing 0 after the third picture wraps the cycle back to the first.
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the index on screen, not the stored next one, so the restore in onCreate shows the
        // same picture again.
        outState.putInt("restoreLastPicture", lastPicture);
    }

    /**
     * Loads the spoken clip for the selected voice. The default is "Male" when the preference is
     * unset. An unknown value returns early and leaves speechPlayer unassigned.
     */
    public void initShakeListener() {
        String voice = preferences.getString("Voice Preference", "Male");
        int json;
        switch (voice) {
            case "Male":
                if (lastPicture != 1) {
                    json = R.raw.panda_m;
                } else {
                    json = R.raw.panda_m;
                }
                break;

            case "Female":
                if (lastPicture != 1) {
                    json = R.raw.panda_f;
                } else {
                    json = R.raw.panda_f;
                }
                break;

            case "Child Male":
                if (lastPicture != 1) {
                    json = R.raw.panda_cm;
                } else {
                    json = R.raw.panda_cm;
                }
                break;

            case "Child Female":
                if (lastPicture != 1) {
                    json = R.raw.panda_cf;
                } else {
                    json = R.raw.panda_cf;
                }
                break;

            default:
                return;
        }
        // MediaPlayer.create returns null when the resource cannot be prepared.
        speechPlayer = MediaPlayer.create(this, json);
    }

    /**
     * Loads the stored next index into lastPicture and returns it. The field's current value, 0 on
     * a new activity, is the fallback when nothing is stored. onCreate relies on the field, not
     * the return value.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences prefsCat = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        lastPicture = prefsCat.getInt("lastImagePanda", lastPicture);
        return lastPicture;
    }

}
