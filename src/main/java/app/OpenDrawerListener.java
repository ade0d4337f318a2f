/*
 * Opens the activity's public drawerLayout from the START edge, which GravityCompat maps to the
 * left in left-to-right layouts and to the right in right-to-left ones.
 */
package app;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.seldenex.uninstall.MainActivity;

/** The menu button opens the drawer. */
public class OpenDrawerListener implements View.OnClickListener {
    private final MainActivity activity;

    public OpenDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
