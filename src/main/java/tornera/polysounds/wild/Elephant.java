/*
 * Presents one of three elephant pictures with its sound, stepping to the next picture on every
 * fresh start and holding the current one across recreation. onCreate reads the index from the
 * saved Bundle when there is one, otherwise from the preference lastImageElephant. It then sets up
 * the inherited picture, sound, ringtone and answer fields for that index and saves the index that
 * should follow. onSaveInstanceState records the index in the Bundle, and initShakeListener
 * selects the speech clip by the voice setting.
 */
package tornera.polysounds.wild;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

public class Elephant extends AnimalActivity {

    /**
     * Which picture is shown, 0 to 2; set in onCreate before the switch.
     */
    int pictureIndex;

    /**
     * Puts i under the fixed key lastImageElephant, the index the next fresh start will use; the
     * String parameter is ignored. commit saves synchronously.
     */
    @Override
    public void saveLastImage(String s, int i) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("lastImageElephant", i);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The clip depends only on the voice preference, so calling this ahead of loading
        // pictureIndex does not change which clip is made.
        initShakeListener();

        arrayResId = tornera.polysounds.R.array.array_wild_animals;

        // With no Bundle the index comes from preferences. With one, the Bundle index is used,
        // since preferences were already advanced past the shown picture.
        if (savedInstanceState == null) {
            hasWriteStoragePermission();
        } else {
            // Bundle.getInt gives 0 if the key is missing.
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // The stored value cycles 0 to 1, 1 to 2 and 2 to 0. Example: if preferences hold 2,
        // elephant_3 is shown and 0 is stored, so the next fresh start shows elephant_1. Any other
        // index matches no case, and no picture or sound is set.
        switch (pictureIndex) {
            case 0:
                imageResId = tornera.polysounds.R.drawable.elephant_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_1);
                ringtoneFileName = "elephant_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/elephant_1";
                artistName = "Elephant 1";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.elephant_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 1);
                break;

            case 1:
                imageResId = tornera.polysounds.R.drawable.elephant_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_2);
                ringtoneFileName = "elephant_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/elephant_2";
                artistName = "Elephant 2";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.elephant_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 2);
                break;

            case 2:
                imageResId = tornera.polysounds.R.drawable.elephant_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_3);
                ringtoneFileName = "elephant_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/elephant_3";
                artistName = "Elephant 3";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.elephant_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800);

                setupChoices();
                saveLastImage("lastImageCat", 0);
                break;
        }
    }

    /**
     * Saves the current index so recreation shows the same elephant instead of the one preferences
     * point to next.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putInt("restoreLastPicture", pictureIndex);
    }

    /**
     * Reads Voice Preference with Male as default; an unlisted value leaves speechPlayer as it
     * was. Each case creates the same clip in both of its branches.
     */
    public void initShakeListener() {
            String voiceType = preferences.getString("Voice Preference", "Male");
            switch (voiceType) {
                case "Male":
                    if (pictureIndex == 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_m);
                    } else if (pictureIndex != 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_m);
                    }
                    break;

                case "Female":
                    if (pictureIndex == 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_f);
                    } else if (pictureIndex != 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_f);
                    }
                    break;

                case "Child Male":
                    if (pictureIndex == 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_cm);
                    } else if (pictureIndex != 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_cm);
                    }
                    break;

                case "Child Female":
                    if (pictureIndex == 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_cf);
                    } else if (pictureIndex != 1) {
                        speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.elephant_cf);
                    }
                    break;
            }
        }

    /**
     * Reads lastImageElephant into pictureIndex, defaulting to the field's current value (0 on a
     * new instance), and returns it; onCreate relies on the field.
     */
    public int hasWriteStoragePermission() {
        pictureIndex = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("lastImageElephant", pictureIndex);
        return pictureIndex;
    }

}
