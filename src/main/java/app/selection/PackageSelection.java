/*
 * Static, process-wide list of selected package names. MainActivity treats index 0 as the next
 * package to uninstall, and getPackageName past the end throws IndexOutOfBoundsException.
 */
package app.selection;

import java.util.ArrayList;

public class PackageSelection {
    public static ArrayList<String> packageNames = new ArrayList<String>();

    public static int getCount() {
        return packageNames.size();
    }

    public static String getPackageName(int index) {
        return packageNames.get(index);
    }
}
