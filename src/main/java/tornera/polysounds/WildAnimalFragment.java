/*
 * Shows a screen of twelve wild-animal image buttons, and a tap on any of them opens that animal's
 * own activity. Each click first disables every animal button and dims the host activity's shared
 * navigation buttons. It then calls revealAndLaunch, which reads the "Animations" preference. When
 * that is false it darkens the screen, grows a copy of the animal from the tapped spot and starts
 * the activity when the grow ends; when true it starts the activity at once. The click also
 * records the tapped button and its drawable, so onResume can re-enable the buttons, clear the
 * overlay and fade that button's picture back in. onCreateView and onViewCreated must run first,
 * because they fill the rootView, button, overlay and container fields that the click and resume
 * paths read.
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

import tornera.polysounds.wild.Bear;
import tornera.polysounds.wild.Boar;
import tornera.polysounds.wild.Camel;
import tornera.polysounds.wild.Deer;
import tornera.polysounds.wild.Elephant;
import tornera.polysounds.wild.Giraffe;
import tornera.polysounds.wild.Koala;
import tornera.polysounds.wild.Lion;
import tornera.polysounds.wild.Panda;
import tornera.polysounds.wild.Rhinoceros;
import tornera.polysounds.wild.Tiger;
import tornera.polysounds.wild.Wolf;
import tornera.polysounds.wild.Zebra;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Wild animals fragment.
 */

public class WildAnimalFragment extends android.support.v4.app.Fragment implements View.OnClickListener {


    /**
     * Temporary button placed over the tapped animal and scaled during the reveal; it is created
     * for each animated launch and set back to null one second after its animation ends.
     */
    ImageButton revealButton;
    /**
     * The twelve animal buttons below are looked up in onViewCreated, and every one of them uses
     * this fragment as its click listener.
     */
    ImageButton bearButton;
    ImageButton boarButton;
    ImageButton deerButton;
    ImageButton elephantButton;
    ImageButton giraffeButton;
    ImageButton camelButton;
    ImageButton koalaButton;
    ImageButton lionButton;
    ImageButton pandaButton;
    ImageButton tigerButton;
    ImageButton rhinocerosButton;
    ImageButton zebraButton;
    /**
     * Button whose image was cleared for the reveal, kept so onResume can fade savedDrawable back
     * into it.
     */
    ImageButton savedButton;
    /**
     * Dark layer over the grid; hidden in onViewCreated, faded to 80% opacity by an animated
     * launch and set back to zero opacity in onResume.
     */
    ImageView darkenOverlay;
    /**
     * startX and startY are the window position, in pixels, where the reveal button is placed;
     * savedDrawable is the resource id matching savedButton.
     */
    int startX, startY, savedDrawable, revealHeight;
    /**
     * Screen size divided by the expansion arguments of revealAndLaunch; they set how far the
     * reveal button grows.
     */
    float scaleX, scaleY;
    Point tapPoint;
    /**
     * Set by onClick after each launch and cleared by onResume, so the fade-in runs only once for
     * each return to this screen.
     */
    Boolean revealShown = false;
    /**
     * Inflated layout kept from onCreateView so that onResume can look the overlay up again.
     */
    View rootView;
    /**
     * Layout the reveal button is added to, found in onViewCreated.
     */
    RelativeLayout container;
    RelativeLayout.LayoutParams revealParams;
    /**
     * Bezier-eased animation built for each reveal from the two scale factors.
     */
    BezierAnimation revealAnimation;

    /**
     * Created with the fragment, so it posts to the looper of the thread that builds the fragment;
     * used to delay removing the reveal button.
     */
    private Handler handler = new Handler();


