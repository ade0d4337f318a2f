/*
 * Passes true to the shared tab code, so only packages with FLAG_SYSTEM set are listed, and keep
 * stores them in static fields reachable without the fragment.
 */
package app.fragment;

import java.util.ArrayList;

import app.adapter.AppAdapter;
import app.model.AppInfo;

/** The tab of the system apps (ApplicationInfo.FLAG_SYSTEM). */
public class SystemAppsFragment extends AppsFragment {
    public static ArrayList<AppInfo> appList;
    public static AppAdapter adapter;

    public SystemAppsFragment() {
        super(true);
    }

    @Override
    void keep(ArrayList<AppInfo> appList, AppAdapter adapter) {
        SystemAppsFragment.appList = appList;
        SystemAppsFragment.adapter = adapter;
    }
}
