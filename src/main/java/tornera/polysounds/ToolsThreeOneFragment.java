/*
 * Shows a screen of eight tool buttons and, when one is tapped, opens that tool's activity. The
 * tap can first play a reveal, in which a copy of the tool image grows over the screen.
 * onViewCreated finds the buttons and wires them to onClick. onClick disables the other buttons,
 * passes orientation-specific divisors to revealAndOpen and records which button was used.
 * revealAndOpen reads the shared preferences to pick between the animated path and an immediate
 * start. When the fragment comes back, onResume re-enables every button, clears the dark overlay
 * and fades the recorded button's image back in, since the reveal had blanked it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.tools.Drill;
import tornera.polysounds.tools.Hammer;
import tornera.polysounds.tools.Nails;
import tornera.polysounds.tools.Saw;
import tornera.polysounds.tools.Scissor;
import tornera.polysounds.tools.Screwdriver;
import tornera.polysounds.tools.Shovel;

/**
 * Acts as the single click listener for all eight tool buttons, so onClick tells them apart by
 * view id.
 */
public class ToolsThreeOneFragment extends Fragment implements View.OnClickListener {

    /**
     * These eight buttons are looked up in onViewCreated and are null until then, so onClick and
     * onResume depend on that lookup having run first.
     */
    ImageButton hammerButton;
    ImageButton drillButton;
    ImageButton sawButton;
    ImageButton screwdriverButton;
    ImageButton shovelButton;
    ImageButton nailsButton;
    ImageButton scissorButton;
    ImageButton axeButton;

    /**
     * The temporary copy of the tapped tool image that is animated over the layout. It is replaced
     * on each reveal and set to null by the delayed cleanup after the animation ends.
     */
    ImageButton revealButton;

    /**
     * Window position of the tapped button. revealX and revealY are derived from it and become the
     * copy's margins inside toolsLayout.
     */
    Point buttonLocation;

    int revealX;
    int revealY;
    int revealHeight;

    /**
     * Screen size divided by the per-tool divisors from onClick, passed as the end values of the
     * BezierAnimation.
     */
    float revealScaleX;
    float revealScaleY;

    RelativeLayout.LayoutParams revealLayoutParams;
    BezierAnimation revealAnimation;

    /**
     * Overlay that darkens the screen behind the growing copy. It starts GONE, is shown during a
     * reveal and has its alpha reset to zero in onResume.
     */
    ImageView darkenBackView;

    RelativeLayout toolsLayout;

    /**
     * Runs the delayed removal of the reveal copy one second after the animation ends.
     */
    private Handler handler = new Handler();

    /**
     * Set by onClick after a tool launch and cleared by onResume once the image has been faded
     * back in, so the fade happens once per launch.
     */
    Boolean toolSelected = false;

    ImageButton selectedButton;

    /**
     * Drawable resource id to fade back into selectedButton when the fragment resumes.
     */
    int selectedToolDrawable;

    /**
     * Kept so onResume can look up the overlay again without a view argument.
     */
    View rootView;

