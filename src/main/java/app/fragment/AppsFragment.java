/*
 * Each tab, on creating its view, reads the installed packages, keeps those whose system flag
 * matches the tab, sorts them and hands the list and its adapter to the subclass's static fields.
 * A tap toggles an app's selected flag and its package in PackageSelection, then refreshes the row
 * and the counter; a long press opens the system's details screen for the package. Positions are
 * looked up in the adapter's shown list, so a tap during a search hits the app on screen.
 */
package app.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.adapter.AppAdapter;
import app.model.AppInfo;
import app.selection.PackageSelection;
import app.selection.RecyclerTouchListener;

import com.seldenex.uninstall.MainActivity;
import com.seldenex.uninstall.R;

/** One tab: the installed user or system apps; a tap selects one, a long press opens its details. */
public abstract class AppsFragment extends Fragment implements RecyclerTouchListener.ItemClickListener {
    private final boolean systemApps;
    private AppAdapter adapter;

    AppsFragment(boolean systemApps) {
        this.systemApps = systemApps;
    }

    /** Keeps the tab's list and adapter in the subclass's static fields. */
    abstract void keep(ArrayList<AppInfo> appList, AppAdapter adapter);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<AppInfo> appList = new ArrayList<>();
        PackageManager packageManager = requireContext().getPackageManager();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // Keeps an app when its FLAG_SYSTEM bit agrees with the tab: the system tab (true)
            // keeps flagged apps, the user tab (false) unflagged ones.
            if (((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) == systemApps) {
                AppInfo appInfo = new AppInfo(app.loadLabel(packageManager).toString(), info.packageName,
                        app.loadIcon(packageManager), new File(app.sourceDir).length());
                appInfo.versionName = info.versionName;
                appInfo.installTime = info.firstInstallTime;
                appList.add(appInfo);
            }
        }
        // Sorted before the adapter copies it, so both adapter lists start in the same order.
        AppAdapter.sort(appList);
        adapter = new AppAdapter(appList);
        keep(appList, adapter);

        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_apps, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, this));
        MainActivity activity = (MainActivity) requireActivity();
        // Whichever tab builds its view first hides the loading indicators.
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingText.setVisibility(View.GONE);
        return recyclerView;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppInfo app = adapter.shownItems.get(position);
        // The flag and the package list change together, so a package is added once when selected
        // and removed when unselected.
        app.selected = !app.selected;
        if (app.selected) {
            PackageSelection.packageNames.add(app.packageName);
        } else {
            PackageSelection.packageNames.remove(app.packageName);
        }
        adapter.notifyItemChanged(position);
        MainActivity.updateCounter(PackageSelection.getCount());
    }

    @Override
    public void onItemLongClick(View view, int position) {
        Uri data = Uri.parse("package:" + adapter.shownItems.get(position).packageName);
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, data));
    }
}
