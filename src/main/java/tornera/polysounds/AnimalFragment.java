/*
 * Shows a grid of nine wild-animal image buttons and, when one is tapped, opens the matching
 * animal activity. onViewCreated binds the buttons to onClick. onClick disables them, calls
 * revealAnimal with scale factors chosen by screen orientation, and records the tapped button and
 * its drawable. Depending on the "Animations" preference, revealAnimal either starts the activity
 * at once, or dims the screen, blanks the tapped button, adds a copy of its image at the button's
 * window position, runs a BezierAnimation on it and starts the activity when that ends. On return,
 * onResume re-enables the buttons, clears the dimming and fades the recorded button's image back
 * in.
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

import tornera.polysounds.wild.Cheetah;
import tornera.polysounds.wild.Crocodile;
import tornera.polysounds.wild.Elephant;
import tornera.polysounds.wild.Giraffe;
import tornera.polysounds.wild.Gorilla;
import tornera.polysounds.wild.Hippopotamus;
import tornera.polysounds.wild.Lion;
import tornera.polysounds.wild.Rhinoceros;
import tornera.polysounds.wild.Zebra;

public class AnimalFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Kept so onResume can look up the dimming overlay again without a view argument.
     */
    View rootView;
    /**
     * Full-screen overlay: hidden when bound, shown and faded to 80% in revealAnimal, then set to
     * alpha 0 (but left visible) in onResume.
     */
    ImageView darkenView;


    ImageButton zebraButton;
    ImageButton crocodileButton;
    ImageButton cheetahButton;
    ImageButton rhinoButton;
    ImageButton elephantButton;
    ImageButton giraffeButton;
    ImageButton hippoButton;
    ImageButton lionButton;
    ImageButton gorillaButton;
    /**
     * Parent layout into which each reveal copy is added, using the tapped button's window
     * coordinates as its margins.
     */
    RelativeLayout wildContainer;
    /**
     * Points to the most recent reveal copy. A new ImageButton is made on every animated tap, so
     * this field is overwritten each time.
     */
    ImageButton revealView;

    int selectedResId;
    /**
     * revealSize is only read by a log call; nothing shown assigns it, so it keeps the int default
     * of 0.
     */
    RelativeLayout.LayoutParams revealParams;
    int revealSize;
    BezierAnimation revealAnimation;
    Point tapLocation;
    int revealX, revealY;
    /**
     * Screen width and height divided by the caller's factors. The parameters of revealAnimal
     * share these names, so the fields are only reached through this.
     */
    float scaleX, scaleY;
    /**
     * Written only together with selectedResId and hasPendingSelection, after revealAnimal has
     * been called for the same button.
     */
    ImageButton selectedButton;
    /**
     * Set to true only after a reveal has actually started, and cleared once the button image is
     * restored in onResume(), so each selection restores its button at most once.
     */
    Boolean hasPendingSelection = false;

    /*
            This part disables the given buttons

     */

    private void disableButtons(ImageButton card1, ImageButton card2, ImageButton card3, ImageButton card4,
                                ImageButton card5, ImageButton card6, ImageButton card7, ImageButton card8) {
        // Takes only eight buttons because onClick has already disabled the tapped one itself.
        card1.setEnabled(false);
        card2.setEnabled(false);
        card3.setEnabled(false);
        card4.setEnabled(false);
        card5.setEnabled(false);
        card6.setEnabled(false);
        card7.setEnabled(false);
        card8.setEnabled(false);
    }

    /*
            This part enables the buttons again

     */

    private void enableButtons(ImageButton card1, ImageButton card2, ImageButton card3, ImageButton card4,
                               ImageButton card5, ImageButton card6, ImageButton card7, ImageButton card8,
                               ImageButton card9) {
        // Takes all nine, so one call undoes both the eight disabled here and the tapped one.
        card1.setEnabled(true);
        card2.setEnabled(true);
        card3.setEnabled(true);
        card4.setEnabled(true);
        card5.setEnabled(true);
        card6.setEnabled(true);
        card7.setEnabled(true);
        card8.setEnabled(true);
        card9.setEnabled(true);
    }


    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     * Its only use is the one-second delayed hiding of a reveal copy.
     */
    private Handler handler = new Handler();

    /**
     * getLocationInWindow fills [x, y] for the view's top-left in window pixels. For example, a
     * button drawn at 120,400 in the window gives Point(120, 400).
     */
    private Point getWindowLocation(View v) {
        int[] location = new int[2];

        v.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.wild_11, container, false);
        // Inflate the layout for this fragment
        setHasOptionsMenu(true);

        // The five category tabs are static fields of MainActivity, so they must already be set
        // when this view is created. These calls alternate two pale background colours across the
        // tabs.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#E8FFE0"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#FCFFE0"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#E8FFE0"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#FCFFE0"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#E8FFE0"));

        return rootView;
    }

    /*
            This part attaches the layout to to the class and puts an onClickListener

     */

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Both the inflate step and this bind step call setHasOptionsMenu(true).
        setHasOptionsMenu(true);

        // Starts as GONE so the overlay neither shows nor takes space until a reveal makes it
        // visible.
        darkenView = (ImageView) view.findViewById(R.id.darkenBack);
        darkenView.setVisibility(View.GONE);

        // Each id must exist in the wild_11 layout as an ImageButton, or the cast or the later
        // calls fail.
        zebraButton = (ImageButton) view.findViewById(R.id.zebra);
        crocodileButton = (ImageButton) view.findViewById(R.id.crocodile);
        elephantButton = (ImageButton) view.findViewById(R.id.elephant);
        giraffeButton = (ImageButton) view.findViewById(R.id.giraffe);
        hippoButton = (ImageButton) view.findViewById(R.id.hippopotamus);
        rhinoButton = (ImageButton) view.findViewById(R.id.rhinoceros);
        lionButton = (ImageButton) view.findViewById(R.id.lion);
        gorillaButton = (ImageButton) view.findViewById(R.id.gorilla);
        cheetahButton = (ImageButton) view.findViewById(R.id.cheetah);

        // All nine share one listener, and onClick tells them apart by view id.
        zebraButton.setOnClickListener(this);
        crocodileButton.setOnClickListener(this);
        rhinoButton.setOnClickListener(this);
        elephantButton.setOnClickListener(this);
        giraffeButton.setOnClickListener(this);
        hippoButton.setOnClickListener(this);
        lionButton.setOnClickListener(this);
        gorillaButton.setOnClickListener(this);
        cheetahButton.setOnClickListener(this);

        // Must be the layout that also holds the buttons, because reveal copies are placed by
        // window position.
        wildContainer = (RelativeLayout) view.findViewById(R.id.wild_one);
    }

    /**
     * Fades the drawable in over a transparent layer. With cross-fade off, which is
     * TransitionDrawable's default, layer 0 stays fully drawn and layer 1 goes from invisible to
     * opaque over 400 ms. Because layer 0 is transparent, the button seems to fade its image back
     * in.
     */
    public void showButtonTransition(ImageButton button, int selectedResId) {
        ColorDrawable transparent = new ColorDrawable(Color.TRANSPARENT);

        // A null theme resolves the drawable without theme attributes.
        Drawable selectedDrawable = ResourcesCompat.getDrawable(getResources(), selectedResId, null);

        Drawable[] transitionLayers = new Drawable[2];
        transitionLayers[0] = transparent;
        transitionLayers[1] = selectedDrawable;

        TransitionDrawable zebraTransition = new TransitionDrawable(transitionLayers);
        button.setImageDrawable(zebraTransition);
        zebraTransition.startTransition(400);
    }

    /*
            Here is where the magic happens to create the animation on the image by using a Bezier curve animation

     */

    public void revealAnimal(final ImageButton animalButton, final int drawableResId,
                             final float scaleX, final float scaleY, final Class activityClass) {
        // Getting Animation Preference
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The key defaults to false when it was never saved, so a fresh install takes the
        // overlay-and-animation branch below.
        Boolean animations = prefs.getBoolean("Animations", false);

        // The animated path leaves the tapped button transparent and adds an overlay view, and onResume()
        // later undoes both. The plain path changes neither.
        if (!animations) {

            darkenView.setVisibility(View.VISIBLE);
            darkenView.animate().alpha(0.80f).setDuration(700).start();

            // Blanks the real button so that only the moving copy is seen. onResume puts the image
            // back through showButtonTransition.
            animalButton.setImageResource(android.R.color.transparent);

            // Preferences for the bezierbuttoncurve
            Boolean navigationbar = prefs.getBoolean("Navigation Bar", false);
            Boolean fullscreen = prefs.getBoolean("Fullscreen", false);
            Boolean statusbar = prefs.getBoolean("Status Bar", false);

            WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // getRotation returns one of the Surface.ROTATION_ constants: 0, 90, 180 or 270
            // degrees from the display's natural orientation.
            int orientation = manager.getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + orientation);

            //GetWindowLocation returns the coordinates of the animal from the top left of the window


            // if fullscreen is enabled without the navigation bar
            if (fullscreen && navigationbar == false) {
                // if the display is rotated by 180 or 270 degrees
                if ((orientation != Surface.ROTATION_90) && (orientation != Surface.ROTATION_0)) {
                    // Only this case, fullscreen with the navigation-bar preference off and a
                    // rotation of 180 or 270, shifts the copy 100 px left and 50 px up. For
                    // example, a button at 300,500 gives a copy at 200,450.
                    tapLocation = getWindowLocation(animalButton);
                    revealX = (int) (tapLocation.x - 100);
                    revealY = (int) (tapLocation.y - 50);
                    Log.i("HERE", "HERE 2");
                }
                // if the display is rotated by 0 or 90 degrees
                else {
                    tapLocation = getWindowLocation(animalButton);
                    revealX = (int) tapLocation.x;
                    revealY = (int) tapLocation.y;
                    Log.i("HERE", "HERE 1");
                }
            } else {
                // Any other mix of preferences places the copy exactly at the button's window
                // position.
                tapLocation = getWindowLocation(animalButton);
                revealX = (int) tapLocation.x;
                revealY = (int) tapLocation.y;
                Log.i("HERE", "HERE 3");
            }


            // Create Button and set it's drawable resource
            revealView = new ImageButton(getContext());
            // Set as background, not image, so the drawable stretches to the copy's size, which
            // matches the button.
            revealView.setBackgroundResource(drawableResId);
            // Captured for the delayed runnable so it hides this copy even if a later tap has
            // already replaced revealView.
            final ImageButton currentReveal = revealView;

            // Put in the parent layout, along with the corresponding image
            revealParams = new RelativeLayout.LayoutParams(animalButton.getWidth(), animalButton.getHeight());
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;

            //Add the image to the layout and display it
            wildContainer.addView(revealView, revealParams);

            // Logs the reveal coordinates and dimensions
            Log.i("dogCoordinates", revealX + " " + revealY);
            // Read right after addView, before any layout pass, so the logged height is normally
            // 0.
            Log.i("Reveal Dimensions", revealView.getHeight() + " " + revealSize);

            // Float division by the caller's factor. For example, a 1080 px wide screen with
            // factor -3 gives -360, and with factor 1000 gives 1.08. A factor of 0 would give
            // infinity rather than an exception, and every call shown passes non-zero factors.
            this.scaleX = getResources().getDisplayMetrics().widthPixels / scaleX;
            this.scaleY = getResources().getDisplayMetrics().heightPixels / scaleY;

            // The two quotients go in as the second and fourth constructor arguments, with 0 for
            // the first and third.
            revealAnimation = new BezierAnimation(0, this.scaleX, 0, this.scaleY);
            revealAnimation.setDuration(600);
            // Keeps the copy at its end transform after 600 ms, until the delayed runnable clears
            // it.
            revealAnimation.setFillAfter(true);

            revealView.startAnimation(revealAnimation);
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Waits one second so the copy stays in its end position while the next
                    // activity opens. clearAnimation drops the kept transform before the view is
                    // hidden. The copy stays a child of wildContainer in the GONE state.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentReveal.clearAnimation();
                            currentReveal.setVisibility(View.GONE);
                            // Nulls the field only if no newer reveal has replaced it, so a later
                            // copy is never lost.
                            if (revealView == currentReveal) {
                                revealView = null;
                            }
                        }
                    }, 1000);

                    //Pass the real screen width/height to the next activity in order to perform the circular reveal
                    Intent mIntent = new Intent(getActivity(), activityClass);
                    mIntent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    mIntent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    // Runs when the 600 ms animation ends, so the activity opens after the copy
                    // has moved.
                    startActivity(mIntent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else {
            if (animations) {
                // Starts the activity with no extras, no overlay and no change to the button's
                // image. onClick still records the selection afterwards.
                Intent animalIntent = new Intent(getActivity(), activityClass);
                startActivity(animalIntent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including ids that fall to the default case.
        v.setEnabled(false);
        switch (v.getId()) {
            case R.id.cheetah:
                // Each case disables the other eight buttons, and the tapped one is disabled above,
                // to block a second reveal while one is running. onResume() enables all nine again.
                disableButtons(crocodileButton, zebraButton, rhinoButton, elephantButton,
                        giraffeButton, hippoButton, lionButton, gorillaButton);

                // Any orientation other than portrait or landscape leaves the switch before the
                // selection fields are set. No reveal runs, hasPendingSelection stays false and
                // the other buttons stay disabled until onResume() runs.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Each animal passes its own pair of portrait and landscape factors for
                    // revealAnimal's width and height divisions.
                    revealAnimal(cheetahButton, R.drawable.wild_1_cheetah, -3f, -3f, Cheetah.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(cheetahButton, R.drawable.wild_1_cheetah, 2.5f, -6f, Cheetah.class);
                } else {
                    break;
                }

                // The selection is recorded only after revealAnimal has been called, so onResume()
                // restores the drawable that was cleared from this button.
                selectedResId = R.drawable.wild_1_cheetah;
                selectedButton = cheetahButton;
                hasPendingSelection = true;

                break;

            case R.id.zebra:
                disableButtons(cheetahButton, elephantButton, hippoButton, rhinoButton,
                        giraffeButton, crocodileButton, lionButton, gorillaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    revealAnimal(zebraButton, R.drawable.wild_1_zebra, -5f, 8f, Zebra.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    revealAnimal(zebraButton, R.drawable.wild_1_zebra, 4f, 3f, Zebra.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_zebra;
                selectedButton = zebraButton;
                hasPendingSelection = true;

                break;

            case R.id.elephant:
                disableButtons(cheetahButton, zebraButton, hippoButton, rhinoButton,
                        giraffeButton, crocodileButton, lionButton, gorillaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    // A factor of 1000 keeps the quotient near 1. For example, 1080 / 1000 = 1.08.
                    revealAnimal(elephantButton, R.drawable.wild_1_elephant, 1000f, -3f, Elephant.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(elephantButton, R.drawable.wild_1_elephant, -3f, -6f, Elephant.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_elephant;
                selectedButton = elephantButton;
                hasPendingSelection = true;

                break;

            case R.id.rhinoceros:
                disableButtons(cheetahButton, zebraButton, hippoButton, elephantButton,
                        giraffeButton, crocodileButton, lionButton, gorillaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    revealAnimal(rhinoButton, R.drawable.wild_1_rhinoceros, 3f, 8f, Rhinoceros.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(rhinoButton, R.drawable.wild_1_rhinoceros, 2.7f, -3f, Rhinoceros.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_rhinoceros;
                selectedButton = rhinoButton;
                hasPendingSelection = true;
                break;

            case R.id.giraffe:
                disableButtons(cheetahButton, elephantButton, hippoButton, rhinoButton,
                        zebraButton, crocodileButton, lionButton, gorillaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    revealAnimal(giraffeButton, R.drawable.wild_1_giraffe, 3f, -5f, Giraffe.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(giraffeButton, R.drawable.wild_1_giraffe, -10f, -3f, Giraffe.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_giraffe;
                selectedButton = giraffeButton;
                hasPendingSelection = true;
                break;

            case R.id.hippopotamus:
                disableButtons(cheetahButton, zebraButton, rhinoButton, elephantButton,
                        giraffeButton, crocodileButton, lionButton, gorillaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    revealAnimal(hippoButton, R.drawable.wild_1_hippo, -3f, -8f, Hippopotamus.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(hippoButton, R.drawable.wild_1_hippo, 8f, -3f, Hippopotamus.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_hippo;
                selectedButton = hippoButton;
                hasPendingSelection = true;
                break;

            case R.id.crocodile:
                disableButtons(cheetahButton, zebraButton, rhinoButton, elephantButton,
                        giraffeButton, hippoButton, lionButton, gorillaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    revealAnimal(crocodileButton, R.drawable.wild_1_croccodile, 1000f, -7f, Crocodile.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(crocodileButton, R.drawable.wild_1_croccodile, -3f, -3f, Crocodile.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_croccodile;
                selectedButton = crocodileButton;
                hasPendingSelection = true;
                break;

            case R.id.lion:
                disableButtons(crocodileButton, zebraButton, rhinoButton, elephantButton,
                        giraffeButton, hippoButton, gorillaButton, cheetahButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    revealAnimal(lionButton, R.drawable.wild_1_lion, 5f, 3f, Lion.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(lionButton, R.drawable.wild_1_lion, -4f, 3f, Lion.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_lion;
                selectedButton = lionButton;
                hasPendingSelection = true;
                break;

            case R.id.gorilla:
                disableButtons(crocodileButton, zebraButton, rhinoButton, elephantButton,
                        giraffeButton, hippoButton, lionButton, cheetahButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    revealAnimal(gorillaButton, R.drawable.wild_1_chimpanzee, -3f, 3f, Gorilla.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAnimal(gorillaButton, R.drawable.wild_1_chimpanzee, 8f, -6f, Gorilla.class);
                } else {
                    break;
                }

                selectedResId = R.drawable.wild_1_chimpanzee;
                selectedButton = gorillaButton;
                hasPendingSelection = true;
                break;

            default:
                break;
        }

        // Fade out the main activity's category tabs
        MainActivity.farmButton.animate().alpha(0.20f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.20f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.20f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.20f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.20f).setDuration(500).start();
    }

    @Override
    public void onResume() {
        // Also runs on first display. There hasPendingSelection is false, so only the enabling and
        // the overlay reset take effect.
        super.onResume();
        // All nine buttons are re-enabled here, including the one that was tapped.
        enableButtons(crocodileButton, zebraButton, rhinoButton, elephantButton,
                giraffeButton, hippoButton, lionButton, gorillaButton, cheetahButton);

        // Looks up the same overlay view that onViewCreated bound, through the stored rootView.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);
        // Only crocodileButton gets this alpha animation; the other buttons' alpha is not touched
        // here.
        crocodileButton.animate().alpha(1.00f).setDuration(300).start();

        // A duration of 0 makes the overlay transparent at once. Its visibility stays VISIBLE, now
        // at alpha 0.
        darkenView.animate().alpha(0.00f).setDuration(0).start();

        // Cleared right after use so a later resume without a new tap does not replay the fade-in.
        if (hasPendingSelection) {
            showButtonTransition(selectedButton, selectedResId);
            hasPendingSelection = false;
        }
    }

    @Override
    public void onPause() {
        // Only delegates. A delayed hide posted to handler still runs if the fragment pauses
        // first.
        super.onPause();
    }
}
