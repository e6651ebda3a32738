/*
 * Shows one of six dog pictures in turn, plays its bark and an optional spoken name according to
 * preference switches, and runs a name quiz with four buttons; a floating menu can set the picture
 * as wallpaper or copy its sound to external storage and register it as the default ringtone.
 * onCreate takes pictureIndex from the saved instance state or from preferences, binds the views
 * and listeners, and builds the speech player. It then switches on pictureIndex to load the
 * picture, the sound player, the ringtone data and the correct answer, schedules playback, fills
 * the choices and stores the next index, wrapping from 5 back to 0. pictureIndex, correctAnswer
 * and the three MediaPlayer fields are state shared by the switch, the listeners, playSound and
 * the lifecycle methods. prepareSpeechPlayer must run before playSound can start speech, and
 * readScreenSize must run before prepareWallpaperBitmap.
 */
package tornera.polysounds;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nvanbenschoten.motion.ParallaxImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.Random;

/**
 * This is the class that shows an animal picture, plays its sound and speech
 * and shows its name.
 * The user can then guess the name of the animal among four choices.
 */
public class Cat_OLD extends AppCompatActivity {
    /**
     * Loaded once in onCreate and used only by toggleFabMenu; the open pair animates the
     * background entries and the fab2 variant animates the ringtone entries, while one close
     * animation serves all four views.
     */
    private Animation fabOpenAnimation;
    private Animation fab2OpenAnimation;
    private Animation fabCloseAnimation;
    private Animation rotateForwardAnimation;
    private Animation rotateBackwardAnimation;

    /**
     * Static, so the last code given to setLanguage is shared by every instance of this activity
     * in the process.
     */
    static String language;
    public static float defaultSize = 40.0f;

    private FloatingActionButton fabMenu;
    private FloatingActionButton addBackgroundFab, addRingtoneFab;
    private TextView addBackgroundText, addRingtoneText;
    /**
     * speechPlayer is created only by prepareSpeechPlayer, animalSoundPlayer by the picture switch
     * in onCreate, and cheerPlayer on each correct answer; onDestroy releases whichever are still
     * set.
     */
    private MediaPlayer speechPlayer;
    private MediaPlayer animalSoundPlayer;
    private MediaPlayer cheerPlayer;

    /**
     * Default shared preferences, assigned in onCreate before any method that reads it;
     * prepareSpeechPlayer, showSpeechText, playSound, onResume and onPause all depend on it.
     */
    SharedPreferences preferences;

    /* *
     * Sensors are the physical components from the hardware itself. ShakeDetector
     * is the java class made for the accelerometer.
     *
     */
    private SensorManager sensorManager;
    /**
     * Both objects exist only when the "Shake" preference was true in initShakeSensor; onResume
     * and onPause test the same preference before they touch them.
     */
    private Sensor shakeSensor;
    private ShakeDetector shakeDetector;

// for ringTone
private String ringtoneFileName, soundUri, artistName;

/* For background set */
Bitmap originalBitmap, scaledBitmap;
WallpaperManager wallpaperManager;
/**
 * Pixel size of the display, filled by readScreenSize and used as the target size of the wallpaper
 * bitmap.
 */
int screenWidth, screenHeight;

/**
 * Assigned by the mute-polling runnable in onCreate; dispatchKeyEvent uses this field to change
 * the music volume.
 */
AudioManager audioManager;
/**
 * Index 0 to 5 of the picture to show; it is saved as "restoreLastPicture" across recreation, and
 * the following index is persisted as "savePic_State" for the next launch.
 */
int pictureIndex;
/**
 * Runs the mute-icon polling loop; onDestroy clears every callback queued on it.
 */
Handler handler;

public ImageView animalView;
ImageButton revealButton;
ParallaxImageView motionView;

/**
 * Reads the language and voice preferences, switches the locale to match, and creates speechPlayer
 * from the raw resource for that voice; it reads pictureIndex, so onCreate sets the index before
 * calling it.
 */
public void prepareSpeechPlayer() {
    String selectedLanguage = preferences.getString("Language", "English");
    String selectedVoice = preferences.getString("Voice Preference", "Male");

    Boolean enableSpeech = preferences.getBoolean("Enable speech", false);

    /*
     * The speech is also needed when it is revealed by tapping.
     */
    Boolean brrr = preferences.getBoolean("TapRevealSpeech", false);
    // The player is built when either switch is on, because the speech can be started by playSound
    // or by the tap-reveal handler in showSpeechText.
    if (enableSpeech || brrr) {
        // A language value other than these three leaves the current locale unchanged.
        if (selectedLanguage.equals("English")) {
            setLanguage("en");
        }
        if (selectedLanguage.equals("German")) {
            setLanguage("de");
        }
        if (selectedLanguage.equals("Greek")) {
            setLanguage("gr");
        }

        int speechResource;
        // A voice value outside the four handled cases reaches the default and returns, leaving
        // speechPlayer as it was (null on the first call).
        switch (selectedVoice) {
            case "Male":
                // Picture 1 is a puppy.
                if (pictureIndex == 1) {
                    speechResource = tornera.polysounds.R.raw.dog_puppy_m;
                    break;
                }
                // This test is the complement of the one above, so every path through the Male
                // case breaks before reaching the Female case.
                if (pictureIndex != 1) {
                    speechResource = tornera.polysounds.R.raw.dog_m;
                    break;
                }

            case "Female":
                speechResource = tornera.polysounds.R.raw.dog_f; // Female pronunciation
                break;
            case "Child Male":
                speechResource = tornera.polysounds.R.raw.dog_c_m;
                break;
            case "Child Female":
                speechResource = tornera.polysounds.R.raw.dog_c_f;
                break;

            default:
                return;
        }
        // MediaPlayer.create returns a player that is already prepared, so playSound can call
        // start on it directly.
        speechPlayer = MediaPlayer.create(this, speechResource);
    }
}

/**
 * landSignButton shows the answer after a correct guess, and portSignButton shows the name in
 * portrait according to showSpeechText.
 */
private Button choice1Button, choice2Button, choice3Button, choice4Button, landSignButton, portSignButton;
// button for tapRevealText
private Button tapRevealButton;

ImageView rayRotateFastView, rayRotateSmallView, choiceRopeView;
private ImageView frameView;
/**
 * Set from nextInt(3) + 1, so it holds 1, 2 or 3 and picks the button that receives correctAnswer.
 */
private int randomChoiceIndex;
/**
 * Open state of the floating menu, used only by the Lollipop-and-later branch of toggleFabMenu.
 */
private Boolean revealed = false;
Boolean enabled = true;
/**
 * The animal name for the current picture, read from a string resource in the onCreate switch;
 * pickRandomChoices and the four choice listeners depend on it, so it is set first.
 */
String correctAnswer;

/**
 * Puts correctAnswer on one of the first three buttons and fills the rest with names drawn at
 * random from the farm-animal string array. The drawing is repeated until the four names differ,
 * so the array needs at least four distinct entries or the loop never ends. Example: with
 * randomChoiceIndex 2, button 1 shows firstAnswer, button 2 correctAnswer, button 3 thirdAnswer
 * and button 4 fourthAnswer.
 */
public void pickRandomChoices() {
    // Creation of the array with the farm animals used for the other choices.
    String[] animalArray = getResources().getStringArray(tornera.polysounds.R.array.array_farm_animal);
    Random random = new Random();
    // Position of the correct answer among the first three buttons.
    randomChoiceIndex = random.nextInt(3) + 1;

    String firstAnswer, secondAnswer, thirdAnswer, fourthAnswer;
    firstAnswer = animalArray[random.nextInt(animalArray.length)];
    secondAnswer = animalArray[random.nextInt(animalArray.length)];
    thirdAnswer = animalArray[random.nextInt(animalArray.length)];
    fourthAnswer = animalArray[random.nextInt(animalArray.length)];

    // All four names are drawn again whenever any pair matches, until one draw yields four
    // different entries.
    while (firstAnswer == secondAnswer || firstAnswer == thirdAnswer || firstAnswer == fourthAnswer
            || secondAnswer == thirdAnswer || secondAnswer == fourthAnswer || thirdAnswer == fourthAnswer) {
        firstAnswer = animalArray[random.nextInt(animalArray.length)];
        secondAnswer = animalArray[random.nextInt(animalArray.length)];
        thirdAnswer = animalArray[random.nextInt(animalArray.length)];
        fourthAnswer = animalArray[random.nextInt(animalArray.length)];
    }

    for (int i = 1; i <= 4; i++) {
        if (randomChoiceIndex == 1) {
            choice1Button.setText(correctAnswer);
            choice2Button.setText(secondAnswer);
            choice3Button.setText(thirdAnswer);

        } else if (randomChoiceIndex == 2) {

            choice1Button.setText(firstAnswer);
            choice2Button.setText(correctAnswer);
            choice3Button.setText(thirdAnswer);
        } else if (randomChoiceIndex == 3) {
            choice1Button.setText(firstAnswer);
            choice2Button.setText(thirdAnswer);
            choice3Button.setText(correctAnswer);

        } else if (randomChoiceIndex == 4) {
            choice1Button.setText(firstAnswer);
            choice2Button.setText(secondAnswer);
            choice3Button.setText(thirdAnswer);
            choice4Button.setText(correctAnswer);
            continue;
        }
        // Reached for indexes 1 to 3, so the fourth button always gets fourthAnswer in the cases
        // this method produces.
        choice4Button.setText(fourthAnswer);
    }
}

/*
 * startCircularReveal is from ActivityHelper. It does a circular reveal.
 */
View revealView;

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Calls the focus handler directly so the system bars are hidden from the start, before the
    // layout is set.
    onWindowFocusChanged(true);

