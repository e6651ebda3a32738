/*
 * Static helpers shared by the app's activities. They apply orientation and system-bar settings
 * read from the default SharedPreferences, and choose between a Glide-loaded static background and
 * a parallax one. They run circular reveal animations when an activity opens and closes, and
 * toggle AnimalActivity's floating button menu. They also copy a sound from a URI into external
 * storage and register it as the default ringtone. The only state kept here is revealX and
 * revealY; animateButtons reads and flips AnimalActivity.sessionFlag and uses the static views on
 * AnimalActivity, so those must be assigned before it runs.
 */
package tornera.polysounds;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nvanbenschoten.motion.ParallaxImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Extends Activity, yet every helper except saveRingtone is static and takes the Activity to act
 * on as a parameter; saveRingtone needs an instance but works only through its activity argument.
 */
public class ActivityHelper extends Activity {
    /**
     * Written by startCircularReveal from the launching intent's extras; the reveal animations in
     * this class take their centre from the display size instead.
     */
    static int revealX;
    static int revealY;

    /**
     * Applies the stored preferences to this one activity's requested orientation and window, so
     * each activity needs its own call.
     */
    static void applyDisplaySettings(final Activity activity) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        //get rotation option from shared preferences and apply it to the current activity
        String rotationSetting = sharedPreferences.getString("rotation", "Auto rotate");
        // Only these three strings change orientation, and a missing key counts as Auto rotate and
        // selects SENSOR; any other stored value leaves the activity's current request as it is.
        if (rotationSetting.equals("Auto rotate")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else if (rotationSetting.equals("Portrait")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (rotationSetting.equals("Landscape")) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        //get status bar option from shared preferences and apply it to the current activity
        Boolean hideStatusBar = sharedPreferences.getBoolean("Fullscreen", false);
        Boolean windowOptionsStatusBar = sharedPreferences.getBoolean("Status Bar", false);
        Boolean windowOptionsNavigationBar = sharedPreferences.getBoolean("Navigation Bar", false);

        // With Fullscreen false, which is also the default when the key is unset, the window goes
        // full screen and the navigation bar is hidden in sticky immersive mode, whatever the two
        // bar options hold; the chain below then does nothing, since every branch of it needs
        // Fullscreen true.
        if (!hideStatusBar) {
            final View decorView = activity.getWindow().getDecorView();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);

        }
        // Fullscreen true with neither bar option: the full-screen flag is cleared and the system
        // UI visibility is left as it was.
        if (hideStatusBar && !windowOptionsStatusBar && !windowOptionsNavigationBar) {
            View decorView = activity.getWindow().getDecorView();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (hideStatusBar && !windowOptionsStatusBar && windowOptionsNavigationBar) {
            // Navigation Bar only: the full-screen flag is cleared but the navigation bar is
            // hidden in sticky immersive mode, and a long toast is shown.
            View decorView = activity.getWindow().getDecorView();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            Toast.makeText(activity, "Status bar hidden", Toast.LENGTH_LONG).show();
        } else if (hideStatusBar && windowOptionsStatusBar && !windowOptionsNavigationBar) {
            // Status Bar only: the window is full screen with sticky immersive mode but without
            // HIDE_NAVIGATION, so the navigation bar is not hidden here.
            final View decorView = activity.getWindow().getDecorView();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);

        } else if (hideStatusBar && windowOptionsStatusBar && windowOptionsNavigationBar) {
            // Both bar options: the same window state as the Fullscreen false branch above.
            final View decorView = activity.getWindow().getDecorView();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
            // Fullscreen is then stored as false, so the next call takes the first branch; commit
            // writes synchronously before the method goes on.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("Fullscreen", false);
            editor.putBoolean("windowOptionsStatusBar", false);
            editor.putBoolean("windowOptionsNavigationBar", false);
            editor.commit();
        }
        String languageString = sharedPreferences.getString("Language Preference", "English");
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);

