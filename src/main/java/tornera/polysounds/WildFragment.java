/*
 * Shows a grid of twelve wild-animal image buttons and, when one is tapped, opens the activity for
 * that animal. onViewCreated looks up the buttons and routes every tap to onClick. onClick
 * disables the buttons, picks a horizontal and a vertical divisor for the current orientation, and
 * hands them to revealAndLaunch. Depending on the "Animations" preference, revealAndLaunch either
 * starts the activity at once or first darkens the screen, blanks the tapped button and flies a
 * copy of its image across the container. onResume undoes this: it re-enables the buttons and
 * fades the saved image back into the button that onClick recorded.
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

import tornera.polysounds.wild.Bear;
import tornera.polysounds.wild.Crocodile;
import tornera.polysounds.wild.Deer;
import tornera.polysounds.wild.Elephant;
import tornera.polysounds.wild.Fox;
import tornera.polysounds.wild.Giraffe;
import tornera.polysounds.wild.Hippopotamus;
import tornera.polysounds.wild.Lion;
import tornera.polysounds.wild.Monkey;
import tornera.polysounds.wild.Rhinoceros;
import tornera.polysounds.wild.Tiger;
import tornera.polysounds.wild.Zebra;
import android.support.v4.content.res.ResourcesCompat;

public class WildFragment extends android.support.v4.app.Fragment implements View.OnClickListener {

    /**
     * Twelve animal buttons, assigned in onViewCreated from the layout ids; the gorilla button
     * shows the monkey drawable and launches Monkey.
     */
    ImageButton gorillaButton;
    ImageButton foxButton;
    ImageButton bearButton;
    ImageButton tigerButton;
    ImageButton rhinoButton;
    ImageButton crocodileButton;
    ImageButton hippoButton;
    ImageButton lionButton;
    ImageButton giraffeButton;
    ImageButton deerButton;
    ImageButton elephantButton;
    ImageButton zebraButton;
    /**
     * Overlay that a launch shows and fades to 0.8 alpha, and that onResume resets to 0 alpha.
     */
    ImageView darkenView;
    /**
     * Inflated layout kept so onResume can look up the overlay again.
     */
    View rootView;

    /**
     * Top-left of the flying copy in pixels, taken from the tapped button's window position and
     * used as its margins in wildContainer.
     */
    int startX;
    int startY;

    /**
     * Animation targets: screen width divided by the horizontal divisor and screen height divided
     * by the vertical divisor.
     */
    float scaleX;
    float scaleY;
    /**
     * Animation on the flying copy; its listener starts the target activity when the animation
     * ends.
     */
    BezierAnimation slideAnimation;
    Point location;
    /**
     * Temporary copy of the tapped image added to wildContainer; it is hidden and set to null one
     * second after the animation ends.
     */
    ImageButton flyingButton;
    /**
     * Sized to match the tapped button, so the copy starts at that button's size.
     */
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Parent of the flying copies, so their margins are measured from this container.
     */
    RelativeLayout wildContainer;
    /**
     * Drawable resource that onResume fades back into selectedButton.
     */
    int selectedDrawable;
    ImageButton selectedButton;
    /**
     * True between a launch and the next onResume() call. While it is true, selectedButton and
     * selectedDrawable name the blanked button and the image to restore.
     */
    Boolean hasSelection = false;
    /**
     * Bound to the looper of the thread that constructs the fragment, and used only to delay the
     * cleanup of the flying copy.
     */
    private Handler handler = new Handler();

    /**
     * Inflates the layout without attaching it to parent, then recolours the five static section
     * buttons on MainActivity in alternating colours; those fields must already be set, because
     * they are used without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wild_21, parent, false);

        setHasOptionsMenu(true);

        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#ff9755"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#d6bd4e"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#ff9755"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#d6bd4e"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#ff9755"));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Looked up again in onResume through rootView.
        darkenView = view.findViewById(R.id.darkenBack);
        //hide the darkening overlay until a button is clicked
        darkenView.setVisibility(View.GONE);

        // Every id must exist in the layout; a missing one leaves the field null, and the
        // setOnClickListener call below throws.
        bearButton = view.findViewById(R.id.bear);
        foxButton = view.findViewById(R.id.fox);
        zebraButton = view.findViewById(R.id.zebra);
        elephantButton = view.findViewById(R.id.elephant);
        giraffeButton = view.findViewById(R.id.giraffe);
        hippoButton = view.findViewById(R.id.hippopotamus);
        rhinoButton = view.findViewById(R.id.rhinoceros);
        lionButton = view.findViewById(R.id.lion);
        gorillaButton = view.findViewById(R.id.gorilla);
        crocodileButton = view.findViewById(R.id.crocodile);
        tigerButton = view.findViewById(R.id.tiger);
        deerButton = view.findViewById(R.id.deer);

        // All twelve buttons share this fragment's onClick, which switches on the view id.
        bearButton.setOnClickListener(this);
        foxButton.setOnClickListener(this);
        zebraButton.setOnClickListener(this);
        elephantButton.setOnClickListener(this);
        giraffeButton.setOnClickListener(this);
        hippoButton.setOnClickListener(this);
        rhinoButton.setOnClickListener(this);
        lionButton.setOnClickListener(this);
        gorillaButton.setOnClickListener(this);
        crocodileButton.setOnClickListener(this);
        tigerButton.setOnClickListener(this);
        deerButton.setOnClickListener(this);

        wildContainer = view.findViewById(R.id.wild_two);

    }

    @Override
    public void onClick(View v) {
        // Each case disables the other eleven buttons before launching, so a second tap cannot
        // start another animation. The tapped button is disabled as well. Selection state is recorded
        // only when the orientation is portrait or landscape.
        v.setEnabled(false);
        // Orientation is read from the current resources configuration, and each branch passes its
        // own divisors to revealAndLaunch. For example, a portrait bear tap passes 1000 and -7, so
        // on a 1080 by 1920 screen the targets are 1080 / 1000 = 1.08 and 1920 / -7 ≈ -274.
        switch (v.getId()) {
            case R.id.bear:

                disableButtons(foxButton, zebraButton, elephantButton, giraffeButton, hippoButton, deerButton, lionButton, gorillaButton, crocodileButton, tigerButton, rhinoButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(bearButton, R.drawable.wild_2_bear, 1000, -7, Bear.class);
                    // Recorded so that onResume can fade this image back in once the user returns
                    // to this screen.
                    selectedDrawable = R.drawable.wild_2_bear;
                    selectedButton = bearButton;
                    hasSelection = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(bearButton, R.drawable.wild_2_bear, -3, -6, Bear.class);
                    selectedDrawable = R.drawable.wild_2_bear;
                    selectedButton = bearButton;
                    hasSelection = true;
                }

                break;

            case R.id.fox:

                disableButtons(bearButton, zebraButton, elephantButton, giraffeButton, hippoButton, deerButton, lionButton, gorillaButton, crocodileButton, tigerButton, rhinoButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(foxButton, R.drawable.wild_2_fox, 1000, 3, Fox.class);
                    selectedDrawable = R.drawable.wild_2_fox;
                    selectedButton = foxButton;
                    hasSelection = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(foxButton, R.drawable.wild_2_fox, 8, 3, Fox.class);
                    selectedDrawable = R.drawable.wild_2_fox;
                    selectedButton = foxButton;
                    hasSelection = true;
                }

                break;

            case R.id.gorilla:

                disableButtons(foxButton, zebraButton, elephantButton, giraffeButton, hippoButton, deerButton, lionButton, bearButton, crocodileButton, tigerButton, rhinoButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // The landscape divisor 2.5 is cast to float; the int literals in the other
                    // calls widen to float anyway.
                    revealAndLaunch(gorillaButton, R.drawable.wild_2_monkey, 3, 3, Monkey.class);
                    selectedDrawable = R.drawable.wild_2_monkey;
                    selectedButton = gorillaButton;
                    hasSelection = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(gorillaButton, R.drawable.wild_2_monkey, (float) 2.5, 3, Monkey.class);
                    selectedDrawable = R.drawable.wild_2_monkey;
                    selectedButton = gorillaButton;
                    hasSelection = true;
                }

                break;

            // the following cases fall through to the next one when the orientation is neither portrait nor landscape
            case R.id.elephant:

                // In this and the following cases, when the orientation matches no branch, control
                // continues into the next case. That case disables its own set and checks the
                // orientation again, so the chain runs down to giraffe's break without launching
                // anything.
                disableButtons(bearButton, zebraButton, foxButton, giraffeButton, hippoButton, deerButton, lionButton, gorillaButton, crocodileButton, tigerButton, rhinoButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(elephantButton, R.drawable.wild_2_elephant, -3, 3, Elephant.class);
                    selectedDrawable = R.drawable.wild_2_elephant;
                    selectedButton = elephantButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(elephantButton, R.drawable.wild_2_elephant, -8, 3, Elephant.class);
                    selectedDrawable = R.drawable.wild_2_elephant;
                    selectedButton = elephantButton;
                    hasSelection = true;
                    break;
                }

            case R.id.tiger:

                disableButtons(bearButton, zebraButton, foxButton, giraffeButton, hippoButton, deerButton, lionButton, gorillaButton, crocodileButton, elephantButton, rhinoButton);
                // The tiger uses the same divisors, -3 and -3, in both orientations.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(tigerButton, R.drawable.wild_2_tiger, -3, -3, Tiger.class);
                    selectedDrawable = R.drawable.wild_2_tiger;
                    selectedButton = tigerButton;
                    hasSelection = true;
                    break;
                }

            case R.id.deer:

                disableButtons(bearButton, zebraButton, foxButton, giraffeButton, hippoButton, tigerButton, lionButton, gorillaButton, crocodileButton, elephantButton, rhinoButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(deerButton, R.drawable.wild_2_dear, 3, -3, Deer.class);
                    selectedDrawable = R.drawable.wild_2_dear;
                    selectedButton = deerButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(deerButton, R.drawable.wild_2_dear, 8, -3, Deer.class);
                    selectedDrawable = R.drawable.wild_2_dear;
                    selectedButton = deerButton;
                    hasSelection = true;
                    break;
                }

            case R.id.rhinoceros:

                disableButtons(bearButton, zebraButton, foxButton, giraffeButton, hippoButton, tigerButton, lionButton, gorillaButton, crocodileButton, elephantButton, deerButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(rhinoButton, R.drawable.wild_2_rhinocerus, 3, 8, Rhinoceros.class);
                    selectedDrawable = R.drawable.wild_2_rhinocerus;
                    selectedButton = rhinoButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(rhinoButton, R.drawable.wild_2_rhinocerus, -3, 3, Rhinoceros.class);
                    selectedDrawable = R.drawable.wild_2_rhinocerus;
                    selectedButton = rhinoButton;
                    hasSelection = true;
                    break;
                }

            case R.id.crocodile:

                disableButtons(bearButton, zebraButton, foxButton, giraffeButton, hippoButton, tigerButton, lionButton, gorillaButton, rhinoButton, elephantButton, deerButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // A divisor of 1000 keeps the horizontal target near zero; for example, 1080 /
                    // 1000 = 1.08.
                    revealAndLaunch(crocodileButton, R.drawable.wild_2_crocodile, 1000, 10, Crocodile.class);
                    selectedDrawable = R.drawable.wild_2_crocodile;
                    selectedButton = crocodileButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(crocodileButton, R.drawable.wild_2_crocodile, -8, -6, Crocodile.class);
                    selectedDrawable = R.drawable.wild_2_crocodile;
                    selectedButton = crocodileButton;
                    hasSelection = true;
                    break;
                }

            case R.id.hippopotamus:

                disableButtons(bearButton, zebraButton, foxButton, giraffeButton, crocodileButton, tigerButton, lionButton, gorillaButton, rhinoButton, elephantButton, deerButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(hippoButton, R.drawable.wild_2_hippo, 1000, -3, Hippopotamus.class);
                    selectedDrawable = R.drawable.wild_2_hippo;
                    selectedButton = hippoButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(hippoButton, R.drawable.wild_2_hippo, -8, -3, Hippopotamus.class);
                    selectedDrawable = R.drawable.wild_2_hippo;
                    selectedButton = hippoButton;
                    hasSelection = true;
                    break;
                }

            case R.id.lion:

                disableButtons(bearButton, hippoButton, foxButton, giraffeButton, crocodileButton, tigerButton, zebraButton, gorillaButton, rhinoButton, elephantButton, deerButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(lionButton, R.drawable.wild_2_lion, -3, 8, Lion.class);
                    selectedDrawable = R.drawable.wild_2_lion;
                    selectedButton = lionButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(lionButton, R.drawable.wild_2_lion, 8, -6, Lion.class);
                    selectedDrawable = R.drawable.wild_2_lion;
                    selectedButton = lionButton;
                    hasSelection = true;
                    break;
                }

            case R.id.zebra:

                disableButtons(bearButton, hippoButton, foxButton, giraffeButton, crocodileButton, tigerButton, lionButton, gorillaButton, rhinoButton, elephantButton, deerButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(zebraButton, R.drawable.wild_2_zebra, -3, -8, Zebra.class);
                    selectedDrawable = R.drawable.wild_2_zebra;
                    selectedButton = zebraButton;
                    hasSelection = true;
                    break;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(zebraButton, R.drawable.wild_2_zebra, (float) 2.7, -3, Zebra.class);
                    selectedDrawable = R.drawable.wild_2_zebra;
                    selectedButton = zebraButton;
                    hasSelection = true;
                    break;
                }

            case R.id.giraffe:

                disableButtons(bearButton, hippoButton, foxButton, zebraButton, crocodileButton, tigerButton, lionButton, gorillaButton, rhinoButton, elephantButton, deerButton);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    revealAndLaunch(giraffeButton, R.drawable.wild_2_giraffe, 3, -6, Giraffe.class);
                    selectedDrawable = R.drawable.wild_2_giraffe;
                    selectedButton = giraffeButton;
                    hasSelection = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    revealAndLaunch(giraffeButton, R.drawable.wild_2_giraffe, (float) 2.5, -6, Giraffe.class);
                    selectedDrawable = R.drawable.wild_2_giraffe;
                    selectedButton = giraffeButton;
                    hasSelection = true;
                }

                // The giraffe case breaks outside its branches, which ends any fall-through chain
                // begun above.
                break;
        }

        //fade out all other buttons
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        // Runs after every tap, including one whose orientation matched no branch; the section
        // buttons fade to 0.2 alpha over 500 ms.
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();

    }

    /**
     * Starts cls, with or without the fly-out animation. right and top divide the screen width and
     * height, so a zero gives an infinite float rather than an exception. devicedrawable is the
     * image drawn on the flying copy.
     */
    public void revealAndLaunch(ImageButton clickedButton, final int devicedrawable, final float right, final float top, final Class cls) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to false when unset, so the animated path runs unless the preference is stored
        // as true.
        Boolean animations = settings.getBoolean("Animations", false);

        //fade out back
        if (!animations) {
            // The overlay must be made VISIBLE before its alpha is animated, since onViewCreated
            // leaves it GONE.
            darkenView.setVisibility(View.VISIBLE);
            darkenView.animate().alpha(0.8f).setDuration(700).start();

            //hide the clicked button while its copy flies away
            clickedButton.setImageResource(android.R.color.transparent);

            // Only Fullscreen and Navigation Bar take part in the start-position choice below.
            final Boolean shouldHideNavigationBar = settings.getBoolean("Navigation Bar", false);
            final Boolean shouldHideFullscreen = settings.getBoolean("Fullscreen", false);
            final Boolean shouldHideStatusBar = settings.getBoolean("Status Bar", false);
            // Display rotation, compared with the Surface rotation constants below.
            int rotation2 = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            Log.e("TEST", "orientation-Landscape-rev = " + rotation2);

            // When fullscreen is on and the navigation bar is not hidden, rotations 180 and 270
            // shift the start 100 pixels left and 50 pixels up. For example, a button at window
            // position (400, 600) starts at (300, 550). Every other case uses the window position
            // unchanged.
            if (shouldHideFullscreen && !shouldHideNavigationBar) {
                if (rotation2 == Surface.ROTATION_90 || rotation2 == Surface.ROTATION_0) {
                    location = getWindowLocation(clickedButton);

                    startX = location.x;
                    startY = location.y;
                    Log.i("HERE", "HERE 1");

                } else {
                    location = getWindowLocation(clickedButton);

                    startX = location.x - 100;
                    startY = location.y - 50;
                    Log.i("HERE", "HERE 2");

                }
            } else {

                location = getWindowLocation(clickedButton);

                startX = location.x;
                startY = location.y;
                Log.i("HERE", "HERE 3");

            }

            // The copy is created with this fragment's context and sized to the tapped button's
            // laid-out width and height at tap time.
            flyingButton = new ImageButton(getContext());
            flyingButton.setBackgroundResource(devicedrawable);
            layoutParams = new RelativeLayout.LayoutParams(clickedButton.getWidth(), clickedButton.getHeight());
            layoutParams.leftMargin = startX;
            layoutParams.topMargin = startY;
            wildContainer.addView(flyingButton, layoutParams);

            // Float division; for example, 1080 / -3 = -360 and 1920 / 3 = 640.
            scaleX = getResources().getDisplayMetrics().widthPixels / right;
            scaleY = getResources().getDisplayMetrics().heightPixels / top;

            // These values go in as the second and fourth constructor arguments; the first and
            // third are zero.
            slideAnimation = new BezierAnimation(0, scaleX, 0, scaleY);
            slideAnimation.setDuration(600);
            // Keeps the final transformation after the animation ends, until clearAnimation runs
            // in the delayed cleanup.
            slideAnimation.setFillAfter(true);
            flyingButton.startAnimation(slideAnimation);

            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The activity starts at once. The copy is hidden and the field cleared one
                    // second later, reading flyingButton as it stands at that moment.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            flyingButton.clearAnimation();
                            flyingButton.setVisibility(View.GONE);
                            flyingButton = null;
                        }
                    }, 1000);
                    Intent intent = new Intent(getActivity(), cls);
                    // The screen width and height in pixels are sent as the reveal extras,
                    // whichever button was tapped.
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(intent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else if (animations) {
            // When the preference is true, no overlay, blanking or copy is made. onClick still
            // records the selection, so onResume fades the image in over a button that was never
            // blanked.
            Intent intent = new Intent(getActivity(), cls);
            startActivity(intent);
        }

    }

    /**
     * Cross-fades from transparent to newDrawable over 400 ms by wrapping both in a
     * TransitionDrawable; getDrawable is given a null theme.
     */
    public void fadeInImage(ImageButton button, int newDrawable) {
        //set image transition animation
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{
                new ColorDrawable(Color.TRANSPARENT),
                ResourcesCompat.getDrawable(getResources(), newDrawable, null)
        });
        // Replaces whatever image the button had, including the transparent one that
        // revealAndLaunch set.
        button.setImageDrawable(transition);
        transition.startTransition(400);
    }

    /**
     * Also runs on first display. hasSelection is false then, so only the re-enabling and the
     * alpha resets happen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-enables all twelve buttons, undoing the disabling done in onClick.
        enableButtons(bearButton, foxButton, zebraButton, elephantButton, giraffeButton, hippoButton, deerButton, lionButton, gorillaButton, crocodileButton, tigerButton, rhinoButton);
        darkenView = rootView.findViewById(R.id.darkenBack);

        // Only the fox button's alpha is animated back to 1.
        foxButton.animate().alpha(1.0f).setDuration(300).start();
        // A zero duration sets the overlay's alpha to 0 at once; its visibility is left as it was.
        darkenView.animate().alpha(0).setDuration(0).start();

        // Restored and then cleared, so a later resume without a new tap does not replay the fade.
        if (hasSelection) {
            fadeInImage(selectedButton, selectedDrawable);
            hasSelection = false;
        }

    }

    /**
     * Takes exactly eleven buttons, the ones other than the tapped one; a null argument throws.
     */
    private void disableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8, ImageButton button9, ImageButton button10, ImageButton button11) {
        button1.setEnabled(false);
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
     * Takes all twelve buttons, in no required order.
     */
    private void enableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5, ImageButton button6, ImageButton button7, ImageButton button8, ImageButton button9, ImageButton button10, ImageButton button11, ImageButton button12) {
        button1.setEnabled(true);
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

    /**
     * Returns the view's position relative to the window's top-left, not to the screen or to
     * wildContainer.
     */
    private Point getWindowLocation(View view) {
        int[] loc = new int[2];
        view.getLocationInWindow(loc);
        return new Point(loc[0], loc[1]);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

}
