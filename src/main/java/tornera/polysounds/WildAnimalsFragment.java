/*
 * Shows a grid of twelve wild-animal image buttons and opens the matching animal activity when one
 * is tapped. onViewCreated binds each button to this fragment as its click listener. onClick
 * disables the other buttons, calls animateToActivity with scale factors chosen by orientation,
 * and records the tapped button and its drawable in selectedButton, selectedImageRes and
 * hasSelection. animateToActivity either starts the activity at once or first grows a copy of the
 * button over the layout and starts the activity when that growth ends. onResume re-enables the
 * buttons, resets the darkening overlay and fades the saved image back in, reading and then
 * clearing the selection state that onClick wrote.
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
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.wild.Bear;
import tornera.polysounds.wild.Boar;
import tornera.polysounds.wild.Deer;
import tornera.polysounds.wild.Elephant;
import tornera.polysounds.wild.Giraffe;
import tornera.polysounds.wild.Hippopotamus;
import tornera.polysounds.wild.Lemur;
import tornera.polysounds.wild.Lion;
import tornera.polysounds.wild.Monkey;
import tornera.polysounds.wild.Panda;
import tornera.polysounds.wild.Tiger;
import tornera.polysounds.wild.Wolf;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Registered as the click listener of every animal button, so all taps arrive in onClick and are
 * told apart only by view id.
 */