    /*
     * Starting Activity animation with a circular reveal.
     */
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // The layout must be set before any findViewById call below, which would otherwise return
    // null.
    setContentView(tornera.polysounds.R.layout.activity_animals);

    revealView = findViewById(R.id.reveal_animals);

    // A fresh start reads the persisted index, while recreation after a rotation reuses the index
    // saved in onSaveInstanceState, so the same picture comes back instead of the next one.
    if (savedInstanceState == null) loadPictureState();
    else pictureIndex = savedInstanceState.getInt("restoreLastPicture");

    // Runs after revealView is found, because it needs that view and its tree observer.
    ActivityHelper.startCircularReveal(getIntent(), revealView.getViewTreeObserver(), revealView, this);

    /*
     * Reference for the image that will be presented. The ImageView for the
     * animals, canvas, text above animal and for the ray.
     */
    animalView = (ImageView) findViewById(tornera.polysounds.R.id.animal);
    ImageView canvasView = (ImageView) findViewById(R.id.canvas);
    canvasView.setImageResource(R.drawable.canvas);
    addBackgroundText = (TextView) findViewById(R.id.addBackgroundTextFAB);
    addRingtoneText = (TextView) findViewById(R.id.addRingtoneTextFAB);
    /* Reference for the rotation of the ray. */
    rayRotateFastView = (ImageView) findViewById(tornera.polysounds.R.id.ray_rotate_fast);
    rayRotateSmallView = (ImageView) findViewById(tornera.polysounds.R.id.ray_rotate_small);
    choiceRopeView = (ImageView) findViewById(R.id.choice_rope);

    tapRevealButton = (Button) findViewById(R.id.tapRevearText);

    choice1Button = (Button) findViewById(R.id.choice_1);
    choice2Button = (Button) findViewById(R.id.choice_2);
    choice3Button = (Button) findViewById(R.id.choice_3);
    choice4Button = (Button) findViewById(R.id.choice_4);

    landSignButton = (Button) findViewById(R.id.txt_sign_land);
    portSignButton = (Button) findViewById(R.id.txt_sign_port);

    fabMenu = (FloatingActionButton) findViewById(R.id.fab);
    addBackgroundFab = (FloatingActionButton) findViewById(R.id.addBackgroundFAB);
    addRingtoneFab = (FloatingActionButton) findViewById(R.id.addRingtoneFAB);

    fabOpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
    fab2OpenAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab2_open);
    fabCloseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
    rotateForwardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
    rotateBackwardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

    revealButton = (ImageButton) findViewById(R.id.reveal);
    motionView = (ParallaxImageView) findViewById(R.id.motion);
    frameView = (ImageView) findViewById(R.id.frame);
    // Hidden at first; the pre-Lollipop branch of toggleFabMenu uses this visibility as its record
    // of whether the menu is open.
    revealButton.setVisibility(View.INVISIBLE);

    addBackgroundFab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleFabMenu();
        }
    });

    // Tapping the ringtone label only opens or closes the menu; the ringtone is saved by the small
    // ringtone button.
    addRingtoneText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleFabMenu();
        }
    });

    fabMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            toggleFabMenu();
        }
    });

    // The screen size is read before the bitmap is built, because prepareWallpaperBitmap scales to
    // screenWidth by screenHeight. setBitmap can throw IOException, which is reported with a toast
    // instead of a success message.
    addBackgroundFab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Toast.makeText(Cat_OLD.this, "Please wait...", Toast.LENGTH_SHORT).show();
            readScreenSize();
            prepareWallpaperBitmap();

            wallpaperManager = WallpaperManager.getInstance(Cat_OLD.this);
            try {
                wallpaperManager.setBitmap(scaledBitmap);
                // Suggests the same width and height the bitmap was scaled to.
                wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);

                Toast toast = Toast.makeText(Cat_OLD.this, "Background added succesfully !", Toast.LENGTH_LONG);
                toast.show();
            } catch (IOException e) {
                // The stack trace goes to the log, and the user sees only the generic failure
                // toast.
                e.printStackTrace();

                Toast toast = Toast.makeText(Cat_OLD.this, "Sorry something went wrong", Toast.LENGTH_LONG);
                toast.show();
            }
        }
    });

    // When clicked, the current sound is saved and set as the ringtone.
    addRingtoneFab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String msg = "";
            // From API 23 on, two grants are needed: storage permission to write the file, and the
            // system write-settings permission for setActualDefaultRingtoneUri. Each missing one
            // sends the user to grant it, and the save happens on a later tap or in
            // onRequestPermissionsResult.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!hasStoragePermission()) {
                    requestStoragePermission();
                    return;
                } else {
                    // Settings.System.canWrite reports whether this app may change system
                    // settings, which changing the default ringtone requires.
                    if (Settings.System.canWrite(Cat_OLD.this)) {
                        saveRingtone();
                    } else {
                        // Opens the system screen for this package's write-settings permission;
                        // the ringtone is not saved on this tap.
                        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    msg = "Permission already Granted, Now you can save image.";
                }
            } else {
                // Below API 23 both permissions are granted at install, so the ringtone is saved
                // at once.
                saveRingtone();
                msg = "Not required for requesting runtime permission";
            }
            Log.e("value", msg);
        }
    });

    // Here is the special effect button. If you click on it then some sparkling
    // stars come out of it.
    landSignButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            new com.c.a.d(Cat_OLD.this, 6, R.drawable.star, 2000L).a(0.1f, 0.3f).a(500L)
                    .b(144f).b(0.3f, 1f)
                    .a(findViewById(R.id.txt_sign_land), 5);
        }
    });

    // Correct answer: plays the cheer, starts both ray rotations and the sign animation, hides the
    // four choices and the rope, and shows the answer on the landscape sign. Wrong answer: shakes
    // only the tapped button and leaves the round open. The other three choice listeners follow
    // the same steps for their own button.
    choice1Button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The button text is tested against correctAnswer, which pickRandomChoices placed on
            // one of the buttons.
            if (choice1Button.getText() == correctAnswer) {
                cheerPlayer = MediaPlayer.create(Cat_OLD.this, R.raw.kids_cheering);
                cheerPlayer.start();
                Animation rotateAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotation);
                Animation rotateAnimationSmall = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotatio_small);
                Animation txtSignAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.txt_sign_land);
                // The ray views are made visible before their animations start, so the rotation is
                // drawn.
                rayRotateFastView.setVisibility(View.VISIBLE);
                rayRotateSmallView.setVisibility(View.VISIBLE);

                rayRotateFastView.startAnimation(rotateAnimation);
                rayRotateSmallView.startAnimation(rotateAnimationSmall);
                landSignButton.startAnimation(txtSignAnimation);

                // Hiding every choice and the rope ends the round, so no further guess can be made
                // on this picture.
                choice1Button.setVisibility(View.INVISIBLE);
                choice2Button.setVisibility(View.INVISIBLE);
                choice3Button.setVisibility(View.INVISIBLE);
                choice4Button.setVisibility(View.INVISIBLE);
                choiceRopeView.setVisibility(View.INVISIBLE);

                // The sign is made visible and given the answer after its entry animation has been
                // started.
                landSignButton.setVisibility(View.VISIBLE);
                landSignButton.setText(correctAnswer);
            } else {
                // Each wrong tap loads a fresh shake animation and plays it on the tapped button.
                Animation shake = AnimationUtils.loadAnimation(Cat_OLD.this, R.anim.shake);
                choice1Button.startAnimation(shake);
            }
        }
    });

    // Same success and shake handling as the first button, keyed on the second button's text.
    choice2Button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (choice2Button.getText() == correctAnswer) {

                cheerPlayer = MediaPlayer.create(Cat_OLD.this, R.raw.kids_cheering);
                cheerPlayer.start();
                Animation rotateAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotation);
                Animation rotateAnimationSmall = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotatio_small);
                Animation txtSignAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.txt_sign_land);
                rayRotateFastView.setVisibility(View.VISIBLE);
                rayRotateSmallView.setVisibility(View.VISIBLE);

                rayRotateFastView.startAnimation(rotateAnimation);
                rayRotateSmallView.startAnimation(rotateAnimationSmall);
                landSignButton.startAnimation(txtSignAnimation);

                choice1Button.setVisibility(View.INVISIBLE);
                choice2Button.setVisibility(View.INVISIBLE);
                choice3Button.setVisibility(View.INVISIBLE);
                choice4Button.setVisibility(View.INVISIBLE);
                choiceRopeView.setVisibility(View.INVISIBLE);

                landSignButton.setVisibility(View.VISIBLE);
                landSignButton.setText(correctAnswer);
            } else {
                Animation shake = AnimationUtils.loadAnimation(Cat_OLD.this, R.anim.shake);
                choice2Button.startAnimation(shake);
            }
        }
    });

    // Same handling as the first button, keyed on the third button's text.
    choice3Button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (choice3Button.getText() == correctAnswer) {
                cheerPlayer = MediaPlayer.create(Cat_OLD.this, R.raw.kids_cheering);
                cheerPlayer.start();
                Animation rotateAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotation);
                Animation rotateAnimationSmall = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotatio_small);
                Animation txtSignAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.txt_sign_land);
                rayRotateFastView.setVisibility(View.VISIBLE);
                rayRotateSmallView.setVisibility(View.VISIBLE);

                rayRotateFastView.startAnimation(rotateAnimation);
                rayRotateSmallView.startAnimation(rotateAnimationSmall);
                landSignButton.startAnimation(txtSignAnimation);

                choice1Button.setVisibility(View.INVISIBLE);
                choice2Button.setVisibility(View.INVISIBLE);
                choice3Button.setVisibility(View.INVISIBLE);
                choice4Button.setVisibility(View.INVISIBLE);
                choiceRopeView.setVisibility(View.INVISIBLE);

                landSignButton.setVisibility(View.VISIBLE);
                landSignButton.setText(correctAnswer);

            } else {
                Animation shake = AnimationUtils.loadAnimation(Cat_OLD.this, R.anim.shake);
                choice3Button.startAnimation(shake);
            }
        }
    });

    // Same handling as the first button, keyed on the fourth button's text.
    choice4Button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (choice4Button.getText() == correctAnswer) {
                cheerPlayer = MediaPlayer.create(Cat_OLD.this, R.raw.kids_cheering);
                cheerPlayer.start();
                Animation rotateAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotation);
                Animation rotateAnimationSmall = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.ray_rotatio_small);
                Animation txtSignAnimation = AnimationUtils.loadAnimation(Cat_OLD.this,
                        R.anim.txt_sign_land);

                rayRotateFastView.setVisibility(View.VISIBLE);
                rayRotateSmallView.setVisibility(View.VISIBLE);

                rayRotateFastView.startAnimation(rotateAnimation);
                rayRotateSmallView.startAnimation(rotateAnimationSmall);
                landSignButton.startAnimation(txtSignAnimation);

                landSignButton.startAnimation(txtSignAnimation);

                choice1Button.setVisibility(View.INVISIBLE);
                choice2Button.setVisibility(View.INVISIBLE);
                choice3Button.setVisibility(View.INVISIBLE);
                choice4Button.setVisibility(View.INVISIBLE);
                choiceRopeView.setVisibility(View.INVISIBLE);

                landSignButton.setVisibility(View.VISIBLE);
                landSignButton.setText(correctAnswer);
            } else {
                Animation shake = AnimationUtils.loadAnimation(Cat_OLD.this, R.anim.shake);
                choice4Button.startAnimation(shake);
            }
        }
    });

    ActivityHelper.applyDisplaySettings(this);
    // Must run in onCreate, because onResume registers shakeDetector with sensorManager and
    // onResume always comes after onCreate.
    initShakeSensor();

    // Built before the picture switch, because showSpeechText and the delayed playSound in each
    // case may start speechPlayer; pictureIndex is already set at this point.
    prepareSpeechPlayer();
    /*
     * Here check if mute is active or not and display or hide the mute sign.
     */
    handler = new Handler();
    // Polls every 10 ms for the life of the activity; onDestroy removes it.
    Runnable runnable = new Runnable() {
        public void run() {
            // audioManager is assigned here, on the first run 10 ms after onCreate, and
            // dispatchKeyEvent later reads this same field.
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            ImageView audio = (ImageView) findViewById(R.id.muteIcon);
            // A music-stream volume of 0 shows the mute icon; any other level removes it from the
            // layout.
            audio.setVisibility(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0 ?
                    View.VISIBLE : View.GONE);
            handler.postDelayed(this, 10);
        }
    };

    handler.postDelayed(runnable, 10);

    /*
     * Depending on the index number go to the correct case and show the correct
     * picture and play the correct sound but also save the needed info for the
     * ringtone.
     */
    switch (pictureIndex) {
        // Each case sets the picture, the sound player, the ringtone file name, its
        // android.resource URI and artist, and correctAnswer, in that order. correctAnswer must be
        // set before showSpeechText and pickRandomChoices use it. The index stored at the end is
        // the next one, so index 3 stores 4, and the following launch shows the next picture.
        case 0:
            showPicture(R.drawable.dog_1);
            animalSoundPlayer = MediaPlayer.create(this, R.raw.dog);
            ringtoneFileName = "dog.mp3";
            // A raw-resource URI by package and name; saveRingtone opens it through the
            // ContentResolver to copy the bytes.
            soundUri = "android.resource://tornera.polysounds/raw/dog";
            artistName = "Generic 1";
            correctAnswer = getResources().getString(R.string.dog_1);
            showSpeechText(correctAnswer);
            playDelayed(800);
            pickRandomChoices();
            // Picture 0 stores 1 for the next launch.
            savePictureState("savePic_State", pictureIndex + 1);

            break;

        // The only case with its own answer string, dog_2; prepareSpeechPlayer also picks the
        // puppy voice for index 1.
        case 1:
            showPicture(R.drawable.dog_2);
            animalSoundPlayer = MediaPlayer.create(this, R.raw.dog2);
            ringtoneFileName = "dog2.mp3";
            soundUri = "android.resource://tornera.polysounds/raw/dog2";
            artistName = "Puppy 1";
            correctAnswer = getResources().getString(R.string.dog_2);
            showSpeechText(correctAnswer);
            playDelayed(800);

            pickRandomChoices();
            savePictureState("savePic_State", pictureIndex + 1);

            break;

        // Uses a different picture but the same sound file, ringtone name and answer as case 0.
        case 2:
            showPicture(R.drawable.dog_3);
            animalSoundPlayer = MediaPlayer.create(this, R.raw.dog);
            ringtoneFileName = "dog.mp3";
            soundUri = "android.resource://tornera.polysounds/raw/dog";
            artistName = "Generic 3";
            correctAnswer = getResources().getString(R.string.dog_1);
            showSpeechText(correctAnswer);
            playDelayed(800);
            pickRandomChoices();
            savePictureState("savePic_State", pictureIndex + 1);
            break;
        case 3:
            showPicture(R.drawable.dog_4);
            // The only case that uses the panting sound, both for playback and for the ringtone
            // copy.
            animalSoundPlayer = MediaPlayer.create(this, R.raw.dog_4_panting);
            ringtoneFileName = "dog_4_panting.mp3";
            soundUri = "android.resource://tornera.polysounds/raw/dog_4_panting";
            artistName = "Generic 4";
            correctAnswer = getResources().getString(R.string.dog_1);
            showSpeechText(correctAnswer);
            playDelayed(800);
            pickRandomChoices();
            savePictureState("savePic_State", pictureIndex + 1);
            break;

        case 4:
            showPicture(R.drawable.dog_5);
            animalSoundPlayer = MediaPlayer.create(this, R.raw.dog);
            ringtoneFileName = "dog.mp3";
            soundUri = "android.resource://tornera.polysounds/raw/dog";
            artistName = "Generic 5";
            correctAnswer = getResources().getString(R.string.dog_1);
            showSpeechText(correctAnswer);
            playDelayed(800);
            pickRandomChoices();
            savePictureState("savePic_State", pictureIndex + 1);
            break;

        case 5:
            showPicture(R.drawable.dog_6);
            animalSoundPlayer = MediaPlayer.create(this, R.raw.dog2);
            ringtoneFileName = "dog2";
            soundUri = "android.resource://tornera.polysounds/raw/dog2";
            artistName = "Generic 6";
            correctAnswer = getResources().getString(R.string.dog_1);
            showSpeechText(correctAnswer);
            playDelayed(800);
            pickRandomChoices();
            // The last picture stores 0, so the sequence starts over at the first picture.
            savePictureState("savePic_State", 0);
            break;

        // An index outside 0 to 5 loads no picture or sound, leaving animalSoundPlayer and
        // correctAnswer unset.
        default:
            break;
    }

    // Each time the image is tapped, it stops whatever is playing and goes back to
    // the animals screen.
    animalView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The speech player is freed only inside this test, when the animal player is still
            // set; each freed player is reset, released and nulled so onDestroy does not release
            // it a second time.
            if (animalSoundPlayer != null) {
                animalSoundPlayer.reset();
                animalSoundPlayer.release();
                animalSoundPlayer = null;

                if (speechPlayer != null) {
                    speechPlayer.reset();
                    speechPlayer.release();
                    speechPlayer = null;
                }
            }

            // Ends the screen through ActivityHelper using the same revealView that started the
            // reveal.
            ActivityHelper.endCircularReveal(revealView, Cat_OLD.this);
            Log.i("Animale sound: " + String.valueOf(animalSoundPlayer),
                    "Animal speech: " + String.valueOf(speechPlayer));
        }
    });

    // if the user uses the parallax tilt feature, tap the screen immediately to go
    // back.
    motionView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The parallax view frees the players the same way as the static picture, but closes
            // with finish instead of the circular end animation.
            if (animalSoundPlayer != null) {
                animalSoundPlayer.reset();
                animalSoundPlayer.release();
                animalSoundPlayer = null;

                if (speechPlayer != null) {
                    speechPlayer.reset();
                    speechPlayer.release();
                    speechPlayer = null;
                }
            }

            // Closing here leads to onDestroy, which releases cheerPlayer and any bitmaps.
            finish();
        }
    });
}

