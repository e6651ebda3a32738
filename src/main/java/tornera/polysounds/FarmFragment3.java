/*
 * Shows eight farm-animal buttons and, when one is tapped, plays a BezierAnimation on a copy of
 * its picture before opening that animal's activity. onViewCreated registers every button with
 * onClick, which locks the buttons, picks divisors for that animal and the current orientation,
 * and calls startReveal. startReveal either runs the darkening overlay and the animation and
 * starts the activity when the animation ends, or starts the activity at once when the Animations
 * preference is set. onClick records the chosen button and image in fields, and onResume reads
 * them to re-enable the buttons and fade that image back in once the fragment is showing again.
 */
package tornera.polysounds;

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
import tornera.polysounds.farm.Goat;
import tornera.polysounds.farm.Goose;
import tornera.polysounds.farm.Hen;
import tornera.polysounds.farm.Mouse;
import tornera.polysounds.farm.Sheep;
import android.support.v4.content.res.ResourcesCompat;

public class FarmFragment3 extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Parent that receives the temporary reveal view; its margins are taken from window
     * coordinates.
     */
    RelativeLayout farmThreeLayout;

    /**
     * All eight animal buttons, looked up in onViewCreated; they also make up the argument lists
     * for disableButtons and enableButtons.
     */
    ImageButton dogButton, catButton, gooseButton, henButton, cowButton, goatButton, mouseButton, sheepButton;
    /**
     * Created fresh on each animated reveal, then hidden and set to null one second after its
     * animation ends.
     */
    ImageButton revealButton;
    BezierAnimation revealAnimation;

    /**
     * Starts GONE; made visible and faded towards 0.8 alpha during a reveal, then snapped back to
     * 0 alpha in onResume.
     */
    ImageView darkenOverlay;

    View rootView;

    /**
     * Set only after a reveal has started, and read by onResume while pendingReveal is true.
     */
    int selectedImageRes;
    ImageButton selectedButton;
    /**
     * Set by onClick and cleared by onResume once the selected image has been restored, so the
     * fade-in runs once per tap.
     */
    Boolean pendingReveal = false;

    /**
     * Screen size divided by the per-animal divisors that onClick passes to startReveal.
     */
    float scaleX, scaleY;

    Point clickPoint;
    int revealLeft, revealTop, revealWidth;
    RelativeLayout.LayoutParams revealParams;
    /**
     * Created with the fragment and used only to delay the cleanup of revealButton.
     */
    private Handler handler = new Handler();

    /**
     * Takes exactly seven buttons: every button except the tapped one, which onClick disables
     * itself.
     */
    private void disableButtons(ImageButton a, ImageButton b, ImageButton c, ImageButton d, ImageButton e, ImageButton f, ImageButton g) {
        a.setEnabled(false);
        b.setEnabled(false);
        c.setEnabled(false);
        d.setEnabled(false);
        e.setEnabled(false);
        f.setEnabled(false);
        g.setEnabled(false);
    }

    /**
     * Takes all eight buttons; onResume calls it to undo the locking that onClick applies to the
     * tapped button and the other seven.
     */
    private void enableButtons(ImageButton a, ImageButton b, ImageButton c, ImageButton d, ImageButton e, ImageButton f, ImageButton g, ImageButton h) {
        a.setEnabled(true);
        b.setEnabled(true);
        c.setEnabled(true);
        d.setEnabled(true);
        e.setEnabled(true);
        f.setEnabled(true);
        g.setEnabled(true);
        h.setEnabled(true);
    }
    /**
     * Returns the view's top-left corner relative to the window rather than to its parent, through
     * getLocationInWindow.
     */
    private Point getWindowPosition(View v) {
        int[] position = new int[2];
        v.getLocationInWindow(position);
        return new Point(position[0], position[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.farm_21, container, false);
        setHasOptionsMenu(true);

        // Recolors MainActivity's static navigation buttons: farm, vehicles and settings get one
        // color, and instruments and objects get the other.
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
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Looks up views only after inflation, so rootView here is the view returned by
        // onCreateView.
        setHasOptionsMenu(true);


        darkenOverlay = (ImageView) rootView.findViewById(R.id.darkenBack);
        // Hidden until a reveal begins, so the overlay does not darken the grid at first.
        darkenOverlay.setVisibility(View.GONE);

        dogButton = (ImageButton) rootView.findViewById(R.id.dog);
        catButton = (ImageButton) rootView.findViewById(R.id.cat);
        gooseButton = (ImageButton) rootView.findViewById(R.id.goose);
        henButton = (ImageButton) rootView.findViewById(R.id.hen);
        cowButton = (ImageButton) rootView.findViewById(R.id.cow);
        goatButton = (ImageButton) rootView.findViewById(R.id.goat);
        mouseButton = (ImageButton) rootView.findViewById(R.id.mouse);
        sheepButton = (ImageButton) rootView.findViewById(R.id.sheep);

        // This fragment handles every tap; onClick tells the buttons apart by view id.
        dogButton.setOnClickListener(this);
        catButton.setOnClickListener(this);
        gooseButton.setOnClickListener(this);
        henButton.setOnClickListener(this);
        cowButton.setOnClickListener(this);
        goatButton.setOnClickListener(this);
        mouseButton.setOnClickListener(this);
        sheepButton.setOnClickListener(this);

        farmThreeLayout = (RelativeLayout) rootView.findViewById(R.id.farm_three_one);

    }

    /**
     * Cross-fades from a transparent layer to the drawable over 400 ms, restoring the picture that
     * startReveal replaced with transparency.
     */
    public void transitionToImage(ImageButton imageButton, int drawableId) {

        Drawable fi = new ColorDrawable(Color.TRANSPARENT);
        Drawable se = ResourcesCompat.getDrawable(getResources(), drawableId, null);
        TransitionDrawable td = new TransitionDrawable(new Drawable[]{ fi, se });
        imageButton.setImageDrawable(td);
        td.startTransition(400);

    }

    /**
     * x and y divide the screen width and height to give the animation's scale factors, and a
     * negative divisor gives a negative factor; targetClass is the activity that is started.
     */
    public void startReveal(final ImageButton button, final int drawableId, float x, float y, final Class<?> targetClass) {

        // Getting the disabling system bars (navigation, status) preferences.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Each setting defaults to false when it has never been stored, so with no stored settings
        // the animated path runs.
        Boolean hideNavBar = settings.getBoolean("Navigation Bar", false); // getting boolean
        Boolean hideFull = settings.getBoolean("Fullscreen", false); // getting boolean
        Boolean hideStatBar = settings.getBoolean("Status Bar", false);
        Boolean disableAnim = settings.getBoolean("Animations", false);

        // With animations enabled, the flow runs overlay, then the reveal view, then the
        // animation, and the activity starts only when the animation ends.
        if(!disableAnim) {

            darkenOverlay.setVisibility(View.VISIBLE);
            darkenOverlay.animate().alpha(0.8f).setDuration(700).start();
            // Clears the tapped button's image so only the reveal copy is seen; onResume puts it
            // back through transitionToImage.
            button.setImageResource(android.R.color.transparent);

            WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
            // Display rotation as a Surface constant: 0 and 1 are 0 and 90 degrees, and 2 and 3
            // are 180 and 270.
            int rotation = windowManager.getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + rotation);

            // Fullscreen without a hidden navigation bar, at 180 or 270 degrees, moves the reveal
            // view 100 px left and 50 px up from the button's window position.
            if (hideFull && !hideNavBar && rotation != 1 && rotation != 0) {
                clickPoint = getWindowPosition(button);
                revealLeft = clickPoint.x - 100;
                revealTop = clickPoint.y - 50;
                Log.i("HERE", "HERE 2");
            } else if (hideFull && !hideNavBar && (rotation == 1 || rotation == 0)) {
                clickPoint = getWindowPosition(button);
                revealLeft = clickPoint.x;
                revealTop = clickPoint.y;
                Log.i("HERE", "HERE 1");
            }  else {
                clickPoint = getWindowPosition(button);
                revealLeft = clickPoint.x;
                revealTop = clickPoint.y;
                Log.i("HERE", "HERE 3");
            }



            // The copy carries the drawable as its background, so it shows the image the tapped
            // button just lost.
            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(drawableId);

            // Same size as the tapped button and placed through margins, so the copy starts out
            // covering the button.
            revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
            revealParams.leftMargin = revealLeft;
            revealParams.topMargin = revealTop;

            farmThreeLayout.addView(revealButton, revealParams);
            Log.i("dogCoordinates", revealLeft + " " + revealTop);
            Log.i("dog Dimensions", cowButton.getHeight() + " " + cowButton.getWidth());
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealWidth);

            // Portrait dog with a 1080 px wide screen gives 1080 / 3.5 ≈ 308.6; the portrait cat's
            // -3.5 gives ≈ -308.6.
            scaleX = getResources().getDisplayMetrics().widthPixels / x;
            scaleY = getResources().getDisplayMetrics().heightPixels / y;
            revealAnimation = new BezierAnimation(0, scaleX, 0, scaleY);
            revealAnimation.setDuration(600);
            // fillAfter keeps the final frame on screen until the delayed cleanup clears the
            // animation.
            revealAnimation.setFillAfter(true);

            revealButton.startAnimation(revealAnimation);

            // The listener is attached after startAnimation but before the method returns, which
            // is still in time for onAnimationEnd to fire.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The reveal view is hidden one second after the activity is started, not
                    // removed from farmThreeLayout, and the field is cleared.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            revealButton.clearAnimation();
                            revealButton.setVisibility(View.GONE);
                            revealButton = null;
                        }
                    }, 1000);
                    Intent intent = new Intent(getActivity(), targetClass);
                    // Passes the screen size in pixels as extras to the started activity.
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                    startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        } else if (disableAnim) {
            Intent intent = new Intent(getActivity(), targetClass);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

        // Disables the tapped button at once; the case below disables the other seven, so no
        // second tap can start another reveal before onResume.
        v.setEnabled(false);
        switch(v.getId()) {

            case R.id.dog:
                disableButtons(catButton, gooseButton, henButton, cowButton, goatButton, mouseButton, sheepButton);
                // Divisors differ by animal and orientation, so each copy's animation reaches a
                // different scale and sign.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(dogButton, R.drawable.farm_three_dog, 3.5f, 3.5f, Dog.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(dogButton, R.drawable.farm_three_dog, 2.5f, 4f, Dog.class);
                } else {
                    // For any orientation value other than portrait or landscape, no reveal
                    // starts, the selection fields keep their old values, and the buttons stay
                    // disabled until the next onResume.
                    break;
                }
                // Recorded only after startReveal has returned; onResume uses these fields to
                // restore the image on this same button.
                selectedImageRes = R.drawable.farm_three_dog;
                selectedButton = dogButton;
                pendingReveal = true;
                break;

            case R.id.cat:
                disableButtons(dogButton, gooseButton, henButton, cowButton, goatButton, mouseButton, sheepButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(catButton, R.drawable.farm_three_cat, -3.5f, 3.5f, Cat.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(catButton, R.drawable.farm_three_cat, 8f, 8f, Cat.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_three_cat;
                selectedButton = catButton;
                pendingReveal = true;
                break;

            case R.id.goose:
                disableButtons(dogButton, catButton, henButton, cowButton, goatButton, mouseButton, sheepButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(gooseButton, R.drawable.farm_three_duck_goose, 3.8f, 7f, Goose.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(gooseButton, R.drawable.farm_three_duck_goose, -7.5f, 7f, Goose.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_three_duck_goose;
                selectedButton = gooseButton;
                pendingReveal = true;
                break;

            case R.id.hen:
                disableButtons(catButton, dogButton, gooseButton, cowButton, goatButton, mouseButton, sheepButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(henButton, R.drawable.farm_three_rooster_chicken, 3.4f, -7f, Hen.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(henButton, R.drawable.farm_three_rooster_chicken, 2.5f, -3.5f, Hen.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_three_rooster_chicken;
                selectedButton = henButton;
                pendingReveal = true;
                break;

            case R.id.cow:
                disableButtons(catButton, gooseButton, henButton, dogButton, goatButton, mouseButton, sheepButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(cowButton, R.drawable.farm_three_cow, -4f, -3.5f, Cow.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(cowButton, R.drawable.farm_three_cow, -3f, -4f, Cow.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_three_cow;
                selectedButton = cowButton;
                pendingReveal = true;
                break;

            case R.id.goat:
                disableButtons(catButton, gooseButton, henButton, cowButton, dogButton, mouseButton, sheepButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(goatButton, R.drawable.farm_three_goat, 4f, -3.5f, Goat.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(goatButton, R.drawable.farm_three_goat, -8f, -3.5f, Goat.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_three_goat;
                selectedButton = goatButton;
                pendingReveal = true;
                break;

            case R.id.mouse:
                disableButtons(catButton, gooseButton, henButton, cowButton, goatButton, dogButton, sheepButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(mouseButton, R.drawable.farm_three_mouse, -4.6f, -6f, Mouse.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(mouseButton, R.drawable.farm_three_mouse, 7f, -3.5f, Mouse.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_three_mouse;
                selectedButton = mouseButton;
                pendingReveal = true;
                break;

            case R.id.sheep:
                disableButtons(catButton, gooseButton, henButton, cowButton, goatButton, mouseButton, dogButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startReveal(sheepButton, R.drawable.farm_three_sheep, -3.8f, 7f, Sheep.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startReveal(sheepButton, R.drawable.farm_three_sheep, -3f, 6f, Sheep.class);
                } else {
                    break;
                }
                selectedImageRes = R.drawable.farm_three_sheep;
                selectedButton = sheepButton;
                pendingReveal = true;
                break;
        }

        // Runs after every tap, in any orientation, fading MainActivity's navigation buttons to
        // 0.2 alpha over 500 ms.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns back on all eight buttons that onClick disabled.
        enableButtons(dogButton, catButton, gooseButton, henButton, cowButton, goatButton, mouseButton, sheepButton);

        // Looks the overlay up again through the rootView kept from onCreateView.
        darkenOverlay = (ImageView) rootView.findViewById(R.id.darkenBack);

        dogButton.animate().alpha(1.0f).setDuration(300).start();
        // A zero duration hides the overlay at once, but it stays VISIBLE at alpha 0.
        darkenOverlay.animate().alpha(0.0f).setDuration(0).start();

        // Only true after a tap that reached startReveal, so the first resume does nothing here.
        if (pendingReveal) {
            transitionToImage(selectedButton, selectedImageRes);
            pendingReveal = false;
        }
    }

    @Override
    public void onPause() {
        // No work of its own; the reveal state is left for onResume to handle.
        super.onPause();
    }
}
