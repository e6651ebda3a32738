/*
 * Shows a grid of twelve farm-animal buttons and, on a tap, opens the matching animal activity,
 * either at once or after animating a copy of the tapped icon. onViewCreated looks up the buttons
 * and makes the fragment their click listener. onClick disables the other buttons, picks divisors
 * by screen orientation and calls startRevealTransition, then records the tapped button, its
 * drawable and selectionPending. startRevealTransition reads the shared preferences, places the
 * icon copy at the tapped button's window position, runs a BezierAnimation on it and starts the
 * activity when it ends. onResume re-enables every button, clears the dark overlay and, if a
 * selection is pending, fades the blanked icon back in.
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

import tornera.polysounds.farm.Cat;
import tornera.polysounds.farm.Cow;
import tornera.polysounds.farm.Dog;
import tornera.polysounds.farm.Duck;
import tornera.polysounds.farm.Goat;
import tornera.polysounds.farm.Goose;
import tornera.polysounds.farm.Hen;
import tornera.polysounds.farm.Horse;
import tornera.polysounds.farm.Mouse;
import tornera.polysounds.farm.Pig;
import tornera.polysounds.farm.Rooster;
import tornera.polysounds.farm.Sheep;
import android.support.v4.content.res.ResourcesCompat;

/**
 * The static tab buttons on MainActivity are dereferenced in onCreateView and onClick, so they
 * must already be assigned when this fragment creates its view or handles a tap.
 */
public class FarmFragment4 extends android.support.v4.app.Fragment implements View.OnClickListener{

    /**
     * revealX and revealY hold the tapped button's top-left in window coordinates, sometimes
     * shifted, and become the copy's left and top margins. selectedImageRes is the drawable id
     * that onResume fades back in.
     */
    int revealWidth, revealY, revealX, selectedImageRes;
    /**
     * Screen width and height in pixels divided by the per-animal divisors that onClick passes to
     * startRevealTransition.
     */
    float scaleX, scaleY;
    /**
     * selectedButton is the last tapped animal whose icon was blanked; revealButton is the moving
     * copy added to rootLayout.
     */
    ImageButton revealButton, dogButton, catButton, gooseButton, horseButton,
            henButton, cowButton, goatButton, mouseButton, pigButton, duckButton,
            sheepButton, roosterButton, selectedButton;
    RelativeLayout rootLayout;
    /**
     * Made visible and faded to 0.8 alpha during a reveal; onResume sets its alpha to 0 but leaves
     * it VISIBLE.
     */
    ImageView darkenOverlay;
    View farmView;
    BezierAnimation revealAnimation;
    Point buttonLocation;

    /**
     * Sized from the tapped button so the copy starts exactly over the original icon.
     */
    RelativeLayout.LayoutParams revealParams;
    /**
     * Set true by onClick only after a transition has been started, and cleared by onResume after
     * the icon is restored, so each tap restores the icon once.
     */
    Boolean selectionPending = false;
    /**
     * A Handler built with no arguments is bound to the Looper of the thread that constructs the
     * fragment; it delays removal of the icon copy.
     */
    private Handler handler = new Handler();

    /**
     * Takes exactly eleven buttons: every animal except the one tapped. The tapped button is
     * disabled by startRevealTransition.
     */
    private void disableButtons(ImageButton b, ImageButton c, ImageButton d, ImageButton e, ImageButton f, ImageButton g, ImageButton h, ImageButton i, ImageButton j, ImageButton k, ImageButton l) {
        // Disabled buttons ignore taps until onResume calls enableButtons, which blocks a second
        // tap while the first transition runs.
        b.setEnabled(false);
        c.setEnabled(false);
        d.setEnabled(false);
        e.setEnabled(false);
        f.setEnabled(false);
        g.setEnabled(false);
        h.setEnabled(false);
        i.setEnabled(false);
        j.setEnabled(false);
        k.setEnabled(false);
        l.setEnabled(false);
    }

