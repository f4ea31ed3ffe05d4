/*
 * Shows the items of a school-store kit as list or grid rows and lets the user tick items, change
 * quantities and pick a size; each change recomputes the row's price, tax and total and refreshes
 * the cart count on whichever kit screen is open. getView binds each item, stores the row's
 * widgets on the model and recalculates its prices, so click handlers, calculatePrices and the
 * size dialog all write to the widgets through the model. Tapping the size chart label fetches the
 * chart over the network and renders it into a dialog built once in the constructor; for shoe
 * charts a second request adds the student's own shoe measurement.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreCatItemDetailActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreKitCatVendorWiseItemsActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreKitCatWiseItemsActivity;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreBeltSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemSizesModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStorePantSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStorePinosSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreShirtSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreShoeSizeTypeModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreSizeChartModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreSkirtSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentMeasurementsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentShoeMeasurementsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentUniFormMeasurementsModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter whose row state lives on the SchoolStoreItemsModelClass objects rather than here:
 * selection, chosen size, quantity, prices and references to the row's widgets are all kept on
 * each model, and this class reads and writes them.
 */
public class SchoolStoreKitItemsAdapter extends BaseAdapter {

    private Context mContext;
    private Activity myActivity;
    private LayoutInflater inflater;
    /**
     * The list passed to the constructor is stored as given, so the caller's list and this adapter
     * share the same model objects.
     */
    private ArrayList<SchoolStoreItemsModelClass> itemList = new ArrayList<>();
    private Typeface fontMuseo;
    /**
     * Pattern "##.##" prints at most two decimals and drops trailing zeros, so 12.5 shows as
     * "12.5" and 118.0 as "118".
     */
    private DecimalFormat df;
    /**
     * pos is overwritten on every getView call and only used inside that call; selectedPos is the
     * row tapped in the size dialog, with -1 meaning nothing picked yet.
     */
    private int pos,selectedPos;
    /**
     * Both dialogs are built once in the constructor and reused; the size list dialog gets a new
     * adapter and OK handler each time it is opened.
     */
    private Dialog dialog = null,sizeChartDialog = null;
    private ImageView mClose;
    private LinearLayout mSizeChartTL;
    private TextView mNoData,mShoeSize;
    /**
     * Time of the last accepted OK tap in the size dialog, used to ignore taps less than one
     * second apart.
     */
    private long mLastClickTime = 0;
    private ConnectivityManager conMgr;
    private TransparentProgressDialog mProgressbar;
    private String from;
    /**
     * The three show flags come from shared preferences once, in the constructor, so changing
     * those preferences does not affect an adapter that already exists.
     */
    private boolean isList,showMRP,showItemPrice,showGST;
    private LinearLayout mShoeSizeLL;
    private SharedPreferences sharedPreferences ;
    private int organizationId,academicYearId;

