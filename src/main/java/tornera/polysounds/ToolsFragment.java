package tornera.polysounds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import tornera.polysounds.tools.Chainsaw;
import tornera.polysounds.tools.Circular_Saw;
import tornera.polysounds.tools.Drill;
import tornera.polysounds.tools.Hammer;
import tornera.polysounds.tools.Jackhammer;
import tornera.polysounds.tools.Nails;
import tornera.polysounds.tools.Saw;
import tornera.polysounds.tools.Scissor;
import tornera.polysounds.tools.Screwdriver;
import tornera.polysounds.tools.Shovel;
import tornera.polysounds.tools.Stapler;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Each tool button starts its own activity through a circular-reveal animation. The pressed
 * button's icon is hidden during the reveal and faded back in when the fragment resumes.
 */
public class ToolsFragment extends android.support.v4.app.Fragment implements View.OnClickListener {


    ImageButton chainsawButton;
    ImageButton scissorButton;
    ImageButton staplerButton;
    ImageButton nailButton;
    ImageButton hammerButton;
    ImageButton axeButton;
    ImageButton drillButton;
    ImageButton jackhammerButton;
    ImageButton screwdriverButton;
    ImageButton circularSawButton;
    ImageButton sawButton;
    ImageButton shovelButton;
    RelativeLayout toolsLayout;
    /**
     * Set to true only once a reveal has been started. It tells the resume step that
     * selectedButton and selectedDrawable hold an icon to restore.
     */
    Boolean pendingSelection = false;
    ImageButton revealButton;
    ImageView darkenBackView;
    /**
     * Holds the resource id to restore on resume. It is paired with selectedButton and is only
     * meaningful while pendingSelection is true.
     */
    int selectedDrawable;
    ImageButton selectedButton;
    private Handler handler = new Handler();
    //fields
    int revealX;
    int revealY;
    int revealHeight;
    /**
     * Screen size in pixels divided by the per-button divisor passed to revealActivity.
     */
    float revealScaleX;
    float revealScaleY;
    BezierAnimation revealAnimation;
    RelativeLayout.LayoutParams revealParams;
    View rootView;
    Point buttonLocation;

    //Disable the other buttons while the next activity is being set up
    private void disableButtons(ImageButton pianoButton, ImageButton drillButton, ImageButton sawButton,
                                ImageButton screwdriverButton, ImageButton shovelButton,
                                ImageButton nailButton, ImageButton circularSawButton,
                                ImageButton chainsawButton, ImageButton staplerButton,
                                ImageButton scissorButton, ImageButton jackhammerButton)
    {
        // The first parameter receives whichever button the click handler puts first. The pressed
        // button is omitted from the list; the click handler disables it separately.
        pianoButton.setEnabled(false);
        drillButton.setEnabled(false);
        sawButton.setEnabled(false);
        screwdriverButton.setEnabled(false);
        shovelButton.setEnabled(false);
        nailButton.setEnabled(false);
        circularSawButton.setEnabled(false);
        chainsawButton.setEnabled(false);
        staplerButton.setEnabled(false);
        scissorButton.setEnabled(false);
        jackhammerButton.setEnabled(false);
    }

    /**
     * Takes all twelve buttons, including the pressed one, so every button is usable again after
     * returning to this screen.
     */
    private void enableButtons(ImageButton pianoButton, ImageButton drillButton, ImageButton sawButton,
                               ImageButton screwdriverButton, ImageButton shovelButton,
                               ImageButton nailButton, ImageButton circularSawButton,
                               ImageButton chainsawButton, ImageButton staplerButton,
                               ImageButton scissorButton, ImageButton jackhammerButton,
                               ImageButton axeButton) {


        pianoButton.setEnabled(true);
        drillButton.setEnabled(true);
        sawButton.setEnabled(true);
        screwdriverButton.setEnabled(true);
        shovelButton.setEnabled(true);
        nailButton.setEnabled(true);
        circularSawButton.setEnabled(true);
        chainsawButton.setEnabled(true);
        staplerButton.setEnabled(true);
        scissorButton.setEnabled(true);
        jackhammerButton.setEnabled(true);
        axeButton.setEnabled(true);


    }


