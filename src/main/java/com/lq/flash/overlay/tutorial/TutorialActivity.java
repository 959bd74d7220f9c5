/*
 * Runs a three-page onboarding pager whose two bottom buttons change role by page. On the first
 * page the left button skips to MainActivity, and on the last page the right button finishes to
 * MainActivity; elsewhere they step back and forward. The skip and proceed flags hold that role
 * and are rewritten together with the button labels on each page selection, which also recolors
 * the background and status bar from the adapter.
 */
package com.lq.flash.overlay.tutorial;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lq.flash.overlay.MainActivity;
import com.lq.flash.overlay.R;
import com.lq.flash.overlay.databinding.ActivityTutorialBinding;

public class TutorialActivity extends AppCompatActivity {

    private ActivityTutorialBinding binding;
    private TutorialPagerAdapter adapter;

    /**
     * skip is true only while page 0 is shown, and proceed only while the last page is shown.
     */
    private boolean skip, proceed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial);

        adapter = new TutorialPagerAdapter(this, getSupportFragmentManager());
        binding.vp.setAdapter(adapter);

        binding.tvPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() removes the tutorial from the back stack, so Back from
                // MainActivity does not return here.
                if (skip) {
                    startActivity(new Intent(TutorialActivity.this, MainActivity.class));
                    finish();
                } else {
                    gotoPrevFragment();
                }
            }
        });

        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proceed) {
                    startActivity(new Intent(TutorialActivity.this, MainActivity.class));
                    finish();
                } else {
                    gotoNextFragment();
                }
            }
        });

        binding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                binding.getRoot().setBackgroundColor(adapter.getBgColor(position));
                setStatusBarColor(adapter.getBgColorDark(position));
                // Page 0 is checked first, so a single-page pager would show Skip rather than Got
                // It!.
                if (position == 0) {
                    binding.tvPrev.setText("Skip");
                    skip = true;
                    binding.tvNext.setText("Next");
                    proceed = false;
                } else if (position == adapter.getCount() - 1) {
                    binding.tvPrev.setText("Prev");
                    skip = false;
                    binding.tvNext.setText("Got It!");
                    proceed = true;
                } else {
                    binding.tvPrev.setText("Prev");
                    skip = false;
                    binding.tvNext.setText("Next");
                    proceed = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0's state is set by hand here because the page-change listener is not fired for the
        // page shown when the pager first appears.
        binding.tabDots.setupWithViewPager(binding.vp, true);
        binding.tvPrev.setText("Skip");
        skip = true;
        binding.tvNext.setText("Next");
        proceed = false;
        binding.getRoot().setBackgroundColor(adapter.getBgColor(0));
        setStatusBarColor(adapter.getBgColorDark(0));
    }


    private void gotoPrevFragment() {
        int current = binding.vp.getCurrentItem();
        // Decrementing first bounds the move: on page 0 current becomes -1 and nothing happens.
        if (--current >= 0) binding.vp.setCurrentItem(current);
    }


    private void gotoNextFragment() {
        int current = binding.vp.getCurrentItem();
        // On the last page, 2 becomes 3, which is not below getCount() of 3, so the pager stays
        // put.
        if (++current < adapter.getCount()) binding.vp.setCurrentItem(current);
    }


    private void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists from Lollipop on, and the color is painted only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set; older versions keep their status bar as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

}
