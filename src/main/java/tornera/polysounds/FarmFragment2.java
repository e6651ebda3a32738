/*
 * Shows twelve farm-animal image buttons. Tapping one plays a dimming and scaling effect, then
 * opens that animal's activity. onViewCreated wires every button to onClick, which disables the
 * others, picks divisors for the current orientation and calls revealAndLaunch. revealAndLaunch
 * either starts the activity at once, when the "Animations" preference is true, or blanks the
 * tapped button, lays a scaled copy over farmLayout and starts the activity from the animation's
 * end callback. selectedButton, selectedDrawableId and pendingReveal carry the tapped button over
 * to onResume, which turns the buttons back on, clears the dimming and fades the image back in.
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
import android.support.v4.app.Fragment;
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
import tornera.polysounds.farm.Mouse;
import tornera.polysounds.farm.Pig;
import tornera.polysounds.farm.Sheep;
import tornera.polysounds.farm.Turkey;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Serves as the single click listener for all twelve buttons, and onClick tells them apart by view
 * id.
 */
public class FarmFragment2 extends Fragment implements View.OnClickListener {

    ImageButton dogButton, catButton, donkeyButton,
            horseButton, gooseButton, henButton, cowButton,
            goatButton, mouseButton, pigButton, turkeyButton, sheepButton;
    /**
     * The button tapped last, assigned in onClick after revealAndLaunch returns. It is null until
     * the first tap, so onResume reads it only while pendingReveal is true.
     */
    ImageButton selectedButton;
    ImageButton revealButton;
    ImageView darkenView;
    RelativeLayout farmLayout;
    int revealWidth;
    /**
     * Drawable id that pairs with selectedButton. onResume passes it to showDrawable to restore
     * the blanked image.
     */
    int selectedDrawableId;
    /**
     * Window coordinates of the tapped button, taken fresh on each reveal.
     */
    Point buttonPosition;
    BezierAnimation revealAnimation;
    /**
     * Sized to the tapped button, with margins set from revealX and revealY, so the copy starts
     * over the original.
     */
    RelativeLayout.LayoutParams revealParams;
    View rootView;
    /**
     * Screen size in pixels divided by the per-animal divisors. For example, a 1080x1920 screen
     * with divisors 3 and -3 gives 360 and -640.
     */
    float scaleX, scaleY;

    /**
     * Margins of the reveal copy inside farmLayout. They equal buttonPosition, or are moved by
     * -100/-50 in one rotated fullscreen case.
     */
    int revealX, revealY;
    /**
     * True from a tap until the next onResume. It starts as false rather than null, so unboxing it
     * in onResume does not throw on the first resume before any tap.
     */
    Boolean pendingReveal = false;

    /**
     * Created together with the fragment and bound to that thread's Looper. Its only use is the
     * delayed cleanup of the reveal copy.
     */
    private Handler handler = new Handler();

    /**
     * Takes eleven buttons because callers leave out the tapped one. revealAndLaunch disables that
     * one, so all twelve end up disabled once a tap is handled.
     */
    private void disableButtons(ImageButton catBut, ImageButton donkeyBut, ImageButton horseBut,
                                ImageButton gooseBut, ImageButton henBut, ImageButton cowBut,
                                ImageButton goatBut, ImageButton mouseBut, ImageButton pigBut,
                                ImageButton turkeyBut, ImageButton sheepBut){
        catBut.setEnabled(false);
        donkeyBut.setEnabled(false);
        horseBut.setEnabled(false);
        gooseBut.setEnabled(false);
        henBut.setEnabled(false);
        cowBut.setEnabled(false);
        goatBut.setEnabled(false);
        mouseBut.setEnabled(false);
        pigBut.setEnabled(false);
        turkeyBut.setEnabled(false);
        sheepBut.setEnabled(false);
    }

