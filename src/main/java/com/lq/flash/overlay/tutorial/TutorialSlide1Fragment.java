/*
 * Inflates the second tutorial slide's data-bound layout as a pager page and holds on to its
 * binding.
 */
package com.lq.flash.overlay.tutorial;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lq.flash.overlay.R;
import com.lq.flash.overlay.databinding.FragmentTutorialSlide1Binding;

public class TutorialSlide1Fragment extends Fragment {

    private FragmentTutorialSlide1Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the pager, which places the returned root in the
        // container on its own.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial_slide_1, container, false);
        return binding.getRoot();
    }
}
