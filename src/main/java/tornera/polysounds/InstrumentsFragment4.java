/*
 * Shows a page of eight instrument buttons and, on a tap, plays a full-screen reveal from the
 * tapped button before opening that instrument's activity. onViewCreated routes every button to
 * onClick. onClick picks scale divisors for the current orientation, calls revealFrom, then
 * records the tapped button and its image in fields. revealFrom hides the button's image, darkens
 * the page and grows a copy of the button, then starts the activity when the growth ends. If the
 * "Animations" preference is true, it starts the activity at once instead. On resume, onResume
 * re-enables the buttons, clears the darkening and fades the recorded image back in.
 */
package tornera.polysounds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;

import tornera.polysounds.instruments.Drums;
import tornera.polysounds.instruments.Flute;
import tornera.polysounds.instruments.Guitar;
import tornera.polysounds.instruments.Harp;
import tornera.polysounds.instruments.Piano;
import tornera.polysounds.instruments.Trumpet;
import tornera.polysounds.instruments.Violin;
import tornera.polysounds.instruments.Xylophone;

public class InstrumentsFragment4 extends Fragment implements View.OnClickListener {

	/**
	 * revealX and revealY hold the layout margins where the reveal copy is placed; revealSize is
	 * never assigned here and only appears in a log.
	 */
	int revealSize, revealX, revealY;
	
	ImageButton pianoButton, drumsButton, xylophoneButton, harpButton, guitarButton, violinButton,
		fluteButton, trumpetButton, selectedButton;
	/**
	 * Rebuilt on every reveal, so it only ever refers to the latest one.
	 */
	BezierAnimation revealAnimation;
	ImageView darkenOverlay;
	android.widget.RelativeLayout.LayoutParams revealParams;
	/**
	 * Newest reveal copy; the delayed runnable in revealFrom sets it back to null once that copy
	 * is hidden, unless a later reveal has replaced it.
	 */
	ImageButton revealButton;
	android.widget.RelativeLayout instrumentsLayout;
	/**
	 * Screen size divided by the divisor onClick passes, e.g. 1080 px wide over -5 gives -216;
	 * these shadow the revealFrom parameters of the same names.
	 */
	float scaleX, scaleY;
	/**
	 * Set when a reveal starts. While true, the tapped button's image is faded back in the next
	 * time onResume() runs, and the flag is then cleared.
	 */
	Boolean hasPendingSelection = false;
	/**
	 * Image that onResume puts back on selectedButton after revealFrom cleared it.
	 */
	int selectedDrawableRes;
	Point buttonLocation;
	View rootView;
	/**
	 * Bound to the looper of the thread that constructs the fragment; used only to delay hiding
	 * the reveal copy.
	 */
	private Handler handler = new Handler();

	
	/**
	 * Works by position, not by name: the first four arguments are disabled and the last four
	 * enabled, so each caller chooses what locks by argument order. A button passed twice keeps
	 * the state of its later slot.
	 */
	private void disableFirstFour(ImageButton pianoButton, ImageButton drumsButton, ImageButton guitarButton,
			ImageButton trumpetButton, ImageButton xylophoneButton, ImageButton harpButton, ImageButton violinButton,
			ImageButton fluteButton) {
		pianoButton.setEnabled(false);
		drumsButton.setEnabled(false);
		guitarButton.setEnabled(false);
		trumpetButton.setEnabled(false);
		xylophoneButton.setEnabled(true);
		harpButton.setEnabled(true);
		violinButton.setEnabled(true);
		fluteButton.setEnabled(true);
	}

	/**
	 * Top-left corner of v in window coordinates, as filled in by getLocationInWindow.
	 */
	private Point windowLocation(View v) {
		int[] location = new int[2];
		v.getLocationInWindow(location);
		return new Point(location[0], location[1]);
	}

