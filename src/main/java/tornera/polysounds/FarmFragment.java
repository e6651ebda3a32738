/*
 * Shows the farm screen of twelve animal buttons and, when one is tapped, plays a reveal animation
 * before opening that animal's own activity. onCreateView inflates the layout and flips the shared
 * MainActivity.farmToggle, onViewCreated wires every button to onClick, and onClick picks
 * per-orientation divisors and hands them to revealAnimal. revealAnimal reads user preferences to
 * choose between an animated overlay grown from the tapped button and an immediate activity start.
 * The selected button, its drawable id and a flag are shared between the click and the later
 * onResume, which re-enables all buttons and fades the blanked animal image back in when the user
 * returns.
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

import tornera.polysounds.farm.Cat;
import tornera.polysounds.farm.Cow;
import tornera.polysounds.farm.Dog;
import tornera.polysounds.farm.Donkey;
import tornera.polysounds.farm.Goat;
import tornera.polysounds.farm.Goose;
import tornera.polysounds.farm.Hen;
import tornera.polysounds.farm.Horse;
import tornera.polysounds.farm.Pig;
import tornera.polysounds.farm.Rooster;
import tornera.polysounds.farm.Sheep;
import tornera.polysounds.farm.Turkey;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Acts as its own click listener, so one onClick dispatches on the view id for all twelve animal
 * buttons.
 */
