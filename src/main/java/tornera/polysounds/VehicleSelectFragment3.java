/*
 * Shows a grid of eleven vehicle buttons and, when one is tapped, disables the others, grows a
 * copy of the tapped button's background out from its on-screen spot, and then launches the
 * activity for that vehicle. onViewCreated wires every button to onClick, which picks a pair of
 * scale divisors by orientation and calls startReveal. startReveal reads the default shared
 * preferences to choose between the animated path and an immediate launch. The tapped button and
 * its drawable are kept in fields so that onResume can re-enable the buttons, clear the dimming
 * overlay and fade that image back in. The tab buttons held as static fields on MainActivity are
 * recoloured when the view is created and faded on each click.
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

import tornera.polysounds.vehicles.Ambulance;
import tornera.polysounds.vehicles.Bicycle;
import tornera.polysounds.vehicles.Bus;
import tornera.polysounds.vehicles.Car;
import tornera.polysounds.vehicles.Firetruck;
import tornera.polysounds.vehicles.Helicopter;
import tornera.polysounds.vehicles.Motorcycle;
import tornera.polysounds.vehicles.Police;
import tornera.polysounds.vehicles.Train;
import tornera.polysounds.vehicles.Truck;
import android.support.v4.content.res.ResourcesCompat;

/**
 * A single click handler (this fragment) serves every vehicle button, and onClick tells them apart
 * by view id.
 */
public class VehicleSelectFragment3 extends android.support.v4.app.Fragment implements View.OnClickListener {

  int revealSize;
  RelativeLayout rootLayout;
  /**
   * revealButton is not a layout button: startReveal creates a fresh one for each reveal and adds
   * it to rootLayout as the growing copy.
   */
  ImageButton ambulanceButton, firetruckButton, bicycleButton, busButton, truckButton, carButton, motorcycleButton, trainButton, policeButton, bus2Button, helicopterButton, revealButton;
  ImageButton selectedButton;
  Point buttonLocation;
  /**
   * End values handed to BezierAnimation: screen width or height divided by the caller's divisors.
   */
  float revealScaleX, revealScaleY;
  View rootView;
  BezierAnimation revealAnimation;
  RelativeLayout.LayoutParams revealParams;
  int selectedDrawable;
  Boolean vehicleSelected = false;
  ImageView darkenBackground;
  /**
   * Built with the no-argument constructor, so it posts to the looper of the thread that
   * constructs the fragment. It is used only to hide a finished reveal copy one second after its
   * animation ends.
   */
  private Handler handler = new Handler();

  /**
   * Takes exactly ten buttons, the ones other than the tapped one. startReveal disables the tapped
   * button itself.
   */
  private void disableButtons(ImageButton b1, ImageButton b2, ImageButton b3, ImageButton b4, ImageButton b5, ImageButton b6, ImageButton b7, ImageButton b8, ImageButton b9, ImageButton b10) {
    b1.setEnabled(false);
    b2.setEnabled(false);
    b3.setEnabled(false);
    b4.setEnabled(false);
    b5.setEnabled(false);
    b6.setEnabled(false);
    b7.setEnabled(false);
    b8.setEnabled(false);
    b9.setEnabled(false);
    b10.setEnabled(false);
  }

  /**
   * Takes all eleven vehicle buttons, undoing both disableButtons and the disable in startReveal.
   */
  private void enableButtons(ImageButton b1, ImageButton b2, ImageButton b3, ImageButton b4, ImageButton b5, ImageButton b6, ImageButton b7, ImageButton b8, ImageButton b9, ImageButton b10, ImageButton b11) {
    b1.setEnabled(true);
    b2.setEnabled(true);
    b3.setEnabled(true);
    b4.setEnabled(true);
    b5.setEnabled(true);
    b6.setEnabled(true);
    b7.setEnabled(true);
    b8.setEnabled(true);
    b9.setEnabled(true);
    b10.setEnabled(true);
    b11.setEnabled(true);
  }