	/**
	 * Every argument is enabled, so the order callers pass them in does not matter here.
	 */
	private void enableAllButtons(ImageButton pianoButton, ImageButton drumsButton, ImageButton guitarButton,
			ImageButton xylophoneButton, ImageButton harpButton, ImageButton trumpetButton, ImageButton violinButton,
			ImageButton fluteButton) {
		pianoButton.setEnabled(true);
		drumsButton.setEnabled(true);
		guitarButton.setEnabled(true);
		xylophoneButton.setEnabled(true);
		harpButton.setEnabled(true);
		trumpetButton.setEnabled(true);
		violinButton.setEnabled(true);
		fluteButton.setEnabled(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the pager adds the returned view to container itself.
		rootView = inflater.inflate(R.layout.instruments_4, container, false);

		setHasOptionsMenu(true);
		
		// Recolours MainActivity's static tab buttons each time this view is built; onClick later
		// fades these same static buttons to 0.2 alpha.
		MainActivity.farmButton.setBackgroundColor(Color.parseColor("#fffae5"));
		MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#fde0e1"));
		MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#fffae5"));
		MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#fde0e1"));
		MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#fffae5"));

		
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// The overlay starts GONE, so revealFrom must make it VISIBLE before animating its alpha.
		darkenOverlay = (ImageView) view.findViewById(R.id.darkenBack);
		darkenOverlay.setVisibility(View.GONE);
		harpButton = (ImageButton) view.findViewById(R.id.harp);
		drumsButton = (ImageButton) view.findViewById(R.id.drums);
		guitarButton = (ImageButton) view.findViewById(R.id.guitar);
		pianoButton = (ImageButton) view.findViewById(R.id.piano);
		trumpetButton = (ImageButton) view.findViewById(R.id.trumpet);
		xylophoneButton = (ImageButton) view.findViewById(R.id.xylophone);
		fluteButton = (ImageButton) view.findViewById(R.id.flute);
		violinButton = (ImageButton) view.findViewById(R.id.violin);
		// All eight buttons share this fragment as listener; onClick tells them apart by view id.
		trumpetButton.setOnClickListener(this);
		drumsButton.setOnClickListener(this);
		guitarButton.setOnClickListener(this);
		pianoButton.setOnClickListener(this);
		harpButton.setOnClickListener(this);
		xylophoneButton.setOnClickListener(this);
		fluteButton.setOnClickListener(this);
		violinButton.setOnClickListener(this);
		// Reveal copies are added to this layout, positioned with margins taken from window
		// coordinates.
		instrumentsLayout = (android.widget.RelativeLayout) view.findViewById(R.id.instruments_three);

	}

	/**
	 * Cross-fades from a fully transparent ColorDrawable(0) layer to the drawable over 400 ms, so
	 * the image fades in instead of appearing at once.
	 */
	public void fadeInImage(ImageButton imageView, int drawableRes) {
		Drawable[] layers = new Drawable[2];
		layers[0] = new ColorDrawable(0);
		layers[1] = ResourcesCompat.getDrawable(getResources(), drawableRes, null);
		TransitionDrawable td = new TransitionDrawable(layers);
		imageView.setImageDrawable(td);
		td.startTransition(400);

	}

	// Grows a copy of the button over the screen, then opens the instrument's activity.
	public void revealFrom(ImageButton imageButton, int buttonBackRes, float scaleX, float scaleY, final Class targetActivity) {
		// "Animations" defaults to false, so with no stored value the reveal plays; only an
		// explicit true skips straight to the activity.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
		Boolean animations = settings.getBoolean("Animations", false);
		// Disabled first, so a second tap cannot start another reveal from this button; onResume
		// enables it again.
		imageButton.setEnabled(false);

		if (animations == false) {
			// Overlay rises to 0.8 alpha over 700 ms; onResume snaps it back to 0.
			darkenOverlay.setVisibility(View.VISIBLE);
			darkenOverlay.animate().alpha(0.8f).setDuration(700).start();
			// Clears the tapped button's image so only the growing copy shows; onResume restores
			// it from selectedDrawableRes.
			imageButton.setImageResource(android.R.color.transparent);

			Boolean navigationBar = settings.getBoolean("Navigation Bar", false);
			Boolean status = settings.getBoolean("Status Bar", false);
			Boolean fullscreen = settings.getBoolean("Fullscreen", false);
			Display display = ((WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE)).getDefaultDisplay();
			// getRotation gives a Surface.ROTATION_* value, unlike the Configuration orientation
			// that onClick checks.
			int orientation = display.getRotation();

			Log.e("TEST", "orientation-Landscape-rev = " + orientation);

			// Only fullscreen without the navigation bar, at ROTATION_180 or ROTATION_270, shifts
			// the copy 100 px left and 50 px up. For example, a button at (400, 300) gets its copy
			// at (300, 250). Every other case uses the button's window position as is.
			if ((fullscreen == true) && (navigationBar == false)) {
				if ((orientation == Surface.ROTATION_90) || (orientation == Surface.ROTATION_0)) {
					buttonLocation = windowLocation(imageButton);
					revealX = buttonLocation.x;
					revealY = buttonLocation.y;
					Log.i("HERE", "HERE 1");
				} else {
					buttonLocation = windowLocation(imageButton);
					revealX = buttonLocation.x - 100;
					revealY = buttonLocation.y - 50;
					Log.i("HERE", "HERE 2");
				}
			} else {
				buttonLocation = windowLocation(imageButton);
				revealX = buttonLocation.x;
				revealY = buttonLocation.y;
				Log.i("HERE", "HERE 3");
			}

			revealButton = new ImageButton(getContext());
			revealButton.setBackgroundResource(buttonBackRes);
			// Same size as the tapped button, so the copy starts out covering it.
			revealParams = new android.widget.RelativeLayout.LayoutParams(imageButton.getWidth(), imageButton.getHeight());
			revealParams.leftMargin = revealX;
			revealParams.topMargin = revealY;

			instrumentsLayout.addView(revealButton, revealParams);

			Log.i("dogCoordinates", revealX + " " + revealY);
			Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealSize);

			DisplayMetrics metrics = getResources().getDisplayMetrics();

			// The parameter is the divisor and the field receives the result. A 1080 px width with
			// -5 gives -216, and a divisor of 1000 gives 1.08.
			this.scaleX = metrics.widthPixels / scaleX;
			this.scaleY = metrics.heightPixels / scaleY;

			// Built from 0 and the computed value for each axis; setFillAfter keeps the final
			// transformation applied once the 600 ms run ends, so the copy stays in place until
			// hidden.
			revealAnimation = new BezierAnimation(0, this.scaleX, 0, this.scaleY);
			revealAnimation.setDuration(600);
			revealAnimation.setFillAfter(true);

			revealButton.startAnimation(revealAnimation);
			// Final local, so the listener and runnable act on this reveal's copy even if
			// revealButton is reassigned by a later reveal.
			final ImageButton revealCopy = revealButton;

			revealAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hidden 1000 ms after the animation ends, while the activity started below
					// opens, so the copy keeps covering the page until then.
					handler.postDelayed(new Runnable() {
						public void run() {
							revealCopy.clearAnimation();
							revealCopy.setVisibility(View.GONE);
							// Clears the field only if no newer reveal has replaced it meanwhile.
							if (revealButton == revealCopy) {
								revealButton = null;
							}
						}

					}, 1000);
					
					Intent intent = new Intent(getActivity(), targetActivity);
					// The extras carry the full screen width and height in pixels, not the
					// button's position.
					int cx = getResources().getDisplayMetrics().widthPixels;
					int cy = getResources().getDisplayMetrics().heightPixels;

					intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", cx);
					intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", cy);

					startActivity(intent);

				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});

		} else if (animations == true) {
			// No overlay, copy or extras on this path; the tapped button stays disabled until
			// onResume.
			Intent intent = new Intent(getActivity(), targetActivity);
			startActivity(intent);

		}
	}

	@Override
	public void onClick(View v) {

		// Each case repeats the same pattern: adjust the buttons, start the reveal with factors
		// chosen for the current orientation, then record the selection for onResume(). Orientations
		// other than portrait and landscape do nothing except the tab fade below.
		switch (v.getId()) {

		case R.id.guitar:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// By position this disables flute, violin and guitar, while harp, passed again
				// seventh, ends enabled; piano is not passed, so its state is left as it was.
				disableFirstFour(fluteButton, violinButton, harpButton, guitarButton,
						drumsButton, trumpetButton, harpButton, xylophoneButton);
				
				// The last two numbers divide the screen size; on a 1080 x 1920 portrait screen,
				// -5 and 3 give -216 and 640.
				revealFrom(guitarButton, R.drawable.instuments_four_guitar, -5, 3, Guitar.class);
				
				// Recorded after revealFrom returns; onResume reads these only once the user comes
				// back to this fragment.
				selectedDrawableRes = R.drawable.instuments_four_guitar;
				selectedButton = guitarButton;
				hasPendingSelection = true;

			}

			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				disableFirstFour(fluteButton, violinButton, harpButton, guitarButton,
						drumsButton, trumpetButton, harpButton, xylophoneButton);
				
				// A divisor of 1000 leaves a width factor near 1, e.g. 1920 / 1000 = 1.92.
				revealFrom(guitarButton, R.drawable.instuments_four_guitar, 1000, -3, Guitar.class);

				selectedDrawableRes = R.drawable.instuments_four_guitar;
				selectedButton = guitarButton;
				hasPendingSelection = true;

			}

			break;

		case R.id.violin:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				// By position flute, piano, harp and guitar are disabled, then harp is re-enabled
				// by its seventh slot.
				disableFirstFour(fluteButton, pianoButton, harpButton, guitarButton,
						drumsButton, trumpetButton, harpButton, xylophoneButton);

				revealFrom(violinButton, R.drawable.instuments_four_violin, 3, -6, Violin.class);

				selectedDrawableRes = R.drawable.instuments_four_violin;
				selectedButton = violinButton;
				hasPendingSelection = true;

			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				disableFirstFour(fluteButton, pianoButton, harpButton, guitarButton,
						drumsButton, trumpetButton, harpButton, xylophoneButton);

				revealFrom(violinButton, R.drawable.instuments_four_violin, -2.7f, -5, Violin.class);

				selectedDrawableRes = R.drawable.instuments_four_violin;
				selectedButton = violinButton;
				hasPendingSelection = true;
			}

			break;

		case R.id.drums:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				// Drums is not passed here, so revealFrom's own setEnabled(false) is what locks
				// it.
				disableFirstFour(fluteButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, harpButton, xylophoneButton);
				
				revealFrom(drumsButton, R.drawable.instuments_four_drums, -5, -3, Drums.class);

				selectedDrawableRes = R.drawable.instuments_four_drums;
				selectedButton = drumsButton;
				hasPendingSelection = true;
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				disableFirstFour(fluteButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, harpButton, xylophoneButton);

				revealFrom(drumsButton, R.drawable.instuments_four_drums, 4, -6, Drums.class);

				selectedDrawableRes = R.drawable.instuments_four_drums;
				selectedButton = drumsButton;
				hasPendingSelection = true;
			}

			break;

		case R.id.flute:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, harpButton, xylophoneButton);
				
				// Width divisor 1000 again gives a small width factor, e.g. 1080 / 1000 = 1.08.
				revealFrom(fluteButton, R.drawable.instuments_four_flute, 1000, -7, Flute.class);
				
				selectedDrawableRes = R.drawable.instuments_four_flute;
				selectedButton = fluteButton;
				hasPendingSelection = true;
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, harpButton, xylophoneButton);

				revealFrom(fluteButton, R.drawable.instuments_four_flute, 2.7f, -3, Flute.class);

				selectedDrawableRes = R.drawable.instuments_four_flute;
				selectedButton = fluteButton;
				hasPendingSelection = true;

			}

			break;


		case R.id.piano:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// fluteButton fills the sixth and eighth slots, both enabling it; drums, harp,
				// guitar and trumpet are disabled.
				disableFirstFour(drumsButton, harpButton, guitarButton, trumpetButton,
						violinButton, fluteButton, xylophoneButton, fluteButton);

				revealFrom(pianoButton, R.drawable.instuments_four_piano, 3, 3, Piano.class);
				
				selectedDrawableRes = R.drawable.instuments_four_piano;
				selectedButton = pianoButton;
				hasPendingSelection = true;
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				disableFirstFour(drumsButton, harpButton, guitarButton, trumpetButton,
						violinButton, fluteButton, xylophoneButton, fluteButton);

				revealFrom(pianoButton, R.drawable.instuments_four_piano, -3, 3, Piano.class);

				selectedDrawableRes = R.drawable.instuments_four_piano;
				selectedButton = pianoButton;
				hasPendingSelection = true;
			}

			break;

		case R.id.xylophone:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Xylophone is absent from the list, so only revealFrom disables it.
				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, harpButton, fluteButton);
				
				revealFrom(xylophoneButton, R.drawable.instuments_four_xylophone, -3, -8, Xylophone.class);

				selectedDrawableRes = R.drawable.instuments_four_xylophone;
				selectedButton = xylophoneButton;
				hasPendingSelection = true;
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, harpButton, fluteButton);

				revealFrom(xylophoneButton, R.drawable.instuments_four_xylophone, 2.5f, 3, Xylophone.class);

				selectedDrawableRes = R.drawable.instuments_four_xylophone;
				selectedButton = xylophoneButton;
				hasPendingSelection = true;
			}

			break;

		case R.id.trumpet:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

				// fluteButton appears twice among the enabled slots; trumpet itself is locked by
				// revealFrom.
				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, fluteButton, xylophoneButton, fluteButton);

				revealFrom(trumpetButton, R.drawable.instuments_four_trumpet, 5, 7, Trumpet.class);
				
				selectedDrawableRes = R.drawable.instuments_four_trumpet;
				selectedButton = trumpetButton;
				hasPendingSelection = true;
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, fluteButton, xylophoneButton, fluteButton);

				revealFrom(trumpetButton, R.drawable.instuments_four_trumpet, 1000, 3, Trumpet.class);

				selectedDrawableRes = R.drawable.instuments_four_trumpet;
				selectedButton = trumpetButton;
				hasPendingSelection = true;
			}

			break;

		case R.id.harp:

			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// Harp is third here, so it is disabled both by this call and by revealFrom.
				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, xylophoneButton, fluteButton);

				revealFrom(harpButton, R.drawable.instuments_four_harp, -3, 8, Harp.class);
				
				selectedDrawableRes = R.drawable.instuments_four_harp;
				selectedButton = harpButton;
				hasPendingSelection = true;
			}

			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				disableFirstFour(drumsButton, pianoButton, harpButton, guitarButton,
						violinButton, trumpetButton, xylophoneButton, fluteButton);
				
				revealFrom(harpButton, R.drawable.instuments_four_harp, -10, -6, Harp.class);
				
				selectedDrawableRes = R.drawable.instuments_four_harp;
				selectedButton = harpButton;
				hasPendingSelection = true;
			}

			break;
		}


		// Runs after the switch for every click, including ones whose orientation matched neither
		// branch.
		MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Unconditionally enables all eight, undoing both disableFirstFour and revealFrom's
		// setEnabled(false).
		enableAllButtons(drumsButton, pianoButton, harpButton, guitarButton,
				trumpetButton, violinButton, fluteButton, xylophoneButton);

		// Looked up again from rootView, which onCreateView must have set before the first resume.
		darkenOverlay = (ImageView) rootView.findViewById(R.id.darkenBack);
		
		// Only the drums button's alpha is animated back to 1 here.
		drumsButton.animate().alpha(1f).setDuration(300).start();
		// Zero duration snaps the overlay to transparent; it remains VISIBLE with alpha 0.
		darkenOverlay.animate().alpha(0f).setDuration(0).start();

		// Cleared after one use, so later resumes do not replay the fade-in.
		if (hasPendingSelection) {
			fadeInImage(selectedButton, selectedDrawableRes);
			hasPendingSelection = false;
		}

	}
	
	@Override
	public void onPause() {
		super.onPause();

	}
}
