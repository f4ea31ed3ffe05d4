package com.dalbenia.velankannigroupofschools.activity;

import com.dalbenia.velankannigroupofschools.model.FeeDueInstallmentModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * The dues of a fee offer ("ConcessionSettingId" extra), with the offer's discount, to pay as
 * FeeDueDetailsActivity does.
 */
public class OfferFeeDueDetailsActivity extends FeeDueDetailsActivity {

    @Override
    protected Call<ArrayList<FeeDueInstallmentModelClass>> dues(ApiInterface api) {
        return api.GetOfferFeeDues(ApiClient.id(this, "studentEnrollmentIdKey"), getIntent().getIntExtra("ConcessionSettingId", 0),
                Utility.getSchoolApiKey(this));
    }
}
