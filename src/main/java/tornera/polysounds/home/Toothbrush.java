/*
 * Picks one of three toothbrush pictures and sounds and cycles through them on each fresh start of
 * the screen. The index comes from the saved Bundle when the activity is recreated, or from
 * default SharedPreferences read by hasWriteStoragePermission. onCreate then sets the inherited
 * image, sound, ringtone and answer fields for that index and writes the index that follows
 * through saveLastImage. onSaveInstanceState preserves the shown index so recreation keeps the
 * current picture.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Toothbrush extends AnimalActivity {

    /**
     * On-screen picture index, valid from 0 to 2; it is also the fallback for the preference read
     * and starts at 0.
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
        // Only this fixed key is written; the item argument is ignored, so the "lastImageCat"
        // passed in makes no difference.
        editor.putInt("lastImageToothbrush", lastImage);
        // commit is synchronous, so the value is stored before the method returns.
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
            // Example: a first start finds no key and gets 0, shows toothbrush_1 and saves 1; the
            // following start shows toothbrush_2 and saves 2, then toothbrush_3 saves 0.
            lastPicture = hasWriteStoragePermission();
        }
        else
        {
            // After rotation the Bundle gives back the displayed index, so the picture stays and
            // the same next index is saved again.
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        /**
         * Zeigt das Bild zur aktuellen Nummer und bestimmt die Nummer des nächsten Bildes
         */
        int nextPicture;
        // Every case sets the same set of inherited fields before setupChoices, and all three use
        // the answer string toothbrush_1.
        switch (lastPicture)
        {

            case 0:
                imageResId = R.drawable.toothbrush_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.toothbrush_1);
                ringtoneFileName = "toothbrush_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/toothbrush_1";
                artistName = "Toothbrush  1";
                correctAnswer = getResources().getString(R.string.toothbrush_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 1;
                break;
            case 1:
                imageResId = R.drawable.toothbrush_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.toothbrush_2);
                ringtoneFileName = "toothbrush_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/toothbrush_2";
                artistName = "Toothbrush 2";
                correctAnswer = getResources().getString(R.string.toothbrush_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 2;
                break;
            case 2:
                imageResId = R.drawable.toothbrush_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.toothbrush_3);
                ringtoneFileName = "toothbrush_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/toothbrush_3";
                artistName = "Toothbrush 3";
                correctAnswer = getResources().getString(R.string.toothbrush_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 0;
                break;
            default:
                // For any index outside 0 to 2, onCreate returns before saving, so the stored
                // value is left as it is and every later fresh start returns here as well.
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
        // The displayed index is kept here, while SharedPreferences already hold the next one.
        outState.putInt("restoreLastPicture", lastPicture);
    }
    //endregion

    //region VOICE
    public void initShakeListener() {
        // Defaults to "Male" when the preference is missing; any value matching none of the four
        // cases leaves speechPlayer as it was.
        switch (preferences.getString("Voice Preference", "Male"))
        {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.toothbrush_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.toothbrush_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.toothbrush_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.toothbrush_cf);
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
        // Falls back to the current field value, 0 on a first create, and stores the result in the
        // field as well as returning it.
        lastPicture = sharedPref.getInt("lastImageToothbrush", lastPicture);
        return lastPicture;
    }

}

//endregion
