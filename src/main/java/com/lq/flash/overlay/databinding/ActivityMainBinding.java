/*
 * Gives typed access to the five controls of the main screen. mapBindings finds the views once
 * from the inflated layout, and the class keeps a dirty-flag word that invalidateAll sets and
 * executeBindings clears. The layout declares no variables or expressions. So setVariable returns
 * true for any id without storing anything, and executeBindings only resets the flags.
 */
package com.lq.flash.overlay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.lq.flash.overlay.R;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to a slot in the array that mapBindings fills, and the constructor
        // reads the same slots back. A number changed here must also change there. Slot 0 is the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swtBrightness, 1);
        sViewsWithIds.put(R.id.swtCircle, 2);
        sViewsWithIds.put(R.id.swtTransparency, 3);
        sViewsWithIds.put(R.id.allowPermissions, 4);
        sViewsWithIds.put(R.id.showFaceLamp, 5);
    }
    /**
     * Every bit starts set, so the binding counts as pending until the constructor's invalidateAll
     * narrows the flags to one bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final Button allowPermissions;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Button showFaceLamp;
    @NonNull
    public final Switch swtBrightness;
    @NonNull
    public final Switch swtCircle;
    @NonNull
    public final Switch swtTransparency;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 is the slot count: the root plus the five id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.allowPermissions = (Button) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root carries the layout tag that bind() checks, and it is cleared here once the
        // views are mapped.
        this.mboundView0.setTag(null);
        this.showFaceLamp = (Button) bindings[5];
        this.swtBrightness = (Switch) bindings[1];
        this.swtCircle = (Switch) bindings[2];
        this.swtTransparency = (Switch) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a flag set here is either seen and
        // cleared there or left for the next pass.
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
        // The copied flags go unused because no view takes a bound value. The swap only marks the
        // work as done, so hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, raises a RuntimeException instead of mapping views from a
        // different layout.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