    /**
     * Method to disable the given animal buttons while the circular animation takes effect.
     */
    private void disableButtons(ImageButton bearButton, ImageButton boarButton, ImageButton deerButton,
                                ImageButton elephantButton, ImageButton zebraButton, ImageButton giraffeButton,
                                ImageButton koalaButton, ImageButton lionButton, ImageButton camelButton,
                                ImageButton pandaButton, ImageButton tigerButton) {
        // Disables exactly the eleven buttons passed in. onClick always adds a twelfth
        // setEnabled(false) call for the button it leaves out, so every click ends with all twelve
        // animal buttons disabled.
        bearButton.setEnabled(false);
        boarButton.setEnabled(false);
        deerButton.setEnabled(false);
        elephantButton.setEnabled(false);
        zebraButton.setEnabled(false);
        giraffeButton.setEnabled(false);
        koalaButton.setEnabled(false);
        lionButton.setEnabled(false);
        camelButton.setEnabled(false);
        pandaButton.setEnabled(false);
        tigerButton.setEnabled(false);

    }

    /**
     * Re-enables all twelve buttons passed in. onResume calls it to undo the disabling done by
     * onClick; the parameter names do not have to match the order of the arguments, because every
     * argument gets the same call.
     */
    private void enableButtons(ImageButton bearButton, ImageButton boarButton, ImageButton deerButton,
                               ImageButton elephantButton, ImageButton zebraButton, ImageButton giraffeButton,
                               ImageButton koalaButton, ImageButton lionButton, ImageButton camelButton,
                               ImageButton pandaButton, ImageButton tigerButton, ImageButton rhinocerosButton) {

        bearButton.setEnabled(true);
        boarButton.setEnabled(true);
        deerButton.setEnabled(true);
        elephantButton.setEnabled(true);
        zebraButton.setEnabled(true);
        giraffeButton.setEnabled(true);
        koalaButton.setEnabled(true);
        lionButton.setEnabled(true);
        camelButton.setEnabled(true);
        pandaButton.setEnabled(true);
        tigerButton.setEnabled(true);
        rhinocerosButton.setEnabled(true);

    }

    /**
     * Method to find the location of a view and return the co-ordinates as type Point.
     *
     * @param viewToLocate the view or animal button click we're looking up.
     * @return the co-ordinate represented as a point.
     */
    private Point getWindowLocation(View viewToLocate) {
        // getLocationInWindow fills the array with the view's top-left x and y in window pixels,
        // measured from the window and not from the parent layout.
        int[] location = new int[2];
        viewToLocate.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }


    /**
     * Method to get the animation going, to reveal and launch the procedure into the next activity.
     *
     * @param imgBtnClicked              is the animal button clicked and requested for animation purposes.
     * @param centerAnimalClickImgID     is the drawable ID of the large center animal.
     * @param expansionPointX            is the divisor of the screen width giving the x expansion scale.
     * @param expansionPointY            is the divisor of the screen height giving the y expansion scale.
     * @param animalBubbleActivityToLoad is where once the animation is complete the new bubbles of an animal start.
     */
    public void revealAndLaunch(final ImageButton imgBtnClicked, final int centerAnimalClickImgID,
                                float expansionPointX, float expansionPointY, final Class animalBubbleActivityToLoad) {
        /* If animation is not on, immediate launch into animal buttons.
        If animation is on I am using a custom scaling animation.
        */

        SharedPreferences prefs;
        Boolean animationsSetting;
        // Reads the app's default preferences, where the "Animations", "Navigation Bar",
        // "Fullscreen" and "Status Bar" flags are stored.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing key reads as false, so the animated reveal branch below is the one taken on a
        // fresh install.
        animationsSetting = prefs.getBoolean("Animations", false);

        if (animationsSetting == false) {

            // The overlay is made visible first so that the 700 ms fade to 80% opacity can be seen
            // behind the growing animal.
            darkenOverlay.setVisibility(View.VISIBLE);
            darkenOverlay.animate().alpha(0.80f).setDuration(700).start();
            // Clears the tapped button's picture so that only the reveal copy shows; onResume
            // later fades the picture back in through savedButton and savedDrawable.
            imgBtnClicked.setImageResource(android.R.color.transparent);
            Boolean navBarSetting = prefs.getBoolean("Navigation Bar", false);
            Boolean fullscreenSetting = prefs.getBoolean("Fullscreen", false);
            Boolean statusSetting = prefs.getBoolean("Status Bar", false);
            // getRotation returns 0, 1, 2 or 3 for 0, 90, 180 and 270 degrees, so the test below
            // picks out the 180 and 270 degree rotations.
            int rotation = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + rotation);
            // The shifted start point is used only when the fullscreen preference is on and the
            // navigation-bar preference is off; every other mix of the two flags uses the button's
            // own location.
            if (fullscreenSetting == true && navBarSetting == false) {
                // With the display at 180 or 270 degrees, the start is moved 100 px left and 50 px
                // up, so a button found at (900, 400) gives a start of (800, 350).
                if (rotation != 1 && rotation != 0) {
                    Log.i("HERE", "HERE 2");
                    tapPoint = getWindowLocation(imgBtnClicked);
                    startX = tapPoint.x - 100;
                    startY = tapPoint.y - 50;
                } else {
                    Log.i("HERE", "HERE 1");
                    tapPoint = getWindowLocation(imgBtnClicked);
                    startX = tapPoint.x;
                    startY = tapPoint.y;
                }
            } else {
                // Default case: the reveal starts exactly at the tapped button's window position.
                Log.i("HERE", "HERE 3");
                tapPoint = getWindowLocation(imgBtnClicked);
                startX = tapPoint.x;
                startY = tapPoint.y;
            }

            //Add the revealed animal to the position where the animal was clicked at (e.g. bear).
            revealButton = new ImageButton(getContext());
            // The reveal copy shows the large animal drawable as its background and takes the
            // tapped button's width and height, placed by left and top margins at the start point.
            revealButton.setBackgroundResource(centerAnimalClickImgID);
            revealParams = new RelativeLayout.LayoutParams(imgBtnClicked.getWidth(), imgBtnClicked.getHeight());
            revealParams.leftMargin = startX;
            revealParams.topMargin = startY;
            // The copy is added to the container without being laid out yet, which is why the
            // height logged just below can still read 0.
            container.addView(revealButton, revealParams);

            Log.i("dogCoordinates", startX + " " + startY);

            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealHeight);

            //Calculate the scale to determine how much to zoom in/out the center animal.
            scaleX = getResources().getDisplayMetrics().widthPixels / expansionPointX;
            // Both scales divide a screen dimension by its expansion argument. With a 1080 by 1920
            // screen, bear in portrait gives 1080 / 1000 = 1.08 and 1920 / -3.0 = -640, while
            // elephant gives 360 and 640.
            scaleY = getResources().getDisplayMetrics().heightPixels / expansionPointY;