    /**
     * Takes all twelve animal buttons. onResume() uses it to undo whichever disableButtons call onClick
     * made.
     */
    private void enableButtons(ImageButton b, ImageButton c, ImageButton d, ImageButton e, ImageButton f, ImageButton g, ImageButton h, ImageButton i, ImageButton j, ImageButton k, ImageButton l, ImageButton m) {
        b.setEnabled(true);
        c.setEnabled(true);
        d.setEnabled(true);
        e.setEnabled(true);
        f.setEnabled(true);
        g.setEnabled(true);
        h.setEnabled(true);
        i.setEnabled(true);
        j.setEnabled(true);
        k.setEnabled(true);
        l.setEnabled(true);
        m.setEnabled(true);
    }

    /**
     * getLocationInWindow fills the array with the view's left edge at index 0 and top edge at
     * index 1, relative to the window rather than to any parent layout.
     */
    private Point getWindowLocation(View v) {
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        farmView = inflater.inflate(R.layout.farm_31, container, false);

        // Called again in onViewCreated; both calls set the same flag, so the repeat has no
        // further effect.
        setHasOptionsMenu(true);
        // The overlay stays hidden until startRevealTransition shows it behind the moving copy.
        darkenOverlay = (ImageView) farmView.findViewById(R.id.darkenBack);
        darkenOverlay.setVisibility(View.GONE);

        // The five tab buttons take two colours in turn: farm, vehicles and settings share one,
        // and instruments and objects share the other.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#e7e58c"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#d39687"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#e7e58c"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#d39687"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#e7e58c"));

        // farmView is kept so that onResume can look up the overlay again from the same view tree.
        return farmView;
    }

    /**
     * Gets the view that onCreateView returned. findViewById returns null for an id missing from
     * farm_31, and the setOnClickListener calls below would then throw NullPointerException, so
     * all twelve ids must exist in that layout.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState){
        setHasOptionsMenu(true);
        darkenOverlay = (ImageView) v.findViewById(R.id.darkenBack);
        darkenOverlay.setVisibility(View.GONE);

        dogButton = (ImageButton) v.findViewById(R.id.dog);
        catButton = (ImageButton) v.findViewById(R.id.cat);
        gooseButton = (ImageButton) v.findViewById(R.id.goose);
        horseButton = (ImageButton) v.findViewById(R.id.horse);
        henButton = (ImageButton) v.findViewById(R.id.hen);
        cowButton = (ImageButton) v.findViewById(R.id.cow);
        goatButton = (ImageButton) v.findViewById(R.id.goat);
        pigButton = (ImageButton) v.findViewById(R.id.pig);
        mouseButton = (ImageButton) v.findViewById(R.id.mouse);
        sheepButton = (ImageButton) v.findViewById(R.id.sheep);
        roosterButton = (ImageButton) v.findViewById(R.id.rooster);
        duckButton = (ImageButton) v.findViewById(R.id.duck);

        // Every animal button reports to this fragment's onClick, which tells them apart by view
        // id.
        dogButton.setOnClickListener(this);
        catButton.setOnClickListener(this);
        gooseButton.setOnClickListener(this);
        horseButton.setOnClickListener(this);
        henButton.setOnClickListener(this);
        cowButton.setOnClickListener(this);
        goatButton.setOnClickListener(this);
        pigButton.setOnClickListener(this);
        sheepButton.setOnClickListener(this);
        mouseButton.setOnClickListener(this);
        duckButton.setOnClickListener(this);
        roosterButton.setOnClickListener(this);

        // rootLayout becomes the parent of the icon copy, so the copy's margins count from this
        // layout's top-left corner.
        rootLayout = (RelativeLayout) v.findViewById(R.id.farm_three_one);
    }

    /**
     * Builds a two-layer TransitionDrawable from transparent to the animal drawable and crossfades
     * it over 400 ms, so the icon blanked by startRevealTransition reappears gradually instead of
     * popping in. The null theme makes ResourcesCompat load the drawable without theme attributes.
     */
    public void fadeInIcon(ImageButton selectedButton, int selectedImageRes){
        ColorDrawable c = new ColorDrawable(Color.TRANSPARENT);
        Drawable d = ResourcesCompat.getDrawable(getResources(), selectedImageRes, null);
        TransitionDrawable selectedButtonTransDrawable = new TransitionDrawable(new Drawable[] {c, d});

        selectedButton.setImageDrawable(selectedButtonTransDrawable);
        selectedButtonTransDrawable.startTransition(400);
    }

