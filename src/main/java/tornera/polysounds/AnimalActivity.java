/*
 * Runs one animal quiz screen. It shows the animal's picture, plays its sound and an optional
 * spoken name, fills four answer buttons, and lets the user set the picture as wallpaper or save a
 * ringtone. onCreate binds the views, reads user settings from the default SharedPreferences and
 * wires the listeners. The sound and speech players, the answer text and the array and image
 * resource ids are fields this class reads but never assigns, and setupChoices, showSpeechText and
 * setupPresentation are public steps not called from inside this class. playSound is the single
 * audio entry point, reached from the play button, shake events and playSoundDelayed. A 10 ms
 * poller keeps the mute icon in step with the music volume until onDestroy.
 */
package tornera.polysounds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nvanbenschoten.motion.ParallaxImageView;

import java.io.IOException;
import java.util.Locale;
import java.util.Random;

public class AnimalActivity extends AppCompatActivity {

    static Boolean sessionFlag = false;

    private Button choice1;
    private Button choice2;
    private Button choice3;
    private Button choice4;

    private Button signLandButton;
    private Button signPortButton;

    private Button tapRevealButton;
    private Button playButton;
    private Button menuButton;

    /**
     * Name of the animal on screen. It is not assigned here, so it must be set before
     * setupChoices, which compares the wrong names against it and hands it to every choice
     * listener.
     */
    protected String correctAnswer;

    ImageView ropeImage;
    ImageView rayFastImage;
    ImageView raySmallImage;

    public Animation fabOpenAnim;
    public Animation fab2OpenAnim;

    public Animation fabCloseAnim;
    public Animation rotateForwardAnim;

    public Animation rotateBackwardAnim;
    /**
     * These view fields are static, so they always point at the views of the most recently created
     * instance of this screen.
     */
    static ImageButton revealButton;
    static TextView backgroundLabel;

    static TextView ringtoneLabel;

    protected static FloatingActionButton fab;
    static FloatingActionButton addBackgroundFab;

    static FloatingActionButton addRingtoneFab;
    protected ParallaxImageView motionView;

    /**
     * Passed unchanged to ActivityHelper.saveRingtone by both the ringtone button and the
     * permission callback. They are never assigned in this class.
     */
    protected String ringtoneFileName, ringtoneUri, artistName;
    /**
     * Filled by loadBackgroundBitmap and recycled and nulled in onDestroy.
     */
    Bitmap sourceBitmap, scaledBitmap;

    /**
     * Screen size in pixels, written only by readScreenSize and 0 until it has run.
     */
    int screenWidth, screenHeight;

    /**
     * Owns the mute-icon poller. onDestroy removes all of its pending callbacks.
     */
    Handler uiHandler;

    protected ImageView frameImage;

    /**
     * Created only when the Shake setting is on. Otherwise it and the sensor fields stay null.
     */
    private ShakeDetector shakeDetector;

    private SensorManager sensorManager;
    private Sensor shakeSensor;
    public ImageView animalImage;
    View revealView;
    protected String languageCode;
    /**
     * This class never creates these players. It only starts, releases and nulls them. Once they
     * are null, playSound returns without doing anything.
     */
    protected MediaPlayer soundPlayer, speechPlayer;
    private MediaPlayer thirdPlayer;
    private int correctChoice;
    /**
     * Resource ids read by setupChoices (string array) and loadBackgroundBitmap and
     * setupPresentation (image). Neither is assigned here.
     */
    protected int arrayResId, imageResId;
    protected SharedPreferences preferences;

    WallpaperManager wallpaperManager;
    public static float baseDimension = 40;
    /**
     * Assigned inside the mute-icon poller, whose first run comes about 10 ms after onCreate.
     * dispatchKeyEvent uses it for the volume keys.
     */
    AudioManager audioManager;