// Present the name of the animal on the portrait sign.
public void showSpeechText(String string) {
    // Handles the name sign in portrait only. With Text_Name off the sign is hidden. With
    // Text_Name on and TapRevealText off, the name shows at once. With both on, the sign is made
    // transparent, a reveal button covers it, the sound plays at once, and tapping the button
    // fades the name in and may start the speech. In landscape every branch is skipped and only
    // the reveal button is hidden.
    Boolean Text_Name = preferences.getBoolean("Text_Name", false);

    /* Get the value from settings */
    Boolean ifEnableSpeech = preferences.getBoolean("Enable speech", false);
    Boolean _speechText = preferences.getBoolean("OnlySpeech", false);
    Boolean _first_reveal_text = preferences.getBoolean("TapRevealText", false);
    Boolean _second_reveal_test = preferences.getBoolean("TapRevealSpeech", false);

    /*
     * Only the portrait text sign is handled here.
     */
    int orientation = getResources().getConfiguration().orientation;
    if (orientation == Configuration.ORIENTATION_PORTRAIT) {

        // if Show card name is set as true present the name.
        if (Text_Name) {
            if (Text_Name) {
                // Without tap-to-reveal, the name is shown at once and the reveal button removed;
                // the return skips the hiding step at the end.
                if (!_first_reveal_text) {
                    tapRevealButton.setVisibility(View.GONE);
                    portSignButton.setVisibility(View.VISIBLE);
                    portSignButton.setText(string);
                    return;
                } else if (_first_reveal_text) {
                    // Alpha 0 keeps the sign in the layout with its space reserved, so the tap can
                    // fade it back in by animating alpha to 1.
                    portSignButton.setAlpha(0.0f);

                    // show the reveal button over the portrait sign
                    tapRevealButton.setVisibility(View.VISIBLE);

                    // play the sound right away
                    playSound();
                    /*
                     * When the reveal button is clicked, show the text and play the speech
                     * depending on the settings.
                     */
                    tapRevealButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View totoVariable) {
                            tapRevealButton.setVisibility(View.GONE);
                            // A 500 ms fade from transparent to opaque, with the text set right
                            // after the fade starts.
                            portSignButton.animate().alpha(1f).setDuration(500).start();
                            portSignButton.setText(string);

                            /*
                             * text speak pronunciation + tap reveal text option to reveal text and sound
                             * separately
                             **/
                            if (ifEnableSpeech && !_speechText && _second_reveal_test
                                    && _first_reveal_text && !animalSoundPlayer.isPlaying()) {
                                // Reached only with speech enabled, OnlySpeech off, both
                                // tap-reveal switches on and the animal sound not playing at that
                                // moment.
                                speechPlayer.start();
                            }

                            /*
                             * wait until the speech finishes, then play it again
                             **/
                            if (ifEnableSpeech && _speechText && _second_reveal_test
                                    && _first_reveal_text) {
                                while (speechPlayer.isPlaying()) {
                                    // Wait for sound to finish playing. Then continue.
                                }
                                speechPlayer.start();
                            }
                        }
                    });
                    return;
                }
            }
            // Returns without the final step, so the reveal-button state chosen above is kept.
            return;
        } else {
            // In portrait with Text_Name off, the sign is removed from the layout instead of
            // showing an empty board.
            portSignButton.setVisibility(View.GONE);
        }
    }
    // Reached in landscape or when Text_Name is off, so the reveal button never stays on screen in
    // those cases.
    tapRevealButton.setVisibility(View.GONE);
}

