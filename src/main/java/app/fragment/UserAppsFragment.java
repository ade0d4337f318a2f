/*
 * Passes false to the shared tab code, so it lists packages without FLAG_SYSTEM, and keep stores
 * them in static fields.
 */
package app.fragment;

import java.util.ArrayList;

import app.adapter.AppAdapter;
import app.model.AppInfo;

/** The tab of the user apps. */
public class UserAppsFragment extends AppsFragment {
    public static ArrayList<AppInfo> appList;
    public static AppAdapter adapter;

    public UserAppsFragment() {
        super(false);
    }

    @Override
    void keep(ArrayList<AppInfo> appList, AppAdapter adapter) {
        UserAppsFragment.appList = appList;
        UserAppsFragment.adapter = adapter;
    }
}