public class WildAnimalsFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * animatedButton holds the temporary expanding copy added to wildContainer; selectedButton is
     * the button whose image onResume fades back in after returning.
     */
    ImageButton animatedButton,bearButton,boarButton,deerButton,elephantButton,giraffeButton,hippoButton,lemurButton,
            lionButton,gorillaButton,pandaButton,tigerButton,wolfButton,selectedButton;
    /**
     * Parent layout that receives the expanding copy, positioned through the left and top margins
     * in buttonLayoutParams.
     */
    RelativeLayout wildContainer;
    /**
     * Overlay made visible and faded to alpha 0.8 when an animated tap starts; onResume animates
     * its alpha back to 0.
     */
    ImageView darkenView;
    /**
     * Used only to delay hiding the expanded copy by 1000 ms after its animation ends.
     */
    private Handler handler = new Handler();
    BezierAnimation expandAnimation;
    /**
     * End values passed to BezierAnimation: screen width and height in pixels divided by the
     * factors onClick supplies, recomputed on every animated tap.
     */
    float scaleX, scaleY;
    /**
     * Window position of the clicked button as returned by getViewPosition, the base for offsetX
     * and offsetY.
     */
    Point touchPoint;
    RelativeLayout.LayoutParams buttonLayoutParams;
    View rootView;
    /**
     * Set to true by onClick only when an orientation branch ran; onResume consumes it once and
     * resets it, so the image is restored only after a real selection.
     */
    Boolean hasSelection = false;
    /**
     * selectedImageRes is the drawable id restored on resume; offsetX and offsetY become the
     * expanding copy's left and top margins.
     */
    int selectedImageRes, offsetX, offsetY;

    /**
     * Disables exactly the eleven buttons it is given. Every case in onClick passes all animal
     * buttons except the tapped one, in varying order, so the parameter names do not tie a slot to
     * a particular animal; the tapped button itself is disabled inside animateToActivity when the
     * expanding animation runs.
     */
    private void disableButtons(ImageButton bearButtonRef,ImageButton boarButtonRef,ImageButton deerButtonRef,ImageButton elephantButtonRef,
                                ImageButton giraffeButtonRef,ImageButton hippoButtonRef,ImageButton lemurButtonRef,ImageButton lionButtonRef,
                                ImageButton gorillaButtonRef,ImageButton pandaButtonRef,ImageButton tigerButtonRef) {
        bearButtonRef.setEnabled(false);
        boarButtonRef.setEnabled(false);
        deerButtonRef.setEnabled(false);
        elephantButtonRef.setEnabled(false);
        giraffeButtonRef.setEnabled(false);
        hippoButtonRef.setEnabled(false);
        lemurButtonRef.setEnabled(false);
        lionButtonRef.setEnabled(false);
        gorillaButtonRef.setEnabled(false);
        pandaButtonRef.setEnabled(false);
        tigerButtonRef.setEnabled(false);
    }

    /**
     * Re-enables all twelve buttons; this is called from onResume() when the fragment resumes after
     * returning from an animal activity.
     */
    private void enableButtons(ImageButton bearButtonRef,ImageButton boarButtonRef,ImageButton deerButtonRef,ImageButton elephantButtonRef,
                               ImageButton giraffeButtonRef,ImageButton hippoButtonRef,ImageButton lemurButtonRef,ImageButton lionButtonRef,
                               ImageButton gorillaButtonRef,ImageButton pandaButtonRef,ImageButton tigerButtonRef,ImageButton wolfButtonRef) {
        bearButtonRef.setEnabled(true);
        boarButtonRef.setEnabled(true);
        deerButtonRef.setEnabled(true);
        elephantButtonRef.setEnabled(true);
        giraffeButtonRef.setEnabled(true);
        hippoButtonRef.setEnabled(true);
        lemurButtonRef.setEnabled(true);
        lionButtonRef.setEnabled(true);
        gorillaButtonRef.setEnabled(true);
        pandaButtonRef.setEnabled(true);
        tigerButtonRef.setEnabled(true);
        wolfButtonRef.setEnabled(true);
    }

    /**
     * getLocationInWindow fills a two-element array with the view's top-left corner in window
     * coordinates, not relative to its parent; animateToActivity turns these coordinates directly
     * into margins inside wildContainer.
     */
    private Point getViewPosition(View view) {
        int location[] = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The inflated root is kept in a field because onResume() looks up darkenBack from it later.
        rootView = inflater.inflate(R.layout.wild_01, container, false);

        // Declares that this fragment takes part in the options menu; onViewCreated sets the same
        // flag again, which has no further effect.
        setHasOptionsMenu(true);

        // Recolors the five category buttons through static fields of MainActivity, so those
        // fields must already be assigned when this view is created, otherwise these calls throw
        // NullPointerException.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#eafbc3"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#ffc48f"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#eafbc3"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#ffc48f"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#eafbc3"));

        return rootView;
    }

    @Override
    public void onViewCreated(View rootView,Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // Starts hidden (GONE) so it takes no space and draws nothing until animateToActivity
        // makes it visible.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);
        darkenView.setVisibility(View.GONE);

        // Each cast assumes the wild_01 layout declares these ids as ImageButtons; an id not found
        // returns null and the matching setOnClickListener call below would throw.
        bearButton = (ImageButton) rootView.findViewById(R.id.bear);
        boarButton = (ImageButton) rootView.findViewById(R.id.boar);
        deerButton = (ImageButton) rootView.findViewById(R.id.deer);
        elephantButton = (ImageButton) rootView.findViewById(R.id.elephant);
        giraffeButton = (ImageButton) rootView.findViewById(R.id.giraffe);
        hippoButton = (ImageButton) rootView.findViewById(R.id.hippopotamus);
        lemurButton = (ImageButton) rootView.findViewById(R.id.lemur);
        lionButton = (ImageButton) rootView.findViewById(R.id.lion);
        gorillaButton = (ImageButton) rootView.findViewById(R.id.gorilla);
        pandaButton = (ImageButton) rootView.findViewById(R.id.panda);
        tigerButton = (ImageButton) rootView.findViewById(R.id.tiger);
        wolfButton = (ImageButton) rootView.findViewById(R.id.wolf);

        // All twelve buttons share this fragment as listener, which is why onClick has to switch
        // on the view id.
        bearButton.setOnClickListener(this);
        boarButton.setOnClickListener(this);
        deerButton.setOnClickListener(this);
        elephantButton.setOnClickListener(this);
        giraffeButton.setOnClickListener(this);
        hippoButton.setOnClickListener(this);
        lemurButton.setOnClickListener(this);
        lionButton.setOnClickListener(this);
        gorillaButton.setOnClickListener(this);
        pandaButton.setOnClickListener(this);
        tigerButton.setOnClickListener(this);
        wolfButton.setOnClickListener(this);

        // Looked up after the buttons; animateToActivity adds the expanding copy here, so this
        // must be set before the first tap.
        wildContainer = (RelativeLayout) rootView.findViewById(R.id.wild_zero);
    }

    /**
     * Builds a two-layer TransitionDrawable, transparent first and the resource second, and starts
     * it immediately, so the image fades in over 400 ms instead of appearing at once.
     * getResources() requires the fragment to be attached.
     */
    public void showTransitionImage(ImageButton imageButton, int imageResId) {

        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.TRANSPARENT),
                ResourcesCompat.getDrawable(getResources(), imageResId, null)});

        imageButton.setImageDrawable(transition);
        transition.startTransition(400);
    }

    /**
     * scaleFactorX and scaleFactorY divide the screen size in pixels to give the animation's end
     * values; intentClass is the activity that is started, immediately or after the animation,
     * depending on the Animations preference.
     */
    public void animateToActivity(final ImageButton clickedImageButton, final int imageResId,
                                  float scaleFactorX, float scaleFactorY,
                                  final Class intentClass) {

        // Read on every tap, so changing the preference takes effect on the next click without
        // recreating the fragment; a missing key counts as false.
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final Boolean animateOrNot = prefs.getBoolean("Animations", false);

        // The expanding animation runs while the "Animations" preference is off
        if (!animateOrNot) {
            darkenView.setVisibility(View.VISIBLE);
            darkenView.animate().alpha(0.8f).setDuration(700).start();
            // The clicked button's own image is cleared while its copy expands. When the fragment
            // resumes, onResume() brings the image back through showTransitionImage, keyed on
            // hasSelection and selectedImageRes.
            clickedImageButton.setImageResource(android.R.color.transparent);
            // Disabling here, together with disableButtons in onClick, leaves no animal button
            // clickable until onResume re-enables them.
            clickedImageButton.setEnabled(false);

            // Only Fullscreen and Navigation Bar affect the offset below; the Status Bar value is
            // read but its result is discarded.
            Boolean navigationBar = prefs.getBoolean("Navigation Bar", false);
            Boolean fullscreen = prefs.getBoolean("Fullscreen", false);
            prefs.getBoolean("Status Bar", false);
            // "window" is the WINDOW_SERVICE name; getRotation returns one of the
            // Surface.ROTATION_* constants relative to the display's natural orientation.
            int rotation = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + rotation);

            String positionCase;
            // The origin is shifted only when fullscreen is on, the navigation bar is off and
            // rotation is 180 or 270 degrees: a button at window (300, 600) then gets margins
            // (200, 550). Every other combination uses the window position unchanged.
            if (fullscreen && !navigationBar) {
                if (rotation != Surface.ROTATION_90 && rotation != Surface.ROTATION_0) {
                    touchPoint = getViewPosition(clickedImageButton);
                    offsetX = touchPoint.x - 100;
                    offsetY = touchPoint.y - 50;
                    positionCase = "HERE 2";
                } else {
                    touchPoint = getViewPosition(clickedImageButton);
                    offsetX = touchPoint.x;
                    offsetY = touchPoint.y;
                    positionCase = "HERE 1";
                }
            } else {
                touchPoint = getViewPosition(clickedImageButton);
                offsetX = touchPoint.x;
                offsetY = touchPoint.y;
                positionCase = "HERE 3";
            }
            Log.i("HERE", positionCase);

            // A new ImageButton showing the drawable as its background is placed at the tapped
            // button's position and size, and this copy, not the tapped button, is what grows.
            animatedButton = new ImageButton(getContext());
            animatedButton.setBackgroundResource(imageResId);
            // Final local copy of the reference for the delayed Runnable; a later tap may
            // overwrite animatedButton before the hide runs, so the Runnable works on this
            // captured view.
            final ImageButton overlay = animatedButton;

            // Width and height come from the clicked button, so they are only meaningful after
            // layout; the margins are the window coordinates computed above.
            buttonLayoutParams = new RelativeLayout.LayoutParams(clickedImageButton.getWidth(), clickedImageButton.getHeight());
            buttonLayoutParams.leftMargin = offsetX;
            buttonLayoutParams.topMargin = offsetY;

            wildContainer.addView(animatedButton, buttonLayoutParams);

            // Example: on a 1080 by 1920 display with factors 3 and 3, scaleX is 360 and scaleY is
            // 640. A factor of 1000 gives 1.08, and a negative factor such as -3 gives -360.
            scaleX = getResources().getDisplayMetrics().widthPixels / scaleFactorX;
            scaleY = getResources().getDisplayMetrics().heightPixels / scaleFactorY;

            // Receives 0 as the start and the derived value as the end for each axis, in the order
            // x start, x end, y start, y end.
            expandAnimation = new BezierAnimation(0f, scaleX, 0f, scaleY);

            expandAnimation.setDuration(600);
            // With fill-after the copy keeps its final transformed state after the 600 ms run, and
            // stays that way until the delayed Runnable clears the animation.
            expandAnimation.setFillAfter(true);
            animatedButton.startAnimation(expandAnimation);

            // Only onAnimationEnd does any work; start and repeat are left empty.
            expandAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Hiding is deferred by 1000 ms while startActivity below runs straight away,
                    // so the expanded copy remains drawn during the switch to the new activity.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            overlay.clearAnimation();
                            overlay.setVisibility(View.GONE);
                            // Clears the field only if no newer copy has replaced it in the
                            // meantime, so a later tap's copy is left alone.
                            if (animatedButton == overlay) {
                                animatedButton = null;
                            }
                        }
                    }, 1000);

                    // Both extras carry the full screen width and height in pixels, not the tapped
                    // button's position.
                    Intent intent = new Intent(getActivity(), intentClass);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (animateOrNot) {
            // When Animations is on, the activity starts immediately with no extras, no overlay,
            // and without clearing or disabling the tapped button.
            Intent intent = new Intent(getActivity(), intentClass);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // When the orientation is neither portrait nor landscape, a case falls through to the next one
        switch(v.getId()) {
            // Each case records the clicked button and its drawable and sets hasSelection, so onResume()
            // knows which image to restore.
            case R.id.bear:
                // The bear and lemur cases break after their if statement, so they never reach the
                // next case; the other cases break only inside their orientation branches.
                disableButtons(boarButton,deerButton,elephantButton,giraffeButton,hippoButton,lemurButton,
                        lionButton,gorillaButton,pandaButton,tigerButton,wolfButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait factors 3 and 3 make the end values one third of the screen size on
                    // each axis, for example 360 and 640 on a 1080 by 1920 display.
                    animateToActivity(bearButton, R.drawable.wild_0_bear, 3f, 3f, Bear.class);
                    // These three assignments follow the call in every branch; the values must
                    // match the arguments passed, or onResume restores a different image or
                    // button.
                    selectedImageRes = R.drawable.wild_0_bear;
                    selectedButton = bearButton;
                    hasSelection = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(bearButton, R.drawable.wild_0_bear, 2.5f, 3f, Bear.class);
                    selectedImageRes = R.drawable.wild_0_bear;
                    selectedButton = bearButton;
                    hasSelection = true;
                }
                break;
            case R.id.boar:
                disableButtons(bearButton,elephantButton,deerButton,giraffeButton,hippoButton,wolfButton,lemurButton,
                        tigerButton,lionButton,gorillaButton,pandaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A portrait x factor of 1000 gives an x end value close to 1, for example
                    // 1080 / 1000 = 1.08, while the y factor 3 still gives one third of the
                    // height.
                    animateToActivity(boarButton, R.drawable.wild_0_boar, 1000f, 3f, Boar.class);
                    selectedImageRes = R.drawable.wild_0_boar;
                    selectedButton = boarButton;
                    hasSelection = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(boarButton, R.drawable.wild_0_boar, 8f, 3f, Boar.class);
                    selectedImageRes = R.drawable.wild_0_boar;
                    selectedButton = boarButton;
                    hasSelection = true;
                }
                break;
            case R.id.deer:
                disableButtons(bearButton,boarButton,pandaButton,elephantButton,giraffeButton,hippoButton,lemurButton,
                        tigerButton,lionButton,gorillaButton,wolfButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Negative factors give negative end values, for example -3 on a 1080-pixel
                    // width gives -360.
                    animateToActivity(deerButton, R.drawable.wild_0_deer, -3f, 3f, Deer.class);
                    selectedImageRes = R.drawable.wild_0_deer;
                    selectedButton = deerButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(deerButton, R.drawable.wild_0_deer, -8f, 3f, Deer.class);
                    selectedImageRes = R.drawable.wild_0_deer;
                    selectedButton = deerButton;
                    hasSelection = true;
                    break;
                }
            case R.id.wolf:
                disableButtons(bearButton,boarButton,pandaButton,deerButton,giraffeButton,hippoButton,lemurButton,
                        tigerButton,lionButton,gorillaButton,elephantButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The wolf uses -3 and -3 in both orientations, so its end values differ
                    // between portrait and landscape only through the screen size.
                    animateToActivity(wolfButton, R.drawable.wild_0_wolf, -3f, -3f, Wolf.class);
                    selectedImageRes = R.drawable.wild_0_wolf;
                    selectedButton = wolfButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(wolfButton, R.drawable.wild_0_wolf, -3f, -3f, Wolf.class);
                    selectedImageRes = R.drawable.wild_0_wolf;
                    selectedButton = wolfButton;
                    hasSelection = true;
                    break;
                }
            case R.id.panda:
                disableButtons(bearButton,boarButton,elephantButton,deerButton,giraffeButton,hippoButton,lemurButton,
                        tigerButton,lionButton,gorillaButton,wolfButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    animateToActivity(pandaButton, R.drawable.wild_0_panda, 3f, -3f, Panda.class);
                    selectedImageRes = R.drawable.wild_0_panda;
                    selectedButton = pandaButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(pandaButton, R.drawable.wild_0_panda, 8f, -3f, Panda.class);
                    selectedImageRes = R.drawable.wild_0_panda;
                    selectedButton = pandaButton;
                    hasSelection = true;
                    break;
                }
            case R.id.elephant:
                disableButtons(bearButton,boarButton,pandaButton,deerButton,giraffeButton,hippoButton,lemurButton,
                        tigerButton,lionButton,gorillaButton,wolfButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    animateToActivity(elephantButton, R.drawable.wild_0_elephant, 3f, 8f, Elephant.class);
                    selectedImageRes = R.drawable.wild_0_elephant;
                    selectedButton = elephantButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(elephantButton, R.drawable.wild_0_elephant, -3f, 3f, Elephant.class);
                    selectedImageRes = R.drawable.wild_0_elephant;
                    selectedButton = elephantButton;
                    hasSelection = true;
                    break;
                }
            case R.id.giraffe:
                disableButtons(bearButton,boarButton,pandaButton,deerButton,wolfButton,hippoButton,lemurButton,
                        tigerButton,lionButton,gorillaButton,elephantButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Example: on a 1080 by 1920 portrait display, factors 1000 and 10 give end
                    // values 1.08 and 192.
                    animateToActivity(giraffeButton, R.drawable.wild_0_giraffe, 1000f, 10f, Giraffe.class);
                    selectedImageRes = R.drawable.wild_0_giraffe;
                    selectedButton = giraffeButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(giraffeButton, R.drawable.wild_0_giraffe, 2.5f, -6f, Giraffe.class);
                    selectedImageRes = R.drawable.wild_0_giraffe;
                    selectedButton = giraffeButton;
                    hasSelection = true;
                    break;
                }
            case R.id.tiger:
                disableButtons(bearButton,boarButton,pandaButton,deerButton,giraffeButton,hippoButton,lemurButton,
                        lionButton,gorillaButton,wolfButton,elephantButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    animateToActivity(tigerButton, R.drawable.wild_0_tiger, 1000f, -3f, Tiger.class);
                    selectedImageRes = R.drawable.wild_0_tiger;
                    selectedButton = tigerButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(tigerButton, R.drawable.wild_0_tiger, -8f, -3f, Tiger.class);
                    selectedImageRes = R.drawable.wild_0_tiger;
                    selectedButton = tigerButton;
                    hasSelection = true;
                    break;
                }
            case R.id.lion:
                disableButtons(bearButton,boarButton,pandaButton,deerButton,giraffeButton,hippoButton,lemurButton,
                        tigerButton,elephantButton,gorillaButton,wolfButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    animateToActivity(lionButton, R.drawable.wild_0_lion, 1000f, -7f, Lion.class);
                    selectedImageRes = R.drawable.wild_0_lion;
                    selectedButton = lionButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(lionButton, R.drawable.wild_0_lion, -3f, -6f, Lion.class);
                    selectedImageRes = R.drawable.wild_0_lion;
                    selectedButton = lionButton;
                    hasSelection = true;
                    break;
                }
            case R.id.hippopotamus:
                disableButtons(bearButton,boarButton,pandaButton,deerButton,giraffeButton,wolfButton,lemurButton,
                        tigerButton,lionButton,gorillaButton,elephantButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    animateToActivity(hippoButton, R.drawable.wild_0_hippo, -3f, 8f, Hippopotamus.class);
                    selectedImageRes = R.drawable.wild_0_hippo;
                    selectedButton = hippoButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(hippoButton, R.drawable.wild_0_hippo, 8f, -6f, Hippopotamus.class);
                    selectedImageRes = R.drawable.wild_0_hippo;
                    selectedButton = hippoButton;
                    hasSelection = true;
                    break;
                }
            case R.id.gorilla:
                disableButtons(bearButton,boarButton,elephantButton,deerButton,giraffeButton,hippoButton,lemurButton,
                        tigerButton,lionButton,pandaButton,wolfButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The gorilla button opens Monkey with the monkey drawable; selectedImageRes
                    // names the same drawable passed to animateToActivity so onResume restores
                    // this image.
                    animateToActivity(gorillaButton, R.drawable.wild_0_monkey, -3f, -8f, Monkey.class);
                    selectedImageRes = R.drawable.wild_0_monkey;
                    selectedButton = gorillaButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(gorillaButton, R.drawable.wild_0_monkey, 2.7f, -3f, Monkey.class);
                    selectedImageRes = R.drawable.wild_0_monkey;
                    selectedButton = gorillaButton;
                    hasSelection = true;
                    break;
                }
            case R.id.lemur:
                disableButtons(bearButton,boarButton,deerButton,elephantButton,giraffeButton,hippoButton,wolfButton,
                        tigerButton,lionButton,pandaButton,gorillaButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Even outside portrait and landscape this case simply breaks, leaving
                    // hasSelection unchanged.
                    animateToActivity(lemurButton, R.drawable.wild_0_lemur, 3f, -6f, Lemur.class);
                    selectedImageRes = R.drawable.wild_0_lemur;
                    selectedButton = lemurButton;
                    hasSelection = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    animateToActivity(lemurButton, R.drawable.wild_0_lemur, -8f, -6f, Lemur.class);
                    selectedImageRes = R.drawable.wild_0_lemur;
                    selectedButton = lemurButton;
                    hasSelection = true;
                }
                break;
        }

        // Runs after the switch for every click, including one where no orientation branch
        // matched, fading the five category buttons to alpha 0.2 over 500 ms.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
    }

    @Override
    public void onResume() {
        // super.onResume() is called first, then the grid is made clickable again.
        super.onResume();

        // Runs on every resume, including the first, so buttons disabled by the previous tap
        // become clickable again here.
        enableButtons(bearButton,boarButton,deerButton,elephantButton,giraffeButton,hippoButton,lemurButton,
                lionButton,gorillaButton,pandaButton,tigerButton,wolfButton);

        // The darken view is looked up again from rootView instead of relying on the field set in
        // onViewCreated.
        darkenView = (ImageView) rootView.findViewById(R.id.darkenBack);

        // Only the boar button's alpha is animated back to 1 over 300 ms.
        boarButton.animate().alpha(1.0f).setDuration(300).start();
        // A duration of 0 resets the overlay alpha at once; its visibility is left as
        // animateToActivity set it.
        darkenView.animate().alpha(0f).setDuration(0).start();

        // Fades the cleared image back into the tapped button through showTransitionImage;
        // resetting hasSelection afterwards stops a later resume from repeating the fade.
        if (hasSelection) {
            showTransitionImage(selectedButton, selectedImageRes);
            hasSelection = false;
        }
    }

    /**
     * Only delegates to the superclass; no state is saved or cleared on pause.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
