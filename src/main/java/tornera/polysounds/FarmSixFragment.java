/*
 * Shows a grid of twelve animal buttons and, on a tap, opens the activity for that animal, either
 * directly or after a reveal animation that starts from the tapped button. onCreateView flips the
 * shared MainActivity.farmSixState between 0 and 1 on each inflation, recolors the tab buttons
 * held in MainActivity, and stores the state in the default preferences. onClick disables the
 * other buttons, calls revealAndOpen, and records the tapped button and its drawable in
 * selectedButton, selectedImageResId and hasPendingSelection. When the fragment resumes after the
 * launched activity, onResume re-enables every button and, if a selection is pending, fades the
 * cleared image back in.
 */
package tornera.polysounds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.farm.Cat;
import tornera.polysounds.farm.Cow;
import tornera.polysounds.farm.Dog;
import tornera.polysounds.farm.Duck;
import tornera.polysounds.farm.Goat;
import tornera.polysounds.farm.Goose;
import tornera.polysounds.farm.Hen;
import tornera.polysounds.farm.Horse;
import tornera.polysounds.farm.Pig;
import tornera.polysounds.farm.Rooster;
import tornera.polysounds.farm.Sheep;
import tornera.polysounds.farm.Turkey;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Acts as the click listener for all twelve animal buttons, so onClick tells them apart by view
 * id.
 */
public class FarmSixFragment extends android.support.v4.app.Fragment implements android.view.View.OnClickListener {
	/**
	 * Parent layout that receives the temporary reveal button. It is found in onViewCreated and
	 * must be set before revealAndOpen adds a view to it.
	 */
	RelativeLayout farmLayout;
	ImageButton sheepButton;
	ImageButton turkeyButton;
	ImageButton pigButton;
	ImageButton roosterButton;
	ImageButton goatButton;
	ImageButton cowButton;
	ImageButton henButton;
	ImageButton horseButton;
	ImageButton gooseButton;
	ImageButton catButton;

	/**
	 * Window coordinates of the button most recently passed to revealAndOpen, as returned by
	 * getViewPosition.
	 */
	android.graphics.Point buttonLocation;

	/**
	 * Set by onClick once a reveal has started, and cleared by onResume after it restores
	 * selectedButton's image from selectedImageResId. The two fields below only matter while this
	 * flag is true.
	 */
	Boolean hasPendingSelection = false;
	int selectedImageResId;
	ImageButton selectedButton;

	/**
	 * Created when the fragment is constructed, so it posts to that thread's looper. The delayed
	 * cleanup in revealAndOpen runs there.
	 */
	private android.os.Handler handler = new android.os.Handler();

	/**
	 * Takes eleven buttons, one fewer than the twelve animals, so each caller passes every button
	 * except the one that was tapped.
	 */
	private void disableButtons(ImageButton butt1, ImageButton butt2, ImageButton butt3, ImageButton butt4, ImageButton butt5, ImageButton butt6, ImageButton butt7, ImageButton butt8, ImageButton butt9, ImageButton butt10, ImageButton butt11) {
		butt1.setEnabled(false);
		butt2.setEnabled(false);
		butt3.setEnabled(false);
		butt4.setEnabled(false);
		butt5.setEnabled(false);
		butt6.setEnabled(false);
		butt7.setEnabled(false);
		butt8.setEnabled(false);
		butt9.setEnabled(false);
		butt10.setEnabled(false);
		butt11.setEnabled(false);
	}

	/**
	 * Takes all twelve buttons. onResume passes every animal so that any disabling done by onClick
	 * or revealAndOpen is undone when the fragment comes back.
	 */
	private void enableButtons(ImageButton butt1, ImageButton butt2, ImageButton butt3, ImageButton butt4, ImageButton butt5, ImageButton butt6, ImageButton butt7, ImageButton butt8, ImageButton butt9, ImageButton butt10, ImageButton butt11, ImageButton butt12) {
		butt1.setEnabled(true);
		butt2.setEnabled(true);
		butt3.setEnabled(true);
		butt4.setEnabled(true);
		butt5.setEnabled(true);
		butt6.setEnabled(true);
		butt7.setEnabled(true);
		butt8.setEnabled(true);
		butt9.setEnabled(true);
		butt10.setEnabled(true);
		butt11.setEnabled(true);
		butt12.setEnabled(true);
	}

