/*
 * Shows a grid of twelve instrument buttons and opens each instrument's own activity when one is
 * tapped. onClick disables the other buttons and calls revealInstrument with a pair of divisors
 * chosen by screen orientation. Unless the "Animations" preference is true, revealInstrument dims
 * the screen, lays a copy of the button's picture over it and scales that copy before starting the
 * activity. onClick also records the tapped button, its drawable and a pendingRestore flag.
 * onResume reads that state to re-enable every button, clear the dimming and fade the cleared
 * picture back in.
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
import android.view.Surface;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import tornera.polysounds.instruments.Accordion;
import tornera.polysounds.instruments.Drums;
import tornera.polysounds.instruments.Eguitar;
import tornera.polysounds.instruments.Flute;
import tornera.polysounds.instruments.Guitar;
import tornera.polysounds.instruments.Harp;
import tornera.polysounds.instruments.Maracas;
import tornera.polysounds.instruments.Piano;
import tornera.polysounds.instruments.Saxophone;
import tornera.polysounds.instruments.Tambourine;
import tornera.polysounds.instruments.Violin;
import tornera.polysounds.instruments.Xylophone;
import android.support.v4.content.res.ResourcesCompat;

/**
 * Tap handling and lifecycle share state through fields: onClick writes selectedButton,
 * selectedDrawableId and pendingRestore, revealInstrument writes the reveal fields, and onResume
 * consumes what onClick left behind.
 */