    /**
     * Disables the seven buttons passed in. Each click handler passes every button except the one
     * tapped; revealAndOpen disables the tapped button.
     */
    private void disableButtons(ImageButton button1, ImageButton button2,
                                ImageButton button3, ImageButton button4,
                                ImageButton button5, ImageButton button6,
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
     * Counterpart of disableButtons that takes all eight buttons, because onResume has to
     * re-enable the seven others as well as the one revealAndOpen disabled.
     */
    private void enableButtons(ImageButton button1, ImageButton button2,
                               ImageButton button3, ImageButton button4,
                               ImageButton button5, ImageButton button6,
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
     * Uses getLocationInWindow, which fills a two-element array with x then y relative to the
     * window, and wraps the pair in a Point.
     */
    private Point getWindowLocation(View v) {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        return new Point(l[0], l[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.tools31, container, false);

        setHasOptionsMenu(true);

        // Recolours the shared category buttons held as static fields on MainActivity each time
        // this screen's view is created.
        MainActivity.farmButton.setBackgroundColor
                (Color.parseColor("#a7ffe9"));

        MainActivity.instrumentsButton.setBackgroundColor
                (Color.parseColor("#beffcc"));

        MainActivity.vehiclesButton.setBackgroundColor
                (Color.parseColor("#e2ffa7"));

        MainActivity.objectsButton.setBackgroundColor
                (Color.parseColor("#ffdabe"));

        MainActivity.settingsButton.setBackgroundColor
                (Color.parseColor("#e2ffa7"));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // The overlay stays hidden until a reveal makes it visible.
        darkenBackView = (ImageView) view.findViewById(R.id.darkenBack);
        darkenBackView.setVisibility(View.GONE);

        hammerButton = (ImageButton) view.findViewById(R.id.hammer);
        drillButton = (ImageButton) view.findViewById(R.id.drill);
        sawButton = (ImageButton) view.findViewById(R.id.saw);
        screwdriverButton = (ImageButton) view.findViewById(R.id.screwdriver);
        shovelButton = (ImageButton) view.findViewById(R.id.shovel);
        nailsButton = (ImageButton) view.findViewById(R.id.nails);
        scissorButton = (ImageButton) view.findViewById(R.id.scissor);
        axeButton = (ImageButton) view.findViewById(R.id.axe);

        // All eight buttons share this fragment as their listener, and onClick switches on the
        // view id.
        hammerButton.setOnClickListener(this);
        drillButton.setOnClickListener(this);
        sawButton.setOnClickListener(this);
        screwdriverButton.setOnClickListener(this);
        shovelButton.setOnClickListener(this);
        nailsButton.setOnClickListener(this);
        scissorButton.setOnClickListener(this);
        axeButton.setOnClickListener(this);

        // Parent layout to which revealAndOpen adds the growing copy of the tool image.
        toolsLayout = (RelativeLayout) view.findViewById(R.id.tools_three_one);
    }

    /**
     * Crossfades the button from a fully transparent layer to the given drawable over 400 ms. The
     * image therefore appears gradually instead of popping back after the reveal blanked it.
     */
    public void fadeInToolImage(ImageButton button, int id) {

        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(0);
        layers[1] = ResourcesCompat.getDrawable(getResources(), id, null);

        // The first layer is shown at the start of the transition and the second at its end, so
        // layer order sets the direction of the fade.
        TransitionDrawable crossfader = new TransitionDrawable(layers);
        button.setImageDrawable(crossfader);
        crossfader.startTransition(400);

    }

    // Grows a copy of the tool image over the screen, then opens the tool's activity
    public void revealAndOpen(ImageButton view, int imageId, float scaleX,
                              float scaleY, final Class activityClass)
    {
        // The tapped button is disabled here and the other seven in onClick, so no second tap can
        // start another launch until onResume re-enables them all.
        view.setEnabled(false);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // A missing key reads as false, which selects the animated path. Only a stored true skips
        // the reveal and starts the activity immediately.
        Boolean isAnim = sharedPref.getBoolean("Animations", false);

        if (!isAnim)
        {
            // The overlay must be made visible before the alpha animation, or the fade would run
            // on a view that is GONE.
            darkenBackView.setVisibility(View.VISIBLE);
            darkenBackView.animate().alpha(0.8f).setDuration(
                    700L).start();

            // Hides the real button's image so only the growing copy is visible. onResume() restores it
            // through fadeInToolImage.
            view.setImageResource(android.R.color.transparent);

            // These three settings are read here, but only Fullscreen and Navigation Bar affect
            // the origin choice below.
            Boolean isNavBarShowing = sharedPref.getBoolean("Navigation Bar", false);

            Boolean isFullscreen = sharedPref.getBoolean("Fullscreen", false);

            Boolean isStatShowing = sharedPref.getBoolean("Status Bar", false);

            WindowManager x = (WindowManager) getActivity().getSystemService(
                    Context.WINDOW_SERVICE);

            // getRotation returns 0, 1, 2 or 3 for 0, 90, 180 and 270 degrees.
            int orientation = x.getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + orientation);

            // The shifted origin is used only in fullscreen without a navigation bar. Every other
            // combination takes the plain button location in the last branch.
            if ((isFullscreen) && !(isNavBarShowing))
            {

                // Rotated by 180 or 270 degrees: shift the reveal origin
                if ((orientation != 1) && (orientation != 0))
                {
                    buttonLocation = getWindowLocation(view);

                    // Example: a button at window position (300, 800) gives a reveal origin of
                    // (200, 750).
                    revealX = buttonLocation.x - 100;
                    revealY = buttonLocation.y - 50;

                    Log.i("HERE", "HERE 2");
                }

                else
                {
                    buttonLocation = getWindowLocation(view);

                    revealX = buttonLocation.x;
                    revealY = buttonLocation.y;

                    Log.i("HERE", "HERE 1");
                }
            }

            else
            {
                buttonLocation = getWindowLocation(view);

                revealX = buttonLocation.x;
                revealY = buttonLocation.y;

                Log.i("HERE", "HERE 3");
            }

            // A final local copy is captured for the delayed Runnable, because the revealButton
            // field itself is set to null inside that Runnable.
            revealButton = new ImageButton(getContext());
            final ImageButton shownButton = revealButton;

            revealButton.setBackgroundResource(imageId);

            // The copy starts with the same size as the tapped button, so the animation begins
            // from the button's footprint.
            revealLayoutParams = new RelativeLayout.LayoutParams
                    (view.getWidth(), view.getHeight());

            // These margins are measured from toolsLayout, while revealX and revealY are window
            // coordinates. The copy therefore lines up with the button only as far as
            // toolsLayout's origin matches the window's.
            revealLayoutParams.leftMargin = revealX;
            revealLayoutParams.topMargin = revealY;

            toolsLayout.addView(revealButton, revealLayoutParams);

            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealHeight);

            // Example: on a 1080 by 1920 portrait screen the hammer's divisors 3.4 and -7.0 give
            // about 317.6 and -274.3. The sign of each divisor carries through to the animation
            // values.
            revealScaleX = getResources().getDisplayMetrics().widthPixels / scaleX;
            revealScaleY = getResources().getDisplayMetrics().heightPixels / scaleY;

            revealAnimation = new BezierAnimation(0f,
                    revealScaleX, 0f, revealScaleY);

            // setFillAfter keeps the final animated state on screen after the 600 ms run, until
            // clearAnimation in the delayed Runnable removes it.
            revealAnimation.setDuration(600L);
            revealAnimation.setFillAfter(true);

            revealButton.startAnimation(revealAnimation);

            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){}

                @Override
                public void onAnimationEnd(Animation animation)
                {

                    // The copy is hidden one second after the animation ends, by which time the
                    // new activity has been started. It is set to GONE but not removed from
                    // toolsLayout.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            shownButton.clearAnimation();
                            shownButton.setVisibility(View.GONE);
                            revealButton = null;
                        }
                    }, 1000);