            //Scaling up the revealed image.
            revealAnimation = new BezierAnimation(0, scaleX, 0, scaleY);
            // The grow lasts 600 ms, and fill-after keeps the reveal copy at its final scale until
            // the delayed runnable removes it.
            revealAnimation.setDuration(600);
            revealAnimation.setFillAfter(true);
            revealButton.startAnimation(revealAnimation);
            // The listener only needs onAnimationEnd: when the grow finishes it schedules the
            // cleanup and starts the next activity.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                // Cleanup is posted one second later rather than done at once, so the enlarged
                // copy stays on screen while the new activity starts over it.
                @Override
                public void onAnimationEnd(Animation animation) {

                    //Remove the scaled image after one second.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the animation drops the filled-after transform before the
                            // view is hidden; nulling the field lets the next click build a fresh
                            // copy.
                            revealButton.clearAnimation();
                            revealButton.setVisibility(View.GONE);
                            revealButton = null;
                        }
                    }, 1000);

                    //Launch the animal bubble activity to start.
                    Intent intent = new Intent(getActivity(), animalBubbleActivityToLoad);
                    // Passes the full screen width and height in pixels to the started activity
                    // under these two extra keys.
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                    // Runs after the grow ends, so the activity never starts while the animal is
                    // still growing.
                    startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (animationsSetting == true) {
            // With "Animations" set to true, the overlay and reveal steps are skipped and the
            // activity is started without extras.
            Intent intent1 = new Intent(getActivity(), animalBubbleActivityToLoad);
            startActivity(intent1);
        }
    }


    /**
     * The main OnClick event, which will determine what method will be executed, according to the ID of the button.
     *
     * @param view the animal ImageButton clicked.
     */
    @Override
    public void onClick(View view) {
        //The animal icon will expand and remain in the center and load into the next view.
        switch (view.getId()) {
            // Every case has the same shape: disable all twelve buttons, launch with
            // orientation-specific expansion values, then record the button and drawable and set
            // revealShown for onResume.
            case R.id.bear:
                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait and landscape pass different expansion divisors, and any other
                    // orientation value launches nothing, although the saved state below is still
                    // set.
                    revealAndLaunch(bearButton, R.drawable.wild_3_bear, 1000, -3.0f, Bear.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(bearButton, R.drawable.wild_3_bear, -8.0f, -3.0f, Bear.class);
                }
                // Recorded after revealAndLaunch returns; in the animated branch the activity only
                // starts later, so these values are in place before onResume runs.
                savedDrawable = R.drawable.wild_3_bear;
                savedButton = bearButton;
                // Tells onResume that savedButton's picture must be faded back in.
                revealShown = true;
                break;
            case R.id.boar:
                disableButtons(bearButton, giraffeButton, deerButton, elephantButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(boarButton, R.drawable.wild_3_boar, -3.0f, -8.0f, Boar.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(boarButton, R.drawable.wild_3_boar, 2.7f, -3.0f, Boar.class);
                }
                savedDrawable = R.drawable.wild_3_boar;
                savedButton = boarButton;
                revealShown = true;
                break;
            case R.id.camel:
                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(camelButton, R.drawable.wild_3_camel, 1000, 10.0f, Camel.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(camelButton, R.drawable.wild_3_camel, 2.5f, -6.0f, Camel.class);
                }
                savedDrawable = R.drawable.wild_3_camel;
                savedButton = camelButton;
                revealShown = true;
                break;
            case R.id.deer:
                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(deerButton, R.drawable.wild_3_deer, 3.0f, -3.0f, Deer.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(deerButton, R.drawable.wild_3_deer, 8.0f, -3.0f, Deer.class);
                }
                savedDrawable = R.drawable.wild_3_deer;
                savedButton = deerButton;
                revealShown = true;
                break;
            // Elephant, giraffe and koala leave their own button out of the disableButtons call
            // and disable it just after, so all twelve still end disabled.
            case R.id.elephant:
                disableButtons(bearButton, boarButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                elephantButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(elephantButton, R.drawable.wild_3_elephant, 3.0f, 3.0f, Elephant.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(elephantButton, R.drawable.wild_3_elephant, 2.5f, 3.0f, Elephant.class);
                }
                savedDrawable = R.drawable.wild_3_elephant;
                savedButton = elephantButton;
                revealShown = true;
                break;
            case R.id.lion:

                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(lionButton, R.drawable.wild_3_lion, 1000, -7.0f, Lion.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(lionButton, R.drawable.wild_3_lion, -3.0f, -6.0f, Lion.class);
                }
                savedDrawable = R.drawable.wild_3_lion;
                savedButton = lionButton;
                revealShown = true;
                break;
            case R.id.giraffe:
                disableButtons(bearButton, boarButton, deerButton, elephantButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                giraffeButton.setEnabled(false);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(giraffeButton, R.drawable.wild_3_giraffe, -3.0f, 8.0f, Giraffe.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(giraffeButton, R.drawable.wild_3_giraffe, 8.0f, -6.0f, Giraffe.class);
                }
                savedDrawable = R.drawable.wild_3_giraffe;
                savedButton = giraffeButton;
                revealShown = true;
                break;
            case R.id.panda:
                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Panda passes the same expansion values in both orientations.
                    revealAndLaunch(pandaButton, R.drawable.wild_3_panda, -3.0f, -3.0f, Panda.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(pandaButton, R.drawable.wild_3_panda, -3.0f, -3.0f, Panda.class);
                }
                savedDrawable = R.drawable.wild_3_panda;
                savedButton = pandaButton;
                revealShown = true;
                break;
            case R.id.tiger:
                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(tigerButton, R.drawable.wild_3_tiger, -3.0f, 3.0f, Tiger.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(tigerButton, R.drawable.wild_3_tiger, -8.0f, 3.0f, Tiger.class);
                }
                savedDrawable = R.drawable.wild_3_tiger;
                savedButton = tigerButton;
                revealShown = true;
                break;
            case R.id.rhinoceros:
                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(rhinocerosButton, R.drawable.wild_3_rhinocerus, 1000, 3.0f, Rhinoceros.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(rhinocerosButton, R.drawable.wild_3_rhinocerus, 8.0f, 3.0f, Rhinoceros.class);
                }
                savedDrawable = R.drawable.wild_3_rhinocerus;
                savedButton = rhinocerosButton;
                revealShown = true;
                break;
            case R.id.koala:
                disableButtons(bearButton, boarButton, deerButton, elephantButton, zebraButton, giraffeButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                koalaButton.setEnabled(false);


                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(koalaButton, R.drawable.wild_3_coala, 3.0f, -6.0f, Koala.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(koalaButton, R.drawable.wild_3_coala, -8.0f, -6.0f, Koala.class);
                }
                savedDrawable = R.drawable.wild_3_coala;
                savedButton = koalaButton;
                revealShown = true;
                break;
            case R.id.zebra:
                disableButtons(bearButton, elephantButton, deerButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
                boarButton.setEnabled(false);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(zebraButton, R.drawable.wild_3_zebra, 3.0f, 8.0f, Zebra.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(zebraButton, R.drawable.wild_3_zebra, -3.0f, 3.0f, Zebra.class);
                }
                savedDrawable = R.drawable.wild_3_zebra;
                savedButton = zebraButton;
                revealShown = true;
                break;

        }
        // Runs after every click, whichever case matched, and fades the five shared navigation
        // buttons of MainActivity to 20% opacity over 500 ms.
        MainActivity.farmButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(.2f).setDuration(500).start();

    }


    /**
     * Method to create our View, once the view is time for creation.
     *
     * @param inflater           the LayoutInflater
     * @param container          the view group
     * @param savedInstanceState the Bundle data
     * @return the View, our inflated layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.wild_31,
                container, false);
        setHasOptionsMenu(true);

        // Sets the background colors of MainActivity's shared buttons each time this view is
        // created; farm, vehicles and settings share one color, and instruments and objects share
        // the other.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#3ba151"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#1e93d6"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#3ba151"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#1e93d6"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#3ba151"));

        // Becomes the view passed to onViewCreated and is kept in rootView for onResume.
        return rootView;
    }

    /**
     * Load all of our animal clickable ImageButton's onto the screen. Once clicked
     set them to the OnClick method.
     *
     * @param view the loaded view holding our ImageButtons
     * @param savedInstanceState the Bundle data
     */

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // The overlay starts hidden and is shown only by an animated launch.
        darkenOverlay = (ImageView) view.findViewById(R.id.darkenBack);
        darkenOverlay.setVisibility(View.GONE);

        // Load ImageButtons and their Id's into variables so we can set them AND refer to them.
        bearButton = (ImageButton) view.findViewById(R.id.bear);
        // Each lookup must succeed, because onClick, enableButtons and onResume call methods on
        // these fields without null checks.
        boarButton = (ImageButton) view.findViewById(R.id.boar);
        deerButton = (ImageButton) view.findViewById(R.id.deer);
        elephantButton = (ImageButton) view.findViewById(R.id.elephant);
        giraffeButton = (ImageButton) view.findViewById(R.id.giraffe);
        camelButton = (ImageButton) view.findViewById(R.id.camel);
        koalaButton = (ImageButton) view.findViewById(R.id.koala);
        lionButton = (ImageButton) view.findViewById(R.id.lion);
        zebraButton = (ImageButton) view.findViewById(R.id.zebra);
        pandaButton = (ImageButton) view.findViewById(R.id.panda);
        tigerButton = (ImageButton) view.findViewById(R.id.tiger);
        rhinocerosButton = (ImageButton) view.findViewById(R.id.rhinoceros);

        // Set our ImageButtons to OnClick method the method.
        bearButton.setOnClickListener(WildAnimalFragment.this);
        // All twelve buttons share this one listener, and onClick tells them apart by view id.
        boarButton.setOnClickListener(WildAnimalFragment.this);
        deerButton.setOnClickListener(WildAnimalFragment.this);
        elephantButton.setOnClickListener(WildAnimalFragment.this);
        giraffeButton.setOnClickListener(WildAnimalFragment.this);
        camelButton.setOnClickListener(WildAnimalFragment.this);
        rhinocerosButton.setOnClickListener(WildAnimalFragment.this);
        lionButton.setOnClickListener(WildAnimalFragment.this);
        koalaButton.setOnClickListener(WildAnimalFragment.this);
        pandaButton.setOnClickListener(WildAnimalFragment.this);
        tigerButton.setOnClickListener(WildAnimalFragment.this);
        zebraButton.setOnClickListener(WildAnimalFragment.this);


        // The reveal copy is added to this layout, so it must be found before the first click.
        container = (RelativeLayout) view.findViewById(R.id.wild_three);

    }

    /**
     * Cross-fades a button's image from fully transparent (color 0) to the given drawable
     * resource. onResume uses it to bring back the picture that revealAndLaunch cleared.
     */
    public void fadeInImage(ImageButton imb, int imgViewToLoadIn) {

        // Fading in using TransitionDrawable.
        final TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(0/*Transparent color*/),
                ResourcesCompat.getDrawable(getResources(), imgViewToLoadIn, null)});
        // The transition drawable is installed before the transition starts, so the button shows
        // its first layer, the transparent one, until the fade begins.
        imb.setImageDrawable(transitionDrawable);
        // Runs the 400 ms fade from the first layer to the second.
        transitionDrawable.startTransition(400);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Undoes the disabling from onClick every time the fragment resumes, including the first
        // time it is shown.
        enableButtons(bearButton, boarButton, deerButton, elephantButton, giraffeButton, zebraButton, koalaButton, lionButton, camelButton, pandaButton, tigerButton, rhinocerosButton);
        // Looked up again from rootView, so onResume always uses the overlay of the current
        // layout.
        darkenOverlay = (ImageView) rootView.findViewById(R.id.darkenBack);
        // Of the animal buttons, only the bear is animated back to full opacity here.
        bearButton.animate().alpha(1.0f).setDuration(300).start();
        // A zero duration hides the darkening at once; the overlay keeps its visibility and only
        // its opacity drops to zero.
        darkenOverlay.animate().alpha(0.0f).setDuration(0).start();

        // Only runs after a click has set revealShown, because savedButton and savedDrawable are
        // unset before the first click.
        if (revealShown == true) {
            fadeInImage(savedButton, savedDrawable);
            revealShown = false;
        }

    }

    @Override
    public void onPause() {
        // Adds nothing beyond the base class; the pending cleanup runnable is left to run on its
        // own.
        super.onPause();
    }

}