    // Show the animal name on the sign, depending on the text settings
    public void showSpeechText(String correctAnswer) {

        // Three outcomes for the portrait sign: text off hides both the sign and the tap button;
        // text on without tap-reveal writes the name straight away; text on with tap-reveal hides
        // the sign until the tap button is pressed.
        Boolean textEnabled = preferences.getBoolean("Text_Name", false);
        Boolean tapRevealText = preferences.getBoolean("TapRevealText", false);

        // In landscape the method returns without touching any view, so the landscape sign keeps
        // whatever it already shows.
        int orientation = this.getResources().getConfiguration().orientation;

        // Only handled in portrait mode
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (!textEnabled) {

                signPortButton.setVisibility(View.GONE);
                tapRevealButton.setVisibility(View.GONE);
            }

            if (textEnabled && !tapRevealText) {
                tapRevealButton.setVisibility(View.GONE);
                signPortButton.setVisibility(View.VISIBLE);
                signPortButton.setText(correctAnswer);
                Toast.makeText(this, "5", Toast.LENGTH_LONG).show();
            }

            // tapRevealButton also gets a listener from playSound. setOnClickListener keeps only
            // the last one set, so whichever method ran last decides what a tap does.
            if (textEnabled && tapRevealText) {
                signPortButton.setVisibility(View.GONE);
                tapRevealButton.setVisibility(View.VISIBLE);

                tapRevealButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        tapRevealButton.setVisibility(View.GONE);
                        // Alpha is set to 0 before the view becomes visible, so the name fades in
                        // over 500 ms instead of flashing in at full opacity.
                        signPortButton.setAlpha(0f);
                        signPortButton.setVisibility(View.VISIBLE);

                        signPortButton.animate()
                                .alpha(1f)
                                .setDuration(500)
                                .start();

                        signPortButton.setText(correctAnswer);

                    }
                });

                Toast.makeText(this, "6", Toast.LENGTH_LONG).show();
            }

        }
    }

    // Save last picture state in shared preferences in case of restarting the app
    public void saveLastImage(String key, int currentPicture) {

        // Uses the same default preferences file as the preferences field. commit writes
        // synchronously before returning, so the value is on disk even if the app is killed right
        // after.
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = prefs1.edit();
        edit.putInt(key, currentPicture);
        edit.commit();
    }



    // Switch the app locale to the given language
    public void setLocale(String lang) {
        languageCode = lang;
        // Locale.setDefault changes the locale for the whole process. updateConfiguration affects
        // resources loaded afterwards, while views already inflated keep their text.
        Locale myLocale = new Locale(languageCode);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    // Set up the shake detector so that shaking the device replays the sound
    private void initShakeDetector() {

        // When Shake is off nothing is created. onResume and onPause re-read the same setting and
        // skip the sensor calls, since sensorManager is null in that case.
        Boolean shakeEnabled = preferences.getBoolean("Shake", false);

        if (shakeEnabled) {
            // ShakeDetector initialization
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            shakeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            shakeDetector = new ShakeDetector();

            // Every shake replays the sound through playSound. The shake count passed in is
            // ignored.
            shakeDetector.setListener(new ShakeDetector.ShakeListener() {

                @Override
                public void onShake(int count) {
                    playSound();
                }
            });
        }
    }

    private boolean hasStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    // Request the storage permission needed to save the ringtone
    private void requestStoragePermission() {

        // After a previous denial the rationale check returns true. In that case only a toast is
        // shown and no dialog appears, so the user has to grant the permission in app settings.
        // Request code 1 is the one onRequestPermissionsResult matches.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Write External Storage permission allows us to do store Ringtone. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int action = event.getAction();
        int keyUp = event.getKeyCode();

        switch (keyUp) {

            // Both the down and the up event are consumed, but only the down event changes the
            // volume, so one press moves the music stream exactly one step and shows the system
            // volume panel. Because true is returned, the system never applies its own volume
            // handling to these keys on this screen.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }


                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return true;

        }

        // Every other key takes the default path.
        return super.dispatchKeyEvent(event);
    }

    // Check if menu is enabled and alter the UI of the back buttons. (Menu Button)
    public void updateMenuVisibility() {

        // The same Menu setting decides in onCreate whether the menu button or the animal and
        // background taps release the players.
        Boolean menu = preferences.getBoolean("Menu", false);

        if (!menu) {
            menuButton.setVisibility(View.GONE);

        } else {
            menuButton.setVisibility(View.VISIBLE);
        }
    }

    // Called whenever the activity appears on screen to hide status and navigation bars
    public void hideSystemUi() {

        // In sticky immersive mode a swipe from the edge shows the bars briefly, then they hide
        // again without any further call.
        View decorView = getWindow().getDecorView();
        // Hide the status and navigation bars in sticky immersive mode.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Time of the last accepted wallpaper tap, on the elapsedRealtime clock. It stays 0 until the
     * first tap.
     */
    private long lastClickTime = 0;

    /**
     * Sets the locale of the chosen language when speech or tap-reveal speech is on. The screen
     * itself loads its speech clip.
     */
    public void setupVoice() {

        // Only English, German and Greek map to a locale. Any other value leaves the locale
        // unchanged, as does turning off both speech settings.
        String language = preferences.getString("Language", "English");

        Boolean enableSpeech = preferences.getBoolean("Enable speech", false);
        Boolean enableTapTextSpeech = preferences.getBoolean("TapRevealSpeech", false);


        if (enableSpeech || enableTapTextSpeech) {

            if (language.equals("English")) {
                setLocale("en");
            }

            if (language.equals("German")) {
                setLocale("de");
            }

            if (language.equals("Greek")) {
                setLocale("gr");
            }
        }
    }

    protected void playSoundDelayed(long delayMillis) {

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The Runnable runs there after delayMillis. Any
        // exception from playSound is only printed.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {

                    playSound();

                } catch (Exception e) {
                    System.out.println("Error " + e.getMessage());
                }
            }
        }, delayMillis);
    }

    public void playSound() {

        // Reads three settings on every call, so changes take effect on the next play without
        // recreating the screen.
        Boolean enableSpeech = preferences.getBoolean("Enable speech", false);
        Boolean onlySpeech = preferences.getBoolean("OnlySpeech", false);
        Boolean enableTapTextSpeech = preferences.getBoolean("TapRevealSpeech", false);

        // A tap on the animal (or on the menu button, when shown) released both players; nothing is left to play.
        if (soundPlayer == null) {
            return;
        }

        // The part in parentheses is true for either value of OnlySpeech. The sound therefore
        // plays whenever speech is off, and the tap-reveal speech setting is not consulted.
        if (!enableSpeech && (!onlySpeech || onlySpeech)) {

            soundPlayer.start();
            Toast.makeText(this, "0", Toast.LENGTH_LONG).show();
        }

        // Speech plays first, and its completion listener then starts the animal sound. The
        // listener is set again on every call and stays on the speech player until replaced.
        if (enableSpeech && !onlySpeech && !enableTapTextSpeech) {

            speechPlayer.start();

            speechPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    soundPlayer.start();
                }
            });
            Toast.makeText(this, "1 ", Toast.LENGTH_LONG).show();
        }

        // The sound plays right away, and the spoken name waits for a tap on the reveal button. If
        // speech is still playing when tapped, its completion listener restarts it once it
        // finishes, so the name is heard again instead of cutting the current clip.
        if (enableSpeech && enableTapTextSpeech && !onlySpeech) {

            tapRevealButton.setVisibility(View.VISIBLE);

            tapRevealButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tapRevealButton.setVisibility(View.GONE);

                    if (speechPlayer.isPlaying()) {
                        speechPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {

                                speechPlayer.start();

                            }
                        });
                    } else {

                        speechPlayer.start();
                    }
                }
            });

            soundPlayer.start();
            Toast.makeText(this, "2", Toast.LENGTH_LONG).show();
        }

        // Only the spoken name plays. The animal sound is skipped.
        if (enableSpeech && !enableTapTextSpeech && onlySpeech) {

            speechPlayer.start();
            Toast.makeText(this, "3", Toast.LENGTH_LONG).show();
        }

        // The name plays right away and again on a tap. If it is still playing when tapped, the
        // replay starts when it ends.
        if (enableSpeech && enableTapTextSpeech && onlySpeech) {

            speechPlayer.start();
            tapRevealButton.setVisibility(View.VISIBLE);

            tapRevealButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    tapRevealButton.setVisibility(View.GONE);

                    if (speechPlayer.isPlaying()) {
                        speechPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {

                                speechPlayer.start();

                                // After the replay, this listener stops the player and prepares it
                                // again, because MediaPlayer cannot start from the Stopped state
                                // without a new prepare. A failing prepare is only printed.
                                speechPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mediaPlayer) {

                                        speechPlayer.stop();
                                        try {
                                            speechPlayer.prepare();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                        });
                    } else {

                        speechPlayer.start();
                    }
                }
            });
            Toast.makeText(this, "4", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first. The players are then released and nulled, with speech
        // released only when the sound player was still present.
        super.onBackPressed();

        if (soundPlayer != null) {
            // if mediaplayer of sound is running then release the object.
            soundPlayer.reset();
            soundPlayer.release();
            soundPlayer = null;

            if (speechPlayer != null) {
                // if mediaplayer of speech is running then release the object.
                speechPlayer.reset();
                speechPlayer.release();
                speechPlayer = null;
            }
        }

        // With Animations on, finish is also called explicitly after the default back handling.
        if (preferences.getBoolean("Animations", false)) {

            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called directly so the bars are hidden before the layout is shown. The real focus
        // callback repeats this later.
        onWindowFocusChanged(true);

        /*
        * preferences is Shared Preferences class that we use for user Settings
        */
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // activity_animals is the layout with the animal picture and the choices
        setContentView(R.layout.activity_animals);
        // The reveal root must be looked up before startCircularReveal, which needs its tree
        // observer.
        revealView = findViewById(R.id.reveal_animals);

        // Runs after setContentView, so texts already inflated from the layout keep the earlier
        // locale. Strings loaded later use the new one.
        setupVoice();

        // The layout's root starts invisible. Without the reveal extras (animations off) this only
        // makes it visible.
        ActivityHelper.startCircularReveal(getIntent(), revealView.getViewTreeObserver(), revealView, this);

        animalImage = (ImageView) findViewById(R.id.animal);
        ImageView canvasImage = (ImageView) findViewById(R.id.canvas);
        canvasImage.setImageResource(R.drawable.canvas);

        backgroundLabel = (TextView) findViewById(R.id.addBackgroundTextFAB);
        ringtoneLabel = (TextView) findViewById(R.id.addRingtoneTextFAB);

        rayFastImage = (ImageView) findViewById(R.id.ray_rotate_fast);
        raySmallImage = (ImageView) findViewById(R.id.ray_rotate_small);

        ropeImage = (ImageView) findViewById(R.id.choice_rope);

        //Buttons
        tapRevealButton = (Button) findViewById(R.id.tapRevearText);

        choice1 = (Button) findViewById(R.id.choice_1);
        choice2 = (Button) findViewById(R.id.choice_2);
        choice3 = (Button) findViewById(R.id.choice_3);
        choice4 = (Button) findViewById(R.id.choice_4);

        signLandButton = (Button) findViewById(R.id.txt_sign_land);
        signPortButton = (Button) findViewById(R.id.txt_sign_port);

        playButton = (Button) findViewById(R.id.play_button_white);
        menuButton = (Button) findViewById(R.id.menu_button);

        //FAB
        fab = (FloatingActionButton) findViewById(R.id.fab);
        addBackgroundFab = (FloatingActionButton) findViewById(R.id.addBackgroundFAB);
        addRingtoneFab = (FloatingActionButton) findViewById(R.id.addRingtoneFAB);

        // animated set up.
        fabOpenAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab2OpenAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab2_open);

        fabCloseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);

        rotateForwardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotateBackwardAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        revealButton = (ImageButton) findViewById(R.id.reveal);
        // The reveal button starts hidden on every creation.
        revealButton.setVisibility(View.INVISIBLE);

        //Image motion
        motionView = (ParallaxImageView) findViewById(R.id.motion);
        frameImage = (ImageView) findViewById(R.id.frame);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playSound();
            }
        });

        // This listener is replaced further down by the wallpaper listener set on the same button.
        // setOnClickListener keeps only the last one.
        addBackgroundFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityHelper.animateButtons(rotateForwardAnim, rotateBackwardAnim, fabOpenAnim, fab2OpenAnim, fabCloseAnim);
            }
        });

        // The ringtone label, the background button's first listener and the main fab all run the
        // same open and close animation toggle.
        ringtoneLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityHelper.animateButtons(rotateForwardAnim, rotateBackwardAnim, fabOpenAnim, fab2OpenAnim, fabCloseAnim);
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActivityHelper.animateButtons(rotateForwardAnim, rotateBackwardAnim, fabOpenAnim, fab2OpenAnim, fabCloseAnim);

            }
        });

        addBackgroundFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A five-second throttle. For example, a tap at 10,000 ms followed by one at
                // 13,000 ms gives 3,000 < 5,000, so the second tap is ignored. A tap at 16,000 ms
                // is accepted and becomes the new reference.
                if (SystemClock.elapsedRealtime() - lastClickTime < 5000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // This order is required. loadBackgroundBitmap scales to screenWidth and
                // screenHeight, which stay 0 until readScreenSize runs, and createScaledBitmap
                // rejects a zero size.
                readScreenSize();
                loadBackgroundBitmap();

                /*
                 * Get the WallpaperManager and set the current background to our
                 * scaled bitmap image.
                 */
                wallpaperManager = WallpaperManager.getInstance(AnimalActivity.this);

                // setBitmap runs on the UI thread, so the waiting toast is queued first. The
                // success toast appears only after the bitmap call returns. An IOException from
                // either wallpaper call skips the success toast and shows the error toast instead.
                try {
                    Toast toast = es.dmoral.toasty.Toasty.info(AnimalActivity.this, "Please wait...", Toast.LENGTH_LONG, true);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    wallpaperManager.setBitmap(scaledBitmap);
                    wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                    Toast toast2 = es.dmoral.toasty.Toasty.success(AnimalActivity.this, "Background added succesfully !", Toast.LENGTH_LONG, true);
                    toast2.setGravity(Gravity.CENTER, 0, 0);
                    toast2.show();

                } catch (IOException e) {

                    e.printStackTrace();
                    Toast toast = es.dmoral.toasty.Toasty.error(AnimalActivity.this, "Sorry something went wrong", Toast.LENGTH_LONG, true);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        // save ringtone with runtime permission
        addRingtoneFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                String value;
                // runtime permissions are needed from Marshmallow on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (!hasStoragePermission()) {
                        requestStoragePermission();
                        // After requesting, the method returns here. If the user grants the
                        // permission, onRequestPermissionsResult performs the same write-settings
                        // check and save.
                        return;
                    }
                    // If permission granted it checks following.
                    if (Settings.System.canWrite(AnimalActivity.this)) {
                        new ActivityHelper().saveRingtone(AnimalActivity.this, ringtoneFileName, ringtoneUri, artistName);
                    } else {
                        // Opens the system page where the user allows this package to modify
                        // system settings. Nothing is saved now, so the user must tap again after
                        // coming back.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    // Only written to the log. It is set whether or not the ringtone was actually
                    // saved.
                    value = "Permission already Granted, Now you can save image.";

                } else {
                    new ActivityHelper().saveRingtone(AnimalActivity.this, ringtoneFileName, ringtoneUri, artistName);
                    value = "Not required for requesting runtime permission";

                }
                Log.e("value", value);
            }
        });

        ActivityHelper.applyDisplaySettings(this);
        // onCreate runs before onResume, so with Shake on, sensorManager and the detector already
        // exist when onResume registers the listener.
        initShakeDetector();
        updateMenuVisibility();

        // The poller reposts itself every 10 ms, about 100 times a second. It keeps running while
        // the screen is paused and stops only when onDestroy clears the handler.
        uiHandler = new Handler();
        Runnable uiRunnable = new Runnable() {

            @Override
            public void run() {

                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                ImageView mute_icon = (ImageView) findViewById(R.id.muteIcon);

                // A music volume of 0 shows the mute icon. Any other level hides it. Volume-key
                // presses are reflected within one poll.
                if (audioManager.getStreamVolume(audioManager.STREAM_MUSIC) == 0) {

                    mute_icon.setVisibility(View.VISIBLE);
                } else {
                    mute_icon.setVisibility(View.GONE);
                }

                uiHandler.postDelayed(this, 10);
            }
        };

        uiHandler.postDelayed(uiRunnable, 10);

        signLandButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg) {


                new com.c.a.d(AnimalActivity.this, 6,
                        R.drawable.star, 2000)
                        .a(0.1f, 0.3f)
                        .a(500)
                        .b(144f)
                        .b(0.3f, 1f)
                        .a(signLandButton, 5);
            }
        });

        // The Menu setting is read once here. Changing it applies only on the next creation of the
        // screen. With it off, the animal and background taps close the screen; with it on, only
        // the menu button does.
        boolean menu = preferences.getBoolean("Menu", false);

        if (!menu) {
            // Without the menu button, tapping the animal releases the players and may leave the screen
            animalImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean menu = preferences.getBoolean("Menu", false);

                    // Same release order as onBackPressed: the speech player is released only
                    // inside the sound player's null check.
                    if (soundPlayer != null) {
                        // if mediaplayer of sound is running then release the object.
                        soundPlayer.reset();
                        soundPlayer.release();
                        soundPlayer = null;

                        if (speechPlayer != null) {
                            // if mediaplayer of speech is running then release the object.
                            speechPlayer.reset();
                            speechPlayer.release();
                            speechPlayer = null;
                        }
                    }

                    // With Animations off, the screen stays open after the players are released,
                    // and later playSound calls return without sound.
                    if (preferences.getBoolean("Animations", false)) {

                        finish();
                    }
                }
            });

        } else {

            if (menu) {

                menuButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        boolean menu = preferences.getBoolean("Menu", false);

                        if (soundPlayer != null) {
                            // if mediaplayer of sound is running then release the object.
                            soundPlayer.reset();
                            soundPlayer.release();
                            soundPlayer = null;

                            if (speechPlayer != null) {
                                // if mediaplayer of speech is running then release the object.
                                speechPlayer.reset();
                                speechPlayer.release();
                                speechPlayer = null;
                            }
                        }

                        if (preferences.getBoolean("Animations", false)) {

                            finish();
                        }

                        // Runs after the release, so both players log as null whenever the sound
                        // player was present.
                        Log.i("Animale sound: " + soundPlayer, "Animal speech: " + speechPlayer);
                    }
                });
            }

        }

        // Without the menu button, tapping the background also releases the players and may leave the screen

        if (!menu) {
            motionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A background tap releases the players exactly like an animal tap.
                    if (soundPlayer != null) {
                        // if mediaplayer of sound is running then release the object.
                        soundPlayer.reset();
                        soundPlayer.release();
                        soundPlayer = null;

                        if (speechPlayer != null) {
                            // if mediaplayer of speech is running then release the object.
                            speechPlayer.reset();
                            speechPlayer.release();
                            speechPlayer = null;
                        }
                    }

                    if (preferences.getBoolean("Animations", false)) {

                        finish();
                    }
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Without this, the mute-icon poller would keep running, and keep this activity
        // referenced, after destruction.
        uiHandler.removeCallbacksAndMessages(null);

        // Players already released by a back press or a tap are null by now, so they are not
        // released twice.
        if (soundPlayer != null) {
            soundPlayer.release();
        }

        if (speechPlayer != null) {
            speechPlayer.release();
        }

        // Recycling frees the pixel memory right away. The fields are nulled so nothing touches
        // the recycled bitmaps.
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }

        if (scaledBitmap != null) {
            scaledBitmap.recycle();
            scaledBitmap = null;
        }
        // Clears Glide's memory cache and the parallax view's drawable, so the large background
        // image is not held past destruction.
        com.bumptech.glide.Glide.get(this).clearMemory();
        Runtime.getRuntime().gc();
        motionView.setImageDrawable(null);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Mirrors onResume: the shake listener is only unregistered under the same setting that
        // registered it.
        if (preferences.getBoolean("Shake", false)) {

            sensorManager.unregisterListener(shakeDetector);
        }

        // Paired with registerSensorManager in onResume, so the parallax view reads motion sensors
        // only while the screen is in front.
        motionView.unregisterSensorManager();
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Code 1 is the one used by requestStoragePermission.
        if (requestCode == 1) {

            // grantResults can be empty if the request was interrupted, so the length is checked
            // before indexing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can save image .");
                // Even with storage granted, saving also needs the write-settings permission.
                // Without it the system settings page opens, and the user has to tap the ringtone
                // button again.
                if (Build.VERSION.SDK_INT >= 23) {

                    if (Settings.System.canWrite(this)) {
                        new ActivityHelper().saveRingtone(this, ringtoneFileName, ringtoneUri, artistName);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            } else {
                Log.e("value", "Permission Denied, You cannot save image.");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered at UI sensor rate. onPause unregisters it, so shakes are detected only while
        // the screen is in front.
        if (preferences.getBoolean("Shake", false)) {

            sensorManager.registerListener(shakeDetector, shakeSensor, SensorManager.SENSOR_DELAY_UI);
        }

        // Repeated on each resume, because the bars can come back while the activity is in the
        // background.
        hideSystemUi();

        motionView.registerSensorManager();

    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Calling super first lets the framework save view state before the players are touched.
        super.onSaveInstanceState(savedInstanceState);
        // On a rotation the sound player is released and set to null here (home keeps both for the
        // return; onDestroy releases them). The speech player is released only when the sound
        // player was still present.
        if (soundPlayer != null && isChangingConfigurations()) {
            // if mediaplayer of sound is running then release the object.
            soundPlayer.reset();
            soundPlayer.release();
            soundPlayer = null;

            if (speechPlayer != null) {
                // if mediaplayer of speech is running then release the object.
                speechPlayer.reset();
                speechPlayer.release();
                speechPlayer = null;
            }
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus re-hides the bars. Losing focus, for example to a dialog, changes
        // nothing.
        if (hasFocus) {
            hideSystemUi();
        }

    }

    public void readScreenSize() {

        // Values follow the current orientation. A portrait 1080 by 1920 screen gives width 1080
        // and height 1920; in landscape the two are swapped.
        DisplayMetrics dimensions = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dimensions);
        screenHeight = dimensions.heightPixels;
        screenWidth = dimensions.widthPixels;
    }

    public void loadBackgroundBitmap() {

        // imageResId must be set first. The picture is stretched to exactly the screen size
        // without keeping its aspect ratio; for example, 800 by 600 becomes 1080 by 1920. With
        // filter false the scaling uses no smoothing.
        sourceBitmap = BitmapFactory.decodeResource(getResources(), imageResId);
        scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, screenWidth, screenHeight, false);
    }

    /**
     * arrayResId and correctAnswer must be set before this runs. Each call picks a new position
     * and new wrong names, and replaces all four listeners.
     */
    public void setupChoices() {
        // Fill the four choice buttons with the animal's name and three random wrong names
        String[] array = getResources().getStringArray(arrayResId);
        // Position (1-4) of the correct answer

        correctChoice = new Random().nextInt(4) + 1;

        // nextInt(4) yields 0 to 3, so adding 1 gives a position from 1 to 4. For example, a draw
        // of 2 puts the answer on the third button.
        Log.e("value", "correct: " + correctChoice);

        // Filling out the nodes of choices with wrong values
        String wrong1 = array[new Random().nextInt(array.length)];
        String wrong2 = array[new Random().nextInt(array.length)];
        String wrong3 = array[new Random().nextInt(array.length)];
        String wrong4 = array[new Random().nextInt(array.length)];

        // Pick again while any two wrong values are the same or any of them matches the animal's name.
        while ((wrong1 == wrong2
                || wrong1 == wrong3
                || wrong1 == wrong4
                || wrong2 == wrong3
                || wrong2 == wrong4
                || wrong3 == wrong4)
                || (wrong1.equals(correctAnswer)
                || wrong2.equals(correctAnswer)
                || wrong3.equals(correctAnswer)
                || wrong4.equals(correctAnswer))) {
            // All four wrong names are redrawn together until the rule holds. The array needs at
            // least four entries besides the answer, or the loop cannot end.
            wrong1 = array[new Random().nextInt(array.length)];
            wrong2 = array[new Random().nextInt(array.length)];
            wrong3 = array[new Random().nextInt(array.length)];
            wrong4 = array[new Random().nextInt(array.length)];
        }

        // The body does not use the loop variable, so each of the four passes writes the same
        // texts.
        for (int random = 1; random <= 4; random++) {
            // If correct answer is in first choice then:
            if (correctChoice == 1) {

                // Each branch shows three of the four wrong names. For example, with the answer at
                // position 3, the buttons show wrong1, wrong3, the answer and wrong4.
                choice1.setText(correctAnswer);

                choice2.setText(wrong2);
                choice3.setText(wrong3);

                choice4.setText(wrong4);

            } else if (correctChoice == 2) {


                choice1.setText(wrong1);

                choice2.setText(correctAnswer);

                choice3.setText(wrong3);
                choice4.setText(wrong4);

            } else if (correctChoice == 3) {

                choice1.setText(wrong1);

                choice2.setText(wrong3);
                choice3.setText(correctAnswer);
                choice4.setText(wrong4);


            } else if (correctChoice == 4) {


                choice1.setText(wrong1);
                choice2.setText(wrong2);
                choice3.setText(wrong3);
                choice4.setText(correctAnswer);
            }
        }

        // Each listener receives the answer and the buttons as they are at this point, after
        // the texts have been filled in above.
        choice1.setOnClickListener(new QuizChoiceListener(this, choice1, choice2, choice3, choice4, correctAnswer, signLandButton, thirdPlayer, rayFastImage, raySmallImage, ropeImage));
        // Every button gets its own listener with identical arguments, so each one holds the same
        // answer and the same set of views.
        choice2.setOnClickListener(new QuizChoiceListener(this, choice1, choice2, choice3, choice4, correctAnswer, signLandButton, thirdPlayer, rayFastImage, raySmallImage, ropeImage));
        choice3.setOnClickListener(new QuizChoiceListener(this, choice1, choice2, choice3, choice4, correctAnswer, signLandButton, thirdPlayer, rayFastImage, raySmallImage, ropeImage));
        choice4.setOnClickListener(new QuizChoiceListener(this, choice1, choice2, choice3, choice4, correctAnswer, signLandButton, thirdPlayer, rayFastImage, raySmallImage, ropeImage));
    }

    // Shows the picture as the "image_presentation" setting asks, see ActivityHelper.loadBackground
    public void setupPresentation(Activity activity, FloatingActionButton fab, int imageResId, ParallaxImageView motionView, ImageView frameImage, ImageView animalImage) {
        // The parameters shadow the fields of the same names. Only the values passed in are used.
        ActivityHelper.loadBackground(activity, fab, imageResId, motionView, frameImage, animalImage);
    }
}
