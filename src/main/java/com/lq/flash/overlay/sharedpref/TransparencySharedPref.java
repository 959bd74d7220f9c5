/*
 * Stores one boolean flag, AddTransparency, through SharedPref; it reads false until it is set.
 */
package com.lq.flash.overlay.sharedpref;

public class TransparencySharedPref {

    private static String AddTransparency = "AddTransparency";


    public static boolean getAddTransparency() {
        return SharedPref.get(AddTransparency, false);
    }

    public static void setAddTransparency(boolean value) {
        SharedPref.set(AddTransparency, value);
    }

}
