/*
 * Stores whether the rate-app dialog is suppressed (default false) and an int counter (default 0)
 * through SharedPref; this class only reads and writes the counter and never changes it on its
 * own.
 */
package com.lq.flash.overlay.sharedpref;

public class RateAppSharedPref {
    private static String NeverShowRateAppDialog = "NeverShowRateAppDialog";
    private static String RateAppDialogCounter = "RateAppDialogCounter";


    public static boolean getNeverShowRateAppDialog() {
        return SharedPref.get(NeverShowRateAppDialog, false);
    }

    public static void setNeverShowRateAppDialog(boolean value) {
        SharedPref.set(NeverShowRateAppDialog, value);
    }

    public static int getRateAppDialogCounter() {
        return SharedPref.get(RateAppDialogCounter, 0);
    }

    public static void setRateAppDialogCounter(int value) {
        SharedPref.set(RateAppDialogCounter, value);
    }
}