    /**
     * x and y are divisors, not positions: scale = screen pixels / divisor. On a 1080-pixel-wide
     * screen, x = 3 gives scaleX 360, x = 1000 gives 1.08 and x = -3 gives -360. These are float
     * divisions, so a zero divisor gives Infinity rather than an exception.
     */
    public void startRevealTransition(final ImageButton selectedButton, final int selectedImage, float x, float y, final Class activityClass) {
        // The other eleven buttons were disabled by onClick before this call, so all twelve are
        // now inactive.
        selectedButton.setEnabled(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // getBoolean returns the default false when the key is missing, so with nothing stored the
        // animated branch below runs.
        Boolean animationsOn = prefs.getBoolean("Animations", false);

        // The animated path runs when "Animations" is false or unset. When it is true, the
        // activity starts at once, with no overlay, no copy and no blanking of the icon.
        if (animationsOn == false) {
            //Anim on
            darkenOverlay.setVisibility(View.VISIBLE);
            // Visibility is set before the alpha animation because a GONE view is never drawn. The
            // 700 ms fade runs longer than the 600 ms icon animation.
            darkenOverlay.animate().alpha(0.8f).setDuration(700).start();
            // The original icon is blanked so only the moving copy is seen. It is put back in onResume()
            // through fadeInIcon, which depends on selectionPending having been set by onClick.
            selectedButton.setImageResource(android.R.color.transparent);

            // All three preferences default to false when unset; the position logic below reads
            // only Fullscreen and Navigation Bar.
            Boolean navOn = prefs.getBoolean("Navigation Bar", false);
            Boolean nofullscreenOn = prefs.getBoolean("Fullscreen", false);
            Boolean statusBarHidden = prefs.getBoolean("Status Bar", false);

            // getRotation returns one of Surface.ROTATION_0, 90, 180 or 270, measured from the
            // display's natural orientation.
            int orientation = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + orientation);

            // The shift applies only when Fullscreen is true, Navigation Bar is false and the
            // rotation is 180 or 270. For a button at window (400, 300), the copy's margins become
            // (300, 250). Every other case uses the unshifted location.
            if (nofullscreenOn && !navOn) {
                if (orientation != Surface.ROTATION_90 && orientation != Surface.ROTATION_0){
                    buttonLocation = getWindowLocation(selectedButton);
                    revealX = buttonLocation.x - 100;
                    revealY = buttonLocation.y - 50;
                    Log.i("HERE", "HERE 2");

                } else {
                    buttonLocation = getWindowLocation(selectedButton);
                    revealX = buttonLocation.x;
                    revealY = buttonLocation.y;
                    Log.i("HERE", "HERE 1");
                }

            } else  {
                buttonLocation = getWindowLocation(selectedButton);
                revealX = buttonLocation.x;
                revealY = buttonLocation.y;
                Log.i("HERE", "HERE 3");
            }

            // The drawable is set as the background, so it stretches to the LayoutParams size
            // copied from the tapped button.
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(selectedImage);
            // The tapped button has already been laid out and drawn, so getWidth and getHeight
            // return its real size here.
            revealParams = new RelativeLayout.LayoutParams(selectedButton.getWidth(), selectedButton.getHeight());

            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;

            // Added as the last child, so it draws above the grid buttons that come earlier in the
            // layout.
            rootLayout.addView(revealButton, revealParams);

            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("dog Dimensions", cowButton.getHeight() + " " + cowButton.getWidth());
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealWidth);

            // Example: a 1080x1920 screen with the portrait cat divisors (3, 3) gives scaleX 360
            // and scaleY 640.
            scaleX = getResources().getDisplayMetrics().widthPixels / x;
            scaleY = getResources().getDisplayMetrics().heightPixels / y;

            revealAnimation = new BezierAnimation(0, scaleX, 0, scaleY);

            revealAnimation.setDuration(600);
            // setFillAfter keeps the final transformation after the animation ends, so the copy
            // stays in its end state until the delayed runnable hides it.
            revealAnimation.setFillAfter(true);
            revealButton.startAnimation(revealAnimation);

            // The listener is attached in the same main-thread turn as startAnimation, before any
            // frame runs the animation, so onAnimationEnd still reaches it.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The copy is removed one second after the animation ends, not at once. This
                    // avoids a flash of the grid before the new screen covers it. revealButton is
                    // nulled here only while it still holds this copy, so this field must not be
                    // read after that delay.
                    final ImageButton copy = revealButton;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            copy.clearAnimation();
                            copy.setVisibility(View.GONE);
                            if (revealButton == copy) {
                                revealButton = null;
                            }

                        }
                    }, 1000);

                    // The extras carry the screen width and height in pixels, not the tapped
                    // button's position. The activity starts at once, while the copy is still on
                    // screen.
                    Intent i = new Intent(getActivity(), activityClass);
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(i);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else if (animationsOn) {
            //No anim
            Intent i = new Intent(getActivity(), activityClass);
            // No extras are put on this Intent. onClick still sets selectionPending, so on return
            // onResume replaces the icon that was never blanked with a fresh 400 ms fade-in.
            startActivity(i);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case disables the other eleven buttons, calls startRevealTransition with divisors
        // chosen by orientation, and only then records the selection. If the orientation is
        // neither portrait nor landscape, the inner break leaves the case with no transition and
        // no pending selection, while the other buttons stay disabled until onResume.
        switch (view.getId()){
            case R.id.dog:
                disableButtons(catButton, horseButton, gooseButton, henButton, cowButton, goatButton,
                        mouseButton, pigButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Worked example on a 1080x1920 portrait screen: divisors 1000 and 10 give
                    // scaleX 1.08 and scaleY 192.
                    startRevealTransition(dogButton, R.drawable.farm_four_dog, 1000, 10, Dog.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(dogButton, R.drawable.farm_four_dog, 2.5f, -6, Dog.class);
                } else {
                    break;
                }
                // These fields are written after startRevealTransition returns and are read by
                // onResume when the fragment comes back from the launched activity.
                selectedImageRes = R.drawable.farm_four_dog;
                selectedButton = dogButton;
                selectionPending = true;
                break;

            case R.id.cat:
                disableButtons(dogButton, horseButton, gooseButton, henButton, cowButton, goatButton,
                        mouseButton, pigButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(catButton, R.drawable.farm_four_cat, 3, 3f, Cat.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(catButton, R.drawable.farm_four_cat, 2.5f, 3f, Cat.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_cat;
                selectedButton = catButton;
                selectionPending = true;
                break;

            case R.id.goose:
                disableButtons(catButton, horseButton, dogButton, henButton, cowButton, goatButton,
                        mouseButton, pigButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(gooseButton, R.drawable.farm_four_goose, 3, 8, Goose.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    // A negative divisor gives a negative scale, for example 1080 / -3 = -360 on a
                    // 1080-pixel-wide screen.
                    startRevealTransition(gooseButton, R.drawable.farm_four_goose, -3, 3, Goose.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_goose;
                selectedButton = gooseButton;
                selectionPending = true;
                break;

            case R.id.horse:
                disableButtons(catButton, dogButton, gooseButton, henButton, cowButton, goatButton,
                        mouseButton, pigButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(horseButton, R.drawable.farm_four_horse, 1000, -3, Horse.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(horseButton, R.drawable.farm_four_horse, -8, -3, Horse.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_horse;
                selectedButton = horseButton;
                selectionPending = true;
                break;

            case R.id.hen:
                disableButtons(catButton, horseButton, gooseButton, dogButton, cowButton, goatButton,
                        mouseButton, pigButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(henButton, R.drawable.farm_four_hen, -3, 8, Hen.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(henButton, R.drawable.farm_four_hen,8f, -6f, Hen.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_hen;
                selectedButton = henButton;
                selectionPending = true;
                break;

            case R.id.cow:
                disableButtons(catButton, horseButton, gooseButton, henButton, dogButton, goatButton,
                        mouseButton, pigButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(cowButton, R.drawable.farm_four_cow, -3, -8, Cow.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(cowButton, R.drawable.farm_four_cow, 2.7f, -3, Cow.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_cow;
                selectedButton = cowButton;
                selectionPending = true;
                break;

            case R.id.goat:
                // Unlike the other cases, the goat uses the same divisors in both orientations,
                // and it records the selection inside the if instead of breaking out early.
                disableButtons(catButton, dogButton, horseButton, gooseButton, henButton, cowButton, roosterButton,
                        mouseButton, pigButton, sheepButton, duckButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                        || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealTransition(goatButton, R.drawable.farm_four_goat, -3, -3, Goat.class);
                    selectedImageRes = R.drawable.farm_four_goat;
                    selectedButton = goatButton;
                    selectionPending = true;
                }
                break;

            case R.id.mouse:
                disableButtons(catButton, horseButton, gooseButton, henButton, cowButton, goatButton, dogButton,
                        pigButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(mouseButton, R.drawable.farm_four_mouse, -3, 3, Mouse.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(mouseButton, R.drawable.farm_four_mouse, -8, 3, Mouse.class);
                } else {
                    break;
                }
                selectedImageRes= R.drawable.farm_four_mouse;
                selectedButton = mouseButton;
                selectionPending = true;
                break;

            case R.id.pig:
                disableButtons(catButton, horseButton, gooseButton, henButton, cowButton, goatButton,
                        mouseButton, dogButton, sheepButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(pigButton, R.drawable.farm_four_pig, 3, -6f, Pig.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(pigButton, R.drawable.farm_four_pig, -8, -6, Pig.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_pig;
                selectedButton = pigButton;
                selectionPending = true;
                break;

            case R.id.sheep:
                disableButtons(catButton, horseButton, gooseButton, henButton, cowButton, goatButton,
                        mouseButton, pigButton, dogButton, duckButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(sheepButton, R.drawable.farm_four_sheep, 3, -3f, Sheep.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(sheepButton, R.drawable.farm_four_sheep, 8f, -3f, Sheep.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_sheep;
                selectedButton = sheepButton;
                selectionPending = true;
                break;

            case R.id.duck:
                disableButtons(catButton, horseButton, gooseButton, henButton, cowButton, goatButton,
                        mouseButton, pigButton, sheepButton, dogButton, roosterButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait divisor 1000 gives a horizontal scale near 1, for example 1080 /
                    // 1000 = 1.08, while -7 gives 1920 / -7 ≈ -274.3 on a 1920-pixel-tall screen.
                    startRevealTransition(duckButton, R.drawable.farm_four_duck, 1000, -7f, Duck.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(duckButton, R.drawable.farm_four_duck, -2.6f, -6f, Duck.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_duck;
                selectedButton = duckButton;
                selectionPending = true;
                break;

            case R.id.rooster:
                disableButtons(catButton, dogButton, horseButton, gooseButton, henButton, cowButton, goatButton,
                        mouseButton, pigButton, duckButton, sheepButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealTransition(roosterButton, R.drawable.farm_four_rooster, 1000, 3f, Rooster.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    startRevealTransition(roosterButton, R.drawable.farm_four_rooster, 8f, 3f, Rooster.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_four_rooster;
                selectedButton = roosterButton;
                selectionPending = true;
                break;
        }

        // Runs after every click, including a click on an unknown view id. The tab buttons stay at
        // 0.2 alpha, since onResume() does not restore them.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    /**
     * Also runs the first time the fragment is shown, when selectionPending is false, so only the
     * re-enabling and overlay reset take effect then.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Passes all twelve buttons, so every disableButtons pattern from onClick is undone,
        // including one left by the undefined-orientation break.
        enableButtons(dogButton, catButton, horseButton, gooseButton, henButton, cowButton, goatButton,
                mouseButton, pigButton, sheepButton, duckButton, roosterButton);
        // Looked up from farmView again, which returns the same overlay instance that
        // onViewCreated stored.
        darkenOverlay = (ImageView)farmView.findViewById(R.id.darkenBack);
        dogButton.animate().alpha(1f).setDuration(300).start();
        // A zero duration makes the overlay transparent at once; its visibility is left VISIBLE.
        darkenOverlay.animate().alpha(0f).setDuration(0).start();

        // fadeInIcon replaces the transparent image set in startRevealTransition. Clearing the
        // flag keeps a later resume with no new tap from fading the icon again.
        if (selectionPending == true) {
            fadeInIcon(selectedButton, selectedImageRes);
            selectionPending = false;
        }
    }

    /**
     * Only calls super. A delayed removal already posted on handler still runs after the fragment
     * pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
