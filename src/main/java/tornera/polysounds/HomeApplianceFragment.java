/*
 * Shows sixteen appliance image buttons and opens the matching activity when one is tapped, with
 * an animated reveal played first unless the Animations preference is on. onViewCreated finds the
 * buttons and registers this fragment as their single click listener. onClick disables them, picks
 * divisors that depend on the button and the orientation, and calls startReveal. startReveal dims
 * the screen, blanks the tapped button, grows a copy of its image and starts the activity when
 * that animation ends. The tapped button and its drawable are kept in fields so that onResume can
 * re-enable every button, clear the dim overlay and fade the image back in.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.home.Blender;
import tornera.polysounds.home.Broom;
import tornera.polysounds.home.Fan;
import tornera.polysounds.home.Hairdryer;
import tornera.polysounds.home.Microwave;
import tornera.polysounds.home.Mixer;
import tornera.polysounds.home.Mop;
import tornera.polysounds.home.Radio;
import tornera.polysounds.home.Razor;
import tornera.polysounds.home.Shower_Head;
import tornera.polysounds.home.Spray;
import tornera.polysounds.home.Telephone;
import tornera.polysounds.home.Toaster;
import tornera.polysounds.home.Toilet;
import tornera.polysounds.home.Vacuum;
import tornera.polysounds.home.Water_Kettle;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Implements View.OnClickListener itself, so one onClick serves all sixteen buttons and tells them
 * apart by view id.
 */
public class HomeApplianceFragment extends android.support.v4.app.Fragment implements View.OnClickListener{

    /**
     * Layout inflated in onCreateView. onResume looks the dim overlay up again through this field,
     * so it must be set before the first resume.
     */
    View rootView;
    /**
     * Window coordinates of the tapped button, recomputed on every reveal from getViewLocation.
     */
    Point buttonLocation;
    /**
     * Drawable resource of the last tapped button. Together with selectedButton it lets onResume
     * restore the image that startReveal replaced with a transparent one.
     */
    int selectedDrawable;
    ImageButton blenderButton;
    ImageButton fanButton;
    ImageButton broomButton;
    ImageButton mopButton;
    ImageButton hairdryerButton;
    ImageButton toasterButton;
    ImageButton sprayButton;
    ImageButton telephoneButton;
    ImageButton radioButton;
    ImageButton kettleButton;
    ImageButton toiletButton;
    ImageButton razorButton;
    ImageButton showerHeadButton;
    ImageButton microwaveButton;
    ImageButton vacuumButton;
    ImageButton mixerButton;
    /**
     * Button whose image onResume fades back in, set by each recognised tap.
     */
    ImageButton selectedButton;
    /**
     * Set true by each recognised tap and cleared by onResume after the image is restored. It
     * starts false, so the first resume after creation fades nothing in.
     */
    Boolean selectionPending = false;
    /**
     * Dim overlay. It is GONE after view setup, shown and animated to alpha 0.8 by startReveal,
     * then returned to alpha 0 (but left VISIBLE) by onResume.
     */
    ImageView darkenView;
    /**
     * Screen width and height in pixels divided by the divisors passed to startReveal. The
     * divisor's sign carries into the result, so a negative divisor gives a negative value.
     */
    float revealScaleX;
    float revealScaleY;
    /**
     * Margins that place the reveal copy inside homeLayout, taken from the button's window
     * position and shifted only in one fullscreen case.
     */
    int revealX;
    int revealY;
    int revealSize;
    RelativeLayout.LayoutParams revealParams;
    /**
     * Animation run on the reveal copy. Its listener starts the target activity when it ends.
     */
    BezierAnimation revealAnimation;
    /**
     * Temporary copy of the tapped button that is added to homeLayout for the reveal. The delayed
     * runnable hides it and sets this field to null one second after the animation ends.
     */
    ImageButton revealButton;
    /**
     * Parent layout that each reveal copy is added to. The copy is hidden later but not removed
     * from it.
     */
    RelativeLayout homeLayout;

    /**
     * Handler bound to the looper of the thread that creates the fragment. It is used only to
     * delay the cleanup of the reveal copy.
     */
    private Handler handler = new Handler();

