/*
 * Persists whether the tutorial has been seen as one boolean in SharedPref, which reads false
 * until set to true.
 */
package com.lq.flash.overlay.sharedpref;

public class TutorialSharedPref {

    private static String HasUserSeenTutorial = "HasUserSeenTutorial";


    public static boolean getHasUserSeenTutorial() {
        return SharedPref.get(HasUserSeenTutorial, false);
    }

    public static void setHasUserSeenTutorial(boolean value) {
        SharedPref.set(HasUserSeenTutorial, value);
    }

}
