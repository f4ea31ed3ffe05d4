/*
 * Maps the app's three binding layouts to their binding classes and back. getDataBinder builds a
 * binding only when both the layout id and the root view's tag match. getLayoutId turns a tag back
 * into a layout id, and convertBrIdToString names the variable ids in the same order as BR.
 */
package com.dalbenia.velankannigroupofschools;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbenia.velankannigroupofschools.databinding.ActivityBaseLineMeasurementsBindingImpl;
import com.dalbenia.velankannigroupofschools.databinding.ActivitySchoolStoreNotificationsBindingImpl;
import com.dalbenia.velankannigroupofschools.databinding.ListItemSchoolStoreNotificationsBindingImpl;

/**
 * Makes the binding of each of the app's binding layouts, found by the layout's root tag, as the
 * data-binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These tags are shared by getDataBinder and getLayoutId, so a tag maps to the same layout in
     * both directions.
     */
    private static final String BASE_LINE_MEASUREMENTS = "layout/activity_base_line_measurements_0";
    private static final String STORE_NOTIFICATIONS = "layout/activity_school_store_notifications_0";
    private static final String STORE_NOTIFICATION = "layout/list_item_school_store_notifications_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A view whose tag doesn't match the expected tag for its layout id falls through every
        // branch and gets null, as does any layout not listed here.
        Object tag = view.getTag();
        if (layoutId == R.layout.activity_base_line_measurements && BASE_LINE_MEASUREMENTS.equals(tag)) {
            return new ActivityBaseLineMeasurementsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_school_store_notifications && STORE_NOTIFICATIONS.equals(tag)) {
            return new ActivitySchoolStoreNotificationsBindingImpl(component, view);
        } else if (layoutId == R.layout.list_item_school_store_notifications && STORE_NOTIFICATION.equals(tag)) {
            return new ListItemSchoolStoreNotificationsBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This mapper returns null for every layout here when it is asked to bind from several
        // root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // An unknown tag gives 0, and so does a null tag, since equals is called on the constant.
        return BASE_LINE_MEASUREMENTS.equals(tag) ? R.layout.activity_base_line_measurements
                : STORE_NOTIFICATIONS.equals(tag) ? R.layout.activity_school_store_notifications
                : STORE_NOTIFICATION.equals(tag) ? R.layout.list_item_school_store_notifications : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // The array is indexed by BR id: 0 is _all, 1 notification, 2 shoeMeasurements and 3
        // uniformMeasurements. Any id outside 0..3 gives null.
        String[] names = {"_all", "notification", "shoeMeasurements", "uniformMeasurements"};
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
