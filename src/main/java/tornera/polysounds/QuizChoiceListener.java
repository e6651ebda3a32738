/*
 * Handles taps on four quiz answer buttons with a single listener that picks the tapped button by
 * view id and checks its text against answer. A match plays a cheering sound and starts the two
 * ray rotations and the answer landing animation. It also hides all four choices and extraImage,
 * and shows answerButton with the answer. A mismatch only shakes the tapped button. The views,
 * activity and answer are fixed at construction, while the player field gets a new MediaPlayer on
 * each match, released by the shared completion listener when playback ends.
 */
package tornera.polysounds;

import android.app.Activity;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class QuizChoiceListener implements View.OnClickListener {
    Activity activity;
    Button answerButton, choice1, choice2, choice3, choice4;
    /**
     * Replaced on every correct tap, so any player passed to the constructor is overwritten at the
     * first match.
     */
    MediaPlayer player;
    /**
     * The expected answer, also the text put on answerButton after a match.
     */
    String answer;
    /**
     * The two ray images are made visible and rotated on a match; extraImage is hidden then,
     * together with the choices.
     */
    ImageView rayImage;
    ImageView raySmallImage;
    ImageView extraImage;

    // The cheer player is released once it has played, as nothing else holds it.
    private final MediaPlayer.OnCompletionListener releaseWhenDone = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
        }
    };

    /**
     * Stores the views and answer as given; nothing is shown, hidden or played until onClick runs.
     */
    public QuizChoiceListener(Activity activity, Button choice1, Button choice2, Button choice3, Button choice4, String answer, Button answerButton,
                       MediaPlayer player, ImageView rayImage, ImageView raySmallImage,
                       ImageView extraImage) {
        this.activity = activity;
        this.choice1 = choice1;
        this.choice2 = choice2;
        this.choice3 = choice3;
        this.choice4 = choice4;
        this.answerButton = answerButton;
        this.player = player;
        this.answer = answer;
        this.rayImage = rayImage;
        this.raySmallImage = raySmallImage;
        this.extraImage = extraImage;

    }

    @Override
    public void onClick(View view) {
        // Logs the expected answer on every tap under the Choice1 tag, whichever button was
        // pressed.
        Log.i("Choice1 ", "TXT " + this.answer);
        // A view whose id is none of the four choices matches no case, and nothing happens.
        switch (view.getId()) {

            case R.id.choice_1:
                if (choice1.getText() == answer) {
                    Log.i("Choice1 ", "CLICKED RIGHT 1: ");
                    // Each correct tap creates a new MediaPlayer into the player field, released
                    // when it has played.
                    player = MediaPlayer.create(activity, R.raw.kids_cheering);
                    player.start();
                    player.setOnCompletionListener(releaseWhenDone);
                    // The animations are loaded afresh on each match: ray_rotation for the large
                    // ray, ray_rotatio_small for the small one and txt_sign_land for the answer
                    // button.
                    Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.ray_rotation);
                    Animation rotation2 = AnimationUtils.loadAnimation(activity, R.anim.ray_rotatio_small);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.txt_sign_land);
                    // The rays are made visible before their animations start, so the rotation is
                    // seen from its first frame.
                    rayImage.setVisibility(View.VISIBLE);
                    raySmallImage.setVisibility(View.VISIBLE);
                    rayImage.startAnimation(rotation);
                    raySmallImage.startAnimation(rotation2);
                    answerButton.startAnimation(animation);
                    // Every choice is hidden, not only the tapped one, so no choice is left to tap
                    // after a match; invisible views receive no clicks.
                    choice1.setVisibility(View.INVISIBLE);
                    choice2.setVisibility(View.INVISIBLE);
                    choice3.setVisibility(View.INVISIBLE);
                    choice4.setVisibility(View.INVISIBLE);
                    extraImage.setVisibility(View.INVISIBLE);
                    answerButton.setVisibility(View.VISIBLE);
                    answerButton.setText(answer);

                } else {
                    // A wrong tap only shakes that button; it stays visible and can be tapped
                    // again with no limit.
                    Animation animationShake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    choice1.startAnimation(animationShake);
                    Log.i("Choice1 ", "CLICKED wrong 1: ");
                }
                break;
            // choice_2 to choice_4 repeat the choice_1 steps, differing only in which button's
            // text is compared, which button shakes and the log text.
            case R.id.choice_2:
                if (choice2.getText() == answer) {
                    Log.i("Choice1 ", "CLICKED RIGHT: ");
                    player = MediaPlayer.create(activity, R.raw.kids_cheering);
                    player.start();
                    player.setOnCompletionListener(releaseWhenDone);
                    Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.ray_rotation);
                    Animation rotation2 = AnimationUtils.loadAnimation(activity, R.anim.ray_rotatio_small);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.txt_sign_land);
                    rayImage.setVisibility(View.VISIBLE);
                    raySmallImage.setVisibility(View.VISIBLE);
                    rayImage.startAnimation(rotation);
                    raySmallImage.startAnimation(rotation2);
                    answerButton.startAnimation(animation);
                    choice1.setVisibility(View.INVISIBLE);
                    choice2.setVisibility(View.INVISIBLE);
                    choice3.setVisibility(View.INVISIBLE);
                    choice4.setVisibility(View.INVISIBLE);
                    extraImage.setVisibility(View.INVISIBLE);
                    answerButton.setVisibility(View.VISIBLE);
                    answerButton.setText(answer);
                } else {
                    Animation animationShake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    choice2.startAnimation(animationShake);
                    Log.i("Choice1 ", "CLICKED Wrong 2: ");
                }
                break;
            case R.id.choice_3:
                if (choice3.getText() == answer) {
                    Log.i("Choice1 ", "CLICKED RIGHT3: ");
                    player = MediaPlayer.create(activity, R.raw.kids_cheering);
                    player.start();
                    player.setOnCompletionListener(releaseWhenDone);
                    Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.ray_rotation);
                    Animation rotation2 = AnimationUtils.loadAnimation(activity, R.anim.ray_rotatio_small);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.txt_sign_land);
                    rayImage.setVisibility(View.VISIBLE);
                    raySmallImage.setVisibility(View.VISIBLE);
                    rayImage.startAnimation(rotation);
                    raySmallImage.startAnimation(rotation2);
                    answerButton.startAnimation(animation);

                    choice1.setVisibility(View.INVISIBLE);
                    choice2.setVisibility(View.INVISIBLE);
                    choice3.setVisibility(View.INVISIBLE);
                    choice4.setVisibility(View.INVISIBLE);
                    extraImage.setVisibility(View.INVISIBLE);
                    answerButton.setVisibility(View.VISIBLE);
                    answerButton.setText(answer);
                } else {
                    Animation animationShake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    choice3.startAnimation(animationShake);
                    Log.i("Choice1 ", "CLICKED WRONG 3: ");
                }
                break;
            case R.id.choice_4:
                if (choice4.getText() == answer) {
                    Log.i("Choice1 ", "CLICKED RIGHT 4: ");
                    player = MediaPlayer.create(activity, R.raw.kids_cheering);
                    player.start();
                    player.setOnCompletionListener(releaseWhenDone);
                    Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.ray_rotation);
                    Animation rotation2 = AnimationUtils.loadAnimation(activity, R.anim.ray_rotatio_small);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.txt_sign_land);
                    rayImage.setVisibility(View.VISIBLE);
                    raySmallImage.setVisibility(View.VISIBLE);
                    rayImage.startAnimation(rotation);
                    raySmallImage.startAnimation(rotation2);
                    answerButton.startAnimation(animation);

                    choice1.setVisibility(View.INVISIBLE);
                    choice2.setVisibility(View.INVISIBLE);
                    choice3.setVisibility(View.INVISIBLE);
                    choice4.setVisibility(View.INVISIBLE);
                    extraImage.setVisibility(View.INVISIBLE);
                    answerButton.setVisibility(View.VISIBLE);
                    answerButton.setText(answer);
                } else {
                    Animation animationShake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    choice4.startAnimation(animationShake);
                    Log.i("Choice1 ", "CLICKED Wrong 4: ");
                }
                break;
        }
    }

}
