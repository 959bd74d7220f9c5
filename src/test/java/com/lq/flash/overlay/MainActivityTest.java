/*
 * Tests the main screen. Its three switches write preferences, and the brightness switch depends
 * on the write-settings permission, which setWriteSettings grants or denies through the app-ops
 * shadow. The permissions button opens one settings screen for each missing permission. The show
 * button starts the overlay only when both the overlay permission and the brightness first-time
 * flag hold. The rate dialog counter advances once per opening. Stored preferences persist across
 * open() calls within a test, and the rate tests depend on this.
 */
package com.lq.flash.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.lq.flash.overlay.sharedpref.BrightnessSharedPref;
import com.lq.flash.overlay.sharedpref.RateAppSharedPref;
import com.lq.flash.overlay.sharedpref.ShapeSizeSharedPref;
import com.lq.flash.overlay.sharedpref.TransparencySharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private ActivityController<MainActivity> open() {
    // setup() runs the full visible lifecycle through resume, so each call counts as one opening
    // for the rate counter.
    return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
  }

  private static <T extends View> T view(ActivityController<MainActivity> screen, int id) {
    return screen.get().findViewById(id);
  }

  static void setWriteSettings(boolean allowed) {
    Application app = RuntimeEnvironment.getApplication();
    // MODE_ERRORED denies the write-settings op and MODE_ALLOWED grants it. The overlay service's
    // brightness test uses this helper as well.
    shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
        Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
  }

  @Test
  public void brightnessSwitchStoresTheFlagWhenPermissionIsHeld() {
    ActivityController<MainActivity> screen = open();
    Switch brightness = view(screen, R.id.swtBrightness);
    assertFalse(brightness.isChecked());

    // With the permission held, turning the switch on stores both the adjust flag and the
    // first-time flag. Turning it off clears only the adjust flag.
    brightness.performClick();
    assertTrue(BrightnessSharedPref.getAllowBrightnessAdjust());
    assertTrue(BrightnessSharedPref.getBrightnessControlFirstTime());

    brightness.performClick();
    assertFalse(BrightnessSharedPref.getAllowBrightnessAdjust());
    assertTrue(BrightnessSharedPref.getBrightnessControlFirstTime());
  }

  @Test
  public void brightnessSwitchWithoutPermissionAsksForItAndTurnsOnOnceGranted() {
    setWriteSettings(false);
    ActivityController<MainActivity> screen = open();
    Switch brightness = view(screen, R.id.swtBrightness);

    // Without the permission, the switch stays off and the settings screen opens for a result,
    // tagged with the Permissions request code.
    brightness.performClick();
    IntentForResult request = shadowOf(screen.get()).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.getAction());
    assertEquals(Permissions.CODE_ACTION_MANAGE_WRITE_SETTINGS, request.requestCode);
    assertFalse(brightness.isChecked());
    assertFalse(BrightnessSharedPref.getAllowBrightnessAdjust());

    setWriteSettings(true);
    // The result code 0 is passed and the switch still turns on, because the screen checks the
    // permission again when it returns.
    shadowOf(screen.get()).receiveResult(request.intent, 0, null);
    assertTrue(brightness.isChecked());
    assertTrue(BrightnessSharedPref.getAllowBrightnessAdjust());

    // A permission revoked while away shows the switch off, and the stored flag stays.
    setWriteSettings(false);
    screen.pause().resume();
    assertFalse(brightness.isChecked());
    assertTrue(BrightnessSharedPref.getAllowBrightnessAdjust());
  }

  @Test
  public void circleAndTransparencySwitchesStoreTheirPreferenceAndShowItAgain() {
    ActivityController<MainActivity> screen = open();
    Switch circle = view(screen, R.id.swtCircle);
    Switch transparency = view(screen, R.id.swtTransparency);
    assertTrue(circle.isChecked());
    assertFalse(transparency.isChecked());

    // A second open() reads back the stored choices, so its switches show them instead of the
    // defaults.
    circle.performClick();
    transparency.performClick();
    assertFalse(ShapeSizeSharedPref.getDefaultShapeCircle());
    assertTrue(TransparencySharedPref.getAddTransparency());

    ActivityController<MainActivity> again = open();
    assertFalse(((Switch) view(again, R.id.swtCircle)).isChecked());
    assertTrue(((Switch) view(again, R.id.swtTransparency)).isChecked());
  }

  @Test
  public void permissionsButtonOpensTheScreenOfEachMissingPermission() {
    setWriteSettings(false);
    ActivityController<MainActivity> screen = open();
    // With neither the overlay nor the write-settings permission held, one click opens both
    // settings screens.
    view(screen, R.id.allowPermissions).performClick();
    // The newest started screen comes first.
    assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen.get()).getNextStartedActivity().getAction());
    assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen.get()).getNextStartedActivity().getAction());

    ShadowSettings.setCanDrawOverlays(true);
    setWriteSettings(true);
    // Once both permissions are granted, a click opens nothing.
    view(screen, R.id.allowPermissions).performClick();
    assertNull(shadowOf(screen.get()).getNextStartedActivity());
  }

  @Test
  public void showButtonStartsTheOverlayOnlyWithPermissionAndFlag() {
    ActivityController<MainActivity> screen = open();
    Button show = view(screen, R.id.showFaceLamp);
    // The screen checks visibility on resume, which is why pause().resume() follows each change.
    // The button appears only once both conditions hold.
    assertEquals(View.GONE, show.getVisibility());

    ShadowSettings.setCanDrawOverlays(true);
    screen.pause().resume();
    assertEquals(View.GONE, show.getVisibility());

    BrightnessSharedPref.setBrightnessControlFirstTime(true);
    screen.pause().resume();
    assertEquals(View.VISIBLE, show.getVisibility());
    // Starting the service also finishes this screen.
    show.performClick();
    assertEquals(ChatHeadService.class.getName(), shadowOf(screen.get()).getNextStartedService().getComponent().getClassName());
    assertTrue(screen.get().isFinishing());
  }

  @Test
  public void showButtonWithoutTheFlagAsksToEnableBrightness() {
    ShadowSettings.setCanDrawOverlays(true);
    ActivityController<MainActivity> screen = open();
    view(screen, R.id.showFaceLamp).performClick();
    // idle() runs the pending main-looper work before the snackbar text is looked up.
    shadowOf(Looper.getMainLooper()).idle();

    TextView snackbar = screen.get().findViewById(android.support.design.R.id.snackbar_text);
    assertEquals("For best results enable Adjust Brightness", snackbar.getText().toString());
    assertNull(shadowOf(screen.get()).getNextStartedService());
    assertFalse(screen.get().isFinishing());
  }

  /** Opens the main screen five times; only the fifth may bring the rate dialog. */
  private ActivityController<MainActivity> openFiveTimes() {
    // The first four openings only raise the stored counter. The fifth brings it to 5, which shows
    // the dialog.
    for (int i = 0; i < 4; i++) {
      open();
      assertNull(ShadowDialog.getLatestDialog());
    }
    return open();
  }

  private static AlertDialog rateDialog() {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /** Taps a button of the rate dialog; the dialog hands the tap on through the main looper. */
  private static void tap(int button) {
    rateDialog().getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void rateDialogComesEveryFifthOpeningUntilRatedOrNever() {
    openFiveTimes();
    AlertDialog dialog = rateDialog();
    assertTrue(dialog.isShowing());
    // Later closes the dialog without setting the stop flag, so the next five openings show it
    // again.
    tap(Dialog.BUTTON_NEUTRAL);
    assertFalse(dialog.isShowing());
    // reset() forgets the latest dialog, so later checks see only new dialogs.
    ShadowDialog.reset();

    ActivityController<MainActivity> screen = openFiveTimes();
    tap(Dialog.BUTTON_POSITIVE);
    Intent store = shadowOf(screen.get()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The store link is built from the package name.
    assertEquals("market://details?id=com.lq.flash.overlay", store.getDataString());
    assertTrue(RateAppSharedPref.getNeverShowRateAppDialog());
    ShadowDialog.reset();

    // After Rate Now, five more openings bring no dialog.
    for (int i = 0; i < 5; i++) open();
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void neverStopsTheRateDialog() {
    openFiveTimes();
    // Never sets the same stop flag as Rate Now but opens no store page.
    tap(Dialog.BUTTON_NEGATIVE);
    ShadowDialog.reset();
    for (int i = 0; i < 5; i++) open();
    assertNull(ShadowDialog.getLatestDialog());
  }
}