    /**
     * Disables every button passed in. Callers pass the fifteen buttons other than the tapped one,
     * in varying order, so argument and parameter names often differ and only the set of buttons
     * matters. The tapped view itself is disabled at the start of onClick.
     */
    private void disableButtons(ImageButton blenderButton, ImageButton fanButton, ImageButton broomButton
            , ImageButton mopButton, ImageButton hairdryerButton, ImageButton toasterButton, ImageButton sprayButton
            , ImageButton telephoneButton, ImageButton radioButton, ImageButton kettleButton, ImageButton toiletButton
            , ImageButton razorButton, ImageButton showerHeadButton, ImageButton mixerButton, ImageButton vacuumButton){
        blenderButton.setEnabled(false);
        fanButton.setEnabled(false);
        broomButton.setEnabled(false);
        mopButton.setEnabled(false);
        hairdryerButton.setEnabled(false);
        toasterButton.setEnabled(false);
        sprayButton.setEnabled(false);
        telephoneButton.setEnabled(false);
        radioButton.setEnabled(false);
        kettleButton.setEnabled(false);
        toiletButton.setEnabled(false);
        vacuumButton.setEnabled(false);
        razorButton.setEnabled(false);
        showerHeadButton.setEnabled(false);
        mixerButton.setEnabled(false);
    }

    /**
     * Re-enables all sixteen buttons, including the tapped one that disableButtons never received.
     * onResume passes them in parameter order.
     */
    private void enableButtons(ImageButton blenderButton, ImageButton fanButton, ImageButton broomButton
            , ImageButton mopButton, ImageButton hairdryerButton, ImageButton toasterButton, ImageButton sprayButton
            , ImageButton telephoneButton, ImageButton radioButton, ImageButton kettleButton, ImageButton toiletButton
            , ImageButton razorButton, ImageButton showerHeadButton, ImageButton mixerButton, ImageButton vacuumButton
            , ImageButton microwaveButton){
        blenderButton.setEnabled(true);
        fanButton.setEnabled(true);
        broomButton.setEnabled(true);
        mopButton.setEnabled(true);
        hairdryerButton.setEnabled(true);
        toasterButton.setEnabled(true);
        sprayButton.setEnabled(true);
        telephoneButton.setEnabled(true);
        radioButton.setEnabled(true);
        microwaveButton.setEnabled(true);
        kettleButton.setEnabled(true);
        toiletButton.setEnabled(true);
        vacuumButton.setEnabled(true);
        mixerButton.setEnabled(true);
        showerHeadButton.setEnabled(true);
        razorButton.setEnabled(true);
    }

    /**
     * getLocationInWindow fills a two-element array with x then y, in pixels from the window's
     * top-left corner. They are wrapped in a Point for startReveal.
     */
    private Point getViewLocation(View v) {
        final int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return new Point(loc[0], loc[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(  //inflate view from resource
                R.layout.home_11, container, false);  //using the id for the layout (view)

        setHasOptionsMenu(true);
        // Sets the background of the five navigation buttons held as static fields on MainActivity
        // each time this view is created. They must already exist when this runs.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#f8f6e1"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#f8f6e1"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#f8f6e1"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#f8f6e1"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#f8f6e1"));

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The overlay stays hidden until a reveal makes it visible, so it does not cover the
        // buttons at first.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);
        darkenView.setVisibility(ImageView.GONE);

        // Each lookup casts to ImageButton, so the layout must use that type for these ids.
        blenderButton = (ImageButton) rootView.findViewById(R.id.blender);
        fanButton = (ImageButton) rootView.findViewById(R.id.fan);
        broomButton = (ImageButton) rootView.findViewById(R.id.broom);
        mopButton = (ImageButton) rootView.findViewById(R.id.cleaning_mob);
        hairdryerButton = (ImageButton) rootView.findViewById(R.id.hairdrier);
        toasterButton = (ImageButton) rootView.findViewById(R.id.toaster);
        sprayButton = (ImageButton) rootView.findViewById(R.id.spray);
        telephoneButton = (ImageButton) rootView.findViewById(R.id.telephone);
        radioButton = (ImageButton) rootView.findViewById(R.id.radio);
        kettleButton = (ImageButton) rootView.findViewById(R.id.water_kettle);
        toiletButton = (ImageButton) rootView.findViewById(R.id.toilet);
        razorButton = (ImageButton) rootView.findViewById(R.id.razor);
        showerHeadButton = (ImageButton) rootView.findViewById(R.id.shower_head);
        mixerButton = (ImageButton) rootView.findViewById(R.id.mixer);
        vacuumButton = (ImageButton) rootView.findViewById(R.id.vacuum_cleaner);
        microwaveButton = (ImageButton) rootView.findViewById(R.id.microwave);
        // Container for the temporary reveal copies that startReveal adds.
        homeLayout = (RelativeLayout) rootView.findViewById(R.id.home_two_one);

        // The fragment is the listener for all sixteen buttons, so every tap goes through the id
        // switch in onClick.
        blenderButton.setOnClickListener(this);
        fanButton.setOnClickListener(this);
        broomButton.setOnClickListener(this);
        mopButton.setOnClickListener(this);
        hairdryerButton.setOnClickListener(this);
        toasterButton.setOnClickListener(this);
        sprayButton.setOnClickListener(this);
        telephoneButton.setOnClickListener(this);
        radioButton.setOnClickListener(this);
        kettleButton.setOnClickListener(this);
        toiletButton.setOnClickListener(this);
        razorButton.setOnClickListener(this);
        showerHeadButton.setOnClickListener(this);
        mixerButton.setOnClickListener(this);
        vacuumButton.setOnClickListener(this);
        microwaveButton.setOnClickListener(this);

    }

    /**
     * Replaces the button's image with a two-layer TransitionDrawable, transparent first and the
     * given drawable second. It then crossfades to the second layer, so the picture fades in
     * instead of appearing at once. The drawable is loaded with a null theme.
     */
    public void fadeInImage(ImageButton imageButton, int imageOne) {
        // create a transition
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT),
                ResourcesCompat.getDrawable(getResources(),imageOne,null)});