    /**
     * Reads display flags and the organization id from shared preferences, then prepares the size
     * picker dialog and the size chart dialog so they can be shown later without being rebuilt.
     */
    public SchoolStoreKitItemsAdapter(Context mContext, Activity myActivity, ArrayList<SchoolStoreItemsModelClass> itemList, String from, boolean isList,int academicYearId) {
        this.mContext = mContext;
        this.myActivity = myActivity;
        this.itemList = itemList;
        this.from = from;
        this.isList = isList;
        this.academicYearId = academicYearId;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Utility.getFontStyle(mContext);
        df = new DecimalFormat("##.##");
        sharedPreferences = Utility.getSharedPrefs(mContext);
        mProgressbar = new TransparentProgressDialog(myActivity, R.drawable.spinner_loading_imag);
        showMRP = sharedPreferences.getBoolean("ShowMRP",false);
        showItemPrice = sharedPreferences.getBoolean("ShowItemPrice",false);
        showGST = sharedPreferences.getBoolean("ShowGST",false);

        // The stored organization id is a string and defaults to "0"; parseInt throws if a stored
        // value is not numeric.
        organizationId = Integer.parseInt(sharedPreferences.getString("orgnizationIdKey","0"));


        // The size list dialog is given its layout and header here; its list and OK button are
        // filled in by addListToDialog each time it opens.
        dialog = new Dialog(myActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.setCancelable(true);
        TextView mHeader = (TextView) dialog.findViewById(R.id.txv_header);
        mHeader.setTypeface(fontMuseo);
        mHeader.setText("Select Size:");

        createSizeChartDialog();
    }

    /**
     * Looks up the views of the size chart dialog once and keeps them in fields, because the
     * network callbacks later clear and fill these same views.
     */
    private void createSizeChartDialog(){
        sizeChartDialog = new Dialog(myActivity);
        sizeChartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sizeChartDialog.setContentView(R.layout.dialog_size_chart);
        sizeChartDialog.setCancelable(true);
        // mSizeChartTL, mNoData and mShoeSizeLL are the three sections the chart response switches
        // between; mShoeSize holds the student's shoe measurement text.
        mClose = (ImageView)sizeChartDialog.findViewById(R.id.img_close);
        mSizeChartTL = (LinearLayout)sizeChartDialog.findViewById(R.id.ll_size_chart);
        mNoData = (TextView)sizeChartDialog.findViewById(R.id.txv_no_data);
        mShoeSizeLL = (LinearLayout)sizeChartDialog.findViewById(R.id.ll_shoe_size_in_inches);
        mShoeSize = (TextView)sizeChartDialog.findViewById(R.id.txv_shoe_size_in_inches);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeChartDialog != null && sizeChartDialog.isShowing()) {
                    sizeChartDialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    /**
     * getItem returns null and getItemId returns 0 for every position, so callers must use the
     * list itself, not these methods, to reach an item.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Binds one row: builds or reuses the holder, stamps the position into every clickable view's
     * tag, hands the row's widgets to the model, applies the selection and size rules, loads the
     * image and recomputes prices.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ViewHolder holder ;
        pos = position;
        // Listeners are attached only when a new row is inflated; a recycled row keeps them, so
        // each listener reads its position from the view's tag instead of capturing one.
        if(convertView == null)
        {
            holder = new ViewHolder();

            // isList chooses between the list and grid layouts; both must contain every view id
            // looked up below.
            if(isList){
                view = inflater.inflate(R.layout.list_item_school_store_kit_items, null);
            }else{
                view = inflater.inflate(R.layout.grid_item_school_store_kit_items, null);
            }
            holder.mCatName = (TextView)view.findViewById(R.id.txv_sub_cat_name);
            holder.mItemName = (TextView)view.findViewById(R.id.txv_item_name);
            holder.mBrandName = (TextView)view.findViewById(R.id.txv_brand_name);
            holder.mVendorName = (TextView)view.findViewById(R.id.txv_vendor_name);
            holder.mPrice = (TextView)view.findViewById(R.id.txv_item_price);
            holder.mMRP = (TextView)view.findViewById(R.id.txv_mrp);
            holder.mTotal = (TextView)view.findViewById(R.id.txv_total);
            holder.mGST = (TextView)view.findViewById(R.id.txv_gst);
            holder.mQuantity = (TextView)view.findViewById(R.id.txv_quantity);
            holder.mSize = (TextView)view.findViewById(R.id.txv_size);
            holder.mSizeChart = (TextView)view.findViewById(R.id.txv_size_chart);
            holder.mHashtric = (TextView)view.findViewById(R.id.txv_hashtric);
            holder.mCheck = (ImageView) view.findViewById(R.id.img_check);
            holder.mImage = (ImageView) view.findViewById(R.id.img_item);
            holder.mMinus = (ImageView) view.findViewById(R.id.img_minus);
            holder.mPlus = (ImageView)view.findViewById(R.id.img_plus);
            holder.mSizeRL = (RelativeLayout)view.findViewById(R.id.rl_size);
            holder.mImageRL = (RelativeLayout)view.findViewById(R.id.rl_img_item);


            holder.mCatName.setTypeface(fontMuseo);
            holder.mItemName.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mBrandName.setTypeface(fontMuseo);
            holder.mVendorName.setTypeface(fontMuseo);
            holder.mPrice.setTypeface(fontMuseo);
            holder.mMRP.setTypeface(fontMuseo);
            holder.mTotal.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mGST.setTypeface(fontMuseo);
            holder.mQuantity.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mSizeChart.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mHashtric.setTypeface(fontMuseo, Typeface.BOLD);

            // The MRP text is struck through so it reads as the original price next to the selling
            // price.
            holder.mMRP.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // Brand and vendor start hidden; they are shown only when a non-empty value other than
            // the text "null" has been chosen.
            holder.mBrandName.setVisibility(View.GONE);
            holder.mVendorName.setVisibility(View.GONE);

            // Sends the chart request for the tapped row's store, category, size type and
            // currently chosen item id; the id is 0 when no size has been chosen.
            holder.mSizeChart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String posVal = v.getTag().toString().trim();
                    int pos = Integer.parseInt(posVal);
                    SchoolStoreItemsModelClass model = itemList.get(pos);
                    String schoolStoreItemCategoryName = model.getSchoolStoreItemCategoryName();
                    int schoolStoreId = model.getSchoolStoreId();
                    int itemCategoryId = model.getSchoolStoreItemCategoryId();
                    int sizeTypeId  = model.getSchoolStoreSizeTypeId();
                    int itemId = model.getSelectedItemId();
                    getSchoolStoreCategorySizeChart(schoolStoreId,itemCategoryId,schoolStoreItemCategoryName,sizeTypeId,itemId);
                }
            });

            // Toggles selection. Either way it first clears the chosen size, brand, vendor,
            // colour, item id and prices and resets quantity to the assigned quantity, so a
            // re-ticked item starts fresh.
            holder.mCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String posVal = v.getTag().toString().trim();
                    int pos = Integer.parseInt(posVal);
                    SchoolStoreItemsModelClass model = itemList.get(pos);

                    boolean isSelected = model.isSelected();
                    model.setSelectedItemQuantity(model.getAssignedItemQuantity());
                    model.setSelectedSize("");
                    model.setSelectedBrand("");
                    model.setSelectedVendor("");
                    model.setSelectedColour("");
                    model.setSelectedItemId(0);
                    model.setIsKitPrice(0);
                    model.setSelectedSizePrice(0);
                    model.setSelectedMrp(0);
                    model.setSelectedItemDescription("");

                    model.getmSize().setText("Select");
                    model.getmBrandName().setText("");
                    model.getmBrandName().setVisibility(View.GONE);
                    model.getmVendorName().setText("");
                    model.getmVendorName().setVisibility(View.GONE);

                    // When the item is being ticked and it has exactly one size, that size is
                    // chosen automatically; with two or more sizes the row shows "Select" until
                    // the user picks one.
                    if(isSelected){
                        model.getmCheck().setImageResource(R.drawable.uncheck);
                    }else{
                        model.getmCheck().setImageResource(R.drawable.check_box);
                        ArrayList<SchoolStoreItemSizesModelClass> list = model.getSchoolStoreItemSizes();
                        if(list.size() == 1){
                            model.setSelectedSize(list.get(0).getSize());
                            model.setSelectedBrand(list.get(0).getBrandName());
                            model.setSelectedVendor(list.get(0).getVendorName());
                            model.setSelectedColour(list.get(0).getColour());
                            model.setSelectedItemId(list.get(0).getSchoolStoreItemId());
                            model.setIsKitPrice(list.get(0).getIsKitPrice());
                            model.setSelectedSizePrice(list.get(0).getItemPrice());
                            model.setSelectedMrp(list.get(0).getMrp());
                            model.setSelectedItemDescription(list.get(0).getItemDescription());
                            model.getmSize().setText(model.getSelectedSize());
                            if(model.getSelectedBrand() != null && model.getSelectedBrand().length() > 0 && !model.getSelectedBrand().equalsIgnoreCase("null")){
                                model.getmBrandName().setText(model.getSelectedBrand());
                                model.getmBrandName().setVisibility(View.VISIBLE);
                            }
                            else{
                                model.getmBrandName().setVisibility(View.GONE);
                            }
                            if(model.getSelectedVendor() != null && model.getSelectedVendor().length() > 0 && !model.getSelectedVendor().equalsIgnoreCase("null")){
                                model.getmVendorName().setText(model.getSelectedVendor());
                                model.getmVendorName().setVisibility(View.VISIBLE);
                            }
                            else{
                                model.getmVendorName().setVisibility(View.GONE);
                            }
                        }
                    }

                    // The flag is flipped only after the widgets are updated; notifyDataSetChanged
                    // re-runs getView, and updateCartCount makes the open kit screen refresh its
                    // cart total.
                    model.setSelected(!isSelected);
                    notifyDataSetChanged();
                    updateCartCount();
                }
            });

            // Ticking through performClick runs the check handler above, which resets quantity to
            // the assigned value, and the increment then applies to that value. Quantity stops at
            // 19: from 18 a tap gives 19, and at 19 nothing happens.
            holder.mPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String posVal = v.getTag().toString().trim();
                    int pos = Integer.parseInt(posVal);
                    SchoolStoreItemsModelClass model = itemList.get(pos);
                    boolean isSelected = model.isSelected();
                    if(!isSelected){
                        model.getmCheck().performClick();
                        isSelected = true;
                    }
                    int quantity = model.getSelectedItemQuantity();
                    if(isSelected && quantity < 19){
                        model.setSelectedItemQuantity(quantity + 1);
                        calculatePrices(model);
                    }
                }
            });

            // The lowest allowed quantity is the assigned quantity when quantity changes are
            // disabled (flag 0), and 1 otherwise; for example with the flag on and quantity 2, a
            // tap gives 1 and a further tap does nothing.
            holder.mMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String posVal = v.getTag().toString().trim();
                    int pos = Integer.parseInt(posVal);
                    SchoolStoreItemsModelClass model = itemList.get(pos);
                    int assignedQty = 0;
                    if(model.getIsEnableQtyModification() == 0){
                        assignedQty = model.getAssignedItemQuantity();
                    }
                    else{
                        assignedQty = 1;
                    }
                    boolean isSelected = model.isSelected();
                    int quantity = model.getSelectedItemQuantity();
                    if(isSelected && quantity > assignedQty){
                        model.setSelectedItemQuantity(quantity - 1);
                        calculatePrices(model);
                    }
                }
            });


            // The size picker opens only for a ticked item, because unticking clears the chosen
            // size anyway.
            holder.mSizeRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String posVal = v.getTag().toString().trim();
                    int pos = Integer.parseInt(posVal);
                    SchoolStoreItemsModelClass model = itemList.get(pos);
                    if(model.isSelected()){
                        addListToDialog(model);
                    }
                }
            });

            // Opens the item detail screen with the row's image, name, category, the price last
            // set by calculatePrices, the chosen MRP, tax details and assigned quantity;
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a plain Context.
            holder.mImageRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String posVal = v.getTag().toString().trim();
                    int pos = Integer.parseInt(posVal);
                    SchoolStoreItemsModelClass model = itemList.get(pos);
                    Intent i = new Intent(mContext, SchoolStoreCatItemDetailActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("ImagePath",model.getImagePath());
                    i.putExtra("ItemName",model.getItemName());
                    i.putExtra("SchoolStoreItemCategoryName",model.getSchoolStoreItemCategoryName());
                    i.putExtra("AssignedItemPrice",model.getFinalItemPrice());
                    i.putExtra("Mrp",model.getSelectedMrp());
                    i.putExtra("TaxValue",model.getTaxValue());
                    i.putExtra("TaxType",model.getTaxType());
                    i.putExtra("TaxName",model.getTaxName());
                    i.putExtra("AssignedItemQuantity",model.getAssignedItemQuantity());
                    mContext.startActivity(i);

                }
            });

            view.setTag(holder);
        }
        else
            holder = (ViewHolder) view.getTag();

        // Tags are reset on every bind, recycled or not, so a reused row's listeners point at the
        // item now shown rather than the one it was created for.
        holder.mMinus.setTag(pos);
        holder.mPlus.setTag(pos);
        holder.mCheck.setTag(pos);
        holder.mSizeRL.setTag(pos);
        holder.mImageRL.setTag(pos);
        holder.mSizeChart.setTag(pos);

        SchoolStoreItemsModelClass model = itemList.get(pos);

        // The model keeps references to this row's widgets, and later clicks, calculatePrices and
        // the size dialog write through them. When a row is recycled, the new item takes these
        // widgets while the old model still holds them until it is bound again.
        model.setmCheck(holder.mCheck);
        model.setmGST(holder.mGST);
        model.setmPrice(holder.mPrice);
        model.setmMRP(holder.mMRP);
        model.setmQuantity(holder.mQuantity);
        model.setmTotal(holder.mTotal);
        model.setmSize(holder.mSize);
        model.setmImage(holder.mImage);
        model.setmBrandName(holder.mBrandName);
        model.setmVendorName(holder.mVendorName);

        // A size type id above 0 means a chart exists for this item, so the chart label is shown.
        if(model.getSchoolStoreSizeTypeId() > 0){
            holder.mSizeChart.setVisibility(View.VISIBLE);
        }else{
            holder.mSizeChart.setVisibility(View.GONE);
        }

        if(model.getIsDuringAcademicYear() == 1){
            holder.mHashtric.setVisibility(View.VISIBLE);
        }else{
            holder.mHashtric.setVisibility(View.GONE);
        }

        if(showMRP){
            holder.mMRP.setVisibility(View.VISIBLE);
        }else{
            holder.mMRP.setVisibility(View.GONE);
        }

        // Tax is only shown together with the price: with ShowItemPrice off, price, total and tax
        // are all hidden whatever ShowGST says.
        if(showItemPrice){
            holder.mPrice.setVisibility(View.VISIBLE);
            holder.mTotal.setVisibility(View.VISIBLE);
            if(showGST){
                holder.mGST.setVisibility(View.VISIBLE);
            }else{
                holder.mGST.setVisibility(View.GONE);
            }

        }else{
            holder.mPrice.setVisibility(View.GONE);
            holder.mTotal.setVisibility(View.GONE);
            holder.mGST.setVisibility(View.GONE);
        }


        holder.mCatName.setText(model.getSchoolStoreItemCategoryName());
        holder.mItemName.setText(model.getItemName());
        // When quantity changes are disabled (flag 0) the plus and minus buttons are hidden, so
        // the assigned quantity stands.
        if(model.getIsEnableQtyModification() == 0){
            holder.mPlus.setVisibility(View.GONE);
            holder.mMinus.setVisibility(View.GONE);
        }
        else{
            holder.mPlus.setVisibility(View.VISIBLE);
            holder.mMinus.setVisibility(View.VISIBLE);
        }

        // Items with selection enabled show their current tick state. Any other item is forced to
        // be ticked, cannot be unticked, and has its quantity raised to at least the assigned
        // quantity on every bind.
        if(model.getIsEnableItemSelection() == 1){
            holder.mCheck.setEnabled(true);
            if(model.isSelected()){
                holder.mCheck.setImageResource(R.drawable.check_box);
            }else{
                holder.mCheck.setImageResource(R.drawable.uncheck);
            }
        }else{
            if(model.getSelectedItemQuantity() < model.getAssignedItemQuantity()){
                model.setSelectedItemQuantity(model.getAssignedItemQuantity());
            }
            model.setSelected(true);
            holder.mCheck.setImageResource(R.drawable.check_box);
            holder.mCheck.setEnabled(false);
            ArrayList<SchoolStoreItemSizesModelClass> list = model.getSchoolStoreItemSizes();
            // A forced item with exactly one size has that size chosen here, since the check
            // handler that would normally do it cannot run on a disabled checkbox.
            if(list.size() == 1){
                model.setSelectedSize(list.get(0).getSize());
                model.setSelectedBrand(list.get(0).getBrandName());
                model.setSelectedVendor(list.get(0).getVendorName());
                model.setSelectedColour(list.get(0).getColour());
                model.setSelectedItemId(list.get(0).getSchoolStoreItemId());
                model.setIsKitPrice(list.get(0).getIsKitPrice());
                model.setSelectedSizePrice(list.get(0).getItemPrice());
                model.setSelectedMrp(list.get(0).getMrp());
                model.setSelectedItemDescription(list.get(0).getItemDescription());
            }
        }

        // A size of null, blank or the text "null" counts as not chosen and shows "Select"; brand
        // and vendor use the same test but without trimming.
        if(model.getSelectedSize() != null && model.getSelectedSize().trim().length() > 0 && !model.getSelectedSize().trim().equalsIgnoreCase("null")){
            model.getmSize().setText(model.getSelectedSize());
        }else{
            model.getmSize().setText("Select");
        }
        if(model.getSelectedBrand() != null  && model.getSelectedBrand().length() > 0 && !model.getSelectedBrand().equalsIgnoreCase("null")){
            model.getmBrandName().setText(model.getSelectedBrand());
            model.getmBrandName().setVisibility(View.VISIBLE);
        }else{
            model.getmBrandName().setVisibility(View.GONE);
        }
        if(model.getSelectedVendor() != null && model.getSelectedVendor().length() > 0 && !model.getSelectedVendor().equalsIgnoreCase("null")){
            model.getmVendorName().setText(model.getSelectedVendor());
            model.getmVendorName().setVisibility(View.VISIBLE);
        }else{
            model.getmVendorName().setVisibility(View.GONE);
        }

        // Items that are not gender specific hide the size picker and take the first size whenever
        // they are bound, replacing any earlier choice; with no sizes nothing is chosen.
        if(model.isGenderSpecific()){
            holder.mSizeRL.setVisibility(View.VISIBLE);
        }else{
            holder.mSizeRL.setVisibility(View.GONE);
            ArrayList<SchoolStoreItemSizesModelClass> list = model.getSchoolStoreItemSizes();
            if(list.size() > 0){
                model.setSelectedSize(list.get(0).getSize());
                model.setSelectedBrand(list.get(0).getBrandName());
                model.setSelectedVendor(list.get(0).getVendorName());
                model.setSelectedColour(list.get(0).getColour());
                model.setSelectedItemId(list.get(0).getSchoolStoreItemId());
                model.setIsKitPrice(list.get(0).getIsKitPrice());
                model.setSelectedSizePrice(list.get(0).getItemPrice());
                model.setSelectedMrp(list.get(0).getMrp());
                model.setSelectedItemDescription(list.get(0).getItemDescription());
                model.getmSize().setText(model.getSelectedSize());
                if(model.getSelectedBrand() != null  && model.getSelectedBrand().length() > 0 && !model.getSelectedBrand().equalsIgnoreCase("null")){
                    model.getmBrandName().setText(model.getSelectedBrand());
                    model.getmBrandName().setVisibility(View.VISIBLE);
                }else{
                    model.getmBrandName().setVisibility(View.GONE);
                }
                if(model.getSelectedVendor() != null && model.getSelectedVendor().length() > 0 && !model.getSelectedVendor().equalsIgnoreCase("null")){
                    model.getmVendorName().setText(model.getSelectedVendor());
                    model.getmVendorName().setVisibility(View.VISIBLE);
                }else{
                    model.getmVendorName().setVisibility(View.GONE);
                }
            }
        }

        // Items without a usable image path load the bundled placeholder, so a recycled row does
        // not keep showing the previous item's image.
        String imagePath = model.getImagePath();
        if(imagePath != null && imagePath.length() > 0 && !imagePath.equalsIgnoreCase("null")){
            Glide.with(mContext).load(imagePath).into(model.getmImage());
        }else{
            Glide.with(mContext).load(R.drawable.noimage).into(model.getmImage());
        }

        // Prices are recomputed on every bind so the widgets match the model after any change made
        // elsewhere.
        calculatePrices(model);

        return view;
    }

    /**
     * Each kit screen exposes a static myActivity reference; every one that is not null is asked
     * to refresh its cart count.
     */
    private void updateCartCount() {
        if(SchoolStoreKitCatVendorWiseItemsActivity.myActivity != null){
            SchoolStoreKitCatVendorWiseItemsActivity.myActivity.updateCartCount();
        }
        if(SchoolStoreKitCatWiseItemsActivity.myActivity != null){
            SchoolStoreKitCatWiseItemsActivity.myActivity.updateCartCount();
        }
    }

    /**
     * Works out the unit price, quantity, tax and displayed total for one model, stores total and
     * tax on it, and writes the figures to the row widgets the model holds. It expects
     * setmQuantity and the other widget setters to have been called by getView first.
     */
    private void calculatePrices(SchoolStoreItemsModelClass model) {

        double total=0,finalTotal=0,gst = 0,price=0;

        int quantity = model.getAssignedItemQuantity();

        double assignedItemPrice = model.getAssignedItemPrice();

        // A chosen quantity above 0 replaces the assigned one; 0 falls back to the assigned
        // quantity.
        if(model.getSelectedItemQuantity() > 0){
            quantity = model.getSelectedItemQuantity();
        }

        // The chosen size's own price is used only when the item is not kit priced (flag 0) and
        // that price is above 0; otherwise the assigned item price stays. For example, with
        // assigned 100, a non-kit size priced 120 and quantity 2, the total is 240.
        if(model.getIsKitPrice() == 0 && model.getSelectedSizePrice() > 0){
            assignedItemPrice = model.getSelectedSizePrice();
        }

        // The price chosen here is what the detail screen receives as AssignedItemPrice.
        model.setFinalItemPrice(assignedItemPrice);
        price = assignedItemPrice;

        total = price * quantity;

        // Tax type 0 means no tax, 1 means the price already includes tax, and any other value
        // adds the tax on top.
        if(model.getTaxType() == 0){
            gst = 0.00;
            finalTotal = total;
        }else{
            if(model.getTaxType() == 1){
                // tax is already included in the price
                gst = total;
                if(model.getTaxValue() > 0){
                    // Splits the included tax out of the total. With total 118 and tax value 18:
                    // 118 / 118 * 100 = 100, so the tax is 118 - 100 = 18 and the total shown
                    // stays 118. A tax value of 0 or less leaves the tax at 0.
                    gst = (total / (model.getTaxValue() + 100)) * 100;
                }
                gst = total - gst;
                finalTotal = total;
            }else{
                gst = 0;
                if(model.getTaxValue() > 0){
                    // Exclusive tax: with total 100 and tax value 18, the tax is 18 and the total
                    // shown is 118.
                    gst = total * model.getTaxValue()/100;
                }
                finalTotal = total + gst;
            }
        }

        // setTotal stores the pre-tax total; the total with tax, finalTotal, is only written to
        // the widget.
        model.setTotal(total);
        model.setGst(gst);

        model.getmQuantity().setText(String.valueOf(quantity));
        model.getmPrice().setText("Rs."+df.format(assignedItemPrice));
        model.getmMRP().setText("Rs."+df.format(model.getSelectedMrp()));
        model.getmTotal().setText("Rs."+ df.format(finalTotal));
        // The tax label uses the item's tax name when it has one and "GST" otherwise, for example
        // "VAT: Rs.18".
        model.getmGST().setText((Utility.isStringHasValue(model.getTaxName()) ? model.getTaxName() : "GST") + ": Rs." + df.format(gst));

        // The MRP is shown only when the preference allows it and it exceeds the selling price, so
        // an equal or lower MRP is never struck through.
        if(showMRP){
            if(model.getSelectedMrp() > assignedItemPrice){
                model.getmMRP().setVisibility(View.VISIBLE);
            }else{
                model.getmMRP().setVisibility(View.GONE);
            }
        }else{
            model.getmMRP().setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    /**
     * Fills the size list dialog with the model's sizes, marks the current size, and on OK copies
     * the tapped size's brand, vendor, colour, item id, prices and description onto the model.
     * Nothing is done while the dialog is already open.
     */
    private void addListToDialog(final SchoolStoreItemsModelClass model){
        // Reset before matching so a previous model's choice cannot be applied to this one.
        selectedPos = -1;
        final ArrayList<SchoolStoreItemSizesModelClass> list = model.getSchoolStoreItemSizes();
        if (!dialog.isShowing()) {
            TextView mOK = (TextView) dialog.findViewById(R.id.txv_ok);
            // Replacing the OK listener on every open ties the handler to the model being edited
            // now.
            mOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if(SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // With no tapped or matched size, OK leaves the model's choice unchanged but
                    // still recalculates and closes the dialog.
                    if(selectedPos > -1){
                        model.setSelectedSize(list.get(selectedPos).getSize());
                        model.setSelectedBrand(list.get(selectedPos).getBrandName());
                        model.setSelectedVendor(list.get(selectedPos).getVendorName());
                        model.setSelectedColour(list.get(selectedPos).getColour());
                        model.setSelectedItemId(list.get(selectedPos).getSchoolStoreItemId());
                        model.setIsKitPrice(list.get(selectedPos).getIsKitPrice());
                        model.setSelectedSizePrice(list.get(selectedPos).getItemPrice());
                        model.setSelectedMrp(list.get(selectedPos).getMrp());
                        model.setSelectedItemDescription(list.get(selectedPos).getItemDescription());
                        model.getmSize().setText(model.getSelectedSize());
                        if(model.getSelectedBrand() != null && model.getSelectedBrand().length() > 0 && !model.getSelectedBrand().equalsIgnoreCase("null")){
                            model.getmBrandName().setText(model.getSelectedBrand());
                            model.getmBrandName().setVisibility(View.VISIBLE);
                        }else{
                            model.getmBrandName().setVisibility(View.GONE);
                        }
                        if(model.getSelectedVendor() != null && model.getSelectedVendor().length() > 0 && !model.getSelectedVendor().equalsIgnoreCase("null")){
                            model.getmVendorName().setText(model.getSelectedVendor());
                            model.getmVendorName().setVisibility(View.VISIBLE);
                        }else{
                            model.getmVendorName().setVisibility(View.GONE);
                        }
                    }
                    calculatePrices(model);
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            });

            final ListView listView = (ListView) dialog.findViewById(R.id.lstv_items);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedPos = i;
                }
            });
            // Each row's text comes from the size model's toString, through ArrayAdapter.
            listView.setAdapter(new ArrayAdapter<SchoolStoreItemSizesModelClass>(mContext, R.layout.custom_checkedtextview, list));

            // Matching is by size text, ignoring case. If nothing matches, row 0 is drawn as
            // checked but selectedPos stays -1, so pressing OK without tapping changes nothing.
            if (model.getSelectedSize() != null && model.getSelectedSize().length() > 0) {
                int checkPos = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (model.getSelectedSize().equalsIgnoreCase(list.get(i).getSize())) {
                        checkPos = i;
                        selectedPos = i;
                        break;
                    }
                }
                listView.setItemChecked(checkPos, true);
            }
            // An empty size list shows a toast instead of the dialog; the listener and adapter set
            // above stay in place.
            if(list.size() > 0){
                dialog.show();
            }else{
                Toast.makeText(mContext,"Size not available",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Keeps the looked-up child views of a row so a recycled row skips findViewById; it is stored
     * in the row view's tag.
     */
    public static class ViewHolder {
        TextView mItemName,mBrandName,mVendorName,mPrice,mQuantity,mTotal,mGST,mMRP,mCatName,mSize,mSizeChart,mHashtric;
        ImageView mCheck,mMinus,mPlus,mImage;
        RelativeLayout mImageRL,mSizeRL;
    }

    /**
     * Makes the chart request only when a network is active, available and connected; otherwise it
     * shows a toast and sends nothing.
     */
    private void getSchoolStoreCategorySizeChart(int schoolStoreId,int itemCategoryId,String itemCategoryName,int sizeTypeId,int selectedItemId) {
        conMgr = (ConnectivityManager) mContext.getSystemService(Activity.CONNECTIVITY_SERVICE);

        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getSchoolStoreSizeChart(schoolStoreId,itemCategoryId,itemCategoryName,sizeTypeId,selectedItemId);
        } else {
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the size chart for this organization, academic year, store, category and chosen
     * item with a progress dialog showing. sizeTypeId is passed through so the response handler
     * knows which chart in the reply to render.
     */
    private void getSchoolStoreSizeChart(int schoolStoreId,int itemCategoryId,String itemCategoryName,final int sizeTypeId,int selectedItemId) {
        // display a progress dialog
        if (mProgressbar != null) {
            if (!mProgressbar.isShowing()) {
                mProgressbar.show();
            }
        }

        ApiInterface apiService =
                ApiClient.getClient1(mContext).create(ApiInterface.class);

        // The organization and academic year ids were fixed in the constructor; the school API key
        // is read from Utility on every call.
        Call<SchoolStoreSizeChartModel> call = apiService.GetSchoolStoreCategorySizeChart(organizationId,academicYearId,schoolStoreId,itemCategoryId,selectedItemId,Utility.getSchoolApiKey(mContext));
        call.enqueue(new Callback<SchoolStoreSizeChartModel>() {
            @Override
            public void onResponse(Call<SchoolStoreSizeChartModel> call, Response<SchoolStoreSizeChartModel> response) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                // A reply without a body is handled the same way as a network failure and shows
                // the alert dialog.
                if (response != null && response.body() !=  null) {
                    SchoolStoreSizeChartModel model = response.body();

                    // All sections are hidden and old rows removed before rendering, so a chart
                    // for one item never mixes with the previous one.
                    mSizeChartTL.setVisibility(View.GONE);
                    mNoData.setVisibility(View.GONE);
                    mShoeSizeLL.setVisibility(View.GONE);

                    mSizeChartTL.removeAllViews();

                    // Type ids 1 to 6 pick the shirt, skirt, pant, shoe, pinos or belt chart in
                    // the reply; any other id leaves the cleared dialog unrendered.
                    if(sizeTypeId == 1){
                        ArrayList<SchoolStoreShirtSizesModel> list = model.getShirtSizeChart();
                        Utility.showShirtSizeChart(mContext,list,mSizeChartTL,mNoData,sizeChartDialog);
                    }else if(sizeTypeId == 2){
                        ArrayList<SchoolStoreSkirtSizesModel> list = model.getSkirtSizeChart();
                        Utility.showSkirtSizeChart(mContext,list,mSizeChartTL,mNoData,sizeChartDialog);
                    }else if(sizeTypeId == 3){
                        ArrayList<SchoolStorePantSizesModel> list = model.getPantSizeChart();
                        Utility.showPantSizeChart(mContext,list,mSizeChartTL,mNoData,sizeChartDialog);
                    }else if(sizeTypeId == 4){
                        ArrayList<SchoolStoreShoeSizeTypeModel> list = model.getShoeSizeChart();
                        // Shoe charts need the student's own measurement too, so rendering waits
                        // for a second request that receives the chart list.
                        getSchoolStoreStudentBaseLine(list);
                    }else if(sizeTypeId == 5){
                        ArrayList<SchoolStorePinosSizesModel> list = model.getPinosSizeChart();
                        Utility.showPinosSizeChart(mContext,list,mSizeChartTL,mNoData,sizeChartDialog);
                    }else if(sizeTypeId == 6){
                        ArrayList<SchoolStoreBeltSizesModel> list = model.getBeltSizeChart();
                        Utility.showBeltSizeChart(mContext,list,mSizeChartTL,mNoData,sizeChartDialog);
                    }
                }
                else{
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<SchoolStoreSizeChartModel> call, Throwable t) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                Utility.showAlertDialog(myActivity);
            }
        });
    }

    /**
     * Network check before the measurement request, with the same active, available and connected
     * test as the chart request.
     */
    private void getSchoolStoreStudentBaseLine(ArrayList<SchoolStoreShoeSizeTypeModel> shoeChart) {
        final ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Activity.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getStudentBaseLine(shoeChart);
        } else {
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the current student's measurements, shows the first recorded shoe size with its date
     * above the chart, then renders the shoe chart it was given.
     */
    private void getStudentBaseLine(final ArrayList<SchoolStoreShoeSizeTypeModel> shoeChart) {
        // display a progress dialog
        if (mProgressbar != null) {
            if (!mProgressbar.isShowing()) {
                mProgressbar.show();
            }
        }

        // The enrollment id is stored as a string in shared preferences with default "0"; parseInt
        // throws on a non-numeric value.
        int studentEnrollmentId = Integer.parseInt(Utility.getSharedPrefs(mContext).getString( "studentEnrollmentIdKey","0"));

        ApiInterface apiService =
                ApiClient.getClient1(mContext).create(ApiInterface.class);

        Call<SchoolStoreStudentMeasurementsModel> call = apiService.GetSchoolStoreStudentBaseLine(studentEnrollmentId,Utility.getSchoolApiKey(mContext));
        call.enqueue(new Callback<SchoolStoreStudentMeasurementsModel>() {
            @Override
            public void onResponse(Call<SchoolStoreStudentMeasurementsModel> call, Response<SchoolStoreStudentMeasurementsModel> response) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                if (response != null && response.body() !=  null) {
                    SchoolStoreStudentMeasurementsModel model = response.body();

                    ArrayList<SchoolStoreStudentUniFormMeasurementsModel> uniList = model.getUniformMeasurements();
                    ArrayList<SchoolStoreStudentShoeMeasurementsModel> shoeList = model.getShoeMeasurements();

                    if(uniList.size() > 0){
                        SchoolStoreStudentUniFormMeasurementsModel uniModel = uniList.get(0);
                    }

                    // With no shoe measurement, this branch is skipped; the section stays hidden
                    // because the chart response hid it before this request was made.
                    if(shoeList.size() > 0){
                        SchoolStoreStudentShoeMeasurementsModel shoeModel = shoeList.get(0);
                        if(shoeModel.getShoeSizeInINCHES() != null && shoeModel.getShoeSizeInINCHES().length() > 0 && !shoeModel.getShoeSizeInINCHES().equalsIgnoreCase("null")){
                            mShoeSizeLL.setVisibility(View.VISIBLE);
                            mShoeSize.setText(shoeModel.getShoeSizeInINCHES()+" ("+shoeModel.getDate()+")");
                        }else{
                            mShoeSizeLL.setVisibility(View.GONE);
                        }
                    }

                    // The chart is rendered whether or not a measurement was found; only a missing
                    // reply body or a failure stops it.
                    Utility.showShoeSizeChart(mContext,shoeChart,mSizeChartTL,mNoData,sizeChartDialog);

                }
                else{
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<SchoolStoreStudentMeasurementsModel> call, Throwable t) {
                if (mProgressbar != null) {
                    if (mProgressbar.isShowing()) {
                        mProgressbar.dismiss();
                    }
                }
                Utility.showAlertDialog(myActivity);
            }
        });
    }

}
