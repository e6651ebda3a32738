/*
 * Shows a screen of eight instrument buttons and, on a tap, opens the matching instrument
 * activity. onCreateView and onViewCreated inflate the layout, recolor the navigation buttons held
 * as static fields on MainActivity, and route every button's clicks to onClick. onClick disables
 * the other buttons, picks scale divisors by screen orientation and calls startReveal. When the
 * "Animations" preference is false, startReveal grows an overlay copy of the tapped icon from the
 * button's window position and starts the activity when that animation ends. When it is true,
 * startReveal starts the activity at once. onClick then records the tapped icon, so that onResume
 * can re-enable the buttons, clear the dimming view and fade the icon back in.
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

import tornera.polysounds.instruments.Drums;
import tornera.polysounds.instruments.Eguitar;
import tornera.polysounds.instruments.Guitar;
import tornera.polysounds.instruments.Maracas;
import tornera.polysounds.instruments.Piano;
import tornera.polysounds.instruments.Saxophone;
import tornera.polysounds.instruments.Trumpet;
import tornera.polysounds.instruments.Violin;
import tornera.polysounds.instruments.Xylophone;
import android.support.v4.content.res.ResourcesCompat;

public class InstrumentsFragment extends android.support.v4.app.Fragment implements View.OnClickListener {


    /**
     * Layout parameters of the latest overlay, sized to the tapped button and placed by its left
     * and top margins.
     */
    RelativeLayout.LayoutParams p;
    /**
     * Animation that grows the latest overlay; a new one replaces it on every reveal.
     */
    BezierAnimation revealAnimation;
    /**
     * Latest overlay button added to the instruments layout; the delayed removal in startReveal
     * may reset it to null.
     */
    ImageButton iconReveal;
    /**
     * Parent layout, found in onViewCreated, into which each overlay is added.
     */
    RelativeLayout instruments;
    ImageButton drums;
    ImageButton piano;
    ImageButton maracas;
    ImageButton xylophone;
    ImageButton saxophone;
    ImageButton trumpet;
    ImageButton violin;
    ImageButton eguitar;
    /**
     * Root view from onCreateView, kept so that onResume can look up darkenBack again.
     */
    View v;
    /**
     * Drawable resource of the last tapped icon, set in onClick after startReveal and passed to
     * fadeInIcon by onResume.
     */
    int selectedIcon;
    /**
     * Button whose image startReveal cleared; onResume fades selectedIcon back into it.
     */
    ImageButton selectedIconView;
    /**
     * This is a boxed Boolean, set only after a reveal actually starts and cleared in onResume().
     */
    Boolean pendingReveal = false;
    /**
     * Window position of the tapped button, possibly shifted, used as the overlay's left and top
     * margins.
     */
    int registeredCircularX;
    int registeredCircularY;
    /**
     * Raw result of getLocationInViewOne for the tapped button.
     */
    Point startCoordinates;
    /**
     * Display size divided by the x and y arguments of startReveal.
     */
    float scalionX;
    float scalionY;
    int registeredSize;
    /**
     * Dimming view: hidden in onViewCreated, shown and faded to 0.8 alpha by startReveal, and made
     * transparent by onResume.
     */
    ImageView darkenBack;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment; it
     * delays the overlay removal.
     */
    private Handler mHandler = new Handler();

    /**
     * Disables the seven buttons passed in; callers leave out the tapped one, which startReveal
     * disables itself.
     */
    private void disableAll(ImageButton one, ImageButton two, ImageButton three, ImageButton four, ImageButton five, ImageButton six, ImageButton seven) {
        one.setEnabled(false);
        two.setEnabled(false);
        three.setEnabled(false);
        four.setEnabled(false);
        five.setEnabled(false);
        six.setEnabled(false);
        seven.setEnabled(false);


    }

    /**
     * Re-enables all eight instrument buttons, so that a return from an instrument activity makes
     * the screen tappable again.
     */
    private void enableAll(ImageButton one, ImageButton two, ImageButton three, ImageButton four, ImageButton five, ImageButton six, ImageButton seven, ImageButton eight) {
        one.setEnabled(true);
        two.setEnabled(true);
        three.setEnabled(true);
        four.setEnabled(true);
        five.setEnabled(true);
        six.setEnabled(true);
        seven.setEnabled(true);
        eight.setEnabled(true);

    }

    /**
     * getLocationInWindow fills a two-element array with x then y, giving the view's top-left
     * corner in window coordinates.
     */
    private Point getLocationInViewOne(View target) {
        final int[] location = new int[2];
        target.getLocationInWindow(location);

        return new Point(location[0], location[1]);
    }


    /**
     * Inflates the layout without attaching it, because the fragment framework adds the returned
     * view itself. The MainActivity buttons are recolored each time the view is created:
     * instrumentsButton and objectsButton get one color and the other three get another.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.instruments_1, container, false);

        setHasOptionsMenu(true);
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#fffae5"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#fef1e9"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#fffae5"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#fef1e9"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#fffae5"));
        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        // darkenBack starts GONE, so it is not drawn until a reveal makes it visible.
        darkenBack = (ImageView) view.findViewById(R.id.darkenBack);
        darkenBack.setVisibility(View.GONE);
        drums = (ImageButton) view.findViewById(R.id.drums);
        eguitar = (ImageButton) view.findViewById(R.id.eguitar);
        maracas = (ImageButton) view.findViewById(R.id.maracas);
        piano = (ImageButton) view.findViewById(R.id.piano);
        saxophone = (ImageButton) view.findViewById(R.id.saxophone);
        trumpet = (ImageButton) view.findViewById(R.id.trumpet);
        violin = (ImageButton) view.findViewById(R.id.violin);
        xylophone = (ImageButton) view.findViewById(R.id.xylophone);


        // All eight buttons share this fragment as their listener; onClick tells them apart by
        // view id.
        drums.setOnClickListener(this);
        eguitar.setOnClickListener(this);
        maracas.setOnClickListener(this);
        piano.setOnClickListener(this);
        saxophone.setOnClickListener(this);
        trumpet.setOnClickListener(this);
        violin.setOnClickListener(this);
        xylophone.setOnClickListener(this);
        instruments = (RelativeLayout) view.findViewById(R.id.instruments_one);

    }

    /**
     * Cross-fades the button image over 400 ms, from a transparent layer (the one named black) to
     * the given drawable. TransitionDrawable first shows only layer 0, so the icon fades in rather
     * than appearing at once. getResources() requires the fragment to be attached to an activity.
     */
    public void fadeInIcon(ImageButton button, int drawable) {

        ColorDrawable black = new ColorDrawable(Color.TRANSPARENT);
        Drawable drawableOne = ResourcesCompat.getDrawable(getResources(), drawable, null);

        Drawable[] layers = new Drawable[2];
        layers[0] = black;
        layers[1] = drawableOne;

        TransitionDrawable transition = new TransitionDrawable(layers);

        button.setImageDrawable(transition);

        transition.startTransition(400);
    }

    /**
     * Runs the reveal overlay and then opens the activity for activityClass. x and y are divisors of the
     * display size that set the final scale, so their sign and size choose the direction and reach
     * of the growth. For example, a width of 1080 with x = 1000 gives a scale of 1.08, and x = -3
     * gives -360, which grows the overlay mirrored to the left. A zero x or y would make the scale
     * infinite.
     */
    public void startReveal(ImageButton button, int reveal, float x, float y, final Class activityClass) {
        // The tapped button is disabled before the preference check, so it stays disabled on both
        // paths until onResume.
        button.setEnabled(false);

        SharedPreferences preferences = PreferenceManager.
                getDefaultSharedPreferences(getActivity());
        // Animations defaults to false, and false is the value that plays the reveal; true skips
        // straight to the activity.
        Boolean animations = preferences.getBoolean("Animations", false);

        if (!animations) {
            darkenBack.setVisibility(View.VISIBLE);
            darkenBack.animate().alpha(0.8f).setDuration(700).start();
            // The button's image is cleared so the overlay appears to replace it. onResume() restores the
            // image through fadeInIcon when pendingReveal is set.
            button.setImageResource(android.R.color.transparent);

            Boolean NavigationBar = preferences.getBoolean("Navigation Bar", false);
            Boolean FullScreen = preferences.getBoolean("Fullscreen", false);
            Boolean StatusBar = preferences.getBoolean("Status Bar", false);


            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // getRotation returns a Surface.ROTATION_* constant, which is compared below instead
            // of the Configuration orientation that onClick uses.
            int orientation = wm.getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + orientation);

            // The condition equals !FullScreen || NavigationBar. The start point is shifted only
            // in fullscreen with no navigation bar and a rotation of 180 or 270. For example, a
            // button at (400, 300) with rotation 270 gives margins (300, 250).
            if (!(FullScreen && !NavigationBar)) {

                startCoordinates = getLocationInViewOne(button);

                registeredCircularX = startCoordinates.x;
                registeredCircularY = startCoordinates.y;

                Log.i("HERE", "HERE 3");
            } else {
                if (orientation == Surface.ROTATION_90 || orientation == Surface.ROTATION_0) {

                    startCoordinates = getLocationInViewOne(button);

                    registeredCircularX = startCoordinates.x;
                    registeredCircularY = startCoordinates.y;
                    Log.i("HERE", "HERE 1");
                } else {

                    startCoordinates = getLocationInViewOne(button);

                    registeredCircularX = startCoordinates.x - 100;
                    registeredCircularY = startCoordinates.y - 50;
                    Log.i("HERE", "HERE 2");
                }
            }
            // A new overlay is made on each reveal, with the reveal drawable as its background and
            // the tapped button's size, so that it starts over the icon's spot.
            iconReveal = new ImageButton(getContext());
            iconReveal.setBackgroundResource(reveal);
            p = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
            p.leftMargin = registeredCircularX;
            p.topMargin = registeredCircularY;
            instruments.addView(iconReveal, p);
            final ImageButton overlay = iconReveal;

            Log.i("dogCoordinates", "" + registeredCircularX + " " + registeredCircularY);
            Log.i("Reveal Dimensions", "" + iconReveal.getHeight() + " " + registeredSize);

            // widthPixels and heightPixels follow the current orientation, so the same divisor
            // gives different scales in portrait and landscape.
            scalionX = getResources().getDisplayMetrics().widthPixels / x;
            scalionY = getResources().getDisplayMetrics().heightPixels / y;


            revealAnimation = new BezierAnimation(0f, scalionX, 0f, scalionY);
            revealAnimation.setDuration(600);
            // setFillAfter keeps the overlay at its final size after the animation ends, until the
            // delayed runnable hides it.
            revealAnimation.setFillAfter(true);

            iconReveal.startAnimation(revealAnimation);
            // The listener is attached after startAnimation; this still works because the
            // animation begins on the next drawing pass, not during the call.
            revealAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {


                    // The overlay is hidden one second after the animation ends, while the
                    // activity is started immediately, so the grown overlay stays in place while
                    // the activity opens.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            overlay.clearAnimation();
                            overlay.setVisibility(View.GONE);
                            // The field is shared across clicks. Each delayed removal hides its own
                            // overlay and clears the field only while it still holds that overlay.
                            if (iconReveal == overlay) {
                                iconReveal = null;
                            }
                        }
                    }, 1000);

                    // The extras named EXTRA_CIRCULAR_REVEAL_X and EXTRA_CIRCULAR_REVEAL_Y carry
                    // the display width and height, not the button position.
                    Intent intent = new Intent(getActivity(), activityClass);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
                    startActivity(intent);

                }
            });
        } else if (animations) {

            Intent intent = new Intent(getActivity(), activityClass);
            startActivity(intent);

        }
    }

    /**
     * Each case disables the other seven buttons and reads Configuration.orientation to choose
     * that instrument's divisors. The icon is recorded and pendingReveal set only when the
     * landscape or portrait branch ran.
     */
    @Override
    public void onClick(View view) {

        // With an undefined orientation no reveal starts and no icon is remembered;
        // the buttons stay disabled until the fragment resumes.
        switch (view.getId()) {

            case R.id.drums:
                // disableAll takes seven buttons, so the tapped one is left out; startReveal
                // disables it.
                disableAll(eguitar, piano, maracas, saxophone, trumpet, violin, xylophone);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    // In landscape on a 1920 by 1080 display, -3 and 3 give scales of -640 and
                    // 360.
                    startReveal(drums, R.drawable.instruments_one__one_drums, -3, 3, Drums.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    // 1000 keeps the horizontal scale near 1 (1.08 on a 1080 width), so the
                    // overlay mostly grows vertically; -7 on a 1920 height gives about -274.
                    startReveal(drums, R.drawable.instruments_one__one_drums, 1000, -7, Drums.class);
                }else{
                    drums.setEnabled(false);
                    break;
                }
                // These are set even when startReveal took the Animations path and left the image
                // in place; onResume then fades the same icon in again.
                selectedIcon = R.drawable.instruments_one__one_drums;
                selectedIconView = drums;
                pendingReveal = true;
                break;

            case R.id.eguitar:
                disableAll(drums, piano, maracas, saxophone, trumpet, violin, xylophone);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    startReveal(eguitar, R.drawable.instruments_one__one_eguitar, 1000, 3, Eguitar.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    startReveal(eguitar, R.drawable.instruments_one__one_eguitar, 5, 7, Eguitar.class);
                }else{
                    eguitar.setEnabled(false);
                    break;
                }
                selectedIcon = R.drawable.instruments_one__one_eguitar;
                selectedIconView = eguitar;
                pendingReveal = true;
                break;

            case R.id.maracas:
                disableAll(drums, eguitar, piano, saxophone, trumpet, violin, xylophone);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    startReveal(maracas, R.drawable.instruments_one__one_maracas, -8, -6, Maracas.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    startReveal(maracas, R.drawable.instruments_one__one_maracas, 1000, 3, Maracas.class);
                }else{
                    // Unlike the drums case, this branch leaves the maracas button enabled.
                    break;
                }
                selectedIcon = R.drawable.instruments_one__one_maracas;
                selectedIconView = maracas;
                pendingReveal = true;
                break;

            case R.id.piano:
                disableAll(drums, eguitar, maracas, saxophone, trumpet, violin, xylophone);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    startReveal(piano, R.drawable.instruments_one__one_piano, 8, -6, Piano.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    // On a 1080 by 1920 portrait display, 3 and 3 give scales of 360 and 640.
                    startReveal(piano, R.drawable.instruments_one__one_piano, 3, 3, Piano.class);
                }else{
                    break;
                }
                selectedIcon = R.drawable.instruments_one__one_piano;
                selectedIconView = piano;
                pendingReveal = true;
                break;

            case R.id.saxophone:
                disableAll(drums, eguitar, maracas, piano, trumpet, violin, xylophone);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    // The divisors are floats, so fractions are allowed; -2.5 on a 1920 width
                    // gives -768.
                    startReveal(saxophone, R.drawable.instruments_one__one_saxophone, -2.5f, -6, Saxophone.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    startReveal(saxophone, R.drawable.instruments_one__one_saxophone, -3.5f, 3.5f, Saxophone.class);
                }else{
                    saxophone.setEnabled(false);
                    break;
                }
                selectedIcon = R.drawable.instruments_one__one_saxophone;
                selectedIconView = saxophone;
                pendingReveal = true;
                break;

            case R.id.trumpet:
                // The buttons are listed in a different order here; disableAll treats them all
                // alike, so only leaving out trumpet matters.
                disableAll(eguitar, piano, maracas, saxophone, xylophone, drums, violin);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    startReveal(trumpet, R.drawable.instruments_one__one_trumpet, 1000, -3, Trumpet.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    startReveal(trumpet, R.drawable.instruments_one__one_trumpet, -5, -3, Trumpet.class);
                }else{
                    break;
                }
                selectedIcon = R.drawable.instruments_one__one_trumpet;
                selectedIconView = trumpet;
                pendingReveal = true;
                break;
            case R.id.violin:
                disableAll(eguitar, piano, maracas, saxophone, trumpet, drums, xylophone);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    startReveal(violin, R.drawable.instruments_one__one_violin, 2.5f, -6, Violin.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    startReveal(violin, R.drawable.instruments_one__one_violin, 3, -6, Violin.class);
                }else{
                    violin.setEnabled(false);
                    break;
                }
                selectedIcon = R.drawable.instruments_one__one_violin;
                selectedIconView = violin;
                pendingReveal = true;
                break;
            case R.id.xylophone:
                disableAll(eguitar, piano, maracas, saxophone, trumpet, drums, violin);
                if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
                    startReveal(xylophone, R.drawable.instruments_one__one_xylophone, 2.5f, 3, Xylophone.class);
                }else if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
                    startReveal(xylophone, R.drawable.instruments_one__one_xylophone, -3, -8, Xylophone.class);
                }else{
                    xylophone.setEnabled(false);
                    break;
                }
                selectedIcon = R.drawable.instruments_one__one_xylophone;
                selectedIconView = xylophone;
                pendingReveal = true;
                break;

        }


        // This runs after every case and also for an id no case matches, so even the
        // undefined-orientation branches dim the MainActivity buttons.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();


    }

    /**
     * Runs on first display as well as on return from an instrument activity. On first display
     * pendingReveal is false, so only the re-enabling and alpha resets take effect. It relies on v
     * and the buttons assigned in onCreateView and onViewCreated, which the lifecycle runs
     * earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        enableAll(drums, eguitar, piano, maracas, saxophone, trumpet, violin, xylophone);
        darkenBack = (ImageView) v.findViewById(R.id.darkenBack);

        // Only drums has its alpha restored here.
        drums.animate().alpha(1.0f).setDuration(300).start();
        // A zero-duration animation makes darkenBack fully transparent at once; its visibility
        // stays as startReveal set it.
        darkenBack.animate().alpha(0.0f).setDuration(0).start();
        // pendingReveal is cleared after the fade, so a later resume without a new tap does not
        // fade the icon in again.
        if (pendingReveal) {
            fadeInIcon(selectedIconView, selectedIcon);
            pendingReveal = false;
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }


}
