/*
 * Shows one of three train pictures with its sound and a spoken name, advancing on each fresh
 * launch. onCreate loads the speech clip for the chosen voice, then resolves imageIndex from the
 * saved-instance Bundle or from the default SharedPreferences. It fills the inherited fields for
 * that picture and persists the following index. onSaveInstanceState keeps the index so a
 * recreated activity redraws the same picture.
 */
package tornera.polysounds.vehicles;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Train extends AnimalActivity {
    /**
     * Index of the shown picture, 0 to 2, and 0 before onCreate resolves it.
     */
    int imageIndex;

    /**
     * Stores the index for the next fresh launch under the fixed key "lastImageTrain", the key
     * read by hasWriteStoragePermission.
     */
    public void saveLastImage(String lastImageCategory, int currentImage) {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("lastImageTrain", currentImage);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Can run before the index is known, because the train clip depends only on the voice
        // setting.
        initShakeListener();

        arrayResId = R.array.array_vehicles;

        // A fresh launch reads the persisted index; a recreated one takes the Bundle value, so
        // rotation shows the same picture and saves the same successor again.
        if (savedInstanceState == null) {

            imageIndex = hasWriteStoragePermission();

        } else {
            imageIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        int nextImage;
        // Example: a stored 0 shows the train_1 assets and saves 1; after index 2 the saved value
        // wraps to 0.
        switch (imageIndex){
            case 0:
                imageResId = R.drawable.train_1;

                setupPresentation(Train.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Train.this, R.raw.train_1);

                ringtoneFileName = "train_1.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/train_1";

                artistName = "Train 1";

                correctAnswer = getResources().getString(R.string.train_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 1;

                break;

            case 1:
                imageResId = R.drawable.train_2;

                setupPresentation(Train.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Train.this, R.raw.train_2);

                ringtoneFileName = "train_2.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/train_2";

                artistName = "Train 2";

                correctAnswer = getResources().getString(R.string.train_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 2;

                break;

            case 2:

                imageResId = R.drawable.train_3;

                setupPresentation(Train.this, fab, imageResId, motionView, frameImage, animalImage);

                soundPlayer = MediaPlayer.create(Train.this, R.raw.train_3);

                ringtoneFileName = "train_3.mp3";

                        ringtoneUri = "android.resource://"
                                + "tornera.polysounds/raw/train_3";

                artistName = "Train 3";

                correctAnswer = getResources().getString(R.string.train_1);

                showSpeechText(correctAnswer);

                playSoundDelayed(800);

                setupChoices();

                nextImage = 0;

                break;

            default:
                // An out-of-range index returns before saveLastImage, so nothing is shown and the
                // stored value is kept.
                return;
        }

        saveLastImage("lastImageCat", nextImage);
    }

    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        super.onSaveInstanceState(saveInstanceState);


        // Keeps the current index rather than nextImage, so the restore path repeats this picture.
        saveInstanceState.putInt("restoreLastPicture", imageIndex);

    }

    public void initShakeListener() {

        // Missing setting gives "Male"; a value other than the four handled below assigns no
        // speechPlayer here.
        String speechMode = preferences.getString("Voice Preference", "Male");

        switch (speechMode) {
            case "Male":
                speechPlayer = MediaPlayer.create(Train.this, R.raw.train_m);
                break;
            case "Female":
                speechPlayer = MediaPlayer.create(Train.this, R.raw.train_f);
                break;
            case "Child Male":
                speechPlayer = MediaPlayer.create(Train.this, R.raw.train_cm);
                break;
            case "Child Female":
                speechPlayer = MediaPlayer.create(Train.this, R.raw.train_cf);
                break;
        }

    }

    // Loads the last stored image index into imageIndex and returns it.
    public int hasWriteStoragePermission() {

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


        // The fallback is the field's current value, 0 on a new instance, so the first launch
        // shows train_1.
        imageIndex = sharedPrefs.getInt("lastImageTrain", imageIndex);
        return imageIndex;
    }


}
