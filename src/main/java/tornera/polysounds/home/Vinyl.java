/*
 * Presents one of three record player pictures and sounds, advancing one step per fresh start and
 * returning to the first after the third. onCreate reads the index from the saved Bundle after
 * recreation, or from default SharedPreferences via hasWriteStoragePermission on a new start. It
 * then fills the inherited image, sound, ringtone and answer fields for that index and saves the
 * next index with saveLastImage. onSaveInstanceState records the index currently shown so the
 * picture survives recreation.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Vinyl extends AnimalActivity {

    /**
     * Displayed picture index, valid from 0 to 2; it starts at 0 and is the default for the
     * preference lookup.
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
        // Always writes this key; the item parameter is unused, so passing "lastImageCat" does not
        // redirect the value away from what hasWriteStoragePermission reads.
        editor.putInt("lastImageVinyl", lastImage);
        // commit writes synchronously, so the next index is persisted before onCreate ends.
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
            // Example: with no stored value the read returns 0, vinyl_record_player_1 is shown and
            // 1 saved; a stored 1 shows the second picture and saves 2.
            lastPicture = hasWriteStoragePermission();
        }
        else
        {
            // The Bundle carries the index that was visible, so rotation redisplays it and stores
            // the same next index once more.
            lastPicture = savedInstanceState.getInt("restoreLastPicture");
        }

        /**
         * Zeigt das Bild zur aktuellen Nummer und bestimmt die Nummer des nächsten Bildes
         */
        int nextPicture;
        // Each case assigns the same inherited fields in a fixed order and ends with setupChoices;
        // the answer string is vinyl_player_1 in all three.
        switch (lastPicture)
        {
            case 0:
                imageResId = R.drawable.vinyl_record_player_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.vinyl_record_player_1);
                ringtoneFileName = "vinyl_record_player_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/vinyl_record_player_1";
                artistName = "Vinyl Player 1";
                correctAnswer = getResources().getString(R.string.vinyl_player_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 1;
                break;
            case 1:
                imageResId = R.drawable.vinyl_record_player_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.vinyl_record_player_2);
                ringtoneFileName = "vinyl_record_player_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/vinyl_record_player_2";
                artistName = "Vinyl Player 2";
                correctAnswer = getResources().getString(R.string.vinyl_player_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 2;
                break;
            case 2:
                imageResId = R.drawable.vinyl_record_player_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, R.raw.vinyl_record_player_3);
                ringtoneFileName = "vinyl_record_player_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/vinyl_record_player_3";
                artistName = "Vinyl Player 3";
                correctAnswer = getResources().getString(R.string.vinyl_player_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);
                setupChoices();
                nextPicture = 0;
                break;
            default:
                // An index outside 0 to 2 makes onCreate return before the save, so the stored
                // value stays unchanged and the same early return repeats on later fresh starts.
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
        // Keeps the shown index for recreation; the preferences already hold the following one.
        outState.putInt("restoreLastPicture", lastPicture);
    }
    //endregion

    //region VOICE
    public void initShakeListener() {
        // A missing preference falls back to "Male"; a value none of the four cases match leaves
        // speechPlayer untouched.
        switch (preferences.getString("Voice Preference", "Male"))
        {
            case "Male":
                speechPlayer = MediaPlayer.create(this, R.raw.vinyl_player_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(this, R.raw.vinyl_player_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(this, R.raw.vinyl_player_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(this, R.raw.vinyl_player_cf);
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
        // Uses the current field as the default, 0 on a first create, and writes the result back
        // into the field before returning it.
        lastPicture = sharedPref.getInt("lastImageVinyl", lastPicture);
        return lastPicture;
    }

}

//endregion