public class InstrumentsFragment2 extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Kept from onCreateView so that onResume can look the dimming view up again.
     */
    View rootView;
    /**
     * Full-screen dimming layer; it is hidden in onViewCreated and shown and faded to 0.8 alpha by
     * revealInstrument.
     */
    ImageView darkenBackView;
    ImageButton drumsButton;
    ImageButton eguitarButton;
    ImageButton maracasButton;
    ImageButton pianoButton;
    ImageButton saxophoneButton;
    ImageButton violinButton;
    ImageButton xylophoneButton;
    ImageButton fluteButton;
    ImageButton accordionButton;
    ImageButton tambourineButton;
    ImageButton harpButton;
    ImageButton guitarButton;

    /**
     * Container that receives the scaled overlay button; the reveal margins are applied inside it.
     */
    RelativeLayout instrumentsOne;
    /**
     * Window position of the tapped button, refreshed on each reveal and used to place the overlay
     * over it.
     */
    Point buttonLocation;
    /**
     * Overlay created by the latest reveal; the delayed runnable in onAnimationEnd sets it back to
     * null only if no newer reveal has replaced it.
     */
    ImageButton revealButton;
    RelativeLayout.LayoutParams revealLayoutParams;
    /**
     * Target scale factors from the last reveal: display width or height in pixels divided by the
     * divisor that onClick passed in.
     */
    float revealScaleX;
    float revealScaleY;
    BezierAnimation revealAnimation;
    /**
     * Button and drawable whose image onResume fades back in; both are set together with
     * pendingRestore in onClick.
     */
    ImageButton selectedButton;
    int selectedDrawableId;

    int revealX;
    int revealY;
    int revealHeight;
    /**
     * Set true by every onClick branch that calls revealInstrument, and reset to false by onResume
     * once the image has been restored, so the fade runs once per tap.
     */
    Boolean pendingRestore = false;

    /**
     * Created along with the fragment, so the Runnable posted from onAnimationEnd runs on the
     * Looper of the thread that built this fragment.
     */
    private Handler delayHandler = new Handler();

    /**
     * The caller passes every button except the one that was tapped. The tapped button is
     * disabled, and its image cleared, by revealInstrument.
     */
    private void disableButtons(ImageButton drumsButton, ImageButton eguitarButton, ImageButton pianoButton, ImageButton saxophoneButton, ImageButton violinButton, ImageButton xylophoneButton, ImageButton fluteButton, ImageButton accordionButton, ImageButton tambourineButton, ImageButton harpButton, ImageButton guitarButton) {
        drumsButton.setEnabled(false);
        eguitarButton.setEnabled(false);
        pianoButton.setEnabled(false);
        saxophoneButton.setEnabled(false);
        violinButton.setEnabled(false);
        xylophoneButton.setEnabled(false);
        fluteButton.setEnabled(false);
        accordionButton.setEnabled(false);
        tambourineButton.setEnabled(false);
        harpButton.setEnabled(false);
        guitarButton.setEnabled(false);
    }

    /**
     * Unlike disableButtons, this takes all twelve buttons, including maracas, because it also has
     * to turn back on the button that revealInstrument disabled.
     */
    private void enableButtons(ImageButton drumsButton, ImageButton eguitarButton, ImageButton pianoButton, ImageButton saxophoneButton, ImageButton violinButton,
                               ImageButton xylophoneButton, ImageButton fluteButton, ImageButton accordionButton, ImageButton tambourineButton, ImageButton harpButton, ImageButton guitarButton,ImageButton maracasButton) {
        drumsButton.setEnabled(true);
        eguitarButton.setEnabled(true);
        pianoButton.setEnabled(true);
        saxophoneButton.setEnabled(true);
        violinButton.setEnabled(true);
        xylophoneButton.setEnabled(true);
        fluteButton.setEnabled(true);
        accordionButton.setEnabled(true);
        tambourineButton.setEnabled(true);
        harpButton.setEnabled(true);
        guitarButton.setEnabled(true);
        maracasButton.setEnabled(true);
    }

    /**
     * Returns coordinates relative to the window, not to the parent. revealInstrument uses them
     * directly as margins inside instrumentsOne, so the overlay matches the button's position only
     * where instrumentsOne's origin lines up with the window's.
     */
    private Point getViewLocation(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.instruments_2, container, false);
        setHasOptionsMenu(true);
        // Recolors the five navigation buttons, which MainActivity exposes as static fields, in
        // two alternating colors each time this view is built.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#c8e9ff"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#e3ffa4"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#c8e9ff"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#e3ffa4"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#c8e9ff"));
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        darkenBackView = (ImageView) view.findViewById(R.id.darkenBack);
        // The dimming layer stays out of layout until a reveal makes it visible.
        darkenBackView.setVisibility(View.GONE);
        drumsButton = (ImageButton) view.findViewById(R.id.drums);
        eguitarButton = (ImageButton) view.findViewById(R.id.eguitar);
        maracasButton = (ImageButton) view.findViewById(R.id.maracas);
        pianoButton = (ImageButton) view.findViewById(R.id.piano);
        saxophoneButton = (ImageButton) view.findViewById(R.id.saxophone);
        violinButton = (ImageButton) view.findViewById(R.id.violin);
        xylophoneButton = (ImageButton) view.findViewById(R.id.xylophone);
        fluteButton = (ImageButton) view.findViewById(R.id.flute);
        accordionButton = (ImageButton) view.findViewById(R.id.accordion);
        tambourineButton = (ImageButton) view.findViewById(R.id.tambourine);
        harpButton = (ImageButton) view.findViewById(R.id.harp);
       guitarButton = (ImageButton) view.findViewById(R.id.guitar);

        // All twelve buttons share this fragment as listener; onClick tells them apart by view id.
        drumsButton.setOnClickListener(this);
        eguitarButton.setOnClickListener(this);
        maracasButton.setOnClickListener(this);
        pianoButton.setOnClickListener(this);
        saxophoneButton.setOnClickListener(this);
        violinButton.setOnClickListener(this);
        xylophoneButton.setOnClickListener(this);
        fluteButton.setOnClickListener(this);
        accordionButton.setOnClickListener(this);
        tambourineButton.setOnClickListener(this);
        harpButton.setOnClickListener(this);
        guitarButton.setOnClickListener(this);


        instrumentsOne = (RelativeLayout) view.findViewById(R.id.instruments_one);

    }

    /**
     * Cross-fades a button's image in from nothing. The first layer is a fully transparent color
     * and the second is the drawable, so the button ends up showing only the drawable after 400
     * ms.
     */
    public void fadeInDrawable(final ImageButton button, final int drawableResId) {
        final Drawable[] layers = new Drawable[2];
        layers[0] = new ColorDrawable(0);
        android.content.res.Resources resources = getResources();
        // A null theme is passed, so theme attributes inside the drawable are not resolved.
        layers[1] = ResourcesCompat.getDrawable(resources, drawableResId, null);
        final TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        button.setImageDrawable(transitionDrawable);
        int crossFadeDuration = 400;
        transitionDrawable.startTransition(crossFadeDuration);
    }

    /**
     * scaleX and scaleY are divisors, not scales: the display width and height are divided by them
     * to get the overlay's final scale. A negative divisor gives a negative scale, and a large one
     * such as 1000 gives a scale near 1. targetClazz is the activity that is started once the
     * reveal ends, or at once when animations are turned off.
     */
    public void revealInstrument(final ImageButton button, final int drawableResId, float scaleX, float scaleY, final Class targetClazz) {
        // Only the tapped button is disabled here; onClick disables the rest before calling in,
        // and onResume enables all of them again.
        button.setEnabled(false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The stored value defaults to false, so the reveal plays when the preference has never
        // been written and is skipped only when it is explicitly true.
        final Boolean Animations = prefs.getBoolean("Animations", false);

        if (Animations == false) {

            // Shown before the fade so the alpha animation is visible; onResume later drops its
            // alpha to 0 but leaves it VISIBLE.
            darkenBackView.setVisibility(View.VISIBLE);
                    darkenBackView.animate()
                            .alpha(0.8f)
                            .setDuration(700)
                            .start();

        // The button's own image is cleared so that only the growing overlay is seen. onResume() puts the
        // image back through fadeInDrawable when pendingRestore is set.
        button.setImageResource(android.R.color.transparent);

        // These display preferences, together with the rotation below, decide whether the
        // overlay's position is shifted.
        final Boolean NavigationBar = prefs.getBoolean("Navigation Bar", false);
        final Boolean FullscreenM = prefs.getBoolean("Fullscreen", false);
        Boolean StatusBar = prefs.getBoolean("Status Bar", false);


        WindowManager w = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // getRotation returns one of the Surface.ROTATION_* constants, that is, how the display is
        // rotated from its natural orientation, not the portrait/landscape setting that onClick
        // checks.
        final int orientation = w.getDefaultDisplay().getRotation();
        Log.e("TEST", "orientation-Landscape-rev = " + orientation);


        // Only fullscreen without a navigation bar, at a rotation of 180 or 270, uses a shifted
        // position; every other combination places the overlay exactly at the button.
        if (FullscreenM == true && NavigationBar == false) {

            if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_0) {

                buttonLocation = getViewLocation(button);
                revealX = buttonLocation.x;
                revealY = buttonLocation.y;
                Log.i("HERE", "HERE 1");

            } else {

                buttonLocation = getViewLocation(button);
                // Shifts the overlay 100 px left and 50 px up, so a button at window position
                // (400, 900) gets margins (300, 850).
                revealX = buttonLocation.x - 100;
                revealY = buttonLocation.y - 50;
                Log.i("HERE", "HERE 2");

            }

        } else {

            buttonLocation = getViewLocation(button);
            revealX = buttonLocation.x;
            revealY = buttonLocation.y;
            Log.i("HERE", "HERE 3");

        }

        // A new overlay is made on every reveal; the previous one, if any, stays in instrumentsOne
        // as a hidden child.
        revealButton = new ImageButton(getContext());
        revealButton.setBackgroundResource(drawableResId);
        // Starts at the tapped button's current width and height, so before scaling it covers the
        // button exactly.
        revealLayoutParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
        revealLayoutParams.leftMargin = revealX;
        revealLayoutParams.topMargin = revealY;

        instrumentsOne.addView(revealButton, revealLayoutParams);
        Log.i("dogCoordinates", revealX + " " + revealY);
        Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealHeight);

        // For a 1080×1920 display and the portrait maracas pair (3, -6), revealScaleX = 1080/3 =
        // 360 and revealScaleY = 1920/-6 = -320.
        revealScaleX = ((float) getResources().getDisplayMetrics().widthPixels) / ((float) scaleX);
        revealScaleY = ((float) getResources().getDisplayMetrics().heightPixels) / ((float) scaleY);
        // Built from 0 to the computed scale on each axis and run for 600 ms.
        revealAnimation = new BezierAnimation(0, revealScaleX, 0, revealScaleY);
        revealAnimation.setDuration(600);
        // fillAfter keeps the final transformation once the animation has ended, so the enlarged
        // overlay stays on screen until the delayed runnable hides it.
        revealAnimation.setFillAfter(true);
        revealButton.startAnimation(revealAnimation);

        // Only onAnimationEnd does anything: it schedules the overlay's removal and then launches
        // the target activity.
        revealAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                // The overlay is copied into a local so the runnable hides this reveal's overlay,
                // even if a later reveal has reassigned revealButton by then.
                final ImageButton overlay = revealButton;
                // Waits 1000 ms before hiding the overlay so that it still covers the screen while
                // the new activity comes up.
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        overlay.clearAnimation();
                        overlay.setVisibility(View.GONE);
                        // The field is dropped only while it still holds this overlay.
                        if (revealButton == overlay) {
                            revealButton = null;
                        }
                    }
                }, 1000);


                // Both extras carry the full display width and height in pixels, not the tapped
                // button's coordinates.
                Intent intent = new Intent(getActivity(), targetClazz);
                intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                startActivity(intent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        }else if (Animations == true) {
            // With animations off, the screen is not dimmed, the image is not cleared and no
            // overlay is made; onClick still sets pendingRestore, so on return onResume fades the
            // same picture in over itself.
            Intent intent = new Intent(getActivity(), targetClazz);
            startActivity(intent);
        }

    }

    @Override
    public void onClick(View view) {
        // Each case disables the other buttons, starts the reveal with a divisor pair tuned for
        // the current orientation, and records the button and drawable so onResume() can fade the image
        // back in.
        switch (view.getId()) {

            // The disableButtons list leaves out the tapped button itself, because
            // revealInstrument disables that one.
            case R.id.maracas:

                disableButtons(drumsButton,eguitarButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);

                // The divisor pair depends on Configuration orientation; an orientation that is
                // neither portrait nor landscape skips the reveal here and reaches the break
                // below.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(maracasButton, R.drawable.instruments_two_maracas, 3, -6, Maracas.class);
                    selectedDrawableId = R.drawable.instruments_two_maracas;
                    selectedButton = maracasButton;
                    pendingRestore = true;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(maracasButton, R.drawable.instruments_two_maracas, -8, -6, Maracas.class);
                    selectedDrawableId = R.drawable.instruments_two_maracas;
                    selectedButton = maracasButton;
                    pendingRestore = true;
                }


                break;
            // As in the maracas case, the break follows the if/else, so this case never falls
            // through.
            case R.id.piano:


                disableButtons(drumsButton,eguitarButton,maracasButton,saxophoneButton,violinButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(pianoButton, R.drawable.instruments_two_two_piano, 3, 3, Piano.class);
                    selectedDrawableId = R.drawable.instruments_two_two_piano;
                    selectedButton = pianoButton;
                    pendingRestore = true;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(pianoButton, R.drawable.instruments_two_two_piano, 2.5f, 3, Piano.class);
                    selectedDrawableId = R.drawable.instruments_two_two_piano;
                    selectedButton = pianoButton;
                    pendingRestore = true;
                }

                break;

            // From here on, a case whose orientation is neither portrait nor landscape falls through to the next case.
            case R.id.saxophone:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,violinButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A divisor of -1000 gives a scale of about -1.08 on a 1080 px wide display,
                    // while the height divisor 3 gives 640 on a 1920 px display.
                    revealInstrument(saxophoneButton, R.drawable.instruments_two_saxophone, -1000, 3, Saxophone.class);
                    selectedDrawableId = R.drawable.instruments_two_saxophone;
                    selectedButton = saxophoneButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(saxophoneButton, R.drawable.instruments_two_saxophone, 8, 3, Saxophone.class);
                    selectedDrawableId = R.drawable.instruments_two_saxophone;
                    selectedButton = saxophoneButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.guitar:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,violinButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,saxophoneButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(guitarButton, R.drawable.instruments_two_guitar, -3, 3, Guitar.class);
                    selectedDrawableId = R.drawable.instruments_two_guitar;
                    selectedButton = guitarButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(guitarButton, R.drawable.instruments_two_guitar, -8, 3, Guitar.class);
                    selectedDrawableId = R.drawable.instruments_two_guitar;
                    selectedButton = guitarButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.eguitar:


                disableButtons(drumsButton,maracasButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(eguitarButton, R.drawable.instruments_two_eguitar, 3, 8, Eguitar.class);
                    selectedDrawableId = R.drawable.instruments_two_eguitar;
                    selectedButton = eguitarButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(eguitarButton, R.drawable.instruments_two_eguitar, -3, 3, Eguitar.class);
                    selectedDrawableId = R.drawable.instruments_two_eguitar;
                    selectedButton = eguitarButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.drums:

                disableButtons(eguitarButton,maracasButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);


                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A width divisor of 1000 keeps the horizontal scale near 1 (1.08 for 1080
                    // px), while -7 gives a large negative vertical scale.
                    revealInstrument(drumsButton, R.drawable.instruments_two_drums, 1000, -7, Drums.class);
                    selectedDrawableId = R.drawable.instruments_two_drums;
                    selectedButton = drumsButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(drumsButton, R.drawable.instruments_two_drums, -6, -6, Drums.class);
                    selectedDrawableId = R.drawable.instruments_two_drums;
                    selectedButton = drumsButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.violin:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,saxophoneButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(violinButton, R.drawable.instruments_two_violin, -3, -8, Violin.class);
                    selectedDrawableId = R.drawable.instruments_two_violin;
                    selectedButton = violinButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(violinButton, R.drawable.instruments_two_violin, 2.7f, -3, Violin.class);
                    selectedDrawableId = R.drawable.instruments_two_violin;
                    selectedButton = violinButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.accordion:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,fluteButton,tambourineButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(accordionButton, R.drawable.instruments_two_accordion, 3, -3, Accordion.class);
                    selectedDrawableId = R.drawable.instruments_two_accordion;
                    selectedButton = accordionButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(accordionButton, R.drawable.instruments_two_accordion, 8, -3, Accordion.class);
                    selectedDrawableId = R.drawable.instruments_two_accordion;
                    selectedButton = accordionButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.xylophone:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,saxophoneButton,violinButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(xylophoneButton, R.drawable.instruments_two_xylophone, 1000, 10, Xylophone.class);
                    selectedDrawableId = R.drawable.instruments_two_xylophone;
                    selectedButton = xylophoneButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(xylophoneButton, R.drawable.instruments_two_xylophone, 2.5f, -6, Xylophone.class);
                    selectedDrawableId = R.drawable.instruments_two_xylophone;
                    selectedButton = xylophoneButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.tambourine:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,fluteButton,accordionButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(tambourineButton, R.drawable.instruments_two_tamburine, 1000, -3, Tambourine.class);
                    selectedDrawableId = R.drawable.instruments_two_tamburine;
                    selectedButton = tambourineButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(tambourineButton, R.drawable.instruments_two_tamburine, -8, -3, Tambourine.class);
                    selectedDrawableId = R.drawable.instruments_two_tamburine;
                    selectedButton = tambourineButton;
                    pendingRestore = true;
                    break;
                }

            case R.id.flute:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,accordionButton,tambourineButton,harpButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(fluteButton, R.drawable.instruments_two_flute, -3, 8, Flute.class);
                    selectedDrawableId = R.drawable.instruments_two_flute;
                    selectedButton = fluteButton;
                    pendingRestore = true;
                    break;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(fluteButton, R.drawable.instruments_two_flute, 8, -6, Flute.class);
                    selectedDrawableId = R.drawable.instruments_two_flute;
                    selectedButton = fluteButton;
                    pendingRestore = true;
                    break;
                }

            // The harp uses the same pair, (-3, -3), in both orientations.
            case R.id.harp:


                disableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,accordionButton,tambourineButton,fluteButton,guitarButton);

                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealInstrument(harpButton, R.drawable.instruments_two_harp, -3, -3, Harp.class);
                    selectedDrawableId = R.drawable.instruments_two_harp;
                    selectedButton = harpButton;
                    pendingRestore = true;
                }else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealInstrument(harpButton, R.drawable.instruments_two_harp, -3, -3, Harp.class);
                    selectedDrawableId = R.drawable.instruments_two_harp;
                    selectedButton = harpButton;
                    pendingRestore = true;
                }

                // Last case; its break is outside the if/else, so an unknown orientation exits the
                // switch without a reveal.
                break;


        }


        // Runs after the switch for every tap, so the navigation buttons fade to 0.2 alpha whether
        // or not a reveal started.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    @Override
    public void onResume() {
        // Runs on first display as well as when returning from an instrument activity; on first
        // display pendingRestore is false, so only the enabling and alpha resets take effect.
        super.onResume();
        // Every button is enabled on resume, because the tapped one was disabled in
        // revealInstrument and the rest in onClick.
        enableButtons(drumsButton,eguitarButton,maracasButton,pianoButton,saxophoneButton,violinButton,xylophoneButton,fluteButton,accordionButton,tambourineButton,harpButton,guitarButton);
        // Looked up again from the saved rootView so the dimming reset acts on the view in the
        // current layout.
        darkenBackView = (ImageView) rootView.findViewById(R.id.darkenBack);

        // Brings the drums button to full alpha over 300 ms; the other buttons' alpha is not
        // touched here.
        drumsButton.animate().alpha(1).setDuration(300).start();
        // A duration of 0 hides the dimming at once, so it is already clear when the fragment
        // reappears.
        darkenBackView.animate().alpha(0).setDuration(0).start();


        // Restores the image that revealInstrument replaced with transparent, then clears the flag
        // so a later resume with no new tap does not fade again.
        if (pendingRestore) {
            fadeInDrawable(selectedButton, selectedDrawableId);
            pendingRestore = false;
        }


    }

    /**
     * Only the base class pause runs; pending delayed runnables and the overlay are left as they
     * are.
     */
    @Override
    public void onPause() {
        super.onPause();

    }
}
