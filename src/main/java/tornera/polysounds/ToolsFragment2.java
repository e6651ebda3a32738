/*
 * Shows twelve tool buttons and, on a tap, opens the matching tool activity, optionally after
 * growing a copy of the button's icon over a darkened backdrop. A tap goes from onClick, which
 * disables every other button and picks divisors by orientation, into revealAndLaunch.
 * revealAndLaunch either runs the animation and then starts the activity, or starts it at once,
 * depending on the "Animations" preference. onClick records the tapped button and its icon in
 * shared fields, and onResume reads them back to re-enable all buttons, clear the backdrop and
 * fade the icon in again. The fragment also recolors and dims buttons held as static fields on
 * MainActivity.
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
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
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

import tornera.polysounds.tools.Arc_Welder;
import tornera.polysounds.tools.Axe;
import tornera.polysounds.tools.Chainsaw;
import tornera.polysounds.tools.Circular_Saw;
import tornera.polysounds.tools.Drill;
import tornera.polysounds.tools.Hammer;
import tornera.polysounds.tools.Lawn_Mower;
import tornera.polysounds.tools.Nails;
import tornera.polysounds.tools.Saw;
import tornera.polysounds.tools.Scissor;
import tornera.polysounds.tools.Screwdriver;
import tornera.polysounds.tools.Stapler;

/**
 * Fragment listing tool buttons; each one reveals and opens its tool screen.
 */
public class ToolsFragment2 extends Fragment implements View.OnClickListener
{

    /**
     * These are the twelve tool buttons bound in onViewCreated, plus revealButton, which holds the
     * temporary icon copy that revealAndLaunch adds to the layout and animates. revealButton is
     * null until the first reveal, and the delayed cleanup sets it back to null if no newer reveal
     * has replaced it.
     */
    ImageButton hammerButton,
                drillButton,
                sawButton,
                screwdriverButton,
                arcWelderButton,
                nailsButton,
                circularSawButton,
                chainsawButton,
                staplerButton,
                scissorButton,
                lawnMowerButton,
                axeButton,
                revealButton;

    /**
     * Holds the size and position of the latest reveal copy: the tapped button's width and height,
     * with margins set to its computed start point.
     */
    RelativeLayout.LayoutParams revealParams;

    /**
     * Receives each reveal copy; it is looked up in onViewCreated, so a reveal can only start
     * after that has run.
     */
    RelativeLayout toolsLayer;

    /**
     * Posts the delayed cleanup that hides each reveal copy one second after its animation ends.
     */
    private Handler handler = new Handler();
    /**
     * Full-screen overlay that is faded to 0.8 alpha during a reveal and set back to 0 in
     * onResume.
     */
    ImageView darkenBackView;
    BezierAnimation revealAnimation;
    /**
     * startX and startY are the reveal copy's start point in window pixels; pendingIconRes is the
     * drawable id that onResume fades back into pendingButton.
     */
    int startX,
        startY,
        revealSize,
    pendingIconRes;

    /**
     * Scale values handed to the reveal animation, computed as display size divided by the
     * caller's divisor.
     */
    float                   scaleX,
                            scaleY;

    /**
     * Window position of the most recently tapped button, as returned by locateInWindow.
     */
    Point               lastPosition;
    /**
     * Root view returned from onCreateView, kept so onResume can find the overlay again.
     */
    View rootView;

    /**
     * Set in onClick and cleared in onResume(). A boxed Boolean is used, so its default has to be set
     * explicitly to avoid null unboxing.
     */
    Boolean hasPendingTool = false;

    /**
     * Button whose icon revealAndLaunch cleared; onResume restores it while hasPendingTool is set.
     */
    ImageButton pendingButton;

    public ToolsFragment2() {
    }


    // Disables the eleven tool buttons other than the one that was clicked.
    private void disableButtons(ImageButton first, ImageButton second, ImageButton third, ImageButton fourth, ImageButton fifth, ImageButton sixth,
                                ImageButton seventh, ImageButton eighth, ImageButton ninth, ImageButton tenth, ImageButton eleventh){
        first.setEnabled(false);
        second.setEnabled(false);
        third.setEnabled(false);
        fourth.setEnabled(false);
        fifth.setEnabled(false);
        sixth.setEnabled(false);
        seventh.setEnabled(false);
        eighth.setEnabled(false);
        ninth.setEnabled(false);
        tenth.setEnabled(false);
        eleventh.setEnabled(false);
    }

