/*
 * Shows five instrument buttons and, when one is tapped, either opens that instrument's activity
 * at once or first plays a reveal. In the reveal, a copy of the tapped icon is placed at the
 * button's window position and run through a BezierAnimation while the screen darkens, and the
 * activity starts when that animation ends. onClick chooses the orientation-specific divisors and
 * the target activity, disables the buttons and records which icon to restore. revealFromButton
 * does the drawing and the launch. onResume re-enables the buttons, clears the darkening and fades
 * the recorded icon back in.
 */
package tornera.polysounds;

import android.content.Context;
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
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.app.Fragment;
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
import android.widget.RelativeLayout;

import tornera.polysounds.instruments.Drums;
import tornera.polysounds.instruments.Guitar;
import tornera.polysounds.instruments.Piano;
import tornera.polysounds.instruments.Saxophone;
import tornera.polysounds.instruments.Trumpet;

public class InstrumentsFragment3 extends Fragment implements View.OnClickListener {

	RelativeLayout instrumentsRoot;
	ImageButton revealView;
	ImageView darkenOverlay;

	ImageButton drumsButton;
	ImageButton guitarButton;
	ImageButton saxophoneButton;
	ImageButton pianoButton;
	ImageButton trumpetButton;

	int revealSize;
	/**
	 * Top-left corner, in window pixels, where the reveal copy is placed; revealFromButton shifts
	 * it only in one fullscreen case.
	 */
	int mX, mY;
	BezierAnimation revealAnimation;
	Point buttonLocation;
	/**
	 * Factors handed to BezierAnimation: the screen width or height in pixels divided by the x or
	 * y passed to revealFromButton, so a negative divisor gives a negative factor.
	 */
	float ScaleX, ScaleY;

	View rootView;

	/**
	 * selectedButton and selectedIconResId name the icon that onResume fades back in;
	 * pendingReveal is set by onClick after each handled tap and cleared once onResume has
	 * restored the icon.
	 */
	ImageButton selectedButton;
	int selectedIconResId;
	Boolean pendingReveal = false;
	RelativeLayout.LayoutParams revealParams;
	/**
	 * Used to hide the reveal copy one second after its animation ends.
	 */
	private Handler uiHandler = new Handler();

	public InstrumentsFragment3() {
	}

	/**
	 * Disables the four buttons other than the tapped one; when revealFromButton runs it disables
	 * the tapped one too, so all five stay off until onResume.
	 */
	private void disableButtons(ImageButton button, ImageButton button2, ImageButton button3, ImageButton button4) {

		button.setEnabled(false);
		button2.setEnabled(false);
		button3.setEnabled(false);
		button4.setEnabled(false);
	}

	/**
	 * Counterpart used by onResume, taking all five buttons.
	 */
	private void enableButtons(ImageButton button, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5) {

		button.setEnabled(true);
		button2.setEnabled(true);
		button3.setEnabled(true);
		button4.setEnabled(true);
		button5.setEnabled(true);
	}

	private Point getWindowPosition(View view) { // top-left corner of the view in window coordinates

		// getLocationInWindow fills index 0 with x and index 1 with y.
		int[] location = new int[2];
		view.getLocationInWindow(location);
		return new Point(location[0], location[1]);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.instruments_3, container, false);

		setHasOptionsMenu(true);

		// Recolors the shared category buttons each time this view is created, with instruments
		// and objects given the second of the two shades.
		MainActivity.farmButton.setBackgroundColor(Color.parseColor("#fffae5"));
		MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#efffe5"));
		MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#fffae5"));
		MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#efffe5"));
		MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#fffae5"));

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		// The overlay starts hidden; revealFromButton makes it visible and fades it in.
		darkenOverlay = (ImageView) view.findViewById(R.id.darkenBack);
		darkenOverlay.setVisibility(View.GONE);

		saxophoneButton = (ImageButton) view.findViewById(R.id.saxophone);
		drumsButton = (ImageButton) view.findViewById(R.id.drums);
		guitarButton = (ImageButton) view.findViewById(R.id.guitar);
		pianoButton = (ImageButton) view.findViewById(R.id.piano);
		trumpetButton = (ImageButton) view.findViewById(R.id.trumpet);

		// All five buttons share this fragment's onClick, which dispatches on view id.
		trumpetButton.setOnClickListener(this);
		drumsButton.setOnClickListener(this);
		guitarButton.setOnClickListener(this);
		pianoButton.setOnClickListener(this);
		saxophoneButton.setOnClickListener(this);

