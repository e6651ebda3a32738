package tornera.polysounds.tools;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

/**
 * Shows one of three lawn mower pictures, each with its own sound and ringtone file, and moves to
 * the next picture on every fresh launch: 0 -> 1 -> 2 -> 0.
 */
public class Lawn_Mower extends AnimalActivity {

    /**
     * Which picture to show, 0 to 2. It is read from preferences on a fresh start or from the
     * saved state after recreation, and it is never advanced in memory.
     */
    int pictureIndex;

    // save last image info
    public void saveLastPicture(String lastImage, int value){
        // The key is fixed to "lastImageLawn", so the lastImage argument is not used.
        SharedPreferences lastImagePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = lastImagePref.edit();
        editor.putInt("lastImageLawn", value);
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
        // A null bundle means a fresh launch, so the stored next index is used. On recreation the
        // bundle keeps the same picture instead of advancing.
        if (savedInstanceState == null){
            hasWriteStoragePermission(); // get the last index
        }else{
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        int nextIndex;
        // Values outside 0 to 2 reach the default branch, which returns with no picture set up and
        // no index saved.
        switch (pictureIndex){
            case 0: // for picture 1
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.lawn_mower_1;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Lawn_Mower.this, tornera.polysounds.R.raw.lawn_mower_1);
                ringtoneFileName = "lawn_mower_1.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/lawn_mower_1";
                // artist name
                this.artistName = "Lawn Mower 1";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.lawn_mower_1);
                // show the answer text
                showSpeechText(correctAnswer);
                // Plays the sound 800 ms after setup, letting the presentation appear first.
                playSoundDelayed(800);
                // setup answer choices and action for choices
                setupChoices();
                // Stored for the next launch; pictureIndex still holds the shown picture for
                // onSaveInstanceState.
                nextIndex = 1;
                break;
            case 1: // for picture 2
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.lawn_mower_2;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Lawn_Mower.this, tornera.polysounds.R.raw.lawn_mower_2);
                ringtoneFileName = "lawn_mower_2.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/lawn_mower_2";
                // artist name
                this.artistName = "Lawn Mower 2";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.lawn_mower_1);
                // show the answer text
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                // setup answer choices and action for choices
                setupChoices();
                nextIndex = 2;
                break;
            case 2: // for picture 3
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.lawn_mower_3;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Lawn_Mower.this, tornera.polysounds.R.raw.lawn_mower_3);
                ringtoneFileName = "lawn_mower_3.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/lawn_mower_3";
                // artist name
                this.artistName = "Lawn Mower 3";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.lawn_mower_1);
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
                temp = tornera.polysounds.R.raw.lawn_mower_m;
                break;
            case "Female": // for female voice
                temp = tornera.polysounds.R.raw.lawn_mower_f;
                break;
            case "Child Male": // for child male voice
                temp = tornera.polysounds.R.raw.lawn_mower_cm;
                break;
            case "Child Female": // for child female voice
                temp = tornera.polysounds.R.raw.lawn_mower_cf;
                break;
            default:
                return;
        }
        // does an initial load
        speechPlayer = MediaPlayer.create(Lawn_Mower.this, temp);
    }

    /**
     * Despite its name this only loads the stored index into pictureIndex, keeping the current
     * value, 0 on a fresh instance, when nothing is stored.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences lastImagePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pictureIndex = lastImagePref.getInt("lastImageLawn", pictureIndex);
        return pictureIndex;
    }
}
