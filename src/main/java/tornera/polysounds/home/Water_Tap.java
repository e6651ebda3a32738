/*
 * Displays one of three water tap pictures with its sound and advances through them in the order
 * 0, 1, 2, 0 on successive fresh starts. onCreate gets the index from the Bundle when the activity
 * is recreated, or from default SharedPreferences via hasWriteStoragePermission on a new start. It
 * fills the inherited image, sound, ringtone and answer fields for that index and then saves the
 * following index with saveLastImage. onSaveInstanceState keeps the displayed index so recreation
 * shows the same picture.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Water_Tap extends AnimalActivity {

    /**
     * Current picture index, valid from 0 to 2; it starts at 0 and acts as the default when no
     * index is stored.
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
        // This fixed key is the one hasWriteStoragePermission reads; the item argument,
        // "lastImageCat" from onCreate, plays no part.
        editor.putInt("lastImageTap", lastImage);
        // commit is synchronous, so the next index is written before onCreate finishes.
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
            // Example: nothing stored gives 0, water_tap_1 is shown and 1 saved; the next start
            // shows water_tap_2 and saves 2, and the third start saves 0.
            lastPicture = hasWriteStoragePermission();
        }
        else
        {
            // Recreation brings back the visible index, so the same picture appears and its next
            // index is written again.
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        /**
         * Zeigt das Bild zur aktuellen Nummer und bestimmt die Nummer des nächsten Bildes
         */
        int nextPicture;
        // Every case sets the same inherited fields in the same order and ends with setupChoices;
        // all three use the answer string water_tap_1.
        switch (lastPicture)
        {
            case 0:
                imageResId = R.drawable.water_tap_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.water_tap_1);
                ringtoneFileName = "water_tap_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/water_tap_1";
                artistName = "Water Tap 1";
                correctAnswer = getResources().getString(R.string.water_tap_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 1;
                break;
            case 1:
                imageResId = R.drawable.water_tap_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.water_tap_2);
                ringtoneFileName = "water_tap_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/water_tap_2";
                artistName = "Water Tap 2";
                correctAnswer = getResources().getString(R.string.water_tap_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 2;
                break;
            case 2:
                imageResId = R.drawable.water_tap_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.water_tap_3);
                ringtoneFileName = "water_tap_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/water_tap_3";
                artistName = "Water Tap 3";
                correctAnswer = getResources().getString(R.string.water_tap_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 0;
                break;
            default:
                // A stored index outside 0 to 2 ends onCreate here before the save, so the value
                // is never replaced and each later fresh start returns here too.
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
        // Stores the shown index rather than the next, under the key onCreate restores from.
        outState.putInt("restoreLastPicture", lastPicture);
    }
    //endregion

    //region VOICE
    public void initShakeListener() {
        // Missing preference means "Male"; a value none of the four cases match leaves
        // speechPlayer unchanged.
        switch (preferences.getString("Voice Preference", "Male"))
        {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.water_tap_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.water_tap_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.water_tap_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.water_tap_cf);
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
        // Defaults to the current field, 0 on a first create, and assigns the result to the field
        // before returning it.
        lastPicture = sharedPref.getInt("lastImageTap", lastPicture);
        return lastPicture;
    }

}

//endregion
