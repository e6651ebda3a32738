/*
 * Shows eight home-appliance buttons and opens the activity for the one that is pressed, by
 * default after an animated reveal. onViewCreated binds the buttons and the container. onClick
 * disables the other seven buttons, calls startReveal with a pair of divisors chosen by
 * orientation, records the selection and dims MainActivity's navigation buttons. startReveal
 * either starts the activity at once, or blanks the button, darkens the background and scales a
 * copy of it, then starts the activity when that animation ends. onResume undoes the screen
 * changes: it re-enables all eight buttons, clears the dimming and fades the selected image back
 * in, using the state onClick stored.
 */
package tornera.polysounds;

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
import android.support.v4.app.Fragment;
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

import tornera.polysounds.home.Hairdryer;
import tornera.polysounds.home.Microwave;
import tornera.polysounds.home.Telephone;
import tornera.polysounds.home.Television;
import tornera.polysounds.home.Toaster;
import tornera.polysounds.home.Toilet;
import tornera.polysounds.home.Vacuum;
import tornera.polysounds.home.Water_Tap;

import static android.content.Context.WINDOW_SERVICE;
import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Registered as the click listener of all eight appliance buttons in onViewCreated, so every tap
 * reaches onClick and is dispatched there by view id.
 */
public class HomeApplianceFragment2 extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; onResume looks darkenBack up again through it.
     */
    View homeView;
    /**
     * Dimming overlay: hidden in onViewCreated, made visible and faded to 0.8 alpha by
     * startReveal, and set back to 0 alpha in onResume.
     */
    ImageView darkenBack;

    ImageButton hairdryerButton;
    ImageButton toasterButton;
    ImageButton telephoneButton;
    ImageButton televisionButton;
    ImageButton toiletButton;
    ImageButton waterTapButton;
    ImageButton vacuumButton;
    ImageButton microwaveButton;

    /**
     * Copy of the pressed button that the reveal animation acts on; the delayed cleanup hides it
     * and sets this field to null a second after the animation ends.
     */
    ImageButton revealView;
    RelativeLayout.LayoutParams revealParams;
    RelativeLayout containerLayout;
    BezierAnimation revealAnimation;

    /**
     * Window position of the pressed button from getWindowPosition; revealX and revealY are copied
     * from it, with an offset in one case, and become the copy's margins.
     */
    Point touchPoint;
    /**
     * Ratios of screen width and height to the x and y arguments of startReveal, passed to
     * BezierAnimation.
     */
    float scaleX;
    float scaleY;
    int revealX;
    int revealY;
    int revealHeight;

    /**
     * Set together with selectedButton and selectedDrawableId on every tap that reaches
     * startReveal; onResume reads the three and clears this flag.
     */
    Boolean applianceSelected = false;
    ImageButton selectedButton;
    int selectedDrawableId;

    /**
     * Posts the delayed cleanup of the reveal copy.
     */
    private Handler handler = new Handler();

    /**
     * Takes seven buttons, while enableButtons takes eight. The caller passes every button except
     * the pressed one, which startReveal disables.
     */
    private void disableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7) {
        button1.setEnabled(false);
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(false);
        button6.setEnabled(false);
        button7.setEnabled(false);
    }

    /**
     * onResume passes all eight buttons, so the pressed button that startReveal disabled is
     * enabled again along with the seven that onClick disabled.
     */
    private void enableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8) {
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
     * Returns the view's top-left corner in window coordinates, as filled in by
     * getLocationInWindow; the result becomes the left and top margins of the reveal copy.
     */
    private Point getWindowPosition(View v) {
        int location[] = new int[2];
        v.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    public void fadeInButtonImage(ImageButton IBtn, int vectorDrawableId) {
        // Layer 0 is transparent and layer 1 is the appliance drawable, loaded with a null theme.
        // startTransition(400) cross-fades from the first layer to the second over 400 ms, so the
        // blanked image reappears gradually instead of at once.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT),
                ResourcesCompat.getDrawable(getResources(), vectorDrawableId, null)
        });

        IBtn.setImageDrawable(td);
        td.startTransition(400);
    }

    /**
     * Disables the pressed button and either launches aClass directly or runs the reveal first,
     * depending on the "Animations" preference. x and y act only as divisors of the screen width
     * and height, and their signs carry into the scale values.
     */
    public void startReveal(ImageButton buttonPressed, int drawableId, float x, float y, Class aClass) {
        // Disabled before the preference is read, so the pressed button stays disabled on both
        // paths until onResume re-enables it.
        buttonPressed.setEnabled(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Reads false when the preference has never been set, so the animated path is the default.
        Boolean animationSwitch = prefs.getBoolean("Animations", false);
        boolean usePreLollipopReveal = animationSwitch;

        // With "Animations" false the reveal runs and the activity starts when it ends. With it
        // true, the else branch starts the activity at once, and the button image, overlay and
        // copy are left untouched.
        if ((!usePreLollipopReveal)) {
            darkenBack.setVisibility(View.VISIBLE);
            darkenBack.animate().alpha(0.8f).setDuration(700).start();

            // The real button is blanked so that only the scaling copy is visible. onResume() restores
            // its image with fadeInButtonImage.
            buttonPressed.setImageResource(android.R.color.transparent);
            Boolean navBarSwitch = prefs.getBoolean("Navigation Bar", false);
            Boolean fullscreenSwitch = prefs.getBoolean("Fullscreen", false);
            Boolean statusBarSwitch = prefs.getBoolean("Status Bar", false);

            // Rotation of the default display, one of the Surface.ROTATION_ constants, used only
            // to choose the copy's offset below.
            int rotation_rev = ((WindowManager) getActivity().getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + rotation_rev);

            // The copy is moved 100 px left and 50 px up only when fullscreen is on, the
            // navigation bar is off and the display is at 180 or 270 degrees. Every other
            // combination uses the button's window position unchanged.
            if (fullscreenSwitch == true && navBarSwitch == false) {
                if (rotation_rev == Surface.ROTATION_90 || rotation_rev == Surface.ROTATION_0) {
                    touchPoint = getWindowPosition(buttonPressed);
                    revealX = touchPoint.x;
                    revealY = touchPoint.y;
                    Log.i("HERE", "HERE 1");

                } else {
                    touchPoint = getWindowPosition(buttonPressed);
                    revealX = touchPoint.x - 100;
                    revealY = touchPoint.y - 50;
                    Log.i("HERE", "HERE 2");

                }
            } else {
                touchPoint = getWindowPosition(buttonPressed);
                revealX = touchPoint.x;
                revealY = touchPoint.y;
                Log.i("HERE", "HERE 3");
            }

            //Place a copy of the pressed button at its position and scale it up over the screen
            revealView = new ImageButton(getContext());
            revealView.setBackgroundResource(drawableId);
            // The copy has the pressed button's current size, and its margins place its top-left
            // corner at revealX, revealY inside containerLayout.
            revealParams = new RelativeLayout.LayoutParams(buttonPressed.getWidth(), buttonPressed.getHeight());
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;
            containerLayout.addView(revealView, revealParams);
            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("Reveal Dimensions", revealView.getHeight() + " " + revealHeight);
            // Example: on a 1080 by 1920 pixel screen, the portrait hairdryer call with x = -4.6
            // and y = -6 gives scaleX = 1080 / -4.6 ≈ -234.8 and scaleY = 1920 / -6 = -320.
            scaleX = getResources().getDisplayMetrics().widthPixels / x;
            scaleY = getResources().getDisplayMetrics().heightPixels / y;
            // Arguments are 0 and scaleX for the first axis, then 0 and scaleY for the second.
            revealAnimation = new BezierAnimation(0f, scaleX, 0f, scaleY);
            revealAnimation.setDuration(600);
            // Keeps the animation's final state after it ends, so the copy stays at full scale
            // until the delayed cleanup hides it.
            revealAnimation.setFillAfter(true);
            revealView.startAnimation(revealAnimation);
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The cleanup waits 1000 ms while the activity below is started at once, so
                    // the enlarged copy stays on screen as the new activity opens.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            revealView.clearAnimation();
                            revealView.setVisibility(View.GONE);
                            revealView = null;
                        }
                    }, 1000);

                    Intent intent = new Intent(getActivity(), aClass);
                    // Both extras carry the full screen width and height in pixels, not the
                    // button's position.
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                    startActivity(intent);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

        } else {

            // Always true at this point because the outer if already took the other case. The
            // activity is started with no extras.
            if(usePreLollipopReveal) { //just launch immediate new intent
                Intent intent = new Intent(getActivity(), aClass);
                startActivity(intent);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, since the fragment framework attaches the
        // returned view itself.
        homeView = inflater.inflate(R.layout.home_21, container, false);

        setHasOptionsMenu(true);
        // Sets MainActivity's five static navigation buttons to alternating colours for this
        // screen.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#87daa3"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#64bbd7"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#87daa3"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#64bbd7"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#87daa3"));

        return homeView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // The overlay starts out GONE; startReveal makes it visible only on the animated path.
        darkenBack = (ImageView) view.findViewById(R.id.darkenBack);
        darkenBack.setVisibility(View.GONE);

        hairdryerButton = (ImageButton) view.findViewById(R.id.hairdryer);
        toasterButton = (ImageButton) view.findViewById(R.id.toaster);
        telephoneButton = (ImageButton) view.findViewById(R.id.telephone);
        televisionButton = (ImageButton) view.findViewById(R.id.television);
        toiletButton = (ImageButton) view.findViewById(R.id.toilet);
        waterTapButton = (ImageButton) view.findViewById(R.id.water_tap);
        vacuumButton = (ImageButton) view.findViewById(R.id.vacuum_cleaner);
        microwaveButton = (ImageButton) view.findViewById(R.id.microwave);

        hairdryerButton.setOnClickListener(this);
        toasterButton.setOnClickListener(this);
        telephoneButton.setOnClickListener(this);
        televisionButton.setOnClickListener(this);
        toiletButton.setOnClickListener(this);
        waterTapButton.setOnClickListener(this);
        vacuumButton.setOnClickListener(this);
        microwaveButton.setOnClickListener(this);

        // Parent to which startReveal adds the reveal copy, so it must be bound before any click.
        containerLayout = (RelativeLayout) view.findViewById(R.id.home_three_one);

    }

    @Override
    public void onClick(View view) {

        // Each case follows one pattern: disable the other seven buttons, pick the x and y
        // divisors for the current orientation, call startReveal, then record the pressed button
        // and its drawable for onResume.
        switch (view.getId()) {
            case R.id.hairdryer:

                disableButtons(toasterButton, telephoneButton, televisionButton, toiletButton, waterTapButton, vacuumButton, microwaveButton);

                // If the orientation is neither portrait nor landscape, no reveal runs and no
                // selection is recorded, yet the other seven buttons stay disabled and the
                // navigation buttons are still dimmed below.
                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(hairdryerButton, R.drawable.home_three_hairdyer, -4.6f, -6f, Hairdryer.class);
                    // The selection is recorded even when the "Animations" preference skipped the
                    // reveal, so onResume() will also fade the unblanked image back in.
                    selectedDrawableId = R.drawable.home_three_hairdyer;
                    // selectedButton and selectedDrawableId must match the startReveal call above,
                    // because onResume fades this drawable into this button.
                    selectedButton = hairdryerButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(hairdryerButton, R.drawable.home_three_hairdyer, 7f, -3.5f, Hairdryer.class);
                    selectedDrawableId = R.drawable.home_three_hairdyer;
                    selectedButton = hairdryerButton;
                    applianceSelected = true;

                }
                break;

            case R.id.toaster:

                disableButtons(hairdryerButton, telephoneButton, televisionButton, toiletButton, waterTapButton, vacuumButton, microwaveButton);

                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                   startReveal(toasterButton, R.drawable.home_three_toaster, 3.8f, 7f,Toaster.class);
                    // Same drawable as passed to startReveal, which used it as the background of
                    // the reveal copy.
                    selectedDrawableId = R.drawable.home_three_toaster;
                    selectedButton = toasterButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(toasterButton, R.drawable.home_three_toaster, -7.5f, 7f,Toaster.class);
                    selectedDrawableId = R.drawable.home_three_toaster;
                    selectedButton = toasterButton;
                    applianceSelected = true;

                }


                break;

            case R.id.telephone:

                disableButtons(hairdryerButton, toasterButton, televisionButton, toiletButton, waterTapButton, vacuumButton, microwaveButton);

                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                  startReveal(telephoneButton, R.drawable.home_three_telephone, -3.8f, 7f,Telephone.class);
                    selectedDrawableId = R.drawable.home_three_telephone;
                    selectedButton = telephoneButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                   startReveal(telephoneButton, R.drawable.home_three_telephone, -3f, 6f, Telephone.class);
                    selectedDrawableId = R.drawable.home_three_telephone;
                    selectedButton = telephoneButton;
                    applianceSelected = true;
                }

               // The same steps repeat for the remaining appliances with their own drawables,
               // divisors and activities.
               break;

            case R.id.television:

                disableButtons(hairdryerButton, toasterButton, telephoneButton, toiletButton, waterTapButton, vacuumButton, microwaveButton);

                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(televisionButton, R.drawable.home_three_television, 3.5f, 3.5f,Television.class);
                    selectedDrawableId = R.drawable.home_three_television;
                    selectedButton = televisionButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                   startReveal(televisionButton, R.drawable.home_three_television,  2.5f, 4f, Television.class);
                    selectedDrawableId = R.drawable.home_three_television;
                    selectedButton = televisionButton;
                    applianceSelected = true;
                }

                break;

            case R.id.toilet:
                disableButtons(hairdryerButton, toasterButton, telephoneButton, televisionButton, waterTapButton, vacuumButton, microwaveButton);

                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(toiletButton, R.drawable.home_three_toilet, 4f, -3.5f,Toilet.class);
                    selectedDrawableId = R.drawable.home_three_toilet;
                    selectedButton = toiletButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                   startReveal(toiletButton, R.drawable.home_three_toilet, -8f, -3.5f,Toilet.class);
                    selectedDrawableId = R.drawable.home_three_toilet;
                    selectedButton = toiletButton;
                    applianceSelected = true;
                }

                break;

            case R.id.water_tap:
                disableButtons(hairdryerButton, toasterButton, telephoneButton, televisionButton, toiletButton, vacuumButton, microwaveButton);

                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(waterTapButton, R.drawable.home_three_water_tap, 3.4f, -7f, Water_Tap.class);
                    selectedDrawableId = R.drawable.home_three_water_tap;
                    selectedButton = waterTapButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                   startReveal(waterTapButton, R.drawable.home_three_water_tap, 2.5f, -3.5f, Water_Tap.class);
                    selectedDrawableId = R.drawable.home_three_water_tap;
                    selectedButton = waterTapButton;
                    applianceSelected = true;
                }

                break;

            case R.id.vacuum_cleaner:
                disableButtons(hairdryerButton, toasterButton, telephoneButton, televisionButton, toiletButton, waterTapButton, microwaveButton);

                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(vacuumButton, R.drawable.home_three_vacuum, -3.5f, 3.5f, Vacuum.class);
                    selectedDrawableId = R.drawable.home_three_vacuum;
                    selectedButton = vacuumButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(vacuumButton, R.drawable.home_three_vacuum, 8f, 8f, Vacuum.class);
                    selectedDrawableId = R.drawable.home_three_vacuum;
                    selectedButton = vacuumButton;
                    applianceSelected = true;
                }

                break;

            case R.id.microwave:
                disableButtons(hairdryerButton, toasterButton, telephoneButton, televisionButton, toiletButton, waterTapButton, vacuumButton);

                if (getResources().getConfiguration().orientation == ORIENTATION_PORTRAIT) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(microwaveButton, R.drawable.home_three_microwave, -4f, -3.5f, Microwave.class);
                    selectedDrawableId = R.drawable.home_three_microwave;
                    selectedButton = microwaveButton;
                    applianceSelected = true;

                } else if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {

                    //Make the button disappear to reveal what is behind (i.e fades)
                    startReveal(microwaveButton, R.drawable.home_three_microwave, -3f, -4f, Microwave.class);
                    selectedDrawableId = R.drawable.home_three_microwave;
                    selectedButton = microwaveButton;
                    applianceSelected = true;
                }

                break;
        }

        //Dim all primary navigation buttons
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

     @Override
    public void onResume() {
        super.onResume();
        // All eight buttons are enabled again, undoing both disableButtons in onClick and the
        // setEnabled(false) in startReveal.
        enableButtons(hairdryerButton, toasterButton, telephoneButton, televisionButton, toiletButton, waterTapButton, vacuumButton, microwaveButton);
        // Looked up again through homeView, which requires onCreateView to have run before this.
        darkenBack = (ImageView) homeView.findViewById(R.id.darkenBack);
        // A duration of 0 drops the overlay to full transparency at once. Its visibility is left
        // as it is, so it may stay VISIBLE but invisible.
        darkenBack.animate().alpha(0.0f).setDuration(0).start();
        // The button image is faded back in only once per selection. Clearing the flag stops a
        // later onResume() from repeating the fade.
        if(applianceSelected) {
            // Restores the image that startReveal replaced with a transparent color. On the
            // direct-launch path nothing was blanked, so this only replays the fade over the
            // existing image.
            fadeInButtonImage(selectedButton, selectedDrawableId);
            applianceSelected = false;
        }
    }

    @Override
    public void onPause() {
        // No state is saved or released here; all cleanup of the reveal happens in the delayed
        // runnable and in onResume.
        super.onPause();
    }
}