    /**
     * Re-enables all twelve buttons. onResume calls it on every resume, undoing both
     * disableButtons and the single disable at the start of revealAndLaunch.
     */
    private void enableButtons(ImageButton hammer, ImageButton drill, ImageButton saw, ImageButton screwdriver, ImageButton arcWelder, ImageButton nails,
                                ImageButton circularSaw, ImageButton chainsaw, ImageButton stapler, ImageButton scissor, ImageButton lawnMower, ImageButton axe){
        hammer.setEnabled(true);
        drill.setEnabled(true);
        saw.setEnabled(true);
        screwdriver.setEnabled(true);
        arcWelder.setEnabled(true);
        nails.setEnabled(true);
        circularSaw.setEnabled(true);
        chainsaw.setEnabled(true);
        stapler.setEnabled(true);
        scissor.setEnabled(true);
        lawnMower.setEnabled(true);
        axe.setEnabled(true);
    }

    /**
     * Returns the view's top-left corner in window coordinates, which getLocationInWindow writes
     * into the two-element array.
     */
    private Point locateInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }



    /**
     * Inflates the layout without attaching it, then gives the five MainActivity buttons two
     * alternating background colors. Those buttons are read from static fields, so they must
     * already be set when this runs or the calls throw NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.tools11, container, false);

        // Declares that the fragment contributes options menu items; onViewCreated makes the same
        // call again.
        setHasOptionsMenu(true);

        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#eefdf7"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#f9ffee"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#eefdf7"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#f9ffee"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#eefdf7"));


        return rootView;
    }

    /**
     * Binds the overlay, the twelve buttons and the reveal container, and routes every button's
     * clicks to onClick. It has to run before any tap or onResume, since both read these fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        darkenBackView = (ImageView) view.findViewById(R.id.darkenBack);
        // The overlay stays hidden until the first reveal makes it visible.
        darkenBackView.setVisibility(View.GONE);

        hammerButton = (ImageButton) view.findViewById(R.id.hammer);
        drillButton = (ImageButton) view.findViewById(R.id.drill);
        sawButton = (ImageButton) view.findViewById(R.id.saw);
        screwdriverButton = (ImageButton) view.findViewById(R.id.screwdriver);
        arcWelderButton = (ImageButton) view.findViewById(R.id.arc_welder);
        nailsButton = (ImageButton) view.findViewById(R.id.nails);
        circularSawButton = (ImageButton) view.findViewById(R.id.circular_saw);
        chainsawButton = (ImageButton) view.findViewById(R.id.chainsaw);
        staplerButton = (ImageButton) view.findViewById(R.id.stapler);
        scissorButton = (ImageButton) view.findViewById(R.id.scissor);
        lawnMowerButton = (ImageButton) view.findViewById(R.id.lawn_mower);
        axeButton = (ImageButton) view.findViewById(R.id.axe);

        hammerButton.setOnClickListener(this);
        drillButton.setOnClickListener(this);
        sawButton.setOnClickListener(this);
        screwdriverButton.setOnClickListener(this);
        arcWelderButton.setOnClickListener(this);
        nailsButton.setOnClickListener(this);
        circularSawButton.setOnClickListener(this);
        chainsawButton.setOnClickListener(this);
        staplerButton.setOnClickListener(this);
        scissorButton.setOnClickListener(this);
        lawnMowerButton.setOnClickListener(this);
        axeButton.setOnClickListener(this);

        toolsLayer = (RelativeLayout) view.findViewById(R.id.tools_two_one);


    }

    /**
     * Sets a two-layer TransitionDrawable on the button, with a transparent first layer and the
     * icon as the second, then cross-fades between the two over 400 ms. Resource lookup throws
     * Resources.NotFoundException for an unknown id.
     */
    public void transitionToIcon(ImageButton tool, int iconResource){
        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(Color.TRANSPARENT);
        Drawable iconFinal = ResourcesCompat.getDrawable(getResources(), iconResource, null);
        layers[1] = iconFinal;
        TransitionDrawable iconTransition = new TransitionDrawable(layers);
        tool.setImageDrawable(iconTransition);
        iconTransition.startTransition(400);
    }

    /**
     * Disables the tapped button, then reads the "Animations" preference. When it is false or
     * unset, the method darkens the screen, grows an icon copy from the button and starts
     * destination once the animation ends. When it is true, destination starts at once. The two
     * divisors set the animation's scale values, as computed below.
     */
    public void revealAndLaunch(final ImageButton toolButton, final int iconResource, final float scaleXTV, final float scaleYTV, final Class destination){
        toolButton.setEnabled(false);
        SharedPreferences options = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // getBoolean returns a primitive that is boxed here, so animView is never null and exactly
        // one of the two branches runs.
        Boolean animView = options.getBoolean("Animations", false);
        if ( animView == false ) {

            // The overlay is made visible and then faded to 0.8 alpha over 700 ms, running
            // alongside the 600 ms reveal animation.
            darkenBackView.setVisibility(View.VISIBLE);
            darkenBackView.animate().alpha(0.8f).setDuration(700).start();

            // The clicked button's own icon is cleared so only the growing reveal copy shows. onResume()
            // puts the icon back through transitionToIcon.
            toolButton.setImageResource(android.R.color.transparent);

            // Three display preferences, each false when unset; only Fullscreen and Navigation Bar
            // affect the start point below.
            Boolean navBarVis = options.getBoolean("Navigation Bar", false);
            Boolean fullscreenVis = options.getBoolean("Fullscreen", false);
            Boolean statusBarHide = options.getBoolean("Status Bar", false);



            // Rotation of the default display, compared below against the Surface.ROTATION
            // constants.
            int orientationRev = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + orientationRev);


            // The start point is shifted up and left only when Fullscreen is on, Navigation Bar is
            // off and the rotation is 180 or 270 degrees. For example, a button at window position
            // (400, 900) under those settings starts the copy at (300, 850); in every other case
            // the copy starts at (400, 900).
            if (fullscreenVis == true && navBarVis == false) {
                if (orientationRev == Surface.ROTATION_90 || orientationRev == Surface.ROTATION_0) {
                    lastPosition = locateInWindow(toolButton);
                    startX = lastPosition.x;
                    startY = lastPosition.y;
                    Log.i("HERE", "HERE 1");
                } else {
                    lastPosition = locateInWindow(toolButton);
                    startX = lastPosition.x - 100;
                    startY = lastPosition.y - 50;
                    Log.i("HERE", "HERE 2");
                }
            } else {
                lastPosition = locateInWindow(toolButton);
                startX = lastPosition.x;
                startY = lastPosition.y;
                Log.i("HERE", "HERE 3");
            }



            // Each reveal gets a fresh button that shows the icon as its background, so the tapped
            // button itself is never animated.
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(iconResource);
            // This final copy is captured by the listener and the runnable, so the cleanup acts on
            // this reveal's copy even if a later reveal reassigns revealButton.
            final ImageButton shownReveal = revealButton;

            // The copy's width and height are read from the tapped button's current layout, so
            // they would be zero for a button that has not yet been measured.
            revealParams = new RelativeLayout.LayoutParams(toolButton.getWidth(), toolButton.getHeight());
            revealParams.leftMargin = startX;
            revealParams.topMargin = startY;

            toolsLayer.addView(revealButton, revealParams);

            Log.i("dogCoordinates", startX + " " + startY);

            Log.i("Reveal Dimensions", (revealButton.getHeight() + " " + revealSize));

            // Each scale value is display size over the divisor. With a width of 1080 px, a
            // divisor of 3 gives 360, 1000 gives 1.08 and -3 gives -360; the sign is passed on
            // unchanged to BezierAnimation.
            scaleX = getResources().getDisplayMetrics().widthPixels / scaleXTV;
            scaleY = getResources().getDisplayMetrics().heightPixels / scaleYTV;

            // setFillAfter keeps the animation's final transformation applied after it ends, so
            // the copy holds its end state until the delayed cleanup clears it.
            revealAnimation = new BezierAnimation( 0, scaleX, 0, scaleY);
            revealAnimation.setDuration(600);
            revealAnimation.setFillAfter(true);



            revealButton.startAnimation(revealAnimation);
            // The listener is attached after startAnimation, but both calls run in the same click
            // handler before the animation's first frame is drawn, so onAnimationEnd still fires.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                    // The copy is hidden one second after the animation ends, while startActivity
                    // below runs right away. clearAnimation removes the transformation kept by
                    // setFillAfter before the copy is set to GONE. The copy stays attached to
                    // toolsLayer; only its visibility changes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shownReveal.clearAnimation();
                            shownReveal.setVisibility(View.GONE);
                            // A later reveal may already have replaced revealButton with its own
                            // copy, so the field is cleared only when it still points at this one.
                            if (revealButton == shownReveal) revealButton = null;
                        }
                    }, 1000);

                    // Both extras carry the full display width and height in pixels, not the
                    // tapped button's position.
                    Intent sendToTool = new Intent(getActivity(), destination);
                    sendToTool.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    sendToTool.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(sendToTool);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if ( animView == true ){

            // When animations are skipped, no overlay, icon clearing or extras are used. The
            // tapped button stays disabled until onResume re-enables it.
            Intent justGo = new Intent(getActivity(), destination);
            startActivity(justGo);

        }


    }

    @Override
    public void onClick(View view) {
        // Every case follows the same order. First it disables the other eleven buttons, then it
        // starts the reveal, then it records the button and icon so onResume() can restore them. The
        // divisors differ by orientation, and only portrait and landscape start a reveal. The
        // pending state is recorded even when the reveal is skipped because animations are off.
        switch (view.getId()) {
            case R.id.hammer:
                // Each case passes the eleven buttons other than the tapped one; the tapped button
                // is disabled inside revealAndLaunch instead.
                disableButtons(drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);
                // If the orientation is neither portrait nor landscape, the other eleven buttons
                // stay disabled and the tapped one stays enabled, with no pending state recorded,
                // until the next onResume re-enables everything.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // For a portrait display 1080 px wide and 1920 px high, the hammer's divisors
                    // of 1000 and 3 give scale values of 1.08 and 640.
                    revealAndLaunch(hammerButton, R.drawable.tools_one_hammer, 1000, 3, Hammer.class);
                    pendingIconRes = R.drawable.tools_one_hammer;
                    pendingButton = hammerButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(hammerButton, R.drawable.tools_one_hammer, -8, 3, Hammer.class);
                    pendingIconRes = R.drawable.tools_one_hammer;
                    pendingButton = hammerButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.drill:
                disableButtons(hammerButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(drillButton, R.drawable.tools_one_drill, 1000, -7, Drill.class);
                    pendingIconRes = R.drawable.tools_one_drill;
                    pendingButton = drillButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // On a landscape display 1920 px wide and 1080 px high, the drill's divisors
                    // of -3 and -6 give scale values of -640 and -180.
                    revealAndLaunch(drillButton, R.drawable.tools_one_drill, -3, -6, Drill.class);
                    pendingIconRes = R.drawable.tools_one_drill;
                    pendingButton = drillButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.saw:
                disableButtons(hammerButton, drillButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The saw passes the same divisors, -3 and -3, in both orientations.
                    revealAndLaunch(sawButton, R.drawable.tools_one_saw, -3, -3, Saw.class);
                    pendingIconRes = R.drawable.tools_one_saw;
                    pendingButton = sawButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(sawButton, R.drawable.tools_one_saw, -3, -3, Saw.class);
                    pendingIconRes = R.drawable.tools_one_saw;
                    pendingButton = sawButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.screwdriver:
                disableButtons(hammerButton, drillButton, sawButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(screwdriverButton, R.drawable.tools_one_screwdriver, -3, -8, Screwdriver.class);
                    pendingIconRes = R.drawable.tools_one_screwdriver;
                    pendingButton = screwdriverButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Divisors may be fractional: 2.7f on a landscape display 1920 px wide gives a
                    // horizontal scale of about 711.1.
                    revealAndLaunch(screwdriverButton, R.drawable.tools_one_screwdriver, 2.7f, -3, Screwdriver.class);
                    pendingIconRes = R.drawable.tools_one_screwdriver;
                    pendingButton = screwdriverButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.arc_welder:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(arcWelderButton, R.drawable.tools_one_arc_welder, -3, 8, Arc_Welder.class);
                    pendingIconRes = R.drawable.tools_one_arc_welder;
                    pendingButton = arcWelderButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(arcWelderButton, R.drawable.tools_one_arc_welder, 8, -6, Arc_Welder.class);
                    pendingIconRes = R.drawable.tools_one_arc_welder;
                    pendingButton = arcWelderButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.nails:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(nailsButton, R.drawable.tools_one_nails, 3, -3, Nails.class);
                    pendingIconRes = R.drawable.tools_one_nails;
                    pendingButton = nailsButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(nailsButton, R.drawable.tools_one_nails, 8, -3, Nails.class);
                    pendingIconRes = R.drawable.tools_one_nails;
                    pendingButton = nailsButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.circular_saw:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(circularSawButton, R.drawable.tools_one_circ_saw, 1000, 10, Circular_Saw.class);
                    pendingIconRes = R.drawable.tools_one_circ_saw;
                    pendingButton = circularSawButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(circularSawButton, R.drawable.tools_one_circ_saw, 2.5f, -6, Circular_Saw.class);
                    pendingIconRes = R.drawable.tools_one_circ_saw;
                    pendingButton = circularSawButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.chainsaw:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(chainsawButton, R.drawable.tools_one_chainsaw, 1000, -3, Chainsaw.class);
                    pendingIconRes = R.drawable.tools_one_chainsaw;
                    pendingButton = chainsawButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(chainsawButton, R.drawable.tools_one_chainsaw, -8, -3, Chainsaw.class);
                    pendingIconRes = R.drawable.tools_one_chainsaw;
                    pendingButton = chainsawButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.stapler:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, scissorButton, lawnMowerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(staplerButton, R.drawable.tools_one_stapler, -3, 3, Stapler.class);
                    pendingIconRes = R.drawable.tools_one_stapler;
                    pendingButton = staplerButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(staplerButton, R.drawable.tools_one_stapler, 8, 3, Stapler.class);
                    pendingIconRes = R.drawable.tools_one_stapler;
                    pendingButton = staplerButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.scissor:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, lawnMowerButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(scissorButton, R.drawable.tools_one_scissor, 3, 3, Scissor.class);
                    pendingIconRes = R.drawable.tools_one_scissor;
                    pendingButton = scissorButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(scissorButton, R.drawable.tools_one_scissor, 2.5f, 3, Scissor.class);
                    pendingIconRes = R.drawable.tools_one_scissor;
                    pendingButton = scissorButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.lawn_mower:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, axeButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    revealAndLaunch(lawnMowerButton, R.drawable.tools_one_lawn_mower, 3, -6, Lawn_Mower.class);
                    pendingIconRes = R.drawable.tools_one_lawn_mower;
                    pendingButton = lawnMowerButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(lawnMowerButton, R.drawable.tools_one_lawn_mower, -8, -6, Lawn_Mower.class);
                    pendingIconRes = R.drawable.tools_one_lawn_mower;
                    pendingButton = lawnMowerButton;
                    hasPendingTool = true;
                }
                break;
            case R.id.axe:
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(axeButton, R.drawable.tools_one_axe, 3, 8, Axe.class);
                    pendingIconRes = R.drawable.tools_one_axe;
                    pendingButton = axeButton;
                    hasPendingTool = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(axeButton, R.drawable.tools_one_axe, -2.5f, 3, Axe.class);
                    pendingIconRes = R.drawable.tools_one_axe;
                    pendingButton = axeButton;
                    hasPendingTool = true;
                }
                break;
        }

        // This runs after every switch case, so the MainActivity buttons fade to 0.2 alpha over
        // 500 ms whether or not a reveal started.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    /**
     * Runs after onViewCreated on first display and again when returning from a tool activity. It
     * re-enables all twelve buttons and sets the overlay's alpha to 0. When a tap recorded a
     * pending tool, it fades that button's icon back in and clears the flag.
     */
    @Override
    public void onResume() {
        super.onResume();

        enableButtons(hammerButton, drillButton, sawButton, screwdriverButton, arcWelderButton, nailsButton, circularSawButton, chainsawButton, staplerButton, scissorButton, lawnMowerButton, axeButton);

        // Looked up again through rootView, which is the same inflated layout that onViewCreated
        // searched, so this finds the same overlay.
        darkenBackView = (ImageView) rootView.findViewById(R.id.darkenBack);
        // A zero-duration animation sets alpha to 0 immediately; the overlay's visibility stays as
        // the last reveal left it.
        darkenBackView.animate().alpha(0.0f).setDuration(0).start();

        // pendingButton is non-null whenever the flag is true, because every case in onClick sets
        // the button, the icon and the flag together.
        if( hasPendingTool ){
            transitionToIcon(pendingButton, pendingIconRes);
            hasPendingTool = false;
        }
    }

    /**
     * Does nothing beyond the superclass call.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

}
