/*
 * Shows one of three bear pictures, with a matching sound, ringtone details and answer string, on
 * the screen that the base activity sets up. An index kept per animal in the default shared
 * preferences picks the picture. Each fresh launch stores the next index, so launches cycle 0, 1,
 * 2, 0. A recreated activity takes the index from its saved state instead and shows the same
 * picture again. The voice preference separately picks the clip for the speech player.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Bear extends AnimalActivity {

    /**
     * Index, 0 to 2, of the picture on screen. onSaveInstanceState stores this value, while the
     * preference already holds the next one.
     */
    int lastImageShown;

    /**
     * Reads the index stored under "lastImageBear", falling back to the field's current value (0
     * on a first launch), copies it into lastImageShown and returns it. onCreate ignores the
     * return value and uses the field.
     */
    public int hasWriteStoragePermission() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        int lastImage = prefs.getInt("lastImageBear", lastImageShown);
        lastImageShown = lastImage;
        return lastImage;
    }

    // Stores the index of the picture to show next time; the key argument is not used.
    public void saveLastPicture(String fileName, int lastImage) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("lastImageBear", lastImage);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads the speech clip before the index is read below; the clip it picks depends only on
        // the voice preference.
        initShakeListener();

        arrayResId = R.array.array_wild_animals;

        // A null bundle means a fresh start, so the index comes from preferences. Otherwise the
        // value saved by onSaveInstanceState is used, or 0 if that key is absent.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();

        }else{
            lastImageShown = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case fills in the picture, sound, ringtone name and URI, artist label and answer.
        // It then shows the answer, plays the sound with a delay of 800, builds the choices and
        // stores the next index. An index outside 0 to 2 matches no case and sets up nothing.
        switch (lastImageShown) {
            case 0:
                imageResId = R.drawable.bear_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.bear_1);

                ringtoneFileName = "bear_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/bear_1";
                artistName = "Bear 1";
                correctAnswer = getResources().getString(R.string.bear_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                // Saves the following index: 0 saves 1, 1 saves 2 and 2 saves 0. For example, a
                // stored 2 shows bear_3 and saves 0, so the next fresh launch shows bear_1.
                saveLastPicture("lastImageCat", 1);
                break;

            case 1:
                imageResId = R.drawable.bear_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.bear_1);

                ringtoneFileName = "bear_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/bear_1";
                artistName = "Bear 2";
                correctAnswer = getResources().getString(R.string.bear_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;

            case 2:
                imageResId = R.drawable.bear_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.bear_3);

                ringtoneFileName = "bear_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/bear_3";
                artistName = "Bear 3";
                correctAnswer = getResources().getString(R.string.bear_1);

                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                saveLastPicture("lastImageCat", 0);
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the on-screen index rather than the advanced one, so recreation shows this
        // picture again.
        outState.putInt("restoreLastPicture", lastImageShown);
    }

    public void initShakeListener() {
        // Reads "Voice Preference" from the inherited preferences, defaulting to "Male". A value
        // that matches none of the four cases leaves speechPlayer as it was.
        String userVoice = preferences.getString("Voice Preference", "Male");
        switch (userVoice) {
            case "Male":
                // Both branches load the same clip, so lastImageShown does not change the result.
                if (lastImageShown == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.bear_m);
                    break;
                }else if(lastImageShown != 1){
                    speechPlayer = MediaPlayer.create( this, R.raw.bear_m );
                }
                break;
            case "Female":
                if (lastImageShown == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.bear_f);
                    break;
                }else if(lastImageShown != 1){
                    speechPlayer = MediaPlayer.create( this, R.raw.bear_f );
                }
                break;

            case "Child Male":
                if (lastImageShown == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.bear_cm);
                    break;
                }else if(lastImageShown != 1){
                    speechPlayer = MediaPlayer.create( this, R.raw.bear_cm );
                }
                break;
            case "Child Female":
                if (lastImageShown == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.bear_cf);
                    break;
                }else if(lastImageShown != 1){
                    speechPlayer = MediaPlayer.create( this, R.raw.bear_cf );
                }
                break;
        }
    }
}
