/*
 * Displays one of three xylophone pictures with its sound and spoken name, rotating to the next
 * picture each time the screen starts fresh. The index comes from the default shared preferences
 * on a fresh start, or from the saved instance state on re-creation. onCreate then sets the image,
 * sound, ringtone fields and answer text for that index and records the next index for the
 * following launch. The spoken clip depends on the voice setting, and onSaveInstanceState
 * preserves the index.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Xylophone extends AnimalActivity {

	/**
	 * Picture index in 0 to 2. Its initial 0 doubles as the default read when no stored value
	 * exists.
	 */
	int pictureIndex;

	/**
	 * Persists prevImageInd under lastImageXylophone. The synchronous commit() means the value is
	 * saved before onCreate returns.
	 */
	public void saveLastImage(String previewImage, int prevImageInd) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();

		editor.putInt("lastImageXylophone", prevImageInd);
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initShakeListener();
		arrayResId = R.array.array_farm_instruments;

		// A fresh start takes the stored index. Re-creation takes the index saved from the
		// previous instance, so the picture does not advance on rotation.
		if (savedInstanceState == null) {
			hasWriteStoragePermission();
		} else {
			pictureIndex = savedInstanceState.getInt("restoreLastPicture");
		}

		// Each case stores the index of the picture to show on the next launch
		switch (pictureIndex) {
			// For example, stored 2 picks case 2, shows xylophone_3 and stores 0, so the next
			// fresh launch starts over at xylophone_1. Indexes outside 0 to 2 match no case and
			// leave the screen unconfigured.
			case 0:
				imageResId = R.drawable.xylophone_1;
				setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
				soundPlayer = MediaPlayer.create(this, R.raw.xylophone_1);
				ringtoneFileName = "xylophone_1.mp3";
				// This URI names the same raw clip used for soundPlayer and ringtoneFileName, so
				// the ringtone equals the sound played.
				ringtoneUri = "android.resource://tornera.polysounds/raw/xylophone_1";
				artistName = "Xylophone 1";
				correctAnswer = getResources().getString(R.string.xylophone_1);
				showSpeechText(correctAnswer);
				playSoundDelayed(800);
				setupChoices();
				saveLastImage("lastImageCat", 1);
				break;
			case 1:
				imageResId = R.drawable.xylophone_2;
				setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
				soundPlayer = MediaPlayer.create(this, R.raw.xylophone_2);
				ringtoneFileName = "xylophone_2.mp3";
				ringtoneUri = "android.resource://tornera.polysounds/raw/xylophone_2";
				artistName = "Xylophone 2";
				correctAnswer = getResources().getString(R.string.xylophone_1);
				showSpeechText(correctAnswer);
				playSoundDelayed(800);
				setupChoices();
				saveLastImage("lastImageCat", 2);
				break;
			case 2:
				imageResId = R.drawable.xylophone_3;
				setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
				soundPlayer = MediaPlayer.create(this, R.raw.xylophone_3);
				ringtoneFileName = "xylophone_3.mp3";
				ringtoneUri = "android.resource://tornera.polysounds/raw/xylophone_3";
				artistName = "Xylophone 3";
				correctAnswer = getResources().getString(R.string.xylophone_1);
				showSpeechText(correctAnswer);
				playSoundDelayed(800);
				setupChoices();
				saveLastImage("lastImageCat", 0);
				break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saves the index on display, which the restore branch in onCreate reads back unchanged.
		savedInstanceState.putInt("restoreLastPicture", pictureIndex);
	}

	/**
	 * Maps the Voice Preference value to one of four spoken clips, defaulting to Male. An
	 * unmatched value creates no player.
	 */
	public void initShakeListener() {

		String voice = preferences.getString("Voice Preference", "Male");
		switch (voice) {
			case "Male":
				speechPlayer = MediaPlayer.create(Xylophone.this, R.raw.xylophone_m);
				break;
			case "Female":
				speechPlayer = MediaPlayer.create(Xylophone.this, R.raw.xylophone_f);
				break;
			case "Child Male":
				speechPlayer = MediaPlayer.create(Xylophone.this, R.raw.xylophone_cm);
				break;
			case "Child Female":
				speechPlayer = MediaPlayer.create(Xylophone.this, R.raw.xylophone_cf);
				break;
		}
	}

	/**
	 * Loads lastImageXylophone into pictureIndex and returns it. When the key is absent, the
	 * current field value (0 on a new instance) stays.
	 */
	public int hasWriteStoragePermission() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		pictureIndex = sharedPreferences.getInt("lastImageXylophone", pictureIndex);

		return pictureIndex;
	}
}
