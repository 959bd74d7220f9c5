/*
 * Tests the floating light service through the overlay view it adds to the window manager. Each
 * test starts the service and then clicks buttons, dispatches touches or advances the main looper.
 * It checks layout sizes, colours, stored preferences, analytics log lines and system brightness
 * settings. The helpers convert dp to pixels and read the light's drawable, so the expected values
 * go through the same resources the service uses. Tests that start the service a second time
 * destroy it first.
 */
package com.lq.flash.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lq.flash.overlay.sharedpref.BrightnessSharedPref;
import com.lq.flash.overlay.sharedpref.ShapeSizeSharedPref;
import com.lq.flash.overlay.sharedpref.TransparencySharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatHeadServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ServiceController<ChatHeadService> service;

  /** Starts the overlay as MainActivity and LaunchActivity do, and returns the view it shows. */
  private View start() {
    // Calling create and then startCommand runs the service as a real start would, with flags 0
    // and start id 1.
    service = Robolectric.buildService(ChatHeadService.class, new Intent(app, ChatHeadService.class)).create().startCommand(0, 1);
    List<View> shown = windowManager().getViews();
    // A count of one checks that exactly one overlay window was added.
    assertEquals(1, shown.size());
    return shown.get(0);
  }

  private org.robolectric.shadows.ShadowWindowManagerImpl windowManager() {
    return (org.robolectric.shadows.ShadowWindowManagerImpl) shadowOf((WindowManager) service.get().getSystemService(Context.WINDOW_SERVICE));
  }

  private static int px(int dp) {
    // Sizes are stored in dp while layout params hold pixels, so expected values go through the
    // same density. At density 1, a 210 dp light is 210 px. The cast truncates any fraction.
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
  }

  private static void click(View overlay, int id, int times) {
    for (int i = 0; i < times; i++) overlay.findViewById(id).performClick();
  }

  private void assertLight(View overlay, int shape, int colorId, int heightDp, int widthDp) {
    // The light's shape and colour are on the GradientDrawable background of ivBackStyle, while
    // its size is on the layout params of rl.
    GradientDrawable light = (GradientDrawable) overlay.findViewById(R.id.ivBackStyle).getBackground();
    assertEquals(shape, light.getShape());
    assertEquals(ContextCompat.getColor(app, colorId), light.getColor().getDefaultColor());
    View rl = overlay.findViewById(R.id.rl);
    assertEquals(px(heightDp), rl.getLayoutParams().height);
    assertEquals(px(widthDp), rl.getLayoutParams().width);
  }

  private static List<String> events() {
    List<String> events = new ArrayList<>();
    // Analytics events are written to the log under this tag, so the tests read the log to check
    // which events fired.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) events.add(item.msg);
    return events;
  }

  @Test
  public void showsAWhiteCircleAtTheTopLeftByDefault() {
    View overlay = start();
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
    assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
    assertEquals(0, params.x);
    assertEquals(0, params.y);
    // Not focusable, so touches and keys outside the light reach the apps behind it.
    assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
    // A fresh start gives a white circle of 210 by 210 dp and logs the launch event.
    assertLight(overlay, GradientDrawable.OVAL, R.color.white, 210, 210);
    assertTrue(events().contains("OVERLAY_LAUNCH"));
  }

  @Test
  public void sizeButtonOpensThePanelWhichClosesTenSecondsAfterTheLastTouch() {
    View overlay = start();
    View panel = overlay.findViewById(R.id.transitionsContainer);
    View size = overlay.findViewById(R.id.ivSize);
    assertEquals(View.GONE, panel.getVisibility());
    assertEquals(View.INVISIBLE, overlay.findViewById(R.id.ivShape).getVisibility());

    size.performClick();
    assertEquals(View.VISIBLE, panel.getVisibility());
    assertEquals(View.VISIBLE, overlay.findViewById(R.id.ivShape).getVisibility());
    assertEquals(View.VISIBLE, overlay.findViewById(R.id.ivTransparency).getVisibility());
    assertEquals(ContextCompat.getColor(app, R.color.optionSelected), size.getBackgroundTintList().getDefaultColor());

    // The panel closes ten seconds after the last touch. After 9 s, a touch, and 9 s more, the
    // panel is still open, 18 s after it opened. The 2 s that follow pass the ten-second mark
    // after the touch, so the panel hides and the size button's tint returns to not-selected.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    click(overlay, R.id.ivHeightWidthPlus, 1);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    assertEquals(View.VISIBLE, panel.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(View.GONE, panel.getVisibility());
    assertEquals(View.INVISIBLE, overlay.findViewById(R.id.ivTransparency).getVisibility());
    assertEquals(ContextCompat.getColor(app, R.color.optionNotSelected), size.getBackgroundTintList().getDefaultColor());
  }

  @Test
  public void circleResizesBothSidesWithinItsBoundsAndStoresTheSize() {
    View overlay = start();
    // The circle shows the combined height-and-width buttons and hides the separate height
    // buttons.
    assertEquals(View.VISIBLE, overlay.findViewById(R.id.ivHeightWidthPlus).getVisibility());
    assertEquals(View.INVISIBLE, overlay.findViewById(R.id.ivHeightPlus).getVisibility());

    // Each step is 10 dp. One plus gives 220, and the value is stored. Nine minus steps would
    // reach 130 but stop at 140, the smallest circle.
    click(overlay, R.id.ivHeightWidthPlus, 1);
    assertLight(overlay, GradientDrawable.OVAL, R.color.white, 220, 220);
    assertEquals(220, ShapeSizeSharedPref.getHeightShape());
    click(overlay, R.id.ivHeightWidthMinus, 9);
    assertLight(overlay, GradientDrawable.OVAL, R.color.white, 140, 140);
    assertEquals(140, ShapeSizeSharedPref.getWidthShape());

    // Stored sizes are read at start. One plus on 3495 would give 3505, which is clamped to 3500,
    // the upper bound.
    ShapeSizeSharedPref.setHeightShape(3495);
    ShapeSizeSharedPref.setWidthShape(3495);
    service.destroy();
    overlay = start();
    click(overlay, R.id.ivHeightWidthPlus, 1);
    assertLight(overlay, GradientDrawable.OVAL, R.color.white, 3500, 3500);
  }

  @Test
  public void squareResizesEachSideWithinItsBoundsAndTheCircleKeepsItsSize() {
    // These preferences, set before start(), select a square with the transparent colour. The
    // width is 3495 and the height keeps its 210 default.
    ShapeSizeSharedPref.setDefaultShapeCircle(false);
    ShapeSizeSharedPref.setWidthShape(3495);
    TransparencySharedPref.setAddTransparency(true);
    View overlay = start();
    assertLight(overlay, GradientDrawable.RECTANGLE, R.color.white_transparent, 210, 3495);
    assertEquals(View.INVISIBLE, overlay.findViewById(R.id.ivHeightWidthPlus).getVisibility());
    assertEquals(View.VISIBLE, overlay.findViewById(R.id.ivHeightPlus).getVisibility());

    // Twelve minus steps from 210 would reach 90 but stop at 100, the square's smallest height.
    // One plus on a width of 3495 clamps to 3500. The next steps give 100 + 2 × 10 = 120 and 3500
    // − 10 = 3490.
    click(overlay, R.id.ivHeightMinus, 12);
    click(overlay, R.id.ivWidthPlus, 1);
    assertLight(overlay, GradientDrawable.RECTANGLE, R.color.white_transparent, 100, 3500);
    click(overlay, R.id.ivHeightPlus, 2);
    click(overlay, R.id.ivWidthMinus, 1);
    assertLight(overlay, GradientDrawable.RECTANGLE, R.color.white_transparent, 120, 3490);
    assertEquals(120, ShapeSizeSharedPref.getHeightShape());
    assertEquals(3490, ShapeSizeSharedPref.getWidthShape());

    // Switching back to the circle reads the circle's own stored size, still 210, so each shape
    // keeps its own size.
    ShapeSizeSharedPref.setDefaultShapeCircle(true);
    assertEquals(210, ShapeSizeSharedPref.getHeightShape());
    assertEquals(210, ShapeSizeSharedPref.getWidthShape());
  }

  @Test
  public void shapeButtonSwitchesShapeIconAndStoredSize() {
    View overlay = start();
    // Two plus clicks make the circle 230. The shape button shows the icon of the shape it
    // switches to, so it shows a square while the light is a circle.
    click(overlay, R.id.ivHeightWidthPlus, 2);
    ImageView shape = overlay.findViewById(R.id.ivShape);
    assertEquals(R.drawable.ic_square_black_24dp, shadowOf(shape.getDrawable()).getCreatedFromResId());

    shape.performClick();
    assertFalse(ShapeSizeSharedPref.getDefaultShapeCircle());
    assertEquals(R.drawable.ic_circle_black_24dp, shadowOf(shape.getDrawable()).getCreatedFromResId());
    // The square opens at its own stored size of 210. Switching back restores the circle's 230.
    assertLight(overlay, GradientDrawable.RECTANGLE, R.color.white, 210, 210);

    shape.performClick();
    assertEquals(R.drawable.ic_square_black_24dp, shadowOf(shape.getDrawable()).getCreatedFromResId());
    assertLight(overlay, GradientDrawable.OVAL, R.color.white, 230, 230);
  }

  @Test
  public void transparencyButtonFlipsTheFlagAndRecoloursTheLight() {
    View overlay = start();
    // Each click flips the stored flag and changes the light's colour to match.
    click(overlay, R.id.ivTransparency, 1);
    assertTrue(TransparencySharedPref.getAddTransparency());
    assertLight(overlay, GradientDrawable.OVAL, R.color.white_transparent, 210, 210);
    click(overlay, R.id.ivTransparency, 1);
    assertFalse(TransparencySharedPref.getAddTransparency());
    assertLight(overlay, GradientDrawable.OVAL, R.color.white, 210, 210);
  }

  @Test
  public void dragMovesTheWindowByTheFingersTravel() {
    View overlay = start();
    long now = SystemClock.uptimeMillis();
    // The window moves by the finger's travel since the last DOWN. Moving from (100,100) to
    // (150,180) puts the window at (50,80). A new DOWN at (120,120) followed by a move to
    // (110,150) adds (−10, +30), giving (40,110).
    overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
    overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 150, 180, 0));
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
    assertEquals(50, params.x);
    assertEquals(80, params.y);

    overlay.dispatchTouchEvent(MotionEvent.obtain(now + 20, now + 20, MotionEvent.ACTION_DOWN, 120, 120, 0));
    overlay.dispatchTouchEvent(MotionEvent.obtain(now + 20, now + 30, MotionEvent.ACTION_MOVE, 110, 150, 0));
    assertEquals(40, params.x);
    assertEquals(110, params.y);
  }

  @Test
  public void closeLogsOpensTheMainScreenAndStopsTheOverlay() {
    View overlay = start();
    // Closing logs a summary event with the whole minutes the overlay was open, plus one event
    // each for the shape and the transparency. It then starts the main screen and stops the
    // service. The main screen needs FLAG_ACTIVITY_NEW_TASK because it is started from a service
    // rather than an activity.
    click(overlay, R.id.ivClose, 1);
    assertTrue(events().contains("OVERLAY_CLOSE minutes=0 shape_circle=true transparency_added=false"));
    assertTrue(events().contains("OVERLAY_CLOSE_SHAPE_CIRCLE"));
    assertTrue(events().contains("OVERLAY_CLOSE_TRANSPARENCY_OFF"));

    Intent main = shadowOf(service.get()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    assertTrue(shadowOf(service.get()).isStoppedBySelf());

    // Destroying the stopped service removes its overlay window.
    service.destroy();
    assertTrue(windowManager().getViews().isEmpty());
  }

  @Test
  public void closeEventsCountWholeMinutesAndNeverBelowZero() {
    long now = System.currentTimeMillis();
    // The arguments are the start time, whether the shape is a circle, and whether transparency is
    // on. A start 150 000 ms ago is 2.5 minutes, logged as 2 whole minutes. A start 300 000 ms in
    // the future would give a negative count, which is logged as 0.
    Analytics.logOverlayClose(app, now - 150_000, false, true);
    Analytics.logOverlayClose(app, now + 300_000, true, false);
    List<String> events = events();
    assertEquals("OVERLAY_CLOSE minutes=2 shape_circle=false transparency_added=true", events.get(0));
    assertEquals("OVERLAY_CLOSE_SHAPE_SQUARE", events.get(1));
    assertEquals("OVERLAY_CLOSE_TRANSPARENCY_ON", events.get(2));
    assertEquals("OVERLAY_CLOSE minutes=0 shape_circle=true transparency_added=false", events.get(3));
  }

  private int system(String name) throws Settings.SettingNotFoundException {
    return Settings.System.getInt(app.getContentResolver(), name);
  }

  /**
   * Writes both system settings the service reads and puts back, mode first and then level.
   */
  private void setSystem(int mode, int level) {
    Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, level);
  }

  @Test
  public void overlayRaisesBrightnessAndPutsItBack() throws Exception {
    BrightnessSharedPref.setAllowBrightnessAdjust(true);
    // With the flag set and write permission held, as in the tests' default set-up, starting the
    // service switches to manual mode at full level 255. Destroying it restores automatic mode.
    setSystem(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, 100);
    start();
    assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
    assertEquals(255, system(Settings.System.SCREEN_BRIGHTNESS));
    service.destroy();
    assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, system(Settings.System.SCREEN_BRIGHTNESS_MODE));

    // Starting from manual mode at level 80 checks that the level is restored along with the mode.
    setSystem(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, 80);
    start();
    assertEquals(255, system(Settings.System.SCREEN_BRIGHTNESS));
    service.destroy();
    assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
    assertEquals(80, system(Settings.System.SCREEN_BRIGHTNESS));
  }

  @Test
  public void brightnessIsLeftAloneWithoutTheFlagOrThePermission() throws Exception {
    // Without the stored flag, nothing changes. With the flag but without the write-settings
    // permission, nothing changes either, and destroying the service writes nothing back.
    setSystem(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, 100);
    start();
    assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
    assertEquals(100, system(Settings.System.SCREEN_BRIGHTNESS));
    service.destroy();

    BrightnessSharedPref.setAllowBrightnessAdjust(true);
    MainActivityTest.setWriteSettings(false);
    start();
    assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
    assertEquals(100, system(Settings.System.SCREEN_BRIGHTNESS));
    service.destroy();
    assertEquals(100, system(Settings.System.SCREEN_BRIGHTNESS));
  }
}
