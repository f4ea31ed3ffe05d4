package com.dalbenia.velankannigroupofschools;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalbenia.velankannigroupofschools.databinding.ActivityBaseLineMeasurementsBindingImpl;

/**
 * Makes the binding of each of the app's binding layouts, found by the layout's root tag, as the
 * data-binding compiler would.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final String BASE_LINE_MEASUREMENTS = "layout/activity_base_line_measurements_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_base_line_measurements && BASE_LINE_MEASUREMENTS.equals(view.getTag())) {
            return new ActivityBaseLineMeasurementsBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return BASE_LINE_MEASUREMENTS.equals(tag) ? R.layout.activity_base_line_measurements : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        String[] names = {"_all", "notification", "shoeMeasurements", "uniformMeasurements"};
        return id >= 0 && id < names.length ? names[id] : null;
    }
}