    /**
     * Takes all twelve buttons, dog included. It is called only from onResume, which is the only
     * place in this class that turns buttons back on after a tap.
     */
    private void enableButtons(ImageButton catBut, ImageButton donkeyBut, ImageButton horseBut,
                                ImageButton gooseBut, ImageButton henBut, ImageButton cowBut,
                                ImageButton goatBut, ImageButton mouseBut, ImageButton pigBut,
                                ImageButton turkeyBut, ImageButton sheepBut, ImageButton dogBut){
        catBut.setEnabled(true);
        donkeyBut.setEnabled(true);
        horseBut.setEnabled(true);
        gooseBut.setEnabled(true);
        henBut.setEnabled(true);
        cowBut.setEnabled(true);
        goatBut.setEnabled(true);
        mouseBut.setEnabled(true);
        pigBut.setEnabled(true);
        turkeyBut.setEnabled(true);
        sheepBut.setEnabled(true);
        dogBut.setEnabled(true);
    }

    /**
     * Returns coordinates relative to the window, not to farmLayout. revealAndLaunch still uses
     * them directly as margins inside farmLayout.
     */
    private Point getWindowPosition(View view) {
        int[] windowLocation = new int[2];
        view.getLocationInWindow(windowLocation);
        return new Point(windowLocation[0], windowLocation[1]);
    }

