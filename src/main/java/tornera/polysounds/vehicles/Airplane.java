/*
 * Shows one of three airplane pictures with its sound and a spoken name in the chosen voice,
 * moving to the next picture on each fresh launch. onCreate takes the picture index from the saved
 * instance state or, on a fresh start, from default shared preferences under "lastImageAirplane".
 * It then builds the matching presentation and stores the following index (0 to 1, 1 to 2, 2 back
 * to 0). onSaveInstanceState keeps the index on screen, so a recreated activity shows the same
 * picture. Most fields assigned here are inherited from AnimalActivity and use the vehicles array.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Airplane extends AnimalActivity
{
    /**
     * Index of the picture on screen, valid from 0 to 2; an int field starts at 0, which is the
     * fallback when nothing is stored.
     */
    int pictureIndex;

    // Save the picture index to show next time
    public void savePictureIndex(String storageFileName, int pictureIndex)
    {
        // Stores under the fixed key "lastImageAirplane", which hasWriteStoragePermission reads
        // back; commit finishes the write before returning.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastImageAirplane", pictureIndex);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // load the spoken name in the chosen voice
        initShakeListener();

        // no picture, so load from preferences -> see the next getter methods
        arrayResId = R.array.array_vehicles;
        // A null bundle means a fresh start, so the index is read from preferences; otherwise the
        // bundle holds the index that was on screen.
        if (savedInstanceState == null)
        {
            hasWriteStoragePermission();
        } else
        {
            // restore actual pictureIndex
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }
        int nextIndex;
        switch (pictureIndex)
        {
            case 0:
                imageResId = R.drawable.airplane_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.airplane_1);

                // new parameters for the media player
                ringtoneFileName = "airplane_1.mp3";
                // The android.resource URI names the same raw clip that soundPlayer plays, paired
                // with ringtoneFileName.
                ringtoneUri = "android.resource://tornera.polysounds/raw/airplane_1";

                artistName = "Airplane 1";
                correctAnswer = getResources().getString(R.string.airplane_1);

                // play sound
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                // Example: a stored 0 shows airplane_1 and saves 1, so the next fresh launch shows
                // airplane_2.
                nextIndex = 1;
                break;

            case 1:
                imageResId = R.drawable.airplane_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.airplane_2);

                // new parameters for the media player
                ringtoneFileName = "airplane_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/airplane_2";

                artistName = "Airplane 2";

                correctAnswer = getResources().getString(R.string.airplane_1);

                // play sound
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextIndex = 2;
                break;

            case 2:
                imageResId = R.drawable.airplane_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.airplane_3);

                // new parameters for the media player
                ringtoneFileName = "airplane_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/airplane_3";

                artistName = "Airplane 3";

                correctAnswer = getResources().getString(R.string.airplane_1);

                // play sound
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                // The last picture wraps to 0, giving the cycle 0, 1, 2, 0.
                nextIndex = 0;
                break;

            default:
                // A stored index outside 0 to 2 returns here before any picture or sound is loaded
                // and before a new index is saved.
                return;
        }
        savePictureIndex("lastImageCat", nextIndex);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the index on screen rather than the next one, so a recreation repeats the current
        // picture.
        savedInstanceState.putInt("restoreLastPicture", pictureIndex);
    }

    public void  initShakeListener()
    {
        int rawId;
        // Reads the inherited preferences field; when no voice is stored it uses "Male".
        String voice = preferences.getString("Voice Preference", "Male");
        // decide which voice recording to load
        switch (voice)
        {
            case "Male":
                rawId = R.raw.airplane_m;
                break;
            case "Female":
                rawId = R.raw.airplane_f;
                break;
            case "Child Male":
                rawId = R.raw.airplane_cm;
                break;
            case "Child Female":
                rawId = R.raw.airplane_cf;
                break;
            default:
                // An unknown voice string returns without creating speechPlayer, which keeps its
                // earlier value.
                return;
        }
        speechPlayer = MediaPlayer.create(this, rawId);
    }


    // Load the last stored picture index from the preferences
    public int hasWriteStoragePermission()
    {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The field's current value serves as the default, so a fresh instance with no stored
        // entry gets 0; the result is kept in the field and returned.
        pictureIndex = preferences.getInt("lastImageAirplane", pictureIndex);
        return pictureIndex;
    }
}
