/*
 * Main screen that lists user and system apps in two tabs and uninstalls the selected packages one
 * at a time. PackageSelection.packageNames is the queue. startUninstall opens the system uninstall
 * prompt for the first entry and asks for a result. On success, onActivityResult removes that
 * package from both fragments' static lists and from the queue, then refreshes the counter and
 * adapters. It then starts the next prompt or, when the queue is empty, opens FinishActivity. The
 * sort field and order are read from SharedPreferences, and a drawer choice changes them and
 * re-sorts both adapters. Static fields hold the counter button, the sort settings and the
 * interstitial object that FinishActivity reads, so onCreate must run before any of them is used.
 */
package com.seldenex.uninstall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import app.BackClickListener;
import app.CounterClickListener;
import app.ExitConfirmListener;
import app.OpenDrawerListener;
import app.SearchClickListener;
import app.adapter.TabPagerAdapter;
import app.fragment.SystemAppsFragment;
import app.fragment.UserAppsFragment;
import app.model.AppInfo;
import app.selection.PackageSelection;

import c.e.b.a.a.e_2;
import c.e.b.a.a.l;

import com.andremion.counterfab.CounterFab;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * This request code ties startUninstall's startActivityForResult to the check in
     * onActivityResult, which ignores results with any other code.
     */
    public int requestCode = 1;
    /**
     * Lowercased, trimmed sort settings, "name" and "ascending" by default. They are static so
     * other classes can read them without the activity.
     */
    public static String sortBy, orderBy;
    public static l interstitialAd;
    /**
     * Static so that updateCounter and setCounterValue work from static context. It holds the view
     * of the most recently created MainActivity.
     */
    public static CounterFab counterFab;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;


    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public TextView appTitle, appVersionText, loadingText,sortedByText;
    public ProgressBar progressBar;
    public LinearLayout appBarLayout, searchBarLayout;
    public ImageView menuButton, backButton, searchButton;
    public SearchView searchView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, with a queue of [a, b, c], RESULT_OK for a removes a everywhere, the count
        // drops to 2 and the prompt for b starts. After c succeeds, the count is 0 and
        // FinishActivity opens.
        if (requestCode == this.requestCode) {
            if (resultCode == RESULT_OK) {
                Log.d("ddd", "onActivityResult: user accepted the (un)install");
                // Only the first matching entry is removed, and break ends the loop right after
                // the removal, so iteration never continues over the changed list.
                for (AppInfo appInfo : UserAppsFragment.appList){
                    if (appInfo.packageName.equals(PackageSelection.getPackageName(0))){
                        UserAppsFragment.appList.remove(appInfo);
                        break;
                    }
                }
                // The same search runs in the system list, because the queue stores only names and
                // not which tab a package came from.
                for (AppInfo appInfo : SystemAppsFragment.appList){
                    if (appInfo.packageName.equals(PackageSelection.getPackageName(0))){
                        SystemAppsFragment.appList.remove(appInfo);
                        break;
                    }
                }
                // A package is dequeued only on success. A cancel or a failure leaves it at index
                // 0, so the next startUninstall asks for the same package again.
                PackageSelection.packageNames.remove(0);
                SystemAppsFragment.adapter.notifyDataSetChanged();
                // shownItems is refilled with every entry of allItems, which replaces any filtered
                // subset.
                SystemAppsFragment.adapter.shownItems.clear();
                SystemAppsFragment.adapter.shownItems.addAll(SystemAppsFragment.adapter.allItems);
                UserAppsFragment.adapter.notifyDataSetChanged();
                UserAppsFragment.adapter.shownItems.clear();
                UserAppsFragment.adapter.shownItems.addAll(UserAppsFragment.adapter.allItems);
                counterFab.setCount(PackageSelection.getCount());
                if (PackageSelection.getCount() > 0) {
                    startUninstall();
                } else {
                    startActivity(new Intent(MainActivity.this,FinishActivity.class));
                }
            } else if (resultCode == RESULT_CANCELED) {
                Log.d("ddd", "onActivityResult: user canceled the (un)install");
            } else if (resultCode == RESULT_FIRST_USER) {
                Log.d("ddd", "onActivityResult: failed to (un)install");
                // The toast is the only reaction to a failure; the queue and the counter stay
                // unchanged.
                Toast.makeText(this, "Failed to Uninstall the App", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_layout);

        // interstitial ad
        interstitialAd = new l(this);
        interstitialAd.c(getResources().getString(R.string.interstitialID));
        interstitialAd.a(new e_2(new e_2.a_2()));

        //initializing views
        counterFab = findViewById(R.id.fab);
        // The counter starts at 0 to match the queue that is cleared further down.
        counterFab.setCount(0);
        counterFab.setOnClickListener(new CounterClickListener(this));
        searchView = findViewById(R.id.searchView);
        backButton = findViewById(R.id.btnBack);
        appTitle = findViewById(R.id.appTitle);
        searchButton = findViewById(R.id.btnSearch);
        appBarLayout = findViewById(R.id.linearAppBar);
        searchBarLayout = findViewById(R.id.linearSearchView);
        sortedByText = findViewById(R.id.tv_sortedby);
        progressBar = findViewById(R.id.progress);
        loadingText = findViewById(R.id.tv_loading);
        appVersionText = findViewById(R.id.tv_AppVersion);

        //drawer layout
        drawerLayout = findViewById(R.id.drawer);
        menuButton = findViewById(R.id.nav_menu);
        navigationView = findViewById(R.id.nv);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        menuButton.setOnClickListener(new OpenDrawerListener(this));

        backButton.setOnClickListener(new BackClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));

        //get sorting from shared preference
        preferences = getSharedPreferences("UNINSTALLAPP", Context.MODE_PRIVATE);
        // With the defaults, the label reads "Sorted by name in ascending order". Stored values
        // are drawer titles, normalised here the same way onNavigationItemSelected normalises
        // them.
        sortBy = preferences.getString("SORTBY", "name").toLowerCase().trim();
        orderBy = preferences.getString("ORDERBY", "ascending").toLowerCase().trim();
        sortedByText.setText("Sorted by "+sortBy+" in "+orderBy+" order");
        Typeface selected = Typeface.createFromAsset(getAssets(), "font/Lobster_1.3.otf");
        appTitle.setTypeface(selected);
        TextView textView = navigationView.getHeaderView(0).findViewById(R.id.nav_headerText);
        textView.setTypeface(selected);
        appVersionText.setText("App Version: 9.0");
        // The static list outlives this activity within the process, so it is emptied on every
        // create to stay in step with the zeroed counter.
        PackageSelection.packageNames.clear();

        tabLayout = findViewById(R.id.tabLayout);
        TabLayout.Tab g = tabLayout.newTab();
        g.setText(" User Apps ");
        tabLayout.addTab(g);
        TabLayout.Tab g1 = tabLayout.newTab();
        g1.setText("System Apps");
        tabLayout.addTab(g1);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = findViewById(R.id.pager);
        // The adapter receives the tab count, which is 2 here.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        Log.d("zzz", "aaa: ");
        tabLayout.setupWithViewPager(viewPager);
        // Selecting a tab moves the pager to the same index and logs that index.
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                Log.d("zzz", "pos: " + tab.getPosition());
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        EditText searchTextView = searchView.findViewById(R.id.search_src_text);
        searchTextView.setTextColor(getResources().getColor(R.color.white));
        final ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
        closeButton.setColorFilter(Color.WHITE);
        // The hint is wrapped in an HTML font tag so it is drawn in light grey (#CCCCCC).
        searchView.setQueryHint(Html.fromHtml("<font color = #CCCCCC>" + getResources().getString(R.string.hintSearchview) + "</font>"));

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String query = searchView.getQuery().toString();
                // When the search opens, the close button is hidden if the query is empty and
                // shown if text is already present.
                closeButton.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        // Both listeners only log and return false, which leaves SearchView's default handling in
        // place.
        searchView.setOnQueryTextListener(
                new SearchView.OnQueryTextListener() {

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        Log.i("fff", "onQueryTextSubmit: " + query);
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        Log.i("fff", "onQueryTextChange: " + newText);
                        return false;
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /** A drawer choice is saved as titled, then used lowercased and trimmed as onCreate does. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        String choice = item.getTitle().toString();
        preferencesEditor = preferences.edit();
        // Items in sortGroup set the sort field, and any other drawer item is taken as an order
        // choice.
        if (item.getGroupId() == R.id.sortGroup) {
            preferencesEditor.putString("SORTBY", choice);
            sortBy = choice.toLowerCase().trim();
        } else {
            preferencesEditor.putString("ORDERBY", choice);
            orderBy = choice.toLowerCase().trim();
        }
        // apply writes in the background, but the static fields are already updated, so the label
        // below shows the new values at once.
        preferencesEditor.apply();
        sortedByText.setText("Sorted by " + sortBy + " in " + orderBy + " order");
        // Both fragments' static adapters must exist by this point, because each one is asked to
        // re-sort.
        UserAppsFragment.adapter.sort();
        SystemAppsFragment.adapter.sort();
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Static entry point for callers that hold a MainActivity reference.
     */
    public static void startNextUninstall(MainActivity mainActivity) {
        mainActivity.startUninstall();
    }

    public final void startUninstall() {
        Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        // The queue must be non-empty, or ArrayList.get(0) throws IndexOutOfBoundsException. The
        // URI has the form package:<name>.
        uninstallIntent.setData(Uri.parse("package:" + PackageSelection.getPackageName(0)));
        // With EXTRA_RETURN_RESULT, the system reports RESULT_OK, RESULT_CANCELED or
        // RESULT_FIRST_USER back to onActivityResult.
        uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        startActivityForResult(uninstallIntent, requestCode);
    }

    public static void updateCounter(int i) {
        counterFab.setCount(i);
        Log.d("fff", "increaseCounter: " + counterFab.getCount());
    }

    /**
     * Same effect as updateCounter, including the log tag and message.
     */
    public static void setCounterValue(int i) {
        counterFab.setCount(i);
        Log.d("fff", "increaseCounter: " + counterFab.getCount());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar, then an open drawer, and only then asks whether to
        // exit.
        if (appBarLayout.getVisibility() == View.INVISIBLE && searchBarLayout.getVisibility() == View.VISIBLE) {
            appBarLayout.setVisibility(View.VISIBLE);
            searchBarLayout.setVisibility(View.INVISIBLE);
            // A null query clears the search text, and false keeps the change from being
            // submitted.
            searchView.setQuery(null, false);
        } else {
            final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer);
            boolean drawerOpen = drawer.isDrawerOpen(GravityCompat.START);
            if (drawerOpen) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                // The exit dialog is built through its Builder. YES is handled by
                // ExitConfirmListener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Exit?");
                builder.setMessage("Do you want to exit?");
                ExitConfirmListener exitListener = new ExitConfirmListener(this);
                builder.setPositiveButton("YES", exitListener);
                // NO has no listener, so pressing it only dismisses the dialog.
                builder.setNegativeButton("NO", null);
                builder.setIcon(R.drawable.exit);
                builder.create().show();
            }
        }
    }
}
