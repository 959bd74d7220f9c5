/*
 * Supplies the three tutorial slide fragments to the pager, along with a background color and a
 * darker status bar color for each position. The count of 3 must stay in step with the branches in
 * getItem and in both color methods.
 */
package com.lq.flash.overlay.tutorial;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;

import com.lq.flash.overlay.R;

public class TutorialPagerAdapter extends FragmentStatePagerAdapter{

    private Context context;

    public TutorialPagerAdapter(Context context, FragmentManager fm){
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment on each call. FragmentStatePagerAdapter may destroy and recreate
        // pages, handing saved state to the new instance, and any position beyond 2 yields null.
        return position == 0 ? new TutorialSlide0Fragment() :
                position == 1 ? new TutorialSlide1Fragment() :
                        position == 2 ? new TutorialSlide2Fragment() :
                                null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    public int getBgColor(int position) {
        // Positions outside 0 to 2 fall back to the first slide's color.
        return position == 0 ? ContextCompat.getColor(context, R.color.tutorial_bg_0) :
                position == 1 ? ContextCompat.getColor(context, R.color.tutorial_bg_1) :
                        position == 2 ? ContextCompat.getColor(context, R.color.tutorial_bg_2) :
                                ContextCompat.getColor(context, R.color.tutorial_bg_0);
    }

    public int getBgColorDark(int position) {
        return position == 0 ? ContextCompat.getColor(context, R.color.tutorial_bg_0_dark) :
                position == 1 ? ContextCompat.getColor(context, R.color.tutorial_bg_1_dark) :
                        position == 2 ? ContextCompat.getColor(context, R.color.tutorial_bg_2_dark) :
                                ContextCompat.getColor(context, R.color.tutorial_bg_0);
    }

}
