/*
 * Shows twenty household-object buttons; tapping one grows a copy of its icon over the screen,
 * then opens that object's activity, and the grid is restored when the fragment resumes. onClick
 * disables the other buttons, calls startRevealAnimation and stores the tapped button and icon as
 * pending, so onResume can re-enable everything and fade the icon back in. A separate unlock path
 * starts from the buy button: it asks a sum question, a right answer calls purchaseUnlock, and the
 * billing helper built in onAttach reports back through InventoryListener and
 * PurchaseSuccessListener. Buy state is stored as 0 (show the buy button) or 1 (hide it) under the
 * "BUY" preference. It is shared through static fields of VehiclesOneFragment, FragmentBottomOne
 * and MainActivity.
 */
package tornera.polysounds;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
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
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import org.a.a.a.ay;

import tornera.polysounds.home.Blender;
import tornera.polysounds.home.Camera;
import tornera.polysounds.home.Clock;
import tornera.polysounds.home.Fan;
import tornera.polysounds.home.Hairdryer;
import tornera.polysounds.home.Keys;
import tornera.polysounds.home.Mixer;
import tornera.polysounds.home.Mop;
import tornera.polysounds.home.Printer;
import tornera.polysounds.home.Radio;
import tornera.polysounds.home.Razor;
import tornera.polysounds.home.Shower_Head;
import tornera.polysounds.home.Spray;
import tornera.polysounds.home.Telephone;
import tornera.polysounds.home.Toaster;
import tornera.polysounds.home.Toilet;
import tornera.polysounds.home.Toothbrush;
import tornera.polysounds.home.Vinyl;
import tornera.polysounds.home.Water_Kettle;
import tornera.polysounds.home.Water_Tap;

