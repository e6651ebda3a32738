/*
 * Tests the main screen's navigation through MainActivity: a pager of four category pages, a
 * bottom sheet with category buttons and carousels, carousels whose positions swap the page shown
 * inside a category, and the back and volume keys. MainActivity keeps its page and carousel state
 * in static fields. Each test resets them, and every restart resets them again while preferences
 * persist, so a restart shows only what was saved. The page shown inside a pager page is found by
 * following fragment views nested in each other. Touches are sent as synthetic swipes through the
 * activity, so the sheet and arrows get them as they would a finger's.
 */
package tornera.polysounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tornera.polysounds.TestApp.idle;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.BottomSheetBehavior;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen, run through MainActivity as a user runs it: start, categories, subcategories, pages and keys. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set by start and replaced by restart; activity is always the controller's activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void notFirstRun() {
        // Marks the first run as done; FirstRunTest shows that 31 is what the first run stores.
        app().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit()
                .putInt("version_code", 31).commit();
        // Static state left by an earlier test in this JVM would change what the start shows.
        newProcess();
    }

    // ---- Start

    @Test
    public void startShowsFourCategoryPagesTheSheetAndTheCategoryButtons() {
        start();
        assertEquals(FarmFragment.class, shownPage(0));
        assertEquals(InstrumentsFragment.class, shownPage(1));
        assertEquals(VehiclesOneFragment.class, shownPage(2));
        assertEquals(HomeFragment.class, shownPage(3));
        assertEquals(0, pager().getCurrentItem());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet().getState());
        assertTrue(view(R.id.blockView).isShown());
        for (int id : new int[] {R.id.category0, R.id.category1, R.id.category2, R.id.category3, R.id.category4}) {
            assertTrue(view(id).isShown());
        }
        assertEquals("Animals", FragmentBottomOne.categoryLabel.getText().toString());
        assertTrue(view(R.id.carousel_category0).isShown());
        // The first carousel child's drawable tells which category's carousel is loaded.
        assertEquals(R.drawable.bottom_farm_one, carouselImage(0));
    }

    // ---- Switch category

    @Test
    public void categoryButtonsSwitchPageLabelCarouselsAndHighlight() {
        start();
        view(R.id.category3).performClick();
        // 2000 ms lets the pager finish its scroll before its item and the highlight are checked.
        idle(2000);
        assertEquals(3, pager().getCurrentItem());
        assertEquals("Objects", FragmentBottomOne.categoryLabel.getText().toString());
        assertFalse(view(R.id.carousel_category0).isShown());
        assertTrue(view(R.id.carousel_category3).isShown());
        assertEquals(R.drawable.bottom_home_one, carouselImage(0));
        assertHighlighted(R.id.category3);

        view(R.id.category1).performClick();
        idle(2000);
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Instruments", FragmentBottomOne.categoryLabel.getText().toString());
        assertFalse(view(R.id.carousel_category0).isShown());
        assertFalse(view(R.id.carousel_category3).isShown());
        assertEquals(R.drawable.bottom_instruments_one, carouselImage(0));
        assertHighlighted(R.id.category1);
    }

    @Test
    public void swipeOnThePagesSwitchesCategory() {
        start();
        // Swiping left moves one page right, from Animals to Instruments.
        swipeLeft(view(R.id.pager));
        idle(2000);
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Instruments", FragmentBottomOne.categoryLabel.getText().toString());
        assertHighlighted(R.id.category1);
    }

    @Test
    public void aTouchOnThePagesClosesTheSheetAndPullingItUpOpensItAgain() {
        start();
        // A touch on the pages collapses the sheet and takes down its blocking view.
        swipeLeft(view(R.id.pager));
        idle(100);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet().getState());
        assertFalse(view(R.id.blockView).isShown());

        View arrow = view(R.id.arrow);
        // Drags from the arrow's centre straight up to 150 px above its top, a pull that expands
        // the sheet and hides the arrow.
        swipe(arrow, arrow.getWidth() / 2f, arrow.getHeight() / 2f, arrow.getWidth() / 2f, -150);
        idle(100);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet().getState());
        assertTrue(view(R.id.blockView).isShown());
        assertFalse(arrow.isShown());
    }

    @Test
    public void swipeSettingTurnsSwipingOffButNotTheButtons() {
        // With "Swipe" true, the swipe below leaves the pager at 0, yet a category button still
        // moves it at once, without any idle.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("Swipe", true).commit();
        start();
        swipeLeft(view(R.id.pager));
        idle(500);
        assertEquals(0, pager().getCurrentItem());
        view(R.id.category2).performClick();
        assertEquals(2, pager().getCurrentItem());
    }

    // ---- Subcategory

    @Test
    public void subcategoryArrowShowsTheWildPages() {
        start();
        // The right arrow text switches the animals carousel to its wild subcategory.
        view(R.id.carousel_txt_right).performClick();
        idle(200);
        assertEquals(WildAnimalsFragment.class, shownPage(0));
        assertTrue(view(R.id.wild_zero).isShown());
        assertEquals(R.drawable.bottom_wild_one, carouselImage(0));

        view(R.id.carousel_txt_left).performClick();
        idle(200);
        assertEquals(FarmFragment.class, shownPage(0));
        assertEquals(R.drawable.bottom_farm_one, carouselImage(0));
    }

    @Test
    public void swipeOnTheObjectsSubcategoryShowsTheToolsPages() {
        start();
        view(R.id.category3).performClick();
        idle(100);
        // Swiping the objects subcategory carousel moves it from item 0 to item 1, the tools
        // subcategory.
        swipeLeft(view(R.id.carousel_category3));
        idle(200);
        assertEquals(1, objectCarousel().getCurrentItem());
        assertEquals(ToolsFragment.class, shownPage(3));
        assertEquals(R.drawable.bottom_tools_one, carouselImage(0));
    }

    // ---- Page on the main carousel, saved and restored

    @Test
    public void carouselSwipeReplacesThePageAfter150msAndTheNextStartShowsIt() {
        start();
        swipeLeft(view(R.id.carousel));
        // At 100 ms the farm page is still shown; by 200 ms it has been replaced, so the swap
        // happens in between.
        idle(100);
        assertEquals(FarmFragment.class, shownPage(0));
        idle(100);
        assertEquals(FarmFragment2.class, shownPage(0));

        // The restart keeps preferences but clears statics, so what follows comes from saved
        // state.
        restart();
        idle(500);
        // Two levels: the pager's own page is now FarmFragment2, and a second FarmFragment2 is
        // added inside it.
        assertEquals(Arrays.asList(FarmFragment2.class, FarmFragment2.class), pageStack(0));
        assertEquals(1, MainActivity.mainCarousel.getCurrentItem());
    }

    @Test
    public void everyCarouselPositionShowsItsPageAndTheArrowsStopAtTheEnds() {
        start();
        // Farm has four carousel items; the other subcategories have three each.
        assertPages(0, FarmFragment.class, FarmFragment2.class, FarmFragment3.class, FarmFragment4.class);
        view(R.id.carousel_txt_right).performClick();
        assertPages(0, WildAnimalsFragment.class, AnimalFragment.class, WildFragment.class);
        view(R.id.category1).performClick();
        assertPages(1, InstrumentsFragment.class, InstrumentsFragment2.class, InstrumentsFragment3.class);
        view(R.id.category2).performClick();
        assertPages(2, VehiclesOneFragment.class, VehiclesFragment.class, VehicleSelectFragment.class);
        view(R.id.category3).performClick();
        assertPages(3, HomeFragment.class, HomeApplianceFragment.class, HomeApplianceFragment2.class);
        view(R.id.carousel_txt_right).performClick();
        assertPages(3, ToolsFragment.class, ToolsFragment2.class, ToolsFragment3.class);
    }

    @Test
    public void toolsPageTwoIsRestoredAsItWasChosen() {
        start();
        view(R.id.category3).performClick();
        // Objects, then its tools subcategory, then two right steps reach item 2, ToolsFragment3.
        view(R.id.carousel_txt_right).performClick();
        view(R.id.carousel_right).performClick();
        view(R.id.carousel_right).performClick();
        idle(200);
        assertEquals(ToolsFragment3.class, shownPage(3));

        restart();
        idle(500);
        assertEquals(Arrays.asList(ToolsFragment3.class, ToolsFragment3.class), pageStack(3));
        assertEquals(3, pager().getCurrentItem());
        assertEquals("Objects", FragmentBottomOne.categoryLabel.getText().toString());
        assertEquals(1, objectCarousel().getCurrentItem());
        // Every level is restored: pager page 3, the tools subcategory (item 1) and main carousel
        // item 2.
        assertEquals(2, MainActivity.mainCarousel.getCurrentItem());
    }

    // ---- Keys

    @Test
    public void shortBackOpensSettingsAndHeldBackExits() {
        start();
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A press of 300 ms counts as short: on release the settings screen starts and the
        // activity stays.
        idle(300);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        idle(1000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPreferencesActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.isFinishing());

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Held for 1000 ms, back finishes the activity before it is released.
        idle(1000);
        assertTrue(activity.isFinishing());
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The settings intent was already taken above, so null shows that the release started
        // nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void volumeKeysAdjustTheMusicVolumeAndAreConsumed() {
        start();
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 5 so one step each way is visible: 5 to 6, then back to 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // true means the activity consumed the key, on both down and up.
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    // ---- helpers

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** MainActivity keeps its states in static fields: a new process starts them from their initial values. */
    private static void newProcess() {
        MainActivity.farmFragmentState = 0;
        MainActivity.instrumentsFragmentState = 0;
        MainActivity.vehiclesFragmentState = 0;
        MainActivity.objectsFragmentState = 0;
        MainActivity.animalCategory = "Farm";
        MainActivity.farmCarouselState = 0;
        MainActivity.wildCarouselState = 0;
        MainActivity.instrumentsCarouselState = 0;
        MainActivity.vehiclesCarouselState = 0;
        MainActivity.homeCarouselState = 0;
        MainActivity.toolsCarouselState = 0;
        MainActivity.farmToggle = 0;
        MainActivity.farmSixState = 0;
    }

    private void start() {
        // setup runs the create, start and resume steps; 500 ms of idling then lets the start's
        // posted work run.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(500);
    }

    /** The app is closed and its process ends; the next start reads what was saved. */
    private void restart() {
        // The old activity is paused, stopped and destroyed before statics are reset, so anything
        // it writes on the way out is written first.
        controller.pause().stop().destroy();
        newProcess();
        start();
    }


    private View view(int id) {
        return activity.findViewById(id);
    }

    private CustomViewPager pager() {
        return (CustomViewPager) view(R.id.pager);
    }

    private in.goodiebag.carouselpicker.CarouselPicker objectCarousel() {
        return (in.goodiebag.carouselpicker.CarouselPicker) view(R.id.carousel_category3);
    }

    private BottomSheetBehavior sheet() {
        return BottomSheetBehavior.from(view(R.id.bottomSheetLayout));
    }

    private int carouselImage(int item) {
        ImageView image = (ImageView) MainActivity.mainCarousel.getChildAt(item);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private void assertHighlighted(int id) {
        // category4 is left out; the four page categories have alpha 1 when chosen and 0.7
        // otherwise, within 0.01.
        for (int other : new int[] {R.id.category0, R.id.category1, R.id.category2, R.id.category3}) {
            assertEquals(other == id ? 1f : 0.7f, view(other).getAlpha(), 0.01f);
        }
    }

    /**
     * Steps the main carousel, which starts at its first item, through its items with its arrows and checks the page
     * shown for each; an arrow pressed at either end leaves the carousel and the page as they are.
     */
    private void assertPages(int pagerItem, Class<?>... pages) {
        idle(200);
        // Pressing left at the first item must leave it at item 0, which the pass with i = 0 then
        // checks.
        view(R.id.carousel_left).performClick();
        // With 4 pages i runs 0 to 4 and right is pressed four times: items 0 to 3, then min(4, 3)
        // = 3 again, so the last press must leave the end unchanged.
        for (int i = 0; i <= pages.length; i++) {
            if (i > 0) {
                view(R.id.carousel_right).performClick();
            }
            idle(200);
            int item = Math.min(i, pages.length - 1);
            assertEquals(item, MainActivity.mainCarousel.getCurrentItem());
            assertEquals(pages[item], shownPage(pagerItem));
        }
    }

    /** The page fragment on top in the given pager page. */
    private Class<?> shownPage(int pagerItem) {
        List<Class<?>> stack = pageStack(pagerItem);
        // The deepest fragment; an empty stack would make this throw.
        return stack.get(stack.size() - 1);
    }

    /**
     * The page fragments in the given pager page, from the pager's own page (MainPagerAdapter's choice) to the one
     * on top: a replacement is added inside the page it covers.
     */
    private List<Class<?>> pageStack(int pagerItem) {
        List<Class<?>> stack = new ArrayList<>();
        // Starts at the pager's child view for this page and descends one nesting level per pass.
        for (View v = pager().getChildAt(pagerItem); v != null; ) {
            View next = null;
            for (Fragment fragment : activity.getFragmentManager().getFragments()) {
                if (fragment.getView() == v) {
                    stack.add(fragment.getClass());
                }
                // A fragment whose view sits directly inside the current view is the next level;
                // if none does, the walk ends.
                if (fragment.getView() != null && fragment.getView().getParent() == v) {
                    next = fragment.getView();
                }
            }
            v = next;
        }
        return stack;
    }

    private boolean key(int action, int code) {
        return activity.dispatchKeyEvent(new KeyEvent(action, code));
    }

    /**
     * A quick finger movement from right to left in the middle third of the view, near its top: the invisible
     * arrows cover the outer thirds of the carousels, and the expanded sheet covers the lower part of the pages.
     */
    private void swipeLeft(View target) {
        // y is the middle of a short view but at most 40 px down, which keeps the swipe near the
        // top.
        float y = Math.min(target.getHeight() / 2f, 40);
        // On a 300 px wide view the finger goes from x 186 to x 114.
        swipe(target, target.getWidth() * 0.62f, y, target.getWidth() * 0.38f, y);
    }

    /** A quick finger movement between two points given in the view's own coordinates. */
    private void swipe(View target, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        // View coordinates become window positions, since the events go to the activity and are
        // routed from there.
        target.getLocationOnScreen(at);
        long t = SystemClock.uptimeMillis();
        List<MotionEvent> events = new ArrayList<>();
        events.add(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + fromX, at[1] + fromY, 0));
        // Four moves 10 ms apart, each a quarter of the way: for 186 to 114, x is 168, 150, 132,
        // then 114.
        for (int i = 1; i <= 4; i++) {
            events.add(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    at[0] + fromX + (toX - fromX) * i / 4, at[1] + fromY + (toY - fromY) * i / 4, 0));
        }
        // The up event at 50 ms ends the gesture where the last move was.
        events.add(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + toX, at[1] + toY, 0));
        for (MotionEvent event : events) {
            // Sent through the activity so the sheet, arrows and pager each get it as the window
            // would route a finger.
            activity.dispatchTouchEvent(event);
        }
    }
}
