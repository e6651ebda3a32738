/*
 * Shows a grid of twelve home-item buttons and opens the tapped item's activity, either behind a
 * reveal animation or straight away. onViewCreated routes every button's clicks to onClick.
 * onClick disables the other buttons, calls startRevealTransition and records the tapped button
 * and its drawable in shared fields. startRevealTransition darkens the screen, blanks the tapped
 * icon, grows a copy of it from the button's window position, and starts the activity when that
 * animation ends. On resume, onResume re-enables the grid, clears the overlay and fades the
 * recorded icon back in, while this page also recolours and fades the five category buttons held
 * as static fields of MainActivity.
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.home.Blender;
import tornera.polysounds.home.Camera;
import tornera.polysounds.home.Fan;
import tornera.polysounds.home.Microwave;
import tornera.polysounds.home.Mixer;
import tornera.polysounds.home.Shower_Head;
import tornera.polysounds.home.Spray;
import tornera.polysounds.home.Telephone;
import tornera.polysounds.home.Television;
import tornera.polysounds.home.Toaster;
import tornera.polysounds.home.Vacuum;
import tornera.polysounds.home.Water_Kettle;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Acts as the click listener for all twelve buttons; onClick, startRevealTransition and onResume
 * communicate only through the fields below.
 */
public class HomeFourFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Drawable resource id of the last tapped icon, read by onResume to fade it back in; only
     * meaningful while selectionPending is true.
     */
    int pendingDrawable;
    ImageButton selectedButton;

    /**
     * Set by onClick after a reveal starts and cleared by onResume once the icon has faded in, so
     * each tap's fade runs once. It starts as false, so the unboxing in onResume never meets null.
     */
    Boolean selectionPending = false;

    View rootView;

    /**
     * Assigned in onViewCreated and null before that; onResume passes all twelve to enableButtons,
     * and any null one would throw there.
     */
    ImageButton blenderButton;
    ImageButton fanButton;
    ImageButton televisionButton;
    ImageButton toasterButton;
    ImageButton sprayButton;
    ImageButton telephoneButton;
    ImageButton waterKettleButton;
    ImageButton showerHeadButton;
    ImageButton mixerButton;
    ImageButton vacuumButton;
    ImageButton microwaveButton;
    ImageButton cameraButton;

    /**
     * Parent that the reveal copies are added to; their margins are measured from its top-left
     * corner.
     */
    RelativeLayout homeLayout;

    /**
     * Latest reveal copy; the delayed cleanup sets it to null only if no newer copy has replaced
     * it in the meantime.
     */
    ImageButton revealButton;

    RelativeLayout.LayoutParams revealLayoutParams;

    /**
     * Left and top margins for the reveal copy, taken from the tapped button's window position and
     * shifted in one fullscreen case.
     */
    int revealX;
    int revealY;
    int revealHeight;

    /**
     * Built with the fragment, so it posts to the looper of the thread that created it; it runs
     * the delayed hiding of reveal copies.
     */
    private Handler handler = new Handler();

    /**
     * Takes exactly eleven buttons, and each caller passes every button except the tapped one,
     * which stops a second tap from starting another reveal while one runs. Any null argument
     * throws a NullPointerException.
     */
    private void disableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4,
                                ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8,
                                ImageButton button9, ImageButton button10, ImageButton button11) {
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(false);
        button6.setEnabled(false);
        button7.setEnabled(false);
        button8.setEnabled(false);
        button9.setEnabled(false);
        button10.setEnabled(false);
        button11.setEnabled(false);
    }

    /**
     * Takes all twelve buttons, including the tapped one that startRevealTransition disabled, so
     * coming back from an item activity makes the whole grid tappable again.
     */
    private void enableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4,
                               ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8,
                               ImageButton button9, ImageButton button10, ImageButton button11, ImageButton button12) {
        button1.setEnabled(true);
        button2.setEnabled(true);
        button3.setEnabled(true);
        button4.setEnabled(true);
        button5.setEnabled(true);
        button6.setEnabled(true);
        button7.setEnabled(true);
        button8.setEnabled(true);
        button9.setEnabled(true);
        button10.setEnabled(true);
        button11.setEnabled(true);
        button12.setEnabled(true);
    }

    /**
     * Window position of the tapped button, refreshed on each reveal.
     */
    Point buttonLocation;

    /**
     * getLocationInWindow fills a two-element array with x, then y, measured from the window
     * rather than the parent. For example, a button drawn 40 px from the left and 300 px down
     * gives Point(40, 300).
     */
    private Point getWindowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    /**
     * Derived in startRevealTransition as screen size divided by a per-button factor, then handed
     * to the reveal animation.
     */
    float scaleX;
    float scaleY;

    /**
     * Inflates the layout and gives the five static category buttons of MainActivity alternating
     * yellow and red backgrounds for this page. Those static fields must already be set when the
     * view is created, or these calls throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is kept in rootView because onResume() looks up the overlay from it again.
        rootView = inflater.inflate(R.layout.home_31, container, false);

        setHasOptionsMenu(true);

        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#ffe100"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#ff404c"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#ffe100"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#ff404c"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#ffe100"));

        return rootView;
    }


    // --------------------------------- Ovetlay/Darkener ------------------------------- //

    ImageView darkenOverlay;


    /**
     * Finds the overlay and the twelve buttons in the inflated view and sends their clicks to
     * onClick. The overlay starts hidden, and only startRevealTransition makes it visible.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        darkenOverlay = (ImageView) view.findViewById(R.id.darkenBack);
        darkenOverlay.setVisibility(View.GONE);

        blenderButton = (ImageButton) view.findViewById(R.id.blender);
        fanButton = (ImageButton) view.findViewById(R.id.fan);
        toasterButton = (ImageButton) view.findViewById(R.id.toaster);
        sprayButton = (ImageButton) view.findViewById(R.id.spray);
        telephoneButton = (ImageButton) view.findViewById(R.id.telephone);
        cameraButton = (ImageButton) view.findViewById(R.id.photo_camera);
        waterKettleButton = (ImageButton) view.findViewById(R.id.water_kettle);
        showerHeadButton = (ImageButton) view.findViewById(R.id.shower_head);
        mixerButton = (ImageButton) view.findViewById(R.id.mixer);
        vacuumButton = (ImageButton) view.findViewById(R.id.vacuum_cleaner);
        microwaveButton = (ImageButton) view.findViewById(R.id.microwave);
        televisionButton = (ImageButton) view.findViewById(R.id.television);

        blenderButton.setOnClickListener(this);
        fanButton.setOnClickListener(this);
        toasterButton.setOnClickListener(this);
        sprayButton.setOnClickListener(this);
        telephoneButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        waterKettleButton.setOnClickListener(this);
        showerHeadButton.setOnClickListener(this);
        mixerButton.setOnClickListener(this);
        vacuumButton.setOnClickListener(this);
        microwaveButton.setOnClickListener(this);
        televisionButton.setOnClickListener(this);

        // Reveal copies are added to this layout, so it has to be found before any click can be
        // handled.
        homeLayout = (RelativeLayout) view.findViewById(R.id.home_four_one);

    }


    /**
     * Puts a transparent colour under the icon in a TransitionDrawable and runs it for 400 ms, so
     * the icon goes from invisible to fully shown. It replaces the button's image and leaves its
     * background alone.
     */
    public void fadeInButtonImage(ImageButton buttonSelected, int drawable) {
        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(Color.TRANSPARENT);
        layers[1] = ResourcesCompat.getDrawable(getResources(), drawable, null);
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        buttonSelected.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(400);

    }


    /**
     * Animation for the latest reveal copy; each reveal builds a new one.
     */
    BezierAnimation revealAnimation;

    /**
     * Either plays the reveal and starts newActivity when it ends, or starts newActivity at once.
     * scaleXFactor and scaleYFactor divide the screen size to give the animation's end values, so
     * a smaller factor gives a larger value and a negative factor gives a negative value.
     */
    public void startRevealTransition(final ImageButton buttonSelected, int drawable, float scaleXFactor, float scaleYFactor, final Class newActivity) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Read with a default of false, so the reveal plays when the key is unset or false and is
        // skipped when it is true.
        Boolean isAnimations = sharedPref.getBoolean("Animations", false);

        if (isAnimations == false) {

            darkenOverlay.setVisibility(View.VISIBLE);
            // The overlay is made visible first because onViewCreated hid it; it then fades to 80
            // percent opacity over 700 ms.
            darkenOverlay.animate().alpha(0.8f).setDuration(700).start();
            // Blanks the real icon so only the growing copy is visible; onResume() brings the icon back
            // with fadeInButtonImage once selectionPending is set.
            buttonSelected.setImageResource(android.R.color.transparent);
            buttonSelected.setEnabled(false);

            // These display preferences are read only to choose how the reveal position is found
            // below.
            Boolean isNavigationBar = sharedPref.getBoolean("Navigation Bar", false);
            Boolean isFullscreen = sharedPref.getBoolean("Fullscreen", false);
            Boolean isStatusBar = sharedPref.getBoolean("Status Bar", false);

            // getRotation returns 0 to 3, standing for 0, 90, 180 and 270 degrees.
            Display mOrientation = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int orientation = mOrientation.getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + orientation);


            // Only fullscreen without a navigation bar can shift the position; every other
            // combination uses the button's window position unchanged.
            if (isFullscreen == true && isNavigationBar == false) {

                // Rotations other than 0 and 90 degrees get the reveal position shifted
                if (orientation != 1 && orientation != 0) {
                    buttonLocation = getWindowLocation(buttonSelected);
                    // For example, a button at window position (500, 300) gives margins (400,
                    // 250).
                    revealX = buttonLocation.x - 100;
                    revealY = buttonLocation.y - 50;
                    Log.i("HERE", "HERE 2");
                } else {
                    buttonLocation = getWindowLocation(buttonSelected);
                    revealX = buttonLocation.x;
                    revealY = buttonLocation.y;
                    Log.i("HERE", "HERE 1");
                }
            } else {

                buttonLocation = getWindowLocation(buttonSelected);
                revealX = buttonLocation.x;
                revealY = buttonLocation.y;
                Log.i("HERE", "HERE 3");

            }

            // Builds a copy of the tapped icon as a new button of the same width and height,
            // placed over the original by margins.
            revealButton = new ImageButton(getContext());
            // The runnable below holds this final copy rather than the field, so it hides the copy
            // made by this call even if a later tap replaces revealButton.
            final ImageButton shownButton = revealButton;
            revealButton.setBackgroundResource(drawable);
            revealLayoutParams = new RelativeLayout.LayoutParams(buttonSelected.getWidth(), buttonSelected.getHeight());
            // The margins count from homeLayout's top-left corner, while revealX and revealY are
            // window coordinates. The copy therefore sits exactly over the button only as far as
            // homeLayout starts at the window's origin.
            revealLayoutParams.leftMargin = revealX;
            revealLayoutParams.topMargin = revealY;

            homeLayout.addView(revealButton, revealLayoutParams);

            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealHeight);

            // Worked example: on a screen 1080 px wide and 1920 px tall, factors of -3 and 8 give
            // scaleX = 1080 / -3 = -360 and scaleY = 1920 / 8 = 240.
            scaleX = getResources().getDisplayMetrics().widthPixels / scaleXFactor;
            scaleY = getResources().getDisplayMetrics().heightPixels / scaleYFactor;

            // The animation receives 0 and scaleX, then 0 and scaleY. Because fillAfter is set,
            // the copy keeps its final state after the 600 ms, until the delayed runnable hides
            // it.
            revealAnimation = new BezierAnimation(0, scaleX, 0, scaleY);
            revealAnimation.setDuration(600);
            revealAnimation.setFillAfter(true);

            revealButton.startAnimation(revealAnimation);

            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation arg0) {

                    // The copy is removed 1000 ms after the activity is started rather than right
                    // away, so it still covers the screen during the switch. revealButton is null
                    // after that unless a later reveal has already made a new one.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            shownButton.clearAnimation();
                            shownButton.setVisibility(View.GONE);
                            if (revealButton == shownButton) {
                                revealButton = null;
                            }

                        }
                    }, 1000);

                    // Sends the full screen width and height in pixels under the reveal X and Y
                    // keys. The activity starts as soon as the cleanup has been scheduled.
                    Intent i = new Intent(getActivity(), newActivity);
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                    startActivity(i);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
        }
            else if (isAnimations == true) {

            // With the preference true there is no overlay, copy or blanking, and the tapped icon
            // keeps its image. onClick still records it, though, so onResume replays the fade on
            // that icon.
            Intent i = new Intent(getActivity(), newActivity);

            startActivity(i);
        }


    }


    /**
     * Each case disables the other eleven buttons, starts the reveal with factors picked for the
     * current orientation, and records the button and drawable for onResume() to restore. The clicked
     * button itself is disabled once its reveal starts.
     */
    @Override
    public void onClick(View v) {

        // v.getId() picks the case. An id that matches no case skips the switch, but the category
        // buttons below still fade.
        switch (v.getId()) {

            case R.id.blender:
                disableButtons(fanButton, televisionButton, toasterButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);
                // The orientation comes from the current configuration, and each button has its
                // own pair of factors for each orientation.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startRevealTransition(blenderButton, R.drawable.home_four_blender, -3f, 8f, Blender.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startRevealTransition(blenderButton, R.drawable.home_four_blender, 8f, -6f, Blender.class);
                } else {
                    // Any other orientation value leaves the switch here: no reveal runs, no
                    // selection is recorded, and the eleven other buttons stay disabled until
                    // onResume.
                    break;
                }

                // These three fields are set only after a reveal has started. onResume() uses them to
                // fade the icon back in once.
                pendingDrawable = R.drawable.home_four_blender;
                selectedButton = blenderButton;
                selectionPending = true;

                break;


            case R.id.water_kettle:
                disableButtons(blenderButton, fanButton, televisionButton, toasterButton, sprayButton, telephoneButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(waterKettleButton, R.drawable.home_four_water_kettle, 3f, 8f, Water_Kettle.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealTransition(waterKettleButton, R.drawable.home_four_water_kettle, -2.5f, 3f, Water_Kettle.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_water_kettle;
                selectedButton = waterKettleButton;
                selectionPending = true;

                break;

            case R.id.telephone:
                disableButtons(blenderButton, fanButton, televisionButton, toasterButton, sprayButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(telephoneButton, R.drawable.home_four_telephone, -3f, -8f, Telephone.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealTransition(telephoneButton, R.drawable.home_four_telephone, 2.7f, -3f, Telephone.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_telephone;
                selectedButton = telephoneButton;
                selectionPending = true;

                break;

            case R.id.spray:
                disableButtons(blenderButton, fanButton, televisionButton, toasterButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    // A factor of 1000 makes the horizontal end value close to 1; for example,
                    // 1080 / 1000 = 1.08.
                    startRevealTransition(sprayButton, R.drawable.home_four_spray, 1000f, -7f, Spray.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startRevealTransition(sprayButton, R.drawable.home_four_spray, -3f, -6f, Spray.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_spray;
                selectedButton = sprayButton;
                selectionPending = true;

                break;

            case R.id.shower_head:
                disableButtons(blenderButton, fanButton, televisionButton, toasterButton, sprayButton, telephoneButton, waterKettleButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(showerHeadButton, R.drawable.home_four_shower_head, 3f, -6f, Shower_Head.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealTransition(showerHeadButton, R.drawable.home_four_shower_head, -8f, -6f, Shower_Head.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_shower_head;
                selectedButton = showerHeadButton;
                selectionPending = true;

                break;


            case R.id.microwave:
                disableButtons(blenderButton, fanButton, televisionButton, toasterButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, cameraButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(microwaveButton, R.drawable.home_four_microwave, 1000f, 10f, Microwave.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealTransition(microwaveButton, R.drawable.home_four_microwave, 2.5f, -6f, Microwave.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_microwave;
                selectedButton = microwaveButton;
                selectionPending = true;

                break;


            case R.id.photo_camera:
                disableButtons(blenderButton, fanButton, televisionButton, toasterButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(cameraButton, R.drawable.home_four_camera, 1000f, 3f, Camera.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealTransition(cameraButton, R.drawable.home_four_camera, 8f, 3f, Camera.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_camera;
                selectedButton = cameraButton;
                selectionPending = true;
                break;

            // Both ids lead to the vacuum reveal.
            case R.id.piano:
            case R.id.vacuum_cleaner:
                disableButtons(blenderButton, fanButton, televisionButton, toasterButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, microwaveButton, cameraButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(vacuumButton, R.drawable.home_four_home_three_vacuum, 3f, 3f, Vacuum.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealTransition(vacuumButton, R.drawable.home_four_home_three_vacuum, 2.5f, 3f, Vacuum.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_home_three_vacuum;
                selectedButton = vacuumButton;
                selectionPending = true;
                break;

            case R.id.fan:
                disableButtons(blenderButton, televisionButton, toasterButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startRevealTransition(fanButton, R.drawable.home_four_fan, 1000f, -3f, Fan.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startRevealTransition(fanButton, R.drawable.home_four_fan, -8f, -3f, Fan.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_fan;
                selectedButton = fanButton;
                selectionPending = true;

                break;

            case R.id.toaster:
                disableButtons(blenderButton, fanButton, televisionButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startRevealTransition(toasterButton, R.drawable.home_four_toaster, 3f, -3f, Toaster.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startRevealTransition(toasterButton, R.drawable.home_four_toaster, 8f, -3f, Toaster.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_toaster;
                selectedButton = toasterButton;
                selectionPending = true;

                break;

            case R.id.television:
                disableButtons(blenderButton, fanButton, toasterButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        mixerButton, vacuumButton, microwaveButton, cameraButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startRevealTransition(televisionButton, R.drawable.home_four_television, -3f, 3f, Television.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startRevealTransition(televisionButton, R.drawable.home_four_television, -8f, 3f, Television.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_television;
                selectedButton = televisionButton;
                selectionPending = true;

                break;

            case R.id.mixer:
                disableButtons(blenderButton, fanButton, televisionButton, sprayButton, telephoneButton, waterKettleButton, showerHeadButton,
                        toasterButton, vacuumButton, microwaveButton, cameraButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startRevealTransition(mixerButton, R.drawable.home_four_mixer, -3f, -3f, Mixer.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    // This button uses the same factors in portrait and landscape.
                    startRevealTransition(mixerButton, R.drawable.home_four_mixer, -3f, -3f, Mixer.class);
                } else {
                    break;
                }

                pendingDrawable = R.drawable.home_four_mixer;
                selectedButton = mixerButton;
                selectionPending = true;

                break;


        }
        // Runs whatever the switch did, fading the five static category buttons of MainActivity to
        // 20 percent over 500 ms; this class never restores their alpha.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    // Re-enables the buttons, clears the overlay and fades the chosen icon back in
    @Override
    public void onResume() {
        // The framework requires the call to super.onResume and throws if it is missing.
        super.onResume();
        // On the first resume nothing is disabled yet, so this call changes nothing.
        enableButtons(blenderButton, fanButton, televisionButton, toasterButton, sprayButton, telephoneButton, waterKettleButton,
                showerHeadButton,
                mixerButton, vacuumButton, microwaveButton, cameraButton);

        // Looked up again from rootView. A duration of 0 sets the overlay straight back to
        // transparent, but it stays VISIBLE, and the next reveal fades it to 0.8 again.
        darkenOverlay = (ImageView) rootView.findViewById(R.id.darkenBack);
        darkenOverlay.animate().alpha(0.0f).setDuration(0).start();

        // Cleared straight after the fade so a later resume, for example after the screen turns
        // off and on, does not fade the icon again.
        if (selectionPending) {

            fadeInButtonImage(selectedButton, pendingDrawable);
            selectionPending = false;

        }

    }


    /**
     * Only calls super. The reveal state and any pending cleanup runnable are left as they are, so
     * the runnable can still fire after the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();

    }


}
