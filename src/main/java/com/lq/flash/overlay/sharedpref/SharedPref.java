/*
 * Wraps the app's default SharedPreferences with static typed get/set pairs for String, int,
 * boolean, long and float, plus a full wipe. Every call fetches the preferences again from
 * FlashApp.getAppContext(). Every write uses commit, which saves to disk before returning instead
 * of queuing the write. The typed wrappers in this package build on these overloads.
 */
package com.lq.flash.overlay.sharedpref;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lq.flash.overlay.FlashApp;

public class SharedPref {

    /**
     * Removes every key in the default preferences, so afterwards every wrapper returns its
     * default value.
     */
    public static void clearEntireCache() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.clear();
        edit.commit();
    }

    /**
     * The default is returned only when the key is absent. A key stored under a different type
     * makes SharedPreferences throw ClassCastException, so each key must be read with the type it
     * was written with.
     */
    public static String get(String valueKey, String valueDefault) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        return prefs.getString(valueKey, valueDefault);
    }

    public static void set(String valueKey, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(valueKey, value);
        edit.commit();
    }

    /**
     * The type of the default argument picks the overload: get(key, 0) reads an int while get(key,
     * 0L) reads a long, so the literal's type decides which stored type is expected.
     */
    public static int get(String valueKey, int valueDefault) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        return prefs.getInt(valueKey, valueDefault);
    }

    public static void set(String valueKey, int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(valueKey, value);
        edit.commit();
    }

    public static boolean get(String valueKey, boolean valueDefault) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        return prefs.getBoolean(valueKey, valueDefault);
    }

    public static void set(String valueKey, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(valueKey, value);
        edit.commit();
    }

    public static long get(String valueKey, long valueDefault) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        return prefs.getLong(valueKey, valueDefault);
    }

    public static void set(String valueKey, long value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(valueKey, value);
        edit.commit();
    }

    public static float get(String valueKey, float valueDefault) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        return prefs.getFloat(valueKey, valueDefault);
    }

    public static void set(String valueKey, float value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(FlashApp.getAppContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putFloat(valueKey, value);
        edit.commit();
    }


}
