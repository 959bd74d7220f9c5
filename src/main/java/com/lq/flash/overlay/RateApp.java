/*
 * Counts openings of the main screen in stored preferences. When the count reaches five, it resets
 * the count and shows a three-button dialog. Rate Now and Never both set a stored flag, and while
 * that flag is set the first check returns at once. Later leaves the counter at zero, so the cycle
 * starts over.
 */
package com.lq.flash.overlay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.lq.flash.overlay.sharedpref.RateAppSharedPref;

/**
 * Asks for a store rating on every fifth opening of the main screen, until the user rates the app
 * or chooses never.
 */
public class RateApp {
  private static final int OPENINGS_PER_DIALOG = 5;

  public static void showRateAppDialog(final Context context) {
    if (RateAppSharedPref.getNeverShowRateAppDialog()) return;
    // The current opening is counted before the check. A stored 3 becomes 4, which is below 5, so
    // 4 is saved and nothing shows. A stored 4 becomes 5, and the dialog follows.
    int counter = RateAppSharedPref.getRateAppDialogCounter() + 1;
    if (counter < OPENINGS_PER_DIALOG) {
      RateAppSharedPref.setRateAppDialogCounter(counter);
      return;
    }
    // The counter is reset before the dialog shows, so a dismissed dialog or a Later tap brings it
    // back only after five more openings.
    RateAppSharedPref.setRateAppDialogCounter(0);
    new AlertDialog.Builder(context)
            .setTitle("Rate this app")
            .setMessage("If you enjoy the light, please take a moment to rate it.")
            .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // The flag is set before the store page opens, so the dialog stays away even if
                // the user backs out without rating.
                RateAppSharedPref.setNeverShowRateAppDialog(true);
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName())));
              }
            })
            .setNeutralButton("Later", null)
            .setNegativeButton("Never", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                RateAppSharedPref.setNeverShowRateAppDialog(true);
              }
            })
            .show();
  }
}
