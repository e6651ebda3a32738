/*
 * Runs the main sound-board screen, a pager of category pages (animals, instruments, vehicles,
 * objects) whose content containers are filled by delayed fragment replacements as the user moves
 * through carousels in a bottom sheet. The large main carousel picks a page within the current
 * subcategory, two small text carousels pick Farm/Wild or Home/Tools, and a row of category
 * buttons is highlighted to match the pager. Every choice is written to default SharedPreferences
 * through the save methods and read back by the load methods in onCreate and onResume, so the last
 * category, subcategory and carousel index come back after a restart. Many fields are static and
 * are read across listeners, so onCreate must finish its findViewById wiring before any listener
 * fires. FragmentBottomOne's static views are used without null checks and must already exist by
 * then.
 */
package tornera.polysounds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetBehavior;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import in.goodiebag.carouselpicker.CarouselPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Extends the support FragmentActivity so that getSupportFragmentManager is available to every
 * replace method below.
 */
public class MainActivity extends android.support.v4.app.FragmentActivity {

    /**
     * Its paging is switched on or off by applyWindowOptions from the "Swipe" preference, and its
     * current page drives pageChangeListener.
     */
    CustomViewPager viewPager;
    /**
     * Released only inside exitRunnable here; the null check there covers the case where nothing
     * has assigned it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Both handlers are created during construction on the main thread and bind to its looper.
     * highlightCategory clears both before scheduling a new fade, so only the latest highlight's
     * fade can run.
     */
    public Handler mainHandler = new Handler();
    public Handler fadeHandler = new Handler();

    /**
     * Static so a single countdown exists across activity instances; startUnlockTimer cancels the
     * old one before replacing it, and onDestroy cancels and clears it.
     */
    static CountDownTimer unlockTimer;

    /**
     * Set to 1 by exitRunnable so that the back-key release following a long press does not also
     * open the settings screen in onKeyUp.
     */
    int exitRequested = 0;
    Handler exitHandler = new Handler();

