/*
 * Callback that receives one APK name together with a status string.
 */
package app.callbacks;

public interface ResultCallback {
    public void onResult(String apkName, String status);
}
