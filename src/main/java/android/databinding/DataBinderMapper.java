/*
 * Connects layout resource ids to the generated binding classes for the data binding library.
 * getDataBinder switches on the layout id and calls the matching binding's static bind.
 * getLayoutId turns a view tag string back into a layout id. convertBrIdToString turns a BR
 * variable id into its name through InnerBrLookup.
 */
package android.databinding;

import android.view.View;

import com.facelamplive.R;
import com.lq.flash.overlay.databinding.ActivityMainBinding;
import com.lq.flash.overlay.databinding.ActivityTutorialBinding;
import com.lq.flash.overlay.databinding.ChatHeadLayoutBinding;
import com.lq.flash.overlay.databinding.FragmentTutorialSlide0Binding;
import com.lq.flash.overlay.databinding.FragmentTutorialSlide1Binding;
import com.lq.flash.overlay.databinding.FragmentTutorialSlide2Binding;

class DataBinderMapper {
    final static int TARGET_MIN_SDK = 19;
    public DataBinderMapper() {
    }
    /**
     * Any layout id not listed here, including 0 from getLayoutId, gets null instead of a binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch(layoutId) {
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_tutorial:
                return ActivityTutorialBinding.bind(view, bindingComponent);
            case R.layout.chat_head_layout:
                return ChatHeadLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_tutorial_slide_0:
                return FragmentTutorialSlide0Binding.bind(view, bindingComponent);
            case R.layout.fragment_tutorial_slide_1:
                return FragmentTutorialSlide1Binding.bind(view, bindingComponent);
            case R.layout.fragment_tutorial_slide_2:
                return FragmentTutorialSlide2Binding.bind(view, bindingComponent);
        }
        return null;
    }
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The switch on hashCode narrows the tag to one candidate. The equals check then rejects a
        // different tag that shares that hash, which breaks out and falls through to return 0.
        final int code = tag.hashCode();
        switch(code) {
            case 423753077: {
                if(tag.equals("layout/activity_main_0")) {
                    return R.layout.activity_main;
                }
                break;
            }
            case 643508314: {
                if(tag.equals("layout/activity_tutorial_0")) {
                    return R.layout.activity_tutorial;
                }
                break;
            }
            case 1751962168: {
                if(tag.equals("layout/chat_head_layout_0")) {
                    return R.layout.chat_head_layout;
                }
                break;
            }
            case 1536977308: {
                if(tag.equals("layout/fragment_tutorial_slide_0_0")) {
                    return R.layout.fragment_tutorial_slide_0;
                }
                break;
            }
            case 1536978269: {
                if(tag.equals("layout/fragment_tutorial_slide_1_0")) {
                    return R.layout.fragment_tutorial_slide_1;
                }
                break;
            }
            case 1536979230: {
                if(tag.equals("layout/fragment_tutorial_slide_2_0")) {
                    return R.layout.fragment_tutorial_slide_2;
                }
                break;
            }
        }
        return 0;
    }
    String convertBrIdToString(int localId) {
        // Only ids 0 to sKeys.length - 1 are valid, here just 0. A negative id or any id of 1 or
        // more returns null.
        if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
            return InnerBrLookup.sKeys[localId];
        }
        return null;
    }

    /**
     * The array index is the BR id, so BR._all (0) maps to "_all".
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[] {
            "_all"};
    }
}
