/*
 * Binds the baseline-measurements layout to typed view fields and to two measurement models, one
 * for uniform sizes and one for shoe sizes. The layout is either inflated through the static
 * inflate overloads or attached to an existing view through bind. Each overload resolves to the
 * activity_base_line_measurements layout. Each measurement appears as a row and a value text, with
 * separate centimetre and inch versions. The abstract setters are implemented elsewhere and decide
 * how a model's values reach these views, while the getters return the stored models.
 */
package com.dalbenia.velankannigroupofschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentShoeMeasurementsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentUniFormMeasurementsModel;

public abstract class ActivityBaseLineMeasurementsBinding extends ViewDataBinding {
  /**
   * Row containers, with one per measurement per unit: 15 measurements times centimetres and
   * inches gives 30 LinearLayouts. Each row pairs by name with a txv field below.
   */
  @NonNull
  public final LinearLayout llActualBottomSizeInCm;

  @NonNull
  public final LinearLayout llActualBottomSizeInInches;

  @NonNull
  public final LinearLayout llActualTopSizeInCm;

  @NonNull
  public final LinearLayout llActualTopSizeInInches;

  @NonNull
  public final LinearLayout llBackLengthInCm;

  @NonNull
  public final LinearLayout llBackLengthInInches;

  @NonNull
  public final LinearLayout llChestInCm;

  @NonNull
  public final LinearLayout llChestInInches;

  @NonNull
  public final LinearLayout llFullSleeveInCm;

  @NonNull
  public final LinearLayout llFullSleeveInInches;

  @NonNull
  public final LinearLayout llHalfSleeveInCn;

  @NonNull
  public final LinearLayout llHalfSleeveInInches;

  @NonNull
  public final LinearLayout llKneeLengthInCm;

  @NonNull
  public final LinearLayout llKneeLengthInInches;

  @NonNull
  public final LinearLayout llKurthiInCm;

  @NonNull
  public final LinearLayout llKurthiInInches;

  @NonNull
  public final LinearLayout llMuscleInCm;

  @NonNull
  public final LinearLayout llMuscleInInches;

  @NonNull
  public final LinearLayout llPinaforeLengthInCm;

  @NonNull
  public final LinearLayout llPinaforeLengthInInches;

  @NonNull
  public final LinearLayout llShoeSizeInCm;

  @NonNull
  public final LinearLayout llShoeSizeInInches;

  @NonNull
  public final LinearLayout llSkirtInCm;

  @NonNull
  public final LinearLayout llSkirtInInches;

  @NonNull
  public final LinearLayout llTotalLengthInSizeInCm;

  @NonNull
  public final LinearLayout llTotalLengthInSizeInInches;

  @NonNull
  public final LinearLayout llTrouserLengthInCm;

  @NonNull
  public final LinearLayout llTrouserLengthInInches;

  @NonNull
  public final LinearLayout llWaistInCm;

  @NonNull
  public final LinearLayout llWaistInInches;

  /**
   * Value texts matching the rows above one to one. For example, txvWaistInInches belongs inside
   * llWaistInInches.
   */
  @NonNull
  public final TextView txvActualBottomSizeInCm;

  @NonNull
  public final TextView txvActualBottomSizeInInches;

  @NonNull
  public final TextView txvActualTopSizeInCm;

  @NonNull
  public final TextView txvActualTopSizeInInches;

  @NonNull
  public final TextView txvBackLengthInCm;

  @NonNull
  public final TextView txvBackLengthInInches;

  @NonNull
  public final TextView txvChestInCm;

  @NonNull
  public final TextView txvChestInInches;

  @NonNull
  public final TextView txvFullSleeveInCm;

  @NonNull
  public final TextView txvFullSleeveInInches;

  @NonNull
  public final TextView txvHalfSleeveInCn;

  @NonNull
  public final TextView txvHalfSleeveInInches;

  @NonNull
  public final TextView txvKneeLengthInCm;

  @NonNull
  public final TextView txvKneeLengthInInches;

  @NonNull
  public final TextView txvKurthiInCm;

  @NonNull
  public final TextView txvKurthiInInches;

  @NonNull
  public final TextView txvMuscleInCm;

  @NonNull
  public final TextView txvMuscleInInches;

  @NonNull
  public final TextView txvPinaforeLengthInCm;

  @NonNull
  public final TextView txvPinaforeLengthInInches;

  @NonNull
  public final TextView txvShoeSizeInCm;

  @NonNull
  public final TextView txvShoeSizeInInches;

  @NonNull
  public final TextView txvSkirtInCm;

  @NonNull
  public final TextView txvSkirtInInches;

  @NonNull
  public final TextView txvTotalLengthInSizeInCm;

  @NonNull
  public final TextView txvTotalLengthInSizeInInches;

