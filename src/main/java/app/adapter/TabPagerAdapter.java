/*
 * Builds the two tab pages on demand and labels them, and only the page on screen is resumed.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.fragment.SystemAppsFragment;
import app.fragment.UserAppsFragment;

/** Page 0 lists the user apps, page 1 the system apps. */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final int numberOfTabs;

    public TabPagerAdapter(FragmentManager fragmentManager, int numberOfTabs) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for a page only when the fragment manager holds none for that position
        // yet.
        return position == 0 ? new UserAppsFragment() : new SystemAppsFragment();
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Both titles are 11 characters long, the user title padded with a space on each side.
        return position == 0 ? " User Apps " : "System Apps";
    }
}
