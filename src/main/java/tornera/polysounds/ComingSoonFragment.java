/*
 * Shows a placeholder screen: inflates the flying_01 layout, says it has an options menu, and
 * relabels the txt_sign_port button to read "Coming soon !".
 */
package tornera.polysounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ComingSoonFragment extends android.support.v4.app.Fragment {

    Button comingSoonButton;
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.flying_01, container, false);
        setHasOptionsMenu(true);

        comingSoonButton = (Button) rootView.findViewById(R.id.txt_sign_port);
        comingSoonButton.setText("Coming soon !");

        return rootView;

    }
}
