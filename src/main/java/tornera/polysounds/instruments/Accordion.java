/*
 * Shows an accordion screen with one of three picture-and-sound variants and advances the variant
 * on each fresh visit. onCreate loads the speech clip for the chosen voice and sets the instrument
 * choice array. It reads the index from the saved bundle on recreation, or from the
 * "lastImageAccordion" preference otherwise. The matching case sets up picture, sound, ringtone
 * details and the expected answer, then stores the next index. Repeated fresh visits therefore go
 * 0, 1, 2, 0, while a rotation keeps the picture because the bundle carries the shown index.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

/**
 * Shows one of three pictures and sounds of the accordion. Each visit advances to the next picture, 0
 * to 1 to 2 and back to 0.
 */
public class Accordion extends AnimalActivity {
    /**
     * Variant currently displayed, 0 to 2; its initial 0 is the fallback when no index has been
     * stored.
     */
    int pictureIndex;

    // Stores the index for the next visit; the key argument is ignored
    public void saveLastImage(String fileName, int imageId) {
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        ed.putInt("lastImageAccordion", imageId);
        // Synchronous commit, so the stored next index is on disk before onCreate returns; the
        // returned boolean is ignored.
        ed.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the inherited preferences field, and is called after super.onCreate.
        initShakeListener();
        // Uses the instrument array rather than the farm animal one; it is set before any case
        // calls setupChoices.
        arrayResId = R.array.array_farm_instruments;
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            // Recreation path: the bundle returns the index that was on screen, or 0 if the key is
            // missing.
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        // Only 0, 1 and 2 are handled; any other index leaves presentation fields unset. Example:
        // stored 0 shows accordion_1 and stores 1.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.accordion_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // MediaPlayer.create returns null if the clip cannot be prepared, and that value
                // is assigned as is.
                soundPlayer = MediaPlayer.create(this, R.raw.accordion_1);
                ringtoneFileName = "accordion_1.mp3";
                // android.resource URI naming this package and the raw entry accordion_1, matching
                // the clip in soundPlayer.
                ringtoneUri = "android.resource://tornera.polysounds/raw/accordion_1";
                artistName = "Accordion 1";
                correctAnswer = getResources().getString(R.string.accordion_1);
                showSpeechText(correctAnswer);
                // Runs only after soundPlayer holds this variant's clip.
                playSoundDelayed(800L);
                setupChoices();
                // Writes the following index, not the shown one; a recreation reruns this case and
                // writes the same 1.
                saveLastImage("lastImageAccordion", 1);
                break;
            case 1:
                imageResId = R.drawable.accordion_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.accordion_2);
                ringtoneFileName = "accordion_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/accordion_2";
                artistName = "Accordion 2";
                correctAnswer = getResources().getString(R.string.accordion_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageAccordion", 2);
                break;
            case 2:
                imageResId = R.drawable.accordion_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.accordion_3);
                ringtoneFileName = "accordion_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/accordion_3";
                artistName = "Accordion 3";
                correctAnswer = getResources().getString(R.string.accordion_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Wraps the cycle back to the first picture.
                saveLastImage("lastImageAccordion", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shown index, so recreation repeats this picture instead of advancing.
        outState.putInt("restoreLastPicture", pictureIndex);
    }

    //Loads the speech clip matching the voice preference
    public void initShakeListener() {
        // Defaults to "Male"; a value outside the four cases leaves speechPlayer unchanged.
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.accordion_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.accordion_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.accordion_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.accordion_cf);
                break;
        }
    }

    //Restores the last shown picture index from the preferences
    public int hasWriteStoragePermission() {
        // Default is the field's current value, 0 on a first visit; the result is both stored in
        // the field and returned.
        pictureIndex = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageAccordion", pictureIndex);
        return pictureIndex;
    }
}
