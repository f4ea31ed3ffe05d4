/*
 * Binds two measurement models to a scrolling screen of rows, where each uniform measurement has a
 * centimetre row and an inch row and there is one shoe-size pair. The constructor places the views
 * from an array of 97 slots into fields, then schedules a first full pass. setUniformMeasurements
 * and setShoeMeasurements each store a model, set its dirty bit under the object lock and schedule
 * another pass. executeBindings takes and clears the dirty bits, reads the getters of each changed
 * model, copies the strings into text views and shows an inch row only when its inch string has at
 * least one character. Fonts are reapplied through BaseLineMeasurementsActivity.setFont only on a
 * full refresh, which invalidateAll requests.
 */
package com.dalbenia.velankannigroupofschools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalbenia.velankannigroupofschools.R;

/**
 * Extends ActivityBaseLineMeasurementsBinding, which receives sixty row and value views through
 * its constructor. This class keeps the other bound views in the mboundView fields and owns the
 * two dirty-bit words that decide what each pass rewrites.
 */
public class ActivityBaseLineMeasurementsBindingImpl extends ActivityBaseLineMeasurementsBinding {

    /**
     * No included layouts are declared, so mapBindings gets null here and builds no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the array that mapBindings fills, for views found by id rather
     * than by a binding tag. Here the fifteen centimetre rows land in slots 82 to 96, for example
     * R.id.ll_chest_in_cm in slot 82, and the private constructor hands those slots to the
     * superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must stay in step with the casts in the private constructor. Slot 82 is
        // read there as a LinearLayout, so mapping this id to another slot would give the
        // superclass the wrong view or fail the cast.
        sViewsWithIds.put(R.id.ll_chest_in_cm, 82);
        sViewsWithIds.put(R.id.ll_back_length_in_cm, 83);
        sViewsWithIds.put(R.id.ll_half_sleeve_in_cn, 84);
        sViewsWithIds.put(R.id.ll_full_sleeve_in_cm, 85);
        sViewsWithIds.put(R.id.ll_waist_in_cm, 86);
        sViewsWithIds.put(R.id.ll_knee_length_in_cm, 87);
        sViewsWithIds.put(R.id.ll_trouser_length_in_cm, 88);
        sViewsWithIds.put(R.id.ll_pinafore_length_in_cm, 89);
        sViewsWithIds.put(R.id.ll_actual_bottom_size_in_cm, 90);
        sViewsWithIds.put(R.id.ll_actual_top_size_in_cm, 91);
        sViewsWithIds.put(R.id.ll_muscle_in_cm, 92);
        sViewsWithIds.put(R.id.ll_skirt_in_cm, 93);
        sViewsWithIds.put(R.id.ll_kurthi_in_cm, 94);
        sViewsWithIds.put(R.id.ll_total_length_in_size_in_cm, 95);
        sViewsWithIds.put(R.id.ll_shoe_size_in_cm, 96);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 gets a bold font on each full refresh but no text or visibility from either
     * model.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Apart from mboundView2 and mboundView75, each numbered TextView in this list is touched only
     * by setFont during a full refresh. Nothing from the models reaches them.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView19;
    /**
     * mboundView2 takes its visibility straight from uniformMeasurements.isVisible("nodata") and
     * is set bold. While the uniform model is null that value stays 0, which is View.VISIBLE.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView29;
    /**
     * mboundView3 is the LinearLayout whose visibility comes from isVisible("data"). Like
     * mboundView2, it stays at 0 (View.VISIBLE) while the uniform model is null, so with no model
     * both views are shown.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.TextView mboundView37;
    @NonNull
    private final android.widget.TextView mboundView39;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView42;
    @NonNull
    private final android.widget.TextView mboundView44;
    @NonNull
    private final android.widget.TextView mboundView47;
    @NonNull
    private final android.widget.TextView mboundView49;
    @NonNull
    private final android.widget.TextView mboundView52;
    @NonNull
    private final android.widget.TextView mboundView54;
    @NonNull
    private final android.widget.TextView mboundView57;
    @NonNull
    private final android.widget.TextView mboundView59;
    @NonNull
    private final android.widget.TextView mboundView62;
    @NonNull
    private final android.widget.TextView mboundView64;
    @NonNull
    private final android.widget.TextView mboundView67;
    @NonNull
    private final android.widget.TextView mboundView69;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView72;
    @NonNull
    private final android.widget.TextView mboundView74;
    /**
     * mboundView75 is shown when the shoe inch string is null or empty and is gone otherwise, the
     * reverse of mboundView76 and llShoeSizeInInches. It is also set bold on a full refresh.
     */
    @NonNull
    private final android.widget.TextView mboundView75;
    /**
     * mboundView76 gets the same visibility value as llShoeSizeInInches: visible only when
     * shoeSizeInINCHES has at least one character.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView76;
    @NonNull
    private final android.widget.TextView mboundView77;
    @NonNull
    private final android.widget.TextView mboundView80;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * Builds the binding over an already inflated root. mapBindings walks the tree under root and
     * puts each tagged view, and each id listed in sViewsWithIds, into a 97-slot array that feeds
     * the private constructor. bindingComponent may be null.
     */
    public ActivityBaseLineMeasurementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 97, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array. The casts in the super call must follow the superclass constructor's
     * parameter order exactly, and each slot must hold a view of the cast type, or a
     * ClassCastException is thrown while the binding is being built.
     */
    private ActivityBaseLineMeasurementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which is why
        // onFieldChange has nothing to handle. The first thirty arguments are LinearLayouts in
        // pairs, each a centimetre row from sViewsWithIds (90, 91, 83 and so on) followed by a
        // tagged row. The last thirty are value TextViews.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[90]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[91]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[85]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[87]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[94]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[96]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[95]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[86]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the layout tag that mapBindings used to locate each tagged view, so the tag no
        // longer holds that marker. The centimetre rows found through sViewsWithIds are located by
        // id and are not touched here.
        this.llActualBottomSizeInInches.setTag(null);
        this.llActualTopSizeInInches.setTag(null);
        this.llBackLengthInInches.setTag(null);
        this.llChestInInches.setTag(null);
        this.llFullSleeveInInches.setTag(null);
        this.llHalfSleeveInInches.setTag(null);
        this.llKneeLengthInInches.setTag(null);
        this.llKurthiInInches.setTag(null);
        this.llMuscleInInches.setTag(null);
        this.llPinaforeLengthInInches.setTag(null);
        this.llShoeSizeInInches.setTag(null);
        this.llSkirtInInches.setTag(null);
        this.llTotalLengthInSizeInInches.setTag(null);
        this.llTrouserLengthInInches.setTag(null);
        this.llWaistInInches.setTag(null);
        // Slot 0 is the root ScrollView. It takes no value from either model and gets no font.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        // mboundView3 is the one LinearLayout kept here whose visibility follows
        // isVisible("data").
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView42 = (android.widget.TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView44 = (android.widget.TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView47 = (android.widget.TextView) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView49 = (android.widget.TextView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView52 = (android.widget.TextView) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView54 = (android.widget.TextView) bindings[54];
        this.mboundView54.setTag(null);
        this.mboundView57 = (android.widget.TextView) bindings[57];
        this.mboundView57.setTag(null);
        this.mboundView59 = (android.widget.TextView) bindings[59];
        this.mboundView59.setTag(null);
        this.mboundView62 = (android.widget.TextView) bindings[62];
        this.mboundView62.setTag(null);
        this.mboundView64 = (android.widget.TextView) bindings[64];
        this.mboundView64.setTag(null);
        this.mboundView67 = (android.widget.TextView) bindings[67];
        this.mboundView67.setTag(null);
        this.mboundView69 = (android.widget.TextView) bindings[69];
        this.mboundView69.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView72 = (android.widget.TextView) bindings[72];
        this.mboundView72.setTag(null);
        this.mboundView74 = (android.widget.TextView) bindings[74];
        this.mboundView74.setTag(null);
        this.mboundView75 = (android.widget.TextView) bindings[75];
        this.mboundView75.setTag(null);
        // Slot 76 is read as a LinearLayout, unlike its neighbours, and only its visibility is
        // ever set.
        this.mboundView76 = (android.widget.LinearLayout) bindings[76];
        this.mboundView76.setTag(null);
        this.mboundView77 = (android.widget.TextView) bindings[77];
        this.mboundView77.setTag(null);
        this.mboundView80 = (android.widget.TextView) bindings[80];
        this.mboundView80.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The value TextViews were assigned by the superclass constructor, so only their tags are
        // cleared here.
        this.txvActualBottomSizeInCm.setTag(null);
        this.txvActualBottomSizeInInches.setTag(null);
        this.txvActualTopSizeInCm.setTag(null);
        this.txvActualTopSizeInInches.setTag(null);
        this.txvBackLengthInCm.setTag(null);
        this.txvBackLengthInInches.setTag(null);
        this.txvChestInCm.setTag(null);
        this.txvChestInInches.setTag(null);
        this.txvFullSleeveInCm.setTag(null);
        this.txvFullSleeveInInches.setTag(null);
        this.txvHalfSleeveInCn.setTag(null);
        this.txvHalfSleeveInInches.setTag(null);
        this.txvKneeLengthInCm.setTag(null);
        this.txvKneeLengthInInches.setTag(null);
        this.txvKurthiInCm.setTag(null);
        this.txvKurthiInInches.setTag(null);
        this.txvMuscleInCm.setTag(null);
        this.txvMuscleInInches.setTag(null);
        this.txvPinaforeLengthInCm.setTag(null);
        this.txvPinaforeLengthInInches.setTag(null);
        this.txvShoeSizeInCm.setTag(null);
        this.txvShoeSizeInInches.setTag(null);
        this.txvSkirtInCm.setTag(null);
        this.txvSkirtInInches.setTag(null);
        this.txvTotalLengthInSizeInCm.setTag(null);
        this.txvTotalLengthInSizeInInches.setTag(null);
        this.txvTrouserLengthInCm.setTag(null);
        this.txvTrouserLengthInInches.setTag(null);
        this.txvWaistInCm.setTag(null);
        this.txvWaistInInches.setTag(null);
        // Links this binding object to the root view so it can be looked up again from that view,
        // as DataBindingUtil.getBinding does.
        setRootTag(root);
        // Sets only bit 2 and schedules the first pass. Because 0x4 passes the tests for 0x5, 0x6
        // and 0x4, that first pass writes texts, visibilities and fonts even before any model has
        // been set.
        invalidateAll();
    }

    /**
     * Requests a full rebind that covers both models and the fonts, the only path that sets bit 2
     * in the shown code.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so any pending model bits are dropped; bit 2 alone
                // already opens all three sections. Trace: 0x4 & 0x5 = 0x4, 0x4 & 0x6 = 0x4 and
                // 0x4 & 0x4 = 0x4, all non-zero. The second word is zeroed because it holds no
                // request bits outside a pass.
                mDirtyFlags = 0x4L;
                mDirtyFlags_1 = 0x0L;
        }
        // Runs outside the lock; the flags it depends on are already written.
        requestRebind();
    }

    /**
     * Returns true while either word is non-zero. executeBindings zeroes both at its start, so
     * this turns false as soon as a pass has taken the bits, even before that pass has finished
     * writing views.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by its numeric id: 3 goes to setUniformMeasurements, 2 goes to
     * setShoeMeasurements, and any other id returns false. The object is cast without a check, so
     * a wrong model type for a known id throws ClassCastException. A null value passes the cast
     * and clears that model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setUniformMeasurements((com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentUniFormMeasurementsModel) variable);
        }
        else if (2 == variableId) {
            setShoeMeasurements((com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentShoeMeasurementsModel) variable);
        }
        else {
            // Unknown ids leave both models and both dirty words unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0 under the lock, notifies listeners of property 3 and schedules
     * a pass. Bit 0 passes only the 0x5 test, so the next pass rewrites the fourteen uniform
     * inch-row visibilities, the two isVisible views and the twenty-eight uniform texts, and
     * leaves the shoe views and fonts alone.
     */
    @Override
    public void setUniformMeasurements(@Nullable com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentUniFormMeasurementsModel UniformMeasurements) {
        this.mUniformMeasurements = UniformMeasurements;
        synchronized(this) {
            // OR keeps any bit already pending, so setting both models before a pass runs still
            // rebinds both sections in that one pass.
            mDirtyFlags |= 0x1L;
        }
        // The property id matches the one setVariable routes to this setter.
        notifyPropertyChanged(3);
        // Schedules rather than binds. When a pass is already pending, that request also covers
        // this change.
        super.requestRebind();
    }
    /**
     * Same steps as the uniform setter, but with bit 1 and property 2. Bit 1 passes only the 0x6
     * test, so the next pass writes just the two shoe texts and the three shoe-dependent
     * visibilities.
     */
    @Override
    public void setShoeMeasurements(@Nullable com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentShoeMeasurementsModel ShoeMeasurements) {
        this.mShoeMeasurements = ShoeMeasurements;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        // Several setter calls before the scheduled pass share a single executeBindings run.
        super.requestRebind();
    }

    /**
     * Nothing inside the models is watched, so changing a value on a model object shows nothing by
     * itself. Call the setter again, even with the same object, or invalidateAll to have the new
     * values displayed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one pass in three stages: read the changed models and derive null and non-empty tests,
     * turn those into visibility constants, then write the views. Each stage is split by the model
     * bit it needs, so a shoe-only change costs five view writes and no uniform work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags1 = 0;
        // Copies and zeroes both words in one locked step. A setter that runs while this pass is
        // writing views therefore sets its bit for the next pass instead of being lost. From here
        // on only the local copies change, and the extra bits ORed into them last for this pass
        // alone.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The model fields are read once into locals. A setter called mid-pass changes the field
        // but not what this pass shows, and its dirty bit schedules the next pass.
        com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentUniFormMeasurementsModel uniformMeasurements = mUniformMeasurements;
        com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentShoeMeasurementsModel shoeMeasurements = mShoeMeasurements;
        // Every string starts null. When a model is null its getters are skipped and all its texts
        // are set to null, which a TextView shows as empty.
        java.lang.String uniformMeasurementsMuscleInINCHES = null;
        java.lang.String uniformMeasurementsMuscleInCM = null;
        java.lang.String uniformMeasurementsBackLengthInINCHES = null;
        java.lang.String uniformMeasurementsActualBottomSizeInINCHES = null;
        java.lang.String uniformMeasurementsHalfSleeveInINCHES = null;
        java.lang.String uniformMeasurementsFullSleeveiInINCHES = null;
        java.lang.String uniformMeasurementsKneeLengthInCM = null;
        java.lang.String uniformMeasurementsSkirtInCM = null;
        java.lang.String uniformMeasurementsHalfSleeveInCM = null;
        java.lang.String uniformMeasurementsKneeLengthInINCHES = null;
        java.lang.String uniformMeasurementsWaistInINCHES = null;
        java.lang.String uniformMeasurementsTotalLengthInSizeInINCHES = null;
        java.lang.String uniformMeasurementsWaistInCM = null;
        java.lang.String uniformMeasurementsKurthiInINCHES = null;
        java.lang.String uniformMeasurementsKurthiInCM = null;
        java.lang.String uniformMeasurementsBackLengthInCM = null;
        java.lang.String uniformMeasurementsFullSleeveInCM = null;
        java.lang.String uniformMeasurementsTrouserLengthInINCHES = null;
        java.lang.String uniformMeasurementsActualBottomSizeInCM = null;
        java.lang.String uniformMeasurementsChestInINCHES = null;
        java.lang.String shoeMeasurementsShoeSizeInCM = null;
        java.lang.String uniformMeasurementsPinaforeLengthInINCHES = null;
        java.lang.String uniformMeasurementsChestInCM = null;
        java.lang.String uniformMeasurementsTotalLengthInSizeInCM = null;
        java.lang.String uniformMeasurementsTrouserLengthInCM = null;
        java.lang.String uniformMeasurementsActualTopSizeInINCHES = null;
        java.lang.String uniformMeasurementsSkirtInINCHES = null;
        java.lang.String shoeMeasurementsShoeSizeInINCHES = null;
        java.lang.String uniformMeasurementsActualTopSizeInCM = null;
        java.lang.String uniformMeasurementsPinaforeLengthInCM = null;

        // Both start at 0, the value of View.VISIBLE, and keep that value when the uniform model
        // is null.
        int androidxDatabindingViewDataBindingSafeUnboxUniformMeasurementsIsVisibleData = 0;
        int androidxDatabindingViewDataBindingSafeUnboxUniformMeasurementsIsVisibleNodata = 0;
        // "Boolean" is true when the value is not null, "Boolean1" when it is also not empty
        boolean uniformMeasurementsPinaforeLengthInINCHESBoolean = false;
        boolean uniformMeasurementsPinaforeLengthInINCHESBoolean1 = false;
        boolean uniformMeasurementsHalfSleeveInINCHESBoolean = false;
        boolean uniformMeasurementsHalfSleeveInINCHESBoolean1 = false;
        boolean uniformMeasurementsMuscleInINCHESBoolean = false;
        boolean uniformMeasurementsMuscleInINCHESBoolean1 = false;
        boolean uniformMeasurementsTotalLengthInSizeInINCHESBoolean = false;
        boolean uniformMeasurementsTotalLengthInSizeInINCHESBoolean1 = false;
        boolean uniformMeasurementsActualTopSizeInINCHESBoolean = false;
        boolean uniformMeasurementsActualTopSizeInINCHESBoolean1 = false;
        boolean uniformMeasurementsActualBottomSizeInINCHESBoolean = false;
        boolean uniformMeasurementsActualBottomSizeInINCHESBoolean1 = false;
        boolean uniformMeasurementsBackLengthInINCHESBoolean = false;
        boolean uniformMeasurementsBackLengthInINCHESBoolean1 = false;
        boolean uniformMeasurementsKurthiInINCHESBoolean = false;
        boolean uniformMeasurementsKurthiInINCHESBoolean1 = false;
        boolean uniformMeasurementsChestInINCHESBoolean = false;
        boolean uniformMeasurementsChestInINCHESBoolean1 = false;
        boolean uniformMeasurementsSkirtInINCHESBoolean = false;
        boolean uniformMeasurementsSkirtInINCHESBoolean1 = false;
        boolean uniformMeasurementsKneeLengthInINCHESBoolean = false;
        boolean uniformMeasurementsKneeLengthInINCHESBoolean1 = false;
        boolean uniformMeasurementsTrouserLengthInINCHESBoolean = false;
        boolean uniformMeasurementsTrouserLengthInINCHESBoolean1 = false;
        boolean uniformMeasurementsFullSleeveiInINCHESBoolean = false;
        boolean uniformMeasurementsFullSleeveiInINCHESBoolean1 = false;
        boolean uniformMeasurementsWaistInINCHESBoolean = false;
        boolean uniformMeasurementsWaistInINCHESBoolean1 = false;
        boolean shoeMeasurementsShoeSizeInINCHESBoolean = false;
        boolean shoeMeasurementsShoeSizeInINCHESBoolean1 = false;
        // Each visibility result also defaults to 0, but it is overwritten in stage two under the
        // same bit test that guards its setVisibility call in stage three, so the default never
        // reaches a view.
        int uniformMeasurementsPinaforeLengthInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsHalfSleeveInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsTotalLengthInSizeInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsActualTopSizeInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsActualBottomSizeInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsMuscleInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsKurthiInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsChestInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsSkirtInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsKneeLengthInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsTrouserLengthInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsFullSleeveiInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsWaistInINCHESViewGONEViewVISIBLE = 0;
        int uniformMeasurementsBackLengthInINCHESViewGONEViewVISIBLE = 0;
        int shoeMeasurementsShoeSizeInINCHESViewGONEViewVISIBLE = 0;
        // Holds the inverse of the line above: View.GONE when the shoe inch string is non-empty.
        // It is used only for mboundView75.
        int shoeMeasurementsShoeSizeInINCHESViewVISIBLEViewGONE = 0;

        // Stage one for the uniform model runs when bit 0 (from setUniformMeasurements) or bit 2
        // (from invalidateAll) is set.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every getter is skipped, so all the strings stay null and both
                // isVisible results stay 0.
                if (uniformMeasurements != null) {
                    // read uniformMeasurements.isVisible("nodata")
                    androidxDatabindingViewDataBindingSafeUnboxUniformMeasurementsIsVisibleNodata = uniformMeasurements.isVisible("nodata");
                    // read uniformMeasurements.kurthiInCM
                    uniformMeasurementsKurthiInCM = uniformMeasurements.getKurthiInCM();
                    // read uniformMeasurements.totalLengthInSizeInCM
                    uniformMeasurementsTotalLengthInSizeInCM = uniformMeasurements.getTotalLengthInSizeInCM();
                    // read uniformMeasurements.muscleInINCHES
                    uniformMeasurementsMuscleInINCHES = uniformMeasurements.getMuscleInINCHES();
                    // read uniformMeasurements.totalLengthInSizeInINCHES
                    uniformMeasurementsTotalLengthInSizeInINCHES = uniformMeasurements.getTotalLengthInSizeInINCHES();
                    // read uniformMeasurements.fullSleeveInCM
                    uniformMeasurementsFullSleeveInCM = uniformMeasurements.getFullSleeveInCM();
                    // read uniformMeasurements.actualTopSizeInINCHES
                    uniformMeasurementsActualTopSizeInINCHES = uniformMeasurements.getActualTopSizeInINCHES();
                    // read uniformMeasurements.backLengthInINCHES
                    uniformMeasurementsBackLengthInINCHES = uniformMeasurements.getBackLengthInINCHES();
                    // read uniformMeasurements.kneeLengthInCM
                    uniformMeasurementsKneeLengthInCM = uniformMeasurements.getKneeLengthInCM();
                    // read uniformMeasurements.fullSleeveiInINCHES
                    uniformMeasurementsFullSleeveiInINCHES = uniformMeasurements.getFullSleeveiInINCHES();
                    // read uniformMeasurements.waistInINCHES
                    uniformMeasurementsWaistInINCHES = uniformMeasurements.getWaistInINCHES();
                    // read uniformMeasurements.trouserLengthInINCHES
                    uniformMeasurementsTrouserLengthInINCHES = uniformMeasurements.getTrouserLengthInINCHES();
                    // read uniformMeasurements.waistInCM
                    uniformMeasurementsWaistInCM = uniformMeasurements.getWaistInCM();
                    // read uniformMeasurements.chestInINCHES
                    uniformMeasurementsChestInINCHES = uniformMeasurements.getChestInINCHES();
                    // read uniformMeasurements.skirtInINCHES
                    uniformMeasurementsSkirtInINCHES = uniformMeasurements.getSkirtInINCHES();
                    // read uniformMeasurements.skirtInCM
                    uniformMeasurementsSkirtInCM = uniformMeasurements.getSkirtInCM();
                    // read uniformMeasurements.actualBottomSizeInCM
                    uniformMeasurementsActualBottomSizeInCM = uniformMeasurements.getActualBottomSizeInCM();
                    // read uniformMeasurements.actualBottomSizeInINCHES
                    uniformMeasurementsActualBottomSizeInINCHES = uniformMeasurements.getActualBottomSizeInINCHES();
                    // read uniformMeasurements.backLengthInCM
                    uniformMeasurementsBackLengthInCM = uniformMeasurements.getBackLengthInCM();
                    // read uniformMeasurements.kneeLengthInINCHES
                    uniformMeasurementsKneeLengthInINCHES = uniformMeasurements.getKneeLengthInINCHES();
                    // read uniformMeasurements.muscleInCM
                    uniformMeasurementsMuscleInCM = uniformMeasurements.getMuscleInCM();
                    // read uniformMeasurements.halfSleeveInINCHES
                    uniformMeasurementsHalfSleeveInINCHES = uniformMeasurements.getHalfSleeveInINCHES();
                    // read uniformMeasurements.chestInCM
                    uniformMeasurementsChestInCM = uniformMeasurements.getChestInCM();
                    // read uniformMeasurements.trouserLengthInCM
                    uniformMeasurementsTrouserLengthInCM = uniformMeasurements.getTrouserLengthInCM();
                    // read uniformMeasurements.actualTopSizeInCM
                    uniformMeasurementsActualTopSizeInCM = uniformMeasurements.getActualTopSizeInCM();
                    // read uniformMeasurements.pinaforeLengthInINCHES
                    uniformMeasurementsPinaforeLengthInINCHES = uniformMeasurements.getPinaforeLengthInINCHES();
                    // read uniformMeasurements.kurthiInINCHES
                    uniformMeasurementsKurthiInINCHES = uniformMeasurements.getKurthiInINCHES();
                    // read uniformMeasurements.pinaforeLengthInCM
                    uniformMeasurementsPinaforeLengthInCM = uniformMeasurements.getPinaforeLengthInCM();
                    // read uniformMeasurements.isVisible("data")
                    androidxDatabindingViewDataBindingSafeUnboxUniformMeasurementsIsVisibleData = uniformMeasurements.isVisible("data");
                    // read uniformMeasurements.halfSleeveInCM
                    uniformMeasurementsHalfSleeveInCM = uniformMeasurements.getHalfSleeveInCM();
                }


                // read uniformMeasurements.muscleInINCHES != null
                uniformMeasurementsMuscleInINCHESBoolean = (uniformMeasurementsMuscleInINCHES) != (null);
                // read uniformMeasurements.totalLengthInSizeInINCHES != null
                uniformMeasurementsTotalLengthInSizeInINCHESBoolean = (uniformMeasurementsTotalLengthInSizeInINCHES) != (null);
                // read uniformMeasurements.actualTopSizeInINCHES != null
                uniformMeasurementsActualTopSizeInINCHESBoolean = (uniformMeasurementsActualTopSizeInINCHES) != (null);
                // read uniformMeasurements.backLengthInINCHES != null
                uniformMeasurementsBackLengthInINCHESBoolean = (uniformMeasurementsBackLengthInINCHES) != (null);
                // read uniformMeasurements.fullSleeveiInINCHES != null
                uniformMeasurementsFullSleeveiInINCHESBoolean = (uniformMeasurementsFullSleeveiInINCHES) != (null);
                // read uniformMeasurements.waistInINCHES != null
                uniformMeasurementsWaistInINCHESBoolean = (uniformMeasurementsWaistInINCHES) != (null);
                // read uniformMeasurements.trouserLengthInINCHES != null
                uniformMeasurementsTrouserLengthInINCHESBoolean = (uniformMeasurementsTrouserLengthInINCHES) != (null);
                // read uniformMeasurements.chestInINCHES != null
                uniformMeasurementsChestInINCHESBoolean = (uniformMeasurementsChestInINCHES) != (null);
                // read uniformMeasurements.skirtInINCHES != null
                uniformMeasurementsSkirtInINCHESBoolean = (uniformMeasurementsSkirtInINCHES) != (null);
                // read uniformMeasurements.actualBottomSizeInINCHES != null
                uniformMeasurementsActualBottomSizeInINCHESBoolean = (uniformMeasurementsActualBottomSizeInINCHES) != (null);
                // read uniformMeasurements.kneeLengthInINCHES != null
                uniformMeasurementsKneeLengthInINCHESBoolean = (uniformMeasurementsKneeLengthInINCHES) != (null);
                // read uniformMeasurements.halfSleeveInINCHES != null
                uniformMeasurementsHalfSleeveInINCHESBoolean = (uniformMeasurementsHalfSleeveInINCHES) != (null);
                // read uniformMeasurements.pinaforeLengthInINCHES != null
                uniformMeasurementsPinaforeLengthInINCHESBoolean = (uniformMeasurementsPinaforeLengthInINCHES) != (null);
                // read uniformMeasurements.kurthiInINCHES != null
                uniformMeasurementsKurthiInINCHESBoolean = (uniformMeasurementsKurthiInINCHES) != (null);
            // Records each inch string's null test as one of two bits in the local word; here
            // 0x400000 means muscleInINCHES is non-null and 0x200000 means null. The non-null bit
            // gates the matching length check below. No bit ORed in this method overlaps 0x1, 0x2
            // or 0x4, so the later model-bit tests still see the original snapshot. The repeated
            // 0x5 test always holds inside this block.
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsMuscleInINCHESBoolean) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsTotalLengthInSizeInINCHESBoolean) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            // Actual top size follows the same pattern: 0x4000000 if the inch string is non-null,
            // 0x2000000 if null.
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsActualTopSizeInINCHESBoolean) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsBackLengthInINCHESBoolean) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsFullSleeveiInINCHESBoolean) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsWaistInINCHESBoolean) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            // For trouser length the non-null bit goes into the second word, dirtyFlags1 bit 0x1,
            // while the null case takes 0x8000000000000000, the top bit of the first word. The
            // trouser length check below therefore reads dirtyFlags1, and moving either bit would
            // need that check changed with it.
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsTrouserLengthInINCHESBoolean) {
                        dirtyFlags1 |= 0x1L;
                }
                else {
                        dirtyFlags |= 0x8000000000000000L;
                }
            }
            // Worked case for chest. "34" is non-null, so 0x400000000 is set, its length 2 passes
            // the > 0 check and the row becomes VISIBLE. "" also sets 0x400000000, but length 0
            // gives GONE. null sets 0x200000000 instead, the length check is skipped, the flag
            // stays false and the row is GONE.
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsChestInINCHESBoolean) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsSkirtInINCHESBoolean) {
                        dirtyFlags |= 0x100000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                }
            }
            // Actual bottom size uses 0x4000000000000 and 0x2000000000000 in the same way; its
            // length check reads the first of the two.
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsActualBottomSizeInINCHESBoolean) {
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsKneeLengthInINCHESBoolean) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsHalfSleeveInINCHESBoolean) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsPinaforeLengthInINCHESBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(uniformMeasurementsKurthiInINCHESBoolean) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }
            }
        }
        // Stage one for the shoe model runs when bit 1 (from setShoeMeasurements) or bit 2 is set.
        // Only the inch string decides visibility; the centimetre string is only displayed.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null shoe model leaves both strings null, which later hides the inch rows and
                // shows mboundView75.
                if (shoeMeasurements != null) {
                    // read shoeMeasurements.shoeSizeInINCHES
                    shoeMeasurementsShoeSizeInINCHES = shoeMeasurements.getShoeSizeInINCHES();
                    // read shoeMeasurements.shoeSizeInCM
                    shoeMeasurementsShoeSizeInCM = shoeMeasurements.getShoeSizeInCM();
                }


                // read shoeMeasurements.shoeSizeInINCHES != null
                shoeMeasurementsShoeSizeInINCHESBoolean = (shoeMeasurementsShoeSizeInINCHES) != (null);
            // 0x40000000000000 marks a non-null shoe inch string and gates its length check;
            // 0x20000000000000 marks null.
            if((dirtyFlags & 0x6L) != 0) {
                if(shoeMeasurementsShoeSizeInINCHESBoolean) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }
            }
        }

        // Each length check runs only if its non-null bit was set above. A skipped check leaves
        // the non-empty flag false, which later maps to View.GONE. The inline null guard repeats
        // that test, so an absent string counts as length 0.
        if ((dirtyFlags & 0x10000000000000L) != 0) {
                // read uniformMeasurements.kurthiInINCHES.length() > 0
                uniformMeasurementsKurthiInINCHESBoolean1 = ((uniformMeasurementsKurthiInINCHES != null) ? (uniformMeasurementsKurthiInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read uniformMeasurements.pinaforeLengthInINCHES.length() > 0
                uniformMeasurementsPinaforeLengthInINCHESBoolean1 = ((uniformMeasurementsPinaforeLengthInINCHES != null) ? (uniformMeasurementsPinaforeLengthInINCHES.length()) : (0)) > (0);
        }
        // Reads dirtyFlags1, the word where the trouser non-null bit was stored. If only the shoe
        // bit is dirty, this bit is absent and the check is skipped.
        if ((dirtyFlags1 & 0x1L) != 0) {
                // read uniformMeasurements.trouserLengthInINCHES.length() > 0
                uniformMeasurementsTrouserLengthInINCHESBoolean1 = ((uniformMeasurementsTrouserLengthInINCHES != null) ? (uniformMeasurementsTrouserLengthInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x40000L) != 0) {
                // read uniformMeasurements.halfSleeveInINCHES.length() > 0
                uniformMeasurementsHalfSleeveInINCHESBoolean1 = ((uniformMeasurementsHalfSleeveInINCHES != null) ? (uniformMeasurementsHalfSleeveInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x10000000000L) != 0) {
                // read uniformMeasurements.backLengthInINCHES.length() > 0
                uniformMeasurementsBackLengthInINCHESBoolean1 = ((uniformMeasurementsBackLengthInINCHES != null) ? (uniformMeasurementsBackLengthInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x4000000000L) != 0) {
                // read uniformMeasurements.kneeLengthInINCHES.length() > 0
                uniformMeasurementsKneeLengthInINCHESBoolean1 = ((uniformMeasurementsKneeLengthInINCHES != null) ? (uniformMeasurementsKneeLengthInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
                // read uniformMeasurements.fullSleeveiInINCHES.length() > 0
                uniformMeasurementsFullSleeveiInINCHESBoolean1 = ((uniformMeasurementsFullSleeveiInINCHES != null) ? (uniformMeasurementsFullSleeveiInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x4000000000000L) != 0) {
                // read uniformMeasurements.actualBottomSizeInINCHES.length() > 0
                uniformMeasurementsActualBottomSizeInINCHESBoolean1 = ((uniformMeasurementsActualBottomSizeInINCHES != null) ? (uniformMeasurementsActualBottomSizeInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x4000000L) != 0) {
                // read uniformMeasurements.actualTopSizeInINCHES.length() > 0
                uniformMeasurementsActualTopSizeInINCHESBoolean1 = ((uniformMeasurementsActualTopSizeInINCHES != null) ? (uniformMeasurementsActualTopSizeInINCHES.length()) : (0)) > (0);
        }
        // The test is length() > 0 without trimming, so a waist value made of spaces only still
        // counts as non-empty and its inch row is shown.
        if ((dirtyFlags & 0x1000000L) != 0) {
                // read uniformMeasurements.waistInINCHES.length() > 0
                uniformMeasurementsWaistInINCHESBoolean1 = ((uniformMeasurementsWaistInINCHES != null) ? (uniformMeasurementsWaistInINCHES.length()) : (0)) > (0);
        }
        // The shoe check sits among the uniform ones but depends only on the bit set in the 0x6
        // stage. If only bit 0 is dirty, that bit is absent and the flag stays false, but the shoe
        // views are written only under 0x6, so no view sees that value.
        if ((dirtyFlags & 0x40000000000000L) != 0) {
                // read shoeMeasurements.shoeSizeInINCHES.length() > 0
                shoeMeasurementsShoeSizeInINCHESBoolean1 = ((shoeMeasurementsShoeSizeInINCHES != null) ? (shoeMeasurementsShoeSizeInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x400000L) != 0) {
                // read uniformMeasurements.muscleInINCHES.length() > 0
                uniformMeasurementsMuscleInINCHESBoolean1 = ((uniformMeasurementsMuscleInINCHES != null) ? (uniformMeasurementsMuscleInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x400000000L) != 0) {
                // read uniformMeasurements.chestInINCHES.length() > 0
                uniformMeasurementsChestInINCHESBoolean1 = ((uniformMeasurementsChestInINCHES != null) ? (uniformMeasurementsChestInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x100000000000L) != 0) {
                // read uniformMeasurements.skirtInINCHES.length() > 0
                uniformMeasurementsSkirtInINCHESBoolean1 = ((uniformMeasurementsSkirtInINCHES != null) ? (uniformMeasurementsSkirtInINCHES.length()) : (0)) > (0);
        }
        if ((dirtyFlags & 0x10000000L) != 0) {
                // read uniformMeasurements.totalLengthInSizeInINCHES.length() > 0
                uniformMeasurementsTotalLengthInSizeInINCHESBoolean1 = ((uniformMeasurementsTotalLengthInSizeInINCHES != null) ? (uniformMeasurementsTotalLengthInSizeInINCHES.length()) : (0)) > (0);
        }

        // Stage two for the uniform model maps each inch string to View.VISIBLE when it has at
        // least one character and to View.GONE otherwise. The visibility values come straight from
        // the non-empty flags; the bits ORed just before them do not change the outcome.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsPinaforeLengthInINCHESBoolean1 ? 0x400000000000L : 0x200000000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsHalfSleeveInINCHESBoolean1 ? 0x100000000000000L : 0x80000000000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                // The muscle bits 0x10 and 0x8 lie just above 0x4, so they still leave the model
                // bits 0x1, 0x2 and 0x4 untouched for the stage-three tests.
                dirtyFlags |= uniformMeasurementsMuscleInINCHESBoolean1 ? 0x10L : 0x8L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsWaistInINCHESBoolean1 ? 0x100000000L : 0x80000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsActualTopSizeInINCHESBoolean1 ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsTotalLengthInSizeInINCHESBoolean1 ? 0x1000000000000000L : 0x800000000000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsChestInINCHESBoolean1 ? 0x10000L : 0x8000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsFullSleeveiInINCHESBoolean1 ? 0x400L : 0x200L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsKneeLengthInINCHESBoolean1 ? 0x40000000000L : 0x20000000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsBackLengthInINCHESBoolean1 ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsSkirtInINCHESBoolean1 ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsActualBottomSizeInINCHESBoolean1 ? 0x400000000000000L : 0x200000000000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= uniformMeasurementsKurthiInINCHESBoolean1 ? 0x4000000000000000L : 0x2000000000000000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                // Unlike its null test, the trouser non-empty result is kept in the first word, as
                // 0x100000 or 0x80000.
                dirtyFlags |= uniformMeasurementsTrouserLengthInINCHESBoolean1 ? 0x100000L : 0x80000L;
            }

                // read (uniformMeasurements.pinaforeLengthInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsPinaforeLengthInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsPinaforeLengthInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.halfSleeveInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsHalfSleeveInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsHalfSleeveInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.muscleInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsMuscleInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsMuscleInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.waistInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsWaistInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsWaistInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.actualTopSizeInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsActualTopSizeInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsActualTopSizeInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.totalLengthInSizeInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsTotalLengthInSizeInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsTotalLengthInSizeInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.chestInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsChestInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsChestInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.kneeLengthInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsKneeLengthInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsKneeLengthInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.backLengthInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsBackLengthInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsBackLengthInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.skirtInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsSkirtInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsSkirtInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.actualBottomSizeInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsActualBottomSizeInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsActualBottomSizeInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.trouserLengthInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsTrouserLengthInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsTrouserLengthInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.fullSleeveiInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsFullSleeveiInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsFullSleeveiInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (uniformMeasurements.kurthiInINCHES non-empty) ? View.VISIBLE : View.GONE
                uniformMeasurementsKurthiInINCHESViewGONEViewVISIBLE = ((uniformMeasurementsKurthiInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Stage two for the shoe model: one non-empty test drives two opposite visibilities.
        // Either llShoeSizeInInches and mboundView76 are shown and mboundView75 is gone, or the
        // other way round.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(shoeMeasurementsShoeSizeInINCHESBoolean1) {
                        // Each outcome sets two bits at once, one for each of the two derived
                        // visibilities below.
                        dirtyFlags |= 0x40000000L | 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L | 0x800000000000L;
                }
            }

                // read (shoeMeasurements.shoeSizeInINCHES non-empty) ? View.VISIBLE : View.GONE
                shoeMeasurementsShoeSizeInINCHESViewGONEViewVISIBLE = ((shoeMeasurementsShoeSizeInINCHESBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (shoeMeasurements.shoeSizeInINCHES non-empty) ? View.GONE : View.VISIBLE
                shoeMeasurementsShoeSizeInINCHESViewVISIBLEViewGONE = ((shoeMeasurementsShoeSizeInINCHESBoolean1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Stage three for the uniform model writes every uniform view in one block, whether or not
        // its value changed. TextViewBindingAdapter.setText itself leaves a TextView alone when
        // the new text equals the one it shows.
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the inch rows are shown or hidden. The centimetre rows have no visibility
            // binding, so their text views can show empty text while the row stays visible.
            this.llActualBottomSizeInInches.setVisibility(uniformMeasurementsActualBottomSizeInINCHESViewGONEViewVISIBLE);
            this.llActualTopSizeInInches.setVisibility(uniformMeasurementsActualTopSizeInINCHESViewGONEViewVISIBLE);
            this.llBackLengthInInches.setVisibility(uniformMeasurementsBackLengthInINCHESViewGONEViewVISIBLE);
            this.llChestInInches.setVisibility(uniformMeasurementsChestInINCHESViewGONEViewVISIBLE);
            this.llFullSleeveInInches.setVisibility(uniformMeasurementsFullSleeveiInINCHESViewGONEViewVISIBLE);
            this.llHalfSleeveInInches.setVisibility(uniformMeasurementsHalfSleeveInINCHESViewGONEViewVISIBLE);
            this.llKneeLengthInInches.setVisibility(uniformMeasurementsKneeLengthInINCHESViewGONEViewVISIBLE);
            this.llKurthiInInches.setVisibility(uniformMeasurementsKurthiInINCHESViewGONEViewVISIBLE);
            this.llMuscleInInches.setVisibility(uniformMeasurementsMuscleInINCHESViewGONEViewVISIBLE);
            this.llPinaforeLengthInInches.setVisibility(uniformMeasurementsPinaforeLengthInINCHESViewGONEViewVISIBLE);
            this.llSkirtInInches.setVisibility(uniformMeasurementsSkirtInINCHESViewGONEViewVISIBLE);
            this.llTotalLengthInSizeInInches.setVisibility(uniformMeasurementsTotalLengthInSizeInINCHESViewGONEViewVISIBLE);
            this.llTrouserLengthInInches.setVisibility(uniformMeasurementsTrouserLengthInINCHESViewGONEViewVISIBLE);
            this.llWaistInInches.setVisibility(uniformMeasurementsWaistInINCHESViewGONEViewVISIBLE);
            // These two views take the model's isVisible results as returned, with no mapping to
            // VISIBLE or GONE in this class.
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxUniformMeasurementsIsVisibleNodata);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxUniformMeasurementsIsVisibleData);
            // Each setText passes the getter's string as is, null included; no unit, rounding or
            // formatting is added here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvActualBottomSizeInCm, uniformMeasurementsActualBottomSizeInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvActualBottomSizeInInches, uniformMeasurementsActualBottomSizeInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvActualTopSizeInCm, uniformMeasurementsActualTopSizeInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvActualTopSizeInInches, uniformMeasurementsActualTopSizeInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvBackLengthInCm, uniformMeasurementsBackLengthInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvBackLengthInInches, uniformMeasurementsBackLengthInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvChestInCm, uniformMeasurementsChestInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvChestInInches, uniformMeasurementsChestInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvFullSleeveInCm, uniformMeasurementsFullSleeveInCM);
            // The inch full-sleeve text comes from getFullSleeveiInINCHES, the same getter whose
            // value decides llFullSleeveInInches' visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvFullSleeveInInches, uniformMeasurementsFullSleeveiInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvHalfSleeveInCn, uniformMeasurementsHalfSleeveInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvHalfSleeveInInches, uniformMeasurementsHalfSleeveInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvKneeLengthInCm, uniformMeasurementsKneeLengthInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvKneeLengthInInches, uniformMeasurementsKneeLengthInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvKurthiInCm, uniformMeasurementsKurthiInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvKurthiInInches, uniformMeasurementsKurthiInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvMuscleInCm, uniformMeasurementsMuscleInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvMuscleInInches, uniformMeasurementsMuscleInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvPinaforeLengthInCm, uniformMeasurementsPinaforeLengthInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvPinaforeLengthInInches, uniformMeasurementsPinaforeLengthInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvSkirtInCm, uniformMeasurementsSkirtInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvSkirtInInches, uniformMeasurementsSkirtInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTotalLengthInSizeInCm, uniformMeasurementsTotalLengthInSizeInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTotalLengthInSizeInInches, uniformMeasurementsTotalLengthInSizeInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTrouserLengthInCm, uniformMeasurementsTrouserLengthInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvTrouserLengthInInches, uniformMeasurementsTrouserLengthInINCHES);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvWaistInCm, uniformMeasurementsWaistInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvWaistInInches, uniformMeasurementsWaistInINCHES);
        }
        // Stage three for the shoe model writes the two shoe texts and the three shoe-dependent
        // visibilities.
        if ((dirtyFlags & 0x6L) != 0) {

            // The inch row and mboundView76 get the same value, so they appear and vanish
            // together.
            this.llShoeSizeInInches.setVisibility(shoeMeasurementsShoeSizeInINCHESViewGONEViewVISIBLE);
            // mboundView75 gets the reversed value, GONE when the inch string is non-empty.
            this.mboundView75.setVisibility(shoeMeasurementsShoeSizeInINCHESViewVISIBLEViewGONE);
            this.mboundView76.setVisibility(shoeMeasurementsShoeSizeInINCHESViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvShoeSizeInCm, shoeMeasurementsShoeSizeInCM);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvShoeSizeInInches, shoeMeasurementsShoeSizeInINCHES);
        }
        // Fonts are applied only when bit 2 is set, that is after invalidateAll, including the
        // first pass the constructor schedules. Setting a model never reapplies them.
        if ((dirtyFlags & 0x4L) != 0) {

            // setFont is a static method on BaseLineMeasurementsActivity that takes the view and a
            // style string. This class passes only "bold" or "normal".
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView1, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView12, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView14, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView17, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView19, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView2, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView22, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView24, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView27, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView29, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView32, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView34, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView37, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView39, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView4, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView42, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView44, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView47, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView49, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView52, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView54, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView57, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView59, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView62, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView64, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView67, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView69, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView7, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView72, "normal");
            // mboundView74 and mboundView75 are bold like mboundView1 and mboundView2; the other
            // numbered text views are normal.
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView74, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView75, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView77, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView80, "normal");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.mboundView9, "normal");
            // All thirty value views, centimetre and inch alike, receive "bold".
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvActualBottomSizeInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvActualBottomSizeInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvActualTopSizeInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvActualTopSizeInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvBackLengthInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvBackLengthInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvChestInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvChestInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvFullSleeveInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvFullSleeveInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvHalfSleeveInCn, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvHalfSleeveInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvKneeLengthInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvKneeLengthInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvKurthiInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvKurthiInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvMuscleInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvMuscleInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvPinaforeLengthInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvPinaforeLengthInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvShoeSizeInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvShoeSizeInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvSkirtInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvSkirtInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvTotalLengthInSizeInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvTotalLengthInSizeInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvTrouserLengthInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvTrouserLengthInInches, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvWaistInCm, "bold");
            com.dalbenia.velankannigroupofschools.activity.BaseLineMeasurementsActivity.setFont(this.txvWaistInInches, "bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start as all ones and are overwritten by invalidateAll at the end of the
     * constructor, which sets mDirtyFlags to 0x4 and mDirtyFlags_1 to 0. After that, mDirtyFlags
     * gains only 0x1, 0x2 or 0x4 from the setters and invalidateAll, mDirtyFlags_1 is only ever
     * zeroed, and the higher bits exist only in the local copies inside executeBindings.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): UniformMeasurements
        flag 1 (0x2L): ShoeMeasurements
        flag 2 (0x4L): null
    flag mapping end*/
}
