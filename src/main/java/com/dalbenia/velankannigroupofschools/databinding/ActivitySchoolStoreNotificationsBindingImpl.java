/*
 * Binds a layout that has a list and a no-data text and no bound variables. A static map gives the
 * two view ids slots 1 and 2 in the array mapBindings fills; the array has three slots, with the
 * root in slot 0. The constructor passes those views to the base class. Dirty flags track pending
 * work, and since there are no variables, executeBindings only clears them.
 */
package com.dalbenia.velankannigroupofschools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalbenia.velankannigroupofschools.R;

/**
 * The binding of activity_school_store_notifications, as the data-binding compiler writes it: no
 * variables; the list and the no-data text are found by their ids.
 */
public class ActivitySchoolStoreNotificationsBindingImpl extends ActivitySchoolStoreNotificationsBinding {
    /**
     * Maps each view id to its slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list goes to slot 1 and the no-data text to slot 2, matching the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.lst_notifications, 1);
        sViewsWithIds.put(R.id.txv_no_data, 2);
    }

    /**
     * All bits set, so hasPendingBindings reports true from the start.
     */
    private long mDirtyFlags = -1;

    public ActivitySchoolStoreNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivitySchoolStoreNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ListView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit meaning everything must be rebound; requestRebind then schedules
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags is the only work.
            mDirtyFlags = 0;
        }
    }
}
