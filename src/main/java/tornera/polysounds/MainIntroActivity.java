/*
 * Shows the intro layout and closes the activity when the start view is tapped, returning to the
 * activity beneath it.
 */
package tornera.polysounds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The first-run intro; "Start" ends it, back on MainActivity.
 */
public class MainIntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        findViewById(R.id.introStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes only this activity; nothing is stored when the intro ends.
                finish();
            }
        });
    }
}
