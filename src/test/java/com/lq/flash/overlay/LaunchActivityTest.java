/*
 * Checks where the launcher screen sends the user. LaunchActivity finishes at once and hands on to
 * the tutorial on the first run, to the main screen afterwards, and straight to the overlay
 * service once the overlay permission and the brightness first-time flag both hold. open() runs
 * whichever screen an intent names, so each step can be followed from the previous launch.
 */
package com.lq.flash.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lq.flash.overlay.sharedpref.BrightnessSharedPref;
import com.lq.flash.overlay.sharedpref.TutorialSharedPref;
import com.lq.flash.overlay.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

  /** Opens the screen that an intent names, as the system would. */
  public static Activity open(Intent intent) throws Exception {
    // The class comes from the intent's component, so this opens whatever screen launch() pointed
    // to.
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Starts the manifest's launcher and returns where it went: the next screen or the service. */
  public static Intent launch() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(LaunchActivity.class, launcher).create().get();
    assertTrue(activity.isFinishing());
    Intent next = shadowOf(activity).getNextStartedActivity();
    // A null activity means LaunchActivity started the service instead of a screen.
    return next != null ? next : shadowOf(activity).getNextStartedService();
  }

  @Test
  public void firstRunOpensTutorialThenMainThenOverlay() throws Exception {
    assertTrue(open(launch()) instanceof TutorialActivity);
    assertTrue(TutorialSharedPref.getHasUserSeenTutorial());
    // The first analytics event of the run is the launch event.
    assertEquals("APP_LAUNCH", ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);

    // The tutorial flag stored by the first launch now sends the launcher to the main screen.
    assertTrue(open(launch()) instanceof MainActivity);

    BrightnessSharedPref.setBrightnessControlFirstTime(true);
    ShadowSettings.setCanDrawOverlays(true);
    assertEquals(ChatHeadService.class.getName(), launch().getComponent().getClassName());
  }
}
