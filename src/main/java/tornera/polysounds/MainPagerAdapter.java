/*
 * Supplies the four pages of the main pager, choosing the fragment class for each page from static
 * state integers held in MainActivity. getItem turns the current state value for a position into a
 * new fragment instance, and getCount fixes the page count at four.
 */
package tornera.polysounds;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    public MainPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
     * changing a MainActivity state value does not by itself replace a page already created.
     */
    @Override
    public Fragment getItem(int position)
    {

        // Each position reads its own MainActivity state field; farm values run 0 and 11–14 then
        // 20–23, objects 0–3 then 20–23, so values in the gaps match nothing.
        switch(position)
        {
            case 0:

                if (MainActivity.farmFragmentState == 0) {
                    Log.i("Page", "0");
                    return new FarmFragment();
                } else if (MainActivity.farmFragmentState == 11) {
                    Log.i("Page", "1");
                    return new FarmFragment2();
                } else if (MainActivity.farmFragmentState == 12) {
                    Log.i("Page", "2");
                    return new FarmFragment3();
                } else if (MainActivity.farmFragmentState == 13) {
                    Log.i("Page", "3");
                    return new FarmFragment4();
                } else if (MainActivity.farmFragmentState == 14) {
                    Log.i("Page", "4");
                    return new FarmSixFragment();
                } else if (MainActivity.farmFragmentState == 20) {
                    return new WildAnimalsFragment();
                } else if (MainActivity.farmFragmentState == 21) {
                    return new AnimalFragment();
                } else if (MainActivity.farmFragmentState == 22) {
                    return new WildFragment();
                } else if (MainActivity.farmFragmentState == 23) {
                    return new WildAnimalFragment();
                }

                // Case 0 alone ends with a break; an unmatched farm state goes straight to the
                // final return.
                break;

            // No break follows: an instruments state outside 0–3 falls through to the vehicles
            // checks, and an unmatched vehicles state falls on to the objects checks, so the page
            // can receive a later tab's fragment.
            case 1:

                if (MainActivity.instrumentsFragmentState == 0) {
                    return new InstrumentsFragment();
                } else if (MainActivity.instrumentsFragmentState == 1) {
                    return new InstrumentsFragment2();
                } else if (MainActivity.instrumentsFragmentState == 2) {
                    return new InstrumentsFragment3();
                } else if (MainActivity.instrumentsFragmentState == 3) {
                    return new InstrumentsFragment4();
                }

            case 2:

                if (MainActivity.vehiclesFragmentState == 0) {
                    return new VehiclesOneFragment();
                } else if (MainActivity.vehiclesFragmentState == 1) {
                    return new VehiclesFragment();
                } else if (MainActivity.vehiclesFragmentState == 2) {
                    return new VehicleSelectFragment();
                } else if (MainActivity.vehiclesFragmentState == 3) {
                    return new VehicleSelectFragment2();
                } else if (MainActivity.vehiclesFragmentState == 4) {
                    return new VehicleSelectFragment3();
                }

            case 3:

                if (MainActivity.objectsFragmentState == 0) {
                    return new HomeFragment();
                } else if (MainActivity.objectsFragmentState == 1) {
                    return new HomeApplianceFragment();
                } else if (MainActivity.objectsFragmentState == 2) {
                    return new HomeApplianceFragment2();
                } else if (MainActivity.objectsFragmentState == 3) {
                    return new HomeFourFragment();
                } else if (MainActivity.objectsFragmentState == 20) {
                    return new ToolsFragment();
                } else if (MainActivity.objectsFragmentState == 21) {
                    return new ToolsFragment2();
                } else if (MainActivity.objectsFragmentState == 22) {
                    return new ToolsFragment3();
                } else if (MainActivity.objectsFragmentState == 23) {
                    return new ToolsThreeOneFragment();
                }
        }

            // Reached when no state value matched, or for a position outside 0–3.
            return null;

    }

    @Override
    public int getCount()
    {
        // Fixed at four, matching cases 0–3 in getItem.
        return 4;
    }
}
