/*
 * An activity that shows the activity_settings layout under an action bar with the launcher icon
 * and an up arrow, and slides on back.
 */
package tornera.polysounds;

import android.os.Bundle;

public class Settings extends android.support.v7.app.AppCompatActivity {

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        overridePendingTransition(R.anim.push_out_left,R.anim.pull_in_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Needs a theme that supplies an action bar; otherwise getSupportActionBar returns null.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);

    }
}