                    // The screen width and height are sent as the reveal X and Y extras for the
                    // started activity.
                    Intent i2 = new Intent(getActivity(), activityClass);

                    i2.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().
                            getDisplayMetrics().widthPixels);

                    i2.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().
                            getDisplayMetrics().heightPixels);

                    startActivity(i2);

                }

                @Override
                public void onAnimationRepeat(Animation animation){}
            });
        }
        else if (isAnim)
        {
            // No overlay, blanked image or extras on this path. onResume still fades the recorded
            // image in from transparent.
            Intent i2 = new Intent(getActivity(), activityClass);

            startActivity(i2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hammer:
                // Each case disables all buttons except the tapped one, which revealAndOpen then
                // disables itself.
                disableButtons(drillButton, sawButton, screwdriverButton,
                        shovelButton, nailsButton, scissorButton, axeButton);

                // Portrait and landscape each use their own pair of divisors for the reveal scale.
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // Example: on a 1080-pixel-wide portrait screen, 3.4 gives an X end value of
                    // 1080 / 3.4, about 317.6.
                    revealAndOpen(hammerButton, R.drawable.tools_three_hammer,
                            3.4f, -7.0f, Hammer.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(hammerButton, R.drawable.tools_three_hammer,
                            2.5f, -3.5f, Hammer.class);
                }

                // Undefined orientation: keep the previous selection
                else {
                    break;
                }

                // Recorded so that onResume() can fade this button's image back in.
                selectedToolDrawable = R.drawable.tools_three_hammer;
                selectedButton = hammerButton;
                toolSelected = true;
                break;

            case R.id.drill:
                disableButtons(hammerButton, sawButton, screwdriverButton,
                        shovelButton, nailsButton, scissorButton, axeButton);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndOpen(drillButton, R.drawable.tools_three_drill,
                            -3.8f, 7.0f, Drill.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(drillButton, R.drawable.tools_three_drill,
                            -3.0f, 6.0f, Drill.class);
                }

                else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_three_drill;
                selectedButton = drillButton;
                toolSelected = true;
                break;

            case R.id.saw: disableButtons(hammerButton, drillButton, screwdriverButton,
                    shovelButton, nailsButton, scissorButton, axeButton);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndOpen(sawButton, R.drawable.tools_three_saw, -3.5f,
                            3.5f, Saw.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(sawButton, R.drawable.tools_three_saw, 8.0f,
                            8.0f, Saw.class);
                }

                else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_three_saw;
                selectedButton = sawButton;
                toolSelected = true;
                break;

            case R.id.screwdriver: disableButtons(hammerButton, drillButton, sawButton,
                    shovelButton, nailsButton, scissorButton, axeButton);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndOpen(screwdriverButton, R.drawable.tools_three_screwdriver,
                            3.5f, 3.5f, Screwdriver.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(screwdriverButton, R.drawable.tools_three_screwdriver,
                            2.5f, 4.0f, Screwdriver.class);
                }

                else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_three_screwdriver;
                selectedButton = screwdriverButton;
                toolSelected = true;
                break;

            case R.id.shovel: disableButtons(hammerButton, drillButton, sawButton,
                    screwdriverButton, nailsButton, scissorButton, axeButton);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndOpen(shovelButton, R.drawable.tools_three_shovel,
                            -4.6f, -6.0f, Shovel.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(shovelButton, R.drawable.tools_three_shovel,
                            7.0f, -3.5f, Shovel.class);
                }

                else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_three_shovel;
                selectedButton = shovelButton;
                toolSelected = true;
                break;

            case R.id.nails: disableButtons(hammerButton, drillButton, sawButton,
                    screwdriverButton, shovelButton, scissorButton, axeButton);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndOpen(nailsButton, R.drawable.tools_three_nails,
                            -4.0f, -3.5f, Nails.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(nailsButton, R.drawable.tools_three_nails,
                            -3.0f, -4.0f, Nails.class);
                }

                else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_three_nails;
                selectedButton = nailsButton;
                toolSelected = true;
                break;

            case R.id.scissor: disableButtons(hammerButton, drillButton, sawButton,
                    screwdriverButton, shovelButton, nailsButton, axeButton);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndOpen(scissorButton, R.drawable.tools_three_scissor,
                            3.8f, 7.0f, Scissor.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(scissorButton, R.drawable.tools_three_scissor,
                            -7.5f, 7.0f, Scissor.class);
                }

                else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_three_scissor;
                selectedButton = scissorButton;
                toolSelected = true;
                break;

            case R.id.axe: disableButtons(hammerButton, drillButton, sawButton,
                    screwdriverButton, shovelButton, nailsButton, scissorButton);

                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndOpen(axeButton, R.drawable.tools_three_axe,
                            4.0f, -3.0f, tornera.polysounds.tools.Axe.class);
                }

                else if(getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE){
                    revealAndOpen(axeButton, R.drawable.tools_three_axe,
                            -8.0f, -3.5f, tornera.polysounds.tools.Axe.class);
                }

                else {
                    break;
                }

                selectedToolDrawable = R.drawable.tools_three_axe;
                selectedButton = axeButton;
                toolSelected = true;
                break;
        }

        // A break in the switch leaves only the switch, so these category buttons fade to 20%
        // opacity on every click, including the undefined-orientation case.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500L).start();

        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500L).start();

        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500L).start();

        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500L).start();

        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500L).start();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on the first display as well as on return from a tool activity. onViewCreated has
        // already assigned the buttons by then.
        enableButtons(hammerButton, drillButton, sawButton,
                screwdriverButton, shovelButton, nailsButton, scissorButton, axeButton);

        // Looks the overlay up again from the stored root view before resetting it.
        darkenBackView = (ImageView) rootView.findViewById(R.id.darkenBack);
        // A zero duration makes the overlay fully transparent at once. Its visibility is left
        // unchanged.
        darkenBackView.animate().alpha(0.0f).setDuration(0L).start();

        // This branch runs only after a tool was launched, so the first display of the screen does
        // not trigger a fade.
        if (toolSelected) {
            fadeInToolImage(selectedButton, selectedToolDrawable);
            toolSelected = false;
        }
    }

    @Override
    public void onPause() {
        // No extra pause work: reveal cleanup is left to the delayed Runnable, and button state to
        // onResume.
        super.onPause();
    }
}
