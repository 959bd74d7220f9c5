package com.lq.flash.overlay;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context so the SharedPref helpers can reach preferences from anywhere.
 */
public class FlashApp extends Application {
  /**
   * Null until the application's onCreate runs. Anything that reads it earlier, such as the
   * SharedPref helpers, gets null.
   */
  private static Context appContext;

  @Override
  public void onCreate() {
    super.onCreate();
    // The application context lives as long as the process, so holding it in a static field keeps
    // no activity alive.
    appContext = getApplicationContext();
  }

  public static Context getAppContext() {
    return appContext;
  }
}
