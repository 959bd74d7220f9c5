// Stand-in for Firebase Analytics, which no registry here serves: it sends nothing anywhere and
// only writes each event, with its parameters in name order, to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  /**
   * There is no name check here; Firebase drops invalid event names.
   */
  public void logEvent(String name, Bundle params) {
    StringBuilder line = new StringBuilder(name);
    if (params != null) {
      for (String key : new TreeSet<>(params.keySet())) {
        line.append(' ').append(key).append('=').append(params.get(key));
      }
    }
    Log.i(TAG, line.toString());
  }
}
