/*
 * Mutable record of one app's display and selection data. The four-argument constructor fills only
 * name, package, icon and size, so the other fields keep Java defaults (null, 0, false).
 */
package app.model;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public String appName;
    public String packageName;
    public String versionName;
    public long size;
    public long installTime;
    public boolean selected;
    public Drawable icon;


    public AppInfo() {
    }

    public AppInfo(String appName, String packageName, Drawable icon, long size) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
        this.size = size;
    }
}
