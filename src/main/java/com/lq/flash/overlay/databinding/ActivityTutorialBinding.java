/*
 * Maps the tutorial screen's pager, page dots and previous/next labels into fields in one pass
 * over the inflated layout. Its dirty flags work as a simple pending marker: invalidateAll sets
 * one bit and asks for a rebind, and executeBindings clears it. With no layout variables,
 * setVariable stores nothing and always reports success.
 */
package com.lq.flash.overlay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lq.flash.overlay.R;

public class ActivityTutorialBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the constructor reads. For example, vp sits in
        // slot 1 and is read from bindings[1]. Slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.tvPrev, 2);
        sViewsWithIds.put(R.id.tabDots, 3);
        sViewsWithIds.put(R.id.tvNext, 4);
    }
    /**
     * The flags start all set, so the binding reports pending work until invalidateAll runs at the
     * end of the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TabLayout tabDots;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvPrev;
    @NonNull
    public final ViewPager vp;

    public ActivityTutorialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 5 is the slot count: the root plus the four views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The layout tag that bind() checks is cleared from the root after mapping.
        this.mboundView0.setTag(null);
        this.tabDots = (TabLayout) bindings[3];
        this.tvNext = (TextView) bindings[4];
        this.tvPrev = (TextView) bindings[2];
        this.vp = (ViewPager) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because the layout has nothing else to track.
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
        // The flags are read and cleared under the same lock as invalidateAll. Nothing is applied
        // to the views, because the layout binds no values.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout, or one with no tag,
        // raises a RuntimeException.
        if (!"layout/activity_tutorial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTutorialBinding(bindingComponent, view);
    }
}
