package app;

import android.view.View;

import com.seldenex.uninstall.MainActivity;

/** The search bar's back arrow does what the back key does. */
public class BackClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public BackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
