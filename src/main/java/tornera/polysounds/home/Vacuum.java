/*
 * Shows one of three vacuum cleaner pictures with a sound and moves to the next one each time the
 * screen starts fresh, wrapping after the third. When the activity is recreated the index comes
 * from the Bundle; otherwise hasWriteStoragePermission reads it from default SharedPreferences.
 * onCreate sets the inherited presentation fields for that index and passes the following index to
 * saveLastImage. onSaveInstanceState stores the index that is on screen, so rotation does not skip
 * a picture.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Vacuum extends AnimalActivity {

    /**
     * Index of the current picture, 0 to 2 for a valid value; it begins at 0 and serves as the
     * default when no preference exists.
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
        // The key does not depend on the item argument, so the "lastImageCat" passed by onCreate
        // still ends up under this key, the same one hasWriteStoragePermission reads.
        editor.putInt("lastImageVacuum", lastImage);
        // commit writes synchronously before returning.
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
            // Example: no stored key yields 0, vacuum_cleaner_1 is shown and 1 is saved; stored 2
            // shows the third picture and saves 0, closing the cycle.
            lastPicture = hasWriteStoragePermission();
        }
        else
        {
            // Recreation restores the displayed index, so the same picture returns and the same
            // next index is written again.
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        /**
         * Zeigt das Bild zur aktuellen Nummer und bestimmt die Nummer des nächsten Bildes
         */
        int nextPicture;
        // The three cases set the same inherited fields in one order and finish with setupChoices;
        // all of them take the answer string vacuum_cleaner_1.
        switch (lastPicture)
        {
            case 0:
                imageResId = R.drawable.vacuum_cleaner_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.vacuum_cleaner_1);
                ringtoneFileName = "vacuum_cleaner_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/vacuum_cleaner_1";
                artistName = "Vacuum Cleaner 1";
                correctAnswer = getResources().getString(R.string.vacuum_cleaner_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 1;
                break;
            case 1:
                imageResId = R.drawable.vacuum_cleaner_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.vacuum_cleaner_1);
                ringtoneFileName = "vacuum_cleaner_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/vacuum_cleaner_1";
                artistName = "Vacuum Cleaner 2";
                correctAnswer = getResources().getString(R.string.vacuum_cleaner_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 2;
                break;
            case 2:
                imageResId = R.drawable.vacuum_cleaner_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.vacuum_cleaner_3);
                ringtoneFileName = "vacuum_cleaner_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/vacuum_cleaner_3";
                artistName = "Vacuum Cleaner 3";
                correctAnswer = getResources().getString(R.string.vacuum_cleaner_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 0;
                break;
            default:
                // Any index other than 0, 1 or 2 leaves onCreate here with nothing shown or saved,
                // so the stored value never changes and each later fresh start comes back to this
                // branch.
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
        // The on-screen index goes into the Bundle, while the next index already sits in
        // SharedPreferences.
        outState.putInt("restoreLastPicture", lastPicture);
    }
    //endregion

    //region VOICE
    public void initShakeListener() {
        // A missing preference counts as "Male"; a value outside the four cases keeps the previous
        // speechPlayer.
        switch (preferences.getString("Voice Preference", "Male"))
        {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.vacuum_cleaner_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.vacuum_cleaner_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.vacuum_cleaner_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.vacuum_cleaner_cf);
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
        // The current field value is the fallback, 0 on a first create, and the field is updated
        // as well as returned.
        lastPicture = sharedPref.getInt("lastImageVacuum", lastPicture);
        return lastPicture;
    }

}

//endregion