    /**
     * Posted by onKeyDown 1000 ms after the back key goes down; if the key is released first,
     * onKeyUp removes it. When it runs, the player is stopped, reset and released before the
     * activity finishes.
     */
    Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is set before finish() so the pending key-up, which arrives after this
            // runs, sees a long press.
            exitRequested = 1;

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
            }
            finish();
        }
    };

    // Bottom Sheet
    private FrameLayout animalsSheet;
    private FrameLayout instrumentsSheet;
    /**
     * Filled by initBottomSheet; dispatchTouchEvent and the callback at the end of onCreate both
     * dereference it, so initBottomSheet has to run before the first touch.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * The same bottom-sheet layout view; dispatchTouchEvent uses its on-screen rectangle to tell
     * taps inside the sheet from taps outside it.
     */
    View bottomSheetView;

    //Carousels

    static CarouselPicker animalCarousel;
    /**
     * Text picker with "Home" at index 0 and "Tools" at index 1, shown only while the label reads
     * "Objects".
     */
    public CarouselPicker objectCarousel;
    /**
     * The image carousel whose adapter is swapped per subcategory; its selected index is what
     * carouselListener turns into a fragment and a state code.
     */
    static CarouselPicker mainCarousel;

    /**
     * Built once in onCreate and wrapped by farmAdapter; the list order is the carousel index
     * order used by carouselListener.
     */
    static List<CarouselPicker.PickerItem> farmImages;
    private CarouselPicker.CarouselViewAdapter farmAdapter;

    private CarouselPicker.CarouselViewAdapter wildAdapter;
    static List<CarouselPicker.PickerItem> wildImages;

    private CarouselPicker.CarouselViewAdapter instrumentsAdapter;
    static List<CarouselPicker.PickerItem> instrumentImages;

    private CarouselPicker.CarouselViewAdapter vehiclesAdapter;
    private List<CarouselPicker.PickerItem> vehicleImages;

    private CarouselPicker.CarouselViewAdapter homeAdapter;
    private List<CarouselPicker.PickerItem> homeImages;

    private CarouselPicker.CarouselViewAdapter toolsAdapter;
    private List<CarouselPicker.PickerItem> toolImages;

    /**
     * Adapters for the two small text pickers, each over a two-item list of subcategory names.
     */
    CarouselPicker.CarouselViewAdapter animalCategoryAdapter;
    CarouselPicker.CarouselViewAdapter objectCategoryAdapter;

    // Dimming
    private ImageButton blockButton;

    //Category Highlighting
    static ImageView farmButton;
    /**
     * Static category buttons; highlightCategory raises one to full alpha and dims the rest, and
     * the carousel listeners swap their images to match the selected page.
     */
    static ImageView instrumentsButton;
    static ImageView vehiclesButton;
    static ImageView objectsButton;
    static ImageView settingsButton;
    private ImageView muteIcon;

    // Carousel arrows
    private Button leftButton;
    /**
     * These four buttons are fully transparent hit areas laid over the carousels; onCreate sizes
     * them from the screen and setupCarouselArrows gives them their click handlers.
     */
    private Button textLeftButton;
    private Button textRightButton;
    private Button rightButton;

    // Tracking old orientation
    private int savedPagerItem;

    // Restoring last fragment states
    static int farmFragmentState;
    /**
     * Fragment state codes for each category. Farm uses 0 and 11 to 14, Wild 20 to 23 (both in
     * farmFragmentState), Home 0 to 3 and Tools 20 to 23 (in objectsFragmentState), and
     * Instruments and Vehicles store the carousel index itself.
     */
    static int instrumentsFragmentState;
    /**
     * Assigned only in the Wild index-3 branch of carouselListener.
     */
    static int wildLastFragment;

    static int vehiclesFragmentState;
    static int objectsFragmentState;
    static int lastTabState;
    /**
     * Flipped between 0 and 1 with Math.abs(x - 1): 0 becomes 1 and 1 becomes 0, each time the
     * first Farm fragment is reloaded.
     */
    static int farmToggle;
    /**
     * Flipped the same way as farmToggle when the Farm carousel reaches index 4; onCreate loads it
     * from the "saveFarmSix" key.
     */
    static int farmSixState;

    /**
     * Holds "Farm" or "Wild", or "Flying" or "Mix" when the animal picker is on index 2 or 3. Only
     * Farm and Wild are persisted, under "saveCarouselFarmSubcat".
     */
    static String animalCategory = "Farm";
    /**
     * Subcategory names compared with equals() in the listeners; loadFragmentStates overwrites
     * them from preferences and checkVersion resets them on a fresh install.
     */
    private String instrumentsSubcategory = "Instruments";

    private String vehiclesSubcategory = "Vehicles";
    private String objectsSubcategory = "Home";

    static int farmCarouselState;
    /**
     * Selected main-carousel index per subcategory, persisted together by saveCarouselStates and
     * restored by loadCarouselStates.
     */
    static int wildCarouselState;

    static int instrumentsCarouselState;
    static int vehiclesCarouselState;

    static int homeCarouselState;
    static int toolsCarouselState;

    // Installing
    static int installFlag;

    //Restoring last carousel position
    int lastFragment = 0;
    String lastCategory = "Animals";

    String lastSubcategory = "Farm";
    int lastCarouselState = 0;

    /**
     * Stays 0 until the bottom sheet first reaches the expanded state; then the hint arrow is
     * hidden and the flag is set to 1 for the rest of this instance.
     */
    private int sheetCollapsed = 0;

    /**
     * Only written to the log in this class.
     */
    private boolean ratingDone = false;

    //  Animation
    android.support.graphics.drawable.AnimatedVectorDrawableCompat arrowAnimation;

    /**
     * Default shared preferences, assigned at the top of onCreate before applyWindowOptions and
     * applySavedLanguage read the rotation, window and language settings.
     */
    SharedPreferences preferences;

    boolean autoScroll = true;

    // For dialog showing
    static int rateDialogShown;

    // Hides the block button in onCreate when set to 1
    private int blockHidden;

    // ViewPager page listening
    android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener = new android.support.v4.view.ViewPager.OnPageChangeListener() {

        // Previous value of position + positionOffset, used by onPageScrolled to tell a move
        // toward a higher page from a move back.
        float lastPosition;

        // Maps pages 0 to 3 to the matching show method; any other index is ignored.
        @Override
        public void onPageSelected(int i) {
            switch (i) {
                case 0:
                    showAnimalsCategory();
                    break;
                case 1:
                    showInstrumentsCategory();
                    break;
                case 2:
                    showVehiclesCategory();
                    break;
                case 3:
                    showObjectsCategory();
                    break;
            }
        }

        // The argument carries the scroll state despite its name; 0 equals
        // ViewPager.SCROLL_STATE_IDLE. So each block below runs once the pager has settled, and it
        // picks the settled page through getCurrentItem.
        @Override
        public void onPageScrollStateChanged(int position) {

            // Switching between categories as pager scrolls
            CustomViewPager page = MainActivity.this.viewPager;
            // On the animals page, the first Farm or Wild fragment is reloaded only when that
            // subcategory's main carousel is at index 0; for other indices this block leaves the
            // fragment in the container alone.
            if (position == 0 && MainActivity.this.viewPager.getCurrentItem() == 0) {
                animalCarousel.setVisibility(View.VISIBLE);
                objectCarousel.setVisibility(View.GONE);
                if (animalCategory.equals("Farm") && farmCarouselState == 0) {
                    // Example: farmToggle 0 becomes |0 - 1| = 1, and the next reload turns it back
                    // to 0.
                    farmToggle = Math.abs(farmToggle - 1);
                    MainActivity.this.replaceFarmFragment(R.id.replace_animals, new FarmFragment());
                    // The stored fragment value here is farmFragmentState for both Farm and Wild;
                    // the subcategory string is what tells them apart.
                    saveLastCarousel(farmFragmentState, "Animals", "Farm", farmCarouselState);
                } else if (animalCategory.equals("Wild") && wildCarouselState == 0) {
                    MainActivity.this.replaceWildFragment(R.id.replace_animals, new WildAnimalsFragment());

                    saveLastCarousel(farmFragmentState, "Animals", "Wild", wildCarouselState);
                }
                highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
            }

            CustomViewPager page2 = MainActivity.this.viewPager;
            // Instruments page: only carousel index 0 is reloaded here, with an empty subcategory
            // because instruments have none.
            if (position == 0 && MainActivity.this.viewPager.getCurrentItem() == 1) {
                Log.i("Test", "carousel_category_instruments: " + instrumentsSubcategory);
                Log.i("Test", "carousel_instruments_state: " + instrumentsCarouselState);
                if (instrumentsSubcategory.equals("Instruments") && instrumentsCarouselState == 0) {
                    MainActivity.this.replaceInstrumentsFragment(R.id.replace_instruments, new InstrumentsFragment());

                    // An empty subcategory is stored for Instruments and Vehicles; the restore
                    // switch in onCreate only checks the subcategory for Animals and Objects.
                    saveLastCarousel(instrumentsFragmentState, "Instruments", "", instrumentsCarouselState);
                    Log.i("Test", "inside Instr 1");
                }
                highlightCategory(instrumentsButton, farmButton, vehiclesButton, objectsButton);
            }
            CustomViewPager page3 = MainActivity.this.viewPager;
            // Vehicles page follows the same rule: only carousel index 0 reloads its first
            // fragment on settle.
            if (position == 0 && MainActivity.this.viewPager.getCurrentItem() == 2) {
                if (vehiclesSubcategory.equals("Vehicles") && vehiclesCarouselState == 0) {
                    MainActivity.this.replaceVehiclesFragment(R.id.replace_vehicles, new VehiclesOneFragment());

                    saveLastCarousel(vehiclesFragmentState, "Vehicles", "", vehiclesCarouselState);
                    Log.i("Test", "inside 2");
                }

                highlightCategory(vehiclesButton, farmButton, instrumentsButton, objectsButton);
            }
            CustomViewPager page4 = MainActivity.this.viewPager;
            // Objects page picks Home or Tools from objectsSubcategory and reloads only when that
            // subcategory's carousel is at index 0.
            if (position == 0 && MainActivity.this.viewPager.getCurrentItem() == 3) {
                if (objectsSubcategory.equals("Home") && homeCarouselState == 0) {
                    MainActivity.this.replaceHomeFragment(R.id.replace_objects, new HomeFragment());

                    saveLastCarousel(objectsFragmentState, "Objects", "Home", homeCarouselState);

                    Log.i("Car", "CHANGED INSIDE ");
                } else if (objectsSubcategory.equals("Tools") && toolsCarouselState == 0) {
                    MainActivity.this.replaceToolsFragment(R.id.replace_objects, new ToolsFragment());

                    saveLastCarousel(objectsFragmentState, "Objects", "Tools", toolsCarouselState);
                }
                Log.i("Car", "Category Objects: " + (objectsSubcategory));

                highlightCategory(objectsButton, instrumentsButton, vehiclesButton, farmButton);

                Log.i("Car", "Category Tools: " + (objectsSubcategory));
            }
        }

        // Runs on every scroll frame. It refreshes the purchase flag from the "BUY" preference and
        // shows the shared buy view while moving forward on pages 2 or 3 with buyState 0; on pages
        // 0 and 1 it hides the view.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The current static value is the fallback, so a missing "BUY" key keeps whatever
            // buyState already holds.
            VehiclesOneFragment.buyState=PreferenceManager.getDefaultSharedPreferences(getApplication()).getInt("BUY",VehiclesOneFragment.buyState);
            Log.e("RL", "int_buy VALUE is: " + VehiclesOneFragment.buyState);
            // Example: on page 2 dragging forward, position + offset goes from 2.0 to 2.3, which
            // is above lastPosition 2.0, so the view is shown; dragging back gives 1.8 and the
            // test fails.
            if (viewPager.getCurrentItem() == 2 && position + positionOffset > lastPosition && VehiclesOneFragment.buyState == 0){
                FragmentBottomOne.buyView.setVisibility(View.VISIBLE);
                Log.e("RL", "HERE 2 and " + VehiclesOneFragment.buyState);
            }
            if (viewPager.getCurrentItem() == 3 && position + positionOffset > lastPosition && VehiclesOneFragment.buyState == 0) {
                FragmentBottomOne.buyView.setVisibility(View.VISIBLE);
                Log.e("RL", "HERE 3");
            }
            if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1)  {
                FragmentBottomOne.buyView.setVisibility(View.GONE); Log.e("RL", "HERE 4");
            }

            // Updated after the checks so the next frame compares against this frame's value.
            lastPosition = position + positionOffset;
            Log.e("RL", "VIEW PAGER " + viewPager.getCurrentItem());

        }
    };

    /**
     * Needs setContentView to have run; onCreate calls it before wiring the bottom-sheet callback.
     */
    private void initBottomSheet() {

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottomSheetLayout));
    }

    // Version check on launch

    private void checkVersion() {
        SharedPreferences savedPrefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // -1 is the fallback when no version was ever stored, which is how a fresh install is
        // detected.
        int curVersion = savedPrefs.getInt("version_code", -1);

        final int NEW_VERSION = 31;

        // Same version: expand the sheet, show the block button, set both flags to 1 and return
        // before the write, since the stored value already equals NEW_VERSION.
        if (NEW_VERSION == curVersion) {

            // The behaviour is fetched straight from the layout because this runs before
            // initBottomSheet fills bottomSheetBehavior.
            BottomSheetBehavior.from(findViewById(R.id.bottomSheetLayout)).setState(BottomSheetBehavior.STATE_EXPANDED);
            blockButton.setVisibility(View.VISIBLE);
            Log.i("NORMAL RUN", "Normal run " + VehiclesOneFragment.buyState);
            // this is a normal run
            rateDialogShown = 1;
            installFlag = 1;
            return;

        } else if (curVersion == -1) {
            BottomSheetBehavior.from(findViewById(R.id.bottomSheetLayout)).setState(BottomSheetBehavior.STATE_EXPANDED);
            blockButton.setVisibility(View.VISIBLE);
            Log.i("NEW", "NEW install: " + installFlag);
            farmToggle = 0;
            farmSixState = 0;
           rateDialogShown = 0;
            installFlag = 0;

            // Reset categories
            animalCategory = "Farm";
            instrumentsSubcategory = "Instruments";
            vehiclesSubcategory = "Vehicles";
            objectsSubcategory = "Home";

            // start the new install intent
            startActivity(new Intent(this, MainIntroActivity.class));
            // A one-button prompt dialog whose OK listener only dismisses it; the content string
            // resource is passed through Html.fromHtml so its markup is rendered as styled text.
            new cn.refactor.lib.colordialog.PromptDialog(this)
                    .setDialogType(0)
                    .setAnimationEnable(true)
                    .setTitleText("Info")
                    .setContentText(Html.fromHtml(getString(R.string.explore_different)))
                    .setPositiveListener("OK", new cn.refactor.lib.colordialog.PromptDialog.OnPositiveListener() {
                        @Override
                        public void onClick(cn.refactor.lib.colordialog.PromptDialog aDialog) {
                            aDialog.dismiss();
                        }
                    }).show();

        } else if (NEW_VERSION > curVersion) {
            // updated from an older version
            BottomSheetBehavior.from(findViewById(R.id.bottomSheetLayout)).setState(BottomSheetBehavior.STATE_EXPANDED);
            blockButton.setVisibility(View.VISIBLE);

            rateDialogShown = 0;

            new com.b.a.b_2.a_2(this)
                    .d(R.color.Petrol)
                    .a(getString(R.string.rateTitle))
                    .b(getString(R.string.ratePositive))
                    .c(getString(R.string.rateNegative))
                    .e(R.color.grey_400)
                    .c(R.color.Petrol)
                    .b(R.color.Petrol)
                    .a(new com.b.a.b_2.a_2.a_3() {
                        @Override
                        public void a(String choice) {
                        }
                    })
                    .a()
                    .show();
        }
        // Reached by the install and upgrade branches and by a stored value above NEW_VERSION;
        // apply() writes asynchronously, so a crash right after could lose the value.
        savedPrefs.edit().putInt("version_code", NEW_VERSION).apply();
    }

    // <<<< FRAGMENT REPLACE METHODS

    // for saving Carousel States
    public void saveCarouselStates(int anCarousel, int wildCarousel, int instrCarousel, int vehicleCarousel, int homeCarousel, int toolsCarousel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("saveCarouselFarmState", anCarousel);
        editor.putInt("saveCarouselWildState", wildCarousel);
        editor.putInt("saveCarouselInstrumentsState", instrCarousel);
        editor.putInt("saveFragVehiclesState", vehicleCarousel);
        editor.putInt("saveFragHomeState", homeCarousel);
        editor.putInt("saveFragToolsState", toolsCarousel);

        editor.apply();
    }

    /**
     * Posts the transaction 150 ms later on a handler bound to the calling thread's looper, which
     * is the main thread for every caller here. Each call replaces the content of viewId, tags it
     * "Current_Fragment_Farm" and adds a back-stack entry. FragmentManager refuses commit() once
     * the activity has saved its state, so the delayed commit needs the activity still active.
     */
    public void replaceFarmFragment(final int viewId, final android.support.v4.app.Fragment fragment) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                android.support.v4.app.FragmentTransaction t = MainActivity.this.getSupportFragmentManager().beginTransaction();
                // The animal picker listener also sends WildAnimalsFragment through this method,
                // so a Wild fragment can carry the Farm tag, while carouselListener uses
                // replaceWildFragment for Wild pages.
                t.replace(viewId, fragment, "Current_Fragment_Farm");
                t.addToBackStack(null);
                t.commit();
            }
        }, 150);
    }

    /**
     * Stores the animal fragment state code and the "Farm" or "Wild" name; loadFragmentStates
     * reads both keys back into farmFragmentState and animalCategory.
     */
    public void saveFarmSubcategory(int anCarousel, String carousel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("saveFragFarmState", anCarousel);
        editor.putString("saveCarouselFarmSubcat", carousel);
        editor.apply();
    }

    /**
     * These four keys feed loadLastSelection, which onCreate uses to rebuild the carousels and
     * onResume uses to pick the highlighted button.
     */
    public void saveLastCarousel(int lastCarousel, String lastCat, String lastSub, int lastState) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("saveLastCarouselFragment", lastCarousel);
        editor.putString("saveLastCategory", lastCat);
        editor.putString("saveLastSubcategory", lastSub);
        editor.putInt("saveCarouselLastState", lastState);
        editor.apply();
    }

    // sets the highlight effect to the category
    public final void highlightCategory(final ImageView button1, final ImageView button2, final ImageView button3, final ImageView button4) {
        mainHandler.removeCallbacksAndMessages(null);
        fadeHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        fadeHandler.removeCallbacksAndMessages(null);

        button1.animate().alpha(1).setDuration(500).start();
        button2.animate().alpha(1).setDuration(500).start();
        button3.animate().alpha(1).setDuration(500).start();
        button4.animate().alpha(1).setDuration(500).start();
        settingsButton.animate().alpha(1).setDuration(500).start();

        // The runnable clears both handlers as well, dropping anything queued after it before it
        // starts the fade.
        fadeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mainHandler.removeCallbacksAndMessages(null);
                fadeHandler.removeCallbacksAndMessages(null);
                button2.animate().alpha(0.7f).setDuration(500).start();
                button3.animate().alpha(0.7f).setDuration(500).start();
                button4.animate().alpha(0.7f).setDuration(500).start();
            }
        }, 1000);
    }

    /**
     * Builds a Locale from a language code, makes it the JVM default and pushes it into the base
     * context's resource configuration. Resources looked up afterwards use it; text already set on
     * views is not read again. Example: the settings click applies the language and then reads
     * R.string.Long_press, so the toast uses the new locale.
     */
    public void setLanguage(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * MultiDex.install loads the secondary dex files on devices without built-in multidex support,
     * so it runs here before the rest of the activity touches classes that may live in them.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        android.support.multidex.MultiDex.install(this);
    }

    //<<<< FRAGMENT REPLACE METHODS

    // Wild animals
    public void replaceWildFragment(final int viewId, final android.support.v4.app.Fragment fragment) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                android.support.v4.app.FragmentTransaction t = MainActivity.this.getSupportFragmentManager().beginTransaction();
                t.replace(viewId, fragment, "Current_Fragment_Wil");
                t.addToBackStack(null);
                t.commit();
            }
        }, 150);
    }

    // for saving Instruments Carousel States
    public void saveInstrumentsSubcategory(int instrCarousel, String carousel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("saveFragInstrumentsState", instrCarousel);
        editor.putString("saveCarouselInstrumentsSubcat", carousel);
        editor.apply();
    }

    /**
     * Delayed 150 ms replace into the instruments container with the
     * "Current_Fragment_Instruments" tag, pushing a back-stack entry each time.
     */
    public void replaceInstrumentsFragment(final int viewId, final android.support.v4.app.Fragment fragment) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                android.support.v4.app.FragmentTransaction t = MainActivity.this.getSupportFragmentManager().beginTransaction();
                t.replace(viewId, fragment, "Current_Fragment_Instruments");
                t.addToBackStack(null);
                t.commit();
            }
        }, 150);
    }

    // for saving Vehicles Carousel States
    public void saveVehiclesSubcategory(int vehicleState, String carousel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("saveFragVehiclesState", vehicleState);
        editor.putString("saveCarouselVehiclesSubcat", carousel);
        editor.apply();
    }

    /**
     * Delayed 150 ms replace into the vehicles container tagged "Current_Fragment_Vehicles".
     */
    public void replaceVehiclesFragment(final int viewId, final android.support.v4.app.Fragment fragment) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                android.support.v4.app.FragmentTransaction t = MainActivity.this.getSupportFragmentManager().beginTransaction();
                t.replace(viewId, fragment, "Current_Fragment_Vehicles");
                t.addToBackStack(null);
                t.commit();
            }
        }, 150);
    }

    // for saving Objects Carousel States
    public void saveObjectsSubcategory(int objectsState, String carousel) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.putInt("saveFragObjectsState", objectsState);
        editor.putString("saveCarouselObjectsSubcat", carousel);

        editor.apply();
    }

    /**
     * Takes over both volume keys. On ACTION_DOWN it moves STREAM_MUSIC one step with the system
     * volume UI, and it returns true for both down and up so neither event reaches default
     * handling. Holding the key sends repeated ACTION_DOWN events, each one a step. All other keys
     * go to super, which is how back reaches onKeyDown and onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        final AudioManager audio;
        audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * On each finger-down while the sheet is expanded, compares the raw screen point with the
     * sheet's global visible rectangle and collapses the sheet when the point lies outside.
     * Example: with the sheet at y 1200 to 1920, a tap at y 500 collapses it. The event is still
     * passed to super, so the tap also reaches the view underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                Rect outRect = new Rect();
                bottomSheetView.getGlobalVisibleRect(outRect);

                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // Home appliances
    public void replaceHomeFragment(final int viewId, final android.support.v4.app.Fragment fragment) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                android.support.v4.app.FragmentTransaction t = MainActivity.this.getSupportFragmentManager().beginTransaction();
                t.replace(viewId, fragment, "Current_Fragment_Home");
                t.addToBackStack(null);
                t.commit();
            }
        }, 150);
    }

    // Tools
    public void replaceToolsFragment(final int viewId, final android.support.v4.app.Fragment fragment) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                android.support.v4.app.FragmentTransaction t = MainActivity.this.getSupportFragmentManager().beginTransaction();
                t.replace(viewId, fragment, "Current_Fragment_Tools");
                t.addToBackStack(null);
                t.commit();
            }
        }, 150);
    }

    // Setup carousel arrow clicks
    public void setupCarouselArrows() {
        Log.i("LEFT", "CLICKED" + (FragmentBottomOne.categoryLabel.getText()));
        // Animal Subcategory
        textLeftButton.setOnClickListener(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  // Animals
                                                  if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {
                                                      int lastItem = animalCarousel.getCurrentItem();
                                                      animalCarousel.setCurrentItem(lastItem - 1);
                                                      // Objects
                                                  } else if (FragmentBottomOne.categoryLabel.getText().equals("Objects")) {
                                                      int lastItem = objectCarousel.getCurrentItem();
                                                      objectCarousel.setCurrentItem(lastItem - 1);
                                                  }
                                              }
                                          }
        );
        // Animal Subcategory
        textRightButton.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   // Animals
                                                   if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {
                                                       int lastItem = animalCarousel.getCurrentItem();
                                                       animalCarousel.setCurrentItem(lastItem + 1);
                                                       // Objects
                                                   } else if (FragmentBottomOne.categoryLabel.getText().equals("Objects")) {
                                                       int lastItem = objectCarousel.getCurrentItem();
                                                       objectCarousel.setCurrentItem(lastItem + 1);
                                                   }
                                               }
                                           }
        );

        // Stepping mainCarousel moves its page, which carouselListener.onPageSelected turns into a
        // fragment change.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int lastItem = mainCarousel.getCurrentItem();
                mainCarousel.setCurrentItem(lastItem + 1);
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int lastItem = mainCarousel.getCurrentItem();
                mainCarousel.setCurrentItem(lastItem - 1);
            }
        });
    }

    // Setup category items click
    public void setupCategoryClicks() {
        final View.OnClickListener categoryClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Animals
                if (view == findViewById(R.id.category0)) {
                    viewPager.setCurrentItem(0);
                    // Instruments
                } else if (view == findViewById(R.id.category1)) {
                    viewPager.setCurrentItem(1);
                    // Vehicles
                } else if (view == findViewById(R.id.category2)) {
                    viewPager.setCurrentItem(2);
                    // Objects
                } else if (view == findViewById(R.id.category3)) {
                    viewPager.setCurrentItem(3);
                }

                View buyButton = findViewById(R.id.buy);

            }

        };

        findViewById(R.id.category0).setOnClickListener(categoryClick);
        findViewById(R.id.category1).setOnClickListener(categoryClick);
        findViewById(R.id.category2).setOnClickListener(categoryClick);
        findViewById(R.id.category3).setOnClickListener(categoryClick);
    }

    // Applying window options
    public void applyWindowOptions() {

        // Auto rotate
        String rotate = preferences.getString("rotation", "Auto rotate");

        if (rotate.equals("Auto rotate")) {
            MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        } else if (rotate.equals("Portrait")) {
            MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else if (rotate.equals("Landscape")) {
            MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        }

        Boolean fullscreen = preferences.getBoolean("Fullscreen", false);
        Boolean statusBar = preferences.getBoolean("Status Bar", false);
        Boolean navigationBar = preferences.getBoolean("Navigation Bar", false);
        Boolean swipe = preferences.getBoolean("Swipe", false);

        //Full Screen Mode
        if (fullscreen == false) {

            View decorView = MainActivity.this.getWindow().getDecorView();
            // Hide the status bar.
            MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
        // Clear Flag Full Screen
        if (fullscreen == true && statusBar == false && navigationBar == false) {
            View decorView = MainActivity.this.getWindow().getDecorView();
            MainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // Hide Status Bar
        } else if (fullscreen == true && statusBar == false && navigationBar == true) {
            View decorView = MainActivity.this.getWindow().getDecorView();
            MainActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

            //  Hide Navigation Bar
        } else if (fullscreen == true && statusBar == true && navigationBar == false) {
            View decorView = MainActivity.this.getWindow().getDecorView();
            MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

            // Hide both bars
        } else if (fullscreen == true && statusBar == true && navigationBar == true) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("Fullscreen", false);
            editor.putBoolean("windowOptionsStatusBar", false);
            editor.putBoolean("windowOptionsNavigationBar", false);
            editor.apply();

            View decorView = MainActivity.this.getWindow().getDecorView();
            // Hide the status bar.
            MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // When the "Swipe" preference is true, paging on the custom pager is turned off; otherwise
        // it is turned on.
        if (swipe) {
            viewPager.setPagingEnabled(false);
        } else {
            viewPager.setPagingEnabled(true);
        }
    }

    // Loading saved fragment states
    public void loadFragmentStates() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        farmFragmentState = prefs.getInt("saveFragFarmState", farmFragmentState);
        instrumentsFragmentState = prefs.getInt("saveFragInstrumentsState", instrumentsFragmentState);
        vehiclesFragmentState = prefs.getInt("saveFragVehiclesState", vehiclesFragmentState);
        objectsFragmentState = prefs.getInt("saveFragObjectsState", objectsFragmentState);

        animalCategory = prefs.getString("saveCarouselFarmSubcat", animalCategory);
        instrumentsSubcategory = prefs.getString("saveCarouselInstrumentsSubcat", instrumentsSubcategory);
        vehiclesSubcategory = prefs.getString("saveCarouselVehiclesSubcat", vehiclesSubcategory);
        objectsSubcategory = prefs.getString("saveCarouselObjectsSubcat", objectsSubcategory);
    }

    // Loading saved carousel states
    public void loadCarouselStates() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        farmCarouselState = prefs.getInt("saveCarouselFarmState", farmCarouselState);
        wildCarouselState = prefs.getInt("saveCarouselWildState", wildCarouselState);
        instrumentsCarouselState = prefs.getInt("saveCarouselInstrumentsState", instrumentsCarouselState);
        vehiclesCarouselState = prefs.getInt("saveFragVehiclesState", vehiclesCarouselState);
        homeCarouselState = prefs.getInt("saveFragHomeState", homeCarouselState);
        toolsCarouselState = prefs.getInt("saveFragToolsState", toolsCarouselState);
    }

    // Restoring last selection carousel position
    public void loadLastSelection() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        lastFragment = prefs.getInt("saveLastCarouselFragment", lastFragment);
        lastCategory = prefs.getString("saveLastCategory", lastCategory);
        lastSubcategory = prefs.getString("saveLastSubcategory", lastSubcategory);
        lastCarouselState = prefs.getInt("saveCarouselLastState", lastCarouselState);

    }

    // >>>> INIT AND ONRESUME AND BACK

    // Show animal category
    public void showAnimalsCategory() {
        Log.i("Car", "carousel_category_animals: " + (animalCategory));
        FragmentBottomOne.categoryLabel.setText("Animals");
        animalCarousel.setVisibility(View.VISIBLE);
        objectCarousel.setVisibility(View.GONE);
        if ((animalCategory.equals("Farm"))) {

            // Farm Animals
            mainCarousel.setAdapter(farmAdapter);
            // The text picker's index (0 for Farm, 1 for Wild) follows the order of the
            // animalCategories list built in onCreate.
            mainCarousel.setCurrentItem(farmCarouselState);
            animalCarousel.setCurrentItem(0);

            saveLastCarousel(farmFragmentState, "Animals", "Farm", farmCarouselState);
        }
        if ((animalCategory.equals("Wild"))) {

            // Wild Animals
            mainCarousel.setAdapter(wildAdapter);
            mainCarousel.setCurrentItem(wildCarouselState);
            animalCarousel.setCurrentItem(1);
            saveLastCarousel(farmFragmentState, "Animals", "Wild", wildCarouselState);
        }
        Log.i("Car", "BottomSwitcherFarm");

    }

    // Show instruments category
    public void showInstrumentsCategory() {
        FragmentBottomOne.categoryLabel.setText("Instruments");
        animalCarousel.setVisibility(View.GONE);
        objectCarousel.setVisibility(View.GONE);
        mainCarousel.setAdapter(instrumentsAdapter);
        mainCarousel.setCurrentItem(instrumentsCarouselState);

        saveLastCarousel(instrumentsFragmentState, "Instruments", "", instrumentsCarouselState);
    }

    // Show vehicles category
    public void showVehiclesCategory() {

        FragmentBottomOne.categoryLabel.setText("Vehicles");
        animalCarousel.setVisibility(View.GONE);
        objectCarousel.setVisibility(View.GONE);
        mainCarousel.setAdapter(vehiclesAdapter);
        mainCarousel.setCurrentItem(vehiclesCarouselState);

        saveLastCarousel(vehiclesFragmentState, "Vehicles", "", vehiclesCarouselState);
    }

    /**
     * Setup runs in dependency order. Preferences and layout come first. blockButton is assigned
     * before checkVersion uses it, and the saved states are loaded before any view is restored.
     * The bottom sheet and pager are wired before applyWindowOptions and dispatchTouchEvent need
     * them. The carousel adapters are built before the last selection is replayed into them, and
     * listeners are attached after that restore.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initializing AdMob
        com.google.android.gms.ads.MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Must come before applyWindowOptions and before the click listeners that call
        // applySavedLanguage, which read this field.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(R.layout.activity_main);

        Log.i("NORMAL RUN", "INT " + VehiclesOneFragment.buyState);

        // Block Button
        blockButton = (ImageButton) findViewById(R.id.blockView);

        checkVersion();

        // Load Default Preferences
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        //Language Check
         String language = MainActivity.this.getResources().getConfiguration().locale.getDisplayName();
        Log.i("Lang", "Language Main 1: " + language);


        Log.i("Lang", "Language Main 3: " + language);

        // show rating dialog
        if (MainActivity.this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            new com.b.a.b_2.a_2(this)
                    .a(4)
                    .d(R.color.Petrol)
                    .a(getString(R.string.rateTitle))
                    .b(getString(R.string.ratePositive))
                    .c(getString(R.string.rateNegative))
                    .e(R.color.grey_400)
                    .c(R.color.Petrol)
                    .b(R.color.Petrol)
                    .f(R.color.Petrol)
                    .a()
                    .show();
        }

        Log.i("Rate", "Rating: " + ratingDone);

        // Final so the bottom-sheet callback at the end of onCreate can hide the same arrow on
        // first expansion.
        final ImageView arrow = (ImageView) findViewById(R.id.arrow);
        // sheetCollapsed starts at 0 in every new instance, so the looping arrow starts on each
        // onCreate; it needs API 21 or above.
        if (sheetCollapsed == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                arrowAnimation = android.support.graphics.drawable.AnimatedVectorDrawableCompat.create(this.getApplication(), R.drawable.arrow);
                arrow.setImageDrawable(arrowAnimation);

                final Handler handler = new Handler(Looper.getMainLooper());
                // The restart is posted to the main looper so it runs after the end callback
                // returns, which keeps the arrow animating in a loop until it is hidden.
                arrowAnimation.registerAnimationCallback(new android.support.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                arrowAnimation.start();
                            }
                        });

                    }

                });

                arrowAnimation.start();

            }
        }

        // Loaded before the views are set up so the restore switch and the button-image switches
        // below see the saved values.
        loadFragmentStates();
        loadCarouselStates();

        animalsSheet = (FrameLayout) findViewById(R.id.bottom_sheet_animals);
        instrumentsSheet = (FrameLayout) findViewById(R.id.botton_music_instruments);

        mainCarousel = (CarouselPicker) findViewById(R.id.carousel);

        // Carousel at bottom
        animalCarousel = (CarouselPicker) findViewById(R.id.carousel_category0);
        objectCarousel = (CarouselPicker) findViewById(R.id.carousel_category3);

        // Arrows setup
        leftButton = (Button) findViewById(R.id.carousel_left);
        rightButton = (Button) findViewById(R.id.carousel_right);
        textLeftButton = (Button) findViewById(R.id.carousel_txt_left);
        textRightButton = (Button) findViewById(R.id.carousel_txt_right);

        // Get the screen height
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        int height = outMetrics.heightPixels;
        int width = outMetrics.widthPixels;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width / 3, height / 8);
        // RelativeLayout only tests a parent-alignment rule for non-zero, so the id passed here
        // works as "true"; the ALIGN_TOP and BELOW rules really do point at bottom_flat_dog.
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.bottom_flat_dog);
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.bottom_flat_dog);
        textLeftButton.setLayoutParams(params);
        // Alpha 0 only makes the button invisible; it stays VISIBLE and keeps taking clicks.
        textLeftButton.setAlpha(0);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width / 3, height / 8);
        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.bottom_flat_dog);
        params1.addRule(RelativeLayout.ALIGN_TOP, R.id.bottom_flat_dog);
        textRightButton.setLayoutParams(params1);
        textRightButton.setAlpha(0);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(width / 3, height / 6);
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, R.id.bottom_flat_dog);
        params2.addRule(RelativeLayout.BELOW, R.id.bottom_flat_dog);
        leftButton.setLayoutParams(params2);
        leftButton.setAlpha(0);

        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(width / 3, height / 6);
        params3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.bottom_flat_dog);
        params3.addRule(RelativeLayout.BELOW, R.id.bottom_flat_dog);
        rightButton.setLayoutParams(params3);
        rightButton.setAlpha(0);

        muteIcon = (ImageView) findViewById(R.id.muteIcon);

        // Category buttons
        farmButton = (ImageView) findViewById(R.id.category0);
        instrumentsButton = (ImageView) findViewById(R.id.category1);
        vehiclesButton = (ImageView) findViewById(R.id.category2);
        objectsButton = (ImageView) findViewById(R.id.category3);
        settingsButton = (ImageView) findViewById(R.id.category4);

        // Settings starts at full alpha; highlightCategory raises it to 1 and never dims it.
        settingsButton.animate().alpha(1).setDuration(500).start();

        farmSixState = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("saveFarmSix", farmSixState);
        // Initialising Bottom Sheet
       initBottomSheet();

        // View Pager
        this.viewPager = (CustomViewPager) findViewById(R.id.pager);

        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());

        this.viewPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps four pages on each side alive, so with pages 0 to 3 every page stays
        // attached and its replace container exists when a delayed transaction commits.
        this.viewPager.setOffscreenPageLimit(4);
        // Attached after the adapter so later setCurrentItem calls, including those in the restore
        // switch below, reach onPageSelected.
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        bottomSheetView = findViewById(R.id.bottomSheetLayout);
        setupCategoryClicks();
        setupCarouselArrows();
        // Needs viewPager to be assigned, because it calls setPagingEnabled on it.
        applyWindowOptions();

        // Open Settings by Long Click
        findViewById(R.id.category4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applySavedLanguage();
                es.dmoral.toasty.Toasty.info(MainActivity.this, getResources().getString(R.string.Long_press), Toast.LENGTH_SHORT, true).show();
            }
        });

        // Settings Click Listener
        settingsButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                exitHandler.removeCallbacks(exitRunnable);

                Intent i = new Intent(getApplicationContext(), MyPreferencesActivity.class);
                MainActivity.this.startActivity(i);
                MainActivity.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
                return true;
            }
        });
        // Showing Category Carousels at Bottom
        final List<CarouselPicker.PickerItem> animalCategories = new ArrayList<>();
        final List<CarouselPicker.PickerItem> objectCategories = new ArrayList<>();
        int padSide = getResources().getDimensionPixelSize(R.dimen.carousel_bottom);

        animalCategories.add(new CarouselPicker.TextItem("Farm", 24, Color.parseColor("#000000")));
        animalCategories.add(new CarouselPicker.TextItem("Wild", 24, Color.parseColor("#E32636")));
        objectCategories.add(new CarouselPicker.TextItem("Home", 24, Color.parseColor("#000000")));
        objectCategories.add(new CarouselPicker.TextItem("Tools", 24, Color.parseColor("#E32636")));

        animalCategoryAdapter = new CarouselPicker.CarouselViewAdapter(this, animalCategories, 0);
        objectCategoryAdapter = new CarouselPicker.CarouselViewAdapter(this, objectCategories, 0);

        animalCarousel.setAdapter(animalCategoryAdapter);
        objectCarousel.setAdapter(objectCategoryAdapter);

        // Preloading animal imagery
        farmImages = new ArrayList<>();
        farmImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_farm_one));
        farmImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_farm_two));
        farmImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_farm_three));
        farmImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_farm_four));
        wildImages = new ArrayList<>();

        wildImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_wild_one));
        wildImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_wild_two));
        wildImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_wild_three));

        instrumentImages = new ArrayList<>();

        instrumentImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_instruments_one));
        instrumentImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_instruments_two));
        instrumentImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_instruments_three));

        vehicleImages = new ArrayList<>();

        vehicleImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_vehicle_one));
        vehicleImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_vehicle_two));
        vehicleImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_vehicle_three));

        homeImages = new ArrayList<>();

        homeImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_home_one));
        homeImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_home_two));
        homeImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_home_three));
        toolImages = new ArrayList<>();

        toolImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_tools_one));
        toolImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_tools_two));
        toolImages.add(new CarouselPicker.DrawableItem(R.drawable.bottom_tools_three));

        farmAdapter = new CarouselPicker.CarouselViewAdapter(this, farmImages, 0);

        wildAdapter = new CarouselPicker.CarouselViewAdapter(this, wildImages, 0);

        instrumentsAdapter = new CarouselPicker.CarouselViewAdapter(this, instrumentImages, 0);

        vehiclesAdapter = new CarouselPicker.CarouselViewAdapter(this, vehicleImages, 0);

        homeAdapter = new CarouselPicker.CarouselViewAdapter(this, homeImages, 0);

        toolsAdapter = new CarouselPicker.CarouselViewAdapter(this, toolImages, 0);

        // Reads the last category, subcategory, fragment and index that the restore switch below
        // replays.
        loadLastSelection();

        Log.i("Car", "Category: " + lastCategory);

        Log.i("Car", "");
        Log.i("Car", "Subcategory: " + lastSubcategory);
        Log.i("Car", "Last Fragment: " + lastFragment);
        Log.i("Car", "");

        Log.i("Car", "CarouselState: " + lastCarouselState);
        Log.i("Car", "FR_Instruments: " + instrumentsCarouselState);
        Log.i("Car", "Carous inst state: " + instrumentsCarouselState);
        Log.i("Car", "Carous home state: " + homeCarouselState);
        Log.i("Car", "FR_Objects: " + objectsFragmentState);

        // The label is set before the switch because the arrow, picker and carousel listeners all
        // branch on its text.
        FragmentBottomOne.categoryLabel.setText(lastCategory);

        // A stored category matching no case leaves the pager and carousels in their layout state.
        switch (lastCategory) {

            // Animals is pager page 0, the pager's starting page, so the pager is not moved; only
            // the pickers, main adapter, index and highlight are set.
            case "Animals":

                objectCarousel.setVisibility(View.GONE);
                animalCarousel.setVisibility(View.VISIBLE);
                // Last animal Carousel state
                if (lastSubcategory.equals("Farm")) {

                    animalCarousel.setCurrentItem(0);
                    mainCarousel.setAdapter(farmAdapter);
                    mainCarousel.setCurrentItem(lastCarouselState);
                    highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
                }
                if (lastSubcategory.equals("Wild")) {

                    animalCarousel.setCurrentItem(1);
                    mainCarousel.setAdapter(wildAdapter);
                    mainCarousel.setCurrentItem(lastCarouselState);
                    highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);

                }
                break;

            // showInstrumentsCategory runs first; setCurrentItem(1) then fires
            // pageChangeListener.onPageSelected(1), which calls it a second time.
            case "Instruments":

                showInstrumentsCategory();
                viewPager.setCurrentItem(1);
                highlightCategory(instrumentsButton, farmButton, vehiclesButton, objectsButton);
                break;

            // The pager is moved to page 2 before showVehiclesCategory, so the listener's call and
            // this direct call both set the same vehicles state.
            case "Vehicles":
                if (lastCategory.equals("Vehicles")) {
                    viewPager.setCurrentItem(2);
                    showVehiclesCategory();
                    highlightCategory(vehiclesButton, farmButton, instrumentsButton, objectsButton);
                }
                break;

            // setCurrentItem(3) fires onPageSelected, which calls showObjectsCategory; the block
            // below then sets the pickers, adapter and index again from the saved subcategory.
            case "Objects":
                // Last objects Carousel position
                viewPager.setCurrentItem(3);
                animalCarousel.setVisibility(View.GONE);
                objectCarousel.setVisibility(View.VISIBLE);
                if (lastSubcategory.equals("Home")) {

                    objectCarousel.setCurrentItem(0);
                    mainCarousel.setAdapter(homeAdapter);
                    mainCarousel.setCurrentItem(lastCarouselState);

                    highlightCategory(objectsButton, instrumentsButton, vehiclesButton, farmButton);

                }
                if (lastSubcategory.equals("Tools")) {

                    objectCarousel.setCurrentItem(1);
                    mainCarousel.setAdapter(toolsAdapter);
                    mainCarousel.setCurrentItem(lastCarouselState);

                    highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
                }
                break;
        }

        // Restore Farm Animals button image
        if ((farmFragmentState == 0) || (farmFragmentState == 11) || (farmFragmentState == 12) || (farmFragmentState == 13) || (farmFragmentState == 14)) {
            switch (farmCarouselState) {
                case 0:
                    farmButton.setImageResource(R.drawable.bottom_button_farm0);
                    break;
                case 1:
                    farmButton.setImageResource(R.drawable.bottom_button_farm1);
                    break;
                case 2:
                    farmButton.setImageResource(R.drawable.bottom_button_farm2);
                    break;
                case 3:
                    farmButton.setImageResource(R.drawable.bottom_button_farm3);
                    break;
                case 4:
                    farmButton.setImageResource(R.drawable.bottom_button_farm4);
                    break;
            }
        }
        // Restore Wild Animals button image
        if ((farmFragmentState == 20) || (farmFragmentState == 21) || (farmFragmentState == 22) || (farmFragmentState == 23)) {
            switch (wildCarouselState) {

                case 0:
                    farmButton.setImageResource(R.drawable.bottom_button_wild1);
                    break;
                case 1:
                    farmButton.setImageResource(R.drawable.bottom_button_wild2);
                    break;
                case 2:
                    farmButton.setImageResource(R.drawable.bottom_button_wild3);
                    break;
                case 3:
                    farmButton.setImageResource(R.drawable.bottom_button_wild4);
                    break;
            }
        }

        // Restore Instruments button image
        switch (instrumentsCarouselState) {

            case 0:
                instrumentsButton.setImageResource(R.drawable.bottom_button_instruments1);
                break;

            case 1:
                instrumentsButton.setImageResource(R.drawable.bottom_button_instruments2);
                break;

            case 2:
                instrumentsButton.setImageResource(R.drawable.bottom_button_instruments3);
                break;

            case 3:
                instrumentsButton.setImageResource(R.drawable.bottom_button_instruments4);
                break;
        }

        // Restore Vehicles button image
        switch (vehiclesCarouselState) {

            case 0:
                vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles1);
                break;

            case 1:
                vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles2);
                break;

            case 2:
                vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles3);
                break;

            case 3:
                vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles4);
                break;

            case 4:
                vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles5);
                break;
        }

        // Restore Home Appliances button image
        if ((objectsFragmentState == 0) || (objectsFragmentState == 1) || (objectsFragmentState == 2) || (objectsFragmentState == 3)) {
            switch (homeCarouselState) {

                case 0:
                    objectsButton.setImageResource(R.drawable.bottom_button_home1);
                    Log.i("Car", "HERE 1");
                    break;

                case 1:
                    objectsButton.setImageResource(R.drawable.bottom_button_home2);
                    Log.i("Car", "HERE 2");
                    break;

                case 2:
                    objectsButton.setImageResource(R.drawable.bottom_button_home3);
                    Log.i("Car", "HERE 3");
                    break;

                case 3:
                    objectsButton.setImageResource(R.drawable.bottom_button_home4);
                    Log.i("Car", "HERE 4");
                    break;
            }
        }
        // Restore Tools button image
        if ((objectsFragmentState == 20) || (objectsFragmentState == 21) || (objectsFragmentState == 22) || (objectsFragmentState == 23)) {
            switch (toolsCarouselState) {

                case 0:
                    objectsButton.setImageResource(R.drawable.bottom_button_tools0);
                    break;
                case 1:
                    objectsButton.setImageResource(R.drawable.bottom_button_tools1);
                    break;
                case 2:
                    objectsButton.setImageResource(R.drawable.bottom_button_tools2);
                    break;
                case 3:
                    objectsButton.setImageResource(R.drawable.bottom_button_tools3);
                    break;
            }
        }

        // Switching the Fragment based on Carousel position
        animalCarousel.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
                if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {
                    objectCarousel.setVisibility(View.GONE);
                    animalCarousel.setVisibility(View.VISIBLE);

                    // Farm Animals
                    if (position == 0 && (animalCarousel.getCurrentItem() == 0)) {
                        Log.i("Car", "carouselTextCategory0: AN");
                        animalCategory = "Farm";
                        // Persists "Farm" with the current fragment code so loadFragmentStates
                        // restores the subcategory on the next launch.
                        saveFarmSubcategory(farmFragmentState, "Farm");
                        Log.i("Car", "carouselTextCategory0: Farm");

                        // Only index 0 replaces the fragment in this block; indices 1 to 4 only
                        // update the Farm button picture and the highlight.
                        switch (farmCarouselState) {

                            case 0:
                                farmToggle = Math.abs(farmToggle - 1);
                                replaceFarmFragment(R.id.replace_animals, new FarmFragment());
                                farmButton.setImageResource(R.drawable.bottom_button_farm0);
                                highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);

                                break;
                            case 1:
                                farmButton.setImageResource(R.drawable.bottom_button_farm1);
                                highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
                                break;
                            case 2:
                                farmButton.setImageResource(R.drawable.bottom_button_farm2);
                                highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
                                break;
                            case 3:
                                farmButton.setImageResource(R.drawable.bottom_button_farm3);
                                highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
                                break;
                            case 4:
                                farmButton.setImageResource(R.drawable.bottom_button_farm4);
                                highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
                                break;
                        }

                        mainCarousel.setAdapter(farmAdapter);
                        mainCarousel.setCurrentItem(farmCarouselState);

                        // The fragment value stored here is 0 whatever the Farm index is; the
                        // index itself goes in the last field.
                        saveLastCarousel(0, "Animals", "Farm", farmCarouselState);
                    }

                    // Wild Animals
                    if (position == 0 && (animalCarousel.getCurrentItem() == 1)) {
                        switch (wildCarouselState) {

                            case 0:
                                farmButton.setImageResource(R.drawable.bottom_button_wild1);
                                break;
                            case 1:
                                farmButton.setImageResource(R.drawable.bottom_button_wild2);
                                break;
                            case 2:
                                farmButton.setImageResource(R.drawable.bottom_button_wild3);
                                break;
                            case 3:
                                farmButton.setImageResource(R.drawable.bottom_button_wild4);
                                break;
                        }
                        animalCategory = "Wild";
                        saveFarmSubcategory(farmFragmentState, "Wild");
                        replaceFarmFragment(R.id.replace_animals, new WildAnimalsFragment());
                        mainCarousel.setAdapter(wildAdapter);
                        mainCarousel.setCurrentItem(wildCarouselState);

                        saveLastCarousel(0, "Animals", "Wild", wildCarouselState);

                    }

                    // Flying Animals
                    if (position == 0 && (animalCarousel.getCurrentItem() == 2)) {
                        animalCategory = "Flying";
                        replaceFarmFragment(R.id.replace_animals, new ComingSoonFragment());
                    }

                    // Mix Animals
                    if (position == 0 && (animalCarousel.getCurrentItem() == 3)) {
                        animalCategory = "Mix";
                        replaceFarmFragment(R.id.replace_animals, new ComingSoonFragment());
                    }
                }
            }


        });

        // Switching the Fragment based on Carousel position
        objectCarousel.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {
                if (FragmentBottomOne.categoryLabel.getText().equals("Objects")) {
                    animalCarousel.setVisibility(View.GONE);
                    objectCarousel.setVisibility(View.VISIBLE);

                    // Home Appliances
                    if (position == 0 && (objectCarousel.getCurrentItem() == 0)) {
                        objectsSubcategory = "Home";
                        saveObjectsSubcategory(objectsFragmentState, "Home");

                        // As with Farm, only Home index 0 replaces the fragment here; the other
                        // indices update the Objects button picture and the highlight.
                        switch (homeCarouselState) {

                            case 0:

                                replaceHomeFragment(R.id.replace_objects, new HomeFragment());
                                objectsButton.setImageResource(R.drawable.bottom_button_home1);
                                highlightCategory(objectsButton, instrumentsButton, vehiclesButton, farmButton);

                                break;
                            case 1:
                                objectsButton.setImageResource(R.drawable.bottom_button_home2);
                                highlightCategory(objectsButton, instrumentsButton, vehiclesButton, farmButton);
                                break;
                            case 2:
                                objectsButton.setImageResource(R.drawable.bottom_button_home3);
                                highlightCategory(objectsButton, instrumentsButton, vehiclesButton, farmButton);
                                break;
                            case 3:
                                objectsButton.setImageResource(R.drawable.bottom_button_home4);
                                highlightCategory(objectsButton, instrumentsButton, vehiclesButton, farmButton);
                                break;
                        }

                        mainCarousel.setAdapter(homeAdapter);
                        mainCarousel.setCurrentItem(homeCarouselState);

                        saveLastCarousel(objectsFragmentState, "Objects", "Home", homeCarouselState);


                    }


                    // Tools
                    if (position == 0 && (objectCarousel.getCurrentItem() == 1)) {
                        // The Tools picture is set only for index 0; the Tools fragment is always
                        // replaced with ToolsFragment whatever the index.
                        if (toolsCarouselState == 0) {
                            objectsButton.setImageResource(R.drawable.bottom_button_tools0);
                        }
                        objectsSubcategory = "Tools";
                        saveObjectsSubcategory(objectsFragmentState, "Tools");

                        replaceToolsFragment(R.id.replace_objects, new ToolsFragment());
                        mainCarousel.setAdapter(toolsAdapter);
                        mainCarousel.setCurrentItem(toolsCarouselState);

                        saveLastCarousel(objectsFragmentState, "Objects", "Tools", toolsCarouselState);
                    }
                }
            }
        });




        // Turns the main carousel index into content. For the current label and subcategory it
        // replaces the fragment, sets the button picture, stores the fragment code and index, and
        // persists all three records. Example: label "Objects", subcategory "Tools", index 2 gives
        // ToolsFragment3, the tools2 picture, objectsFragmentState 22 and toolsCarouselState 2.
        final android.support.v4.view.ViewPager.OnPageChangeListener carouselListener = new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Indices 0 to 4 are handled; any other index falls to the empty default case.
                switch (position) {
                    // Farm
                    case 0:
                        // Farm animals, Wild animals
                        if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {
                            if (animalCategory.equals("Farm")) {
                                // Each entry into Farm index 0 flips farmToggle before
                                // FarmFragment is reloaded.
                                farmToggle = Math.abs(farmToggle - 1);
                                replaceFarmFragment(R.id.replace_animals, new FarmFragment());
                                farmButton.setImageResource(R.drawable.bottom_button_farm0);
                                farmFragmentState = 0;
                                farmCarouselState = position;
                                saveFarmSubcategory(farmFragmentState, "Farm");
                                // saveCarouselStates is passed all six indices, so the one just
                                // changed is written together with the five unchanged ones.
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(0, "Animals", "Farm", farmCarouselState);

                                // Wild animals

                            } else if ((animalCategory.equals("Wild"))) {
                                replaceWildFragment(R.id.replace_animals, new WildAnimalsFragment());
                                farmButton.setImageResource(R.drawable.bottom_button_wild1);
                                farmFragmentState = 20;
                                wildCarouselState = position;
                                saveFarmSubcategory(farmFragmentState, "Wild");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(20, "Animals", "Wild", wildCarouselState);
                            }

                            // Instruments
                        } else if (FragmentBottomOne.categoryLabel.getText().equals("Instruments")) {
                            replaceInstrumentsFragment(R.id.replace_instruments, new InstrumentsFragment());
                            instrumentsButton.setImageResource(R.drawable.bottom_button_instruments1);
                            instrumentsFragmentState = 0;

                            instrumentsCarouselState = position;
                            saveInstrumentsSubcategory(instrumentsFragmentState, "Instruments");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(instrumentsFragmentState, "Instruments", "", instrumentsCarouselState);

                            //  Vehicles
                        } else if (FragmentBottomOne.categoryLabel.getText().equals("Vehicles")) {
                            replaceVehiclesFragment(R.id.replace_vehicles, new VehiclesOneFragment());
                            vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles1);
                            vehiclesFragmentState = 0;
                            vehiclesCarouselState = position;
                            saveVehiclesSubcategory(vehiclesFragmentState, "Vehicles");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(vehiclesFragmentState, "Vehicles", "", vehiclesCarouselState);

                            // Home appliances

                        } else if (FragmentBottomOne.categoryLabel.getText().equals("Objects")) {
                            if (objectsSubcategory.equals("Home")) {
                                replaceHomeFragment(R.id.replace_objects, new HomeFragment());
                                objectsButton.setImageResource(R.drawable.bottom_button_home1);
                                objectsFragmentState = 0;
                                homeCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Home");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Home", homeCarouselState);

                                // Tools

                            } else if ((objectsSubcategory.equals("Tools"))) {
                                replaceToolsFragment(R.id.replace_objects, new ToolsFragment());
                                objectsButton.setImageResource(R.drawable.bottom_button_tools0);
                                objectsFragmentState = 20;
                                toolsCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Tools");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Tools", toolsCarouselState);
                            }
                        }
                        break;

                    // From here on the label checks are separate ifs instead of else-ifs; since
                    // the label holds one word at a time, at most one of them matches.
                    case 1:
                        // Farm Wild Animals
                        if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {
                            if (animalCategory.equals("Farm")) {
                                replaceFarmFragment(R.id.replace_animals, new FarmFragment2());
                                farmButton.setImageResource(R.drawable.bottom_button_farm1);
                                farmFragmentState = 11;
                                farmCarouselState = position;
                                saveFarmSubcategory(farmFragmentState, "Farm");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(11, "Animals", "Farm", farmCarouselState);
                            }
                            if ((animalCategory.equals("Wild"))) {
                                replaceWildFragment(R.id.replace_animals, new AnimalFragment());
                                farmButton.setImageResource(R.drawable.bottom_button_wild2);
                                farmFragmentState = 21;
                                wildCarouselState = position;

                                saveFarmSubcategory(farmFragmentState, "Wild");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(21, "Animals", "Wild", wildCarouselState);
                            }
                        }
                        // Instruments
                        if (FragmentBottomOne.categoryLabel.getText().equals("Instruments")) {
                            replaceInstrumentsFragment(R.id.replace_instruments, new InstrumentsFragment2());
                            instrumentsButton.setImageResource(R.drawable.bottom_button_instruments2);
                            instrumentsFragmentState = 1;
                            instrumentsCarouselState = position;
                            saveInstrumentsSubcategory(instrumentsFragmentState, "Instruments");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(instrumentsFragmentState, "Instruments", "", instrumentsCarouselState);
                        }
                        // Vehicles
                        if (FragmentBottomOne.categoryLabel.getText().equals("Vehicles")) {
                            replaceVehiclesFragment(R.id.replace_vehicles, new VehiclesFragment());
                            vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles2);
                            vehiclesFragmentState = 1;
                            vehiclesCarouselState = position;
                            saveVehiclesSubcategory(vehiclesFragmentState, "Vehicles");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(vehiclesFragmentState, "Vehicles", "", vehiclesCarouselState);
                        }
                        // Home appliances
                        if (FragmentBottomOne.categoryLabel.getText().equals("Objects")) {
                            if (objectsSubcategory.equals("Home")) {
                                replaceHomeFragment(R.id.replace_objects, new HomeApplianceFragment());
                                objectsButton.setImageResource(R.drawable.bottom_button_home2);
                                objectsFragmentState = 1;
                                homeCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Home");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Home", homeCarouselState);

                            } else if (objectsSubcategory.equals("Tools")) {
                                replaceToolsFragment(R.id.replace_objects, new ToolsFragment2());
                                objectsButton.setImageResource(R.drawable.bottom_button_tools1);
                                objectsFragmentState = 21;
                                toolsCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Tools");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Tools", toolsCarouselState);
                            }
                        }
                        break;

                    case 2:
                        // Farm Wild Animals
                        if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {
                            if (animalCategory.equals("Farm")) {
                                replaceFarmFragment(R.id.replace_animals, new FarmFragment3());
                                farmButton.setImageResource(R.drawable.bottom_button_farm2);
                                farmFragmentState = 12;
                                farmCarouselState = position;
                                saveFarmSubcategory(farmFragmentState, "Farm");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(12, "Animals", "Farm", farmCarouselState);
                            }
                            if ((animalCategory.equals("Wild"))) {
                                replaceWildFragment(R.id.replace_animals, new WildFragment());
                                farmButton.setImageResource(R.drawable.bottom_button_wild3);
                                farmFragmentState = 22;
                                wildCarouselState = position;

                                saveFarmSubcategory(farmFragmentState, "Wild");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(22, "Animals", "Wild", wildCarouselState);
                            }
                        }
                        // Instruments
                        if (FragmentBottomOne.categoryLabel.getText().equals("Instruments")) {
                            replaceInstrumentsFragment(R.id.replace_instruments, new InstrumentsFragment3());
                            instrumentsButton.setImageResource(R.drawable.bottom_button_instruments3);
                            instrumentsFragmentState = 2;
                            instrumentsCarouselState = position;
                            saveInstrumentsSubcategory(instrumentsFragmentState, "Instruments");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(instrumentsFragmentState, "Instruments", "", instrumentsCarouselState);

                        }

                        // Vehicles

                        if (FragmentBottomOne.categoryLabel.getText().equals("Vehicles")) {
                            replaceVehiclesFragment(R.id.replace_vehicles, new VehicleSelectFragment());
                            vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles3);
                            vehiclesFragmentState = 2;
                            vehiclesCarouselState = position;
                            saveVehiclesSubcategory(vehiclesFragmentState, "Vehicles");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(vehiclesFragmentState, "Vehicles", "", vehiclesCarouselState);
                        }
                        // Home appliances
                        if (FragmentBottomOne.categoryLabel.getText().equals("Objects")) {
                            if (objectsSubcategory.equals("Home")) {
                                replaceHomeFragment(R.id.replace_objects, new HomeApplianceFragment2());
                                objectsButton.setImageResource(R.drawable.bottom_button_home3);
                                objectsFragmentState = 2;
                                homeCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Home");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Home", homeCarouselState);
                            } else if (objectsSubcategory.equals("Tools")) {
                                replaceToolsFragment(R.id.replace_objects, new ToolsFragment3());
                                objectsButton.setImageResource(R.drawable.bottom_button_tools2);
                                objectsFragmentState = 22;
                                toolsCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Tools");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Tools", toolsCarouselState);
                            }
                        }
                        break;

                    case 3:
                        // Farm Wild Animals
                        if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {

                            if (animalCategory.equals("Farm")) {
                                replaceFarmFragment(R.id.replace_animals, new FarmFragment4());
                                farmButton.setImageResource(R.drawable.bottom_button_farm3);
                                farmFragmentState = 13;
                                farmCarouselState = position;
                                saveFarmSubcategory(farmFragmentState, "Farm");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(13, "Animals", "Farm", farmCarouselState);
                            }
                            if ((animalCategory.equals("Wild"))) {
                                replaceWildFragment(R.id.replace_animals, new WildAnimalFragment());
                                farmButton.setImageResource(R.drawable.bottom_button_wild4);
                                farmFragmentState = 23;
                                wildCarouselState = position;
                                // wildLastFragment is given 22 in this branch, alongside the Wild
                                // code 23 stored in farmFragmentState.
                                wildLastFragment = 22;

                                saveFarmSubcategory(farmFragmentState, "Wild");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(23, "Animals", "Wild", wildCarouselState);
                            }
                        }
                        // Instruments
                        if (FragmentBottomOne.categoryLabel.getText().equals("Instruments")) {
                            replaceInstrumentsFragment(R.id.replace_instruments, new InstrumentsFragment4());
                            instrumentsButton.setImageResource(R.drawable.bottom_button_instruments4);
                            instrumentsFragmentState = 3;
                            instrumentsCarouselState = position;
                            saveInstrumentsSubcategory(instrumentsFragmentState, "Instruments");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(instrumentsFragmentState, "Instruments", "", instrumentsCarouselState);
                        }
                        // Vehicles
                        if (FragmentBottomOne.categoryLabel.getText().equals("Vehicles")) {
                            replaceVehiclesFragment(R.id.replace_vehicles, new VehicleSelectFragment2());
                            vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles4);
                            vehiclesFragmentState = 3;
                            vehiclesCarouselState = position;
                            saveVehiclesSubcategory(vehiclesFragmentState, "Vehicles");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(vehiclesFragmentState, "Vehicles", "", vehiclesCarouselState);
                        }
                        // Home
                        else if (FragmentBottomOne.categoryLabel.getText().equals("Objects")) {
                            if (objectsSubcategory.equals("Home")) {
                                replaceHomeFragment(R.id.replace_objects, new HomeFourFragment());
                                objectsButton.setImageResource(R.drawable.bottom_button_home4);
                                objectsFragmentState = 3;
                                homeCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Home");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Home", homeCarouselState);
                            } else if (objectsSubcategory.equals("Tools")) {
                                replaceToolsFragment(R.id.replace_objects, new ToolsThreeOneFragment());
                                objectsButton.setImageResource(R.drawable.bottom_button_tools3);
                                objectsFragmentState = 23;
                                toolsCarouselState = position;
                                saveObjectsSubcategory(objectsFragmentState, "Tools");
                                saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                                saveLastCarousel(objectsFragmentState, "Objects", "Tools", toolsCarouselState);
                            }
                        }
                        break;

                    // Index 4 is handled for Animals and Vehicles only. Unlike cases 0 to 3, the
                    // Animals branch does not test animalCategory; it records the Farm subcategory
                    // with code 14.
                    case 4:
                        // Farm Six
                        if (FragmentBottomOne.categoryLabel.getText().equals("Animals")) {
                            Log.i("Main", "1");
                            farmCarouselState = position;
                            Log.i("Main", "2");
                            if (farmCarouselState == 4) {
                                // Farm Six
                                Log.i("Main", "3");
                                // Flips farmSixState between 0 and 1 each time index 4 is selected
                                // with the label on Animals.
                                farmSixState = Math.abs(farmSixState - 1);

                                Log.i("Main", "4");
                                replaceFarmFragment(R.id.replace_animals, new FarmSixFragment());
                                Log.i("Main", "5");
                            }
                            farmButton.setImageResource(R.drawable.bottom_button_farm4);
                            farmFragmentState = 14;
                            saveFarmSubcategory(farmFragmentState, "Farm");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(14, "Animals", "Farm", farmCarouselState);
                            Log.i("Main", "6");
                        }
                        // Vehicles

                        if (FragmentBottomOne.categoryLabel.getText().equals("Vehicles")) {
                            replaceVehiclesFragment(R.id.replace_vehicles, new VehicleSelectFragment3());
                            vehiclesButton.setImageResource(R.drawable.bottom_button_vehicles5);
                            vehiclesFragmentState = 4;
                            vehiclesCarouselState = position;
                            saveVehiclesSubcategory(vehiclesFragmentState, "Vehicles");
                            saveCarouselStates(farmCarouselState, wildCarouselState, instrumentsCarouselState, vehiclesCarouselState, homeCarouselState, toolsCarouselState);
                            saveLastCarousel(vehiclesFragmentState, "Vehicles", "", vehiclesCarouselState);
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        };
        // Attached only after the restore switch above, so restoring the index there did not reach
        // this listener.
        mainCarousel.addOnPageChangeListener(carouselListener);

        // Posting defers the call until the queued layout work has run. Calling onPageSelected by
        // hand loads the fragment for the restored index even when setCurrentItem did not change
        // the index and so fired nothing, for example at index 0.
        mainCarousel.post(new Runnable() {
            @Override
            public void run() {
                carouselListener.onPageSelected(mainCarousel.getCurrentItem());
            }
        });

        // Click on button opens corresponding fragment
        mainCarousel.setOnItemClickListener(new CarouselPicker.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // Farm
                if (position == 0 && (farmCarouselState == 0)) {
                    replaceFarmFragment(R.id.replace_animals, new FarmFragment());
                }
                // Farm Six
                if (position == 4 && (farmCarouselState == 4)) {
                    replaceFarmFragment(R.id.replace_animals, new FarmSixFragment());
                }
            }
        });

        // if entered preferences, and pressed back, return to the main activity
        if (getIntent().hasExtra("exit")) finish();

        // Hide the block button if flagged
        if (blockHidden == 1) {
            blockButton.setVisibility(View.GONE);
        }

        // Keeps the transparent block button in step with the sheet: shown when it expands and
        // hidden when it collapses.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED; the first expansion of this instance
                // also hides the hint arrow for good.
                if (newState == 3) {

                    blockButton.setVisibility(View.VISIBLE);
                    if (sheetCollapsed == 0) {

                        arrow.setVisibility(View.GONE);
                        sheetCollapsed = 1;
                    }

                    if (newState == 1) {

                        blockButton.setVisibility(View.VISIBLE);
                    }

                    if (newState == 2) {
                        blockButton.setVisibility(View.VISIBLE);
                    }
                }
                // 4 is STATE_COLLAPSED; states other than 3 and 4 leave the block button as it is.
                if (newState == 4) {
                    blockButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Cancels and clears the static countdown and resets the "Time" preference to 0, so the next
     * onResume does not start a lock countdown from a stale value.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unlockTimer != null) {
            unlockTimer.cancel();
            unlockTimer = null;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("Time", 0);
        editor.apply();

    }

    // Back key: holding it exits, a short press opens the settings

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and exitRunnable is scheduled for 1000 ms later. Key repeats while the
        // key is held post more copies, and removeCallbacks in onKeyUp drops every copy.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exitHandler.postDelayed(exitRunnable, 1000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (exitRequested == 0)) {
            exitHandler.removeCallbacks(exitRunnable);
            Intent i = new Intent(getApplicationContext(), MyPreferencesActivity.class);
            MainActivity.this.startActivity(i);
            MainActivity.this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Runs after onCreate, so viewPager exists; it restores the page saved under "Orient_change",
     * collapses the sheet and hides the block button and the hint arrow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restoring Viewpager
        savedPagerItem = savedInstanceState.getInt("Orient_change");
        viewPager.setCurrentItem(savedPagerItem);

        Log.i("Rate", "Instant Rating: " + ratingDone);

        BottomSheetBehavior.from(findViewById(R.id.bottomSheetLayout)).setState(BottomSheetBehavior.STATE_COLLAPSED);
        blockButton.setVisibility(View.GONE);
        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setVisibility(View.GONE);
    }

    /**
     * On each return to the foreground it starts a pending lock countdown and highlights the
     * button of the last saved category. It then reapplies the window options, picking up changes
     * made in settings.
     */
    @Override
    public void onResume() {

        super.onResume();

        startUnlockTimer();

        // changing the button according to effect
        loadLastSelection();
        Log.i("Categ", "Category: " + lastCategory);

        if (lastCategory.equals("Animals")) {
            highlightCategory(farmButton, instrumentsButton, vehiclesButton, objectsButton);
        }
        if (lastCategory.equals("Instruments")) {
            highlightCategory(instrumentsButton, farmButton, vehiclesButton, objectsButton);
        }

        if (lastCategory.equals("Vehicles")) {
            highlightCategory(vehiclesButton, farmButton, instrumentsButton, objectsButton);
        }
        if (lastCategory.equals("Objects")) {
            highlightCategory(objectsButton, farmButton, instrumentsButton, vehiclesButton);
        }
        applyWindowOptions();
    }

    /**
     * Stores only the current pager page, under the key that onRestoreInstanceState reads.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("Orient_change", viewPager.getCurrentItem());
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * On regaining focus the buy view is hidden first, then shown again only on pages 2 or 3 with
     * buyState 0. This uses the static buyState as it stands; only onPageScrolled reads it back
     * from preferences.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {

            FragmentBottomOne.buyView.setVisibility(View.GONE);

            if (viewPager.getCurrentItem() == 3 || viewPager.getCurrentItem() == 2) {


                if (VehiclesOneFragment.buyState == 0) {
                    FragmentBottomOne.buyView.setVisibility(View.VISIBLE);

                    Log.e("RL", "HERE 0");
                } else {
                    FragmentBottomOne.buyView.setVisibility(View.GONE);
                }
            } else {
                FragmentBottomOne.buyView.setVisibility(View.GONE);
            }

            Log.e("RL", "HERE 1");



        }
    }

    // Show objects category
    public void showObjectsCategory() {
        FragmentBottomOne.categoryLabel.setText("Objects");
        animalCarousel.setVisibility(View.GONE);
        objectCarousel.setVisibility(View.VISIBLE);
        if (objectsSubcategory.equals("Home")) {
            mainCarousel.setAdapter(homeAdapter);
            mainCarousel.setCurrentItem(homeCarouselState);
            objectCarousel.setCurrentItem(0);
            saveLastCarousel(objectsFragmentState, "Objects", "Home", homeCarouselState);
            Log.i("Car", "BottomSwitcherObjects");
        }
        if (objectsSubcategory.equals("Tools")) {
            mainCarousel.setAdapter(toolsAdapter);
            mainCarousel.setCurrentItem(toolsCarouselState);
            objectCarousel.setCurrentItem(1);
            saveLastCarousel(objectsFragmentState, "Objects", "Tools", toolsCarouselState);
        }
        Log.i("Main", "BottomSwitcherFarm");
    }

    // Starts the lock timer saved in the preferences
    public void startUnlockTimer(){
        final SharedPreferences savedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int remainingTime = savedPreferences.getInt("Time", 0);
        if(remainingTime!=0){
            es.dmoral.toasty.Toasty.success(this, "Timer Started", Toast.LENGTH_SHORT, true).show();
            // The fresh countdown replaces a running one, so only one lock dialog comes up.
            if (unlockTimer != null) {
                unlockTimer.cancel();
            }
            unlockTimer= new CountDownTimer(remainingTime, 1000){
                @Override
                public void onTick(long millisUntilFinished){
                }
                @Override
                public void onFinish() {
                    Random rand = new Random();
                    // nextInt(9) returns 0 to 8, so each addend is 1 to 9 and the sum 2 to 18.
                    final int firstNumber = rand.nextInt(9)+1;
                    final int secondNumber = rand.nextInt(9)+1;
                    final int sum = firstNumber+secondNumber;
                    app.inputdialog.InputDialog builder = new app.inputdialog.InputDialog(MainActivity.this);
                    builder.setDoubleValidator(new app.inputdialog.validator.DoubleValidator() {
                        @Override
                        public boolean validate(android.support.v7.app.AlertDialog dialog, Double result) {
                            // The double answer is compared with the int sum widened to double, so
                            // 8.0 matches 8. A match dismisses the dialog and returns false; any
                            // other value returns true without dismissing it.
                            if (result.doubleValue() == sum) {
                                dialog.dismiss();
                                return false;
                            }
                            return true;
                        }
                    });
                    builder.a("Sum to unlock");
                    // For addends 3 and 5 the hint reads "3 + 5 = ?" and only 8 passes the
                    // validator.
                    builder.setHint(firstNumber + " + " + secondNumber + " = ?");
                    builder.a(false);
                    builder.c();
                    if (unlockTimer!= null) {
                        unlockTimer.cancel();
                    }
                    // Clearing "Time" after the prompt is shown keeps the next onResume from
                    // starting another countdown.
                    SharedPreferences.Editor editor = savedPreferences.edit();
                    editor.putInt("Time", 0);
                    editor.apply();
                }
            }.start();
        }
    }

    // Applying the chosen language
    public void applySavedLanguage() {
        // language Selection
        String language = preferences.getString("Language", "English");

        if (language.equals("English")) {
            setLanguage("en");
        }

        if (language.equals("Deutsch")) {
            setLanguage("de");
        }

        if (language.equals("Ελληνικά")) {
            setLanguage("el");
        }

        if (language.equals("Français")) {
            setLanguage("fr");
        }

        if (language.equals("Niederlaendisch")) {
            setLanguage("nl");
        }

        if (language.equals("Türkçe")) {
            setLanguage("tr");
        }

        if (language.equals("Español")) {
            setLanguage("es");
        }

        if (language.equals("Svenska")) {
            setLanguage("sv");
        }

        if (language.equals("Italiano")) {
            setLanguage("it");
        }

        if (language.equals("русский")) {
            setLanguage("ru");
        }

        if (language.equals("中文")) {
            setLanguage("zh");
        }

        if (language.equals("日本語")) {
            setLanguage("ja");
        }
        if (language.equals("한국어")) {
            setLanguage("ko");
        }
        if (language.equals("भारतीय")) {
            setLanguage("hi");
        }

        if (language.equals("\u0639\u0631\u0628\u0649")) {
            setLanguage("ar");

        }
    }
}
