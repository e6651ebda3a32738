/*
 * Shows one of three razor pictures with matching sound on each opening of the screen, moving to
 * the next picture on each fresh launch. onCreate first loads the spoken-name clip for the user's
 * voice choice. It then takes the picture index from the saved instance state when the activity is
 * recreated, or from default shared preferences on a fresh start. It fills the inherited
 * presentation, sound and ringtone fields for that index. Each case stores the following index, so
 * fresh launches go 0, 1, 2, 0. The pictureIndex field is read or written by the restore, save and
 * voice methods.
 */
package tornera.polysounds.home;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;

public class Razor extends AnimalActivity {

    /**
     * Index of the picture on screen, handled as 0 to 2 by the switch in onCreate; it starts at 0,
     * which is also the fallback when nothing is stored yet.
     */
    int pictureIndex;

    // Store the picture to show next time
    public void saveLastPicture(String rt, int lp) {

        // Writes lp under the fixed razor key in the default preferences, where
        // hasWriteStoragePermission reads it back on the next fresh start.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("lastImageRazor", lp);
        // commit writes synchronously, so the value is already stored when onCreate returns.
        editor.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the picture index is chosen in the lines below; it loads the stored index
        // itself so it can pick the voice clip.
        initShakeListener();
        // Assigned before the switch, so it is already set when setupChoices runs in each case.
        arrayResId = tornera.polysounds.R.array.array_home;

        // Restore last picture shown
        if (savedInstanceState == null) {
            // A null bundle means a fresh start, so the index saved by the previous launch is
            // read, which moves the picture on by one.
            hasWriteStoragePermission();
        } else {
            // Retrieve data during runtime
            pictureIndex = savedInstanceState.getInt("restoreLastPicture");
        }

        // An index outside 0 to 2 matches no case, so no picture, sound or choices are set up.
        // Example: a stored 1 shows razor_2 and stores 2, so the next fresh start shows razor_3.
        switch (pictureIndex) {
            case 0:
                imageResId = tornera.polysounds.R.drawable.razor_1;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.razor_1);
                ringtoneFileName = "razor_1.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/razor_1";
                artistName = "Razor 1";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.razor_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Stores the next index rather than the current one; the bundle keeps the current
                // one, so recreation such as a rotation shows the same picture while a new launch
                // moves on.
                saveLastPicture("lastImageCat", 1);
                break;
            case 1:
                imageResId = tornera.polysounds.R.drawable.razor_2;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.razor_2);
                ringtoneFileName = "razor_2.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/razor_2";
                artistName = "Razor 2";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.razor_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                saveLastPicture("lastImageCat", 2);
                break;
            case 2:
                imageResId = tornera.polysounds.R.drawable.razor_3;
                setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
                soundPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.razor_3);
                ringtoneFileName = "razor_3.mp3";
                ringtoneUri = "android.resource://tornera.polysounds/raw/razor_3";
                artistName = "Razor 3";
                correctAnswer = getResources().getString(tornera.polysounds.R.string.razor_1);
                showSpeechText(correctAnswer);
                playSoundDelayed(800L);
                setupChoices();
                // Wraps back to 0 so the third picture is followed by the first.
                saveLastPicture("lastImageCat", 0);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the current index goes into the bundle, and onCreate reads it back under the same
        // key when the activity is recreated.
        super.onSaveInstanceState(outState);
        // Persist data during runtime
        outState.putInt("restoreLastPicture", pictureIndex);
    }

    // Inject voice by user preference
    public void initShakeListener() {
        // Falls back to Male when no voice is stored; a value that matches none of the four cases
        // leaves speechPlayer unchanged.
        String voicePreference = preferences.getString("Voice Preference", "Male");
        // Loads pictureIndex from preferences first, so the comparison with 3 below uses the
        // stored index rather than the field's start value.
        hasWriteStoragePermission();
        switch (voicePreference) {
            case "Male":
                // Index 3 selects the shaving machine clip for this voice; any other index selects
                // the razor clip.
                if (pictureIndex == 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.shaving_mach_m);
                } else if (pictureIndex != 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.razor_m);
                } else {
                    return;
                }
                break;
            case "Female":
                if (pictureIndex == 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.shaving_mach_f);
                } else if (pictureIndex != 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.razor_f);
                } else {
                    return;
                }
                break;
            case "Child Male":
                if (pictureIndex == 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.shaving_mach_cm);
                } else if (pictureIndex != 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.razor_cm);
                } else {
                    return;
                }
                break;
            case "Child Female":
                if (pictureIndex == 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.shaving_mach_cf);
                } else if (pictureIndex != 3) {
                    speechPlayer = MediaPlayer.create(this, tornera.polysounds.R.raw.razor_cf);
                } else {
                    return;
                }
                break;
        }
    }

    // Retrieve last picture
    public int hasWriteStoragePermission() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The assignment updates the field and returns it; the current pictureIndex serves as
        // default, so a missing key leaves the field as it was.
        return pictureIndex = sharedPref.getInt("lastImageRazor", pictureIndex);
    }
}