    /**
     * Inflates farm_11 without attaching it, because the fragment manager adds the returned view
     * itself. The view is kept in rootView so onResume can look up darkenBack again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(
                R.layout.farm_11, container, false);

        setHasOptionsMenu(true);
        // Colours the five static tab buttons on MainActivity, alternating between two colours
        // from farm to settings.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#f6e6b1"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#e9e3cc"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#f6e6b1"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#e9e3cc"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#f6e6b1"));

        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after onCreateView and before onResume, so every button field and farmLayout are set
     * before onClick or onResume use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        darkenView = (ImageView) view.findViewById(R.id.darkenBack);
        // The dimming overlay is hidden until the first reveal makes it visible.
        darkenView.setVisibility(View.GONE);
        dogButton = (ImageButton) view.findViewById(R.id.dog);
        catButton = (ImageButton) view.findViewById(R.id.cat);
        gooseButton = (ImageButton) view.findViewById(R.id.goose);
        horseButton = (ImageButton) view.findViewById(R.id.horse);
        henButton = (ImageButton) view.findViewById(R.id.hen);
        cowButton = (ImageButton) view.findViewById(R.id.cow);
        goatButton = (ImageButton) view.findViewById(R.id.goat);
        mouseButton = (ImageButton) view.findViewById(R.id.mouse);
        pigButton = (ImageButton) view.findViewById(R.id.pig);
        turkeyButton = (ImageButton) view.findViewById(R.id.turkey);
        sheepButton = (ImageButton) view.findViewById(R.id.sheep);
        donkeyButton = (ImageButton) view.findViewById(R.id.donkey);

        // All twelve buttons share this fragment as their listener. Adding an animal needs a
        // field, a lookup, a listener line and a matching case in onClick.
        dogButton.setOnClickListener(this);
        catButton.setOnClickListener(this);
        gooseButton.setOnClickListener(this);
        horseButton.setOnClickListener(this);
        henButton.setOnClickListener(this);
        cowButton.setOnClickListener(this);
        goatButton.setOnClickListener(this);
        mouseButton.setOnClickListener(this);
        pigButton.setOnClickListener(this);
        turkeyButton.setOnClickListener(this);
        sheepButton.setOnClickListener(this);
        donkeyButton.setOnClickListener(this);

        // Parent for the reveal copies that revealAndLaunch adds at runtime.
        farmLayout = (RelativeLayout)view.findViewById(R.id.farm_two_one);

    }

    /**
     * Fades a drawable into the button's image, not its background, over 400 ms.
     */
    public void showDrawable(ImageButton imgbutton, int drawableId) {
        TransitionDrawable transitionDrawable;
        // Layer 0 is ColorDrawable(0), which is fully transparent, and layer 1 is the resource.
        // The fade therefore goes from nothing to the animal, and the button keeps this
        // TransitionDrawable as its image afterwards.
        transitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(0),
                ResourcesCompat.getDrawable(getResources(), drawableId, null)});
        imgbutton.setImageDrawable(transitionDrawable);
        transitionDrawable.startTransition(400);
    }

    /**
     * rScaleX and rScaleY divide the screen width and height to give the target scale values.
     * activityClass is the screen opened when the effect ends, or opened at once when animations
     * are turned off.
     */
    public void revealAndLaunch(final ImageButton button, int revealDrawableId, float rScaleX, float rScaleY, final Class activityClass){
        // Runs before the preference check, so the tapped button is disabled in both branches.
        button.setEnabled(false);
        SharedPreferences protectSettings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // An unset key reads as false, so the full effect plays unless "Animations" is stored as
        // true.
        Boolean protectionOn = protectSettings.getBoolean("Animations", false);
        if (protectionOn == false) {
            darkenView.setVisibility(View.VISIBLE);
            // Fades from the overlay's current alpha to 0.8 over 700 ms. onResume resets the alpha
            // to 0, so each later reveal starts from fully transparent.
            darkenView.animate().alpha(.8f).setDuration(700).start();
            // Blanks the real button so only the growing copy shows. The image stays blank until
            // onResume() puts it back through showDrawable when pendingReveal is set.
            button.setImageResource(android.R.color.transparent);
            // reveal position depends on the fullscreen and navigation bar settings
            Boolean bottomPreferenceOn = protectSettings.getBoolean("Navigation Bar", false);
            Boolean fullScreenPreferenceOn = protectSettings.getBoolean("Fullscreen", false);
            Boolean statusBarPreferenceOn = protectSettings.getBoolean("Status Bar", false);
            WindowManager window = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE) ;
            // Display rotation as the Surface constants: 0 and 1 for 0 and 90 degrees, 2 and 3 for
            // 180 and 270 degrees.
            int orientationLandscapeReveal = window.getDefaultDisplay().getRotation();
            Log.e("TEST","orientation-Landscape-rev = "+orientationLandscapeReveal);
            // The shift applies only when Fullscreen is on, Navigation Bar is off and the rotation
            // is 2 or 3. The Status Bar value is read but is not part of the test.
            if (fullScreenPreferenceOn && bottomPreferenceOn == false) {
                if (orientationLandscapeReveal == 1 || orientationLandscapeReveal == 0) {
                    buttonPosition = getWindowPosition(button);
                    revealX = (int) buttonPosition.x;
                    revealY = (int) buttonPosition.y;
                    Log.i("HERE", "HERE 1");
                } else {
                    buttonPosition = getWindowPosition(button);
                    // For example, a button at window position (400, 300) with rotation 3 gets
                    // margins (300, 250).
                    revealX = (int) buttonPosition.x - 100;
                    revealY = (int) buttonPosition.y - 50;
                    Log.i("HERE", "HERE 2");
                }
            } else {
                // Fullscreen off, or Navigation Bar on: the copy sits exactly at the button's
                // window position.
                buttonPosition = getWindowPosition(button);
                revealX = (int) buttonPosition.x;
                revealY = (int) buttonPosition.y;
                Log.i("HERE", "HERE 3");
            }
            //create and position reveal button
            revealButton = new ImageButton(getContext());
            // The animal drawable is set as the copy's background, so it stretches to the
            // LayoutParams size rather than being scaled as an image.
            revealButton.setBackgroundResource(revealDrawableId);
            // Uses the tapped button's measured width and height at the moment of the tap.
            revealParams = new RelativeLayout.LayoutParams(button.getWidth(),button.getHeight());
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;

            // Added last, so it draws above the existing children of farmLayout, darkenBack
            // included.
            farmLayout.addView(revealButton, revealParams);
            Log.i("dogCoordinates", revealX+" "+revealY);
            Log.i("dog Dimensions", cowButton.getHeight()+" "+cowButton.getWidth());
            Log.i("Reveal Dimensions", revealButton.getHeight()+" "+revealWidth);
            // For example, a 1080-pixel-wide screen with the cat's portrait divisor of 3 gives
            // 360. The goose's portrait divisor of 1000 gives 1.08.
            scaleX = (float)getResources().getDisplayMetrics().widthPixels / rScaleX;
            scaleY = (float)getResources().getDisplayMetrics().heightPixels / rScaleY;
            // Built from 0 and the two computed values in that argument order. Negative divisors
            // give negative values here.
            revealAnimation = new BezierAnimation(0, scaleX, 0, scaleY);
            revealAnimation.setDuration(600);
            // fillAfter keeps the last frame on the copy after the 600 ms, until clearAnimation in
            // the delayed runnable removes it.
            revealAnimation.setFillAfter(true);
            revealButton.startAnimation(revealAnimation);
            //resetting happens after delay
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The activity starts at once. The copy keeps its final frame while the new
                    // screen opens, and is hidden one second later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            revealButton.clearAnimation();
                            revealButton.setVisibility(View.GONE);
                            revealButton = null;
                        }
                    }, 1000);
                    Intent activity = new Intent(getActivity(), activityClass);
                    // Sends the full screen width and height in pixels as the reveal centre
                    // extras. The fast path below sends no extras.
                    activity.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    activity.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(activity);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else if (protectionOn == true) {
            // Nothing is dimmed or blanked on this path, and no reveal copy is created.
            Intent activity = new Intent(getActivity(), activityClass);
            startActivity(activity);
        }
    }

    /**
     * Tells the buttons apart by view id. After the switch it fades the MainActivity tab buttons
     * for every tap.
     */
    @Override
    public void onClick(View view) {

        // Every case follows the same order: disable the other buttons, run the reveal for the
        // current orientation, then record which button and drawable onResume() must restore.
        // pendingReveal is set last.
        switch (view.getId()) {

            case R.id.cat:
                // disableButtons treats all eleven arguments the same, so order does not matter.
                // Each case passes dogButton in place of the tapped button, which leaves only the
                // tapped button enabled until revealAndLaunch disables it. In the dog case, dog
                // itself is left out.
                disableButtons(donkeyButton,dogButton, horseButton, gooseButton,
                        henButton, cowButton, goatButton, mouseButton,
                        pigButton, turkeyButton, sheepButton);
                // The orientation is read again in each comparison. If it is neither portrait nor
                // landscape, no branch runs: the other buttons stay disabled, nothing launches and
                // pendingReveal keeps its old value.
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait cat on a 1080x1920 screen: scaleX = 1080 / 3 = 360 and scaleY =
                    // 1920 / -3 = -640.
                    revealAndLaunch(catButton, R.drawable.farm_two_cat, 3f, -3f, Cat.class);
                    selectedDrawableId = R.drawable.farm_two_cat;
                    selectedButton = catButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Only the width divisor changes from portrait. For example, 1920 / 8 = 240 on
                    // a landscape 1920-wide screen.
                    revealAndLaunch(catButton, R.drawable.farm_two_cat, 8f, -3f, Cat.class);
                    selectedDrawableId = R.drawable.farm_two_cat;
                    selectedButton = catButton;
                    pendingReveal = true;
                }
                break;
            case R.id.horse:
                disableButtons(catButton,donkeyButton, dogButton, gooseButton,
                    henButton, cowButton, goatButton, mouseButton,
                    pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // Both portrait divisors are negative, so both scale values come out negative.
                    // For example, 1080 / -3 = -360.
                    revealAndLaunch(horseButton, R.drawable.farm_two_horse, -3f,
                            -8f, Horse.class);
                    selectedDrawableId = R.drawable.farm_two_horse;
                    selectedButton = horseButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(horseButton, R.drawable.farm_two_horse, 2.7f, -3f, Horse.class);
                    selectedDrawableId = R.drawable.farm_two_horse;
                    selectedButton = horseButton;
                    pendingReveal = true;
                }
                break;
            case R.id.goose:
                disableButtons(catButton,donkeyButton, horseButton, dogButton,
                        henButton, cowButton, goatButton, mouseButton,
                        pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // A divisor of 1000 gives a width scale near 1. For example, 1080 / 1000 =
                    // 1.08.
                    revealAndLaunch(gooseButton, R.drawable.farm_two_goose, 1000f, -7f, Goose.class);
                    selectedDrawableId = R.drawable.farm_two_goose;
                    selectedButton = gooseButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    revealAndLaunch(gooseButton, R.drawable.farm_two_goose, -3f, -6f, Goose.class);
                    selectedDrawableId = R.drawable.farm_two_goose;
                    selectedButton = gooseButton;
                    pendingReveal = true;
                }
                break;
            case R.id.hen:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        dogButton, cowButton, goatButton, mouseButton,
                        pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // The hen button uses the farm_two_chicken drawable for both the reveal and
                    // the restore.
                    revealAndLaunch(henButton, R.drawable.farm_two_chicken, -3f, 3f, Hen.class);
                    selectedDrawableId = R.drawable.farm_two_chicken;
                    selectedButton = henButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    revealAndLaunch(henButton, R.drawable.farm_two_chicken, - 8f, 3f, Hen.class);
                    selectedDrawableId = R.drawable.farm_two_chicken;
                    selectedButton = henButton;
                    pendingReveal = true;
                }
                break;
            case R.id.cow:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        henButton, dogButton, goatButton, mouseButton,
                        pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(cowButton, R.drawable.farm_two_cow, 3f, 8f, Cow.class);
                    selectedDrawableId = R.drawable.farm_two_cow;
                    selectedButton = cowButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    revealAndLaunch(cowButton, R.drawable.farm_two_cow, -3f, 3f, Cow.class);
                    selectedDrawableId = R.drawable.farm_two_cow;
                    selectedButton = cowButton;
                    pendingReveal = true;
                }
                break;
            case R.id.dog:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        henButton, cowButton, goatButton, mouseButton,
                        pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait dog: 1080 / 1000 = 1.08 across and 1920 / 10 = 192 down.
                    revealAndLaunch(dogButton, R.drawable.farm_two_dog, 1000f, 10f, Dog.class);
                    selectedDrawableId = R.drawable.farm_two_dog;
                    selectedButton = dogButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    revealAndLaunch(dogButton, R.drawable.farm_two_dog, 2.5f, -6f, Dog.class);
                    selectedDrawableId = R.drawable.farm_two_dog;
                    selectedButton = dogButton;
                    pendingReveal = true;
                }
                break;
            case R.id.goat:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        henButton, cowButton, dogButton, mouseButton,
                        pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(goatButton, R.drawable.farm_two_goat, 1000f, 3f, Goat.class);
                    selectedDrawableId = R.drawable.farm_two_goat;
                    selectedButton = goatButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(goatButton, R.drawable.farm_two_goat, 8f, 3f, Goat.class);
                    selectedDrawableId = R.drawable.farm_two_goat;
                    selectedButton = goatButton;
                    pendingReveal = true;
                }
                break;
            case R.id.mouse:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        henButton, cowButton, goatButton, dogButton,
                        pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(mouseButton, R.drawable.farm_two_mouse, 1000f, -3f, Mouse.class);
                    selectedDrawableId = R.drawable.farm_two_mouse;
                    selectedButton = mouseButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(mouseButton, R.drawable.farm_two_mouse, -10f, -3f, Mouse.class);
                    selectedDrawableId = R.drawable.farm_two_mouse;
                    selectedButton = mouseButton;
                    pendingReveal = true;
                }
                break;
            case R.id.pig:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        henButton, cowButton, goatButton, mouseButton,
                        dogButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(pigButton, R.drawable.farm_two_pig, -3f, 8f, Pig.class);
                    selectedDrawableId = R.drawable.farm_two_pig;
                    selectedButton = pigButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(pigButton, R.drawable.farm_two_pig, 8f, -6f, Pig.class);
                    selectedDrawableId = R.drawable.farm_two_pig;
                    selectedButton = pigButton;
                    pendingReveal = true;
                }
                break;
            case R.id.turkey:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        henButton, cowButton, goatButton, mouseButton,
                        pigButton, dogButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    // The turkey passes the same divisors in both orientations. Only the screen
                    // size, which differs after rotation, changes the result.
                    revealAndLaunch(turkeyButton, R.drawable.farm_two_turkey, -3f, -3f, Turkey.class);
                    selectedDrawableId = R.drawable.farm_two_turkey;
                    selectedButton = turkeyButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(turkeyButton, R.drawable.farm_two_turkey, -3f, -3f, Turkey.class);
                    selectedDrawableId = R.drawable.farm_two_turkey;
                    selectedButton = turkeyButton;
                    pendingReveal = true;
                }
                break;
            case R.id.sheep:
                disableButtons(catButton,donkeyButton, horseButton, gooseButton,
                        henButton, cowButton, goatButton, mouseButton,
                        pigButton, turkeyButton, dogButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT){
                    // Only the width divisor differs between the two sheep orientations.
                    revealAndLaunch(sheepButton, R.drawable.farm_two_sheep, 3f, 3f, Sheep.class);
                    selectedDrawableId = R.drawable.farm_two_sheep;
                    selectedButton = sheepButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(sheepButton, R.drawable.farm_two_sheep, 2.5f, 3f, Sheep.class);
                    selectedDrawableId = R.drawable.farm_two_sheep;
                    selectedButton = sheepButton;
                    pendingReveal = true;
                }
                break;
            case R.id.donkey:
                disableButtons(catButton,dogButton, horseButton, gooseButton,
                        henButton, cowButton, goatButton, mouseButton,
                        pigButton, turkeyButton, sheepButton);
                if (getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(donkeyButton, R.drawable.farm_two_donkey, 3f, -6f, Donkey.class);
                    selectedDrawableId = R.drawable.farm_two_donkey;
                    selectedButton = donkeyButton;
                    pendingReveal = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(donkeyButton, R.drawable.farm_two_donkey, -8f, -6f, Donkey.class);
                    selectedDrawableId = R.drawable.farm_two_donkey;
                    selectedButton = donkeyButton;
                    pendingReveal = true;
                }
                break;
        }

        // Runs after the switch for any tap, whether or not the "Animations" preference skips the
        // effect. Each tab fades to 0.2 alpha over 500 ms.
        MainActivity.farmButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(.2f).setDuration(500).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        enableButtons(catButton,donkeyButton, horseButton, gooseButton,
                henButton, cowButton, goatButton, mouseButton,
                pigButton, turkeyButton, sheepButton, dogButton);
        // Looks up the same view that onViewCreated stored, taken here from rootView, which
        // onCreateView saved.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);
        dogButton.animate().alpha(1f).setDuration(300).start();
        // A duration of 0 makes the overlay transparent at once. Its visibility stays as
        // revealAndLaunch left it, so the next reveal fades from 0 to 0.8.
        darkenView.animate().alpha(0f).setDuration(0).start();
        // Restores the image blanked in revealAndLaunch. pendingReveal is cleared afterwards so a
        // later pass through onResume() does not replay the fade.
        if (pendingReveal) {
            showDrawable(selectedButton, selectedDrawableId);
            pendingReveal = false;
        }
    }

    /**
     * Only calls the superclass. Any reveal state stays in the fields until onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

}
