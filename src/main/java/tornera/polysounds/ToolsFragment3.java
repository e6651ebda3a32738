/*
 * Shows a grid of eight tool buttons and, when one is tapped, opens that tool's activity, either
 * after a grow-over-the-screen reveal or directly. onViewCreated wires every button to onClick.
 * onClick disables the other seven, picks scale divisors for the current orientation and calls
 * revealTool, then records the tapped button and its drawable and fades the MainActivity category
 * buttons. revealTool dims the background, lays a copy of the button over its window position,
 * scales it with a BezierAnimation and starts the activity when that animation ends. On return,
 * onResume re-enables all eight buttons, clears the dimming and fades the recorded tool image back
 * in, using toolSelected as a one-shot flag.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.Surface;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.tools.Axe;
import tornera.polysounds.tools.Drill;
import tornera.polysounds.tools.Hammer;
import tornera.polysounds.tools.Jackhammer;
import tornera.polysounds.tools.Nails;
import tornera.polysounds.tools.Saw;
import tornera.polysounds.tools.Screwdriver;
import tornera.polysounds.tools.Shovel;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Acts as its own click listener for all eight tool buttons, so onClick tells them apart by view
 * id.
 */
public class ToolsFragment3 extends android.support.v4.app.Fragment implements View.OnClickListener {

    int revealDimension;
    /**
     * Drawable and button of the last tapped tool. onClick sets them after revealTool returns, and
     * onResume reads them to fade the image back in.
     */
    int selectedToolDrawable;
    /**
     * Window coordinates of the tapped button, shifted in one placement case, used as the
     * overlay's left and top margins.
     */
    int revealX;
    int revealY;
    /**
     * Screen width and height divided by the divisors passed to revealTool. The sign of a divisor
     * carries into the result.
     */
    float revealScaleX;
    float revealScaleY;

    ImageButton hammerButton;
    ImageButton drillButton;
    ImageButton sawButton;
    ImageButton screwdriverButton;
    ImageButton shovelButton;
    ImageButton nailsButton;
    ImageButton jackhammerButton;
    ImageButton axeButton;

    /**
     * Overlay created for each reveal and added to toolsContainer. It is hidden and nulled one
     * second after its animation ends.
     */
    ImageButton revealButton;
    ImageButton selectedButton;
    RelativeLayout.LayoutParams revealParams;

    BezierAnimation revealAnimation;
    Point buttonLocation;
    View rootView;
    RelativeLayout toolsContainer;
    ImageView darkenBackView;

    /**
     * Set when a tool was tapped in portrait or landscape. onResume consumes it once and resets it
     * to false.
     */
    Boolean toolSelected = false;

    /**
     * Handler bound to the thread that creates the fragment, used to delay removing the overlay.
     */
    private Handler handler = new Handler();


    /**
     * Takes exactly seven buttons: every tool except the one tapped. The tapped button is
     * disabled by revealTool.
     */
    private void disableButtons(ImageButton button1, ImageButton button2, ImageButton button3,
                                ImageButton button4, ImageButton button5, ImageButton button6,
                                ImageButton button7) {

        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(false);
        button6.setEnabled(false);
        button7.setEnabled(false);
    }

    /**
     * Re-enables all eight tools, including the tapped one that revealTool disabled itself. It is
     * called from onResume so the grid is usable again after returning from a tool activity.
     */
    private void enableButtons(ImageButton button1, ImageButton button2, ImageButton button3,
                               ImageButton button4, ImageButton button5, ImageButton button6,
                               ImageButton button7, ImageButton button8) {

        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
        button5.setEnabled(true);
        button6.setEnabled(true);
        button7.setEnabled(true);
        button8.setEnabled(true);
    }


    /**
     * Returns the view's top-left corner in window coordinates, so the values include any offset
     * of the layout from the window's origin.
     */
    private Point getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflates without attaching, because the fragment manager adds the returned view to
        // container.
        rootView = inflater.inflate(R.layout.tools21, container, false);
        setHasOptionsMenu(true);
        // Tints the five static category buttons of MainActivity in two alternating colours each
        // time this view is built.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#ffdabe"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#e2ffa7"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#ffdabe"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#e2ffa7"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#ffdabe"));

        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Hidden until a reveal starts, so it does not cover the grid.
        darkenBackView = (ImageView) view.findViewById(R.id.darkenBack);
        darkenBackView.setVisibility(View.GONE);

        hammerButton = (ImageButton) view.findViewById(R.id.hammer);
        drillButton = (ImageButton) view.findViewById(R.id.drill);
        sawButton = (ImageButton) view.findViewById(R.id.saw);
        screwdriverButton = (ImageButton) view.findViewById(R.id.screwdriver);
        shovelButton = (ImageButton) view.findViewById(R.id.shovel);
        nailsButton = (ImageButton) view.findViewById(R.id.nails);
        jackhammerButton = (ImageButton) view.findViewById(R.id.jackhammer);
        axeButton = (ImageButton) view.findViewById(R.id.axe);