	/**
	 * Reads the view's top-left corner relative to its window into a two-element array, with x at
	 * index 0 and y at index 1. The values are only meaningful after the view has been laid out.
	 */
	private android.graphics.Point getViewPosition(View v) {
		int[] location = new int[2];
		v.getLocationInWindow(location);
		return new android.graphics.Point(location[0], location[1]);
	}

	View rootView;

	ImageView darkenBackground;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The static state alternates on each inflation. Both cases inflate the same layout and
		// save the value they matched, so the stored value is the state as it was before this
		// call.
		switch (MainActivity.farmSixState) {
		case 0:
			rootView = inflater.inflate(R.layout.farm_41, container, false);
			saveSelection("saveFarmSix", 0);
			MainActivity.farmButton.setBackgroundColor(Color.parseColor("#dc5e58"));
			MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#ffe99f"));
			MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#dc5e58"));
			MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#ffe99f"));
			MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#dc5e58"));
			// Flipping the shared state sends the next inflation to the other case. Values other
			// than 0 and 1 match neither case, so rootView keeps whatever it held before.
			MainActivity.farmSixState = 1;
			Log.i("Main", "7");
			break;
		case 1:
			rootView = inflater.inflate(R.layout.farm_41, container, false);
			saveSelection("saveFarmSix", 1);
			MainActivity.farmButton.setBackgroundColor(Color.parseColor("#dc5e58"));
			MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#ffe99f"));
			MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#dc5e58"));
			MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#ffe99f"));
			// Unlike case 0, this case leaves settingsButton's color untouched.
			MainActivity.farmSixState = 0;
			Log.i("Main", "8");
			break;
		}
		Log.i("Main", "FR_farm6:" + MainActivity.farmSixState);
		return rootView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		// The dimming overlay starts hidden. revealAndOpen shows it and fades it in, and onResume
		// sets it back to transparent.
		darkenBackground = (ImageView) view.findViewById(R.id.darkenBack);
		darkenBackground.setVisibility(View.GONE);

		dogButton = (ImageButton) view.findViewById(R.id.dog);
		catButton = (ImageButton) view.findViewById(R.id.cat);
		duckButton = (ImageButton) view.findViewById(R.id.duck);
		gooseButton = (ImageButton) view.findViewById(R.id.goose);
		horseButton = (ImageButton) view.findViewById(R.id.horse);
		henButton = (ImageButton) view.findViewById(R.id.hen);
		cowButton = (ImageButton) view.findViewById(R.id.cow);
		goatButton = (ImageButton) view.findViewById(R.id.goat);
		roosterButton = (ImageButton) view.findViewById(R.id.rooster);
		pigButton = (ImageButton) view.findViewById(R.id.pig);
		turkeyButton = (ImageButton) view.findViewById(R.id.turkey);
		sheepButton = (ImageButton) view.findViewById(R.id.sheep);

		// Every button shares this fragment as its listener, so adding an animal also needs a
		// matching case in onClick.
		dogButton.setOnClickListener(this);
		catButton.setOnClickListener(this);
		duckButton.setOnClickListener(this);
		gooseButton.setOnClickListener(this);
		horseButton.setOnClickListener(this);
		henButton.setOnClickListener(this);
		cowButton.setOnClickListener(this);
		goatButton.setOnClickListener(this);
		roosterButton.setOnClickListener(this);
		pigButton.setOnClickListener(this);
		turkeyButton.setOnClickListener(this);
		sheepButton.setOnClickListener(this);

