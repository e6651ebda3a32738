/*
 * Runs the maracas screen, showing one of three pictures with its sound and speech text and moving
 * to the next picture each time the activity starts fresh. The picture index comes from the
 * saved-state bundle when one exists, and otherwise from default shared preferences. onCreate then
 * fills the AnimalActivity fields for that picture and saves the index that should follow. The
 * class also overrides setLocale to change the default locale and the resource configuration.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Locale;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Maracas extends AnimalActivity {

    /**
     * Index of the picture being shown; only 0, 1 and 2 lead to any setup in onCreate.
     */
    int pictureIndex;


    /**
     * Saves the picture index into the preferences; the key argument is ignored
     */
    public void savePicture(String key, int value) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("lastImageMaracas", value);
        // commit blocks until the value is written; its result is not checked.
        editor.commit();
    }

    /**
     * Replaces the JVM default locale and updates the base context's resources with a new
     * Configuration whose only set field is the locale, so strings looked up afterwards come from
     * that language.
     */
    @Override
    public void setLocale(String lang) {
        languageCode = lang;
        Locale myLocale = new Locale(languageCode);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the index is restored, while pictureIndex is still 0; the clip it picks
        // does not depend on the index.
        initShakeListener();

        arrayResId = R.array.array_farm_instruments;

        // A fresh start reads the stored next index; recreation reuses the index that was showing
        // when the bundle was saved.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // Each case sets this to the following picture: 0 gives 1, 1 gives 2, and 2 wraps back to
        // 0.
        int index = 0;

        switch (pictureIndex) {
            case 0:
                imageResId = R.drawable.maracas_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.maracas_1);

                ringtoneFileName = "maracas_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/maracas_1";
                artistName = "Maracas 1";

                // The same answer string is used for all three pictures.
                correctAnswer = getResources().getString(R.string.maracas_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 1;

                break;

            case 1:
                imageResId = R.drawable.maracas_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.maracas_2);

                ringtoneFileName = "maracas_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/maracas_2";
                artistName = "Maracas 2";

                correctAnswer = getResources().getString(R.string.maracas_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();
                index = 2;

                break;

            case 2:
                imageResId = R.drawable.maracas_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, R.raw.maracas_3);

                ringtoneFileName = "maracas_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/maracas_3";
                artistName = "Maracas 3";

                correctAnswer = getResources().getString(R.string.maracas_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);

                setupChoices();

                index = 0;

                break;

            // A stored value outside 0 to 2 ends onCreate with no picture, sound or save, and
            // because nothing overwrites it, every later fresh launch does the same.
            default:
                return;
        }

        // Stores the next index for the following fresh launch, while pictureIndex keeps the
        // current one for onSaveInstanceState.
        savePicture("lastImageCat", index);
    }

    /**
     * The bundle carries the current index, so a recreated activity shows the same picture and
     * saves the same next index again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("restoreLastPicture", pictureIndex);
    }


    /**
     * The voice string defaults to "Male"; a value outside the four cases assigns no clip.
     */
    public void initShakeListener() {
        switch (preferences.getString("Voice Preference", "Male")) {
            case "Child Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_cm);
                }
                break;
            case "Child Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_cm);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_cm);
                }
                break;
            case "Male":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_m);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_m);
                }
                break;
            case "Female":
                if (pictureIndex == 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_f);
                } else if (pictureIndex != 1) {
                    speechPlayer = MediaPlayer.create(this, R.raw.maracas_f);
                }
                break;
        }
    }

    public int hasWriteStoragePermission() {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing entry keeps pictureIndex as it is, which is 0 on a new instance.
        pictureIndex = preferences.getInt("lastImageMaracas", pictureIndex);
        return pictureIndex;
    }
}
