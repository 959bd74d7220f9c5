/*
 * Persists brightness-related settings through SharedPref: two boolean flags and two int values,
 * each stored under a key spelled like its field name. A flag reads false and a value reads 0
 * until it is written. Turning adjustment on also marks the first-time flag.
 */
package com.lq.flash.overlay.sharedpref;

public class BrightnessSharedPref {

    private static String BrightnessControlFirstTime = "BrightnessControlFirstTime";
    private static String AllowBrightnessAdjust = "AllowBrightnessAdjust";
    private static String OriginalBrightnessLevel = "OriginalBrightnessLevel";
    private static String OriginalBrightnessMode = "OriginalBrightnessMode";


    public static boolean getBrightnessControlFirstTime() {
        return SharedPref.get(BrightnessControlFirstTime, false);
    }

    public static void setBrightnessControlFirstTime(boolean value) {
        SharedPref.set(BrightnessControlFirstTime, value);
    }

    public static boolean getAllowBrightnessAdjust() {
        return SharedPref.get(AllowBrightnessAdjust, false);
    }

    public static void setAllowBrightnessAdjust(boolean value) {
        // Enabling writes BrightnessControlFirstTime=true before the allow flag itself; passing
        // false leaves the first-time flag as it was.
        if(value) setBrightnessControlFirstTime(true);
        SharedPref.set(AllowBrightnessAdjust, value);
    }

    public static int getOriginalBrightnessLevel() {
        return SharedPref.get(OriginalBrightnessLevel, 0);
    }

    public static void setOriginalBrightnessLevel(int value) {
        SharedPref.set(OriginalBrightnessLevel, value);
    }

    public static int getOriginalBrightnessMode() {
        return SharedPref.get(OriginalBrightnessMode, 0);
    }

    public static void setOriginalBrightnessMode(int value) {
        SharedPref.set(OriginalBrightnessMode, value);
    }

}
