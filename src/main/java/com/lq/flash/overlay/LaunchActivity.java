/*
 * Routes each app start. It logs the launch and may enable brightness adjustment, then opens the
 * tutorial on the first run, or else the overlay service or MainActivity, finishing itself in
 * every branch.
 */
package com.lq.flash.overlay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lq.flash.overlay.sharedpref.BrightnessSharedPref;
import com.lq.flash.overlay.sharedpref.TutorialSharedPref;
import com.lq.flash.overlay.tutorial.TutorialActivity;

/**
 * On à l'APP_LAUNCH il faut vérifier : si on doit montrer le tutorial, le Main, ou bien le overlay
 */
public class LaunchActivity extends AppCompatActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Analytics.logAppLaunch(this);
    // Brightness adjustment is switched on only when the first-time flag is false and
    // write-settings permission is already granted.
    if (!BrightnessSharedPref.getBrightnessControlFirstTime() && new Permissions(this).hasSettingPermission(false)) {
      BrightnessSharedPref.setAllowBrightnessAdjust(true);
    }

    if (!TutorialSharedPref.getHasUserSeenTutorial()){
      // The flag is set before the tutorial opens, so every later launch skips the tutorial.
      TutorialSharedPref.setHasUserSeenTutorial(true);
      startActivity(new Intent(this, TutorialActivity.class));
      finish();
    } else {
      // The service starts directly only when the flag is true and overlay permission is held; in
      // every other case MainActivity opens.
      if(BrightnessSharedPref.getBrightnessControlFirstTime() && new Permissions(this).hasOverlayPermission(false)) {
        startService(new Intent(this, ChatHeadService.class));
        finish();
      } else {
        startActivity(new Intent(this, MainActivity.class));
        finish();
      }
    }
  }
}
