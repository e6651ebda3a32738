/*
 * Shows a grid of twelve vehicle image buttons; tapping one plays a grow-from-the-button reveal
 * over a darkened backdrop and then opens the activity class tied to that vehicle, or opens it at
 * once when the "Animations" preference is true. onViewCreated wires every button to onClick,
 * which disables the other buttons, picks per-orientation scale divisors, hands them to
 * revealAndLaunch and records which button and drawable to restore. The launch happens in the
 * reveal animation's end callback. When the fragment resumes, onResume re-enables the buttons,
 * clears the backdrop and fades the blanked button's image back in. The fragment also recolours
 * and fades the five static navigation buttons held by MainActivity.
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
import android.view.Surface;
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
import tornera.polysounds.vehicles.Bulldozer;
import tornera.polysounds.vehicles.Car;
import tornera.polysounds.vehicles.Firetruck;
import tornera.polysounds.vehicles.Helicopter;
import tornera.polysounds.vehicles.Motorcycle;
import tornera.polysounds.vehicles.Police;
import tornera.polysounds.vehicles.Ship;
import tornera.polysounds.vehicles.Train;
import tornera.polysounds.vehicles.Truck;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Holds the twelve buttons and the most recent reveal copy. selected, pendingDrawable and
 * selectedButton carry state from a tap, through the launched activity, to the next onResume, so
 * they must be set together.
 */