  /**
   * getLocationInWindow fills a two-element array with the view's x and y in window pixels. These
   * are copied into a Point so callers can read them as .x and .y.
   */
  private Point getViewPosition(View v) {
    int[] I = new int[2];
    v.getLocationInWindow(I);
    return new Point(I[0], I[1]);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(R.layout.vehicles41, container, false);

    setHasOptionsMenu(true);

    // These static MainActivity fields are dereferenced directly, so MainActivity must have
    // assigned them before this fragment's view is created.
    MainActivity.farmButton.setBackgroundColor(Color.parseColor("#cab3a9"));
    MainActivity.instrumentsButton.setBackgroundColor(Color.parseColor("#f4f593"));
    MainActivity.vehiclesButton.setBackgroundColor(Color.parseColor("#f4f593"));
    MainActivity.objectsButton.setBackgroundColor(Color.parseColor("#c4bb95"));
    MainActivity.settingsButton.setBackgroundColor(Color.parseColor("#f4f593"));

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    setHasOptionsMenu(true);

    darkenBackground = (ImageView) view.findViewById(R.id.darkenBack);
    // The dimming overlay starts hidden. startReveal makes it visible and fades it in, and
    // onResume fades it back to zero alpha.
    darkenBackground.setVisibility(View.GONE);

    ambulanceButton = (ImageButton) view.findViewById(R.id.ambulance);
    firetruckButton = (ImageButton) view.findViewById(R.id.firetruck);
    busButton = (ImageButton) view.findViewById(R.id.bus);
    bicycleButton = (ImageButton) view.findViewById(R.id.bicycle);
    truckButton = (ImageButton) view.findViewById(R.id.truck);
    carButton = (ImageButton) view.findViewById(R.id.car);
    motorcycleButton = (ImageButton) view.findViewById(R.id.motorcycle);
    trainButton = (ImageButton) view.findViewById(R.id.train);
    policeButton = (ImageButton) view.findViewById(R.id.police);
    bus2Button = (ImageButton) view.findViewById(R.id.bus2);
    helicopterButton = (ImageButton) view.findViewById(R.id.helicopter);

    // Every button shares this fragment as its listener, which routes all taps into onClick's
    // switch.
    ambulanceButton.setOnClickListener(this);
    firetruckButton.setOnClickListener(this);
    busButton.setOnClickListener(this);
    bicycleButton.setOnClickListener(this);
    truckButton.setOnClickListener(this);
    carButton.setOnClickListener(this);
    motorcycleButton.setOnClickListener(this);
    trainButton.setOnClickListener(this);
    policeButton.setOnClickListener(this);
    bus2Button.setOnClickListener(this);
    helicopterButton.setOnClickListener(this);

    // The reveal copies are added to this layout, so its child coordinates are where the margins
    // computed in startReveal apply.
    rootLayout = (RelativeLayout) view.findViewById(R.id.vehicles_six_one);
  }

  public void fadeInButtonImage(ImageButton button, int img) {
    // Layer 0 is fully transparent and layer 1 is the real image. The transition therefore shows
    // the button's picture fading in from nothing, not cross-fading from an old image.
    Drawable[] layers = new Drawable[2];
    layers[0] = new ColorDrawable(0x00000000); // transparent
    layers[1] = ResourcesCompat.getDrawable(getResources(), img, null);

    TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
    button.setImageDrawable(transitionDrawable);

    // The fade takes 400 ms and starts at once. onResume relies on it to bring back the image that
    // startReveal cleared.
    transitionDrawable.startTransition(400);
}

