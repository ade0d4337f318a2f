package app;

import android.content.DialogInterface;

import com.seldenex.uninstall.MainActivity;

/** YES in the exit dialog finishes the main screen. */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
