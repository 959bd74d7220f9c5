/*
 * Binds the third tutorial slide, whose layout root is a lone TextView held in mboundView0.
 * Pending state is one flag word. invalidateAll sets it and requests a rebind, and executeBindings
 * resets it without touching the view.
 */
package com.lq.flash.overlay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public class FragmentTutorialSlide2Binding extends ViewDataBinding {
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final TextView mboundView0;

    public FragmentTutorialSlide2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root is mapped, because the count is 1 and no id map or include data is passed.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        // The root's layout tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot goes unused because the layout binds nothing. The reset ends the
            // pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentTutorialSlide2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind() only wraps a view tagged with this slide's layout name and throws a
        // RuntimeException for any other.
        if (!"layout/fragment_tutorial_slide_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTutorialSlide2Binding(bindingComponent, view);
    }
}
