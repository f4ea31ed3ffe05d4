/*
 * Binds two empty measurement models, then asks the server for the child's baseline. When it
 * answers, the first uniform entry and the first shoe entry replace the empty models; an empty
 * list leaves its empty model in place. setFont gives a text view the bundled Roboto font in bold
 * or regular weight.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.databinding.ActivityBaseLineMeasurementsBinding;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentShoeMeasurementsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentUniFormMeasurementsModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

/**
 * The child's baseline uniform and shoe measurements, in cm and inches, bound through the
 * screen's data binding; empty measurements until (or unless) the school has stored some.
 */
public class BaseLineMeasurementsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBaseLineMeasurementsBinding binding = ActivityBaseLineMeasurementsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Baseline Measurements");
        // Setting empty models before the request means the bound fields start out empty, not
        // unset, while the response is pending.
        binding.setUniformMeasurements(new SchoolStoreStudentUniFormMeasurementsModel());
        binding.setShoeMeasurements(new SchoolStoreStudentShoeMeasurementsModel());
        ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, api.GetSchoolStoreStudentBaseLine(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                measurements -> {
                    // Only the first entry of each list is shown; any later entries are ignored.
                    if (!measurements.getUniformMeasurements().isEmpty()) {
                        binding.setUniformMeasurements(measurements.getUniformMeasurements().get(0));
                    }
                    if (!measurements.getShoeMeasurements().isEmpty()) {
                        binding.setShoeMeasurements(measurements.getShoeMeasurements().get(0));
                    }
                });
    }

    /** The layout's font: the app's font, bold ("bold") or regular ("normal"). */
    public static void setFont(TextView view, String style) {
        // Any style other than "bold", null included, gives normal weight. Bold is applied to the
        // regular font file as a Typeface style, not by loading a separate bold file.
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), "Roboto-Regular.ttf"),
                "bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL);
    }
}
