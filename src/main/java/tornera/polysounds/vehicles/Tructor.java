/*
 * Shows one of three tractor pictures with its sound and a spoken name, cycling to the next
 * picture on each fresh launch. onCreate loads the voice clip and resolves imageIndex, from the
 * saved-instance Bundle after recreation or else from the default SharedPreferences. It fills the
 * inherited fields for that picture and stores the following index for next time.
 * onSaveInstanceState keeps the current index so recreation repeats the picture.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Tructor extends AnimalActivity {
    /**
     * Shown picture index, 0 to 2; it holds 0 until onCreate resolves it.
     */
    int imageIndex;

    /**
     * Stores the next launch's index under the fixed key "lastImageTructor", the same key
     * hasWriteStoragePermission reads.
     */
    public void saveLastImage(String lastImageCategory, int currentImage) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("lastImageTructor", currentImage);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the index is resolved, which is fine here because the tractor clip varies
        // only with the voice setting.
        initShakeListener();

        arrayResId = R.array.array_vehicles;

        // Fresh launches use the persisted index; a recreated activity uses the Bundle value, so
        // rotation neither changes the picture nor advances the cycle.
        if (savedInstanceState == null) {

            imageIndex = hasWriteStoragePermission();

        } else {
            imageIndex = savedInstanceState.getInt("restoreLastPicture");
        }


        int nextImage;
        // Example: a stored 2 selects the tractor_3 assets and saves 0; 0 saves 1 and 1 saves 2.
        switch (imageIndex) {
            case 0:

                imageResId = R.drawable.tractor_1;

                setupPresentation(Tructor.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Tructor.this, R.raw.tractor_1);

                ringtoneFileName = "tractor_1.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/tractor_1";

                artistName = "Tructor 1";

                correctAnswer = getResources().getString(R.string.tractor_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 1;

                break;

            case 1:
                imageResId = R.drawable.tractor_2;

                setupPresentation(Tructor.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Tructor.this, R.raw.tractor_2);

                ringtoneFileName = "tractor_2.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/tractor_2";

                artistName = "Tructor 2";

                correctAnswer = getResources().getString(R.string.tractor_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 2;

                break;

            case 2:

                imageResId = R.drawable.tractor_3;

                setupPresentation(Tructor.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Tructor.this, R.raw.tractor_3);

                ringtoneFileName = "tractor_3.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/tractor_3";

                artistName = "Tructor 3";

                correctAnswer = getResources().getString(R.string.tractor_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 0;

                break;

            default:
                // An index outside 0 to 2 sets nothing and returns before saveLastImage, so the
                // stored value remains.
                return;
        }

        saveLastImage("lastImageCat", nextImage);

    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);


        // Records the picture on screen, not nextImage, so the restore branch in onCreate shows it
        // again.
        saveInstanceState.putInt("restoreLastPicture", imageIndex);

    }

    public void initShakeListener() {

        // An unset preference reads as "Male"; strings other than the four cases leave
        // speechPlayer unassigned here.
        String speechMode = preferences.getString("Voice Preference", "Male");

        switch (speechMode) {
            case "Male":
                speechPlayer = MediaPlayer.create(Tructor.this, R.raw.tractor_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(Tructor.this, R.raw.tractor_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(Tructor.this, R.raw.tractor_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(Tructor.this, R.raw.tractor_cf);
                break;
        }

    }

    // Loads the last stored image index into imageIndex and returns it.
    public int hasWriteStoragePermission() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // The fallback is the current field value, 0 for a new instance, so the first launch shows
        // tractor_1.
        imageIndex = sharedPrefs.getInt("lastImageTructor", imageIndex);
        return imageIndex;
    }

}
