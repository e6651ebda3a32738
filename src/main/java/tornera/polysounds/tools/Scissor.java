package tornera.polysounds.tools;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

/**
 * Shows one of three scissor pictures, each with its own sound and ringtone file, and steps to the
 * next picture on each fresh launch: 0 -> 1 -> 2 -> 0.
 */
public class Scissor extends AnimalActivity {

    /**
     * Which picture to show, 0 to 2. It comes from preferences on a fresh start or from the saved
     * state after recreation.
     */
    int pictureIndex;

    // save last image info
    public void saveLastPicture(String lastImage, int value){
        // The key is fixed to "lastImageScissor", so the lastImage argument is not used.
        SharedPreferences lastImagePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = lastImagePref.edit();
        editor.putInt("lastImageScissor", value);
        // commit() writes synchronously, so the next launch sees the new index even if the process
        // ends at once.
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the picture switch so that speechPlayer is ready from the voice preference.
        initShakeListener();
        arrayResId = tornera.polysounds.R.array.array_tools;
        // A null bundle means a fresh launch and uses the stored next index. Recreation reuses the
        // same picture instead.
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
                imageResId = tornera.polysounds.R.drawable.scissor_1;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Scissor.this, tornera.polysounds.R.raw.scissor_1);
                ringtoneFileName = "scissor_1.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/scissor_1";
                // artist name
                this.artistName = "Scissor 1";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.scissor_1);
                // show the answer text
                showSpeechText(correctAnswer);
                // Plays the sound 800 ms after setup, letting the presentation show first.
                playSoundDelayed(800);
                // setup answer choices and action for choices
                setupChoices();
                // Stored for the next launch only; pictureIndex keeps the shown picture for
                // onSaveInstanceState.
                nextIndex = 1;
                break;
            case 1: // for picture 2
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.scissor_2;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Scissor.this, tornera.polysounds.R.raw.scissor_2);
                ringtoneFileName = "scissor_2.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/scissor_2";
                // artist name
                this.artistName = "Scissor 2";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.scissor_1);
                // show the answer text
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                // setup answer choices and action for choices
                setupChoices();
                nextIndex = 2;
                break;
            case 2: // for picture 3
                // setup image resource
                imageResId = tornera.polysounds.R.drawable.scissor_3;
                // setup images and action for image (action view)
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                // loads mp3 file from raw resources
                soundPlayer = MediaPlayer.create(Scissor.this, tornera.polysounds.R.raw.scissor_3);
                ringtoneFileName = "scissor_3.mp3";
                // ringtone uri
                ringtoneUri = "android.resource://tornera.polysounds/raw/scissor_3";
                // artist name
                this.artistName = "Scissor 3";
                // correct answer
                correctAnswer = getResources().getString(tornera.polysounds.R.string.scissor_1);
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
                temp = tornera.polysounds.R.raw.scissor_m;
                break;
            case "Female": // for female voice
                temp = tornera.polysounds.R.raw.scissor_f;
                break;
            case "Child Male": // for child male voice
                temp = tornera.polysounds.R.raw.scissor_cm;
                break;
            case "Child Female": // for child female voice
                temp = tornera.polysounds.R.raw.scissor_cf;
                break;
            default:
                return;
        }
        // does an initial load
        speechPlayer = MediaPlayer.create(Scissor.this, temp);
    }

    /**
     * Despite its name this only loads the stored index into pictureIndex, keeping the current
     * value, 0 on a fresh instance, when nothing is stored.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences lastImagePref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pictureIndex = lastImagePref.getInt("lastImageScissor", pictureIndex);
        return pictureIndex;
    }
}