        // assign transition to image view
        imageButton.setImageDrawable(transitionDrawable);
        // Duration is in milliseconds. The crossfade runs over 400 ms, from the transparent layer
        // to the image.
        transitionDrawable.startTransition(400);
    }

    /**
     * When the Animations preference is false or unset, plays the reveal and starts the given
     * activity class once it ends. When the preference is true, starts the activity at once, with
     * no overlay, no blanking and no extras. The two factors divide the screen width and height.
     * Because it reads the button's size and window position, it must run after layout, as it does
     * from onClick.
     */
    public void startReveal(final ImageButton imageButton, int revealImage, float scaleFactorX, float scaleFactorY, final Class context){

        final SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        // getBoolean returns the default false when the key is absent, so with no stored value the
        // reveal branch below runs.
        Boolean enableAnimations = mySharedPreferences.getBoolean("Animations", false);

        if(!enableAnimations) {

            // The dim overlay starts GONE from view setup and must be made visible before its
            // alpha change can be seen. onResume() sets its alpha back to 0.
            darkenView.setVisibility(ImageView.VISIBLE);
            darkenView.animate().alpha(0.8f).setDuration(700);
            darkenView.animate().start();
            // The real button is blanked so only the growing copy is seen. onResume() puts the image back
            // through fadeInImage.
            imageButton.setImageResource(android.R.color.transparent);

            // The Status Bar value is read but does not steer anything below. Only Fullscreen and
            // Navigation Bar choose the offset.
            Boolean navBar = mySharedPreferences.getBoolean("Navigation Bar", false);
            Boolean fullScreen = mySharedPreferences.getBoolean("Fullscreen", false);
            Boolean statBar = mySharedPreferences.getBoolean("Status Bar", false);

            WindowManager display = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // getRotation returns the Surface rotation constant: 0 and 1 mean 0 and 90 degrees,
            // and 2 and 3 mean 180 and 270 degrees.
            int orientationLandscape = display.getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + orientationLandscape);

            // The copy is shifted 100 px left and 50 px up only when Fullscreen is on, Navigation
            // Bar is off and the display is at 180 or 270 degrees. For example, a button at window
            // position (400, 900) then gets margins (300, 850). Every other combination uses the
            // button's own position unchanged.
            if (fullScreen && !navBar) {
                if(orientationLandscape == 1 || orientationLandscape == 0) {

                    buttonLocation = getViewLocation(imageButton);
                    revealX = (buttonLocation.x);
                    revealY = (buttonLocation.y);

                    Log.i("HERE", "HERE 1");
                }
                else {
                    buttonLocation = getViewLocation(imageButton);
                    revealX = (buttonLocation.x - 100);
                    revealY = (buttonLocation.y - 50);

                    Log.i("HERE", "HERE 2");
                }
            }
            else {
                    buttonLocation = getViewLocation(imageButton);
                    revealX = (buttonLocation.x);
                    revealY = (buttonLocation.y);

                Log.i("HERE", "HERE 3");
            }

            // The copy shows the image as its background at the button's exact width and height.
            // It is placed with window coordinates applied as margins inside homeLayout.
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(revealImage);
            revealParams = new RelativeLayout.LayoutParams(imageButton.getWidth(), imageButton.getHeight());
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;
            homeLayout.addView(revealButton, revealParams);
            Log.i("dogCoordinates", revealX + " " + revealY);
            // revealSize is never assigned, so it logs its default value of 0.
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealSize);

            // Example with the blender's portrait divisors on a 1080 by 1920 screen: revealScaleX
            // = 1080 / -2.7 = -400 and revealScaleY = 1920 / 3 = 640.
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            revealScaleX = (displayMetrics.widthPixels / scaleFactorX);
            revealScaleY = (displayMetrics.heightPixels / scaleFactorY);

            // The two computed values are passed to BezierAnimation, each after a 0.0.
            // setFillAfter keeps the final transformation on the copy after the 600 ms run, until
            // the delayed runnable clears it.
            revealAnimation = new BezierAnimation(0.0f, revealScaleX, 0.0f, revealScaleY);
            revealAnimation.setDuration(600);
            revealAnimation.setFillAfter(true);
            revealButton.startAnimation(revealAnimation);

            revealAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Cleanup is posted to run one second after the animation ends. It reads the
                    // revealButton field when it runs, not when it is posted.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //Clear the animation and hide the reveal overlay
                            revealButton.clearAnimation();
                            revealButton.setVisibility(View.GONE);
                            revealButton = null;
                        }
                    }, 1000);

                    //Create explicit intent
                    Intent i = new Intent(getActivity(), context);
                    //Pass the screen size as the reveal coordinates
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    // Both extras carry the full screen width and height in pixels, not the
                    // button's position.
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    // The activity starts while the overlay is still dimmed and the original
                    // button is still blank. onResume undoes both when this fragment comes back.
                    startActivity(i); //Run the intent
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }else if(enableAnimations) {
            // onClick still records selectedButton and sets selectionPending after this path.
            // onResume therefore fades the image in from transparent even though it was never
            // blanked.
            Intent i = new Intent(getActivity(), context);
            startActivity(i);
        }
    }

    /**
     * Every known button does the same steps. It disables the tapped button and the other fifteen
     * buttons, starts a reveal with values for the current orientation, and
     * records the drawable and button so onResume() can restore them.
     */
    @Override
    public void onClick(View v) {
        // The tapped view is disabled first, even for an id that no case handles. This stops a
        // second tap from starting another reveal before onResume re-enables it.
        v.setEnabled(false);
        // Each case passes startReveal the button, its drawable, two divisors and the activity
        // class. The divisors vary per button and, for most buttons, per orientation.
        switch (v.getId()) {
            case R.id.blender:
                disableButtons(fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                // If the orientation is neither portrait nor landscape, no reveal starts and no
                // selection is recorded, and the buttons stay disabled until the next onResume.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(blenderButton, R.drawable.home_two_blender1, -2.7f, 3, Blender.class);
                    selectedDrawable = R.drawable.home_two_blender1;
                    selectedButton = blenderButton;
                    // Set after startReveal returns. The activity only starts after the animation
                    // ends, so onResume sees this selection when the user comes back.
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(blenderButton, R.drawable.home_two_blender1, -2.5f, 3, Blender.class);
                    selectedDrawable = R.drawable.home_two_blender1;
                    selectedButton = blenderButton;
                    selectionPending = true;
                }
                break;

            case R.id.broom:
            // A view with the piano id takes the broom branch. onViewCreated registers no listener
            // for such an id.
            case R.id.piano:
                disableButtons(blenderButton, fanButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(broomButton, R.drawable.home_two_broom, 3f, 3, Broom.class);
                    selectedDrawable = R.drawable.home_two_broom;
                    selectedButton = broomButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Landscape changes both of the broom's divisors. The vertical divisor of 4
                    // gives 270 on a screen 1080 px high.
                    startReveal(broomButton, R.drawable.home_two_broom, 2.5f, 4, Broom.class);
                    selectedDrawable = R.drawable.home_two_broom;
                    selectedButton = broomButton;
                    selectionPending = true;
                }
                break;

            case R.id.fan:
                disableButtons(blenderButton, showerHeadButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, mixerButton
                        , vacuumButton, microwaveButton);

                // Fan, mop, hairdryer and spray use one pair of divisors in both orientations.
                // Their check only rules out other orientation values.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Example on a 1080 by 1920 screen: 1080 / -8 = -135 and 1920 / -3 = -640.
                    startReveal(fanButton, R.drawable.home_two_fan1, -8f, -3, Fan.class);
                    selectedDrawable = R.drawable.home_two_fan1;
                    selectedButton = fanButton;
                    selectionPending = true;
                }
                break;

            case R.id.cleaning_mob:
                disableButtons(blenderButton, fanButton, broomButton, showerHeadButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(mopButton, R.drawable.home_two_mop, 8f, -3, Mop.class);
                    selectedDrawable = R.drawable.home_two_mop;
                    selectedButton = mopButton;
                    selectionPending = true;
                }
                break;

            case R.id.hairdrier:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, toasterButton
                    , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                    , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(hairdryerButton, R.drawable.home_two_hairdryer2, 8f, 3, Hairdryer.class);
                    selectedDrawable = R.drawable.home_two_hairdryer2;
                    selectedButton = hairdryerButton;
                    selectionPending = true;
                }
                break;

            case R.id.microwave:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The microwave's divisors differ by orientation, and the vertical one changes
                    // sign from 10 in portrait to -6 in landscape.
                    startReveal(microwaveButton, R.drawable.home_two_microwave1, 3, 10, Microwave.class);
                    selectedDrawable = R.drawable.home_two_microwave1;
                    selectedButton = microwaveButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(microwaveButton, R.drawable.home_two_microwave1, 2.5f, -6, Microwave.class);
                    selectedDrawable = R.drawable.home_two_microwave1;
                    selectedButton = microwaveButton;
                    selectionPending = true;
                }
                break;

            case R.id.mixer:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Example on a 1080 by 1920 screen: 1080 / 3 = 360 and 1920 / -10.0 = -192.
                    startReveal(mixerButton, R.drawable.home_two_mixer2, 3f, -10.0f, Mixer.class);
                    selectedDrawable = R.drawable.home_two_mixer2;
                    selectedButton = mixerButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(mixerButton, R.drawable.home_two_mixer2, 2.7f, -3, Mixer.class);
                    selectedDrawable = R.drawable.home_two_mixer2;
                    selectedButton = mixerButton;
                    selectionPending = true;
                }
                break;

            case R.id.radio:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The radio keeps -3 horizontally in both orientations, but its vertical
                    // divisor turns from 10 into -6.
                    startReveal(radioButton, R.drawable.home_two_radio, -3, 10f, Radio.class);
                    selectedDrawable = R.drawable.home_two_radio;
                    selectedButton = radioButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(radioButton, R.drawable.home_two_radio, -3, -6, Radio.class);
                    selectedDrawable = R.drawable.home_two_radio;
                    selectedButton = radioButton;
                    selectionPending = true;
                }
                break;

            case R.id.razor:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(razorButton, R.drawable.home_two_razor, 3f, -3, Razor.class);
                    selectedDrawable = R.drawable.home_two_razor;
                    selectedButton = razorButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(razorButton, R.drawable.home_two_razor, 2.5f, -3, Razor.class);
                    selectedDrawable = R.drawable.home_two_razor;
                    selectedButton = razorButton;
                    selectionPending = true;
                }
                break;

            case R.id.shower_head:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Both of the shower head's divisors are negative in portrait and landscape,
                    // so both scale values come out negative.
                    startReveal(showerHeadButton, R.drawable.home_two_shower_head, -3, -10f, Shower_Head.class);
                    selectedDrawable = R.drawable.home_two_shower_head;
                    selectedButton = showerHeadButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(showerHeadButton, R.drawable.home_two_shower_head, -3, -3, Shower_Head.class);
                    selectedDrawable = R.drawable.home_two_shower_head;
                    selectedButton = showerHeadButton;
                    selectionPending = true;
                }
                break;

            case R.id.spray:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(sprayButton, R.drawable.home_two_spray, -8f, 3, Spray.class);
                    selectedDrawable = R.drawable.home_two_spray;
                    selectedButton = sprayButton;
                    selectionPending = true;
                }
                break;

            case R.id.telephone:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Example on a 1080 by 1920 screen: 1080 / 10 = 108 and 1920 / 10 = 192.
                    startReveal(telephoneButton, R.drawable.home_two_telephone, 10f, 10, Telephone.class);
                    selectedDrawable = R.drawable.home_two_telephone;
                    selectedButton = telephoneButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(telephoneButton, R.drawable.home_two_telephone, 8f, -6, Telephone.class);
                    selectedDrawable = R.drawable.home_two_telephone;
                    selectedButton = telephoneButton;
                    selectionPending = true;
                }
                break;

            case R.id.toaster:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Example on a 1080 by 1920 screen: 1080 / 10 = 108 and 1920 / -10 = -192.
                    startReveal(toasterButton, R.drawable.home_two_toaster, 10f, -10f, Toaster.class);
                    selectedDrawable = R.drawable.home_two_toaster;
                    selectedButton = toasterButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(toasterButton, R.drawable.home_two_toaster, 8f, -3, Toaster.class);
                    selectedDrawable = R.drawable.home_two_toaster;
                    selectedButton = toasterButton;
                    selectionPending = true;
                }
                break;

            case R.id.toilet:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, razorButton, showerHeadButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(toiletButton, R.drawable.home_two_toilet, -10f, 10, Toilet.class);
                    selectedDrawable = R.drawable.home_two_toilet;
                    selectedButton = toiletButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(toiletButton, R.drawable.home_two_toilet, -8f, -6, Toilet.class);
                    selectedDrawable = R.drawable.home_two_toilet;
                    selectedButton = toiletButton;
                    selectionPending = true;
                }
                break;

            case R.id.vacuum_cleaner:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton
                        , showerHeadButton, mixerButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Both of the vacuum's divisors are negative in each orientation, with smaller
                    // magnitudes in landscape.
                    startReveal(vacuumButton, R.drawable.home_two_vacuum, -10f, -10, Vacuum.class);
                    selectedDrawable = R.drawable.home_two_vacuum;
                    selectedButton = vacuumButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(vacuumButton, R.drawable.home_two_vacuum, -8f, -3, Vacuum.class);
                    selectedDrawable = R.drawable.home_two_vacuum;
                    selectedButton = vacuumButton;
                    selectionPending = true;
                }
                break;

            case R.id.water_kettle:
                disableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                        , sprayButton, telephoneButton, radioButton, showerHeadButton, toiletButton, razorButton
                        , mixerButton, vacuumButton, microwaveButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The only change between the kettle's two branches is the horizontal divisor,
                    // -2.7 versus -3.
                    startReveal(kettleButton, R.drawable.home_two_water_kettle, -2.7f, -3, Water_Kettle.class);
                    selectedDrawable = R.drawable.home_two_water_kettle;
                    selectedButton = kettleButton;
                    selectionPending = true;
                }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(kettleButton, R.drawable.home_two_water_kettle, -3f, -3, Water_Kettle.class);
                    selectedDrawable = R.drawable.home_two_water_kettle;
                    selectedButton = kettleButton;
                    selectionPending = true;
                }
                break;

            // Other ids end here with the view already disabled and nothing recorded. The
            // navigation fade below still runs.
            default:
                break;
        }
        // Every tap fades MainActivity's five navigation buttons to 20% opacity over 500 ms.
        // onResume in this class does not set their alpha back.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();


    }

    @Override
    public void onResume() {
        // Runs when the fragment is first shown and again each time the user returns from an
        // activity opened by a reveal.
        super.onResume();

        // Re-enables all sixteen buttons, which undoes both the tap's own setEnabled(false) and
        // disableButtons.
        enableButtons(blenderButton, fanButton, broomButton, mopButton, hairdryerButton, toasterButton
                , sprayButton, telephoneButton, radioButton, kettleButton, toiletButton, razorButton, showerHeadButton
                , mixerButton, vacuumButton, microwaveButton);
        // Looks the overlay up again through rootView and sets its alpha to 0 at once. It stays
        // VISIBLE, so the next reveal animates it up from 0.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);
        darkenView.animate().alpha(0.0f).setDuration(0).start();

        // Runs only after a recorded tap. It fades the stored image back into its button, then
        // clears the flag so a later resume does not repeat it.
        if(selectionPending == true){
            fadeInImage(selectedButton, selectedDrawable);
            selectionPending = false;
        }
    }

    @Override
    public void onPause() {

        // Only delegates to the superclass. Pausing keeps the recorded selection for the next
        // onResume.
        super.onPause();
    }

}