public class VehiclesFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Layout inflated in onCreateView; onResume looks darkenView up again through it, so it must
     * be assigned before the first resume.
     */
    View rootView;
    /**
     * Parent RelativeLayout that each reveal copy is added to, placed there only by left and top
     * margins.
     */
    RelativeLayout container;
    /**
     * Set by onClick once a reveal has started. onResume() reads it to fade the hidden button's image
     * back in, then clears it.
     */
    Boolean selected = false;
    /**
     * Drawable that onResume() puts back on selectedButton. It is the same image the reveal copy used.
     */
    int pendingDrawable;
    /**
     * Button whose image onResume fades back in; each onClick case assigns it together with
     * pendingDrawable.
     */
    ImageButton selectedButton;
    /**
     * The twelve vehicle buttons. onViewCreated looks each one up and registers this fragment as
     * its click listener, and onClick tells them apart by view id.
     */
    ImageButton plane;
    ImageButton ambulance;
    ImageButton police;
    ImageButton ship;
    ImageButton helicopter;
    ImageButton bulldozer;
    ImageButton firetruck;
    ImageButton truck;
    ImageButton bicycle;
    ImageButton car;
    ImageButton motorcycle;
    ImageButton train;
    /**
     * Full-layout dimming image: GONE at creation, made VISIBLE and faded to 0.8 alpha by a
     * reveal, and snapped back to 0 alpha by onResume.
     */
    ImageView darkenView;

    /**
     * Latest reveal copy; the delayed cleanup in onAnimationEnd hides that copy and then sets this
     * field to null.
     */
    ImageButton revealButton;
    /**
     * Animation for the latest reveal; its listener is what starts the chosen activity.
     */
    BezierAnimation revealAnimation;
    RelativeLayout.LayoutParams revealParams;
    /**
     * Window position of the tapped button, read in revealAndLaunch to seed revealX and revealY.
     */
    Point buttonLocation;
    /**
     * Scale targets: display width or height in pixels divided by the caller's divisor, so a
     * negative divisor gives a negative target.
     */
    float revealScaleX, revealScaleY;
    /**
     * Top-left margins of the reveal copy inside container, in pixels.
     */
    int revealX, revealY, revealDimension;

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs the
     * fragment; it runs the delayed reveal cleanup.
     */
    private Handler handler = new Handler();

    /**
     * Takes exactly eleven buttons, which is one fewer than enableButtons. Each onClick case
     * passes every button except the one tapped; revealAndLaunch disables the tapped button.
     */
    private void disableButtons(ImageButton ship, ImageButton plane, ImageButton onePlane, ImageButton ambulance,
                                ImageButton police, ImageButton bulldozer, ImageButton firetruck, ImageButton bicycle,
                                ImageButton truck, ImageButton car, ImageButton motorcycle) {
        ship.setEnabled(false);
        plane.setEnabled(false);
        onePlane.setEnabled(false);
        ambulance.setEnabled(false);
        police.setEnabled(false);
        bulldozer.setEnabled(false);
        firetruck.setEnabled(false);
        bicycle.setEnabled(false);
        truck.setEnabled(false);
        car.setEnabled(false);
        motorcycle.setEnabled(false);
    }

    /**
     * Takes all twelve buttons. The order of arguments has no effect, because each one gets the
     * same setEnabled(true) call; onResume passes the fields in its own order.
     */
    private void enableButtons(ImageButton ship, ImageButton plane, ImageButton onePlane, ImageButton ambulance, ImageButton police,
                               ImageButton bulldozer, ImageButton firetruck, ImageButton bicycle, ImageButton truck,
                               ImageButton car, ImageButton motorcycle, ImageButton train) {
        ship.setEnabled(true);
        plane.setEnabled(true);
        onePlane.setEnabled(true);
        ambulance.setEnabled(true);
        police.setEnabled(true);
        bulldozer.setEnabled(true);
        firetruck.setEnabled(true);
        bicycle.setEnabled(true);
        truck.setEnabled(true);
        car.setEnabled(true);
        motorcycle.setEnabled(true);
        train.setEnabled(true);
    }

    /**
     * Gives the view's top-left corner in window coordinates, which revealAndLaunch then uses as
     * the reveal copy's margins.
     */
    private Point locationInWindow(View view) {
        int[] location = new int[2];
        // getLocationInWindow fills the two-element array with x first, then y.
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflated without attaching to the group; the fragment returns the view and does not add
        // it to the group itself.
        rootView = inflater.inflate(R.layout.vehicles11, group, false);
        setHasOptionsMenu(true);
        // Recolours MainActivity's five static buttons in two alternating colours. Those static
        // fields must already be set when this fragment builds its view.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#f4f593"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#e9b5b6"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#f4f593"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#e9b5b6"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#f4f593"));
        return rootView;
    }

    /**
     * Runs on the view that onCreateView returned, after it has been inflated.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        setHasOptionsMenu(true);
        darkenView = (ImageView) view.findViewById(R.id.darkenBack);
        // Starts GONE so the dimming image covers nothing until a reveal makes it visible.
        darkenView.setVisibility(View.GONE);

        ambulance = (ImageButton) view.findViewById(R.id.ambulance);
        plane = (ImageButton) view.findViewById(R.id.plane);
        bulldozer = (ImageButton) view.findViewById(R.id.bulldozer);
        bicycle = (ImageButton) view.findViewById(R.id.bicycle);
        truck = (ImageButton) view.findViewById(R.id.truck);
        car = (ImageButton) view.findViewById(R.id.car);
        firetruck = (ImageButton) view.findViewById(R.id.firetruck);
        motorcycle = (ImageButton) view.findViewById(R.id.motorcycle);
        train = (ImageButton) view.findViewById(R.id.train);
        police = (ImageButton) view.findViewById(R.id.police);
        ship = (ImageButton) view.findViewById(R.id.ship);
        helicopter = (ImageButton) view.findViewById(R.id.helicopter);
        ambulance.setOnClickListener(this);
        plane.setOnClickListener(this);
        bulldozer.setOnClickListener(this);
        bicycle.setOnClickListener(this);
        truck.setOnClickListener(this);
        car.setOnClickListener(this);
        firetruck.setOnClickListener(this);
        motorcycle.setOnClickListener(this);
        train.setOnClickListener(this);
        police.setOnClickListener(this);
        ship.setOnClickListener(this);
        helicopter.setOnClickListener(this);
        // The reveal copies are added to this container, so it must be found before the first
        // click.
        container = (RelativeLayout) view.findViewById(R.id.vehicles_two_one);
    }

    /**
     * Fades an image in on a button. Layer 0 is transparent and layer 1 is the drawable, and
     * startTransition cross-fades from the first to the second over 400 ms. onResume uses it to
     * bring back the image that revealAndLaunch blanked.
     */
    public void setButtonImageWithTransition(ImageButton button, int imageResourceId) {
        // Create the transition elements the background and new image
        Drawable[] drawables = new Drawable[2];
        // The transparent first layer makes the button show nothing at the start of the fade,
        // whatever image it had before.
        drawables[0] = new ColorDrawable(Color.TRANSPARENT);
        drawables[1] = ResourcesCompat.getDrawable(getResources(), imageResourceId, null);

        // Create the transition drawable
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);

        // Set the transition drawable as the source for the ImageView
        button.setImageDrawable(transitionDrawable);

        // Start the transition
        transitionDrawable.startTransition(400);
    }

    /**
     * The two divisors turn the display size into the reveal's scale targets, and activityClass is
     * the activity that gets started. Callers pass a divisor pair per vehicle and orientation, and
     * set the restore fields after this returns.
     */
    public void revealAndLaunch(final ImageButton button, final int drawableId, final float scaleXDivisorPortrait, final float scaleYDivisorPortrait, final Class activityClass) {
        // Disabled first, so a second tap on the same button during the reveal cannot start
        // another one; onClick has already disabled the other eleven.
        button.setEnabled(false);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing key reads as false. When false, the animated path below runs; when true, the
        // activity starts at once with no reveal and no backdrop.
        final Boolean animationsEnabled = preferences.getBoolean("Animations", false);
        if (!animationsEnabled) {
            darkenView.setVisibility(View.VISIBLE);
            // This 700 ms fade and the 600 ms reveal start together, so the backdrop is still
            // darkening when the reveal ends and the launch begins.
            darkenView.animate().alpha(0.8f).setDuration(700).start();
            // The original button goes blank so that only the growing copy is seen. onResume() restores
            // it through pendingDrawable.
            button.setImageResource(android.R.color.transparent); //Hide the button

            final Boolean navigationBarEnabled = preferences.getBoolean("Navigation Bar", false);
            final Boolean fullscreenEnabled = preferences.getBoolean("Fullscreen", false);
            final Boolean statusBarEnabled = preferences.getBoolean("Status Bar", false);

            final WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // getRotation gives one of the Surface.ROTATION_ constants for the display's current
            // rotation, which is a different value from the configuration orientation that onClick
            // branches on.
            final int orientation = windowManager.getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + orientation);

            // Only fullscreen without a navigation bar, at a rotation of 180 or 270, moves the
            // copy: 100 px left and 50 px up. For example, a button at (400, 900) gives a copy at
            // (300, 850). Every other case starts the copy exactly on the button.
            if (fullscreenEnabled && !navigationBarEnabled) {
                if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_0) {
                    buttonLocation = locationInWindow(button); //Get the button location
                    revealX = buttonLocation.x; //Calculate the revealX and revealY
                    revealY = buttonLocation.y;
                    Log.i("HERE", "HERE 1");
                } else {
                    buttonLocation = locationInWindow(button); //Get the button location
                    revealX = buttonLocation.x - 100; //Calculate the revealX and revealY
                    revealY = buttonLocation.y - 50;
                    Log.i("HERE", "HERE 2");
                }
            } else {
                buttonLocation = locationInWindow(button); //Get the button location
                revealX = buttonLocation.x; //Calculate the revealX and revealY
                revealY = buttonLocation.y;
                Log.i("HERE", "HERE 3");
            }

            // A new copy is built for each reveal. It shows the same drawable the caller passes
            // for the button, so it covers the blanked original.
            revealButton = new ImageButton(getContext()); //Create the circular reveal image
            // Final local used by the cleanup runnable: it keeps pointing at this copy even after
            // revealButton is nulled or reassigned by a later reveal.
            final ImageButton reveal = revealButton;
            // The drawable is set as the background, not as the image, so the copy's scaling moves
            // the whole picture.
            revealButton.setBackgroundResource(drawableId);

            // Same width and height as the tapped button. The margins come from window
            // coordinates, so the copy lines up with the button only as far as the container's
            // origin matches the window's.
            revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight()); //Set the reveal size
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;
            // Added on top of the existing children, so the copy is drawn above the buttons and
            // the backdrop.
            container.addView(revealButton, revealParams);

            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealDimension);

            // Worked example on a 1080 x 1920 px display with the portrait ambulance divisors -3
            // and 8: revealScaleX = 1080 / -3 = -360 and revealScaleY = 1920 / 8 = 240. The int
            // pixel count is divided by a float, so no truncation happens.
            revealScaleX = getResources().getDisplayMetrics().widthPixels / scaleXDivisorPortrait;
            revealScaleY = getResources().getDisplayMetrics().heightPixels / scaleYDivisorPortrait;

            // The two targets go in as the second and fourth arguments, each after 0f.
            revealAnimation = new BezierAnimation(0f, revealScaleX, 0f, revealScaleY); //Create the reveal animation
            revealAnimation.setDuration(600);
            // Fill-after keeps the copy at its final transform once the 600 ms run ends, so it
            // stays covering the screen until the delayed cleanup hides it.
            revealAnimation.setFillAfter(true);
            revealButton.startAnimation(revealAnimation);

            // Attaching the listener after startAnimation still catches the end, because a view
            // animation only advances during later drawing passes on this thread.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The copy is hidden 1000 ms after the end, so the enlarged copy stays on
                    // screen while the new activity starts. It is set GONE rather than removed, so
                    // it stays a child of container.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the animation drops the fill-after transform before the
                            // copy is hidden.
                            reveal.clearAnimation();
                            reveal.setVisibility(View.GONE);
                            revealButton = null;
                        }
                    }, 1000);
                    // The extras carry the full display width and height in pixels, not the
                    // button's position or the reveal's scale.
                    Intent intent = new Intent(getActivity(), activityClass);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    // Called in the same callback that posts the cleanup, so the launch comes
                    // before the copy is hidden.
                    startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (animationsEnabled) {
            // Direct launch: no extras, no darkening, and the button keeps its image. onClick
            // still marks the button as selected, so onResume still replays the fade-in on it.
            startActivity(new Intent(getActivity(), activityClass));
        }
    }

    /**
     * Only clicks whose id matches a case act. Each case disables the other eleven buttons, then
     * branches on the configuration orientation. If that orientation is neither portrait nor
     * landscape, neither branch runs: nothing launches, the restore fields stay as they were, and
     * the other eleven buttons stay disabled until the next onResume.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ambulance:
                disableButtons(ship, plane, bulldozer, bicycle, truck, car, firetruck, motorcycle, train, police, helicopter);
                // Divisor pairs differ by vehicle and orientation. In revealAndLaunch, the sign of
                // each divisor sets the sign of the matching scale target.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(ambulance, R.drawable.vehicles_two_ambulance, -3f, 8f, Ambulance.class);
                    // These fields are set after revealAndLaunch returns. The launch itself
                    // happens later, from the animation callback, so they are already in place
                    // when onResume() next runs.
                    pendingDrawable = R.drawable.vehicles_two_ambulance;
                    selectedButton = ambulance;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(ambulance, R.drawable.vehicles_two_ambulance, 8f, -6f, Ambulance.class);
                    pendingDrawable = R.drawable.vehicles_two_ambulance;
                    selectedButton = ambulance;
                    selected = true;
                }
                break;
            case R.id.plane:
                disableButtons(ship, ambulance, bulldozer, bicycle, truck, car, firetruck, motorcycle, train, police, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A divisor of 1000 keeps the width target small: on a 1080 x 1920 display it
                    // is 1080 / 1000 = 1.08, against a height target of 1920 / 3 = 640.
                    revealAndLaunch(plane, R.drawable.vehicles_two_plain, 1000f, 3f, Airplane.class);
                    pendingDrawable = R.drawable.vehicles_two_plain;
                    selectedButton = plane;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(plane, R.drawable.vehicles_two_plain, -8f, 3f, Airplane.class);
                    pendingDrawable = R.drawable.vehicles_two_plain;
                    selectedButton = plane;
                    selected = true;
                }
                break;
            case R.id.truck:
                disableButtons(plane, ambulance, bulldozer, bicycle, ship, car, firetruck, motorcycle, train, police, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Truck passes -3 and -3 in both orientations, so only the display's own width
                    // and height change its targets.
                    revealAndLaunch(truck, R.drawable.vehicles_two_truck, -3f, -3f, Truck.class);
                    pendingDrawable = R.drawable.vehicles_two_truck;
                    selectedButton = truck;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(truck, R.drawable.vehicles_two_truck, -3f, -3f, Truck.class);
                    pendingDrawable = R.drawable.vehicles_two_truck;
                    selectedButton = truck;
                    selected = true;
                }
                break;
            case R.id.car:
                disableButtons(ship, plane, bulldozer, bicycle, truck, helicopter, firetruck, motorcycle, train, police, ambulance);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(car, R.drawable.vehicles_two_car, -3f, 3f, Car.class);
                    pendingDrawable = R.drawable.vehicles_two_car;
                    selectedButton = car;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(car, R.drawable.vehicles_two_car, 8f, 3f, Car.class);
                    pendingDrawable = R.drawable.vehicles_two_car;
                    selectedButton = car;
                    selected = true;
                }
                break;
            case R.id.train:
                disableButtons(plane, ambulance, bulldozer, firetruck, police, car, truck, bicycle, ship, motorcycle, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(train, R.drawable.vehicles_two_train, 1000f, -3f, Train.class);
                    pendingDrawable = R.drawable.vehicles_two_train;
                    selectedButton = train;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(train, R.drawable.vehicles_two_train, -8f, -3f, Train.class);
                    pendingDrawable = R.drawable.vehicles_two_train;
                    selectedButton = train;
                    selected = true;
                }
                break;
            case R.id.police:
            // R.id.piano shares this branch, so a click reported with that id also reveals and
            // launches the police screen.
            case R.id.piano:
                disableButtons(plane, ambulance, bulldozer, bicycle, truck, car, firetruck, motorcycle, train, ship, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(police, R.drawable.vehicles_two_police, 3f, 3f, Police.class);
                    pendingDrawable = R.drawable.vehicles_two_police;
                    selectedButton = police;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(police, R.drawable.vehicles_two_police, 2.5f, 3f, Police.class);
                    pendingDrawable = R.drawable.vehicles_two_police;
                    selectedButton = police;
                    selected = true;
                }
                break;
            case R.id.motorcycle:
                disableButtons(plane, ambulance, bulldozer, train, truck, car, firetruck, bicycle, ship, police, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(motorcycle, R.drawable.vehicles_two_motorcycle, 3f, 8f, Motorcycle.class);
                    pendingDrawable = R.drawable.vehicles_two_motorcycle;
                    selectedButton = motorcycle;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(motorcycle, R.drawable.vehicles_two_motorcycle, -2.5f, 3f, Motorcycle.class);
                    pendingDrawable = R.drawable.vehicles_two_motorcycle;
                    selectedButton = motorcycle;
                    selected = true;
                }
                break;
            case R.id.bicycle:
                disableButtons(plane, ambulance, bulldozer, train, truck, car, firetruck, motorcycle, ship, police, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(bicycle, R.drawable.vehicles_two_bicycle, 3f, -6f, Bicycle.class);
                    pendingDrawable = R.drawable.vehicles_two_bicycle;
                    selectedButton = bicycle;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(bicycle, R.drawable.vehicles_two_bicycle, -8f, -6f, Bicycle.class);
                    pendingDrawable = R.drawable.vehicles_two_bicycle;
                    selectedButton = bicycle;
                    selected = true;
                }
                break;
            case R.id.bulldozer:
                disableButtons(plane, ambulance, motorcycle, train, truck, car, firetruck, bicycle, ship, police, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(bulldozer, R.drawable.vehicles_two_bulldozer, 1000f, -7f, Bulldozer.class);
                    pendingDrawable = R.drawable.vehicles_two_bulldozer;
                    selectedButton = bulldozer;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(bulldozer, R.drawable.vehicles_two_bulldozer, -3f, -6f, Bulldozer.class);
                    pendingDrawable = R.drawable.vehicles_two_bulldozer;
                    selectedButton = bulldozer;
                    selected = true;
                }
                break;
            case R.id.firetruck:
                disableButtons(plane, ambulance, bulldozer, bicycle, truck, car, ship, motorcycle, train, police, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(firetruck, R.drawable.vehicles_two_firetruck, 1000f, 10f, Firetruck.class);
                    pendingDrawable = R.drawable.vehicles_two_firetruck;
                    selectedButton = firetruck;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(firetruck, R.drawable.vehicles_two_firetruck, 2.5f, -6f, Firetruck.class);
                    pendingDrawable = R.drawable.vehicles_two_firetruck;
                    selectedButton = firetruck;
                    selected = true;
                }
                break;
            case R.id.helicopter:
                disableButtons(plane, ambulance, bulldozer, train, police, car, firetruck, bicycle, ship, motorcycle, truck);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(helicopter, R.drawable.vehicles_two_helicopter, 3f, -3f, Helicopter.class);
                    pendingDrawable = R.drawable.vehicles_two_helicopter;
                    selectedButton = helicopter;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(helicopter, R.drawable.vehicles_two_helicopter, 8f, -3f, Helicopter.class);
                    pendingDrawable = R.drawable.vehicles_two_helicopter;
                    selectedButton = helicopter;
                    selected = true;
                }
                break;
            case R.id.ship:
                disableButtons(plane, ambulance, bulldozer, train, truck, car, firetruck, bicycle, police, motorcycle, helicopter);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(ship, R.drawable.vehicles_two_ship, -3f, -8f, Ship.class);
                    pendingDrawable = R.drawable.vehicles_two_ship;
                    selectedButton = ship;
                    selected = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(ship, R.drawable.vehicles_two_ship, 2.7f, -3f, Ship.class);
                    pendingDrawable = R.drawable.vehicles_two_ship;
                    selectedButton = ship;
                    selected = true;
                }
                break;
        }
        // Runs after the switch for every click, matched or not, and fades MainActivity's five
        // buttons to 0.2 alpha over 500 ms.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables all twelve buttons that onClick disabled. This assumes the onViewCreated
        // override has already assigned every one of them; if any is still null, this call fails.
        enableButtons(ship, plane, bulldozer, bicycle, truck, car, firetruck, motorcycle, train, police, helicopter, ambulance);
        // Looks up the same view onViewCreated found, since rootView is the view that method
        // received.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);
        // Zero duration clears the backdrop at once. The view is left VISIBLE but fully
        // transparent, so the next reveal fades it from 0 up to 0.8.
        darkenView.animate().alpha(0f).setDuration(0).start();
        // selected is true only after a tap. Clearing it after the fade stops a later resume with
        // no new tap from fading the same image in again.
        if (selected) {
            setButtonImageWithTransition(selectedButton, pendingDrawable);
            selected = false;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }
}
