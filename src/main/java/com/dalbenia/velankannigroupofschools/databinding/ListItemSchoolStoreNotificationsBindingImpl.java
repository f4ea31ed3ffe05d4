/*
 * Binds one NotificationsModel into a card's four text views. setNotification stores the model,
 * sets flag bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings takes
 * and clears the flags under the lock. If either bit was set, it writes the date, message, mobile
 * number and type, or null to each view when no notification is set.
 */
package com.dalbenia.velankannigroupofschools.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalbenia.velankannigroupofschools.BR;
import com.dalbenia.velankannigroupofschools.model.NotificationsModel;

/**
 * The binding of list_item_school_store_notifications, as the data-binding compiler writes it:
 * the notification's date, message, mobile number and type in the views tagged binding_1 to 4.
 */
public class ListItemSchoolStoreNotificationsBindingImpl extends ListItemSchoolStoreNotificationsBinding {
    /**
     * All bits set, so the binding reports pending work before anything is set.
     */
    private long mDirtyFlags = -1;

    public ListItemSchoolStoreNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the card in slot 0 and the four text views in slots 1 to 4. With no id map,
        // the views are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ListItemSchoolStoreNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[4]);
        // The tags that located the views are cleared once the views are mapped.
        cv.setTag(null);
        txvDate.setTag(null);
        txvMessage.setTag(null);
        txvMobileNo.setTag(null);
        txvType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the rebind-everything bit, separate from the variable bit 0x1;
            // executeBindings tests both with the mask 0x3.
            mDirtyFlags = 0x2L;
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
        // The only accepted variable; any other id returns false.
        if (BR.notification == variableId) {
            setNotification((NotificationsModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNotification(@Nullable NotificationsModel notification) {
        // The field is written outside the lock; only the flags are guarded.
        mNotification = notification;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding are told of the change before the rebind is requested.
        notifyPropertyChanged(BR.notification);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together, so a set that arrives during binding marks
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationsModel notification = mNotification;
        // invalidateAll leaves 0x2 and setNotification adds 0x1, so either passes the 0x3 test;
        // with flags at 0 the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null notification, all four text views are set to null text.
            TextViewBindingAdapter.setText(txvDate, notification == null ? null : notification.getDate());
            TextViewBindingAdapter.setText(txvMessage, notification == null ? null : notification.getMessage());
            TextViewBindingAdapter.setText(txvMobileNo, notification == null ? null : notification.getMobileNo());
            TextViewBindingAdapter.setText(txvType, notification == null ? null : notification.getType());
        }
    }
}
