package tornera.polysounds.tools;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

/**
 * Shows one of three jackhammer pictures, each with its own sound and ringtone file, and steps to
 * the next picture on every fresh launch: 0 -> 1 -> 2 -> 0.
 */
public class Jackhammer extends AnimalActivity {

    /**
     * Which picture to show, 0 to 2. It is read from preferences on a fresh start or from the
     * saved state after recreation, and it is never advanced in memory.
     */
    int pictureIndex;

    // save last image info
    public void saveLastPicture(String lastImage, int value){
        // The key is fixed to "lastImageJackhammer", so the lastImage argument is not used.
        SharedPreferences lastImagePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = lastImagePref.edit();
        editor.putInt("lastImageJackhammer", value);
        // commit() writes synchronously, so the next launch reads the new index even if the
        // process ends right after.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the picture switch so that speechPlayer is prepared from the voice
        // preference first.
        initShakeListener();
        arrayResId = tornera.polysounds.R.array.array_tools;
        // A null bundle means a fresh launch, so the stored next index is used. On rotation or
        // recreation the bundle keeps the same picture instead of advancing.
        if (savedInstanceState == null){
            hasWriteStoragePermission(); // get the last index
        }else{
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        int nextIndex;
        // Any value outside 0 to 2 hits the default branch, which returns without setting up a
        // picture or saving an index, so a bad stored value keeps hitting it.
        switch (pictureIndex){
            case 0: // for picture 1
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.jackhammer_1;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Jackhammer.this, tornera.polysounds.R.raw.jackhammer_1);
                ringtoneFileName = "jackhammer_1.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/jackhammer_1";
                // artist name
                this.artistName = "Jackhammer 1";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.jackhammer_1);
                // show the answer text
                showSpeechText(correctAnswer);
                // Plays the sound 800 ms after setup, letting the presentation appear first.
                playSoundDelayed(800);
                // setup answer choices and action for choices
                setupChoices();
                // Stored for the next launch, not for this one; pictureIndex keeps the shown
                // picture for onSaveInstanceState.
                nextIndex = 1;
                break;
            case 1: // for picture 2
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.jackhammer_2;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Jackhammer.this, tornera.polysounds.R.raw.jackhammer_2);
                ringtoneFileName = "jackhammer_2.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/jackhammer_2";
                // artist name
                this.artistName = "Jackhammer 2";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.jackhammer_1);
                // show the answer text
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                // setup answer choices and action for choices
                setupChoices();
                nextIndex = 2;
                break;
            case 2: // for picture 3
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.jackhammer_3;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Jackhammer.this, tornera.polysounds.R.raw.jackhammer_3);
                ringtoneFileName = "jackhammer_3.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/jackhammer_3";
                // artist name
                this.artistName = "Jackhammer 3";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.jackhammer_1);
                // show the answer text
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                // setup answer choices and action for choices
                setupChoices();
                // The last picture wraps back to 0, so the three pictures cycle.
                nextIndex = 0;
                break;
            default:
                return;
        }
        // save the next index for future use
        saveLastPicture("lastImageCat", nextIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown index, not the next one, so recreation redraws the same picture.
        outState.putInt("restoreLastPicture", pictureIndex);
    }

    /**
     * Picks the spoken name clip for the stored voice; an unknown voice returns early and leaves
     * speechPlayer unchanged.
     */
    public void initShakeListener(){
        int temp;
        // Defaults to "Male" when no voice has been chosen.
        String voice = preferences.getString("Voice Preference", "Male");
        switch (voice){
            case "Male": // for male voice
                temp = tornera.polysounds.R.raw.jackhammer_m;
                break;
            case "Female": // for female voice
                temp = tornera.polysounds.R.raw.jackhammer_f;
                break;
            case "Child Male": // for child male voice
                temp = tornera.polysounds.R.raw.jackhammer_cm;
                break;
            case "Child Female": // for child female voice
                temp = tornera.polysounds.R.raw.jackhammer_cf;
                break;
            default:
                return;
        }
        // does an initial load
        speechPlayer = MediaPlayer.create(Jackhammer.this, temp);
    }

    /**
     * Despite its name this only loads the stored index into pictureIndex. With no stored value it
     * keeps the field's current value, 0 on a fresh instance.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences lastImagePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pictureIndex = lastImagePref.getInt("lastImageJackhammer", pictureIndex);
        return pictureIndex;
    }
}
