/*
 * Inflates the bottom sheet layout and publishes three of its views through static fields for
 * other classes to read.
 */
package tornera.polysounds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The bottom sheet's fragment, declared in activity_main so that its views exist right after
 * setContentView. MainActivity and the pages reach them through the static fields.
 */
public class FragmentBottomOne extends android.support.v4.app.Fragment {

    /**
     * Each onCreateView overwrites these fields, so they point at the most recently inflated
     * views; before the first inflation they are null.
     */
    static TextView categoryLabel;
    static View buyView;
    static View buyButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_bottom_one, container, false);
        categoryLabel = (TextView) rootView.findViewById(R.id.categoryLabel);
        buyView = rootView.findViewById(R.id.buyView);
        buyButton = rootView.findViewById(R.id.buyButton);
        return rootView;
    }
}
