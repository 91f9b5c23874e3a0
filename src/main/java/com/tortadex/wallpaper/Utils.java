/*
 * Checks and requests the runtime permissions for reading the user's pictures and videos, choosing
 * them by Android version. hasAccess and requestAccess both take their list from
 * accessPermissions, so the set that is checked and the set that is requested always match.
 */
package com.tortadex.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class Utils
{
    public static class CommonUtils
    {
        // The permissions to read the user's pictures and videos.
        private static String[] accessPermissions()
        {
            // From API 33 on, media reading is split into separate image and video permissions;
            // older versions use the single external-storage read permission.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
            }
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }

        public static boolean hasAccess(Activity activity)
        {
            // Every permission must be granted. The first missing one ends the check with false,
            // so on API 33 having image access alone still gives false.
            for(String permission: accessPermissions())
            {
                if(ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
            return true;
        }

        public static void requestAccess(Activity activity, int requestCode)
        {
            // The outcome arrives later in the activity's onRequestPermissionsResult with this
            // requestCode; nothing here waits for it.
            ActivityCompat.requestPermissions(activity, accessPermissions(), requestCode);
        }
    }
}