  /**
   * Covers the selected button with a copy of its background and scales that copy out from the
   * button's position, then opens activityClass when the scaling ends. relRevX and relRevY divide the
   * screen size to give the end scale, so they must not be zero.
   */
  public void startReveal(final ImageButton button, final int bg, float relRevX, float relRevY, final Class activityClass) {
    // Disabling the tapped button keeps a second tap from starting another reveal on top of the
    // first. onResume re-enables it.
    button.setEnabled(false);

    final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
    // The preference defaults to false when unset. false takes the animated branch below, and true
    // skips straight to launching the activity.
    final Boolean result = settings.getBoolean("Animations", false);

    if (!result) {

      darkenBackground.setVisibility(View.VISIBLE);
      // The overlay is faded to 0.8 alpha over 700 ms. Its visibility is left VISIBLE afterwards,
      // and onResume only resets its alpha.
      darkenBackground.animate().alpha(0.8f).setDuration(700).start();
      // The button's own image is cleared so only the growing copy shows. onResume() puts it back through
      // fadeInButtonImage.
      button.setImageResource(android.R.color.transparent);

      //LETS FIGURE OUT THE POSITIONING OF THE BUTTON
      final Boolean navBar = settings.getBoolean("Navigation Bar", false);
      final Boolean fullscreen = settings.getBoolean("Fullscreen", false);
      final Boolean statusBar = settings.getBoolean("Status Bar", false);
      // The string "window" is the value of Context.WINDOW_SERVICE. The rotation values 0 and 1
      // are Surface.ROTATION_0 and ROTATION_90.
      int rotation = ((WindowManager) getActivity().getSystemService("window")).getDefaultDisplay().getRotation();
      Log.e("TEST", "orientation-Landscape-rev = " + rotation);

      // An offset is applied only when fullscreen is on, the navigation bar setting is off, and
      // the rotation is neither 0 nor 1. For example, a button at window position (400, 300) then
      // gets margins (300, 250). Every other combination uses the raw window position.
      if (fullscreen && navBar == false) {
        if ((rotation == 1) || (rotation == 0)) {
          buttonLocation = getViewPosition(button);
          revealX = (int) buttonLocation.x;
          revealY = (int) buttonLocation.y;
          Log.i("HERE", "HERE 1");

        }

        else {
          buttonLocation = getViewPosition(button);
          revealX = (int) buttonLocation.x - 100;
          revealY = (int) buttonLocation.y - 50;
          Log.i("HERE", "HERE 2");
        }
      }

      else {
        buttonLocation = getViewPosition(button);
        revealX = (int) buttonLocation.x;
        revealY = (int) buttonLocation.y;
        Log.i("HERE", "HERE 3");
      }

      // A new copy is made for each reveal, with the vehicle's background drawable instead of the
      // button's image.
      revealButton = new ImageButton(getContext());
      revealButton.setBackgroundResource(bg);

      // The copy is sized to the button. The window coordinates from getViewPosition are used
      // directly as its left and top margins inside rootLayout.
      revealParams = new RelativeLayout.LayoutParams(button.getWidth(), button.getHeight());
      revealParams.leftMargin = revealX;
      revealParams.topMargin = revealY;
      rootLayout.addView(revealButton, revealParams);
      Log.i("dogCoordinates", "" + revealX + " " + revealY);
      Log.i("Reveal Dimensions", "" + revealButton.getHeight() + " " + revealSize);

      // For example, on a 1080x1920 portrait screen with divisors -3 and -3, the end scales are
      // -360 and -640. With the bus2 portrait divisor of 1000, the horizontal end scale is only
      // 1.08. A divisor of zero would make the float division give infinity.
      revealScaleX = (float) (getResources().getDisplayMetrics().widthPixels) / (relRevX);
      revealScaleY = (float) (getResources().getDisplayMetrics().heightPixels) / (relRevY);

      revealAnimation = new BezierAnimation(0, revealScaleX, 0, revealScaleY);

      revealAnimation.setDuration(600);
      // fillAfter keeps the copy at its final scale after the animation ends, so it still covers
      // the screen while the new activity opens. The delayed runnable below is what finally hides
      // it.
      revealAnimation.setFillAfter(true);

      revealButton.startAnimation(revealAnimation);

      revealAnimation.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
          // The copy is captured now because revealButton may point to a newer copy by the time
          // the runnable runs a second later.
          final ImageButton finishedReveal = revealButton;
          handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                  finishedReveal.clearAnimation();
                                  finishedReveal.setVisibility(View.GONE);
                                  // The field is nulled only if no newer reveal has replaced it,
                                  // so a later reveal's copy is not lost.
                                  if (revealButton == finishedReveal) {
                                    revealButton = null;
                                  }
                                }
                              }
              , 1000);

          // The activity starts at once, without waiting for the one-second hide, so the scaled
          // copy stays under the new activity's opening.
          Intent intent = new Intent(getActivity(), activityClass);
          // Both extras carry the full screen size in pixels, not the tapped button's position.
          intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", getResources().getDisplayMetrics().widthPixels);
          intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", getResources().getDisplayMetrics().heightPixels);
          startActivity(intent);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
    }

    else if (result == true) {
      // The direct path shows no overlay and adds no copy. The tapped button stays disabled until
      // onResume.
      Intent intent = new Intent(getActivity(), activityClass);
      startActivity(intent);
    }
  }

  /**
   * Set by startReveal from the button's window position, with the optional offset applied, and
   * then used as the copy's margins.
   */
  int revealX;
  int revealY;

  @Override
  public void onClick(View v) {
    // Each case disables ten buttons, calls startReveal with a per-orientation pair of divisors,
    // and then records the choice for onResume(). In an orientation other than portrait or landscape, the
    // case breaks before startReveal and no choice is recorded. The page-colour fade after the
    // switch still runs.
    switch (v.getId()) {
      case R.id.ambulance:
        disableButtons(carButton, busButton, bicycleButton, truckButton, helicopterButton, firetruckButton, motorcycleButton, trainButton, policeButton, bus2Button);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          // Each divisor pair is specific to one button and one orientation. A negative divisor
          // makes the corresponding end scale negative.
          startReveal(ambulanceButton, R.drawable.vehicles_six_ambulance, -3f, -3f, Ambulance.class);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(ambulanceButton, R.drawable.vehicles_six_ambulance, -5f, -3f, Ambulance.class);
        }

        else {
          break;
        }

        // These three fields must be set together. onResume() uses vehicleSelected to decide whether to
        // restore selectedButton's image from selectedDrawable.
        selectedDrawable = R.drawable.vehicles_six_ambulance;
        selectedButton = ambulanceButton;
        vehicleSelected = true;
        break;
      case R.id.firetruck:

        disableButtons(truckButton, busButton, trainButton, policeButton, carButton, ambulanceButton, bicycleButton, bus2Button, motorcycleButton, helicopterButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(firetruckButton, R.drawable.vehicles_six_firetruck, 20f, 3f, Firetruck.class);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(firetruckButton, R.drawable.vehicles_six_firetruck, 8, 3f, Firetruck.class);
        }

        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_firetruck;
        selectedButton = firetruckButton;
        vehicleSelected = true;
        break;
      case R.id.bus:

        disableButtons(ambulanceButton, firetruckButton, bicycleButton, trainButton, truckButton, carButton, motorcycleButton, bus2Button, policeButton, helicopterButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(busButton, R.drawable.vehicles_six_bus, -3f, 3f, Bus.class);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(busButton, R.drawable.vehicles_six_bus, -7f, 3f, Bus.class);
        }

        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_bus;
        selectedButton = busButton;
        vehicleSelected = true;
        break;
      case R.id.bicycle:
        disableButtons(ambulanceButton, firetruckButton, busButton, trainButton, truckButton, carButton, bus2Button, policeButton, motorcycleButton, helicopterButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(bicycleButton, R.drawable.vehicles_six_bicycle, -3f, -8f, Bicycle.class);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(bicycleButton, R.drawable.vehicles_six_bicycle, -2.5f, -3f, Bicycle.class);
        }

        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_bicycle;
        selectedButton = bicycleButton;
        vehicleSelected = true;
        break;
      case R.id.truck:

        disableButtons(ambulanceButton, busButton, bicycleButton, motorcycleButton, carButton, firetruckButton, trainButton, policeButton, bus2Button, helicopterButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(truckButton, R.drawable.vehicles_six_truck, 3f, -3f, Truck.class);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(truckButton, R.drawable.vehicles_six_truck, 2.5f, -3f, Truck.class);
        }

        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_truck;
        selectedButton = truckButton;
        vehicleSelected = true;
        break;
      case R.id.car:
        disableButtons(trainButton, busButton, bicycleButton, truckButton, ambulanceButton, firetruckButton, motorcycleButton, bus2Button, policeButton, helicopterButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(carButton, R.drawable.vehicles_six_three_car, -20f, -8f, Car.class);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(carButton, R.drawable.vehicles_six_three_car, -3f, -6f, Car.class);
        }

        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_three_car;
        selectedButton = carButton;
        vehicleSelected = true;
        break;
      case R.id.motorcycle:
        disableButtons(ambulanceButton, firetruckButton, busButton, bicycleButton, truckButton, carButton, bus2Button, trainButton, policeButton, helicopterButton);

        // Here orientation 1 is Configuration.ORIENTATION_PORTRAIT, so this case uses one divisor
        // pair for both orientations. It records the choice inside the if instead of breaking
        // early.
        if (getResources().getConfiguration().orientation == 1 || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(motorcycleButton, R.drawable.vehicles_six_motorcycle, 2.5f, 3f, Motorcycle.class);
          selectedDrawable = R.drawable.vehicles_six_motorcycle;
          selectedButton = motorcycleButton;
          vehicleSelected = true;
        }
        break;
      case R.id.train:
        disableButtons(ambulanceButton, motorcycleButton, busButton, truckButton, carButton, firetruckButton, bicycleButton, bus2Button, policeButton, helicopterButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(trainButton, R.drawable.vehicles_six_two_train, -5f, 8f, Train.class);
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(trainButton, R.drawable.vehicles_six_two_train, 4f, -6f, Train.class);
        }
        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_two_train;
        selectedButton = trainButton;
        vehicleSelected = true;
        break;
      case R.id.police:
      // A view with the piano id shares the police branch: it disables the same ten buttons and
      // reveals from policeButton.
      case R.id.piano:

        disableButtons(ambulanceButton, firetruckButton, busButton, bicycleButton, truckButton, motorcycleButton, trainButton, carButton, bus2Button, helicopterButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(policeButton, R.drawable.vehicles_six_police, 3f, 8f, Police.class);
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(policeButton, R.drawable.vehicles_six_police, -2.5f, 3f, Police.class);
        }
        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_police;
        selectedButton = policeButton;
        vehicleSelected = true;
        break;
      case R.id.bus2:

        disableButtons(ambulanceButton, firetruckButton, busButton, trainButton, policeButton, carButton, truckButton, bicycleButton, helicopterButton, motorcycleButton);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          // bus2 uses its own drawable but opens the same Bus activity as the bus button.
          startReveal(bus2Button, R.drawable.vehicles_six_two_bus, 1000f, -3f, Bus.class);
        }
        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(bus2Button, R.drawable.vehicles_six_two_bus, 8f, -3f, Bus.class);
        }
        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_two_bus;
        selectedButton = bus2Button;
        vehicleSelected = true;
        break;
      case R.id.helicopter:
        disableButtons(ambulanceButton, busButton, bicycleButton, truckButton, carButton, firetruckButton, motorcycleButton, trainButton, policeButton, bus2Button);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
          startReveal(helicopterButton, R.drawable.vehicles_six_helicopter, 3f, -6f, Helicopter.class);
        }

        else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ) {
          startReveal(helicopterButton, R.drawable.vehicles_six_helicopter, -8f, -6f, Helicopter.class);
        }

        else {
          break;
        }

        selectedDrawable = R.drawable.vehicles_six_helicopter;
        selectedButton = helicopterButton;
        vehicleSelected = true;
        break;
    }

    // This runs after the switch for any click, including the cases that break before startReveal.
    // It dims all five MainActivity tab buttons to 0.2 alpha over 500 ms.
    MainActivity.farmButton.animate().alpha(0.2f).setDuration(500).start();
    MainActivity.instrumentsButton.animate().alpha(0.2f).setDuration(500).start();
    MainActivity.vehiclesButton.animate().alpha(0.2f).setDuration(500).start();
    MainActivity.objectsButton.animate().alpha(0.2f).setDuration(500).start();
    MainActivity.settingsButton.animate().alpha(0.2f).setDuration(500).start();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Every button is re-enabled, including the one startReveal disabled. This needs the fields
    // set in onViewCreated, which runs before onResume.
    enableButtons(ambulanceButton, firetruckButton, busButton, bicycleButton, truckButton, carButton, motorcycleButton, trainButton, policeButton, bus2Button, helicopterButton);
    // The overlay is looked up again from rootView. Duration 0 snaps its alpha to zero at once,
    // undoing the 0.8 fade from startReveal.
    darkenBackground = (ImageView) rootView.findViewById(R.id.darkenBack);
    darkenBackground.animate().alpha(0.0f).setDuration(0).start();

    // restore the image of the button that started the reveal
    if (vehicleSelected) {
      fadeInButtonImage(selectedButton, selectedDrawable);
      // The flag is cleared so that a later resume without a new selection does not fade the same
      // image in again. onResume also runs on first display, when the flag is still false.
      vehicleSelected = false;
    }
  }

  @Override
  public void onPause() {
    // Nothing is stopped here. A reveal already running, or the pending hide runnable, continues
    // after the pause.
    super.onPause();
  }
}
