/*
 * View binding for the chat_head_layout layout. It maps the inflated view tree into typed fields
 * for the root LinearLayout and thirteen views with ids, and takes part in the data binding rebind
 * cycle without any variables or expressions. Every static inflate and bind overload leads to the
 * constructor, either directly or through DataBindingUtil; the constructor collects the views with
 * mapBindings using the id-to-slot table. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the instance lock, but executeBindings only clears it, so a rebind
 * changes no view.
 */
package com.lq.flash.overlay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lq.flash.overlay.R;

@SuppressWarnings("unchecked")
public class ChatHeadLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array that mapBindings returns. Slot 0 is left for the
        // root, so 13 ids plus the root fill the 14 slots requested in the constructor; for
        // example, R.id.ivClose lands in slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl, 1);
        sViewsWithIds.put(R.id.ivBackStyle, 2);
        sViewsWithIds.put(R.id.transitionsContainer, 3);
        sViewsWithIds.put(R.id.ivHeightMinus, 4);
        sViewsWithIds.put(R.id.ivHeightPlus, 5);
        sViewsWithIds.put(R.id.ivWidthMinus, 6);
        sViewsWithIds.put(R.id.ivWidthPlus, 7);
        sViewsWithIds.put(R.id.ivHeightWidthMinus, 8);
        sViewsWithIds.put(R.id.ivHeightWidthPlus, 9);
        sViewsWithIds.put(R.id.ivSize, 10);
        sViewsWithIds.put(R.id.ivClose, 11);
        sViewsWithIds.put(R.id.ivTransparency, 12);
        sViewsWithIds.put(R.id.ivShape, 13);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single
     * flag 0x1 listed in the flag mapping at the end.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final ImageView ivBackStyle;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final AppCompatImageView ivHeightMinus;
    @NonNull
    public final AppCompatImageView ivHeightPlus;
    @NonNull
    public final AppCompatImageView ivHeightWidthMinus;
    @NonNull
    public final AppCompatImageView ivHeightWidthPlus;
    @NonNull
    public final AppCompatImageView ivShape;
    @NonNull
    public final AppCompatImageView ivSize;
    @NonNull
    public final AppCompatImageView ivTransparency;
    @NonNull
    public final AppCompatImageView ivWidthMinus;
    @NonNull
    public final AppCompatImageView ivWidthPlus;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rl;
    @NonNull
    public final RelativeLayout transitionsContainer;

    public ChatHeadLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slot numbers read below must match sViewsWithIds; a mismatch would assign the wrong
        // view or throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivBackStyle = (ImageView) bindings[2];
        this.ivClose = (AppCompatImageView) bindings[11];
        this.ivHeightMinus = (AppCompatImageView) bindings[4];
        this.ivHeightPlus = (AppCompatImageView) bindings[5];
        this.ivHeightWidthMinus = (AppCompatImageView) bindings[8];
        this.ivHeightWidthPlus = (AppCompatImageView) bindings[9];
        this.ivShape = (AppCompatImageView) bindings[13];
        this.ivSize = (AppCompatImageView) bindings[10];
        this.ivTransparency = (AppCompatImageView) bindings[12];
        this.ivWidthMinus = (AppCompatImageView) bindings[6];
        this.ivWidthPlus = (AppCompatImageView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that the views are mapped.
        // setRootTag then associates this binding with the root view.
        this.rootLayout.setTag(null);
        this.rl = (RelativeLayout) bindings[1];
        this.transitionsContainer = (RelativeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the one flag dirty and schedules a rebind. Because executeBindings only
                // clears flags, the rebind just returns hasPendingBindings to false.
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
        // The layout declares no variables, so any id is ignored and true is returned for every
        // call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock so that a concurrent invalidateAll is not lost.
            // The copy then goes unused because there are no expressions to evaluate.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands inflation and binding creation to DataBindingUtil with the chat_head_layout
        // resource. The overload at 328 instead inflates with no parent and calls bind directly.
        return DataBindingUtil.<ChatHeadLayoutBinding>inflate(inflater, R.layout.chat_head_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatHeadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.chat_head_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ChatHeadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatHeadLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, such as a view from another layout, throws
        // RuntimeException before any slot is cast.
        if (!"layout/chat_head_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatHeadLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
