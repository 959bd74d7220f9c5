/*
 * Wraps checks for the write-system-settings and draw-over-apps permissions for one Activity. Each
 * check returns true below Android M. Otherwise it reports the current grant and, when asked,
 * opens the matching system settings page for this package with startActivityForResult, so the
 * Activity receives the result under the request codes below.
 */
package com.lq.flash.overlay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class Permissions {

    private Activity activity;
    /**
     * Request codes passed to startActivityForResult; MainActivity matches the write-settings code
     * in onActivityResult.
     */
    public static final int CODE_ACTION_MANAGE_OVERLAY_PERMISSION = 2001;
    public static final int CODE_ACTION_MANAGE_WRITE_SETTINGS = 2002;

    public Permissions(Activity activity) {
        this.activity = activity;
    }

    public boolean hasSettingPermission(boolean requestIfNotAlready) {
        boolean canContinue = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(activity.getApplicationContext())) {
                if (requestIfNotAlready) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, CODE_ACTION_MANAGE_WRITE_SETTINGS);
                }
                // False is returned even when the settings page was just opened, because the user
                // has not decided yet.
                canContinue = false;
            }
        }
        return canContinue;
    }

    public boolean hasOverlayPermission(boolean requestIfNotAlready){
        boolean canContinue = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity)) {
                if(requestIfNotAlready) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, CODE_ACTION_MANAGE_OVERLAY_PERMISSION);
                }
                canContinue = false;
            }
        }
        return canContinue;
    }
}
