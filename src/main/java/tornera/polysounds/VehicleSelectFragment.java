/*
 * Shows twelve vehicle image buttons, and when one is tapped it plays a reveal animation of that
 * vehicle's circular drawable before starting the vehicle's own activity. onClick disables the
 * other eleven buttons, picks a pair of divisors for the current orientation and passes them, with
 * the drawable and target class, to revealAndLaunch. revealAndLaunch disables the tapped button,
 * places a copy at the tapped button's window location, scales it with a BezierAnimation and
 * starts the activity when the animation ends. A handled click also records the tapped button and
 * its drawable and sets pendingSelection. onResume then re-enables every button, clears the
 * darkening overlay and fades the recorded image back in, while the static menu buttons held by
 * MainActivity are styled on creation and faded on each click.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.vehicles.Airplane;
import tornera.polysounds.vehicles.Ambulance;
import tornera.polysounds.vehicles.Bicycle;
import tornera.polysounds.vehicles.Bus;
import tornera.polysounds.vehicles.Car;
import tornera.polysounds.vehicles.Helicopter;
import tornera.polysounds.vehicles.Motorcycle;
import tornera.polysounds.vehicles.Police;
import tornera.polysounds.vehicles.Ship;
import tornera.polysounds.vehicles.Train;
import tornera.polysounds.vehicles.Truck;
import tornera.polysounds.vehicles.Tructor;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Acts as the click listener for every vehicle button. Registration happens only in onViewCreated,
 * so onClick, onResume and both enable helpers rely on the fields assigned there.
 */
