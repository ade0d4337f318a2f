/*
 * Installs a few apps on Robolectric's device and launches the main screen with the launcher
 * intent. It then prints the title, the sort line, the tabs, the rows of the open tab with their
 * ticks and sizes, the version text and the selection count. Only the resumed fragment is printed,
 * which with the pager's resume-only-current behaviour is the open tab.
 */
package com.seldenex.uninstall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: puts a few apps on the device, opens the app as the launcher does and prints its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class Start {
    /** Puts an app on Robolectric's device, with an APK file of its own size. */
    static void install(String label, String packageName, boolean system, long apkSize, long installTime) throws IOException {
        // The APK is a real temporary file of apkSize bytes because the tab takes an app's size
        // from the length of the file at sourceDir; it is deleted when the JVM exits.
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(apkSize);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = installTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // loadLabel returns this non-localized label when it is set.
        info.applicationInfo.nonLocalizedLabel = label;
        // FLAG_SYSTEM alone decides which tab lists the app.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        info.applicationInfo.sourceDir = apk.getPath();
        // Registers the package with Robolectric's package manager, so getInstalledPackages in the
        // tabs returns it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void start() throws Exception {
        install("Notes", "org.example.notes", false, 3_400_000, 1_600_000_000_000L);
        install("Camera Plus", "org.example.camera", false, 12_800_000, 1_650_000_000_000L);
        install("Chess", "org.example.chess", false, 7_100_000, 1_700_000_000_000L);
        install("Phone", "org.example.phone", true, 21_000_000, 1_500_000_000_000L);
        install("Keyboard", "org.example.keyboard", true, 9_000_000, 1_500_000_000_000L);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, so the tabs' views exist before printing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        System.out.println(activity.appTitle.getText() + "\n" + activity.sortedByText.getText());
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            System.out.println("[" + activity.tabLayout.getTabAt(i).getText() + "]" + (activity.tabLayout.getSelectedTabPosition() == i ? " (open)" : ""));
        }
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isResumed()) {
                ViewGroup rows = (ViewGroup) tab.getView();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    TextView name = rows.getChildAt(i).findViewById(R.id.name);
                    TextView size = rows.getChildAt(i).findViewById(R.id.size);
                    CheckBox tick = rows.getChildAt(i).findViewById(R.id.tick);
                    // Each row prints as [x] or [ ], followed by the name and the size text that
                    // formatShortFileSize gave.
                    System.out.println("  [" + (tick.isChecked() ? "x" : " ") + "] " + name.getText() + "  " + size.getText());
                }
            }
        }
        System.out.println(activity.appVersionText.getText() + "\nSelected: " + MainActivity.counterFab.getCount());
    }
}
