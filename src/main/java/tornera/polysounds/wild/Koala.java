/*
 * Presents one of three koala pictures with matching sound, speech text and answer choices, and
 * advances to the next picture each time the activity starts fresh. On a fresh start onCreate
 * reads the index from default shared preferences through hasWriteStoragePermission. On recreation
 * it uses the value onSaveInstanceState put in the bundle. The chosen branch sets the inherited
 * image, sound, ringtone and answer fields and then runs the shared base-class setup. It also
 * records the following index under "lastImageKoala" for the next fresh launch.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Koala extends AnimalActivity {
    /**
     * Index 0 to 2 of the koala picture now shown; kept in the bundle across recreation.
     */
    int pictureIndex;

    /**
     * Stores imageId under "lastImageKoala" and commits synchronously; the fileName parameter is
     * not used.
     */
    public void saveLastImage(String fileName, int imageId) {
        SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        ed.putInt("lastImageKoala", imageId);
        ed.commit();
    }

    /**
     * The voice clip is loaded before the picture branch, and arrayResId is assigned before any
     * branch calls setupChoices.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initShakeListener();

        arrayResId = R.array.array_wild_animals;

        // Without a bundle the preferences decide. With one, the same picture returns: rotating on
        // picture 2 keeps 2 even though preferences already hold 0.
        if (savedInstanceState == null) {
            pictureIndex = hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Stored values are only ever 0, 1 or 2; anything else falls through every case and
        // nothing is presented.
        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.koala_1;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage
                );

                soundPlayer = MediaPlayer.create(this, R.raw.koala_1);
                ringtoneFileName = "koala_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/koala_1";
                artistName = "Koala 1";

                correctAnswer = getResources().getString(R.string.koala_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Saves the next index rather than the current one: 0 saves 1, 1 saves 2, 2 saves
                // 0.
                saveLastImage("lastImageCat", 1);
                break;
            case 1:
                imageResId = R.drawable.koala_2;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage
                );

                soundPlayer = MediaPlayer.create(this, R.raw.koala_2);
                ringtoneFileName = "koala_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/koala_2";
                artistName = "Koala 2";

                correctAnswer = getResources().getString(R.string.koala_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;
            case 2:
                imageResId = R.drawable.koala_3;

                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage
                );

                soundPlayer = MediaPlayer.create(this, R.raw.koala_3);
                ringtoneFileName = "koala_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/koala_3";
                artistName = "Koala 3";

                correctAnswer = getResources().getString(R.string.koala_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // After the third picture the cycle restarts at 0.
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key is read in onCreate's restore branch.
        outState.putInt("restoreLastPicture", pictureIndex);
    }

    //Loads the speech clip matching the voice preference
    public void initShakeListener() {
        // A missing key falls back to "Male"; an unknown value assigns no speech clip.
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.koala_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.koala_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.koala_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.koala_cf);
                break;
        }
    }

    //Restores the last shown picture index from the preferences
    public int hasWriteStoragePermission() {

        // Declared locally, it shadows the inherited preferences field.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        {
            // Falls back to the field's current value, 0 on a fresh instance, so the first launch
            // shows picture 0.
            pictureIndex = preferences.getInt("lastImageKoala", pictureIndex);
        }
        return pictureIndex;
    }
}