@Override
protected void onSaveInstanceState(Bundle state) {
    super.onSaveInstanceState(state);
    // onCreate reads this key back when it receives a non-null Bundle, keeping the same picture
    // after recreation.
    state.putInt("restoreLastPicture", pictureIndex);

    // Players are released here so sounds stop on rotation; the recreated activity builds new ones
    // in onCreate. Leaving with home keeps them for the return; onDestroy releases them.
    if (animalSoundPlayer != null && isChangingConfigurations()) {
        animalSoundPlayer.reset();
        animalSoundPlayer.release();
        animalSoundPlayer = null;

        if (speechPlayer != null) {
            speechPlayer.reset();
            speechPlayer.release();
            speechPlayer = null;
        }
    }
}

private boolean hasStoragePermission() {
    // Checks only write access to external storage, which saveRingtone needs to create its copy.
    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED;
}

/**
 * If the user has already denied the request once, only an explanation toast is shown and no new
 * request is made; otherwise the system dialog is shown with request code 1, which
 * onRequestPermissionsResult matches.
 */
private void requestStoragePermission() {

    // Permission has already been denied, show an explanation.
    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // Nothing is requested in this branch, so the permission must be granted from the app
        // settings.
        Toast.makeText(this, "Write External" +
                " Storage permission allows us to do store Ringtone. Please allow this" +
                " permission in App Settings.", Toast.LENGTH_LONG).show();
    } else {
        // this will ask the user for permission when the user clicks on the
        // button.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }
}