public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Set false by showPurchaseButton and true by hidePurchaseButton; InventoryListener's
     * owned-unlock branch hides the buttons without changing it.
     */
    public boolean purchaseHidden = true;
    Boolean unlocked = false;
    /**
     * Rebuilt for every reveal from the tapped button's size and the computed margins.
     */
    RelativeLayout.LayoutParams revealParams;
    View rootView;
    //PURCHASE
    static ImageButton buyButton;
    /**
     * Created in onAttach, which runs before onCreateView, so it exists when onCreateView first
     * calls it; onActivityResult forwards results to it and onDestroy calls its c().
     */
    private ay billingHelper;

    //BUTTONS
    ImageButton blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton, hairdryerButton,
            toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
            printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton;

    /**
     * A new overlay is made for each reveal; the delayed clean-up nulls this field only if no
     * newer overlay has replaced it.
     */
    ImageButton revealButton;

    BezierAnimation revealAnim;
    RelativeLayout objectsLayout;
    /**
     * Runs the overlay clean-up one second after each reveal animation ends.
     */
    private Handler handler = new Handler();

    //REVEAL view
    float scaleX;
    float scaleY;
    int revealSize,pendingIconRes;
    /**
     * Left and top margins of the overlay, taken from the button's window position with an
     * optional offset.
     */
    int revealX,revealY;
    /**
     * Set by onClick once a reveal has started and read by onResume, which fades pendingIconRes
     * back onto this button because startRevealAnimation blanked its image.
     */
    ImageButton pendingButton;
    /**
     * Last window position computed for a tapped button.
     */
    Point location;

    /**
     * Dim layer raised to 0.8 alpha during a reveal and dropped to 0 alpha in onResume.
     */
    ImageView darkenImage;
    /**
     * True from a started reveal until the next onResume; it keeps the first resume, when no
     * button is pending yet, from fading anything.
     */
    Boolean hasPending = false;
    /**
     * Passed to the billing helper in onAttach, so any intent sender it is given is launched from
     * this fragment and its result returns to this fragment's onActivityResult.
     */
    private static class IntentSenderStarter implements org.a.a.a.w {
        private final Fragment fragment;

        public IntentSenderStarter(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(IntentSender intentSender,
                                      int requestCode, Intent fillInIntent) throws IntentSender.SendIntentException {
            // Zero flag mask, zero flag values, zero extra flags and null options launch the
            // sender as given; requestCode is kept so onActivityResult can hand it back to the
            // helper.
            fragment.startIntentSenderForResult(intentSender, requestCode, fillInIntent, 0, 0, 0, null);
        }
    }

    /**
     * Given to purchaseUnlock; its callback hides every buy button and may save state 1 through
     * hidePurchaseButton.
     */
    private class PurchaseSuccessListener extends org.a.a.a.s<org.a.a.a.ag> {

        @Override
        public void a(org.a.a.a.ag purchase) {
            hidePurchaseButton();
        }
    }
    /**
     * Takes exactly nineteen buttons, every object except the tapped one, which
     * startRevealAnimation disables itself; they stay disabled until onResume.
     */
    private void disableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5,
               ImageButton button6, ImageButton button7, ImageButton button8,ImageButton button9,ImageButton button10, ImageButton button11,
               ImageButton button12,ImageButton button13,ImageButton button14,ImageButton button15,ImageButton button16,ImageButton button17,
                                ImageButton button18,ImageButton button19) {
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
        button12.setEnabled(false);
        button13.setEnabled(false);
        button14.setEnabled(false);
        button15.setEnabled(false);
        button16.setEnabled(false);
        button17.setEnabled(false);
        button18.setEnabled(false);
        button19.setEnabled(false);
    }
    /**
     * Takes all twenty object buttons, including the one the last tap disabled, and is called on
     * every onResume.
     */
    private void enableButtons(ImageButton button1, ImageButton button2, ImageButton button3, ImageButton button4, ImageButton button5,
                                ImageButton button6, ImageButton button7, ImageButton button8,ImageButton button9,ImageButton button10, ImageButton button11,
                                ImageButton button12,ImageButton button13,ImageButton button14,ImageButton button15,ImageButton button16,ImageButton button17,
                                ImageButton button18,ImageButton button19,ImageButton button20) {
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
        button13.setEnabled(true);
        button14.setEnabled(true);
        button15.setEnabled(true);
        button16.setEnabled(true);
        button17.setEnabled(true);
        button18.setEnabled(true);
        button19.setEnabled(true);
        button20.setEnabled(true);
    }
    /**
     * Passes the product type "inapp" and the id "unlock_2.59", the same pair InventoryListener
     * checks, with a null third argument and a listener that hides the buy buttons.
     */
    private void purchaseUnlock() {
        billingHelper.a("inapp", "unlock_2.59", null,
                new PurchaseSuccessListener());
    }

    /**
     * Receives the inventory requested at the end of onCreateView and sets buy-button visibility
     * from it, overriding what the saved "BUY" state chose.
     */
    private class InventoryListener implements org.a.a.a.x.a_2 {

        @Override
        public void a(org.a.a.a.x.c_2 inventory) {
            org.a.a.a.x.b_2 purchases = inventory.a("inapp");
            // When purchases.b is false the listener returns early, so the visibility chosen from
            // the saved state stays in place.
            if (!purchases.b) {
                return;
            }
            // Unlock owned: hides the button here, in FragmentBottomOne and, when it exists, in
            // VehiclesOneFragment. Unlike hidePurchaseButton, this branch saves nothing and leaves
            // purchaseHidden unchanged.
            if (purchases.a("unlock_2.59")) {
                buyButton.setVisibility(View.GONE);
                if (VehiclesOneFragment.buyButton != null) {
                    VehiclesOneFragment.buyButton.setVisibility(View.GONE);
                }
                FragmentBottomOne.buyButton.setVisibility(View.GONE);
            } else {
                // Unlock not owned: the button is shown again, and state 0 may be saved.
                showPurchaseButton();
            }
        }
    }
    /**
     * Only this fragment's button is made visible; state 0 is written only when s() returns true.
     */
    private void showPurchaseButton() {
        purchaseHidden = false;
        buyButton.setVisibility(View.VISIBLE);
        if (s()) {
            saveBuyState(0);
        }
    }
    /**
     * Hides the buy button in all three places and writes state 1 only when s() returns true, so
     * the next onCreateView starts with it hidden.
     */
    private  void hidePurchaseButton(){
        purchaseHidden = true;
        buyButton.setVisibility(View.GONE);
        if (VehiclesOneFragment.buyButton != null) {
            VehiclesOneFragment.buyButton.setVisibility(View.GONE);
        }
        FragmentBottomOne.buyButton.setVisibility(View.GONE);

        if (s()) {
            saveBuyState(1);
        }
    }
    //POINT
    private Point getViewLocation(View v) {
        // Coordinates are relative to the window, not to objectsLayout; startRevealAnimation uses
        // them directly as the overlay's margins.
        int[] location = new int[2];
        v.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in rootView because onResume looks up the dim layer again through it.
        rootView = inflater.inflate(R.layout.home_01, container, false);

        buyButton = (ImageButton) rootView.findViewById(R.id.buy2);
        buyButton.setOnClickListener(this);



        // Loads the saved value into VehiclesOneFragment.buyState first so both checks below use
        // it; a value other than 0 or 1 leaves the button as the layout declares it.
        loadBuyState();
        // 0 shows the button here and in FragmentBottomOne, 1 hides both; VehiclesOneFragment's
        // button is not touched on this path.
        if (VehiclesOneFragment.buyState == 0) {

            buyButton.setVisibility(View.VISIBLE);
            FragmentBottomOne.buyButton.setVisibility(View.VISIBLE);
            Log.i("buy","HERE 1:"+VehiclesOneFragment.buyState);
        } else if (VehiclesOneFragment.buyState == 1) {
            buyButton.setVisibility(View.GONE);
            FragmentBottomOne.buyButton.setVisibility(View.GONE);
            Log.i("buy","HERE 2: "+VehiclesOneFragment.buyState);
        }


        // The inventory request below may change the visibility set above once InventoryListener
        // runs.
        billingHelper.a();
        billingHelper.a(org.a.a.a.x.d.b().c(), new InventoryListener());

        // All five tabs are reset to the light colour first, so only state 0 repaints them dark;
        // with state 1 or any other value they stay light.
        MainActivity.farmButton.setBackgroundColor(Color.parseColor("#FFE4DF"));
        MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#FFE4DF"));
        MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#FFE4DF"));
        MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#FFE4DF"));
        MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#FFE4DF"));
        if (VehiclesOneFragment.buyState == 0) {
            MainActivity.farmButton.setBackgroundColor(Color.parseColor("#9c634d"));
            MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#9c634d"));
            MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#9c634d"));
            MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#9c634d"));
            MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#9c634d"));
        }

        return rootView;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the helper before the default handling, not only the billing ones;
        // billing results arrive here because IntentSenderStarter launched them from this
        // fragment.
        billingHelper.a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The context must be an Activity, or the cast throws ClassCastException.
        CheckoutApplication app = CheckoutApplication.get((Activity) activity);
        org.a.a.a.e config = app.getBilling();

        billingHelper = org.a.a.a.m.a(new IntentSenderStarter(this), this, config);

    }
    //VIEW
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        darkenImage = (ImageView) view.findViewById(R.id.darkenBack);
        darkenImage.setVisibility(View.GONE);

        //BUTTONS
        blenderButton = (ImageButton) view.findViewById(R.id.blender);
        fanButton = (ImageButton) view.findViewById(R.id.fan);
        clockButton = (ImageButton) view.findViewById(R.id.clock);
        mopButton = (ImageButton) view.findViewById(R.id.cleaning_mob);
        vinylButton = (ImageButton) view.findViewById(R.id.vinyl_record_player);
        cameraButton = (ImageButton) view.findViewById(R.id.photo_camera);
        hairdryerButton = (ImageButton) view.findViewById(R.id.hairdrier);
        toasterButton = (ImageButton) view.findViewById(R.id.toaster);
        keysButton = (ImageButton) view.findViewById(R.id.keys);
        sprayButton = (ImageButton) view.findViewById(R.id.spray);
        telephoneButton = (ImageButton) view.findViewById(R.id.telephone);
        toothbrushButton = (ImageButton) view.findViewById(R.id.toothbrush);
        radioButton = (ImageButton) view.findViewById(R.id.radio);
        printerButton = (ImageButton) view.findViewById(R.id.printer);
        kettleButton = (ImageButton) view.findViewById(R.id.water_kettle);
        toiletButton = (ImageButton) view.findViewById(R.id.toilet);
        waterTapButton = (ImageButton) view.findViewById(R.id.water_tap);
        razorButton = (ImageButton) view.findViewById(R.id.razor);
        showerHeadButton = (ImageButton) view.findViewById(R.id.shower_head);
        mixerButton = (ImageButton) view.findViewById(R.id.mixer);

        // Every object button shares this fragment as its click listener, so onClick dispatches on
        // the view id.
        blenderButton.setOnClickListener(this);
        fanButton.setOnClickListener(this);
        clockButton.setOnClickListener(this);
        mopButton.setOnClickListener(this);
        vinylButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        toasterButton.setOnClickListener(this);
        keysButton.setOnClickListener(this);
        sprayButton.setOnClickListener(this);
        telephoneButton.setOnClickListener(this);
        toothbrushButton.setOnClickListener(this);
        radioButton.setOnClickListener(this);
        printerButton.setOnClickListener(this);
        kettleButton.setOnClickListener(this);
        toiletButton.setOnClickListener(this);
        hairdryerButton.setOnClickListener(this);
        waterTapButton.setOnClickListener(this);
        razorButton.setOnClickListener(this);
        showerHeadButton.setOnClickListener(this);
        mixerButton.setOnClickListener(this);
        // Container that each reveal overlay is added to.
        objectsLayout = (RelativeLayout) view.findViewById(R.id.objects_one_one);
    }
    /**
     * Builds a two-layer transition from a colour-0, fully transparent drawable to the icon, so
     * the blanked button image fades back in over 400 ms; result is a drawable resource id.
     */
    public void crossfadeButtonImage(ImageButton button, int result) {
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{new ColorDrawable(0x0000000),
                ResourcesCompat.getDrawable(getResources(),result,null)});
        button.setImageDrawable(transition);
        transition.startTransition(400);
    }
    /**
     * Expects onClick to have disabled the other buttons already; after the reveal it opens
     * activity class c, and onClick then records the button for onResume.
     */
    public void startRevealAnimation(final ImageButton actionButton, int buttonIconId, float x, float y, final Class c) {
        // The tapped button is disabled here because onClick's disableButtons call leaves it out.
        actionButton.setEnabled(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A missing preference counts as false, which plays the reveal; true skips straight to the
        // activity.
        Boolean animations = prefs.getBoolean("Animations", false);

        if(animations == false) {

            // Made visible first so the 700 ms fade to 0.8 alpha can be seen.
            darkenImage.setVisibility(View.VISIBLE);
            darkenImage.animate().alpha(0.8f).setDuration(700).start();

            // Blanks the real icon so only the growing overlay shows; onResume later fades it back
            // in.
            actionButton.setImageResource(android.R.color.transparent);

            Boolean navigationBarEnabled = prefs.getBoolean("Navigation Bar", false);
            Boolean fullscreenEnabled = prefs.getBoolean("Fullscreen", false);
            Boolean notificationEnabled = prefs.getBoolean("Status Bar", false);

            WindowManager mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);

            // getRotation returns a Surface rotation constant: 0 and 1 mean 0 and 90 degrees, 2
            // and 3 mean 180 and 270.
            int orientationLandscapeRev = mWindowManager.getDefaultDisplay().getRotation();

            Log.e("TEST", "orientation-Landscape-rev = " + orientationLandscapeRev);

            // Only fullscreen with the navigation bar off and a rotation of 180 or 270 degrees
            // shifts the overlay, by 100 px left and 50 px up. For example, a button at (300, 400)
            // gives margins (200, 350). Every other combination uses the raw window position.
            if(fullscreenEnabled) {
                if(navigationBarEnabled == false) {
                    if(orientationLandscapeRev == 1 || orientationLandscapeRev == 0) {
                        location = getViewLocation(actionButton);
                        revealX = (int) (location.x);
                        revealY = (int) (location.y);
                        Log.i("HERE","HERE 1");
                    } else {
                        location = getViewLocation(actionButton);
                        revealX = (int) (location.x - 100);
                        revealY = (int) (location.y - 50);
                        Log.i("HERE","HERE 2");
                    }
                } else {
                    location = getViewLocation(actionButton);
                    revealX = (int) (location.x);
                    revealY = (int) (location.y);
                    Log.i("HERE","HERE 3");
                }
            } else {
                location = getViewLocation(actionButton);
                revealX = (int) (location.x);
                revealY = (int) (location.y);
                Log.i("HERE","HERE 3");
            }

            revealButton = new ImageButton(getContext());
            revealButton.setBackgroundResource(buttonIconId);
            // The overlay takes the tapped button's width and height, which are set because a
            // button that received a tap has been laid out.
            revealParams = new RelativeLayout.LayoutParams(actionButton.getWidth(), actionButton.getHeight());
            revealParams.leftMargin = revealX;
            revealParams.topMargin = revealY;
            objectsLayout.addView(revealButton, revealParams);
            Log.i("dogCoordinates", revealX + " " + revealY);
            Log.i("Reveal Dimensions", revealButton.getHeight() + " " + revealSize);
            // x and y divide the screen size. On a 1080 x 1920 screen, x = 2.5 gives 432 and y =
            // -1000 gives -1.92, so onClick's per-button constants fix the two end values passed
            // to BezierAnimation, and a negative divisor makes that value negative.
            scaleX = getResources().getDisplayMetrics().widthPixels / x;
            scaleY = getResources().getDisplayMetrics().heightPixels / y;
            revealAnim = new BezierAnimation(0, scaleX, 0, scaleY);
            revealAnim.setDuration(600);
            // Keeps the overlay in its final transformed state after the 600 ms run, until
            // clearAnimation is called on it.
            revealAnim.setFillAfter(true);
            revealButton.startAnimation(revealAnim);
            // Set after startAnimation; onAnimationEnd fires at least 600 ms later, so the end is
            // still caught.
            revealAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Captured so the delayed task hides this overlay even if a second reveal has
                    // replaced revealButton by then.
                    final ImageButton finishedButton = revealButton;
                    // The overlay stays up for one second while the new activity opens, then is
                    // hidden; it remains a child of objectsLayout.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishedButton.clearAnimation();
                            finishedButton.setVisibility(View.GONE);
                            if (revealButton == finishedButton) {
                                revealButton = null;
                            }
                        }
                    }, 1000);
                    // Activity class c is opened from the end callback, so it starts only after
                    // the 600 ms growth has finished.
                    Intent i = new Intent(getActivity(), c);

                    // Both extras carry the full screen width and height in pixels, not the tapped
                    // button's position.
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
                    i.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);

                    //INTENT ACTIVITY
                    startActivity(i);


                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        } else if (animations == true) {
            // Animations preference set: there is no dim layer, overlay or blanked icon, so
            // onResume's fade just reapplies the same icon.
            Intent i = new Intent(getActivity(), c);
            startActivity(i);
        }

    }
    public void showUnlockDialog() {
        Random rand = new Random();
        // Each addend is 1 to 9, since nextInt(9) yields 0 to 8, so total ranges from 2 to 18.
        int random1 = rand.nextInt(9) + 1;
        int random2 = rand.nextInt(9) + 1;
        final int total = random1 + random2;
        app.inputdialog.InputDialog ad = new app.inputdialog.InputDialog(getContext());
        ad.setDoubleValidator(new app.inputdialog.validator.DoubleValidator() {
            @Override
            public boolean validate(android.support.v7.app.AlertDialog dialog, Double value) {
                // The Double is unboxed and compared numerically with the int total; with the hint
                // "3 + 5 = ?", only 8 (or 8.0) dismisses the dialog and calls purchaseUnlock.
                if (value == total) {
                    dialog.dismiss();
                    purchaseUnlock();

                    return false;
                }
                return true;
            }
        });
        ad.a(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling undoes the 0.2 fade that onClick applied to the tabs. The settings button is not
                // touched here and stays at 0.2.
                MainActivity.farmButton.animate().alpha(0.7f).setDuration(500).start();
                MainActivity.instrumentsButton.animate().alpha(0.7f).setDuration(500).start();
                MainActivity.vehiclesButton.animate().alpha(0.7f).setDuration(500).start();
                MainActivity.objectsButton.animate().alpha(1f).setDuration(500).start();
            }
        });
        ad.a((CharSequence) "Sum to unlock");
        ad.setHint(random1 + " + " + random2 + " = ?");
        ad.a(true);

        ad.c();

    }
    /**
     * Uses the current static value as the default, so with no "BUY" key saved, buyState keeps
     * whatever VehiclesOneFragment already holds.
     */
    public int loadBuyState() {
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        VehiclesOneFragment.buyState = mPrefs.getInt("BUY", VehiclesOneFragment.buyState);
        return VehiclesOneFragment.buyState;
    }
    /**
     * commit writes synchronously, so the value is stored before any later loadBuyState reads it.
     */
    public void saveBuyState(int buyState) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("BUY", buyState);
        editor.commit();
    }
    //CLICK
    public void onClick(View v) {
        // Each object case disables the other nineteen buttons, picks portrait or landscape
        // divisors for the reveal and records the button as pending.
        switch (v.getId()) {

            // An exception while building the dialog is printed and returns early, which skips the
            // tab fade below; otherwise the fade runs and the dialog's cancel listener reverses
            // it.
            case R.id.buy2:
                try {
                    showUnlockDialog();
                } catch (Exception e) {
                    System.out.println("Error in double Clicking" + e.getMessage());
                    return;
                }
                break;

            case R.id.blender:
                disableButtons(fanButton, clockButton, mopButton, vinylButton, cameraButton, hairdryerButton,
                        toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);

                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(blenderButton, R.drawable.home_one_blender, 2.5f, 2.5f, Blender.class);

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(blenderButton, R.drawable.home_one_blender, 2.5f, 3f, Blender.class);
                } else {
                    // This break leaves the switch, not the method, so for an orientation that is
                    // neither portrait nor landscape no reveal starts and nothing is recorded, but
                    // the tab fade below still runs.
                    break;
                }
                // Recorded only after a reveal has started, for onResume's fade.
                pendingIconRes = R.drawable.home_one_blender;
                pendingButton = blenderButton;
                hasPending = true;

                break;
            case R.id.fan:

                disableButtons(blenderButton, clockButton, mopButton, vinylButton, cameraButton, hairdryerButton,
                        toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // With a 1080 px wide screen, the portrait divisor 10 gives a quotient of 108.
                    startRevealAnimation(fanButton, R.drawable.home_one_air_fan, 10f, 3f, Fan.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(fanButton, R.drawable.home_one_air_fan, 5f, 3f, Fan.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_air_fan;
                pendingButton = fanButton;
                hasPending = true;

                break;

            case R.id.clock:

                disableButtons(blenderButton, fanButton, mopButton, vinylButton, cameraButton, hairdryerButton,
                        toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(clockButton, R.drawable.home_one_clock, -8f, 3f, Clock.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // Here -1000 gives a quotient near zero, about -1.08 on a 1080 px wide screen.
                    startRevealAnimation(clockButton, R.drawable.home_one_clock, -1000f, 3f, Clock.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_clock;
                pendingButton = clockButton;
                hasPending = true;
                break;

            case R.id.cleaning_mob:
                disableButtons(blenderButton, fanButton, clockButton, vinylButton, cameraButton, hairdryerButton,
                        toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(mopButton, R.drawable.home_one_cleaning_mob, -2.5f, 3f, Mop.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(mopButton, R.drawable.home_one_cleaning_mob, -5f, 3f, Mop.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_cleaning_mob;
                pendingButton = mopButton;
                hasPending = true;
                break;

            case R.id.vinyl_record_player:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, cameraButton, hairdryerButton,
                        toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(vinylButton, R.drawable.home_one_vinyl_record_player, 6.5f, 5f, Vinyl.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(vinylButton, R.drawable.home_one_vinyl_record_player, 2.5f, -8.5f, Vinyl.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_vinyl_record_player;
                pendingButton = vinylButton;
                hasPending = true;
                break;

            case R.id.photo_camera:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, hairdryerButton,
                        toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(cameraButton, R.drawable.home_one_photo_camera, 3f, 5f, Camera.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(cameraButton, R.drawable.home_one_photo_camera, -2.5f, 3f, Camera.class);
                } else {
                    break;
                }

                pendingIconRes = R.drawable.home_one_photo_camera;
                pendingButton = cameraButton;
                hasPending = true;
                break;

            case R.id.hairdrier:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(hairdryerButton, R.drawable.home_one_hairdrier, -3f, 5f, Hairdryer.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(hairdryerButton, R.drawable.home_one_hairdrier, -1000f, 8f, Hairdryer.class);
                } else {
                    break;
                }

                pendingIconRes = R.drawable.home_one_hairdrier;
                pendingButton = hairdryerButton;
                hasPending = true;
                break;

            case R.id.toaster:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, keysButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton, waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(toasterButton, R.drawable.home_one_toaster, -6.5f, 5.5f, Toaster.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(toasterButton, R.drawable.home_one_toaster, 5f, -8f, Toaster.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_toaster;
                pendingButton = toasterButton;
                hasPending = true;
                break;

            case R.id.keys:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, sprayButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(keysButton, R.drawable.home_one_keys, 2.5f, -1000f, Keys.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(keysButton, R.drawable.home_one_keys, -5f, -8f, Keys.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_keys;
                pendingButton = keysButton;
                hasPending = true;
                break;

            case R.id.spray:
                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, telephoneButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(sprayButton, R.drawable.home_one_spray, 6f, -1000f, Spray.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(sprayButton, R.drawable.home_one_spray, -2.5f, -8.5f, Spray.class);
                } else {
                    break;
                }

                pendingIconRes = R.drawable.home_one_spray;
                pendingButton = sprayButton;
                hasPending = true;
                break;

            case R.id.telephone:
                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, toothbrushButton, radioButton,
                        printerButton, kettleButton, toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(telephoneButton, R.drawable.home_one_telefone, -6.5f, 1000f, Telephone.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(telephoneButton, R.drawable.home_one_telefone, 2.5f, -8.5f, Telephone.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_telefone;
                pendingButton = telephoneButton;
                hasPending = true;
                break;

            case R.id.toothbrush:
                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, radioButton,
                        printerButton, kettleButton, toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(toothbrushButton, R.drawable.home_one_toothbrush, -3f, 1000f, Toothbrush.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(toothbrushButton, R.drawable.home_one_toothbrush, 5f, -8f, Toothbrush.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_toothbrush;
                pendingButton = toothbrushButton;
                hasPending = true;
                break;

            case R.id.radio:
                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        printerButton, kettleButton, toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(radioButton, R.drawable.home_one_radio, 2.5f, -6f, Radio.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(radioButton, R.drawable.home_one_radio, 1000f, -8f, Radio.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_radio;
                pendingButton = radioButton;
                hasPending = true;
                break;

            case R.id.printer:
                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        radioButton, kettleButton, toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(printerButton, R.drawable.home_one_printer, 6f, -6f, Printer.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(printerButton, R.drawable.home_one_printer, -5f, -8f, Printer.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_printer;
                pendingButton = printerButton;
                hasPending = true;
                break;

            case R.id.water_kettle:
                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        radioButton, printerButton, toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                // The pending fields are set inside each orientation branch here; the result
                // matches the other cases, and an undefined orientation records nothing.
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(kettleButton, R.drawable.home_one_water_kettle, -6f, -6f, Water_Kettle.class);
                    pendingIconRes = R.drawable.home_one_water_kettle;
                    pendingButton = kettleButton;
                    hasPending = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(kettleButton, R.drawable.home_one_water_kettle, -2.5f, -8.5f, Water_Kettle.class);
                    pendingIconRes = R.drawable.home_one_water_kettle;
                    pendingButton = kettleButton;
                    hasPending = true;
                }

                break;

            case R.id.toilet:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        radioButton, printerButton, kettleButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(toiletButton, R.drawable.home_one_toilet, -2.5f, -6f, Toilet.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(toiletButton, R.drawable.home_one_toilet, 2.5f, -3f, Toilet.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_toilet;
                pendingButton = toiletButton;
                hasPending = true;
                break;
            case R.id.water_tap:
                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        radioButton, printerButton, kettleButton,toiletButton,razorButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(waterTapButton, R.drawable.home_one_water_tab, 2.5f, -2.5f, Water_Tap.class);
                    pendingIconRes = R.drawable.home_one_water_tab;
                    pendingButton = waterTapButton;
                    hasPending = true;
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(waterTapButton, R.drawable.home_one_water_tab, 5f, -3f, Water_Tap.class);
                    pendingIconRes = R.drawable.home_one_water_tab;
                    pendingButton = waterTapButton;
                    hasPending = true;
                }

                break;
            case R.id.razor:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        radioButton, printerButton, kettleButton,toiletButton,waterTapButton,showerHeadButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(razorButton, R.drawable.home_one_razor, 10f, -3f, Razor.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(razorButton, R.drawable.home_one_razor, 1000f, -3f, Razor.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_razor;
                pendingButton = razorButton;
                hasPending = true;

                break;
            case R.id.shower_head:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        radioButton, printerButton, kettleButton,toiletButton,waterTapButton,razorButton,mixerButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(showerHeadButton, R.drawable.home_one_shower_head, -10f, -3f, Shower_Head.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(showerHeadButton, R.drawable.home_one_shower_head, -5f, -3f, Shower_Head.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_shower_head;
                pendingButton = showerHeadButton;
                hasPending = true;

                break;
            case R.id.mixer:

                disableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                        hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                        radioButton, printerButton, kettleButton,toiletButton,waterTapButton,razorButton,showerHeadButton);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startRevealAnimation(mixerButton, R.drawable.home_one_mixer, -2.5f, -2.5f, Mixer.class);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    startRevealAnimation(mixerButton, R.drawable.home_one_mixer, -2.5f, -3f, Mixer.class);
                } else {
                    break;
                }
                pendingIconRes = R.drawable.home_one_mixer;
                pendingButton = mixerButton;
                hasPending = true;

                break;
        }
        // Runs after every case, including the buy button and undefined orientations; in this file
        // only the unlock dialog's cancel listener raises the tabs' alpha again.
        MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
        MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();


    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-enables all twenty, including the tapped one that startRevealAnimation disabled.
        enableButtons(blenderButton, fanButton, clockButton, mopButton, vinylButton, cameraButton,
                hairdryerButton, toasterButton, keysButton, sprayButton, telephoneButton, toothbrushButton,
                radioButton, printerButton, kettleButton,toiletButton,waterTapButton,razorButton,showerHeadButton,mixerButton);
        // Looked up again through rootView and dropped to 0 alpha at once; after a reveal it stays
        // VISIBLE but transparent.
        darkenImage = (ImageView) rootView.findViewById(R.id.darkenBack);
        darkenImage.animate().alpha(0f).setDuration(0).start();

        // Restores the blanked icon with a 400 ms fade, and clears the flag so later resumes do
        // not repeat it.
        if (hasPending) {
            crossfadeButtonImage(pendingButton, pendingIconRes);
            hasPending = false;
        }
    }
    @Override
    public void onDestroy() {
        // Called before super.onDestroy, pairing with the helper created in onAttach.
        billingHelper.c();
        super.onDestroy();
    }


}
