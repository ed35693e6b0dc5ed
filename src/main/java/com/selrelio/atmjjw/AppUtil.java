package com.selrelio.atmjjw;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Reads the app's own install information (package, version) for the log.
 */
public class AppUtil {

    /**
     * Looks up the activity's own package; false when the package manager does not know it.
     */
    public static boolean checkInfo(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            Log.i("zx", "app " + info.packageName + " v" + info.versionName + " (" + info.versionCode + ")");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("zx", "app info not found: " + activity.getPackageName());
            return false;
        }
    }
}