@Override
public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Request code 1 is the one requestStoragePermission uses; other codes are ignored.
    if (requestCode == 1) {
        // An empty result array means the dialog was dismissed; index 0 is the only permission
        // requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String msg = "Permission Granted, Now you can save image .";
            Log.e("value", msg);

            // Test for the correct version of Android used.
            if (Build.VERSION.SDK_INT >= 23) {
                // Once storage access is granted, the write-settings permission is checked in the
                // same way as in the ringtone button's handler before saving.
                if (Settings.System.canWrite(this)) {
                    saveRingtone();
                } else {
                    startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(Uri.parse("package:" + getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }

        } else {
            String msg = "Permission Denied, You cannot save image.";
            Log.e("value", msg);
        }
    }
}

// The volume keys change the music stream volume.
@Override
public boolean dispatchKeyEvent(KeyEvent event) {
    // Volume keys are handled here for the music stream and consumed on both key down and key up,
    // so the system adds no change of its own. Each press changes the volume by one step, because
    // only ACTION_DOWN adjusts it; FLAG_SHOW_UI shows the system volume panel.
    int action = event.getAction();

    int keyCode = event.getKeyCode();
    switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
            // Acting only on key down means one press gives one step, not one on down and another
            // on up.
            if (action == KeyEvent.ACTION_DOWN) {
                // Show the volume controls.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

            }
            // Returning true also on key up stops the event from reaching the default volume
            // handling.
            return true;
        case KeyEvent.KEYCODE_VOLUME_DOWN:
            if (action == KeyEvent.ACTION_DOWN) {
                // Show the volume controls.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            return true;
        default:
            // Every other key, including back, keeps its default handling.
            return super.dispatchKeyEvent(event);
    }
}

@Override
protected void onResume() {
    super.onResume();
    // The listener is registered only when the Shake preference is on, matching initShakeSensor,
    // which creates sensorManager and shakeDetector only in that case.
    Boolean shakeSense = preferences.getBoolean("Shake", false);

    if (shakeSense) {
        sensorManager.registerListener(
                shakeDetector,
                shakeSensor,
                SensorManager.SENSOR_DELAY_UI);
    }
    hideSystemUi();
    // Parallax sensor updates are tied to the resumed state and stopped again in onPause.
    motionView.registerSensorManager();
}

@Override
protected void onPause() {
    super.onPause();
    Boolean shakeSense = preferences.getBoolean("Shake", false);
    if (shakeSense) {
        // Unregistering on pause keeps the accelerometer from delivering shakes while the activity
        // is not in front.
        sensorManager.unregisterListener(shakeDetector);
    }
    motionView.unregisterSensorManager();
}

private void initShakeSensor() {
    // Builds the accelerometer-backed ShakeDetector only when the Shake preference is on; onResume
    // and onPause register and unregister it.
    Boolean shakeSense = preferences.getBoolean("Shake", false);

    if (shakeSense) {
        // sensorType is the type of sensor
        // some examples are:
        // LIGHT, MAGNETIC, PROXIMITY, ACCELEROMETER etc
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        int sensorType = Sensor.TYPE_ACCELEROMETER;
        shakeSensor = sensorManager.getDefaultSensor(sensorType);

        shakeDetector = new ShakeDetector();
        shakeDetector.setListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onShake(int count) {
                // Each shake runs the full playSound logic; the shake count is not used.
                playSound();

            }
        });
    }
}

private void playDelayed(long duration) {
    // A new Handler on the calling UI thread runs playSound once after the given delay; onCreate
    // passes 800 ms.
    Handler handler = new Handler();
    handler.postDelayed(new Runnable() {
        @Override
        public void run() {
            try {

                playSound();

            } catch (Exception e) {
                // Any exception thrown by playSound is caught and printed, so it does not escape
                // from the posted callback.
                System.out.println("Error " + e.getMessage());
            }
        }
    }, duration);
}

/*
 * This method is responsible for every possible combination of Tap & Reveal
 * mode by user.
 */
public void playSound() {
    // The four switches give 16 combinations, and each one matches exactly one numbered branch
    // below. Speech off (8 combinations) goes to branch 1 whatever the others say. With speech on
    // and TapRevealText off, OnlySpeech picks branch 2 or 3 and TapRevealSpeech is ignored. With
    // both on, OnlySpeech and TapRevealSpeech pick among branches 4 to 7. Example: speech on,
    // OnlySpeech off, TapRevealText off gives branch 2, which speaks the name and then plays the
    // bark.
    Boolean ifEnableSpeech = preferences.getBoolean("Enable speech", false);
    Boolean _speechText = preferences.getBoolean("OnlySpeech", false);
    Boolean _first_reveal_text = preferences.getBoolean("TapRevealText", false);
    Boolean _second_reveal_test = preferences.getBoolean("TapRevealSpeech", false);
    String s = " ";
    // Shows the four switch values in a toast each time a sound is played.
    Toast.makeText(this, s + ifEnableSpeech + " " + _speechText + " " + _first_reveal_text + " " + _second_reveal_test, Toast.LENGTH_LONG).show();

    /*
     * 1. No speech. If speech is not enabled, play only the animal sound.
     */
    if (!ifEnableSpeech && (!_speechText || _speechText) && (!_first_reveal_text || _first_reveal_text) && (!_second_reveal_test || _second_reveal_test)) {
        // Each branch also shows a toast with its own number, 0 to 6.
        animalSoundPlayer.start();
        Toast.makeText(this, 0 + "", Toast.LENGTH_LONG).show();
    }

    /* 2. Only pronunciation voice enabled. NOT only voice enabled */

    if (ifEnableSpeech && !_speechText && !_first_reveal_text && (!_second_reveal_test || _second_reveal_test)) {
        // Speech plays first and the completion listener starts the animal sound; the listener
        // stays attached, so later starts of speechPlayer chain into the bark again.
        speechPlayer.start();
        /*
         * a listener, after voice pronunciation ends, animal sound should play
         */
        speechPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Runs each time speechPlayer finishes, on the main thread.
                animalSoundPlayer.start();
            }
        });

        Toast.makeText(this, 1 + " ", Toast.LENGTH_LONG).show();
    }

    /* 3. Only speech enabled. */

    if (ifEnableSpeech && _speechText && !_first_reveal_text && (!_second_reveal_test || _second_reveal_test)) {
        // OnlySpeech plays the name without any animal sound.
        speechPlayer.start();
        Toast.makeText(this, 2 + "", Toast.LENGTH_LONG).show();
    }

    /*
     * 4. Voice pronunciation enabled + Tap to reveal text enabled: play the animal sound.
     */

    if (ifEnableSpeech && !_speechText && _first_reveal_text && !_second_reveal_test) {
        // Plays only the animal sound; speech stays off because TapRevealSpeech is false here.
        animalSoundPlayer.start();
        Toast.makeText(this, 3 + "", Toast.LENGTH_LONG).show();
    }

    /*
     * 5. Only speech enabled. + Tap to reveal
     */
    if (ifEnableSpeech && _speechText && _first_reveal_text && !_second_reveal_test) {
        // Tap-to-reveal text with OnlySpeech plays just the name at once.
        speechPlayer.start();
        Toast.makeText(this, 4 + "", Toast.LENGTH_LONG).show();
    }
    /*
     * 6. Pronunciation and other sounds.
     */
    if (ifEnableSpeech && !_speechText && _first_reveal_text && _second_reveal_test) {
        // The reverse of branch 2: the bark plays first and its completion listener starts the
        // speech, which stays attached for later starts of animalSoundPlayer.
        animalSoundPlayer.start();
        /*
         * a listener, after animal sound ends, voice pronunciation should play.
         */
        animalSoundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                    // Starts after every completion of animalSoundPlayer, not only the first one.
                    speechPlayer.start();
            }
        });
        Toast.makeText(this, 5 + "", Toast.LENGTH_LONG).show();
    }

    /*
     * 7. Only Speech voice but + tap to reveal text and then tap to reveal sound
     *
     */
    if (ifEnableSpeech && _speechText && _first_reveal_text && _second_reveal_test) {
        // With all four switches on, only the speech plays here; the reveal tap in showSpeechText
        // can start it again.
        speechPlayer.start();
        Toast.makeText(this, 6 + "", Toast.LENGTH_LONG).show();
    }

}

