/*
 * Shows a grid of eight vehicle buttons and, when one is tapped, plays a reveal before opening
 * that vehicle's activity. onViewCreated binds the buttons and overlay views, and onClick disables
 * every button and calls startReveal with a drawable, two screen divisors and a target class. It
 * then records which icon to restore. startReveal either starts the activity at once or animates a
 * temporary copy of the icon over a dimmed background and starts the activity when the animation
 * ends. onResume re-enables the buttons, clears the dimming and fades the cleared icon back in, so
 * it relies on onClick having set selectedButton, selectedDrawable and pendingReveal.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.vehicles.Airplane;
import tornera.polysounds.vehicles.Bicycle;
import tornera.polysounds.vehicles.Car;
import tornera.polysounds.vehicles.Helicopter;
import tornera.polysounds.vehicles.Motorcycle;
import tornera.polysounds.vehicles.Rocket;
import tornera.polysounds.vehicles.Ship;
import tornera.polysounds.vehicles.Train;

public class VehicleSelectFragment2 extends Fragment implements View.OnClickListener {

    /**
     * The eight vehicle buttons, bound in onViewCreated; all of them use this fragment as their
     * click listener.
     */
    ImageButton planeButton, carButton, shipButton, trainButton, motorcycleButton, helicopterButton,rocketButton,bicycleButton;
    /**
     * The button whose icon startReveal made transparent, and the drawable that onResume fades
     * back into it.
     */
    ImageButton selectedButton;
    int selectedDrawable;
    /**
     * Set when a click starts a reveal and cleared in onResume() after the icon is restored.
     */
    Boolean pendingReveal = false;
    /**
     * Dimming overlay, hidden in onViewCreated, faded to 0.8 alpha by startReveal and set back to
     * alpha 0 by onResume.
     */
    ImageView darkenBackground;
    /**
     * Used only to hide and drop the overlay copy of the icon one second after the reveal
     * animation ends.
     */
    private Handler handler = new Handler();
    Point buttonLocation;
    /**
     * Window coordinates of the tapped button, used as the overlay copy's left and top margins in
     * revealLayout.
     */
    int startX, startY;
    /**
     * Temporary copy of the tapped icon added to revealLayout for the animation; set to null one
     * second after the animation ends.
     */
    ImageButton revealButton;
    RelativeLayout.LayoutParams revealParams;
    RelativeLayout revealLayout;
    int revealDimension;
    BezierAnimation revealAnimation;
    /**
     * Animation targets computed from the screen size divided by the per-vehicle divisors passed
     * to startReveal.
     */
    float scaleX, scaleY;

    /**
     * Kept so onResume can look the overlay up again from the inflated layout.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(
                R.layout.vehicles31, container, false);

        setHasOptionsMenu(true);

        // Recolours the five top-bar buttons held as static fields on MainActivity each time this
        // view is built, giving them their two alternating colours.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#a5e1d3"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#ffe3b8"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#a5e1d3"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#ffe3b8"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#a5e1d3"));

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // Starts hidden so the grid is not dimmed until a reveal begins.
        darkenBackground = (ImageView)v.findViewById(R.id.darkenBack);
        darkenBackground.setVisibility(View.GONE);

        planeButton = (ImageButton)v.findViewById(R.id.plane);
        bicycleButton = (ImageButton)v.findViewById(R.id.bicycle);
        rocketButton = (ImageButton)v.findViewById(R.id.rocket);
        carButton = (ImageButton)v.findViewById(R.id.car);
        motorcycleButton = (ImageButton)v.findViewById(R.id.motorcycle);
        trainButton = (ImageButton)v.findViewById(R.id.train);
        shipButton = (ImageButton)v.findViewById(R.id.ship);
        helicopterButton = (ImageButton)v.findViewById(R.id.helicopter);

        // Each listener routes to onClick, which tells the buttons apart by view id.
        planeButton.setOnClickListener(this);


        rocketButton.setOnClickListener(this);


        carButton.setOnClickListener(this);


        motorcycleButton.setOnClickListener(this);


        trainButton.setOnClickListener(this);

        shipButton.setOnClickListener(this);


        helicopterButton.setOnClickListener(this);

        bicycleButton.setOnClickListener(this);

        // Parent that the overlay copy is added to; startReveal positions the copy with margins
        // inside it.
        revealLayout = (RelativeLayout)v.findViewById(R.id.vehicles_four_one);
    }

    /**
     * Takes exactly seven buttons because each onClick case passes the seven buttons other than
     * the tapped one, which onClick has already disabled itself.
     */
    private void disableButtons(ImageButton one, ImageButton two, ImageButton three, ImageButton four,
                                ImageButton five, ImageButton six, ImageButton seven) {
        one.setEnabled(false);
        two.setEnabled(false);
        three.setEnabled(false);
        four.setEnabled(false);
        five.setEnabled(false);
        six.setEnabled(false);
        seven.setEnabled(false);
    }

    /**
     * Takes all eight buttons; onResume calls it so every vehicle can be chosen again after
     * returning from a vehicle activity.
     */
    private void enableButtons(ImageButton one, ImageButton two, ImageButton three, ImageButton four,
                               ImageButton five, ImageButton six, ImageButton seven, ImageButton eight) {
        one.setEnabled(true);
        two.setEnabled(true);
        three.setEnabled(true);
        four.setEnabled(true);
        five.setEnabled(true);
        six.setEnabled(true);
        seven.setEnabled(true);
        eight.setEnabled(true);
    }

    public void showButtonImage(ImageButton button, int image) {

        // Layer 0 is transparent and layer 1 is the vehicle image, so the transition fades the
        // icon in from nothing rather than swapping it instantly.
        TransitionDrawable imageTransitionDrawable = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT),
                ResourcesCompat.getDrawable(getResources(), image, null)
        });

        button.setImageDrawable(imageTransitionDrawable);
        // The transition has to be started after it is set on the button; here it runs over 400
        // ms.
        imageTransitionDrawable.startTransition(400);

    }

    public void startReveal(final ImageButton button, final int vehicleDrawable, float scaleModX, float scaleModY, final Class activityClass) {
        // A missing "Animations" key reads as false, and that takes the animated branch. Only a
        // stored true goes straight to the activity.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        Boolean animationsChecked = pref.getBoolean("Animations", false);
        if (!animationsChecked) {

            // The overlay must be made visible before its alpha animation, or the fade to 0.8
            // would not show.
            darkenBackground.setVisibility(View.VISIBLE);

            darkenBackground.animate().alpha(0.8f).setDuration(700).start();

            // Blanks the real button's icon so only the moving copy is seen; onResume restores it
            // through showButtonImage.
            button.setImageResource(android.R.color.transparent);

            Boolean navBar = pref.getBoolean("Navigation Bar", false);
            Boolean fullscreen = pref.getBoolean("Fullscreen", false);
            Boolean statusBar = pref.getBoolean("Status Bar", false);

            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();
            int rotation = d.getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + rotation);

            // The offset of 100 px left and 50 px up is applied only when fullscreen is on, the
            // navigation bar is off and the display is rotated 180 or 270 degrees (rotation 2 or
            // 3). In every other case the raw window location is used.
            if ((fullscreen) && (!navBar)) {
                // Display.getRotation returns 0, 1, 2 or 3 for 0, 90, 180 and 270 degrees.
                if ((rotation == 1) || (rotation == 0)) {
                    buttonLocation = this.getWindowLocation(button);
                    startX = buttonLocation.x;
                    startY = buttonLocation.y;
                    Log.i("HERE", "HERE 1");
                } else {
                    buttonLocation = this.getWindowLocation(button);
                    startX = buttonLocation.x - 100;
                    startY = buttonLocation.y - 50;
                    Log.i("HERE", "HERE 2");
                }
            } else {
                buttonLocation = this.getWindowLocation(button);
                startX = buttonLocation.x;
                startY = buttonLocation.y;
                Log.i("HERE", "HERE 3");
            }

            // The copy uses the vehicle drawable as its background and takes the tapped button's
            // current width and height, so it starts the same size as the original.
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(vehicleDrawable);
            revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
            revealParams.leftMargin = startX;
            revealParams.topMargin = startY;
            // Adding the copy with margins equal to the button's window location places it over
            // the button, with the margins measured from revealLayout's own top-left corner.
            revealLayout.addView(revealButton, revealParams);
            Log.i("dogCoordinates", startX + " " + startY);
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealDimension);

            // Animation target derived from the screen size and a per-vehicle divisor
            scaleX = getResources().getDisplayMetrics().widthPixels / scaleModX;
            // For example, the plane in portrait on a 1080 x 1920 screen gives scaleX = 1080 / 3.4
            // ≈ 317.6 and scaleY = 1920 / -7 ≈ -274.3. A negative divisor gives a negative target.
            scaleY = getResources().getDisplayMetrics().heightPixels / scaleModY;
            // Constructed with the arguments 0, scaleX, 0, scaleY.
            revealAnimation = new BezierAnimation(0, scaleX, 0, scaleY);
            revealAnimation.setDuration(600);
            // fillAfter keeps the copy at its final animated state instead of snapping back while
            // the new activity is opening.
            revealAnimation.setFillAfter(true);
            revealButton.startAnimation(revealAnimation);

            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The copy is removed one second later rather than at once, so it stays on
                    // screen while the next activity starts over it.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            revealButton.clearAnimation();
                            revealButton.setVisibility(View.GONE);
                            revealButton = null;

                        }
                    }, 1000);

                    // The new activity gets the full screen width and height as its two reveal
                    // extras, whichever button was tapped.
                    Intent intent = new Intent(getActivity(), activityClass);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                    startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (animationsChecked) {
            // With animations turned on in preferences, the activity opens directly. The icon is
            // left untouched, and onClick still records it for onResume.
            startActivity(new Intent(getActivity(), activityClass));
        }
    }

    @Override
    public void onClick(View v) {
        // In every case the tapped button and the seven other vehicle buttons are disabled.
        // onResume() enables all eight again.
        v.setEnabled(false);
        // Each case disables the other seven buttons and picks divisor pairs by orientation. It
        // records the selection only if a reveal was actually started.
        switch (v.getId()) {
            case R.id.plane:
                disableButtons(rocketButton, carButton, motorcycleButton, trainButton, shipButton, helicopterButton,bicycleButton);
                // The divisors differ between portrait and landscape for each vehicle, and some
                // are negative, which flips the sign of the animation target on that axis.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(planeButton, R.drawable.vehicles_five_plain, 3.4f, -7f, Airplane.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(planeButton, R.drawable.vehicles_five_plain, 2.5f, -3.5f, Airplane.class);
                } else {
                    // For an orientation that is neither portrait nor landscape, nothing is
                    // revealed or recorded and pendingReveal stays false. All buttons remain
                    // disabled until onResume.
                    break;
                }
                // These are recorded only after startReveal was called, so onResume() can restore the
                // icon that startReveal cleared.
                selectedDrawable = R.drawable.vehicles_five_plain;
                selectedButton = planeButton;
                pendingReveal = true;
                break;
            case R.id.rocket:
                disableButtons(planeButton,carButton,motorcycleButton,trainButton,shipButton,helicopterButton,bicycleButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(rocketButton, R.drawable.vehicles_five_rocket, -4f, -3.5f, Rocket.class);
                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(rocketButton, R.drawable.vehicles_five_rocket, -3.0f, -4f, Rocket.class);
                } else {
                    break;
                }
                selectedDrawable = R.drawable.vehicles_five_rocket;
                selectedButton = rocketButton;
                pendingReveal = true;
                break;
            case R.id.car:
                disableButtons(planeButton,rocketButton,motorcycleButton,trainButton,shipButton,helicopterButton,bicycleButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(carButton, R.drawable.vehicles_five_car, 3.5f, 3.5f, Car.class);
                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(carButton, R.drawable.vehicles_five_car, 2.5f, 4.0f, Car.class);
                } else {
                    break;
                }
                selectedDrawable = R.drawable.vehicles_five_car;
                selectedButton = carButton;
                pendingReveal = true;
                break;
            case R.id.motorcycle:
                disableButtons(planeButton,rocketButton,carButton,trainButton,shipButton,helicopterButton,bicycleButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(motorcycleButton, R.drawable.vehicles_five_motorcycle, 3.8f, 7.0f, Motorcycle.class);
                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(motorcycleButton, R.drawable.vehicles_five_motorcycle, -7.5f, 7.0f, Motorcycle.class);
                } else {
                    break;
                }
                selectedDrawable = R.drawable.vehicles_five_motorcycle;
                selectedButton = motorcycleButton;
                pendingReveal = true;
                break;
            case R.id.train:
                disableButtons(planeButton, rocketButton, carButton, motorcycleButton, shipButton, helicopterButton,bicycleButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(trainButton, R.drawable.vehicles_five_train, 4.0f, -3.5f, Train.class);
                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(trainButton, R.drawable.vehicles_five_train, -8.0f, -3.5f, Train.class);
                } else {
                    break;
                }
                selectedDrawable = R.drawable.vehicles_five_train;
                selectedButton = trainButton;
                pendingReveal = true;
                break;
            case R.id.ship:
                disableButtons(planeButton, rocketButton, carButton, motorcycleButton, trainButton, helicopterButton,bicycleButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(shipButton, R.drawable.vehicles_five_ship, -3.5f, 3.5f, Ship.class);
                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(shipButton, R.drawable.vehicles_five_ship, 8.0f, 8.0f, Ship.class);
                } else {
                    break;
                }
                selectedDrawable = R.drawable.vehicles_five_ship;
                selectedButton = shipButton;
                pendingReveal = true;
                break;
            case R.id.helicopter:
                disableButtons(planeButton, rocketButton, carButton, motorcycleButton, trainButton, shipButton,bicycleButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(helicopterButton, R.drawable.vehicles_five_helicopter, -3.8f, 7.0f, Helicopter.class);
                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(helicopterButton, R.drawable.vehicles_five_helicopter,-3.0f, 6.0f, Helicopter.class);
                } else {
                    break;
                }
                selectedDrawable = R.drawable.vehicles_five_helicopter;
                selectedButton = helicopterButton;
                pendingReveal = true;
                break;
            case R.id.bicycle:
                disableButtons(planeButton, rocketButton, carButton, motorcycleButton, trainButton, shipButton,helicopterButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(bicycleButton, R.drawable.vehicles_five_bicycle, -4.6f, -6.0f, Bicycle.class);
                } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(bicycleButton, R.drawable.vehicles_five_bicycle, 7.0f, -3.5f, Bicycle.class);
                } else {
                    break;
                }
                selectedDrawable = R.drawable.vehicles_five_bicycle;
                selectedButton = bicycleButton;
                pendingReveal = true;
                break;
        }

        // Runs after the switch for every click, including the undefined-orientation case, and
        // dims the five top-bar buttons to 0.2 alpha over 500 ms.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the first, so the buttons start enabled whether or not a
        // reveal happened.
        enableButtons(planeButton, rocketButton, carButton, motorcycleButton, trainButton, shipButton, helicopterButton,bicycleButton);

        // Looks the overlay up again from rootView before using it.
        darkenBackground = (ImageView) rootView.findViewById(R.id.darkenBack);
        // A zero duration clears the dim at once. The overlay's visibility is not changed here,
        // only its alpha.
        darkenBackground.animate().alpha(0f).setDuration(0).start();

        // Only true after onClick started a reveal, so on the first resume no icon is faded in;
        // the flag is cleared so the fade happens once per click.
        if (pendingReveal) {
            showButtonImage(selectedButton, selectedDrawable);
            pendingReveal = false;
        }
    }

    /**
     * Returns the view's top-left corner relative to its window, as the two-element array filled
     * by getLocationInWindow.
     */
    private Point getWindowLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
