/*
 * Shows one of three space-rocket pictures with its sound and a spoken name, moving to the next
 * picture on each fresh launch. onCreate takes imageIndex from the saved-instance Bundle after
 * recreation, or otherwise from the default SharedPreferences. It fills the inherited presentation
 * fields for that picture and then stores the following index for the next launch.
 * onSaveInstanceState keeps the index in the Bundle, so a recreated screen repeats its picture
 * instead of advancing.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Rocket extends AnimalActivity {
    /**
     * Index of the picture on screen, 0 to 2; it starts at 0, which is also the fallback when
     * nothing is stored.
     */
    int imageIndex;

    /**
     * Persists the index for the next fresh launch under the fixed key "lastImageSpace", the key
     * hasWriteStoragePermission reads back.
     */
    public void saveLastImage(String lastImageCategory, int currentImage) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("lastImageSpace", currentImage);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before imageIndex is resolved, which is harmless here because the rocket clip
        // depends only on the voice setting.
        initShakeListener();

        arrayResId = R.array.array_vehicles;

        // A null Bundle means a fresh start, so the stored index is used; after recreation the
        // Bundle value wins, so rotating the screen keeps the same picture.
        if (savedInstanceState == null) {

            imageIndex = hasWriteStoragePermission();

        } else {
             imageIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        int nextImage;
        // Example: a stored 2 selects the space_rocket_3 assets and saves 0, so launches cycle 0,
        // 1, 2, 0.
        switch (imageIndex) {
            case 0:
                imageResId = R.drawable.space_rocket_1;

                setupPresentation(Rocket.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Rocket.this, R.raw.space_rocket_1);

                ringtoneFileName = "space_rocket_1.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/space_rocket_1";

                artistName = "Space Rocket 1";

                correctAnswer = getResources().getString(R.string.space_rocket_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 1;

                break;

            case 1:
                imageResId = R.drawable.space_rocket_2;

                setupPresentation(Rocket.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Rocket.this, R.raw.space_rocket_2);

                ringtoneFileName = "space_rocket_2.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/space_rocket_2";

                artistName = "Space Rocket 2";

                correctAnswer = getResources().getString(R.string.space_rocket_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 2;

                break;

                case 2:

                    imageResId = R.drawable.space_rocket_3;

                    setupPresentation(Rocket.this, fab, imageResId, motionView, frameImage, animalImage);

                    soundPlayer = MediaPlayer.create(Rocket.this, R.raw.space_rocket_3);

                    ringtoneFileName = "space_rocket_3.mp3";

                            ringtoneUri = "android.resource://"
                                    + "tornera.polysounds/raw/space_rocket_3";

                    artistName = "Space Rocket 3";

                    correctAnswer = getResources().getString(R.string.space_rocket_1);

                    showSpeechText(correctAnswer);

                    playSoundDelayed(800);

                    setupChoices();

                    nextImage = 0;

                    break;

            default:
                // An index outside 0 to 2 assigns nothing and returns before saveLastImage, so the
                // stored value stays as it was.
                return;
        }

        saveLastImage("lastImageCat", nextImage);
    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);


        // Stores the shown index, not its successor, so onCreate redraws the picture already on
        // screen.
        saveInstanceState.putInt("restoreLastPicture", imageIndex);

    }


    public void initShakeListener() {

        // Defaults to "Male" when unset; any value other than the four cases below leaves
        // speechPlayer unassigned here.
        String speechMode = preferences.getString("Voice Preference", "Male");

        switch (speechMode) {
            case "Male":
                speechPlayer = MediaPlayer.create(Rocket.this, R.raw.space_rocket_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(Rocket.this, R.raw.space_rocket_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(Rocket.this, R.raw.space_rocket_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(Rocket.this, R.raw.space_rocket_cf);
                break;
        }

    }

    // Loads the last stored image index into imageIndex and returns it.
    public int hasWriteStoragePermission() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The fallback is the field's current value, 0 on a new instance, so the first launch
        // shows the first picture.
        imageIndex = sharedPrefs.getInt("lastImageSpace", imageIndex);
        return imageIndex;
    }

}
