/*
 * Presents one of three violin pictures with its sound and spoken name, advancing to the next
 * picture on every fresh start of the screen. onCreate reads the index from the default shared
 * preferences, or from the instance state when the activity is re-created. It configures the
 * picture, player, ringtone fields and answer text for that index and saves the next index. The
 * voice setting chooses the spoken clip, and the current index is written to the instance state on
 * save.
 */
package tornera.polysounds.instruments;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;

import tornera.polysounds.AnimalActivity;
import tornera.polysounds.R;

public class Violin extends AnimalActivity {

	/**
	 * Index of the violin picture shown, 0 to 2. It defaults to 0 when no value has been stored.
	 */
	int pictureIndex;

	/**
	 * Stores prevImageInd under lastImageViolin in the default shared preferences. commit()
	 * completes the write before returning.
	 */
	public void saveLastImage(String previewImage,int prevImageInd) {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = preferences.edit();

		editor.putInt("lastImageViolin", prevImageInd);
		editor.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initShakeListener();
		arrayResId = R.array.array_farm_instruments;

		// With no saved state, the index comes from preferences. Otherwise the index that was on
		// screen is restored, so rotation keeps the same picture.
		if (savedInstanceState == null) {
			hasWriteStoragePermission();
		} else {
			pictureIndex = savedInstanceState.getInt("restoreLastPicture");
		}

		// Each case stores the index of the picture to show on the next launch
		switch (pictureIndex) {
			// Trace: index 0 shows violin_1 and saves 1; index 1 saves 2; index 2 saves 0, so
			// fresh launches cycle 0, 1, 2, 0. Any other index runs no case.
			case 0:
				imageResId = R.drawable.violin_1;
				setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
				soundPlayer = MediaPlayer.create(this, R.raw.violin_1);
				ringtoneFileName = "violin_1.mp3";
				// The URI and the file name refer to the same raw clip as soundPlayer, keeping the
				// ringtone matched to what is played.
				ringtoneUri = "android.resource://tornera.polysounds/raw/violin_1";
				artistName = "Violin 1";
				correctAnswer = getResources().getString(R.string.violin_1);
				showSpeechText(correctAnswer);
				playSoundDelayed(800);
				setupChoices();
				saveLastImage("lastImageCat", 1);
				break;
			case 1:
				imageResId = R.drawable.violin_2;
				setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
				soundPlayer = MediaPlayer.create(this, R.raw.violin_2);
				ringtoneFileName = "violin_2.mp3";
				ringtoneUri = "android.resource://tornera.polysounds/raw/violin_2";
				artistName = "Violin 2";
				correctAnswer = getResources().getString(R.string.violin_1);
				showSpeechText(correctAnswer);
				playSoundDelayed(800);
				setupChoices();
				saveLastImage("lastImageCat", 2);
				break;
			case 2:
				imageResId = R.drawable.violin_3;
				setupPresentation(this, fab, imageResId, motionView, frameImage, animalImage);
				soundPlayer = MediaPlayer.create(this, R.raw.violin_3);
				ringtoneFileName = "violin_3.mp3";
				ringtoneUri = "android.resource://tornera.polysounds/raw/violin_3";
				artistName = "Violin 3";
				correctAnswer = getResources().getString(R.string.violin_1);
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
		// Keeps the shown index, not the saved next one, so re-creation shows the same picture.
		savedInstanceState.putInt("restoreLastPicture", pictureIndex);
	}

	/**
	 * Selects the spoken clip for the Voice Preference value, with Male as the default. Unknown
	 * values leave speechPlayer as it was.
	 */
	public void initShakeListener() {

		String voice = preferences.getString("Voice Preference", "Male");
		switch (voice) {
			case "Male":
				speechPlayer = MediaPlayer.create(Violin.this, R.raw.violin_m);
				break;
			case "Female":
				speechPlayer = MediaPlayer.create(Violin.this, R.raw.violin_f);
				break;
			case "Child Male":
				speechPlayer = MediaPlayer.create(Violin.this, R.raw.violin_cm);
				break;
			case "Child Female":
				speechPlayer = MediaPlayer.create(Violin.this, R.raw.violin_cf);
				break;
		}
	}

	/**
	 * Reads lastImageViolin into pictureIndex, keeping the current value (0 on a new instance) if
	 * the key is missing, and returns it.
	 */
	public int hasWriteStoragePermission () {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		pictureIndex = sharedPreferences.getInt("lastImageViolin", pictureIndex);

		return pictureIndex;
	}
}