		// Reveal copies are added to this layout and positioned by their margins.
		instrumentsRoot = (RelativeLayout) view.findViewById(R.id.instruments_three);

	}

	/**
	 * Replaces the button's image with a 400 ms cross-fade from transparent to the icon, so an
	 * icon cleared by revealFromButton reappears gradually.
	 */
	public void fadeInIcon(ImageButton button, int iconResId) {

		final TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
				new ColorDrawable(Color.TRANSPARENT),
				ResourcesCompat.getDrawable(getResources(), iconResId, null)
		});
		button.setImageDrawable(transition);
		transition.startTransition(400);
	}

	/**
	 * x and y are divisors, not coordinates: they only set ScaleX and ScaleY below. targetActivity
	 * is the class launched at the end.
	 */
	public void revealFromButton(final ImageButton button, final int iconResId, final float x, final float y, final Class targetActivity) {
		button.setEnabled(false);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Animations defaults to false, and false selects the animated path; when the preference
		// is true, the activity starts at once with no overlay and no extras.
		Boolean Animations = prefs.getBoolean("Animations", false);

		if (!Animations) {

			darkenOverlay.setVisibility(View.VISIBLE);
			darkenOverlay.animate().alpha(0.8f).setDuration(700).start();
			// Clears the button's own icon so only the copy is seen; onResume restores it through
			// fadeInIcon.
			button.setImageResource(android.R.color.transparent);

			Boolean Navigationbar = prefs.getBoolean("Navigation Bar", false); // navigation bar
			Boolean Fullscreen = prefs.getBoolean("Fullscreen", false); // fullscreen
			Boolean Statusbar = prefs.getBoolean("Status Bar", false); // status bar

			WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			int orientation = display.getRotation();
			Log.e("TEST", "orientation-Landscape-rev = " + orientation);

			// Only with Fullscreen on and the navigation bar off, and only for rotations 180 and
			// 270, is the position moved up and left by 100 and 50 pixels; every other case uses
			// the button's raw window position.
			if (Fullscreen && !Navigationbar) {

				if (orientation == Surface.ROTATION_0 || orientation == Surface.ROTATION_90) {

					buttonLocation = getWindowPosition(button);
					mX = buttonLocation.x;
					mY = buttonLocation.y;

					Log.i("HERE", "HERE 1");

				} else {
					buttonLocation = getWindowPosition(button);
					mX = buttonLocation.x - 100;
					mY = buttonLocation.y - 50;

					Log.i("HERE", "HERE 2");
				}
			} else {
				buttonLocation = getWindowPosition(button);
				mX = buttonLocation.x;
				mY = buttonLocation.y;

				Log.i("HERE", "HERE 3");
			}

			// The copy shows the icon as its background and starts at the button's size and place,
			// so at first it covers the button exactly.
			revealView = new ImageButton(getContext());
			revealView.setBackgroundResource(iconResId);

			revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
			revealParams.leftMargin = mX;
			revealParams.topMargin = mY;

			instrumentsRoot.addView(revealView, revealParams);

			Log.i("dogCoordinates", mX + " " + mY);
			Log.i("Reveal Dimensions", revealView.getHeight() + " " + revealSize);

			// Example: a 1080 by 1920 portrait screen with the drums divisors 5 and 5 gives ScaleX
			// 216 and ScaleY 384; the guitar divisors -4 and -4 give -270 and -480.
			ScaleX = getResources().getDisplayMetrics().widthPixels / x;
			ScaleY = getResources().getDisplayMetrics().heightPixels / y;
			revealAnimation = new BezierAnimation(0f, ScaleX, 0f, ScaleY);
			revealAnimation.setDuration(600);
			// Fill-after keeps the copy at its final transform until the delayed task hides it.
			revealAnimation.setFillAfter(true);
			revealView.startAnimation(revealAnimation);

			revealAnimation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {

					// Captures the current copy, since a later reveal may replace revealView
					// before the delayed task runs; the null check releases the field only if it
					// still points at this copy.
					final ImageButton shownView = revealView;
					uiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {

							// When animation done, hide the view and release it.
							shownView.clearAnimation();
							shownView.setVisibility(View.GONE);
							if (revealView == shownView) {
								revealView = null;
							}
						}
					}, 1000);

					// The target receives the screen width and height in pixels as the reveal
					// extras, not the button position.
					Intent activityIntent = new Intent(getActivity(), targetActivity);
					activityIntent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
					activityIntent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
					startActivity(activityIntent);
				}
			});
		} else if (Animations) {

			Intent activityIntent = new Intent(getActivity(), targetActivity);
			startActivity(activityIntent);
		}
	}

	@Override
	public void onClick(final View v) {

		ImageButton buttonClicked = null;

		switch (v.getId()) {

			case R.id.drums:

				// The drums button itself is disabled inside revealFromButton.
				disableButtons(trumpetButton, guitarButton, saxophoneButton, pianoButton);

				// Divisors differ by orientation. Example: the landscape drums values on a 1920 by
				// 1080 screen give 1920 / 1000 = 1.92 and 1080 / -3 = -360.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					revealFromButton(drumsButton, R.drawable.instruments_three_drums, 5, 5, Drums.class);
					selectedIconResId = R.drawable.instruments_three_drums;
					buttonClicked = drumsButton;
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					revealFromButton(drumsButton, R.drawable.instruments_three_drums, 1000, -3, Drums.class);
					selectedIconResId = R.drawable.instruments_three_drums;
					buttonClicked = drumsButton;
				} else
					break;

				// Set after revealFromButton, so onResume() knows which icon to restore. This also
				// happens when animations are skipped.
				selectedButton = buttonClicked;
				pendingReveal = true;

				break;

			case R.id.piano:

				// Each instrument follows the same pattern: disable the others, pass its
				// orientation divisors and target activity, then record its icon for onResume.
				disableButtons(drumsButton, saxophoneButton, guitarButton, trumpetButton);

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					revealFromButton(pianoButton, R.drawable.instruments_three_piano, 5, -6, Piano.class);
					selectedIconResId = R.drawable.instruments_three_piano;
					buttonClicked = pianoButton;
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					revealFromButton(pianoButton, R.drawable.instruments_three_piano, 1000, 3, Piano.class);
					selectedIconResId = R.drawable.instruments_three_piano;
					buttonClicked = pianoButton;
				} else
					break;

				selectedButton = buttonClicked;
				pendingReveal = true;

				break;

			case R.id.saxophone:

				disableButtons(drumsButton, trumpetButton, guitarButton, pianoButton);

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					revealFromButton(saxophoneButton, R.drawable.instruments_three_saxophone, -3.5f, 3.5f, Saxophone.class);
					selectedIconResId = R.drawable.instruments_three_saxophone;
					buttonClicked = saxophoneButton;
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					revealFromButton(saxophoneButton, R.drawable.instruments_three_saxophone, 3, 1000, Saxophone.class);
					selectedIconResId = R.drawable.instruments_three_saxophone;
					buttonClicked = saxophoneButton;
				} else
					break;

				selectedButton = buttonClicked;
				pendingReveal = true;

				break;

			case R.id.guitar:

				disableButtons(drumsButton, trumpetButton, saxophoneButton, pianoButton);

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					revealFromButton(guitarButton, R.drawable.instruments_three_guitar, -4, -4, Guitar.class);
					selectedIconResId = R.drawable.instruments_three_guitar;
					buttonClicked = guitarButton;
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					revealFromButton(guitarButton, R.drawable.instruments_three_guitar, -3, 1000, Guitar.class);
					selectedIconResId = R.drawable.instruments_three_guitar;
					buttonClicked = guitarButton;
				} else
					break;

				selectedButton = buttonClicked;
				pendingReveal = true;

				break;

			case R.id.trumpet:

				disableButtons(drumsButton, saxophoneButton, guitarButton, pianoButton);

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					revealFromButton(trumpetButton, R.drawable.instruments_three_trumpet, 5, -3, Trumpet.class);
					selectedIconResId = R.drawable.instruments_three_trumpet;
					buttonClicked = trumpetButton;
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					revealFromButton(trumpetButton, R.drawable.instruments_three_trumpet, -1000, -8, Trumpet.class);
					selectedIconResId = R.drawable.instruments_three_trumpet;
					buttonClicked = trumpetButton;
				} else
					break;

				selectedButton = buttonClicked;
				pendingReveal = true;

				break;
		}

		// Runs after the switch for every click, even when an undefined orientation meant no
		// reveal started, dimming the category buttons to 20 percent over 500 ms.
		MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
		MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-enables all five buttons after returning from the instrument activity, since
		// disableButtons and revealFromButton left them off.
		enableButtons(drumsButton, pianoButton, saxophoneButton, guitarButton, trumpetButton);

		// Looked up again from rootView, the view inflated in onCreateView.
		darkenOverlay = (ImageView) rootView.findViewById(R.id.darkenBack);
		// Only the drums button has its alpha animated back to 1.
		drumsButton.animate().alpha(1).setDuration(300).start();
		// A zero duration removes the darkening at once; its visibility stays as revealFromButton
		// left it.
		darkenOverlay.animate().alpha(0).setDuration(0).start();

		// Clearing the flag means the icon fades in only once per tap.
		if (pendingReveal) {
			fadeInIcon(selectedButton, selectedIconResId);
			pendingReveal = false;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
