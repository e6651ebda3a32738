/*
 * Shows a grid of twelve vehicle buttons and, on a tap, either grows a copy of the vehicle image
 * over a darkened backdrop and then opens that vehicle's activity, or opens the activity at once
 * when the "Animations" preference is true. It also gates a paid unlock. A persisted "BUY" int in
 * the default shared preferences decides whether buy buttons here and on other screens show and
 * whether the main tab buttons turn brown. A purchase query through billingClient refreshes that
 * flag, and the buy button leads to an addition challenge and then a purchase request.
 * billingClient is built in a(Context) and used by onCreateView, a(int, int, Intent) and
 * onDestroy, so that override has to run first; reveal state set in onClick and startReveal is
 * consumed in onResume.
 */
package tornera.polysounds;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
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

import java.util.Random;

import org.a.a.a.ay;

import tornera.polysounds.vehicles.Airplane;
import tornera.polysounds.vehicles.Ambulance;
import tornera.polysounds.vehicles.Bulldozer;
import tornera.polysounds.vehicles.Bus;
import tornera.polysounds.vehicles.Car;
import tornera.polysounds.vehicles.Firetruck;
import tornera.polysounds.vehicles.Helicopter;
import tornera.polysounds.vehicles.Motorcycle;
import tornera.polysounds.vehicles.Police;
import tornera.polysounds.vehicles.Rocket;
import tornera.polysounds.vehicles.Ship;
import tornera.polysounds.vehicles.Train;

