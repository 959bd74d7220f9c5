/*
 * Pushes screen brightness to full while the overlay runs and restores it afterwards.
 * saveBrightness stores the current level and mode in BrightnessSharedPref, then sets the level to
 * 255. resumeBrightness restores either automatic mode or the saved level. Each call does nothing
 * unless the pref allows adjustment and the app may write system settings, and any exception is
 * swallowed. saveBrightness must run before resumeBrightness, or the prefs hold no saved values to
 * restore.
 */
package com.lq.flash.overlay;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lq.flash.overlay.sharedpref.BrightnessSharedPref;

public class AdjustBrightness {
  private final Context context;

  public AdjustBrightness(Context context) {
    this.context = context;
  }

  public void setBrightness(int val) {
    try {
      if(BrightnessSharedPref.getAllowBrightnessAdjust() && hasSettingPermission()){
        // The mode is switched to manual before the level is written. A value outside 0–255 still
        // leaves manual mode set, but writes no level.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        if(val >= 0 && val <= 255) Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, val);
      }
    } catch (Exception e) {
    }
  }

  public void saveBrightness() {
    try {
      if(BrightnessSharedPref.getAllowBrightnessAdjust() && hasSettingPermission()){
        // A missing setting reads as level 0 and manual mode. These fallbacks are what get stored.
        int brightnessVal = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
        BrightnessSharedPref.setOriginalBrightnessLevel(brightnessVal);
        int brightnessMode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        BrightnessSharedPref.setOriginalBrightnessMode(brightnessMode);
        setBrightness(255);
      }
    } catch (Exception e) {
    }
  }

  public void resumeBrightness() {
    try {
      if(BrightnessSharedPref.getAllowBrightnessAdjust() && hasSettingPermission()){
        // When the original mode was automatic, only the mode is restored and the saved level is
        // not written back.
        if(BrightnessSharedPref.getOriginalBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC){
          Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        }
        else {
          setBrightness(BrightnessSharedPref.getOriginalBrightnessLevel());
        }
      }
    } catch (Exception e) {
    }
  }

  private boolean hasSettingPermission() {
    // Below Android M no runtime grant exists for system settings, so only M and later check
    // Settings.System.canWrite.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
  }
}
