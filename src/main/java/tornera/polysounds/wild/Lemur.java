/*
 * Displays one of three lemur pictures with its sound, speech text and answer choices, and cycles
 * through the three across fresh launches. onCreate first loads a speech clip for the voice
 * preference. It then picks the picture index from the recreation bundle, or from default shared
 * preferences when there is none, and fills the inherited image, sound, ringtone and answer fields
 * for that index. After the base-class presentation and choice setup, it stores the next index so
 * a later fresh start moves on by one.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Lemur extends AnimalActivity {
    /**
     * Shown picture, 0 to 2; written to the bundle so recreation shows the same image.
     */
    int pictureIndex;

    /**
     * fileName is not read. The key written is "lastImageLemur", and hasWriteStoragePermission
     * reads that same key, so both must change together.
     */
    public void saveLastImage(String fileName, int imageId) {
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        ed.putInt("lastImageLemur", imageId);
        ed.commit();
    }

    /**
     * Runs initShakeListener after super.onCreate, since it reads the inherited preferences field,
     * which must be non-null by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initShakeListener();

        arrayResId = R.array.array_wild_animals;

        // Fresh start takes the stored index. Recreation takes the bundle's: after rotating on
        // picture 0 it stays 0, while preferences already say 1.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // An index outside 0 to 2 matches no case, leaving the image, sound and answer fields at
        // their previous values.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.lemur_1;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage
                );

                soundPlayer = MediaPlayer.create(this, R.raw.lemur_1);
                ringtoneFileName = "lemur_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/lemur_1";
                artistName = "Lemur 1";

                correctAnswer = getResources().getString(R.string.lemur_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Stores the following index: 0 leads to 1, 1 to 2, 2 back to 0.
                saveLastImage("lastImageCat", 1);
                break;
            case 1:
                imageResId = R.drawable.lemur_2;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage
                );

                soundPlayer = MediaPlayer.create(this, R.raw.lemur_2);
                ringtoneFileName = "lemur_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/lemur_2";
                artistName = "Lemur 2";

                correctAnswer = getResources().getString(R.string.lemur_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;
            case 2:
                imageResId = R.drawable.lemur_3;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage
                );

                soundPlayer = MediaPlayer.create(this, R.raw.lemur_3);
                ringtoneFileName = "lemur_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/lemur_3";
                artistName = "Lemur 3";

                correctAnswer = getResources().getString(R.string.lemur_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // 0 here wraps the rotation after the last picture.
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by the else branch in onCreate.
        outState.putInt("restoreLastPicture", pictureIndex);
    }

    //Loads the speech clip matching the voice preference
    public void initShakeListener() {

        // Defaults to "Male" if unset; a value outside the four cases leaves speechPlayer as it
        // was.
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.lemur_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.lemur_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.lemur_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.lemur_cf);
                break;
        }
    }

    //Restores the last shown picture index from the preferences
    public int hasWriteStoragePermission() {

        // Local variable hiding the inherited preferences field.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        {
            // Uses the current pictureIndex as the default, 0 for a new instance, so with nothing
            // stored the first picture is shown.
            pictureIndex = preferences.getInt("lastImageLemur", pictureIndex);
        }
        return pictureIndex;
    }
}