public class FarmFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Default-constructed Handler bound to the looper of the thread that created the fragment;
     * used only to hide the reveal overlay one second after the animation ends.
     */
    private Handler handler = new Handler();

    ImageButton dogButton;
    ImageButton catButton;
    ImageButton gooseButton;
    ImageButton horseButton;
    ImageButton henButton;
    ImageButton turkeyButton;
    ImageButton roosterButton;
    ImageButton goatButton;
    ImageButton pigButton;
    ImageButton sheepButton;
    ImageButton donkeyButton;
    ImageButton cowButton;

    /**
     * Overlay added to farmLayout for the current reveal; the delayed hide clears this field only
     * if no newer reveal has replaced it.
     */
    ImageButton revealButton;

    /**
     * Button and drawable of the last reveal started, kept so onResume can fade the image back in,
     * since revealAnimal sets the button's image to transparent.
     */
    ImageButton selectedButton;
    int selectedDrawableId;

    View rootView;

    /**
     * Dimming layer over the farm: hidden on view creation, shown and faded toward 0.8 alpha
     * during a reveal, and dropped to zero alpha in onResume.
     */
    ImageView darkenView;

    /**
     * Parent the overlay is added to; coordX and coordY become the overlay's left and top margins
     * inside this layout.
     */
    RelativeLayout farmLayout;
    int coordX;
    int coordY;
    int revealWidth;

    /**
     * Set once a reveal starts and cleared in onResume after the image is restored, so the fade-in
     * runs once per return.
     */
    Boolean hasSelection = false;

    /**
     * Working values of the latest reveal, rewritten on each animated call to revealAnimal.
     */
    RelativeLayout.LayoutParams revealParams;
    Point lastPoint;
    float scaleX;
    float scaleY;

    BezierAnimation revealAnimation;


    /**
     * Disables the eleven buttons passed in; callers pass every animal button except the tapped
     * one, which revealAnimal disables itself, so no second tap can start a competing reveal while
     * the first runs.
     */
    private void disableButtons(final ImageButton cButt, final ImageButton deButt,
                                final ImageButton hButt, final ImageButton gButt,
                                final ImageButton hhButt, final ImageButton cowButt,
                                final ImageButton goButt, final ImageButton rButt,
                                final ImageButton pButt, final ImageButton tButt,
                                final ImageButton shButt)

    {

        cButt.setEnabled(false);
        deButt.setEnabled(false);
        hButt.setEnabled(false);
        gButt.setEnabled(false);
        hhButt.setEnabled(false);
        cowButt.setEnabled(false);
        goButt.setEnabled(false);
        rButt.setEnabled(false);
        pButt.setEnabled(false);
        tButt.setEnabled(false);
        shButt.setEnabled(false);

    }

    /**
     * Re-enables all twelve buttons passed in; argument order does not matter because each one
     * gets the same call.
     */
    private void enableButtons(final ImageButton Butt, final ImageButton hButt,
                               final ImageButton gButt, final ImageButton hhButt,
                               final ImageButton cButt, final ImageButton cowButt,
                               final ImageButton goButt, final ImageButton rButt,
                               final ImageButton pButt, final ImageButton toButt,
                               final ImageButton shButt, final ImageButton deButt){

        Butt.setEnabled(true);
        hButt.setEnabled(true);
        gButt.setEnabled(true);
        hhButt.setEnabled(true);
        cButt.setEnabled(true);
        cowButt.setEnabled(true);
        goButt.setEnabled(true);
        rButt.setEnabled(true);
        pButt.setEnabled(true);
        toButt.setEnabled(true);
        shButt.setEnabled(true);
        deButt.setEnabled(true);
    }


    /**
     * Returns the view's top-left corner in window coordinates, since getLocationInWindow fills
     * the two-element array with x then y. revealAnimal uses these window coordinates directly as
     * margins inside farmLayout.
     */
    private Point locationOf(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }


    /**
     * Inflates the same farm layout for either value of MainActivity.farmToggle, stores the value
     * found there in preferences, and flips the toggle between 0 and 1. For any other toggle value
     * neither case runs and the previous rootView, which is null on first creation, is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        switch (MainActivity.farmToggle){


            case 0:
                rootView = inflater.inflate(
                        R.layout.farm_01, container, false);
                saveFarmState("saveFarmZero", 0);

                // Farm, vehicles and settings tabs get one background color and instruments and
                // objects the other, so the colors alternate along the tab bar; both cases apply
                // the same pattern.
                MainActivity.farmButton.setBackgroundColor(Color.parseColor("#d6e3e3"));
                MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#e9e3cc"));
                MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#d6e3e3"));
                MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#e9e3cc"));
                MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#d6e3e3"));
                // The flip happens after saving, so the stored value is the toggle as it was on
                // entry: entering with 0 stores 0 and leaves 1, entering with 1 stores 1 and
                // leaves 0.
                MainActivity.farmToggle = 1;
                break;

            case 1:
                rootView = inflater.inflate(
                        R.layout.farm_01, container, false);
                saveFarmState("saveFarmZero", 1);
                MainActivity.farmButton.setBackgroundColor(Color.parseColor("#d6e3e3"));
                MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#e9e3cc"));
                MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#d6e3e3"));
                MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#e9e3cc"));
                MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#d6e3e3"));
                MainActivity.farmToggle = 0;
                break;
        }
        return rootView;

    }

    @Override
    public void onViewCreated(View view, Bundle bundle){

        // Registers this fragment to take part in the host activity's options menu.
        setHasOptionsMenu(true);



        darkenView = (ImageView) view.findViewById(R.id.darkenBack);
        // Kept out of layout until a reveal makes it visible, so it neither draws nor covers the
        // buttons beforehand.
        darkenView.setVisibility(View.GONE);



        dogButton = (ImageButton) view.findViewById(R.id.dog);
        catButton = (ImageButton) view.findViewById(R.id.cat);
        gooseButton = (ImageButton) view.findViewById(R.id.goose);
        horseButton = (ImageButton) view.findViewById(R.id.horse);
        henButton = (ImageButton) view.findViewById(R.id.hen);
        cowButton = (ImageButton) view.findViewById(R.id.cow);
        goatButton = (ImageButton) view.findViewById(R.id.goat);
        roosterButton  = (ImageButton) view.findViewById(R.id.rooster);
        pigButton = (ImageButton) view.findViewById(R.id.pig);
        turkeyButton = (ImageButton) view.findViewById(R.id.turkey);
        sheepButton = (ImageButton) view.findViewById(R.id.sheep);
        donkeyButton = (ImageButton) view.findViewById(R.id.donkey);

        // Every button routes to this fragment's onClick, which tells them apart by view id.
        dogButton.setOnClickListener(this);
        catButton.setOnClickListener(this);
        gooseButton.setOnClickListener(this);
        horseButton.setOnClickListener(this);
        henButton.setOnClickListener(this);
        cowButton.setOnClickListener(this);
        goatButton.setOnClickListener(this);
        roosterButton.setOnClickListener(this);
        pigButton.setOnClickListener(this);
        turkeyButton.setOnClickListener(this);
        sheepButton.setOnClickListener(this);
        donkeyButton.setOnClickListener(this);

        // revealAnimal adds its overlay to this layout, so it must be looked up here before any
        // click can be handled.
        farmLayout = (RelativeLayout) view.findViewById(R.id.farm_one_one);
    }


    /**
     * Replaces the button's image with a two-layer TransitionDrawable running from transparent to
     * the drawable for animalId, so the image fades back in rather than appearing at once.
     * onResume calls it to restore the image that revealAnimal blanked.
     */
    public void fadeInImage (ImageButton image, int animalId) {


        Drawable previousBackground = new ColorDrawable(Color.TRANSPARENT);
        // A null theme resolves the drawable without applying any theme attributes.
        Drawable currentBackground = ResourcesCompat.getDrawable(getResources(), animalId, null);


        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[]{previousBackground, currentBackground});

        // Show the animal image through a fade from transparent
        image.setImageDrawable(transitionDrawable);

        // Fade in over 400 ms.
        transitionDrawable.startTransition(400);

    }


    /**
     * Disables the tapped button, then either starts className directly or plays an overlay
     * animation first, depending on the Animations preference. With animation it dims the screen,
     * blanks the button, places a copy of the animal image over the button, animates it toward
     * targets derived from the screen size and the divisors, and launches the activity when the
     * animation ends.
     */
    public void revealAnimal (final ImageButton button, final int imageDrawable, final float scaleTargetX, final float scaleTargetY, final Class className){
        button.setEnabled(false);

        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // When this preference is true the whole animation is skipped and only the activity is
        // started; a missing key reads as false, so the animated path is the default.
        Boolean disableAnimations = settingsPrefs.getBoolean("Animations", false);

        int rotation;

        if (disableAnimations == false){

            darkenView.setVisibility(View.VISIBLE);
            darkenView.animate().alpha(0.8f).setDuration(700).start();
            // Blanks the tapped button so only the overlay shows the animal; onResume restores the
            // image through fadeInImage using selectedDrawableId.
            button.setImageResource(android.R.color.transparent);

            Boolean disableNavBar = settingsPrefs.getBoolean("Navigation Bar", false);
            Boolean disableFullscreen = settingsPrefs.getBoolean("Fullscreen", false);
            Boolean disableStatusBar = settingsPrefs.getBoolean("Status Bar", false);



            // getRotation returns the Surface rotation constant: 0 and 1 for the natural and
            // 90-degree rotations, 2 and 3 for 180 and 270 degrees.
            WindowManager mWinMgr = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            rotation = mWinMgr.getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + rotation);


            // Rotation only changes the position when Fullscreen is on and Navigation Bar is off;
            // every other combination falls to the final else.
            if (disableFullscreen == true && disableNavBar == false){

                if (rotation == 1 || rotation == 0){



                    // Rotations 0 and 1 under this setting use the button's window location
                    // unchanged.
                    lastPoint = locationOf(button);
                    coordX = lastPoint.x;
                    coordY = lastPoint.y;
                    Log.i("HERE", "HERE 1");
                }

                else
                {

                    lastPoint = locationOf(button);
                    // In rotations 2 and 3 under this setting the overlay is shifted 100 pixels
                    // left and 50 up: a button at window position (400, 300) gives margins (300,
                    // 250).
                    coordX = lastPoint.x - 100;
                    coordY = lastPoint.y - 50;
                    Log.i("HERE", "HERE 2");
                }
            }

            else{
                // All other preference combinations use the button's window location unchanged.
                lastPoint = locationOf(button);
                coordX = lastPoint.x;
                coordY = lastPoint.y;
                Log.i("HERE", "HERE 3");
            }






            // The overlay is a new ImageButton showing the animal as its background, sized to the
            // tapped button's current width and height and placed by margins, so it starts over
            // the button.
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(imageDrawable);
            revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
            revealParams.leftMargin = coordX;
            revealParams.topMargin = coordY;
            farmLayout.addView(revealButton, revealParams);
            // Captured in a final local so the delayed hide acts on this overlay even if a later
            // reveal reassigns revealButton.
            final ImageButton overlay = revealButton;


            Log.i("dogCoordinates", coordX + " " + coordY);
            Log.i("dog Dimensions", cowButton.getHeight() + " " + cowButton.getWidth());
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealWidth);


            // Targets are screen size divided by the per-animal divisor from onClick: on a
            // 1080-pixel-wide screen a divisor of 3 gives 360, 1000 gives 1.08 and -3 gives -360;
            // the sign of the divisor carries through to the value passed to BezierAnimation.
            scaleX = getResources().getDisplayMetrics().widthPixels / scaleTargetX;
            scaleY = getResources().getDisplayMetrics().heightPixels / scaleTargetY;

            revealAnimation = new BezierAnimation(0.0f, scaleX, 0.0f, scaleY);

            // Runs for 600 ms; fill-after keeps the final transform on the overlay until the
            // delayed hide clears its animation.
            revealAnimation.setDuration(600);
            revealAnimation.setFillAfter(true);
            revealButton.startAnimation(revealAnimation);
            // The listener is attached after startAnimation, which only schedules the animation
            // for coming frames, so onAnimationEnd still reaches it.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {

                    // The activity is started at once while the overlay is hidden one second
                    // later, so the expanded image stays on screen as the new activity opens.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            overlay.clearAnimation();
                            overlay.setVisibility(View.GONE);
                            // Clears the field only when it still points at this overlay, so a
                            // newer reveal's overlay stays referenced.
                            if (revealButton == overlay) {
                                revealButton = null;
                            }
                        }
                    }, 1000);


                    Intent intent = new Intent(getActivity(), className);
                    // Passes the full screen width and height in pixels as extras under the
                    // circular-reveal keys.
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(intent);
                }
            });
        }



        else if(disableAnimations == true){
            // With animations disabled no extras are added, and the dim layer, overlay and button
            // image are left untouched.
            Intent intent = new Intent(getActivity(), className);
            startActivity(intent);
        }

    }

    /**
     * Writes value into the default shared preferences under the fixed key "saveFarmZero", using
     * commit so the write finishes before the method returns.
     */
    public void saveFarmState(String key, int value){
        SharedPreferences settingsPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = settingsPrefs.edit();

        editor.putInt("saveFarmZero", value);
        editor.commit();
    }


    /**
     * After revealAnimal returns, each case records the drawable, the button and the flag for
     * onResume. When the orientation is neither portrait nor landscape, the inner break skips both
     * the reveal and the record, and the eleven buttons already disabled stay disabled until
     * onResume.
     */
    @Override
    public void onClick(View v) {

        // Each case disables the other eleven buttons before the reveal starts. The tapped button
        // itself is disabled by revealAnimal.
        switch (v.getId()) {

            case R.id.dog:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                // Divisors differ by orientation because they are applied to the full screen width
                // and height, which swap between portrait and landscape.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

                    revealAnimal(dogButton, R.drawable.farm_zero_dog, 3f, 3f, Dog.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    revealAnimal(dogButton, R.drawable.farm_zero_dog, 2.5f, 3f, Dog.class);

                } else {
                    // Undefined orientation: leaves the switch without revealing or recording a
                    // selection.
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_dog;
                selectedButton = dogButton;
                hasSelection = true;
                break;

            case R.id.cat:
                disableButtons(dogButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A divisor of 1000 gives an x target close to zero, for example 1080 / 1000 =
                    // 1.08 on a 1080-pixel-wide screen.
                    revealAnimal(catButton, R.drawable.farm_zero_cat, 1000f, 3f, Cat.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    revealAnimal(catButton, R.drawable.farm_zero_cat, 8f, 3f, Cat.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_cat;
                selectedButton = catButton;
                hasSelection = true;
                break;

            case R.id.goose:
                disableButtons(catButton, donkeyButton,
                        horseButton, dogButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A negative divisor gives a negative y target, for example 1920 / -3 = -640
                    // on a 1920-pixel-high screen.
                    revealAnimal(gooseButton, R.drawable.farm_zero_goose, 3f, -3f, Goose.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(gooseButton, R.drawable.farm_zero_goose, 8f, -3f, Goose.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_goose;
                selectedButton = gooseButton;
                hasSelection = true;
                break;

            case R.id.horse:
                disableButtons(catButton, donkeyButton,
                        dogButton, gooseButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(horseButton, R.drawable.farm_zero_horse, -3f, 3f, Horse.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(horseButton, R.drawable.farm_zero_horse, -8f, 3f, Horse.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_horse;
                selectedButton = horseButton;
                hasSelection = true;
                break;

            case R.id.hen:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        dogButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait and landscape differ here in both value and sign for y: 10 gives a
                    // positive target, while -6 gives a negative one.
                    revealAnimal(henButton, R.drawable.farm_zero_chicken, 1000f, 10f, Hen.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(henButton, R.drawable.farm_zero_chicken, 2.5f, -6f, Hen.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_chicken;
                selectedButton = henButton;
                hasSelection = true;
                break;

            case R.id.cow:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, dogButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(cowButton, R.drawable.farm_zero_cow, -3f, 8f, Cow.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(cowButton, R.drawable.farm_zero_cow, 8f, -6f, Cow.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_cow;
                selectedButton = cowButton;
                hasSelection = true;
                break;

            case R.id.goat:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        dogButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(goatButton, R.drawable.farm_zero_goat, 3f, 8f, Goat.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(goatButton, R.drawable.farm_zero_goat, -2.5f, 3f, Goat.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_goat;
                selectedButton = goatButton;
                hasSelection = true;
                break;

            case R.id.rooster:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        goatButton, dogButton,
                        pigButton, turkeyButton,
                        sheepButton);


                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(roosterButton, R.drawable.farm_zero_rooster, 1000f, -3f, Rooster.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(roosterButton, R.drawable.farm_zero_rooster, -8f, -3f, Rooster.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_rooster;
                selectedButton = roosterButton;
                hasSelection = true;
                break;

            case R.id.pig:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        dogButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(pigButton, R.drawable.farm_zero_pig, 1000f, -7f, Pig.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(pigButton, R.drawable.farm_zero_pig, -3f, -6f, Pig.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_pig;
                selectedButton = pigButton;
                hasSelection = true;
                break;

            case R.id.turkey:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, dogButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(turkeyButton, R.drawable.farm_zero_turkey, -3f, -3f, Turkey.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Both orientations use the same divisors, so only the screen dimensions
                    // change the targets.
                    revealAnimal(turkeyButton, R.drawable.farm_zero_turkey, -3f, -3f, Turkey.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_turkey;
                selectedButton = turkeyButton;
                hasSelection = true;
                break;

            case R.id.donkey:
                disableButtons(catButton, dogButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        sheepButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(donkeyButton, R.drawable.farm_zero_donkey, -3f, -8f, Donkey.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(donkeyButton, R.drawable.farm_zero_donkey, 2.7f, -3f, Donkey.class);
                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_donkey;
                selectedButton = donkeyButton;
                hasSelection = true;
                break;

            case R.id.sheep:
                disableButtons(catButton, donkeyButton,
                        horseButton, gooseButton,
                        henButton, cowButton,
                        goatButton, roosterButton,
                        pigButton, turkeyButton,
                        dogButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAnimal(sheepButton, R.drawable.farm_zero_sheep, 3f, -6f, Sheep.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(sheepButton, R.drawable.farm_zero_sheep, -8f, -6f, Sheep.class);

                } else {
                    break;
                }
                selectedDrawableId = R.drawable.farm_zero_sheep;
                selectedButton = sheepButton;
                hasSelection = true;
                break;
        }
        // Runs after every click, including ids with no case and the undefined-orientation path,
        // fading all five tabs to 0.2 alpha over 500 ms.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
    }


    /**
     * Runs on first display as well as on return from an animal activity; hasSelection is false on
     * first display, so only the re-enabling and the alpha resets take effect then.
     */
    @Override
    public void onResume(){
        super.onResume();

        enableButtons(dogButton, catButton,
                donkeyButton, horseButton,
                gooseButton, henButton,
                cowButton, goatButton,
                roosterButton, pigButton,
                turkeyButton, sheepButton);

        // Looked up again from rootView before its alpha is reset, so the reset acts on the dim
        // layer of the current layout.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);

        // Only the dog button's alpha is animated back to 1.0 here, over 300 ms.
        dogButton.animate().alpha(1.0f).setDuration(300).start();
        // Zero duration drops the dim layer to transparent at once, so the farm shows undimmed on
        // return and the next reveal's fade toward 0.8 starts from zero; its visibility stays as
        // the reveal left it.
        darkenView.animate().alpha(0.0f).setDuration(0).start();

        // Bring back the image of the animal that was opened last
        if( hasSelection == true ){
            fadeInImage(selectedButton, selectedDrawableId);
            // Cleared so later resumes without a new reveal do not replay the fade-in.
            hasSelection = false;
        }
    }
    /**
     * Only forwards to the superclass; the fragment keeps no extra state to release when paused.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
