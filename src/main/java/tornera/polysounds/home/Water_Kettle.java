/*
 * Shows one of three water kettle pictures with its sound and rotates to the next on every fresh
 * start, wrapping from the third back to the first. After recreation the index comes from the
 * saved Bundle; otherwise hasWriteStoragePermission reads it from default SharedPreferences.
 * onCreate sets the inherited presentation fields for that index and then stores the following
 * index through saveLastImage. onSaveInstanceState saves the shown index so a recreated screen
 * keeps its picture.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Water_Kettle extends AnimalActivity {

    /**
     * Index of the visible picture, 0 to 2 when valid; it starts at 0 and supplies the default for
     * the stored-value lookup.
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
        // The key is fixed and differs from the "lastImageCat" string that onCreate passes as
        // item, which is never read; hasWriteStoragePermission reads this same key.
        editor.putInt("lastImageKettle", lastImage);
        // commit writes synchronously, so the value is stored before returning.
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
            // Example: a first start reads the default 0, shows water_kettle_1 and saves 1; a
            // stored 2 shows water_kettle_3 and saves 0.
            lastPicture = hasWriteStoragePermission();
        }
        else
        {
            // The restored index is the one that was visible, so rotation keeps the picture and
            // the same next index is saved again.
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        /**
         * Zeigt das Bild zur aktuellen Nummer und bestimmt die Nummer des nächsten Bildes
         */
        int nextPicture;
        // All three cases fill the same inherited fields before setupChoices and share the answer
        // string water_kettle_1.
        switch (lastPicture)
        {
            case 0:
                imageResId = R.drawable.water_kettle_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.water_kettle_1);
                ringtoneFileName = "water_kettle_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/water_kettle_1";
                artistName = "Water Kettle  1";
                correctAnswer = getResources().getString(R.string.water_kettle_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 1;
                break;
            case 1:
                imageResId = R.drawable.water_kettle_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.water_kettle_2);
                ringtoneFileName = "water_kettle_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/water_kettle_2";
                artistName = "Water Kettle 2";
                correctAnswer = getResources().getString(R.string.water_kettle_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 2;
                break;
            case 2:
                imageResId = R.drawable.water_kettle_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.water_kettle_3);
                ringtoneFileName = "water_kettle_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/water_kettle_3";
                artistName = "Water Kettle 3";
                correctAnswer = getResources().getString(R.string.water_kettle_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 0;
                break;
            default:
                // Values outside 0 to 2 return here before the save, so nothing is shown by this
                // method, the stored value stays unchanged, and later fresh starts return here
                // again.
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
        // Puts the on-screen index into the Bundle; the next index is already in
        // SharedPreferences.
        outState.putInt("restoreLastPicture", lastPicture);
    }
    //endregion

    //region VOICE
    public void initShakeListener() {
        // "Male" is used when the preference is absent; an unmatched value keeps the existing
        // speechPlayer.
        switch (preferences.getString("Voice Preference", "Male"))
        {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.water_kettle_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.water_kettle_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.water_kettle_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.water_kettle_cf);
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
        // The current field value is the fallback, 0 on a first create, and the field takes the
        // result as well as the caller.
        lastPicture = sharedPref.getInt("lastImageKettle", lastPicture);
        return lastPicture;
    }

}

//endregion
