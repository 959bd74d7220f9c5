/*
 * Sends Firebase Analytics events for app launch, overlay launch and overlay close. Each method
 * gets the instance itself and swallows every exception, so a logging failure never reaches the
 * caller.
 */
package com.lq.flash.overlay;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class Analytics {
  public static void logAppLaunch(Context context) {
    try {
      FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
      mFirebaseAnalytics.logEvent("APP_LAUNCH", null);
    } catch (Exception e) {}
  }

  public static void logOverlayLaunch(Context context) {
    try {
      FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
      mFirebaseAnalytics.logEvent("OVERLAY_LAUNCH", null);
    } catch (Exception e) {}
  }

  public static void logOverlayClose(Context context, long startTime, boolean shapeCircle, boolean addTransparency) {
    try {
      long endTime = Calendar.getInstance().getTimeInMillis();
      long duration = endTime - startTime;
      // Clamps the duration to 0 if the clock reads earlier than startTime.
      if(duration < 0) {
        duration = 0;
      }
      // Whole minutes are truncated, so 150000 ms becomes 2.
      long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
      FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
      Bundle b = new Bundle();
      b.putLong("minutes", minutes);
      b.putBoolean("shape_circle", shapeCircle);
      b.putBoolean("transparency_added", addTransparency);
      mFirebaseAnalytics.logEvent("OVERLAY_CLOSE", b);
      // Besides the parameter bundle, one separate event is logged per shape and one per
      // transparency state.
      if(shapeCircle) {
        mFirebaseAnalytics.logEvent("OVERLAY_CLOSE_SHAPE_CIRCLE", null);
      } else {
        mFirebaseAnalytics.logEvent("OVERLAY_CLOSE_SHAPE_SQUARE", null);
      }
      if(addTransparency) {
        mFirebaseAnalytics.logEvent("OVERLAY_CLOSE_TRANSPARENCY_ON", null);
      } else {
        mFirebaseAnalytics.logEvent("OVERLAY_CLOSE_TRANSPARENCY_OFF", null);
      }
    } catch (Exception e) {}
  }
}
