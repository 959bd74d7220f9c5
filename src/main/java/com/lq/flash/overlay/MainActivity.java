/*
 * Main settings screen. It shows or hides the button that starts ChatHeadService, asks for the
 * overlay and write-settings permissions through Permissions, and ties three switches to
 * shared-preference flags. onResume runs each time the screen comes back, so it refreshes the
 * button's visibility and re-reads every switch from its stored flag; changes made in the system
 * permission screens therefore show up. After the write-settings screen returns, onActivityResult
 * turns the brightness switch on, which runs that switch's listener and stores the flag.
 */
package com.lq.flash.overlay;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;

import com.lq.flash.overlay.databinding.ActivityMainBinding;
import com.lq.flash.overlay.sharedpref.BrightnessSharedPref;
import com.lq.flash.overlay.sharedpref.ShapeSizeSharedPref;
import com.lq.flash.overlay.sharedpref.TransparencySharedPref;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.showFaceLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service starts only when this flag is true and overlay permission is
                // granted. With the flag false, only a Snackbar hint is shown. If permission is
                // missing, hasOverlayPermission(true) opens the system screen and nothing starts.
                if (BrightnessSharedPref.getBrightnessControlFirstTime()) {
                    Permissions permissions = new Permissions(MainActivity.this);
                    if (permissions.hasOverlayPermission(true)) {
                        startService(new Intent(MainActivity.this, ChatHeadService.class));
                        finish(); // finishing activity
                    }
                }else{
                    Snackbar.make(binding.getRoot(), "For best results enable Adjust Brightness", Snackbar.LENGTH_LONG).show();
                }
            }
        });

        binding.allowPermissions.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            Permissions permissions = new Permissions(MainActivity.this);
                                                            // Both checks pass true, so when both permissions
                                                            // are missing two system screens are launched for
                                                            // result, one after the other.
                                                            permissions.hasOverlayPermission(true);
                                                            permissions.hasSettingPermission(true);
                                                        }
                                                    }
        );
        RateApp.showRateAppDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Permissions permissions = new Permissions(MainActivity.this);
        // Passing false only checks, so resuming never reopens a permission screen. The button is
        // visible only with overlay permission granted and the brightness flag true.
        if(!permissions.hasOverlayPermission(false))
            binding.showFaceLamp.setVisibility(View.GONE);
        else{
            if(!BrightnessSharedPref.getBrightnessControlFirstTime())
                binding.showFaceLamp.setVisibility(View.GONE);
            else
                binding.showFaceLamp.setVisibility(View.VISIBLE);
        }

        initShapeCircle();
        initBrightness();
        initTransparency();
    }

    private void initBrightness() {
        // Detaching the listener first keeps setChecked from writing back to preferences or firing
        // a permission request while the stored state is restored.
        binding.swtBrightness.setOnCheckedChangeListener(null);
        // The switch shows on only when the stored flag is set and write-settings permission is
        // granted right now. For example, flag true with permission revoked shows off.
        binding.swtBrightness.setChecked(BrightnessSharedPref.getAllowBrightnessAdjust() && (new Permissions(this).hasSettingPermission(false)));
        binding.swtBrightness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Permissions p = new Permissions(MainActivity.this);
                    // Without permission, the system screen opens, the flag is stored false and
                    // the switch is flipped back. That setChecked(false) re-enters this listener
                    // through the else branch, which stores false again.
                    if (p.hasSettingPermission(true)) {
                        BrightnessSharedPref.setAllowBrightnessAdjust(true);
                    } else {
                        BrightnessSharedPref.setAllowBrightnessAdjust(false);
                        binding.swtBrightness.setChecked(false);
                    }
                } else {
                    BrightnessSharedPref.setAllowBrightnessAdjust(false);
                }
            }
        });
    }

    private void initShapeCircle() {
        binding.swtCircle.setOnCheckedChangeListener(null);
        binding.swtCircle.setChecked(ShapeSizeSharedPref.getDefaultShapeCircle());
        binding.swtCircle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ShapeSizeSharedPref.setDefaultShapeCircle(isChecked);
            }
        });

    }

    private void initTransparency() {
        binding.swtTransparency.setOnCheckedChangeListener(null);
        binding.swtTransparency.setChecked(TransparencySharedPref.getAddTransparency());
        binding.swtTransparency.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                TransparencySharedPref.setAddTransparency(isChecked);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the write-settings result is handled. The switch is set on only if permission now
        // exists, and its listener then stores the flag as true.
        if (requestCode == Permissions.CODE_ACTION_MANAGE_WRITE_SETTINGS) {
            Permissions p = new Permissions(MainActivity.this);
            if (p.hasSettingPermission(false))
                binding.swtBrightness.setChecked(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