        hammerButton.setOnClickListener(this);
        drillButton.setOnClickListener(this);
        sawButton.setOnClickListener(this);
        screwdriverButton.setOnClickListener(this);
        shovelButton.setOnClickListener(this);
        nailsButton.setOnClickListener(this);
        jackhammerButton.setOnClickListener(this);
        axeButton.setOnClickListener(this);

        // Container that receives the overlay buttons added by revealTool.
        toolsContainer = (RelativeLayout) view.findViewById(R.id.tools_two_one);
    }


    /**
     * Replaces the button's image with a cross-fade from transparent to the given drawable over
     * 400 ms. onResume uses it to restore the image that revealTool blanked.
     */
    public void fadeInToolImage(ImageButton imageButton, int imageToLoad)
    {
        TransitionDrawable transition = new TransitionDrawable(
                new Drawable[] {
                        new ColorDrawable(Color.TRANSPARENT),
                        ResourcesCompat.getDrawable(getResources(), imageToLoad, null)
                });

        imageButton.setImageDrawable(transition);
        transition.startTransition(400);
    }


    // Grows a copy of the button over the screen, then opens the tool's activity
    public void revealTool(final ImageButton button, final int revealDrawable,
                           final float revealDivisorX, final float revealDivisorY,
                           final Class<?> activityName)
    {
        // The "Animations" preference defaults to false. When it is false the dim-and-grow reveal
        // plays; when it is true the activity is started at once with no extras.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final Boolean allowTransitions = sharedPrefs.getBoolean("Animations", false);
        // The tapped button is disabled here rather than in disableButtons, so a second tap on the
        // same tool during the reveal is ignored.
        button.setEnabled(false);

        if (allowTransitions==false) {
            darkenBackView.setVisibility(View.VISIBLE);
            darkenBackView.animate().alpha(0.80f).setDuration(700).start();
            // Blanks the tapped button's image so only the growing copy is seen. onResume later
            // fades the image back.
            button.setImageResource(android.R.color.transparent);

            // Of these preferences, Fullscreen and Navigation Bar choose the overlay placement
            // below.
            Boolean hideNavigationBar = sharedPrefs.getBoolean("Navigation Bar", false);
            Boolean hideFullscreen = sharedPrefs.getBoolean("Fullscreen", false);
            Boolean hideStatusBar = sharedPrefs.getBoolean("Status Bar", false);

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int orientation = wm.getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + orientation);


            // With fullscreen on and the navigation bar not hidden, rotations of 180 and 270 shift
            // the overlay 100 px left and 50 px up. For example, a button at (600, 400) gives
            // margins (500, 350). Every other case uses the raw location.
            if (hideFullscreen == true && hideNavigationBar == false) {
                if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_0) {
                    buttonLocation = getViewLocation(button);
                    revealX = buttonLocation.x;
                    revealY = buttonLocation.y;
                    Log.i("HERE", "HERE 1");

                } else {
                    buttonLocation = getViewLocation(button);
                    revealX = buttonLocation.x - 100;
                    revealY = buttonLocation.y - 50;
                    Log.i("HERE", "HERE 2");
                }

            } else {
                buttonLocation = getViewLocation(button);
                revealX = buttonLocation.x;
                revealY = buttonLocation.y;
                Log.i("HERE", "HERE 3");
            }


            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(revealDrawable);

            // The overlay starts at the button's own size and is placed by margins at the button's
            // location inside toolsContainer.
            revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;

            toolsContainer.addView(revealButton, revealParams);

            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealDimension);

            // For example, a 1080 by 1920 screen with divisors 4 and -3 gives scales of 270 and
            // -640. A negative divisor yields a negative scale value.
            revealScaleX = getResources().getDisplayMetrics().widthPixels / revealDivisorX;
            revealScaleY = getResources().getDisplayMetrics().heightPixels / revealDivisorY;

            revealAnimation = new BezierAnimation(0, revealScaleX, 0, revealScaleY);

            revealAnimation.setDuration(600);
            // Keeps the final transformation applied after the animation ends, so the grown
            // overlay stays on screen until clearAnimation runs.
            revealAnimation.setFillAfter(true);

            revealButton.startAnimation(revealAnimation);

            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The overlay is hidden and released one second later, after the tool activity
                    // has been started, so it keeps covering the grid while the switch happens.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            revealButton.clearAnimation();
                            revealButton.setVisibility(button.GONE);
                            revealButton = null;
                        }
                    }, 1000);

                    Intent intent = new Intent(getActivity(), activityName);
                    // Passes the full screen width and height to the started activity under the
                    // reveal keys.
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(intent);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


        }
        else if (allowTransitions== true) {

            // This path uses no dimming and no overlay, and the button image is not blanked.
            Intent intent =  new Intent(getActivity(), activityName);
            startActivity(intent);
        }
    }


    @Override
    public void onClick(View v) {

        // Each case disables the other seven tools and calls revealTool with scale divisors for
        // portrait or landscape. It then records the tool for onResume.
        switch (v.getId()) {

            case R.id.hammer:
                disableButtons(drillButton, sawButton, screwdriverButton, shovelButton, nailsButton, jackhammerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(hammerButton, R.drawable.tools_two_hammer, 4, -3, Hammer.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(hammerButton, R.drawable.tools_two_hammer, -8, -3.5F, Hammer.class);
                } else {
                    // In an orientation that is neither portrait nor landscape, no reveal runs and
                    // the selection is not recorded, so onResume fades no image in.
                    break;
                }

                // onResume runs only after the tool activity returns, and by then these values are
                // set.
                selectedToolDrawable = R.drawable.tools_two_hammer;
                selectedButton = hammerButton;
                toolSelected = true;

                break;

            case R.id.drill:
                disableButtons(hammerButton, sawButton, screwdriverButton, shovelButton, nailsButton, jackhammerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(drillButton, R.drawable.tools_two_drill, 3.8F, 7, Drill.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(drillButton, R.drawable.tools_two_drill, -7.5F, 7, Drill.class);
                } else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_two_drill;
                selectedButton = drillButton;
                toolSelected = true;

                break;

            case R.id.saw:
                disableButtons(hammerButton, drillButton, screwdriverButton, shovelButton, nailsButton, jackhammerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(sawButton, R.drawable.tools_two_saw, -4.6F, -6, Saw.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(sawButton, R.drawable.tools_two_saw, 7, -3.5F, Saw.class);
                } else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_two_saw;
                selectedButton = sawButton;
                toolSelected = true;

                break;

            case R.id.screwdriver:
                disableButtons(hammerButton, drillButton, sawButton, shovelButton, nailsButton, jackhammerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(screwdriverButton, R.drawable.tools_two_screwdriver, 3.4F, -7, Screwdriver.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(screwdriverButton, R.drawable.tools_two_screwdriver, 2.5F, -3.5F, Screwdriver.class);
                } else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_two_screwdriver;
                selectedButton = screwdriverButton;
                toolSelected = true;

                break;

            case R.id.shovel:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, nailsButton, jackhammerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(shovelButton, R.drawable.tools_two_shovel, -3.8F, 7, Shovel.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(shovelButton, R.drawable.tools_two_shovel, -3, 6, Shovel.class);
                } else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_two_shovel;
                selectedButton = shovelButton;
                toolSelected = true;

                break;

            case R.id.nails:
                // The seven buttons are passed in a different order here. Order does not matter,
                // since each one is only disabled.
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, jackhammerButton, shovelButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(nailsButton, R.drawable.tools_two_nails, 3.5F, 3.5F, Nails.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(nailsButton, R.drawable.tools_two_nails, 2.5F, 4, Nails.class);
                } else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_two_nails;
                selectedButton = nailsButton;
                toolSelected = true;

                break;

            case R.id.jackhammer:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, nailsButton, shovelButton, axeButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(jackhammerButton, R.drawable.tools_two_jackhammer, -3.5F, 3.5F, Jackhammer.class);

                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(jackhammerButton, R.drawable.tools_two_jackhammer,8, 8, Jackhammer.class);
                } else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_two_jackhammer;
                selectedButton = jackhammerButton;
                toolSelected = true;

                break;

            case R.id.axe:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, shovelButton, nailsButton,jackhammerButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealTool(axeButton, R.drawable.tools_two_axe, -4, -3.5F, Axe.class);

                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealTool(axeButton, R.drawable.tools_two_axe,-3, -4, Axe.class);
                } else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_two_axe;
                selectedButton = axeButton;
                toolSelected = true;

                break;
        }

        // Fades the five MainActivity category buttons to 20% opacity over 500 ms after every tap
        // on a tool. This also happens when the orientation check skipped the reveal.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first display, when all buttons are already enabled.
        enableButtons(hammerButton, drillButton, sawButton, screwdriverButton, shovelButton, nailsButton, jackhammerButton, axeButton);

        // Looked up again from rootView. Its alpha is set to 0 at once, clearing the dim left by a
        // reveal, while its visibility is left as it is.
        darkenBackView = (ImageView) rootView.findViewById(R.id.darkenBack);
        darkenBackView.animate().alpha(0.00f).setDuration(0).start();

        // On first display toolSelected is false, so no fade runs. After a reveal, the blanked
        // button image is faded back in once and the flag is reset.
        if (toolSelected == true) {
            fadeInToolImage(selectedButton, selectedToolDrawable);
            toolSelected = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