public class VehicleSelectFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    // Buttons of the vehicles
    ImageButton ambulanceButton;
    /**
     * Twelve buttons in all. Each one is a listener target and appears in the argument lists of
     * disableButtons and enableButtons.
     */
    ImageButton bicycleButton;
    ImageButton busButton;
    ImageButton carButton;
    ImageButton truckButton;
    ImageButton planeButton;
    ImageButton tructorButton;
    ImageButton motorcycleButton;
    ImageButton helicopterButton;
    ImageButton trainButton;
    ImageButton policeButton;
    ImageButton shipButton;

    /**
     * The button last passed to revealAndLaunch from onClick. Together with selectedDrawableRes it
     * tells onResume which image to fade back in, and it stays null until the first handled click.
     */
    ImageButton selectedButton;

    // Layout containing the vehicle buttons
    RelativeLayout vehiclesLayout;

    // The button we are going to animate
    ImageButton revealButton;

    // Never assigned; only logged
    int revealSize;

    // Scale variables
    float scaleX;
    float scaleY;

    // Margins of the reveal button inside the layout
    int revealX;
    int revealY;

    // Darkening overlay shown while the transition animation runs
    ImageView darkenOverlay;

    // Parameters of the ImageButton when the animation is starting
    RelativeLayout.LayoutParams revealParams;

    // The Bezier Animation
    BezierAnimation revealAnimation;

    // Point for the Reveal Animation. Contains the location of the animated button in the window
    Point buttonLocation;

    /**
     * The inflated layout kept from onCreateView so that onResume can look the overlay up again.
     */
    View rootView;

    /**
     * Boxed flag set by each handled click and cleared by onResume after the image is restored, so
     * the restore runs once per tap.
     */
    Boolean pendingSelection = false;

    /**
     * Drawable resource id paired with selectedButton. It is read only while pendingSelection is
     * true.
     */
    int selectedDrawableRes;

    /**
     * Built when the fragment is constructed, so it posts to the looper of the constructing
     * thread. Its only use is the delayed cleanup of revealButton.
     */
    private Handler handler = new Handler();

    /**
     * Inflates without attaching to container, because the returned view is added by the fragment
     * manager. The five menu buttons are static fields on MainActivity and must already be
     * assigned when this runs, or these calls throw NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets in which layout the items will be inflated
        rootView = inflater.inflate(R.layout.vehicles21, container, false);

         setHasOptionsMenu(true);

        // Sets the background colours of the menu buttons
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#f7fff5"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#dffffa"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#f7fff5"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#dffffa"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#f7fff5"));


        return rootView;
    }

    /**
     * Runs after onCreateView, so v is the layout that was returned there. Every button field used
     * later by onClick, disableButtons and onResume is assigned here, before any click can arrive.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
         setHasOptionsMenu(true);
        // Darkening overlay, hidden until a vehicle is tapped
        darkenOverlay = (ImageView) v.findViewById(R.id.darkenBack);
        // GONE keeps the overlay out of layout and drawing until revealAndLaunch makes it visible.
        darkenOverlay.setVisibility(View.GONE);

        // Initialise vehicle buttons
        ambulanceButton = (ImageButton) v.findViewById(R.id.ambulance);
        planeButton = (ImageButton) v.findViewById(R.id.plane);
        busButton = (ImageButton) v.findViewById(R.id.bus);
        bicycleButton = (ImageButton) v.findViewById(R.id.bicycle);
        truckButton = (ImageButton) v.findViewById(R.id.truck);
        carButton = (ImageButton) v.findViewById(R.id.car);
        tructorButton = (ImageButton) v.findViewById(R.id.tructor);
        motorcycleButton = (ImageButton) v.findViewById(R.id.motorcycle);
        trainButton = (ImageButton) v.findViewById(R.id.train);
        policeButton = (ImageButton) v.findViewById(R.id.police);
        shipButton = (ImageButton) v.findViewById(R.id.ship);
        helicopterButton = (ImageButton) v.findViewById(R.id.helicopter);

        // Sets OnClickListeners
        ambulanceButton.setOnClickListener(this);
        planeButton.setOnClickListener(this);
        busButton.setOnClickListener(this);
        bicycleButton.setOnClickListener(this);
        truckButton.setOnClickListener(this);
        carButton.setOnClickListener(this);
        tructorButton.setOnClickListener(this);
        motorcycleButton.setOnClickListener(this);
        trainButton.setOnClickListener(this);
        policeButton.setOnClickListener(this);
        shipButton.setOnClickListener(this);
        helicopterButton.setOnClickListener(this);

        // Initialises the RelativeLayout containing the vehicles
        vehiclesLayout = (RelativeLayout) v.findViewById(R.id.vehicles_three_one);

    }

    /**
     * Fades a drawable into a button. Layer 0 is fully transparent and layer 1 is the resource, so
     * startTransition(400) blends from empty to the image over 400 ms. getResources() needs the
     * fragment to be attached when this is called.
     */
    public void setImageWithTransition(ImageButton button, int res) {

        Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(Color.TRANSPARENT);
        layers[1] = ResourcesCompat.getDrawable(getResources(), res, null);

        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        // Replaces whatever image the button held, including the transparent one that
        // revealAndLaunch set.
        button.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(400);


    }

    // Reveal the circular view and starts the proper activity
    public void revealAndLaunch(final ImageButton button, int drawable, float x, float y, final Class target) {
        // Branches on the "Animations" preference, which is read with a default of false. When it
        // is false, the animated path runs: overlay, positioned copy, scale animation, then a
        // launch with the screen size as extras. When it is true, the target starts at once with
        // no extras and no overlay. x and y are divisors used only to derive the scale targets,
        // not positions.
        button.setEnabled(false);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final Boolean animationEnabled = sharedPreferences.getBoolean("Animations", false);

        if (!animationEnabled) {

            // Show the overlay when user taps one of the buttons to cover user's click
            darkenOverlay.setVisibility(View.VISIBLE);
            // After onResume the overlay's alpha is 0, so this fades it from clear to 80 percent
            // over 700 ms. That outlasts the 600 ms reveal, so the fade is still running when the
            // launch happens.
            darkenOverlay.animate().alpha(0.80f).setDuration(700).start();

            // Clear the tapped button's image
            button.setImageResource(android.R.color.transparent);

            // Each preference defaults to false. Only Fullscreen and Navigation Bar decide the
            // position offset below.
            Boolean NavBarEnabled = sharedPreferences.getBoolean("Navigation Bar", false);
            Boolean FullScreenEnabled = sharedPreferences.getBoolean("Fullscreen", false);
            Boolean StatusBarEnabled = sharedPreferences.getBoolean("Status Bar", false);

            WindowManager mgr = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // getRotation returns the Surface rotation constants, whose values run from 0 for
            // ROTATION_0 to 3 for ROTATION_270.
            int rotation = mgr.getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = "+rotation);


            // The offset applies only in fullscreen without the navigation bar, and only at
            // rotation 2 or 3. For example, a button at window position (600, 300) then gets
            // margins (500, 250). Every other combination uses the window location unchanged.
            if ((FullScreenEnabled) && (!NavBarEnabled)) {

                if (rotation == 1 || rotation == 0) {
                    // ROTATION_0 or ROTATION_90
                    buttonLocation = getWindowLocation(button);
                    revealX = buttonLocation.x;
                    revealY = buttonLocation.y;
                    Log.i("HERE", "HERE 1");

                } else {
                    buttonLocation = getWindowLocation(button);
                    revealX = buttonLocation.x - 100;
                    revealY = buttonLocation.y - 50;

                    Log.i("HERE", "HERE 2");

                }
            } else  {
                buttonLocation = getWindowLocation(button);
                revealX = buttonLocation.x;
                revealY = buttonLocation.y;
                Log.i("HERE", "HERE 3");

            }

            // Set the widget drawable to the circular vehicle design
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(drawable);

            // Initialise layout parameters
            revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;

            // Adds the widget in the desired location
            vehiclesLayout.addView(revealButton,revealParams);

            Log.i("dogCoordinates", revealX+" "+revealY);
            // revealButton.getHeight() still reads 0 here, because the view was only just added
            // and has not been laid out yet.
            Log.i("Reveal Dimensions", revealButton.getHeight()+" "+revealSize);

            // Assigning the x and y values of the vehicles
            scaleX = (getResources().getDisplayMetrics().widthPixels / x);
            scaleY = (getResources().getDisplayMetrics().heightPixels / y);

            revealAnimation = new BezierAnimation(0, scaleX,
                    0, scaleY);

            // fillAfter keeps the final transformation on revealButton once the 600 ms run ends,
            // until the cleanup below clears it.
            revealAnimation.setDuration(600);
            revealAnimation.setFillAfter(true);

            // Starts the custom Bezier Animation
            revealButton.startAnimation(revealAnimation);
            // The listener is attached after startAnimation and still receives the end callback,
            // because the animation begins only when the view is next drawn.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {



                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Cleanup waits 1000 ms, which keeps the enlarged copy in place for a second
                    // after the launch below. The runnable reads the revealButton field when it
                    // runs. The other buttons stay disabled until onResume, so no second reveal
                    // can replace the field before then.
                    handler.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            // Remove the widget
                            revealButton.clearAnimation();
                            revealButton.setVisibility(View.GONE);
                            revealButton = null;
                        }
                    }, 1000);


                    // Built inside onAnimationEnd, so the launch waits for the whole 600 ms
                    // animation. getActivity() and getResources() need the fragment to still be
                    // attached at that moment.
                    Intent circularRevealActivity = new Intent(getActivity(), target);

                    // Pass the width and height of the screen on the intent launching the next activity
                    circularRevealActivity.putExtra(
                            "EXTRA_CIRCULAR_REVEAL_X",
                            getResources().getDisplayMetrics().widthPixels);

                    circularRevealActivity.putExtra(
                            "EXTRA_CIRCULAR_REVEAL_Y",
                            getResources().getDisplayMetrics().heightPixels);


                    // Start the activity
                    startActivity(circularRevealActivity);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {

            // This path leaves the overlay and the tapped button's image unchanged. onClick still
            // sets pendingSelection, so onResume fades the image in from transparent anyway.
            Intent circularRevealActivity = new Intent(getActivity(), target);
            startActivity(circularRevealActivity);
        }


    }

    /*
        Returns the button coordinates in the window's point of view
     */
    private Point getWindowLocation(View sourceView) {

        // getLocationInWindow fills the array with x and then y, in pixels, relative to the
        // window's top-left corner rather than the screen or the parent view.
        int[] pos = new int[2];
        sourceView.getLocationInWindow(pos);

        return new Point(pos[0], pos[1]);
    }

    @Override
    public void onClick(View v) {

        float x;
        float y;

        // Each case disables the other vehicle buttons first, so a second tap cannot start another
        // reveal before this one ends. They are re-enabled only in onResume().
        switch(v.getId()) {
            // If the orientation is undefined, the case breaks right after disableButtons. The
            // other eleven then stay disabled until onResume, the tapped button stays enabled,
            // nothing is recorded, and the menu fade after the switch still runs.
            case R.id.ambulance:
                disableButtons(carButton, planeButton, busButton, bicycleButton, truckButton, helicopterButton, tructorButton, motorcycleButton, trainButton, policeButton, shipButton);
                // The orientation is read again for each comparison. Portrait and landscape each
                // have their own divisor pair per vehicle.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = -3;
                    y = 3;
                    revealAndLaunch(ambulanceButton,R.drawable.vehicles_three_ambulance, x,y, Ambulance.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = -8;
                    y = 3;
                    revealAndLaunch(ambulanceButton,R.drawable.vehicles_three_ambulance, x,y, Ambulance.class);

                } else {
                    // Undefined orientation: nothing is selected
                    break;
                }

                // revealAndLaunch returns before the launch, which happens later from the
                // animation callback, so these assignments are in place well before onResume reads
                // them.
                selectedDrawableRes = R.drawable.vehicles_three_ambulance;
                selectedButton = ambulanceButton;
                // pendingSelection tells onResume() to restore selectedButton's image, which
                // revealAndLaunch cleared when the animations setting is false.
                pendingSelection = true;

                break;

            case R.id.bicycle:
                disableButtons(ambulanceButton, planeButton, busButton, trainButton, truckButton, carButton, tructorButton, shipButton, policeButton, motorcycleButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = -3;
                    y = -8;
                    revealAndLaunch(bicycleButton,R.drawable.vehicles_three_bicycle, x,y, Bicycle.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // The cast is needed because 2.7 is a double literal and x is a float.
                    x = (float) 2.7;
                    y = -3;
                    revealAndLaunch(bicycleButton,R.drawable.vehicles_three_bicycle, x,y , Bicycle.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_bicycle;
                selectedButton = bicycleButton;
                pendingSelection = true;
                break;

            case R.id.bus:
                disableButtons(ambulanceButton, planeButton, bicycleButton, trainButton, truckButton, carButton, tructorButton, motorcycleButton, shipButton, policeButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = 3;
                    y = -6;
                    revealAndLaunch(busButton,R.drawable.vehicles_three_bus, x,y, Bus.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = -8;
                    y = -6;
                    revealAndLaunch(busButton,R.drawable.vehicles_three_bus, x,y, Bus.class);

                } else {
                    break;
                }


                selectedDrawableRes = R.drawable.vehicles_three_bus;
                selectedButton = busButton;
                pendingSelection = true;

                break;

            case R.id.car:
                disableButtons(trainButton, planeButton, busButton, bicycleButton, truckButton, ambulanceButton, tructorButton, motorcycleButton, shipButton, policeButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = -3;
                    y = 8;
                    revealAndLaunch(carButton,R.drawable.vehicles_three_car, x,y, Car.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = 8;
                    y = -6;
                    revealAndLaunch(carButton,R.drawable.vehicles_three_car, x,y, Car.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_car;
                selectedButton = carButton;
                pendingSelection = true;
                break;

            case R.id.truck:
                disableButtons(ambulanceButton, busButton, bicycleButton, motorcycleButton, carButton, tructorButton, planeButton, trainButton, policeButton, shipButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = 3;
                    y = 8;
                    revealAndLaunch(truckButton,R.drawable.vehicles_three_truck, x,y, Truck.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = (float) (-2.5);
                    y = 3;
                    revealAndLaunch(truckButton,R.drawable.vehicles_three_truck, x,y, Truck.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_truck;
                selectedButton = truckButton;
                pendingSelection = true;
                break;

            case R.id.tructor:
                disableButtons(ambulanceButton, planeButton, busButton, trainButton, policeButton, carButton, truckButton, bicycleButton, shipButton, motorcycleButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = 3;
                    y = -3;
                    revealAndLaunch(tructorButton,R.drawable.vehicles_three_tructor, x,y, Tructor.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = 8;
                    y = -3;
                    revealAndLaunch(tructorButton,R.drawable.vehicles_three_tructor, x,y, Tructor.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_tructor;
                selectedButton = tructorButton;
                pendingSelection = true;
                break;

            case R.id.motorcycle:
                disableButtons(ambulanceButton, planeButton, busButton, bicycleButton, truckButton, carButton, shipButton, tructorButton, trainButton, policeButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // In portrait, the motorcycle, train, plane and helicopter use x = 1000. That
                    // keeps scaleX close to 1 (1080 / 1000 = 1.08) instead of a large factor.
                    x = 1000;
                    y = 10;
                    revealAndLaunch(motorcycleButton,R.drawable.vehicles_three_motorcycle,  x,y, Motorcycle.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = (float) (2.5);
                    y = -6;
                    revealAndLaunch(motorcycleButton,R.drawable.vehicles_three_motorcycle, x,y, Motorcycle.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_motorcycle;
                selectedButton = motorcycleButton;
                pendingSelection = true;
                break;

            case R.id.train:
                disableButtons(ambulanceButton, planeButton, motorcycleButton, busButton, truckButton, carButton, tructorButton, bicycleButton, shipButton, policeButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = 1000;
                    y = -7;
                    revealAndLaunch(trainButton,R.drawable.vehicles_three_train, x,y, Train.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = -3;
                    y = -6;
                    revealAndLaunch(trainButton,R.drawable.vehicles_three_train, x,y, Train.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_train;
                selectedButton = trainButton;
                pendingSelection = true;
                break;

            case R.id.plane:
                disableButtons(ambulanceButton, tructorButton, busButton, trainButton, policeButton, carButton, truckButton, bicycleButton, shipButton, motorcycleButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = 1000;
                    y = -3;
                    revealAndLaunch(planeButton,R.drawable.vehicles_three_plane, x,y, Airplane.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = -8;
                    y = -3;
                    revealAndLaunch(planeButton,R.drawable.vehicles_three_plane, x,y, Airplane.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_plane;
                selectedButton = planeButton;
                pendingSelection = true;
                break;

            // A click from a view with the piano id also lands here and runs the police reveal.
            case R.id.piano:
            case R.id.police:
                disableButtons(ambulanceButton, planeButton, busButton, bicycleButton, truckButton, tructorButton, motorcycleButton, trainButton, carButton, shipButton, helicopterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = 3;
                    y = 3;
                    revealAndLaunch(policeButton,R.drawable.vehicles_three_police, x,y, Police.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = 2.5f;
                    y = 3;
                    revealAndLaunch(policeButton,R.drawable.vehicles_three_police, x,y, Police.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_police;
                selectedButton = policeButton;
                pendingSelection = true;
                break;

            case R.id.helicopter:
                disableButtons(ambulanceButton, busButton, bicycleButton, truckButton, carButton, tructorButton, motorcycleButton, trainButton, policeButton, shipButton, planeButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    x = 1000;
                    y = 3;
                    revealAndLaunch(helicopterButton,R.drawable.vehicles_three_helicopter, x,y, Helicopter.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    x = 8;
                    y = 3;
                    revealAndLaunch(helicopterButton,R.drawable.vehicles_three_helicopter, x,y, Helicopter.class);

                } else {
                    break;
                }

                selectedDrawableRes = R.drawable.vehicles_three_helicopter;
                selectedButton = helicopterButton;
                pendingSelection = true;
                break;

            case R.id.ship:
                disableButtons(tructorButton, planeButton, busButton, trainButton, policeButton, carButton, ambulanceButton, bicycleButton, truckButton, motorcycleButton, helicopterButton);
                // The ship uses one divisor pair for both orientations and records its selection
                // inside the condition. As in the other cases, an undefined orientation records
                // nothing.
                if ( (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)  || (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    x = -3;
                    y = -3;
                    revealAndLaunch(shipButton,R.drawable.vehicles_three_ship, x,y, Ship.class);

                    selectedDrawableRes = R.drawable.vehicles_three_ship;
                    selectedButton = shipButton;
                    pendingSelection = true;
                }


                break;


        }

        // Runs after every click, whichever case matched or whether any did. Each of the five menu
        // buttons fades to 20 percent opacity over 500 ms.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    /**
     * Takes exactly eleven buttons: each call site passes every vehicle button except the tapped
     * one, in its own order. Order does not matter, because each call only sets enabled to false,
     * and the tapped button is disabled by revealAndLaunch instead.
     */
    private void disableButtons(ImageButton button1, ImageButton button2, ImageButton button3,
                                ImageButton button4, ImageButton button5, ImageButton button6,
                                ImageButton button7, ImageButton button8, ImageButton button9,
                                ImageButton button10, ImageButton button11) {

        button1.setEnabled(false); button2.setEnabled(false);
        button3.setEnabled(false); button4.setEnabled(false);
        button5.setEnabled(false); button6.setEnabled(false);
        button7.setEnabled(false); button8.setEnabled(false);
        button9.setEnabled(false); button10.setEnabled(false);
        button11.setEnabled(false);


    }

    /**
     * All twelve vehicle buttons are re-enabled together, so this must run only after
     * onViewCreated-style setup has assigned every field in onViewCreated.
     */
    private void enableButtons(ImageButton button1, ImageButton button2, ImageButton button3,
                               ImageButton button4, ImageButton button5, ImageButton button6,
                               ImageButton button7, ImageButton button8, ImageButton button9,
                               ImageButton button10, ImageButton button11, ImageButton button12) {


        // Re-enables the tapped button as well, since revealAndLaunch disabled it.
        button1.setEnabled(true); button2.setEnabled(true);
        button3.setEnabled(true); button4.setEnabled(true);
        button5.setEnabled(true); button6.setEnabled(true);
        button7.setEnabled(true); button8.setEnabled(true);
        button9.setEnabled(true); button10.setEnabled(true);
        button11.setEnabled(true); button12.setEnabled(true);


    }

    /**
     * Runs on the first showing and again on returning from a vehicle activity. On the first
     * showing pendingSelection is false, so only the enabling and the overlay reset take effect.
     */
    @Override
    public void onResume() {
        super.onResume();
        enableButtons(ambulanceButton, planeButton, busButton, bicycleButton, truckButton, carButton, tructorButton, motorcycleButton, trainButton, policeButton, shipButton, helicopterButton);
        // Looks the overlay up again from rootView. It has the same id as in onViewCreated, so it
        // finds the same view.
        darkenOverlay = (ImageView) rootView.findViewById(R.id.darkenBack);
        // A zero duration sets alpha to 0 at once. Visibility is left as revealAndLaunch set it,
        // so after a tap the overlay stays VISIBLE but transparent, and the next fade starts from
        // 0.
        darkenOverlay.animate().alpha(0.0f).setDuration(0).start();

        // Restore the image of the vehicle that was tapped
        if (pendingSelection) {
            // Fades the image back in over 400 ms, then clears the flag, so a later resume without
            // a new tap leaves the image alone.
            setImageWithTransition(selectedButton, selectedDrawableRes);
            pendingSelection = false;
        }
    }

    /**
     * Only calls super. The pending selection and the disabled buttons carry across the pause
     * unchanged.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