		farmLayout = (RelativeLayout) view.findViewById(R.id.farm_six_one_test);
	}

	/**
	 * Builds a two-layer TransitionDrawable, with a transparent color first and the image resource
	 * second, and sets it on the button. onResume uses this to bring back the image that
	 * revealAndOpen cleared.
	 */
	public void crossfadeButtonImage(ImageButton button, int imageResId) {
		android.graphics.drawable.Drawable[] layers = new android.graphics.drawable.Drawable[] { new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT),
				ResourcesCompat.getDrawable(getResources(), imageResId, null) };

		android.graphics.drawable.TransitionDrawable transitionDrawable = new android.graphics.drawable.TransitionDrawable(layers);
		button.setImageDrawable(transitionDrawable);
		// Fades from the transparent first layer to the image over 400 ms.
		transitionDrawable.startTransition(400);
	}

	/**
	 * Temporary button placed over the tapped one for the reveal. The runnable posted in
	 * onAnimationEnd hides it and drops the reference.
	 */
	ImageButton revealButton;
	RelativeLayout.LayoutParams revealParams;
	float revealScaleX;
	float revealScaleY;
	int revealWidth;
	int revealX;
	int revealY;
	BezierAnimation revealAnimation;

	/**
	 * The screen width and height are divided by scaleX and scaleY to get the values passed to
	 * BezierAnimation, so onClick picks the sign and size of each divisor per animal and
	 * orientation. The reveal path runs only when the Animations preference is false; otherwise
	 * the activity opens at once.
	 */
	public void revealAndOpen(ImageButton selectedButton, int revealResId, float scaleX, float scaleY, final Class destinationActivity) {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// The default is false, so if the preference has never been written, the reveal path runs.
		Boolean animations = preferences.getBoolean("Animations", false);
		// Disabled on both paths so the tapped button cannot fire again while the reveal or launch
		// is under way.
		selectedButton.setEnabled(false);

		if (!animations) {

			darkenBackground.setVisibility(View.VISIBLE);
			darkenBackground.animate().alpha(0.8f).setDuration(700).start();
			// Clears the tapped image so that only the growing reveal button shows. onResume later
			// restores it with crossfadeButtonImage.
			selectedButton.setImageResource(android.R.color.transparent);

			Boolean navigationBar = preferences.getBoolean("Navigation Bar", false);
			Boolean menuBar = preferences.getBoolean("Fullscreen", false);
			Boolean lockPortrait = preferences.getBoolean("Status Bar", false);
			// The "window" service is the WindowManager. getRotation returns one of the
			// Surface.ROTATION_ constants.
			int orientation = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay().getRotation();

			Log.e("TEST", "orientation-Landscape-rev = " + orientation);

			// The offset applies only when Fullscreen is on, Navigation Bar is off, and the
			// rotation is 180 or 270. For example, a button at (400, 600) gives a reveal origin of
			// (300, 550); every other case uses the raw position.
			if (menuBar && !navigationBar) {
				if (orientation != Surface.ROTATION_90 && orientation != Surface.ROTATION_0) {
					this.buttonLocation = getViewPosition(selectedButton);
					revealX = buttonLocation.x - 100;
					revealY = buttonLocation.y - 50;

					Log.i("HERE", "HERE 2");
				} else {
					this.buttonLocation = getViewPosition(selectedButton);
					revealX = buttonLocation.x;
					revealY = buttonLocation.y;

					Log.i("HERE", "HERE 1");
				}
			} else {
				this.buttonLocation = getViewPosition(selectedButton);
				revealX = buttonLocation.x;
				revealY = buttonLocation.y;

				Log.i("HERE", "HERE 3");
			}

			revealButton = new ImageButton(getContext());
			revealButton.setBackgroundResource(revealResId);

			// The reveal button takes the tapped button's width and height, and is placed with
			// margins equal to the computed origin inside farmLayout.
			revealParams = new RelativeLayout.LayoutParams(selectedButton.getWidth(), selectedButton.getHeight());
			revealParams.leftMargin = revealX;
			revealParams.topMargin = revealY;
			farmLayout.addView(revealButton, revealParams);

			Log.i("dogCoordinates", revealX + " " + revealY);
			Log.i("dog Dimensions", cowButton.getHeight() + " " + cowButton.getWidth());
			Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealWidth);

			// Example: on a 1080-pixel-wide screen, a divisor of 3 gives 360, -3 gives -360, and
			// the 1000 used in some portrait cases gives 1.08.
			revealScaleX = getResources().getDisplayMetrics().widthPixels / scaleX;
			revealScaleY = getResources().getDisplayMetrics().heightPixels / scaleY;

			revealAnimation = new BezierAnimation(0, revealScaleX, 0, revealScaleY);
			revealAnimation.setDuration(600);
			// Keeps the final transform applied once the animation ends, so the reveal stays on
			// screen until the delayed cleanup hides it.
			revealAnimation.setFillAfter(true);
			revealButton.startAnimation(revealAnimation);

			revealAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The cleanup runs 1000 ms after the animation ends, while the new activity is
					// already starting. It clears the held transform, hides the view and drops the
					// reference.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							revealButton.clearAnimation();
							revealButton.setVisibility(View.GONE);
							revealButton = null;
						}
					}, 1000);

					// Both extras carry the full screen size in pixels, width as X and height as
					// Y, not the reveal origin.
					Intent i = new Intent(getActivity(), destinationActivity);
					i.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
					i.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
					startActivity(i);
				}
			});

		} else if (animations) {
			// The direct path adds no extras, so the destination activity gets neither reveal
			// coordinate.
			Intent i = new Intent(getActivity(), destinationActivity);
			startActivity(i);
		}
	}

	ImageButton dogButton;
	ImageButton duckButton;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Stores the value under the key saveFarmSix. commit writes synchronously on the calling
	 * thread.
	 */
	public void saveSelection(String prefstring, int selection) {
		SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(getActivity());
		android.content.SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("saveFarmSix", selection);
		editor.commit();
	}

	@Override
	public void onClick(View view) {
		// Each case follows the same order: disable the other buttons, start the reveal with
		// per-orientation divisors, then record the selection for onResume. An orientation that is
		// neither portrait nor landscape breaks out before the selection is recorded.
		switch (view.getId()) {
		case R.id.dog:
			// Every button except the tapped one is disabled so a second tap cannot start another
			// reveal. The tapped button itself is disabled inside revealAndOpen.
			disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// In portrait, divisors of 3 and 3 on a 1080x1920 screen give 360 and 640.
				revealAndOpen(dogButton, R.drawable.farm_six_dog, 3f, 3f, Dog.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(dogButton, R.drawable.farm_six_dog, 2.5f, 3f, Dog.class);
			} else {
				// Leaving here skips recording the selection, so hasPendingSelection keeps its
				// earlier value, yet the tab fade after the switch still runs.
				break;
			}

			// These fields are set after revealAndOpen returns, and are read back only in
			// onResume.
			selectedImageResId = R.drawable.farm_six_dog;
			selectedButton = dogButton;
			hasPendingSelection = true;
			break;
		case R.id.duck:
			disableButtons(catButton, dogButton, horseButton, gooseButton, henButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// A negative divisor gives a negative value, for example 1080 / -3 = -360.
				revealAndOpen(duckButton, R.drawable.farm_six_duck, -3f, 3f, Duck.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(duckButton, R.drawable.farm_six_duck, -8f, 3f, Duck.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_duck;
			selectedButton = duckButton;
			hasPendingSelection = true;
			break;
		case R.id.cat:
			disableButtons(duckButton, dogButton, horseButton, gooseButton, henButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// A divisor of 1000 gives a value near 1, for example 1080 / 1000 = 1.08.
				revealAndOpen(catButton, R.drawable.farm_six_cat, 1000, 3f, Cat.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(catButton, R.drawable.farm_six_cat, 8f, 3f, Cat.class);
			} else {
				break;
			}

			selectedImageResId = R.drawable.farm_six_cat;
			selectedButton = catButton;
			hasPendingSelection = true;
			break;
		case R.id.goose:
			disableButtons(catButton, duckButton, horseButton, dogButton, henButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Here the width divisor of 1000 gives about 1, while the height divisor of 10 on
				// a 1920-pixel screen gives 192.
				revealAndOpen(gooseButton, R.drawable.farm_six_goose, 1000, 10f, Goose.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(gooseButton, R.drawable.farm_six_goose, 2.5f, -6f, Goose.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_goose;
			selectedButton = gooseButton;
			hasPendingSelection = true;
			break;
		case R.id.horse:
			disableButtons(catButton, duckButton, dogButton, gooseButton, henButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(horseButton, R.drawable.farm_six_horse, 3f, 8f, Horse.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(horseButton, R.drawable.farm_six_horse, -3f, 3f, Horse.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_horse;
			selectedButton = horseButton;
			hasPendingSelection = true;
			break;
		case R.id.hen:
			disableButtons(catButton, duckButton, horseButton, gooseButton, dogButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(henButton, R.drawable.farm_six_chicken, -3f, 8f, Hen.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(henButton, R.drawable.farm_six_chicken, 8f, -6f, Hen.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_chicken;
			selectedButton = henButton;
			hasPendingSelection = true;
			break;
		case R.id.cow:
			disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, dogButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(cowButton, R.drawable.farm_six_cow, 3f, -6f, Cow.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(cowButton, R.drawable.farm_six_cow, -8f, -6f, Cow.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_cow;
			selectedButton = cowButton;
			hasPendingSelection = true;
			break;
		case R.id.goat:
			disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, dogButton, roosterButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(goatButton, R.drawable.farm_six_goat, 1000, -7f, Goat.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(goatButton, R.drawable.farm_six_goat, -3f, -6f, Goat.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_goat;
			selectedButton = goatButton;
			hasPendingSelection = true;
			break;
		case R.id.rooster:
			// This list includes roosterButton's own field only by omission: dogButton takes its
			// place, so this call leaves the rooster enabled like the other tapped buttons.
			disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(roosterButton, R.drawable.farm_six_rooster, -3f, -8f, Rooster.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(roosterButton, R.drawable.farm_six_rooster, 2.7f, -3f, Rooster.class);
			} else {
				break;
			}

			selectedImageResId = R.drawable.farm_six_rooster;
			selectedButton = roosterButton;
			hasPendingSelection = true;
			break;
		case R.id.pig:
			disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, roosterButton, dogButton, turkeyButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(pigButton, R.drawable.farm_six_pig, 3f, -3f, Pig.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(pigButton, R.drawable.farm_six_pig, 8f, -3f, Pig.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_pig;
			selectedButton = pigButton;
			hasPendingSelection = true;
			break;
		case R.id.turkey:
			disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, roosterButton, pigButton, dogButton, sheepButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(turkeyButton, R.drawable.farm_six_turkey, 1000, -3f, Turkey.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(turkeyButton, R.drawable.farm_six_turkey, -8f, -3f, Turkey.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_turkey;
			selectedButton = turkeyButton;
			hasPendingSelection = true;
			break;
		case R.id.sheep:
			disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, dogButton);

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				revealAndOpen(sheepButton, R.drawable.farm_six_sheep, -3f, -3f, Sheep.class);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				revealAndOpen(sheepButton, R.drawable.farm_six_sheep, -3f, -3f, Sheep.class);
			} else {
				// unknown orientation: every animal button ends up disabled
				disableButtons(catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton, pigButton, turkeyButton, sheepButton);
				break;
			}

			selectedImageResId = R.drawable.farm_six_sheep;
			selectedButton = sheepButton;
			hasPendingSelection = true;
			break;
		default:
			break;
		}

		// Runs after every click, including the default case and an unknown orientation, and fades
		// all five tab buttons to 20% opacity over 500 ms.
		MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Undoes all the disabling from onClick and revealAndOpen, including the tapped button,
		// each time the fragment resumes.
		enableButtons(dogButton, catButton, duckButton, horseButton, gooseButton, henButton, cowButton, goatButton, roosterButton, pigButton, turkeyButton, sheepButton);

		// Looks the overlay up again from rootView, the view returned by onCreateView.
		darkenBackground = (ImageView) rootView.findViewById(R.id.darkenBack);

		// Of the twelve animal buttons, only dogButton gets an alpha animation back to fully
		// opaque.
		dogButton.animate().alpha(1.0f).setDuration(300).start();
		// A zero duration makes the overlay transparent at once. Its visibility stays as
		// revealAndOpen left it.
		darkenBackground.animate().alpha(0f).setDuration(0).start();

		// Restores the image cleared by revealAndOpen and clears the flag, so the fade plays once
		// per selection.
		if (hasPendingSelection) {
			crossfadeButtonImage(selectedButton, selectedImageResId);
			hasPendingSelection = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