  @NonNull
  public final TextView txvTrouserLengthInCm;

  @NonNull
  public final TextView txvTrouserLengthInInches;

  @NonNull
  public final TextView txvWaistInCm;

  @NonNull
  public final TextView txvWaistInInches;

  /**
   * Returned by getUniformMeasurements. Nothing in this class assigns it, so it changes only
   * through the implementation of setUniformMeasurements.
   */
  @Bindable
  protected SchoolStoreStudentUniFormMeasurementsModel mUniformMeasurements;

  /**
   * Kept apart from the uniform model, so shoe sizes and uniform sizes can be supplied or cleared
   * independently.
   */
  @Bindable
  protected SchoolStoreStudentShoeMeasurementsModel mShoeMeasurements;

  /**
   * After the binding component, root and local field count come the 30 rows and then the 30
   * texts, in the same alphabetical order as the fields. Because every row shares one type and
   * every text shares another, swapping two arguments still compiles but wires the wrong view to a
   * field.
   */
  protected ActivityBaseLineMeasurementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llActualBottomSizeInCm,
      LinearLayout llActualBottomSizeInInches, LinearLayout llActualTopSizeInCm,
      LinearLayout llActualTopSizeInInches, LinearLayout llBackLengthInCm,
      LinearLayout llBackLengthInInches, LinearLayout llChestInCm, LinearLayout llChestInInches,
      LinearLayout llFullSleeveInCm, LinearLayout llFullSleeveInInches,
      LinearLayout llHalfSleeveInCn, LinearLayout llHalfSleeveInInches,
      LinearLayout llKneeLengthInCm, LinearLayout llKneeLengthInInches, LinearLayout llKurthiInCm,
      LinearLayout llKurthiInInches, LinearLayout llMuscleInCm, LinearLayout llMuscleInInches,
      LinearLayout llPinaforeLengthInCm, LinearLayout llPinaforeLengthInInches,
      LinearLayout llShoeSizeInCm, LinearLayout llShoeSizeInInches, LinearLayout llSkirtInCm,
      LinearLayout llSkirtInInches, LinearLayout llTotalLengthInSizeInCm,
      LinearLayout llTotalLengthInSizeInInches, LinearLayout llTrouserLengthInCm,
      LinearLayout llTrouserLengthInInches, LinearLayout llWaistInCm, LinearLayout llWaistInInches,
      TextView txvActualBottomSizeInCm, TextView txvActualBottomSizeInInches,
      TextView txvActualTopSizeInCm, TextView txvActualTopSizeInInches, TextView txvBackLengthInCm,
      TextView txvBackLengthInInches, TextView txvChestInCm, TextView txvChestInInches,
      TextView txvFullSleeveInCm, TextView txvFullSleeveInInches, TextView txvHalfSleeveInCn,
      TextView txvHalfSleeveInInches, TextView txvKneeLengthInCm, TextView txvKneeLengthInInches,
      TextView txvKurthiInCm, TextView txvKurthiInInches, TextView txvMuscleInCm,
      TextView txvMuscleInInches, TextView txvPinaforeLengthInCm,
      TextView txvPinaforeLengthInInches, TextView txvShoeSizeInCm, TextView txvShoeSizeInInches,
      TextView txvSkirtInCm, TextView txvSkirtInInches, TextView txvTotalLengthInSizeInCm,
      TextView txvTotalLengthInSizeInInches, TextView txvTrouserLengthInCm,
      TextView txvTrouserLengthInInches, TextView txvWaistInCm, TextView txvWaistInInches) {
    // The base class must be set up with the root view and the count of observed fields before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.llActualBottomSizeInCm = llActualBottomSizeInCm;
    this.llActualBottomSizeInInches = llActualBottomSizeInInches;
    this.llActualTopSizeInCm = llActualTopSizeInCm;
    this.llActualTopSizeInInches = llActualTopSizeInInches;
    this.llBackLengthInCm = llBackLengthInCm;
    this.llBackLengthInInches = llBackLengthInInches;
    this.llChestInCm = llChestInCm;
    this.llChestInInches = llChestInInches;
    this.llFullSleeveInCm = llFullSleeveInCm;
    this.llFullSleeveInInches = llFullSleeveInInches;
    this.llHalfSleeveInCn = llHalfSleeveInCn;
    this.llHalfSleeveInInches = llHalfSleeveInInches;
    this.llKneeLengthInCm = llKneeLengthInCm;
    this.llKneeLengthInInches = llKneeLengthInInches;
    this.llKurthiInCm = llKurthiInCm;
    this.llKurthiInInches = llKurthiInInches;
    this.llMuscleInCm = llMuscleInCm;
    this.llMuscleInInches = llMuscleInInches;
    this.llPinaforeLengthInCm = llPinaforeLengthInCm;
    this.llPinaforeLengthInInches = llPinaforeLengthInInches;
    this.llShoeSizeInCm = llShoeSizeInCm;
    this.llShoeSizeInInches = llShoeSizeInInches;
    this.llSkirtInCm = llSkirtInCm;
    this.llSkirtInInches = llSkirtInInches;
    this.llTotalLengthInSizeInCm = llTotalLengthInSizeInCm;
    this.llTotalLengthInSizeInInches = llTotalLengthInSizeInInches;
    this.llTrouserLengthInCm = llTrouserLengthInCm;
    this.llTrouserLengthInInches = llTrouserLengthInInches;
    this.llWaistInCm = llWaistInCm;
    this.llWaistInInches = llWaistInInches;
    this.txvActualBottomSizeInCm = txvActualBottomSizeInCm;
    this.txvActualBottomSizeInInches = txvActualBottomSizeInInches;
    this.txvActualTopSizeInCm = txvActualTopSizeInCm;
    this.txvActualTopSizeInInches = txvActualTopSizeInInches;
    this.txvBackLengthInCm = txvBackLengthInCm;
    this.txvBackLengthInInches = txvBackLengthInInches;
    this.txvChestInCm = txvChestInCm;
    this.txvChestInInches = txvChestInInches;
    this.txvFullSleeveInCm = txvFullSleeveInCm;
    this.txvFullSleeveInInches = txvFullSleeveInInches;
    this.txvHalfSleeveInCn = txvHalfSleeveInCn;
    this.txvHalfSleeveInInches = txvHalfSleeveInInches;
    this.txvKneeLengthInCm = txvKneeLengthInCm;
    this.txvKneeLengthInInches = txvKneeLengthInInches;
    this.txvKurthiInCm = txvKurthiInCm;
    this.txvKurthiInInches = txvKurthiInInches;
    this.txvMuscleInCm = txvMuscleInCm;
    this.txvMuscleInInches = txvMuscleInInches;
    this.txvPinaforeLengthInCm = txvPinaforeLengthInCm;
    this.txvPinaforeLengthInInches = txvPinaforeLengthInInches;
    this.txvShoeSizeInCm = txvShoeSizeInCm;
    this.txvShoeSizeInInches = txvShoeSizeInInches;
    this.txvSkirtInCm = txvSkirtInCm;
    this.txvSkirtInInches = txvSkirtInInches;
    this.txvTotalLengthInSizeInCm = txvTotalLengthInSizeInCm;
    this.txvTotalLengthInSizeInInches = txvTotalLengthInSizeInInches;
    this.txvTrouserLengthInCm = txvTrouserLengthInCm;
    this.txvTrouserLengthInInches = txvTrouserLengthInInches;
    this.txvWaistInCm = txvWaistInCm;
    this.txvWaistInInches = txvWaistInInches;
  }

  /**
   * Abstract, so the concrete binding chooses how a uniform model, or null, is shown in the txv
   * fields.
   */
  public abstract void setUniformMeasurements(
      @Nullable SchoolStoreStudentUniFormMeasurementsModel uniformMeasurements);

  /**
   * Stays null until a uniform model has been set.
   */
  @Nullable
  public SchoolStoreStudentUniFormMeasurementsModel getUniformMeasurements() {
    return mUniformMeasurements;
  }

  /**
   * Shoe sizes go through their own setter, so setting one model leaves the other as it was.
   */
  public abstract void setShoeMeasurements(
      @Nullable SchoolStoreStudentShoeMeasurementsModel shoeMeasurements);

  @Nullable
  public SchoolStoreStudentShoeMeasurementsModel getShoeMeasurements() {
    return mShoeMeasurements;
  }

  /**
   * Uses the default binding component from DataBindingUtil and delegates to the two-argument
   * overload.
   */
  @NonNull
  public static ActivityBaseLineMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseLineMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // hierarchy itself, for example with setContentView.
    return ViewDataBinding.<ActivityBaseLineMeasurementsBinding>inflateInternal(inflater, R.layout.activity_base_line_measurements, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityBaseLineMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout parameters to the inflated view. With attachToRoot
    // set to true, the view is also added to root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseLineMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityBaseLineMeasurementsBinding>inflateInternal(inflater, R.layout.activity_base_line_measurements, root, attachToRoot, bindingComponent);
  }

  /**
   * The view passed in must come from activity_base_line_measurements, because bind looks up this
   * binding type by that layout id.
   */
  @NonNull
  public static ActivityBaseLineMeasurementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBaseLineMeasurementsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds because the layout id given here maps to this binding class.
    return (ActivityBaseLineMeasurementsBinding)bind(bindingComponent, view, R.layout.activity_base_line_measurements);
  }
}