    /**
     * Returns the view's top-left corner in window coordinates. This includes any offset from
     * system bars above the layout.
     */
    private Point windowLocationOf(View view) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.tools01, container, false);
        setHasOptionsMenu(true);


        //Reset the main tab buttons' colours
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#d7f6ff"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#fffdbc"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#d7f6ff"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#fffdbc"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#d7f6ff"));

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The darken overlay starts hidden. It is shown and faded to 0.8 alpha only when a reveal
        // begins.
        darkenBackView = (ImageView) rootView.findViewById(R.id.darkenBack);
        darkenBackView.setVisibility(View.GONE);

        //initialise fields to be animated
        hammerButton = (ImageButton) rootView.findViewById(R.id.hammer);
        drillButton= (ImageButton) rootView.findViewById(R.id.drill);
        sawButton = (ImageButton) rootView.findViewById(R.id.saw);
        screwdriverButton = (ImageButton) rootView.findViewById(R.id.screwdriver);
        shovelButton = (ImageButton) rootView.findViewById(R.id.shovel);
        nailButton = (ImageButton) rootView.findViewById(R.id.nail);
        circularSawButton = (ImageButton) rootView.findViewById(R.id.circular_saw);
        chainsawButton = (ImageButton) rootView.findViewById(R.id.chainsaw);
        staplerButton = (ImageButton) rootView.findViewById(R.id.stapler);
        scissorButton = (ImageButton) rootView.findViewById(R.id.scissor);
        jackhammerButton = (ImageButton) rootView.findViewById(R.id.jackhammer);
        axeButton = (ImageButton) rootView.findViewById(R.id.axe);


        // All twelve buttons share one listener, and onClick dispatches on the view id.
        hammerButton.setOnClickListener(this);
        drillButton.setOnClickListener(this);
        sawButton.setOnClickListener(this);
        screwdriverButton.setOnClickListener(this);
        shovelButton.setOnClickListener(this);
        nailButton.setOnClickListener(this);
        circularSawButton.setOnClickListener(this);
        chainsawButton.setOnClickListener(this);
        staplerButton.setOnClickListener(this);
        scissorButton.setOnClickListener(this);
        jackhammerButton.setOnClickListener(this);
        axeButton.setOnClickListener(this);


        // The reveal button is added to this layout. Its margins must therefore be in the same
        // coordinate space as the window location used for them.
        toolsLayout = (RelativeLayout) rootView.findViewById(R.id.tools_one_one);


    }

    //How button graphic changes during transition
    public void fadeInIcon(ImageButton imageButton, int drawableID){
        // Fades from fully transparent to the icon over 400 ms. It reverses the blanking done at
        // the start of a reveal.
        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[]{new ColorDrawable(0x00000000), ResourcesCompat.getDrawable(getResources(), drawableID, null)});
        imageButton.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(400);
    }

    //Plays a reveal animation from the pressed button, then starts the given activity
    public void revealActivity(ImageButton imageButton, int drawableID, float imageWidth, float imageHeight, final Class nextActivity) {

        // The preference keys must match the strings written elsewhere in the app, because a
        // missing key falls back to false.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        Boolean navigationBarPref = sharedPreferences.getBoolean("Navigation Bar", false);
        Boolean fullscreenPref = sharedPreferences.getBoolean("Fullscreen", false);
        Boolean statusBarPref = sharedPreferences.getBoolean("Status Bar", false);


        Boolean animationsEnabled = sharedPreferences.getBoolean("Animations", false);
        // The reveal and darken animation run only when the "Animations" preference reads false.
        // The other branch starts the activity at once with no animation.
        if (animationsEnabled == false){

        //reveal the darken filter
        darkenBackView.setVisibility(View.VISIBLE);
        // Showing the view before animating its alpha is required. A GONE view would animate
        // invisibly.
        darkenBackView.animate().alpha(0.8f).setDuration(700).start();

        //make the original image invisible
        imageButton.setImageResource(android.R.color.transparent);

        // get rotation of display
        WindowManager windowmanager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // getRotation returns the Surface rotation constant: 0 for 0 degrees, 1 for 90, 2 for 180,
        // 3 for 270.
        final int orientation = windowmanager.getDefaultDisplay().getRotation();
        Log.e("TEST","orientation-Landscape-rev = "+orientation);

        //adjust the circular reveal's starting position, compensating for a full screen
        //layout. Screen height is different between orientations (due to system bars)
        if (fullscreenPref == true && navigationBarPref == false) {
            // Only fullscreen without a navigation bar needs rotation-specific offsets. All other
            // preference combinations take the plain window location.
            if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_0){  //screen rotated 0 or 90 degrees
                //get location of the pressed button in window
                buttonLocation = windowLocationOf(imageButton);
                revealX = buttonLocation.x;
                revealY = buttonLocation.y;
                Log.i("HERE", "HERE 1");
            } else { //screen rotated 180 or 270 degrees
                //get location of the pressed button in window
                buttonLocation = windowLocationOf(imageButton);
                // For rotations 2 and 3 the reveal origin is shifted 100 px left and 50 px up from
                // the button's window position. For example, a button at (400, 600) starts the
                // reveal at (300, 550).
                revealX = buttonLocation.x - 100;
                revealY = buttonLocation.y - 50;
                Log.i("HERE", "HERE 2");
            }
        } else { //fullscreen mode is off, so screen is being displayed the same way in
            //both orientations
            //get location of the pressed button in window
            buttonLocation = windowLocationOf(imageButton);
            revealX = buttonLocation.x;
            revealY = buttonLocation.y;
            Log.i("HERE", "HERE 3");
        }


        //Create an ImageButton to add to the view
        revealButton = new ImageButton(getContext());

        // The reveal button uses the tool's drawable as its background, so it scales with the
        // animation. The original button has already been blanked.
        revealButton.setBackgroundResource(drawableID);

        //Size the reveal button to match the pressed button
        revealParams = new RelativeLayout.LayoutParams(imageButton.getWidth(), imageButton.getHeight() );

        //Position the reveal button at the pressed button's location
        revealParams.leftMargin = revealX;
        revealParams.topMargin = revealY;

        //Add the reveal button to the layout
        toolsLayout.addView(revealButton, revealParams);

        Log.i("dogCoordinates", revealX + " " + revealY);
        Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealHeight);

        // The divisor sets how far the reveal grows. On a 1080 px wide screen, a divisor of 3
        // gives scale 360. A divisor of -3 gives -360, which mirrors the growth. A divisor of 1000
        // gives 1.08, which barely grows on that axis.
        revealScaleX = getResources().getDisplayMetrics().widthPixels / imageWidth;
        revealScaleY = getResources().getDisplayMetrics().heightPixels / imageHeight;

        //define animation object with its movement and parameters

        revealAnimation = new BezierAnimation(0, revealScaleX, 0, revealScaleY);
        revealAnimation.setDuration(600);
        // Fill-after keeps the final enlarged state on screen until the next activity covers it,
        // instead of snapping back to size 0.
        revealAnimation.setFillAfter(true);

        //Start the animation
        revealButton.startAnimation(revealAnimation);




        //Add a listener to the animation
        revealAnimation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation arg0) {}
            @Override
            public void onAnimationRepeat(Animation arg0) {}
            @Override
            public void onAnimationEnd(Animation arg0) {
                // After a short delay, remove the reveal button
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //Clear the animation effect
                        revealButton.clearAnimation();
                        //Hide the dynamically added reveal button
                        revealButton.setVisibility(View.GONE);
                        // Nulling the field drops this reveal button. A later reveal creates a
                        // fresh one.
                        revealButton = null;


                    }
                }, 1000);
                //create intent object which points to a destination
                Intent intent = new Intent(getActivity(), nextActivity);
                //Start the next Activity (passed in to this method)
                intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                startActivity(intent);

            }
        });

    }
        else if (animationsEnabled == true) {

            // Without the reveal, no icon is blanked and no button view is added. The selection
            // fields are still set by the caller.
            Intent intent = new Intent(getActivity(), nextActivity);
            startActivity(intent);

        }
    }

    @Override
    public void onClick(View view) {


        // The pressed button is disabled here and each case disables the other eleven buttons
        // before starting its reveal, so a second tap cannot launch a second activity.
        view.setEnabled(false);
        switch (view.getId()) {
            case R.id.hammer:
            // R.id.piano shares the hammer branch. A view with that id would also open Hammer.
            case R.id.piano:
                //disable the other buttons until next screen finished transitioning
                disableButtons(drillButton, sawButton, screwdriverButton, shovelButton,
                        nailButton, circularSawButton, chainsawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    // The divisors are tuned per button and per orientation. Negative values flip
                    // the scale on that axis, and 1000f keeps it near 1.
                    revealActivity(hammerButton, R.drawable.tools_zero_hammer, 3f, 3f, Hammer.class);
                    selectedDrawable = R.drawable.tools_zero_hammer;
                    selectedButton = hammerButton;
                    // These three fields are set after revealActivity returns. The reveal listener
                    // does not read them; only the resume step does.
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE)
                {
                    revealActivity(hammerButton, R.drawable.tools_zero_hammer, 2.5f, 3f, Hammer.class);
                    selectedDrawable = R.drawable.tools_zero_hammer;
                    selectedButton = hammerButton;
                    pendingSelection=true;
                }break;
            case R.id.saw:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, screwdriverButton, shovelButton,
                        nailButton, circularSawButton, chainsawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(sawButton, R.drawable.tools_zero_saw, -3f, 3f, Saw.class);
                    selectedDrawable = R.drawable.tools_zero_saw;
                    selectedButton = sawButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE)
                {
                    revealActivity(sawButton, R.drawable.tools_zero_saw, 8f, 3f, Saw.class);
                    selectedDrawable = R.drawable.tools_zero_saw;
                    selectedButton = sawButton;
                    pendingSelection=true;
                }break;
            case R.id.drill:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, sawButton, screwdriverButton, shovelButton,
                        nailButton, circularSawButton, chainsawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(drillButton, R.drawable.tools_zero_drill, 1000f, 3f, Drill.class);
                    selectedDrawable = R.drawable.tools_zero_drill;
                    selectedButton = drillButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
                    revealActivity(drillButton, R.drawable.tools_zero_drill, -8f, 3f, Drill.class);
                    selectedDrawable = R.drawable.tools_zero_drill;
                    selectedButton = drillButton;
                    pendingSelection=true;
                }break;
            case R.id.screwdriver:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, shovelButton,
                        nailButton, circularSawButton, chainsawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(screwdriverButton, R.drawable.tools_zero_screwdriver, 3f, 8f, Screwdriver.class);
                    selectedDrawable = R.drawable.tools_zero_screwdriver;
                    selectedButton = screwdriverButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(screwdriverButton, R.drawable.tools_zero_screwdriver, -2.5f, 3f, Screwdriver.class);
                    selectedDrawable = R.drawable.tools_zero_screwdriver;
                    selectedButton = screwdriverButton;
                    pendingSelection=true;
                } break;
            case R.id.shovel:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        nailButton, circularSawButton, chainsawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(shovelButton, R.drawable.tools_zero_shovel, 1000f, 10f, Shovel.class);
                    selectedDrawable = R.drawable.tools_zero_shovel;
                    selectedButton = shovelButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(shovelButton, R.drawable.tools_zero_shovel, 2.5f, -6f, Shovel.class);
                    selectedDrawable = R.drawable.tools_zero_shovel;
                    selectedButton = shovelButton;
                    pendingSelection=true;
                } break;
            case R.id.nail:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        shovelButton, circularSawButton, chainsawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(nailButton, R.drawable.tools_zero_nails, -3f, 8f, Nails.class);
                    selectedDrawable = R.drawable.tools_zero_nails;
                    selectedButton = nailButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(nailButton, R.drawable.tools_zero_nails, 8f, -6f, Nails.class);
                    selectedDrawable = R.drawable.tools_zero_nails;
                    selectedButton = nailButton;
                    pendingSelection=true;
                } break;
            case R.id.circular_saw:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        shovelButton, nailButton, chainsawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(circularSawButton, R.drawable.tools_zero_circular_saw, 3f, -6f, Circular_Saw.class);
                    selectedDrawable = R.drawable.tools_zero_circular_saw;
                    selectedButton = circularSawButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(circularSawButton, R.drawable.tools_zero_circular_saw, -8f, -6f, Circular_Saw.class);
                    selectedDrawable = R.drawable.tools_zero_circular_saw;
                    selectedButton = circularSawButton;
                    pendingSelection=true;
                } break;
            case R.id.chainsaw:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        shovelButton, nailButton, circularSawButton, staplerButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(chainsawButton, R.drawable.tools_zero_chainsaw, 1000f, -7f, Chainsaw.class);
                    selectedDrawable = R.drawable.tools_zero_chainsaw;
                    selectedButton = chainsawButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(chainsawButton, R.drawable.tools_zero_chainsaw, -3f, -6f, Chainsaw.class);
                    selectedDrawable = R.drawable.tools_zero_chainsaw;
                    selectedButton = chainsawButton;
                    pendingSelection=true;
                } break;
            case R.id.stapler:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        shovelButton, nailButton, circularSawButton, chainsawButton,
                        scissorButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(staplerButton, R.drawable.tools_zero_stapler, -3f, -8f, Stapler.class);
                    selectedDrawable = R.drawable.tools_zero_stapler;
                    selectedButton = staplerButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(staplerButton, R.drawable.tools_zero_stapler, 2.7f, -3f, Stapler.class);
                    selectedDrawable = R.drawable.tools_zero_stapler;
                    selectedButton = staplerButton;
                    pendingSelection=true;
                } break;
            case R.id.scissor:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        shovelButton, nailButton, circularSawButton, chainsawButton,
                        staplerButton, jackhammerButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(scissorButton, R.drawable.tools_zero_scissor, 3f, -3f, Scissor.class);
                    selectedDrawable = R.drawable.tools_zero_scissor;
                    selectedButton = scissorButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(scissorButton, R.drawable.tools_zero_scissor, 8f, -3f, Scissor.class);
                    selectedDrawable = R.drawable.tools_zero_scissor;
                    selectedButton = scissorButton;
                    pendingSelection=true;
                } break;
            case R.id.jackhammer:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        shovelButton, nailButton, circularSawButton, chainsawButton,
                        staplerButton, scissorButton, axeButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    revealActivity(jackhammerButton, R.drawable.tools_zero_jackhammer, 1000f, -3f, Jackhammer.class);
                    selectedDrawable = R.drawable.tools_zero_jackhammer;
                    selectedButton = jackhammerButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(jackhammerButton, R.drawable.tools_zero_jackhammer, -8f, -3f, Jackhammer.class);
                    selectedDrawable = R.drawable.tools_zero_jackhammer;
                    selectedButton = jackhammerButton;
                    pendingSelection=true;
                } break;
            case R.id.axe:
                //disable the other buttons until next screen finished transitioning
                disableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                        shovelButton, nailButton, circularSawButton, chainsawButton,
                        staplerButton, scissorButton, jackhammerButton);
                //check which orientation the screen is in and pass reveal values for that orientation
                if(getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {
                    // The axe uses the same divisors, -3 and -3, in both orientations.
                    revealActivity(axeButton, R.drawable.tools_zero_axe, -3f, -3f, Axe.class);
                    selectedDrawable = R.drawable.tools_zero_axe;
                    selectedButton = axeButton;
                    pendingSelection=true;
                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE){
                    revealActivity(axeButton, R.drawable.tools_zero_axe, -3f, -3f, Axe.class);
                    selectedDrawable = R.drawable.tools_zero_axe;
                    selectedButton = axeButton;
                    pendingSelection=true;
                } break;
        }
        //fade the main tab buttons to alpha 0.2
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
    }

    @Override
    public void onResume() {
        super.onResume();

        //put all buttons back to their original states
        enableButtons(hammerButton, drillButton, sawButton, screwdriverButton,
                shovelButton, nailButton, circularSawButton, chainsawButton,
                staplerButton, scissorButton, jackhammerButton, axeButton);

        //get reference to darken view
        darkenBackView = (ImageView) rootView.findViewById(R.id.darkenBack);
        //make it fully transparent
        darkenBackView.animate().alpha(0.0f).setDuration(0).start();



        //check if theres a pending selection and if so fade the selected button's icon back in
        if (pendingSelection==true) {
            fadeInIcon(selectedButton, selectedDrawable);
            pendingSelection = false;

        }
    }
    @Override
    public void onPause() {
        super.onPause();


    }
}
