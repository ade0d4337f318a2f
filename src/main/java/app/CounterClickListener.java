/*
 * Routes a tap on the counter button by the size of the package selection, either handing off to
 * MainActivity or answering with a short toast.
 */
package app;

import android.view.View;
import android.widget.Toast;

import app.selection.PackageSelection;

import com.seldenex.uninstall.MainActivity;

/** The counter button starts the uninstall chain when apps are selected. */
public class CounterClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public CounterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The count is read at tap time, and zero starts nothing.
        if (PackageSelection.getCount() > 0) {
            MainActivity.startNextUninstall(activity);
        } else {
            Toast.makeText(activity, "Select the apps to uninstall", Toast.LENGTH_SHORT).show();
        }
    }
}
