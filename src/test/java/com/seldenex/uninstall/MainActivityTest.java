/*
 * Drives the main screen under Robolectric with three user apps and one system app installed by
 * setUp. It checks the tabs' contents, selection by tap, app details on long press, sorting from
 * the drawer, search, the back key and the uninstall queue. Rows are read from the RecyclerView's
 * laid-out children, so each read first goes through settle.
 */
package com.seldenex.uninstall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.selection.PackageSelection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Start.install("Notes", "org.example.notes", false, 90_000_000, 3_000);
        Start.install("camera", "org.example.camera", false, 50_000_000, 1_000);
        // Zoo's 100-byte APK makes it the smallest, and camera's lowercase name tests the
        // case-insensitive order.
        Start.install("Zoo", "org.example.zoo", false, 100, 2_000);
        Start.install("Phone", "org.example.phone", true, 5_000_000, 1_000);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the looper and draws frames, which move the drawer, for a second. */
    private void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(new Canvas());
        }
    }

    private RecyclerView tab(int position) {
        settle();
        // Indexes 0 and 1 follow the order in which the pager added the fragments; both exist
        // because a ViewPager also builds the page next to the current one.
        return (RecyclerView) activity.getSupportFragmentManager().getFragments().get(position).getView();
    }

    private List<String> names(int position) {
        List<String> names = new ArrayList<>();
        RecyclerView rows = tab(position);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    /** Touches a row of the user tab: a tap lifts the finger at once, a long press holds it. */
    private void touch(int row, boolean hold) {
        RecyclerView rows = tab(0);
        // 10 px inside the row's top left corner, in the RecyclerView's own coordinates, which is
        // what dispatchTouchEvent expects.
        float x = rows.getChildAt(row).getX() + 10, y = rows.getChildAt(row).getY() + 10;
        long now = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Holding keeps the finger down through a second of looper time and never sends
            // ACTION_UP.
            settle();
        } else {
            rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    @Test
    public void listsUserAndSystemAppsApartSortedByNameIgnoringCase() {
        // A plain compareTo would put "camera" after the capitalised names. Uninstaller is not
        // from setUp and comes from Robolectric's device itself.
        assertEquals(List.of("camera", "Notes", "Uninstaller", "Zoo"), names(0));
        assertEquals(List.of("Phone"), names(1));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void tapSelectsAndUnselectsWithTheCounter() {
        // Row 1 is Notes in the name order camera, Notes, Uninstaller, Zoo.
        touch(1, false);
        assertEquals(List.of("org.example.notes"), PackageSelection.packageNames);
        assertEquals(1, MainActivity.counterFab.getCount());
        assertTrue(((CheckBox) tab(0).getChildAt(1).findViewById(R.id.tick)).isChecked());
        touch(1, false);
        assertTrue(PackageSelection.packageNames.isEmpty());
        assertEquals(0, MainActivity.counterFab.getCount());
    }

    @Test
    public void longPressOpensTheAppDetails() {
        // Row 0 is camera, so the details intent names its package.
        touch(0, true);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:org.example.camera", details.getDataString());
    }

    @Test
    public void sortChoiceFromTheDrawerIsAppliedAndSaved() {
        activity.menuButton.performClick();
        settle();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.navigationView.getMenu().performIdentifierAction(R.id.size, 0);
        // Ascending size gives Zoo (100 bytes), Uninstaller, camera (50,000,000), Notes
        // (90,000,000); descending below reverses it.
        assertEquals(List.of("Zoo", "Uninstaller", "camera", "Notes"), names(0));
        activity.navigationView.getMenu().performIdentifierAction(R.id.descending, 0);
        assertEquals(List.of("Notes", "camera", "Uninstaller", "Zoo"), names(0));
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // The choice is saved as "Size" in the UNINSTALLAPP preferences, and a new activity reads
        // it back into the sorted-by text.
        assertEquals("Size", activity.getSharedPreferences("UNINSTALLAPP", Context.MODE_PRIVATE).getString("SORTBY", null));

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Sorted by size in descending order", activity.sortedByText.getText().toString());
    }

    @Test
    public void searchNarrowsBothTabsAndBackRestores() {
        activity.searchButton.performClick();
        assertEquals(View.INVISIBLE, activity.appBarLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.searchBarLayout.getVisibility());
        activity.searchView.setQuery("O", false);
        // "O" matches ignoring case: Notes and Zoo contain an o, while camera and Uninstaller do
        // not; Phone is the only system app.
        assertEquals(List.of("Notes", "Zoo"), names(0));
        assertEquals(List.of("Phone"), names(1));
        activity.backButton.performClick();
        assertEquals(View.VISIBLE, activity.appBarLayout.getVisibility());
        assertEquals(List.of("camera", "Notes", "Uninstaller", "Zoo"), names(0));
    }

    @Test
    public void backClosesTheDrawerThenYesInTheExitDialogFinishes() {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back only closes the drawer, so no dialog may appear yet.
        activity.onBackPressed();
        settle();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must run
        // before finishing is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void counterButtonWalksTheQueueThroughTheUninstallerToTheFinishScreen() {
        ShadowActivity shadow = shadowOf(activity);
        MainActivity.counterFab.performClick();
        assertEquals("Select the apps to uninstall", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        touch(0, false);
        // Selects camera and Notes, and the uninstaller then takes camera first.
        touch(1, false);
        MainActivity.counterFab.performClick();
        Intent uninstall = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:org.example.camera", uninstall.getDataString());
        // Neither a cancel nor a RESULT_FIRST_USER result removes anything: the selection stays at
        // 2 and the list is unchanged.
        shadow.receiveResult(uninstall, Activity.RESULT_CANCELED, null);
        shadow.receiveResult(uninstall, Activity.RESULT_FIRST_USER, null);
        assertEquals("Failed to Uninstall the App", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PackageSelection.getCount());
        assertEquals(List.of("camera", "Notes", "Uninstaller", "Zoo"), names(0));

        // Only RESULT_OK drops camera from the list and starts the next uninstall.
        shadow.receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(List.of("Notes", "Uninstaller", "Zoo"), names(0));
        Intent next = shadow.getNextStartedActivity();
        assertEquals("package:org.example.notes", next.getDataString());
        shadow.receiveResult(next, Activity.RESULT_OK, null);
        assertEquals(List.of("Uninstaller", "Zoo"), names(0));
        // Once the queue is empty the counter reads 0 and FinishActivity starts.
        assertEquals(0, MainActivity.counterFab.getCount());
        assertEquals(FinishActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