        if (languageString.equals("English")) {

        }

    }

    /**
     * Shows backgroundFab only when the Background_Ringtone preference is true, then displays the
     * drawable resource id either in activityBackground or, for the Dynamic style, in
     * parallaxImageView together with backgroundLayer.
     */
    public static void loadBackground(final Activity activity, FloatingActionButton backgroundFab, int id, ParallaxImageView parallaxImageView, ImageView backgroundLayer, ImageView activityBackground) {
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String backgroundPresentationStyle = sharedPreferences.getString("image_presentation", "Static");
        Boolean updateRingtone = sharedPreferences.getBoolean("Background_Ringtone", false);

        // getBoolean returns a primitive, so updateRingtone is never null and exactly one of these
        // two checks applies.
        if (updateRingtone == false) {
            backgroundFab.setVisibility(View.GONE);
        }
        if (updateRingtone == true) {
            backgroundFab.setVisibility(View.VISIBLE);

        }
        if (backgroundPresentationStyle.equals("Static")) {

        }
        // The static layout is set up first for every style: both parallax views are hidden and
        // the image goes into activityBackground with Glide's memory and disk caches bypassed, so
        // the resource is loaded afresh on each call. Any style string other than Dynamic,
        // including the Static default, keeps this layout.
        parallaxImageView.setVisibility(View.GONE);
        backgroundLayer.setVisibility(View.GONE);
        Glide.with(activity)
                .load(id)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(activityBackground);
        // Dynamic hides the Glide-loaded view, shows backgroundLayer and sets the same resource
        // directly on the parallax view.
        if (backgroundPresentationStyle.equals("Dynamic")) {
            activityBackground.setVisibility(View.GONE);
            backgroundLayer.setVisibility(View.VISIBLE);
            parallaxImageView.setVisibility(View.VISIBLE);
            parallaxImageView.setImageResource(id);
        }
    }

    /**
     * Makes rootView appear with a growing circle on API 21 and later when the intent carries both
     * EXTRA_CIRCULAR_REVEAL_X and EXTRA_CIRCULAR_REVEAL_Y; in every other case it only makes
     * rootView visible at once.
     */
    static public void startCircularReveal(Intent intent,
                                           ViewTreeObserver viewTreeObserver, final View rootView,
                                           final Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && intent.hasExtra("EXTRA_CIRCULAR_REVEAL_X")
                && intent.hasExtra("EXTRA_CIRCULAR_REVEAL_Y")) {

            // The values are only stored in the static fields here.
            revealX = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
            revealY = intent.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);

            // The animation waits for the first global layout, because before layout rootView
            // reports zero width and height and the end radius would be 0.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The circle is centred on the middle of the display, for example at
                            // 540, 960 on a 1080 by 1920 screen.
                            int cx = activity.getResources().getDisplayMetrics().widthPixels / 2;
                            int cy = activity.getResources().getDisplayMetrics().heightPixels / 2;

                            // get the final radius for the clipping circle

                            double finalRadius = Math.max(rootView.getWidth(), rootView.getHeight()) * 1.1;
                            // The end radius is 1.1 times the view's larger side; for a 1080 by
                            // 1920 view that is 2112 pixels, past the corner distance of about
                            // 1101 from the centre. The circle grows over 700 ms, speeding up as
                            // it goes.
                            Animator animator = ViewAnimationUtils.createCircularReveal(rootView, cx, cy, 0, (float) finalRadius);
                            animator.setDuration(700);
                            animator.setInterpolator(new AccelerateInterpolator());
                            // rootView is made visible right before start, so it shows only
                            // through the clip that grows from radius 0.
                            rootView.setVisibility(View.VISIBLE);
                            animator.start();
                        } else {
                            activity.finish();
                        }


                        // The listener removes itself after its first call, so later layouts, such
                        // as after resizing, do not replay the reveal.
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the activity with a shrinking circle on API 21 and later, using the same centre and
     * radius formula as startCircularReveal; below API 21 it finishes at once.
     */
    static public void endCircularReveal(final View rootView, final Activity activity) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            activity.finish();
            return;
        }

        // get the center for the clipping circle
        int cx = activity.getResources().getDisplayMetrics().widthPixels / 2;
        int cy = activity.getResources().getDisplayMetrics().heightPixels / 2;

        // get the starting radius for the clipping circle
        double finalRadius = Math.max(rootView.getWidth(), rootView.getHeight()) * 1.1;

        // create the animator for this view (the end radius is zero)
        Animator anim = ViewAnimationUtils.createCircularReveal(rootView, cx, cy, (float) finalRadius, 0);
        // The view is hidden and the activity finished only in onAnimationEnd, so finishing waits
        // for the full 700 ms; a cancelled animator also reaches onAnimationEnd.
        anim.setDuration(700);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.setVisibility(View.INVISIBLE);
                activity.finish();
            }
        });
        // start the animation
        anim.start();
    }

    /**
     * Toggles the AnimalActivity fab menu open or closed using AnimalActivity.sessionFlag. The flag is flipped
     * at the end of each branch, so every call reverses the previous one. Before API 21 it only
     * switches visibility, based on revealButton's current state.
     */
    static void animateButtons(Animation fabOpen, Animation fabClose, Animation rotateForward, Animation rotateBackward, Animation ringtoneBackward) {
        if (Build.VERSION.SDK_INT >= 21) {
            if (AnimalActivity.sessionFlag) {
                // Closing: the circle is centred on revealButton's getRight and getBottom values
                // and shrinks from its larger side to 0 in 300 ms, for example from 56 to 0 for a
                // 56 by 40 button.
                int cx = AnimalActivity.revealButton.getRight();
                int cy = AnimalActivity.revealButton.getBottom();
                int finalRadius = Math.max(AnimalActivity.revealButton.getWidth(), AnimalActivity.revealButton.getHeight());

                Animator animator = ViewAnimationUtils.createCircularReveal(AnimalActivity.revealButton, cx, cy, finalRadius, 0);
                animator.setDuration(300);
                animator.setInterpolator(new AccelerateInterpolator());
                // revealButton is hidden only when the animation ends, so it stays drawn while the
                // circle shrinks.
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        AnimalActivity.revealButton.setVisibility(View.INVISIBLE);
                    }
                });
                animator.start();
                // All four menu items share ringtoneBackward when closing, and the two fabs are
                // made unclickable so they ignore taps while the menu is closed.
                AnimalActivity.fab.startAnimation(fabClose);
                AnimalActivity.addBackgroundFab.startAnimation(ringtoneBackward);
                AnimalActivity.backgroundLabel.startAnimation(ringtoneBackward);
                AnimalActivity.addRingtoneFab.startAnimation(ringtoneBackward);
                AnimalActivity.ringtoneLabel.startAnimation(ringtoneBackward);
                AnimalActivity.addBackgroundFab.setClickable(false);
                AnimalActivity.addRingtoneFab.setClickable(false);
                AnimalActivity.sessionFlag = false;
            } else {
                int cx = AnimalActivity.revealButton.getRight();
                int cy = AnimalActivity.revealButton.getBottom();
                int finalRadius = Math.max(AnimalActivity.revealButton.getWidth(), AnimalActivity.revealButton.getHeight());

                // Opening reverses the closing circle, growing from 0 to the larger side over 500
                // ms; revealButton is made visible right after start, so it appears only through
                // the growing clip.
                Animator animator = ViewAnimationUtils.createCircularReveal(AnimalActivity.revealButton, cx, cy, 0, finalRadius);
                animator.setDuration(500);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
                AnimalActivity.revealButton.setVisibility(View.VISIBLE);
                AnimalActivity.fab.startAnimation(fabOpen);
                // Background items use rotateForward and ringtone items use rotateBackward, unlike
                // closing, where all four use ringtoneBackward.
                AnimalActivity.addBackgroundFab.startAnimation(rotateForward);
                AnimalActivity.backgroundLabel.startAnimation(rotateForward);
                AnimalActivity.addRingtoneFab.startAnimation(rotateBackward);
                AnimalActivity.ringtoneLabel.startAnimation(rotateBackward);
                AnimalActivity.addBackgroundFab.setClickable(true);
                AnimalActivity.addRingtoneFab.setClickable(true);
                AnimalActivity.sessionFlag = true;
            }
        } else {
            // Here sessionFlag is neither read nor changed: revealButton's visibility alone
            // decides, and all five views are set to the same state.
            if (AnimalActivity.revealButton.getVisibility() == View.INVISIBLE) {
                AnimalActivity.addBackgroundFab.setVisibility(View.VISIBLE);
                AnimalActivity.backgroundLabel.setVisibility(View.VISIBLE);
                AnimalActivity.ringtoneLabel.setVisibility(View.VISIBLE);
                AnimalActivity.addRingtoneFab.setVisibility(View.VISIBLE);
                AnimalActivity.revealButton.setVisibility(View.VISIBLE);
            } else {
                AnimalActivity.addBackgroundFab.setVisibility(View.INVISIBLE);
                AnimalActivity.backgroundLabel.setVisibility(View.INVISIBLE);
                AnimalActivity.ringtoneLabel.setVisibility(View.INVISIBLE);
                AnimalActivity.addRingtoneFab.setVisibility(View.INVISIBLE);
                AnimalActivity.revealButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Copies the audio at url into a file named ringtoneName in a PolySounds folder on external
     * storage. It then registers the file in MediaStore as a ringtone with creator as artist,
     * makes it the default ringtone, and reports the result with a centred Toasty toast.
     */
    public void saveRingtone(Activity activity, String ringtoneName, String url, String creator) {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int currentState = am.getRingerMode();
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(currentState);
        File file = new File(Environment.getExternalStorageDirectory() + "/PolySounds", ringtoneName);
        // mkdirs creates the PolySounds folder and any missing parents; an existing file of the
        // same name is reused and overwritten by the copy below, and a failure of createNewFile is
        // only printed.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // url can be any URI the content resolver opens, such as a content or android.resource
        // URI.
        Uri audioUri = Uri.parse(url);
        ContentResolver contentResolver = activity.getContentResolver();
        // If opening fails, the method returns before any bytes are written.
        AssetFileDescriptor soundFile = null;
        try {
            soundFile = contentResolver.openAssetFileDescriptor(audioUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        try {
            // The copy moves up to 1024 bytes at a time until read returns -1; an IOException is
            // only printed, and the method still goes on to register whatever was written.
            int n = 0;
            byte buffer[] = new byte[1024];
            FileInputStream in = soundFile.createInputStream();
            FileOutputStream out = new FileOutputStream(file);
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The row flags the file as a ringtone only, not as notification, alarm or music; TITLE is
        // the same fixed string for every saved sound, and SIZE is read after the copy, so it
        // counts the bytes written.
        ContentValues values = new ContentValues();

        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());

        values.put(MediaStore.MediaColumns.TITLE, "PolySounds ringtone");

        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");

        values.put(MediaStore.MediaColumns.SIZE, file.length());

        values.put(MediaStore.Audio.Media.ARTIST, creator);

        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);

        values.put(MediaStore.Audio.Media.IS_ALARM, false);

        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Any existing MediaStore row for this path is deleted first, so saving the same name
        // again leaves a single row for it.
        activity.getContentResolver().delete(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});

        try {

            // Throwable catches any failure from the insert, from setting the default ringtone or
            // from the success toast, and the error toast is shown in its place.
            Uri newUri = activity.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, newUri);
            Toast toast = es.dmoral.toasty.Toasty.success(activity, "Ringtone set successfully !", Toast.LENGTH_LONG, true);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        } catch (Throwable t) {
            Toast toast = es.dmoral.toasty.Toasty.error(activity, "Ringtone feature is not working", Toast.LENGTH_LONG, true);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