public class VehiclesOneFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Static, so it holds the buy button of whichever instance inflated its view last, and every
     * instance and listener shows or hides that one.
     */
    static ImageButton buyButton;
    /**
     * The twelve vehicle buttons, plus block, which is looked up but gets no listener.
     * revealButton is the temporary overlay grown by startReveal, and selectedButton is the button
     * whose image onResume fades back in.
     */
    ImageButton car, bus, plane, motorcycle, firetruck, train, police, helicopter, bulldozer, ship, rocket, ambulance, block,
            revealButton, selectedButton;

    /**
     * Assigned only in saveBuyState.
     */
    SharedPreferences preferences;

    private ay billingClient;

    /**
     * Static and shared by all instances; 0 means locked with the buy button shown, 1 means
     * bought. It stays at the int default of 0 until loadBuyState reads "BUY".
     */
    static int buyState;
    /**
     * Set to false by showBuyButton and to true by unlockVehicles.
     */
    public boolean unlocked = true;

    public boolean enabledFlag = true;



    //imagebuttons parameters
    ImageView darkenView;
    /**
     * Window coordinates of the tapped button, as returned by locateView.
     */
    Point buttonPosition;
    /**
     * Screen width and height in pixels divided by the per-vehicle divisors given to startReveal.
     */
    float revealScaleX, revealScaleY;
    /**
     * revealX and revealY become the overlay's left and top margins; selectedDrawable is the image
     * onResume restores.
     */
    int revealX, revealY, revealSize, selectedDrawable;

    /**
     * Runs for 600 ms on the overlay and keeps its end state because setFillAfter is true.
     */
    BezierAnimation revealAnimation;

    /**
     * Sized to the tapped button and positioned by margins, so vehiclesLayout has to be a
     * RelativeLayout.
     */
    RelativeLayout.LayoutParams revealParams;
    /**
     * Kept so that onResume can look up darkenView again.
     */
    View rootView;

    /**
     * revealPending is set true by every reveal in onClick and cleared once onResume has restored
     * the image.
     */
    Boolean boolFlag = false, revealPending = false;

    /**
     * Created with the thread that constructs the fragment, and used only to hide the overlay
     * after a delay.
     */
    private Handler handler = new Handler();

    /**
     * The container the overlay is added to.
     */
    RelativeLayout vehiclesLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                    Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container by the
        // fragment machinery, not here.
        rootView = inflater.inflate(

                R.layout.vehicles01, container, false);

        //Buy Button
        buyButton = (ImageButton) rootView.findViewById(R.id.buy);
        // The buy button shares onClick with the vehicles and is handled in its R.id.buy case.
        buyButton.setOnClickListener(this);



        Log.i("NORMAL RUN","FRAGMENT 3 " + buyState);

        // Refreshes the static buyState from preferences before any visibility is decided; the log
        // lines around it show the value before and after.
        loadBuyState();

        Log.i("NORMAL RUN","FRAGMENT 4 " + buyState);

        // A value of 0 shows the buy button and 1 hides it here and on FragmentBottomOne; any
        // other value leaves the visibility as inflated.
        if(buyState == 0) {

            buyButton.setVisibility(View.VISIBLE);

            Log.i("buy","HERE 1:" + buyState);

        }

        else if (buyState == 1) {

            buyButton.setVisibility(View.GONE);
            // FragmentBottomOne.buyButton is static and is dereferenced without a check, so that
            // screen's view must already exist.
            FragmentBottomOne.buyButton.setVisibility(View.GONE);

            Log.i("buy","HERE 2: " + buyState);

        }


        // billingClient is assigned only in a(Context), so that override must have run before
        // these calls. The query result is handled in PurchaseResponseListener, which can hide the
        // buy buttons and rewrite "BUY".
        billingClient.a();

        billingClient.a(org.a.a.a.x.d.b().c(), new PurchaseResponseListener());



        //Button Colors
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#b5cce0"));
        // Base palette that alternates two colours across the five tab buttons.
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#dffffa"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#b5cce0"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#dffffa"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#b5cce0"));



        // In the locked state all five tab buttons are overridden to brown, so the alternating
        // palette shows only when buyState is not 0.
        if (buyState == 0) {

            MainActivity.farmButton.setBackgroundColor(Color.parseColor("#9c634d"));//dark brown
            MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#9c634d"));
            MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#9c634d"));
            MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#9c634d"));
            MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#9c634d"));

        }

        return rootView;
    }

    /**
     * Passes all three arguments to billingClient before the superclass sees them.
     */
    @Override
    public void a(int requestCode, int resultCode, Intent intent) {

        billingClient.a(requestCode, resultCode, intent);

        super.a(requestCode, resultCode, intent);

    }

    @Override
    public void a(Context activity) {

        Log.i("NORMAL RUN","FRAGMENT 1 " + buyState);


        super.a(activity);

        // The cast throws ClassCastException if the given context is not an Activity.
        CheckoutApplication application = CheckoutApplication.get((Activity) activity);
        org.a.a.a.e checkout = application.getBilling();

        billingClient = org.a.a.a.m.a(new IntentSenderLauncher(this), this, checkout);

        Log.i("NORMAL RUN","FRAGMENT 2 " + buyState);

    }



    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        // darkenView starts out hidden, and startReveal makes it visible for the first time.
        setHasOptionsMenu(true);


        darkenView = (ImageView) v.findViewById(R.id.darkenBack);
        darkenView.setVisibility(View.GONE);


        // Every id must be present in the layout, or the setOnClickListener calls below throw
        // NullPointerException.
        ambulance = (ImageButton) v.findViewById(R.id.ambulance);
        plane = (ImageButton) v.findViewById(R.id.plane);
        bulldozer = (ImageButton) v.findViewById(R.id.bulldozer);
        rocket = (ImageButton) v.findViewById(R.id.rocket);
        bus = (ImageButton) v.findViewById(R.id.bus);
        car = (ImageButton) v.findViewById(R.id.car);
        firetruck = (ImageButton) v.findViewById(R.id.firetruck);
        motorcycle = (ImageButton) v.findViewById(R.id.motorcycle);
        train = (ImageButton) v.findViewById(R.id.train);
        police = (ImageButton) v.findViewById(R.id.police);
        ship = (ImageButton) v.findViewById(R.id.ship);
        helicopter = (ImageButton) v.findViewById(R.id.helicopter);
        block = (ImageButton) v.findViewById(R.id.block);




        //Set Onclicklisteners on buttons
        ambulance.setOnClickListener(this);
        // All vehicle buttons share onClick, which dispatches on the view id.
        plane.setOnClickListener(this);
        bulldozer.setOnClickListener(this);
        rocket.setOnClickListener(this);
        bus.setOnClickListener(this);
        car.setOnClickListener(this);
        firetruck.setOnClickListener(this);
        motorcycle.setOnClickListener(this);
        train.setOnClickListener(this);
        police.setOnClickListener(this);
        ship.setOnClickListener(this);
        helicopter.setOnClickListener(this);




        vehiclesLayout = (RelativeLayout) v.findViewById(R.id.vehicles_one_one);

    }

    // Set Image to button
    public void setButtonImage(ImageButton button, int imageResId) {

        // Layer 0 is transparent and layer 1 is the image, so startTransition(400) fades the image
        // in over 400 ms. onResume uses this after startReveal has blanked the button.
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT),
                android.support.v4.content.res.ResourcesCompat


                        .getDrawable(getResources(), imageResId, null)});

        button.setImageDrawable(td);

        td.startTransition(400);

    }



    /**
     * The divisors set the overlay's final scale from the screen size, and activityClass is the
     * activity opened when the reveal ends. The tapped button is disabled first; onClick has
     * already disabled the other eleven.
     */
    public void startReveal(final ImageButton button, final int image, final float scaleXDivisor, final float scaleYDivisor, final Class activityClass) {
        button.setEnabled(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The default is false, so the reveal runs unless the user has turned "Animations" on. In
        // that case the activity is started directly with no overlay and no extras.
        Boolean animations = prefs.getBoolean("Animations", false);


        if (animations == false) {

            darkenView.setVisibility(View.VISIBLE);
            // The backdrop fades to 0.8 alpha over 700 ms; onResume snaps it back to 0.
            darkenView.animate().alpha(0.8f).setDuration(700).start();

            // Blanks the tapped button so that only the growing overlay shows the vehicle;
            // onResume puts the image back through setButtonImage.
            button.setImageResource(android.R.color.transparent);

            Boolean navigation = prefs.getBoolean("Navigation Bar", false);
            Boolean fullscreen = prefs.getBoolean("Fullscreen", false);
            Boolean statusBar = prefs.getBoolean("Status Bar", false);
            int screenRotation = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + screenRotation);


            // The offset applies only in fullscreen without a navigation bar and at a rotation
            // other than 0 or 90.
            if(fullscreen == true && navigation == false) {


                if((screenRotation != Surface.ROTATION_90) && (screenRotation != Surface.ROTATION_0)) {

                 buttonPosition = locateView(button);

                 // Example: a button at window (400, 300) gets margins (300, 250) here; every
                 // other case uses (400, 300) unchanged.
                 revealX = buttonPosition.x - 100;
                 revealY = buttonPosition.y - 50;

                Log.i("HERE", "HERE 2");

                } else {

                    buttonPosition = locateView(button);
                    revealX = buttonPosition.x;
                    revealY = buttonPosition.y;

                    Log.i("HERE", "HERE 1");
                }


            } else {

                buttonPosition = locateView(button);
                revealX = buttonPosition.x;
                revealY = buttonPosition.y;

                Log.i("HERE", "HERE 3");
            }


            // A new overlay is made on every reveal. It uses the vehicle image as its background,
            // matches the tapped button's size and sits at the computed margins.
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(image);

            revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());

            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;

            vehiclesLayout.addView(revealButton, revealParams);

            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealSize);

            // widthPixels is an int divided by a float. With a 1080×1920 screen and the plane's
            // portrait divisors 3 and 8, this gives 360 and 240. A divisor of 1000 gives 1.08, and
            // negative divisors give negative values that are passed on unchanged.
            revealScaleX = getResources().getDisplayMetrics().widthPixels / scaleXDivisor;
            revealScaleY = getResources().getDisplayMetrics().heightPixels / scaleYDivisor;

            // revealScaleX and revealScaleY go in as the second and fourth constructor arguments,
            // each paired with a 0.0f.
            revealAnimation = new BezierAnimation(0.0f, revealScaleX, 0.0f, revealScaleY);
            revealAnimation.setDuration(600);
            revealAnimation.setFillAfter(true);

            revealButton.startAnimation(revealAnimation);
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Captures the current overlay because revealButton may be replaced by a later
                    // reveal before the delayed task runs.
                    final ImageButton shownReveal = revealButton;
                    // The overlay stays on screen for one more second after the activity is
                    // started. It is then hidden with GONE, not removed from vehiclesLayout.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            shownReveal.clearAnimation();
                            shownReveal.setVisibility(View.GONE);
                            // Clears the field only if no newer reveal has replaced it in the
                            // meantime, so a newer overlay's reference survives.
                            if (revealButton == shownReveal) {
                                revealButton = null;
                            }

                        }
                    }, 1000);


                    // Intent to go to the other activity
                    Intent i = new Intent(getActivity(), activityClass);

                    // The extras carry the full screen width and height in pixels, not the button
                    // position.
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                    startActivity(i);

                }
            });

        } else {

            // This path leaves the tapped button and the others disabled until onResume re-enables
            // them.
            Intent i = new Intent(getActivity(), activityClass);
            startActivity(i);

        }

    }

    /**
     * Returns the top-left corner of the view in the coordinates of its window, not relative to
     * its parent.
     */
    private Point locateView(View v)
    {
        int[] loc_int = new int[2];
        v.getLocationInWindow(loc_int);
        return new Point(loc_int[0], loc_int[1]);

    }


    // method for unlocking and saving
    public void saveUnlock(String pref, boolean status) {

        // Writes "Unlock" as true. commit() writes synchronously on the calling thread before
        // returning.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit();

        editor.putBoolean("Unlock", true);

        editor.commit();

    }


    //Challenge for sum - In App Purcahse - START
    public void showSumChallenge() {

        // nextInt(9) + 1 gives 1 to 9, so sum ranges from 2 to 18. For example, 4 and 7 show the
        // hint "4 + 7 = ?" and expect 11.
        Random rand = new Random();
        int n1 = rand.nextInt(9) + 1;
        int n2 = rand.nextInt(9) + 1;
        final int sum = n1 + n2;

        app.inputdialog.InputDialog dialogBuilder = new app.inputdialog.InputDialog(getContext());
        dialogBuilder.setDoubleValidator(new app.inputdialog.validator.DoubleValidator() {
            @Override
            public boolean validate(android.support.v7.app.AlertDialog dialog, Double result) {

                // The entered number is compared as a double: 11.0 equals the int 11, while 11.5
                // does not. On a match the dialog is dismissed before the purchase starts, and
                // false is returned; any other answer returns true.
                if (result.doubleValue() == sum) {

                    dialog.dismiss();
                    startPurchase();

                    return false;
                }

                return true;
            }
        });

        // Cancelling restores the tab alphas that onClick dimmed to 0.2: the vehicles tab goes
        // back to 1.0 and three others to 0.7, each over 500 ms.
        dialogBuilder.a(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

                MainActivity.farmButton.animate().alpha(0.7f).setDuration(500).start();
                MainActivity.instrumentsButton.animate().alpha(0.7f).setDuration(500).start();
                MainActivity.vehiclesButton.animate().alpha(1.0f).setDuration(500).start();
                MainActivity.objectsButton.animate().alpha(0.7f).setDuration(500).start();
            }
        });

        dialogBuilder.a((CharSequence) "Sum to unlock");
        dialogBuilder.setHint(n1 + " + " + n2 + " = ?");
        dialogBuilder.a(true);
        dialogBuilder.c();
    }


    private void startPurchase() {
        // The product id here must match the one PurchaseResponseListener checks, or a completed
        // purchase would not be recognised on the next query.
        billingClient.a("inapp", "unlock_2.59", null, new UnlockPurchaseListener());
    }

    /**
     * When the purchase completes, unlockVehicles hides the buy buttons and persists the unlock.
     */
    private class UnlockPurchaseListener extends org.a.a.a.s<org.a.a.a.ag> {

        @Override
        public void a(org.a.a.a.ag purchase) {

            unlockVehicles();

        }
    }



    /**
     * Handles the query started in onCreateView by looking at the "inapp" entry for "unlock_2.59".
     */
    private class PurchaseResponseListener implements org.a.a.a.x.a_2 {
        @Override
        public void a(org.a.a.a.x.c_2 result) {

            org.a.a.a.x.b_2 bd = result.a("inapp");

            // When bd.b is false, nothing changes, so the buyState read by loadBuyState stays in
            // effect.
            if (!bd.b) {
                return;
            } else {

                // True hides the three buy buttons and persists 1; false shows the button again
                // through showBuyButton.
                boolean obj = bd.a("unlock_2.59");

                if(obj == true) {

                    Log.i("PURCHASED", "PURCHASED");

                        buyButton.setVisibility(View.GONE);
                        // HomeFragment's button is checked for null here because that screen may
                        // not have created its view.
                        if (HomeFragment.buyButton != null) HomeFragment.buyButton.setVisibility(View.GONE);

                    FragmentBottomOne.buyButton.setVisibility(View.GONE);

                    saveBuyState(1);

                } else {

                    showBuyButton();
                }

            }

        }
    }


    /**
     * As a static nested class it holds no implicit reference to the fragment, only the object
     * passed in.
     */
    private static class IntentSenderLauncher implements org.a.a.a.w {

        private final android.support.v4.app.g activity;

        public IntentSenderLauncher(android.support.v4.app.g frag) {

            activity = frag;
        }

        @Override
        public void a(IntentSender intentSender, int requestCode, Intent fillInIntent)
                throws IntentSender.SendIntentException {

            // Forwards the sender, request code and fill-in intent unchanged, with zero for the
            // three int arguments and null for the last.
            activity.a(intentSender, requestCode, fillInIntent, 0, 0, 0, null);

        }
    }


    /**
     * Re-locks in memory and shows the buy button; 0 is persisted only when s() returns true.
     */
    private void showBuyButton() {

        unlocked = false;
        buyButton.setVisibility(View.VISIBLE);

        if (s()) {

            saveBuyState(0);


        }

    }


    /**
     * Hides all three buy buttons and writes "Unlock"; "BUY" becomes 1 only when s() returns true.
     * HomeFragment.buyButton is not null-checked here, unlike in PurchaseResponseListener.
     */
    private void unlockVehicles() {

        unlocked = true;
        buyButton.setVisibility(View.GONE);
        HomeFragment.buyButton.setVisibility(View.GONE);
        FragmentBottomOne.buyButton.setVisibility(View.GONE);

        saveUnlock("Unlock", true);

        if (s()) {

            saveBuyState(1);

        }

    }


    /**
     * The default is the current static value, so a missing key keeps 0 on a first run, or
     * whatever value is already in memory.
     */
    public int loadBuyState() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());

        buyState = sharedPreferences.getInt("BUY", buyState);

        return buyState;

    }


    /**
     * Only the stored value changes. The static buyState keeps its old value until the next
     * loadBuyState.
     */
    public void saveBuyState(int flag) {

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("BUY", flag);
        editor.commit();

    }


    // Click handling for all ImageButtons
    @Override
    public void onClick(View v) {


        // Each vehicle case disables the other eleven buttons, starts the reveal and records the
        // button and drawable for onResume. If the orientation is neither portrait nor landscape,
        // no reveal runs and the buttons stay disabled until onResume.
        switch (v.getId()) {
            case R.id.ambulance:

                disableButtons(firetruck, plane, bulldozer, train, police, car, bus, rocket, ship, motorcycle, helicopter);

                // The ambulance uses the same image and divisors (-3, -3) in both orientations.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ||
                            getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(ambulance, R.drawable.vehicles_one_ambulance, -3, -3, Ambulance.class);
                    selectedDrawable = R.drawable.vehicles_one_ambulance;
                    selectedButton = ambulance;

                    revealPending = true;

                    }

                break;


            case R.id.plane:

                disableButtons(ambulance, bulldozer, rocket, bus, car, firetruck, motorcycle, train, police, ship, helicopter);
                
                // Portrait and landscape use different drawables and divisors; selectedDrawable
                // must match the drawable passed to startReveal so that onResume restores the same
                // image.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(plane, R.drawable.vehicles_one_one_plane, 3, 8, Airplane.class);
                    selectedDrawable = R.drawable.vehicles_one_one_plane;
                    selectedButton = plane;

                    revealPending = true;

                            } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(plane, R.drawable.vehicles_one_two_plane, -2.5f, 3, Airplane.class);
                    selectedDrawable = R.drawable.vehicles_one_two_plane;
                    selectedButton = plane;
                    
                    revealPending = true;
                    
                        }
                break;


            case R.id.bulldozer:

                disableButtons(ambulance, plane, rocket, bus, car, firetruck, motorcycle, train, police, ship, helicopter);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    // A divisor of 1000 keeps the horizontal end value close to 1; for example,
                    // 1080 / 1000 = 1.08.
                    startReveal(bulldozer, R.drawable.vehicles_one_three_bulldozer, 1000, 3, Bulldozer.class);
                    selectedDrawable = R.drawable.vehicles_one_three_bulldozer;
                    selectedButton = bulldozer;

                    revealPending = true;

                            } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(bulldozer, R.drawable.vehicles_one_one_bulldozer, 8, 3, Bulldozer.class);
                    selectedDrawable = R.drawable.vehicles_one_one_bulldozer;
                    selectedButton = bulldozer;
                    
                    revealPending = true;

                        }

                break;


            case R.id.rocket:

                disableButtons(ambulance, plane, bulldozer, train, bus, car, firetruck, motorcycle, ship, police, helicopter);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(rocket, R.drawable.vehicles_one_rocket, 3, -6, Rocket.class);
                    selectedDrawable = R.drawable.vehicles_one_rocket;
                    selectedButton = rocket;

                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(rocket, R.drawable.vehicles_one_two_rocket, -8, -6, Rocket.class);
                    selectedDrawable = R.drawable.vehicles_one_two_rocket;
                    selectedButton = rocket;
                    
                    revealPending = true;

                  }

                break;


            case R.id.bus:

                disableButtons(ambulance, plane, bulldozer, train, police, car, firetruck, rocket, ship, motorcycle, helicopter);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(bus, R.drawable.vehicles_one_bus, 3, -3, Bus.class);
                    selectedDrawable = R.drawable.vehicles_one_bus;
                    selectedButton = bus;

                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(bus, R.drawable.vehicles_one_bus, 8, -3, Bus.class);
                    selectedDrawable = R.drawable.vehicles_one_bus;
                    selectedButton = bus;

                    revealPending = true;

                   }

                break;


            case R.id.car:

                disableButtons(ambulance, plane, bulldozer, rocket, bus, firetruck, motorcycle, train, police, ship, helicopter);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(car, R.drawable.vehicles_one_one_car, 3, 3, Car.class);
                    selectedDrawable = R.drawable.vehicles_one_one_car;
                    selectedButton = car;

                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(car, R.drawable.vehicles_one_two_car, 2.5f, 3, Car.class);
                    selectedDrawable = R.drawable.vehicles_one_two_car;
                    selectedButton = car;

                    revealPending = true;

                    }

                break;


            case R.id.firetruck:

                disableButtons(ambulance, plane, bulldozer, train, police, car, bus, rocket, ship, motorcycle, helicopter);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(firetruck, R.drawable.vehicles_one_firetruck, 1000, -3, Firetruck.class);
                    selectedDrawable = R.drawable.vehicles_one_firetruck;
                    selectedButton = firetruck;

                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(firetruck, R.drawable.vehicles_one_firetruck, -8, -3, Firetruck.class);
                    selectedDrawable = R.drawable.vehicles_one_firetruck;
                    selectedButton = firetruck;

                    revealPending = true;

                }

                break;


            case R.id.motorcycle:

                disableButtons(ambulance, plane, bulldozer, train, bus, car, firetruck, rocket, ship, police, helicopter);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(motorcycle, R.drawable.vehicles_one_motorcycle, 1000, -7, Motorcycle.class);
                    selectedDrawable = R.drawable.vehicles_one_motorcycle;
                    selectedButton = motorcycle;
                    
                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(motorcycle, R.drawable.vehicles_one_motorcycle, -3, -6, Motorcycle.class);
                    selectedDrawable = R.drawable.vehicles_one_motorcycle;
                    selectedButton = motorcycle; 
                    
                    revealPending = true;

                    }

                break;


            case R.id.train:

                disableButtons(ambulance, plane, bulldozer, rocket, bus, car, firetruck, motorcycle, ship, police, helicopter);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(train, R.drawable.vehicles_one_one_train, -3, 8, Train.class);
                    selectedDrawable = R.drawable.vehicles_one_one_train;
                    selectedButton = train;

                    revealPending = true;

                    }  else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(train, R.drawable.vehicles_one_two_train, 8, -6, Train.class);
                    selectedDrawable = R.drawable.vehicles_one_two_train;
                    selectedButton = train;

                    revealPending = true;

                    }

                break;


            case R.id.police:

                disableButtons(ambulance, plane, bulldozer, train, bus, car, firetruck, rocket, ship, motorcycle, helicopter);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(police, R.drawable.vehicles_one_police, -3, -8, Police.class);
                    selectedDrawable = R.drawable.vehicles_one_police;
                    selectedButton = police;

                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(police, R.drawable.vehicles_one_police, 2.7f, -3, Police.class);
                    selectedDrawable = R.drawable.vehicles_one_police;
                    selectedButton = police;

                    revealPending = true;

                }

                break;


            case R.id.helicopter:

                disableButtons(ambulance, plane, bulldozer, rocket, bus, car, firetruck, motorcycle, train, police, ship);
                
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(helicopter, R.drawable.vehicles_one_one_helicopter, -3, 3, Helicopter.class);
                    selectedDrawable = R.drawable.vehicles_one_one_helicopter;
                    selectedButton = helicopter;

                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(helicopter, R.drawable.vehicles_one_two_helicopter, -8, 3, Helicopter.class);
                    selectedDrawable = R.drawable.vehicles_one_two_helicopter;
                    selectedButton = helicopter;

                    revealPending = true;

                }

                break;

            case R.id.ship:

                disableButtons(ambulance, plane, bulldozer, rocket, bus, car, firetruck, motorcycle, train, police, helicopter);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    startReveal(ship, R.drawable.vehicles_one_one_ship, 1000, 10, Ship.class);
                    selectedDrawable = R.drawable.vehicles_one_one_ship;
                    selectedButton = ship;

                    revealPending = true;

                    } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    startReveal(ship, R.drawable.vehicles_one_two_ship, 2.5f, -6, Ship.class);
                    selectedDrawable = R.drawable.vehicles_one_two_ship;
                    selectedButton = ship;

                    revealPending = true;

                }

                break;


            // Any exception from showSumChallenge is printed and returns early, which skips the
            // tab dimming below.
            case R.id.buy:

                try {

                    showSumChallenge();

                } catch (Exception e) {
                    System.out.println("Error in double Clicking" + e.getMessage());
                    return;
                }
                break;

            default:
                break;
        }


        // Every path that reaches here, including the default case, fades the five tab buttons to
        // 0.2 alpha over 500 ms.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();


    }



    /**
     * Takes exactly eleven buttons, one for each vehicle other than the tapped one; block is never
     * touched.
     */
    private void disableButtons(ImageButton button, ImageButton button2,
                                ImageButton button3, ImageButton button4, ImageButton button5,
                                ImageButton button6, ImageButton button7, ImageButton button8,
                                ImageButton button9, ImageButton button10, ImageButton button11) {


        button.setEnabled(false);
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
     * Takes all twelve vehicle buttons, undoing both disableButtons and the disable in
     * startReveal.
     */
    private void enableButtons(ImageButton button, ImageButton button2,
                               ImageButton button3, ImageButton button4, ImageButton button5,
                               ImageButton button6, ImageButton button7, ImageButton button8,
                               ImageButton button9, ImageButton button10, ImageButton button11,
                               ImageButton button12) {


        button.setEnabled(true);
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


    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, so buttons disabled by a tap become usable again after returning
        // from a vehicle activity.
        enableButtons(ambulance, plane, bulldozer, rocket, bus, car, firetruck, motorcycle, train, police, ship, helicopter);

        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);
        // A duration of 0 makes the backdrop invisible at once. Its visibility stays as
        // startReveal left it.
        darkenView.animate().alpha(0.0f).setDuration(0).start();

        // The fade runs after both the animated and the direct path, because revealPending is set
        // in either case. Clearing the flag makes it run only once per tap.
        if(revealPending == true) {

            setButtonImage(selectedButton, selectedDrawable);

            revealPending = false;

        }

    }


    @Override
    public void onPause() {

        super.onPause();

    }



    @Override
    public void onDestroy() {
        // Relies on billingClient having been built in a(Context), and is called before the
        // superclass finishes destruction.
        billingClient.c();
        super.onDestroy();
    }

    }
