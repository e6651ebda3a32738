/*
 * Shows one of three toilet pictures with its sound and steps through them in the cycle 0, 1, 2, 0
 * across fresh starts. onCreate takes the index from the saved Bundle when the screen is
 * recreated, or otherwise from default SharedPreferences through hasWriteStoragePermission. It
 * fills the inherited presentation fields for that index and then stores the following index
 * through saveLastImage. onSaveInstanceState keeps the shown index, so a recreated screen repeats
 * its picture instead of advancing.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Toilet extends AnimalActivity {

    /**
     * Index of the picture on screen, 0 to 2 when valid; it doubles as the fallback when no
     * preference is stored, and since int fields start at 0 a first start shows picture 0.
     */
    int lastPicture; // Die Zuletzt angezeigte Picture-Nummer

    //region Shared Preferences
    /**
     * Speichert eine Bildnummer in den Shared Preferences
     * @param item - wird nicht verwendet
     * @param lastImage - Die Bildnummer, die gespeichert werden soll
     */
    public void saveLastImage(String item, int lastImage)
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        // The key is fixed, so the "lastImageCat" argument from onCreate has no effect;
        // hasWriteStoragePermission must read this same key.
        editor.putInt("lastImageToilet", lastImage);
        // commit writes synchronously, so the next index is stored before onCreate returns.
        editor.commit();
    }
    //endregion

    //region ONCREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Lädt die Sprachausgabe passend zur gewählten Stimme
         */
        initShakeListener();

        /**
         * Array des aktuellen Raumes
         */
        arrayResId = R.array.array_home;

        /**
         * Ohne gespeicherten Zustand wird die Bildnummer aus den Shared Preferences gelesen, sonst aus dem Bundle
         */
        if (savedInstanceState == null)
        {
            // Example: with nothing stored the read gives 0, toilet_1 is shown and 1 is saved; the
            // next fresh start reads 1, and after index 2 the saved value wraps to 0.
            lastPicture = hasWriteStoragePermission();
        }
        else
        {
            // Holds the index that was on screen, so rotation shows the same picture and saves the
            // same next index again.
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        /**
         * Zeigt das Bild zur aktuellen Nummer und bestimmt die Nummer des nächsten Bildes
         */
        int nextPicture;
        // Each case fills the same inherited fields in the same order and ends in setupChoices;
        // all three use the answer string toilet_1.
        switch (lastPicture)
        {
            case 0:
                imageResId = R.drawable.toilet_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.toilet_1);
                ringtoneFileName = "toilet_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/toilet_1";
                artistName = "Toilet 1";
                correctAnswer = getResources().getString(R.string.toilet_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 1;
                break;
            case 1:
                imageResId = R.drawable.toilet_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.toilet_2);
                ringtoneFileName = "toilet_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/toilet_2";
                artistName = "Toilet 2";
                correctAnswer = getResources().getString(R.string.toilet_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 2;
                break;
            case 2:
                imageResId = R.drawable.toilet_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.toilet_3);
                ringtoneFileName = "toilet_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/toilet_3";
                artistName = "Toilet 3";
                correctAnswer = getResources().getString(R.string.toilet_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 0;
                break;
            default:
                // A stored value outside 0 to 2 ends onCreate here without showing a picture or
                // saving, so the stored value stays unchanged and later fresh starts land here
                // too.
                return;
        }
        /**
         * Speichert die Nummer des nächsten Bildes
         */

        saveLastImage("lastImageCat", nextPicture);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown index, not the next one, under the key onCreate reads back.
        outState.putInt("restoreLastPicture", lastPicture);
    }
    //endregion

    //region VOICE
    public void initShakeListener() {
        // A missing "Voice Preference" counts as "Male"; a value matching none of the four cases
        // leaves speechPlayer unchanged.
        switch (preferences.getString("Voice Preference", "Male"))
        {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.toilet_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.toilet_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.toilet_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.toilet_cf);
                break;
        }
    }

    //endregion

    //region LAST IMAGE
    /**
     * Liest die gespeicherte Bildnummer aus den Shared Preferences.
     *
     * @return die gelesene Bildnummer
     */
    public int hasWriteStoragePermission()
    {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // The field's current value is the default, so with no stored key the result is 0 on a
        // first create; the field is also overwritten, not only returned.
        lastPicture = sharedPref.getInt("lastImageToilet", lastPicture);
        return lastPicture;
    }

}

//endregion