public void toggleFabMenu() {
    // From Lollipop on, the menu opens with a circular reveal on revealButton and closes with a
    // shrinking one, and the two small buttons are clickable only while the menu is open. Older
    // versions simply switch the visibility of the menu views.
    boolean nextRevealState;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // nextRevealState is the state the menu is about to take.
        nextRevealState = !revealed;

        if (nextRevealState) {

            // The circle is centered on revealButton's right and bottom edges as reported by
            // getRight and getBottom.
            int cx = revealButton.getRight();
            int cy = revealButton.getBottom();
            // The radius is the larger side, so a 56 by 40 button gives 56.
            int radius = Math.max(revealButton.getWidth(), revealButton.getHeight());
            Animator animator = ViewAnimationUtils.createCircularReveal(revealButton, cx, cy, 0, radius);
            // Opening takes 500 ms and closing 300 ms, both with an accelerating curve.
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateInterpolator());

            animator.start();
            revealButton.setVisibility(View.VISIBLE);
            fabMenu.startAnimation(rotateForwardAnimation);
            addBackgroundFab.startAnimation(fabOpenAnimation);
            addBackgroundText.startAnimation(fabOpenAnimation);
            addRingtoneFab.startAnimation(fab2OpenAnimation);
            addRingtoneText.startAnimation(fab2OpenAnimation);
        } else {
            int cx = revealButton.getRight();
            int cy = revealButton.getBottom();
            int initialRadius = Math.max(revealButton.getWidth(), revealButton.getHeight());
            Animator viewAnimation = ViewAnimationUtils.createCircularReveal(revealButton, cx, cy, initialRadius, 0);
            // The closing circle shrinks from the full radius to 0.
            viewAnimation.setDuration(300);
            viewAnimation.setInterpolator(new AccelerateInterpolator());
            viewAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Hidden only when the shrink ends, so the circle stays on screen while it
                    // closes.
                    revealButton.setVisibility(View.INVISIBLE);
                }
            });

            viewAnimation.start();
            fabMenu.startAnimation(rotateBackwardAnimation);
            addBackgroundFab.startAnimation(fabCloseAnimation);
            addBackgroundText.startAnimation(fabCloseAnimation);
            addRingtoneFab.startAnimation(fabCloseAnimation);
            addRingtoneText.startAnimation(fabCloseAnimation);
        }

        // The small buttons react to taps only while the menu is open, so taps on them while it is
        // closed do nothing.
        addBackgroundFab.setClickable(nextRevealState);
        addRingtoneFab.setClickable(nextRevealState);
        revealed = nextRevealState;
    } else { // ***** Older version than lollipop.
        // revealButton's visibility serves as the open flag on these versions, since revealed is
        // only kept by the Lollipop branch.
        if (revealButton.getVisibility() == View.INVISIBLE) {
            addBackgroundFab.setVisibility(View.VISIBLE);
            addBackgroundText.setVisibility(View.VISIBLE);
            addRingtoneText.setVisibility(View.VISIBLE);
            addRingtoneFab.setVisibility(View.VISIBLE);
            revealButton.setVisibility(View.VISIBLE);
        } else {
            addBackgroundFab.setVisibility(View.INVISIBLE);
            addBackgroundText.setVisibility(View.INVISIBLE);
            addRingtoneText.setVisibility(View.INVISIBLE);
            addRingtoneFab.setVisibility(View.INVISIBLE);
            revealButton.setVisibility(View.INVISIBLE);
        }
    }
}

@Override
protected void onDestroy() {
    super.onDestroy();
    // Passing null removes every pending callback and message, which stops the mute-polling loop
    // that would otherwise post itself every 10 ms.
    handler.removeCallbacksAndMessages(null);

    // The players still held when the activity goes (after back or a right answer) are released.
    if (animalSoundPlayer != null) {
        animalSoundPlayer.release();
        animalSoundPlayer = null;
    }

    if (speechPlayer != null) {
        speechPlayer.release();
        speechPlayer = null;
    }

    if (cheerPlayer != null) {
        cheerPlayer.release();
        cheerPlayer = null;
    }

    // Recycling frees the pixel memory of both wallpaper bitmaps; the fields are nulled so no
    // later code reaches a recycled bitmap.
    if (originalBitmap != null) {
        originalBitmap.recycle();
        originalBitmap = null;
    }

    if (scaledBitmap != null) {
        scaledBitmap.recycle();
        scaledBitmap = null;
    }

    // Requests a garbage collection; the runtime may defer it.
    Runtime.getRuntime().gc();
}

@Override
public void onWindowFocusChanged(boolean hasFocus) {
    // Hides the bars again each time the window regains focus.
    super.onWindowFocusChanged(hasFocus);

    if (hasFocus) {
        hideSystemUi();
    }
}

/**
 * Sticky immersive mode: a swipe shows the bars for a moment and they hide again on their own. The
 * LAYOUT flags lay the content out as if the bars were absent, so the layout does not resize as
 * they appear and disappear.
 */
public void hideSystemUi() {

    // Hide the status bar and the navigation bar in sticky immersive mode.
    getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |
                    // Hide the status bar.
                    View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    );
}

// To load and save the state of the picture in preferences.
public int loadPictureState() {
    // Reads the persisted next-picture index into pictureIndex and returns it.
    SharedPreferences settings = PreferenceManager
            .getDefaultSharedPreferences(getApplicationContext());
    // The fallback is the field's current value, 0 before any index is set, so a first launch
    // shows picture 0.
    pictureIndex = settings.getInt("savePic_State", pictureIndex);
    return pictureIndex;
}

public void savePictureState(String key, int value) {
    // Always writes under "savePic_State", the key loadPictureState reads.
    SharedPreferences sharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(getApplicationContext());
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt("savePic_State", value);
    // commit writes synchronously and returns only after the value is stored.
    editor.commit();
}

public void prepareWallpaperBitmap() {

    // Decodes the full-size picture for pictureIndex and scales it to exactly screenWidth by
    // screenHeight, ignoring its aspect ratio; with a 1080 by 1920 screen the result is 1080 by
    // 1920 whatever the source shape. Passing false to createScaledBitmap turns off filtering.
    // readScreenSize must run first, since a width or height of 0 makes createScaledBitmap throw
    // IllegalArgumentException.
    switch (pictureIndex) {

        case 0:
            originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.dog_1);
            break;

        case 1:
            originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.dog_2);
            break;

        case 2:
            originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.dog_3);
            break;

        case 3:
            originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.dog_4);
            break;

        case 4:
            originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.dog_5);
            break;

        case 5:
            originalBitmap = BitmapFactory.decodeResource(
                    getResources(),
                    R.drawable.dog_6);
            break;

        // An index outside 0 to 5 leaves originalBitmap as an earlier call set it, or null if none
        // did.
        default:
            break;
    }

    /*
     * In this line we create a new background according to the size of the screen
     * only. The image is fitted each time to the correct screen.
     */
    scaledBitmap = Bitmap.createScaledBitmap(
            originalBitmap,
            screenWidth,
            screenHeight,
            false);
}

// calculate the currently available workspace.
public void readScreenSize() {
    // Stores the pixel size of the default display in the fields used by the wallpaper code.
    DisplayMetrics displaymetrics = new DisplayMetrics();

    getWindowManager().getDefaultDisplay()
            .getMetrics(displaymetrics);

    // The values follow the current orientation, so in landscape the width is larger than the
    // height.
    screenHeight = displaymetrics.heightPixels;
    screenWidth = displaymetrics.widthPixels;
}

// Back button.
@Override
public void onBackPressed() {
    // The default back handling finishes the activity, which leads to onDestroy and the release of
    // the players.
    super.onBackPressed();

    finish();
}

// Switch the app locale to the given language code.
public void setLanguage(String langCode) {
    // Sets the static language field, the JVM default locale and the base context's resource
    // configuration to the given code.
    language = langCode;

    // The locale is built from the bare language code, so "de" gives a locale with language de and
    // no country.
    Locale locale = new Locale(Cat_OLD.language);
    Locale.setDefault(locale);
    Configuration config = new Configuration();
    config.locale = locale;
    // Only the base context's resources are updated, with a Configuration whose only set field is
    // the locale.
    getBaseContext().getResources().updateConfiguration(config,
            getBaseContext().getResources().getDisplayMetrics());
}

private void showPicture(int pictureResource) {
    // Presentation defaults to "Static" when the preference is missing.
    String selectedImagePresentation = preferences.getString("image_presentation", "Static");

    if (selectedImagePresentation.equals("Static"));

    // The parallax view and frame are hidden first, so every value other than "Dynamic" shows only
    // the static picture.
    motionView.setVisibility(View.GONE);
    frameView.setVisibility(View.GONE);

    animalView.setImageResource(pictureResource);

    // "Dynamic" swaps the static view for the parallax view and its frame, which hold the same
    // drawable; tapping the parallax view finishes the activity directly.
    if (selectedImagePresentation.equals("Dynamic")) {
        animalView.setVisibility(View.GONE);
        frameView.setVisibility(View.VISIBLE);
        motionView.setVisibility(View.VISIBLE);
        motionView.setImageResource(pictureResource);
    }
}

// creating the ringtone
// This method copies the current sound to the storage and sets it as the ringtone.
private void saveRingtone() {
    // Copies the current sound to PolySounds/<ringtoneFileName> on external storage, replaces any
    // media-store entry for that path, and makes the new entry the default ringtone. It reads
    // ringtoneFileName, soundUri and artistName from the onCreate switch, and from API 23 on its
    // callers check storage and write-settings permission first.
    int ringerMode = ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
            .getRingerMode();
    ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
            .setRingerMode(ringerMode);

    /** PolySounds is the folder where we save our ringtones. */
    File sdStorage = new File(Environment.getExternalStorageDirectory()
            + "/PolySounds", ringtoneFileName);
    // Creates the PolySounds folder, and any missing parent folders, on the first save.
    if (!sdStorage.getParentFile().exists()) {
        sdStorage.getParentFile().mkdirs();
    }

    // create destination file (if not already exists)
    if (!sdStorage.exists()) {
        try {
            // A failure to create the file is only printed; the copy below still tries to open it.
            sdStorage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // getting the raw file.
    Uri sound_uri = Uri.parse(soundUri);
    ContentResolver cr = getContentResolver();
    AssetFileDescriptor soundFile = null;
    try {
        // Opens the raw resource through its android.resource URI in read-only mode;
        // FileNotFoundException is caught without any action.
        soundFile = cr.openAssetFileDescriptor(sound_uri, "r");
    } catch (FileNotFoundException e) {
    }

    // retrieving the sound from the stream.
    try {
        // Copies in 1024-byte chunks until read returns -1; a 2500-byte sound is written as 1024,
        // 1024 and 452 bytes.
        byte[] readData = new byte[1024];
        FileInputStream fis = soundFile.createInputStream();
        FileOutputStream fos = new FileOutputStream(sdStorage);
        // The read count, not the buffer size, sets how much is written, so the final short chunk
        // carries no leftover bytes.
        int i = fis.read(readData);

        // now writing it in the file.
        while (i != -1) {
            fos.write(readData, 0, i);
            i = fis.read(readData);
        }

        fos.close();
    } catch (IOException io) {
        io.printStackTrace();
    }

    // describe the ringtone for the media store
    ContentValues values = new ContentValues();
    // The file path ties the media-store row to the copied file, and the delete below looks rows
    // up by this same path.
    values.put(MediaStore.MediaColumns.DATA, sdStorage.getAbsolutePath());
    values.put(MediaStore.MediaColumns.TITLE, "PolySounds ringtone");
    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
    // The size is read after the copy, so it is the number of bytes just written.
    values.put(MediaStore.MediaColumns.SIZE, sdStorage.length());
    values.put(MediaStore.Audio.Media.ARTIST, artistName);
    // Marking the entry as a ringtone only, and not as a notification, alarm or music, controls
    // which system pickers list it.
    values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
    values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
    values.put(MediaStore.Audio.Media.IS_ALARM, false);
    values.put(MediaStore.Audio.Media.IS_MUSIC, false);

    // content URI for the file
    Uri uri = MediaStore.Audio.Media.getContentUriForPath(sdStorage
            .getAbsolutePath());
    // Any row already registered for this path is deleted first, so saving the same sound again
    // leaves one entry, not a new one each time.
    getContentResolver().delete(
            uri,
            MediaStore.MediaColumns.DATA + "=?",
            new String[]{sdStorage.getAbsolutePath()});

    try {
        Toast.makeText(Cat_OLD.this, "Ringtone set successfully", Toast.LENGTH_LONG)
                .show();
        // insert returns the content URI of the new row, which becomes the default ringtone; on
        // API 23 and later this call needs the write-settings permission.
        RingtoneManager.setActualDefaultRingtoneUri(getBaseContext(),
                RingtoneManager.TYPE_RINGTONE, getContentResolver()
                        .insert(uri, values));
    } catch (Throwable t) {
        // Any Throwable from the insert or the settings change gives this toast, shown after the
        // success toast already displayed above.
        Toast.makeText(Cat_OLD.this, "Ringtone feature is not working",
                Toast.LENGTH_LONG).show();
    }
}
}
