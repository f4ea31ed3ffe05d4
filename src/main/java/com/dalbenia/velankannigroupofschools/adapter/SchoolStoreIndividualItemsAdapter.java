/*
 * Backs a list or grid of school store items where each row shows one item with a colour picker, a
 * size picker, prices with tax, and either an Add to cart button or plus and minus quantity
 * controls. Each bind stores the row's views on its model object. The colour, size, price and cart
 * helpers then write straight into those views, including after a network reply. Every cart change
 * is saved to the server, and the whole cart is fetched again into the JSON string cartItems. That
 * string decides which rows show quantity controls. Size and colour choices share one list dialog,
 * and a second dialog shows size charts fetched from the server.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreIndividualItemCatsActivity;
import com.dalbenia.velankannigroupofschools.activity.SchoolStoreIndividualItemDetailActivity;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreBeltSizesModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreCartItemsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreIndividualItemColoursModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreIndividualItemSizesModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreIndividualItemsModelClass;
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

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Row positions travel through view tags rather than getItem or getItemId, so click handlers
 * always read rows from itemList by the tag of the clicked view.
 */
public class SchoolStoreIndividualItemsAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, load images with Glide, check connectivity and start the detail
     * screen.
     */
    private Context mContext;
    /**
     * Holds the caller's list object itself, so changes the adapter makes to models, such as
     * selected quantity or size, are visible to whoever passed it in.
     */
    private ArrayList<SchoolStoreIndividualItemsModelClass> itemList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * True inflates the list row layout and false the grid cell layout; it is fixed for the
     * adapter's lifetime.
     */
    private boolean isList = true;
    /**
     * Position of the row most recently bound in getView; it is overwritten on every call.
     */
    private int pos;
    private Typeface fontMuseo;
    /**
     * One list dialog shared by the size and colour pickers, whose header text and OK handler are
     * rewritten each time a picker opens.
     */
    private Dialog dialog = null;
    private Dialog sizeChartDialog = null;
    private TextView mHeader;
    /**
     * Index tapped in the shared dialog; -1 means nothing was picked, and OK then only
     * recalculates prices.
     */
    private int selectedPos;
    /**
     * Time of the last accepted OK tap on the elapsed-realtime clock, used to ignore a second tap
     * within 1000 ms.
     */
    private long mLastClickTime = 0;
    /**
     * The pattern drops trailing zeros and keeps at most two decimals, so 100.0 prints as "100"
     * and 99.999 rounds to "100".
     */
    private DecimalFormat df;
    /**
     * Sent with size-chart and save-cart requests.
     */
    private int academicYearId;
    private TextView mNoData, mShoeSize;
    private ImageView mClose;
    private LinearLayout mSizeChartTL, mShoeSizeLL;
    private int prevSelectedItemId;
    /**
     * The cart as a JSON array of lines; checkItemSelectedOrNot parses it on every row bind, and
     * getCartItems(model) replaces it after each save.
     */
    private String cartItems = "[]";
    private TransparentProgressDialog mProgressbar;
    private Activity myActivity;
    private String studentGUID;
    /**
     * Read once in the constructor from shared preferences; a missing key gives 0.
     */
    private int organizationId, studentEnrollmentId;
    private SharedPreferences sharedPreferences;
    /**
     * Reassigned by each network-check wrapper before a request.
     */
    private ConnectivityManager conMgr;

    /**
     * cartItems must be a JSON array string, or checkItemSelectedOrNot fails to parse it and
     * leaves the row's cart controls as inflated.
     */
    public SchoolStoreIndividualItemsAdapter(Context mContext, Activity myActivity, ArrayList<SchoolStoreIndividualItemsModelClass> items, boolean isList, int academicYearId, String cartItems) {
        this.mContext = mContext;
        this.myActivity = myActivity;
        this.itemList = items;
        this.isList = isList;
        this.academicYearId = academicYearId;
        this.cartItems = cartItems;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Utility.getFontStyle(mContext);
        df = new DecimalFormat("##.##");
        sharedPreferences = Utility.getSharedPrefs(mContext);
        // The spinner is tied to myActivity, not mContext, so it can be shown as a window over
        // that activity.
        mProgressbar = new TransparentProgressDialog(myActivity, R.drawable.spinner_loading_imag);
        studentGUID = sharedPreferences.getString("StudentGUID", "");
        // A stored value that is not a whole number makes the constructor throw
        // NumberFormatException.
        organizationId = Integer.parseInt(sharedPreferences.getString("orgnizationIdKey", "0"));
        studentEnrollmentId = Integer.parseInt(sharedPreferences.getString("studentEnrollmentIdKey", "0"));

        // The list dialog is built once, and its header view is cached because both pickers set a
        // different title before showing it.
        dialog = new Dialog(myActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.setCancelable(true);
        mHeader = (TextView) dialog.findViewById(R.id.txv_header);
        mHeader.setTypeface(fontMuseo);

        // The chart dialog's child views are cached in fields so that network callbacks can fill
        // them later.
        createSizeChartDialog();
    }

    /**
     * Builds the reusable size chart dialog and stores its table container, no-data label and
     * shoe-size row in fields; getSchoolStoreSizeChart hides and clears them before each fill.
     */
    private void createSizeChartDialog() {
        sizeChartDialog = new Dialog(myActivity);
        sizeChartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sizeChartDialog.setContentView(R.layout.dialog_size_chart);
        sizeChartDialog.setCancelable(true);
        mClose = (ImageView) sizeChartDialog.findViewById(R.id.img_close);
        mSizeChartTL = (LinearLayout) sizeChartDialog.findViewById(R.id.ll_size_chart);
        mNoData = (TextView) sizeChartDialog.findViewById(R.id.txv_no_data);
        mShoeSizeLL = (LinearLayout) sizeChartDialog.findViewById(R.id.ll_shoe_size_in_inches);
        mShoeSize = (TextView) sizeChartDialog.findViewById(R.id.txv_shoe_size_in_inches);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses a dialog that is actually showing.
                if (sizeChartDialog != null && sizeChartDialog.isShowing())
                    sizeChartDialog.dismiss();
            }
        });
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a row only when none is recycled, wiring all click listeners once per inflated
     * view. It then refreshes tags and model-to-view links on every bind. Next it restores or
     * defaults the colour and size, and finally recalculates prices.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        pos = position;
        ViewHolder holder;
        // Listeners are attached only to freshly inflated views; recycled views keep theirs and
        // rely on the tags being reset below.
        if (convertView == null) {
            holder = new ViewHolder();
            if (isList)
                convertView = inflater.inflate(R.layout.list_item_school_store_individual_items, null);
            else
                convertView = inflater.inflate(R.layout.grid_item_school_store_individual_items, null);
            holder.mBrandName = (TextView) convertView.findViewById(R.id.txv_brand_name);
            holder.mItemName = (TextView) convertView.findViewById(R.id.txv_item_name);
            holder.mPrice = (TextView) convertView.findViewById(R.id.txv_item_price);
            holder.mMRP = (TextView) convertView.findViewById(R.id.txv_mrp);
            holder.mTotal = (TextView) convertView.findViewById(R.id.txv_total);
            holder.mGST = (TextView) convertView.findViewById(R.id.txv_gst);
            holder.mQuantity = (TextView) convertView.findViewById(R.id.txv_quantity);
            holder.mColour = (TextView) convertView.findViewById(R.id.txv_colour);
            holder.mSize = (TextView) convertView.findViewById(R.id.txv_size);
            holder.mSizeChart = (TextView) convertView.findViewById(R.id.txv_size_chart);
            holder.mAddToCart = (TextView) convertView.findViewById(R.id.txv_add_to_cart);
            holder.mImage = (ImageView) convertView.findViewById(R.id.img_item);
            holder.mMinus = (ImageView) convertView.findViewById(R.id.img_minus);
            holder.mPlus = (ImageView) convertView.findViewById(R.id.img_plus);
            holder.mSizeRL = (RelativeLayout) convertView.findViewById(R.id.rl_size);
            holder.mColourRL = (RelativeLayout) convertView.findViewById(R.id.rl_colour);
            holder.mImageRL = (RelativeLayout) convertView.findViewById(R.id.rl_img_item);
            holder.mQuantityRL = (RelativeLayout) convertView.findViewById(R.id.rl_quantity);
            holder.mBrandName.setTypeface(fontMuseo);
            holder.mItemName.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mPrice.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mMRP.setTypeface(fontMuseo);
            holder.mTotal.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mGST.setTypeface(fontMuseo);
            holder.mQuantity.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mSizeChart.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mAddToCart.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mSize.setTypeface(fontMuseo, Typeface.BOLD);
            holder.mColour.setTypeface(fontMuseo, Typeface.BOLD);
            // The MRP is drawn struck through because it is shown beside a lower selling price.
            holder.mMRP.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Default cart state for a new view; checkItemSelectedOrNot overrides it during the
            // same bind.
            holder.mAddToCart.setVisibility(View.VISIBLE);
            holder.mQuantityRL.setVisibility(View.GONE);
            holder.mTotal.setVisibility(View.GONE);
            holder.mGST.setVisibility(View.GONE);

            //----------- Click Listeners----------------//
            holder.mSizeChart.setOnClickListener(new View.OnClickListener() {
                // Each handler reads the row index from the clicked view's tag, not from a
                // captured variable, so a recycled view acts on the row it currently shows.
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    SchoolStoreIndividualItemsModelClass model = itemList.get(position);
                    String itemCategoryName = model.getSchoolStoreItemCategoryName();
                    int schoolStoreId = model.getSchoolStoreId();
                    int itemCategoryId = model.getSchoolStoreItemCategoryId();
                    int sizeTypeId = model.getSchoolStoreSizeTypeId();
                    int selectedItemId = model.getSelectedItemId();
                    // Passes the size type so the reply can be routed to the matching chart, and
                    // the selected item id so the server can answer for the exact variant.
                    getSchoolStoreCategorySizeChart(schoolStoreId, itemCategoryId, itemCategoryName, sizeTypeId, selectedItemId);
                }
            });

            holder.mAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Putting an item in the cart uses its assigned quantity. For example,
                    // assigned 2 sets the selected quantity to 2 and saves 2, and the cart refetch
                    // then swaps the button for quantity controls.
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    SchoolStoreIndividualItemsModelClass model = itemList.get(position);
                    int quantity = model.getAssignedItemQuantity();
                    model.setSelectedItemQuantity(quantity);
                    // Redraws before the request starts, so the row shows the new quantity while
                    // the save is in flight.
                    notifyDataSetChanged();
                    saveSchoolStoreCartItems(model, quantity);
                }
            });

            holder.mPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    SchoolStoreIndividualItemsModelClass model = itemList.get(position);
                    int quantity = model.getSelectedItemQuantity();
                    // Quantity is capped at 19: from 18 a tap gives 19 and is saved; at 19 nothing
                    // is saved and the row is only redrawn.
                    if (quantity < 19) {
                        quantity++;
                        model.setSelectedItemQuantity(quantity);
                        calculatePrices(model);
                        saveSchoolStoreCartItems(model, quantity);
                    }
                    notifyDataSetChanged();
                }
            });

            holder.mMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    SchoolStoreIndividualItemsModelClass model = itemList.get(position);
                    int quantity = model.getSelectedItemQuantity();
                    // From 1 a tap gives 0, which makes the row show the assigned quantity again,
                    // while saveSchoolStoreCartItems still receives the decremented value 0; from
                    // 3 both the row and the request get 2.
                    quantity--;
                    if (quantity == 0)
                        model.setSelectedItemQuantity(model.getAssignedItemQuantity());
                    else
                        model.setSelectedItemQuantity(quantity);
                    calculatePrices(model);
                    notifyDataSetChanged();
                    saveSchoolStoreCartItems(model, quantity);
                }
            });

            // Opens the size picker for the sizes of the row's currently selected colour.
            holder.mSizeRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    SchoolStoreIndividualItemsModelClass model = itemList.get(position);
                    addSizeListToDialog(model);
                }
            });

            holder.mColourRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    SchoolStoreIndividualItemsModelClass model = itemList.get(position);
                    addColourListToDialog(model);
                }
            });

            // Tapping the image opens the detail screen with the whole model as an extra.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
            // Activity.
            holder.mImageRL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    SchoolStoreIndividualItemsModelClass model = itemList.get(position);
                    Intent intent = new Intent(mContext, SchoolStoreIndividualItemDetailActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ItemsModel", (Serializable) model);
                    mContext.startActivity(intent);
                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are refreshed on every bind, recycled or not, so handlers attached at inflation see
        // the position now shown.
        holder.mMinus.setTag(pos);
        holder.mPlus.setTag(pos);
        holder.mAddToCart.setTag(pos);
        holder.mSizeRL.setTag(pos);
        holder.mColourRL.setTag(pos);
        holder.mImageRL.setTag(pos);
        holder.mSizeChart.setTag(pos);

        // The model keeps references to this row's views so onColourSelected, onSizeSelected,
        // calculatePrices and the cart-refresh callback can update the row without a holder.
        SchoolStoreIndividualItemsModelClass model = itemList.get(pos);
        model.setmAddToCart(holder.mAddToCart);
        model.setmQuantityRL(holder.mQuantityRL);
        model.setmGST(holder.mGST);
        model.setmPrice(holder.mPrice);
        model.setmMRP(holder.mMRP);
        model.setmQuantity(holder.mQuantity);
        model.setmTotal(holder.mTotal);
        model.setmSize(holder.mSize);
        model.setmColour(holder.mColour);
        model.setmSizeRL(holder.mSizeRL);
        model.setmColourRL(holder.mColourRL);
        model.setmBrandName(holder.mBrandName);
        model.setmImage(holder.mImage);

        // Only items with a positive size type get a size chart link, matching the ids that
        // getSchoolStoreSizeChart dispatches on.
        if (model.getSchoolStoreSizeTypeId() > 0)
            holder.mSizeChart.setVisibility(View.VISIBLE);
        else
            holder.mSizeChart.setVisibility(View.GONE);

        holder.mItemName.setText(model.getItemName());

        String colour = model.getSelectedColour();
        ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = model.getSchoolStoreItemColours();
        // getSchoolStoreItemColours must not return null here. With no colours both pickers are
        // hidden, because sizes come only from a colour.
        if (colours.size() > 0)
            model.getmColourRL().setVisibility(View.VISIBLE);
        else {
            model.getmColourRL().setVisibility(View.GONE);
            model.getmSizeRL().setVisibility(View.GONE);
        }

        // Keeps the previously chosen colour if it still exists, compared case-insensitively;
        // otherwise the first colour is chosen. For example, "Blue" with colours [White, Navy]
        // becomes White.
        boolean isExist = false;
        if (colour != null && colour.trim().length() > 0) {
            for (SchoolStoreIndividualItemColoursModelClass colorsModel : colours) {
                if (colour.equalsIgnoreCase(colorsModel.getColour())) {
                    onColourSelected(colours.size(), colorsModel, model);
                    isExist = true;
                    break;
                }
            }
        }
        if (!isExist) {
            if (colours.size() > 0) {
                SchoolStoreIndividualItemColoursModelClass colorsModel = colours.get(0);
                onColourSelected(colours.size(), colorsModel, model);
            }
        }

        // Recalculated here too because a colour with no sizes skips onSizeSelected, and its price
        // update with it.
        calculatePrices(model);

        return convertView;
    }

    /**
     * Caches a row's child views so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        TextView mItemName, mBrandName, mColour, mSize, mQuantity, mPrice, mMRP, mTotal, mGST, mAddToCart, mSizeChart;
        ImageView mImage, mMinus, mPlus;
        RelativeLayout mSizeRL, mColourRL, mImageRL, mQuantityRL;
    }

    /**
     * Applies a colour to the model and its row. It then restores the previous size of that colour
     * or defaults to its first size, and finally decides whether the colour picker stays visible.
     */
    private void onColourSelected(int colorsCount, SchoolStoreIndividualItemColoursModelClass colorsModel, SchoolStoreIndividualItemsModelClass model) {
        model.setSelectedColour(colorsModel.getColour());
        model.getmColour().setText(model.getSelectedColour());
        ArrayList<SchoolStoreIndividualItemSizesModelClass> sizes = colorsModel.getSchoolStoreItemSizes();

        // The size picker is shown only when the chosen colour has sizes.
        if (sizes.size() > 0)
            model.getmSizeRL().setVisibility(View.VISIBLE);
        else
            model.getmSizeRL().setVisibility(View.GONE);

        // A remembered size is kept only if this colour offers it; otherwise the first size wins,
        // so switching colour can change the size, item id and price.
        String size = model.getSelectedSize();
        boolean isExist = false;
        if (size != null && size.trim().length() > 0) {
            for (SchoolStoreIndividualItemSizesModelClass sizesModel : sizes) {
                if (size.equalsIgnoreCase(sizesModel.getSize())) {
                    onSizeSelected(sizes.size(), sizesModel, model);
                    isExist = true;
                    break;
                }
            }
        }
        // If the colour has no sizes, onSizeSelected is not called, so the selected item id, price
        // and tax fields keep their earlier values.
        if (!isExist) {
            if (sizes.size() > 0) {
                SchoolStoreIndividualItemSizesModelClass sizesModel = sizes.get(0);
                onSizeSelected(sizes.size(), sizesModel, model);
            }
        }

        String colour = model.getSelectedColour();
        // The picker is hidden only for a single colour with a blank name, so items without real
        // colour variants show no colour control.
        if (colorsCount == 1 && (colour == null || colour.trim().length() == 0))
            model.getmColourRL().setVisibility(View.GONE);
        else
            model.getmColourRL().setVisibility(View.VISIBLE);
    }

    /**
     * Copies one size entry's item id, price, MRP, tax and image into the model. The item id is
     * what saveCartItems sends, so the size choice decides which variant goes into the cart.
     */
    private void onSizeSelected(int sizeCount, SchoolStoreIndividualItemSizesModelClass sizesModel, SchoolStoreIndividualItemsModelClass model) {
        model.setSelectedSize(sizesModel.getSize());
        model.setSelectedItemId(sizesModel.getSchoolStoreItemId());
        model.setSelectedSizePrice(sizesModel.getItemPrice());
        model.setSelectedSizeMrp(sizesModel.getMrp());
        model.setSelectedSizeTaxValue(sizesModel.getTaxValue());
        model.setSelectedSizeTaxType(sizesModel.getTaxType());
        model.setSelectedSizeTaxName(sizesModel.getTaxName());
        model.setSelectedSizeImagePath(sizesModel.getImagePath());
        model.getmSize().setText(model.getSelectedSize());
        String brandName = sizesModel.getBrandName();
        // The literal text "null" is treated like a missing brand name, as it can come from the
        // server as a string.
        if (brandName == null || brandName.length() == 0 || brandName.equalsIgnoreCase("null"))
            model.getmBrandName().setVisibility(View.GONE);
        else {
            model.getmBrandName().setText(brandName);
            model.getmBrandName().setVisibility(View.VISIBLE);
        }
        String imagePath = sizesModel.getImagePath();
        // Falls back to the noimage drawable for an empty path or the text "null", so a recycled
        // image view never keeps another row's picture.
        if (imagePath != null && imagePath.length() > 0 && !imagePath.equalsIgnoreCase("null"))
            Glide.with(mContext).load(imagePath).into(model.getmImage());
        else
            Glide.with(mContext).load(R.drawable.noimage).into(model.getmImage());
        String size = model.getSelectedSize();
        // Same rule as for colours: one size with a blank name hides the size picker.
        if (sizeCount == 1 && (size == null || size.trim().length() == 0))
            model.getmSizeRL().setVisibility(View.GONE);
        else
            model.getmSizeRL().setVisibility(View.VISIBLE);

        // A new size means a different item id, so the cart state of the row is checked again.
        checkItemSelectedOrNot(model);
    }

    /**
     * Searches cartItems for a line matching the model's item name, size and colour
     * case-insensitively and its item id exactly. A match copies the cart quantity into the model
     * and shows the quantity controls; otherwise Add to cart is shown. Prices are recalculated
     * either way.
     */
    private void checkItemSelectedOrNot(SchoolStoreIndividualItemsModelClass model) {

        try {
            // An unparsable cartItems string throws here, and the catch below then skips the
            // visibility and price update entirely.
            JSONArray array = new JSONArray(cartItems);
            boolean isExist = false;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // A line missing any of these keys throws JSONException and ends the whole check,
                // leaving the row's cart controls as they were.
                String itemName = object.getString("ItemName");
                String size = object.getString("Size");
                String colour = object.getString("Colour");
                int itemId = object.getInt("ItemId");
                // Selected size and colour must be non-null when the cart has lines, because
                // equalsIgnoreCase is called on them.
                if (model.getItemName().equalsIgnoreCase(itemName) &&
                        model.getSelectedSize().equalsIgnoreCase(size) &&
                        model.getSelectedColour().equalsIgnoreCase(colour) &&
                        model.getSelectedItemId() == itemId) {
                    int quantity = object.getInt("Quantity");
                    model.setSelectedItemQuantity(quantity);
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                model.getmAddToCart().setVisibility(View.GONE);
                model.getmQuantityRL().setVisibility(View.VISIBLE);
                model.getmTotal().setVisibility(View.VISIBLE);
            } else {
                model.getmAddToCart().setVisibility(View.VISIBLE);
                model.getmQuantityRL().setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the total's space in the row layout when it is
                // hidden.
                model.getmTotal().setVisibility(View.INVISIBLE);
            }
            calculatePrices(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The cart (JSON of its lines) as this adapter keeps it since its last refetch. */
    public String getCartItems() {
        return cartItems;
    }

    /**
     * Pushes the number of cart lines to the category screen through its static instance; nothing
     * happens when that instance is null.
     */
    private void updateCartCount(int carCount) {
        if (SchoolStoreIndividualItemCatsActivity.instance != null)
            SchoolStoreIndividualItemCatsActivity.instance.updateCartCount(carCount);
    }

    /**
     * Computes the line total and tax for the model's current quantity and price, stores both on
     * the model, and writes quantity, price, MRP, total and tax text into the row's views.
     */
    private void calculatePrices(SchoolStoreIndividualItemsModelClass model) {

        // Selected quantity wins when positive, otherwise the assigned quantity is used: assigned
        // 2 with nothing selected gives 2, and selected 5 gives 5.
        int quantity = model.getAssignedItemQuantity();
        if (model.getSelectedItemQuantity() > 0)
            quantity = model.getSelectedItemQuantity();
        double price = model.getSelectedSizePrice();
        if (model.getSelectedSizePrice() > 0)
            price = model.getSelectedSizePrice();

        // For example, quantity 2 at price 59 gives a total of 118.
        double total = quantity * price;
        double gst = 0.0;
        double displayTotalAmount = total;
        // Tax type 0 means no tax: gst stays 0 and the displayed total equals the plain total.
        if (model.getSelectedSizeTaxType() != 0) {
            double taxVal = 0.0;
            if (model.getSelectedSizeTaxType() == 1) {
                // Tax type 1: tax is included in the price, so only the tax share is extracted
                if (model.getSelectedSizeTaxValue() > 0) {
                    double bv;
                    // The base value is found by removing the tax from the total. For example,
                    // total 118 at 18 gives a base of 100 and tax 18, and the displayed total
                    // stays 118.
                    bv = (total / (100 + model.getSelectedSizeTaxValue())) * 100;
                    taxVal = total - bv;
                }
                gst = taxVal;
            } else {
                // Any other non-zero type adds tax on top: total 100 at 5 gives gst 5 and a
                // displayed total of 105. A tax value of 0 or less leaves gst at 0.
                if (model.getSelectedSizeTaxValue() > 0)
                    taxVal = model.getSelectedSizeTaxValue();
                gst = (total * taxVal) / 100;
                displayTotalAmount = total + gst;
            }
        }

        // The stored total is quantity times price without added tax, while the displayed total
        // includes tax for the add-on type.
        model.setTotal(total);
        model.setGst(gst);
        model.getmQuantity().setText(String.valueOf(quantity));
        model.getmPrice().setText("Rs." + df.format(price));
        model.getmMRP().setText("Rs." + df.format(model.getSelectedSizeMrp()));
        model.getmTotal().setText("Rs." + df.format(displayTotalAmount));

        // Falls back to the label "GST" when the size has no tax name.
        String taxName = "GST";
        if (Utility.isStringHasValue(model.getSelectedSizeTaxName()))
            taxName = model.getSelectedSizeTaxName();

        model.getmGST().setText(taxName + ": Rs." + df.format(gst));
        // The struck-through MRP appears only when it is above the selling price, so no discount
        // is implied where none exists.
        if (model.getSelectedSizeMrp() > price)
            model.getmMRP().setVisibility(View.VISIBLE);
        else
            model.getmMRP().setVisibility(View.GONE);
    }

    /**
     * Opens the shared dialog with the sizes of the row's selected colour, or of the first colour
     * if the name matches none. The size picker is hidden for items without colours, so colours is
     * expected non-empty here, since get(0) on an empty list throws.
     */
    private void addSizeListToDialog(final SchoolStoreIndividualItemsModelClass model) {
        mHeader.setText("Select Size:");
        selectedPos = -1;
        String selectedColour = model.getSelectedColour();
        ArrayList<SchoolStoreIndividualItemColoursModelClass> colours = model.getSchoolStoreItemColours();
        int position = 0;
        if (selectedColour != null && selectedColour.trim().length() > 0) {
            for (int i = 0; i < colours.size(); i++) {
                SchoolStoreIndividualItemColoursModelClass colorModel = colours.get(i);
                if (selectedColour.equalsIgnoreCase(colorModel.getColour())) {
                    position = i;
                    break;
                }
            }
        }
        SchoolStoreIndividualItemColoursModelClass m = colours.get(position);
        final ArrayList<SchoolStoreIndividualItemSizesModelClass> sizeList = m.getSchoolStoreItemSizes();

        // The OK and item listeners are set again on each opening so they act on this model and
        // size list; a second opening while shown does nothing.
        if (!dialog.isShowing()) {
            TextView mOK = (TextView) dialog.findViewById(R.id.txv_ok);
            mOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Taps within 1000 ms of the last accepted OK are ignored, so a double tap
                    // cannot apply the choice twice.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // With no pick, OK only recalculates and redraws; with a pick, the chosen size
                    // is applied, which also refreshes the row's cart state.
                    if (selectedPos > -1) {
                        SchoolStoreIndividualItemSizesModelClass model1 = sizeList.get(selectedPos);
                        onSizeSelected(sizeList.size(), model1, model);
                    }
                    calculatePrices(model);
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            });

            // A tap only records the index; nothing changes until OK.
            ListView listView = (ListView) dialog.findViewById(R.id.lstv_items);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    selectedPos = position;
                }
            });

            // ArrayAdapter labels each row with the entry's toString, so that method decides what
            // the picker shows.
            ArrayAdapter<SchoolStoreIndividualItemSizesModelClass> aa = new ArrayAdapter<SchoolStoreIndividualItemSizesModelClass>(mContext, R.layout.custom_checkedtextview, sizeList);
            listView.setAdapter(aa);
            // Preselects the current size. If none matches, the first row is checked on screen but
            // selectedPos stays -1, so OK without a tap changes nothing.
            if (model.getSelectedSize() != null && model.getSelectedSize().length() > 0) {
                int pos = 0;
                for (int i = 0; i < sizeList.size(); i++) {
                    if (model.getSelectedSize().equalsIgnoreCase(sizeList.get(i).getSize())) {
                        pos = i;
                        selectedPos = i;
                        SchoolStoreIndividualItemSizesModelClass model1 = sizeList.get(i);
                        prevSelectedItemId = model1.getSchoolStoreItemId();
                        break;
                    }
                }
                listView.setItemChecked(pos, true);
            }
            // An empty size list gives a toast instead of an empty dialog.
            if (sizeList.size() > 0)
                dialog.show();
            else
                Toast.makeText(mContext, "Size not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Works like the size picker but lists every colour of the item. Applying a colour also
     * re-picks the size through onColourSelected.
     */
    private void addColourListToDialog(final SchoolStoreIndividualItemsModelClass model) {
        mHeader.setText("Select Colour:");
        selectedPos = -1;
        final ArrayList<SchoolStoreIndividualItemColoursModelClass> colourList = model.getSchoolStoreItemColours();
        if (!dialog.isShowing()) {
            TextView mOK = (TextView) dialog.findViewById(R.id.txv_ok);
            mOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();
                    if (selectedPos > -1) {
                        SchoolStoreIndividualItemColoursModelClass sizeModel = colourList.get(selectedPos);
                        onColourSelected(colourList.size(), sizeModel, model);
                    }
                    calculatePrices(model);
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            });

            ListView listView = (ListView) dialog.findViewById(R.id.lstv_items);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    selectedPos = position;
                }
            });

            ArrayAdapter<SchoolStoreIndividualItemColoursModelClass> aa = new ArrayAdapter<SchoolStoreIndividualItemColoursModelClass>(mContext, R.layout.custom_checkedtextview, colourList);
            listView.setAdapter(aa);
            // Same preselection rule as for sizes: without a match the first row looks checked
            // while selectedPos stays -1.
            if (model.getSelectedColour() != null && model.getSelectedColour().length() > 0) {
                int pos = 0;
                for (int i = 0; i < colourList.size(); i++) {
                    if (model.getSelectedColour().equalsIgnoreCase(colourList.get(i).getColour())) {
                        pos = i;
                        selectedPos = i;
                        break;
                    }
                }
                listView.setItemChecked(pos, true);
            }
            if (colourList.size() > 0)
                dialog.show();
            else
                Toast.makeText(mContext, "Colours not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the size chart only when a connected network is reported, otherwise shows a toast
     * and sends nothing.
     */
    private void getSchoolStoreCategorySizeChart(int schoolStoreId, int itemCategodId, String itemCategoryName, int sizeTypeId, int selectedItemId) {
        conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
            getSchoolStoreSizeChart(schoolStoreId, itemCategodId, itemCategoryName, sizeTypeId, selectedItemId);
        else
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches all size charts for the item's category and shows the one for sizeTypeId: 1 shirt, 2
     * skirt, 3 pant, 4 shoe, 5 pinos, 6 belt. Any other id leaves the chart views hidden and shows
     * nothing.
     */
    private void getSchoolStoreSizeChart(int schoolStoreId, int itemCategodId, String itemCategoryName, int sizeTypeId, int selectedItemId) {
        if (mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();

        ApiInterface apiInterface = ApiClient.getClient1(mContext).create(ApiInterface.class);
        Call<SchoolStoreSizeChartModel> callDetailEvents = apiInterface.GetSchoolStoreCategorySizeChart(organizationId, academicYearId, schoolStoreId, itemCategodId, selectedItemId, Utility.getSchoolApiKey(mContext));
        callDetailEvents.enqueue(new Callback<SchoolStoreSizeChartModel>() {
            @Override
            public void onResponse(Call<SchoolStoreSizeChartModel> call, Response<SchoolStoreSizeChartModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                // A null body shows the generic alert instead of a chart.
                if (response != null && response.body() != null) {
                    SchoolStoreSizeChartModel chartModel = response.body();
                    // The chart, no-data label and shoe-size row are hidden and the old rows
                    // removed first, so charts from earlier taps never stack up.
                    mSizeChartTL.setVisibility(View.GONE);
                    mNoData.setVisibility(View.GONE);
                    mShoeSizeLL.setVisibility(View.GONE);
                    mSizeChartTL.removeAllViews();
                    // Each branch hands the list, the chart container, the no-data label and the
                    // dialog to its matching Utility helper.
                    if (sizeTypeId == 1) {
                        ArrayList<SchoolStoreShirtSizesModel> sizeList = chartModel.getShirtSizeChart();
                        Utility.showShirtSizeChart(mContext, sizeList, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 2) {
                        ArrayList<SchoolStoreSkirtSizesModel> sizeList = chartModel.getSkirtSizeChart();
                        Utility.showSkirtSizeChart(mContext, sizeList, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 3) {
                        ArrayList<SchoolStorePantSizesModel> sizeList = chartModel.getPantSizeChart();
                        Utility.showPantSizeChart(mContext, sizeList, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 4) {
                        ArrayList<SchoolStoreShoeSizeTypeModel> shoeSizeList = chartModel.getShoeSizeChart();
                        // Shoe charts need a second request for the student's measured shoe size
                        // before the chart is shown.
                        getSchoolStoreStudentBaseLine(shoeSizeList);
                    } else if (sizeTypeId == 5) {
                        ArrayList<SchoolStorePinosSizesModel> sizeList = chartModel.getPinosSizeChart();
                        Utility.showPinosSizeChart(mContext, sizeList, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 6) {
                        ArrayList<SchoolStoreBeltSizesModel> sizeList = chartModel.getBeltSizeChart();
                        Utility.showBeltSizeChart(mContext, sizeList, mSizeChartTL, mNoData, sizeChartDialog);
                    }
                } else
                    Utility.showAlertDialog(myActivity);
            }

            @Override
            public void onFailure(Call<SchoolStoreSizeChartModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });
    }

    /**
     * Saves a cart change only with a connected network; offline, the row keeps its new quantity
     * locally while nothing reaches the server.
     */
    private void saveSchoolStoreCartItems(SchoolStoreIndividualItemsModelClass model, int selectedQuantity) {
        conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
            saveCartItems(model, selectedQuantity);
        else
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the selected item id, quantity, enrollment and year as string fields. Any non-null
     * reply counts as success and triggers a cart refetch for this model's row.
     */
    private void saveCartItems(SchoolStoreIndividualItemsModelClass model, int selectedQuantity) {
        if (mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();

        HashMap<String, String> map = new HashMap<>();
        map.put("ItemID", String.valueOf(model.getSelectedItemId()));
        map.put("Quantity", String.valueOf(selectedQuantity));
        map.put("StudentEnrollmentID", String.valueOf(studentEnrollmentId));
        map.put("AcademicYearID", String.valueOf(academicYearId));
        map.put("apikey", Utility.getSchoolApiKey(mContext));

        ApiInterface apiInterface = ApiClient.getClient1(mContext).create(ApiInterface.class);
        Call<String> callDetailEvents = apiInterface.SaveSchoolStoreCartItems(map);
        callDetailEvents.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                if (response != null && response.body() != null) {
                    String res = response.body();
                    // The cart is fetched again instead of being edited locally, so cartItems and
                    // the cart count always come from the server's view.
                    getSchoolStoreCartItems(model);
                } else
                    Utility.showAlertDialog(myActivity);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });
    }

    /**
     * Refreshes the cart only with a connected network; otherwise cartItems keeps its earlier
     * value.
     */
    private void getSchoolStoreCartItems(SchoolStoreIndividualItemsModelClass model) {
        conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
            getCartItems(model);
        else
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * This private overload fetches the cart from the server, unlike the public getCartItems that
     * returns the stored string. On success it replaces cartItems, updates the cart count and
     * rechecks only the given model's row.
     */
    private void getCartItems(SchoolStoreIndividualItemsModelClass model) {
        if (mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();

        ApiInterface apiInterface = ApiClient.getClient1(mContext).create(ApiInterface.class);
        Call<ArrayList<SchoolStoreCartItemsModel>> callDetailEvents = apiInterface.GetSchoolStoreCartItems(studentGUID, studentEnrollmentId, Utility.getSchoolApiKey(mContext));
        callDetailEvents.enqueue(new Callback<ArrayList<SchoolStoreCartItemsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SchoolStoreCartItemsModel>> call, Response<ArrayList<SchoolStoreCartItemsModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                if (response != null && response.body() != null) {
                    ArrayList<SchoolStoreCartItemsModel> cartItemsList = response.body();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<SchoolStoreCartItemsModel>>() {
                    }.getType();
                    // The keys later read in checkItemSelectedOrNot (ItemName, Size, Colour,
                    // ItemId, Quantity) must match the field names Gson writes for
                    // SchoolStoreCartItemsModel.
                    cartItems = gson.toJson(cartItemsList, type);
                    // The count is the number of cart lines, not the sum of quantities: two lines
                    // of quantity 3 each give 2.
                    int count = cartItemsList.size();
                    updateCartCount(count);
                    // Other rows pick up the new cart only when they are bound again.
                    checkItemSelectedOrNot(model);
                } else
                    Utility.showAlertDialog(myActivity);
            }

            @Override
            public void onFailure(Call<ArrayList<SchoolStoreCartItemsModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });
    }

    /**
     * Gate for the measurement request; offline, the shoe chart is not shown at all.
     */
    private void getSchoolStoreStudentBaseLine(ArrayList<SchoolStoreShoeSizeTypeModel> shoeSizeList) {
        ConnectivityManager conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected())
            getStudentBaseLine(shoeSizeList);
        else
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_LONG).show();
    }

    /**
     * Fetches the student's saved measurements. It shows the first shoe measurement in inches with
     * its date above the chart, then shows the shoe size chart passed in from the earlier reply.
     */
    private void getStudentBaseLine(final ArrayList<SchoolStoreShoeSizeTypeModel> shoeSizeList) {
        if (mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();

        SharedPreferences mPrefs = Utility.getSharedPrefs(mContext);
        // The enrollment id is read again from preferences here instead of using the field set in
        // the constructor.
        int studentEnrollmentID = Integer.parseInt(mPrefs.getString("studentEnrollmentIdKey", "0"));
        ApiInterface apiInterface = ApiClient.getClient1(mContext).create(ApiInterface.class);
        Call<SchoolStoreStudentMeasurementsModel> callDetailEvents = apiInterface.GetSchoolStoreStudentBaseLine(studentEnrollmentID, Utility.getSchoolApiKey(mContext));
        callDetailEvents.enqueue(new Callback<SchoolStoreStudentMeasurementsModel>() {
            @Override
            public void onResponse(Call<SchoolStoreStudentMeasurementsModel> call, Response<SchoolStoreStudentMeasurementsModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                if (response != null && response.body() != null) {
                    SchoolStoreStudentMeasurementsModel m = response.body();
                    ArrayList<SchoolStoreStudentUniFormMeasurementsModel> uniFormList = m.getUniformMeasurements();
                    ArrayList<SchoolStoreStudentShoeMeasurementsModel> shoeList = m.getShoeMeasurements();
                    if (uniFormList.size() > 0) {
                        SchoolStoreStudentUniFormMeasurementsModel uniFormModel = uniFormList.get(0);
                    }
                    // With no shoe measurement the shoe-size row stays hidden from the reset in
                    // getSchoolStoreSizeChart, and the text "null" hides it as well.
                    if (shoeList.size() > 0) {
                        SchoolStoreStudentShoeMeasurementsModel shoeModel = shoeList.get(0);
                        if (shoeModel.getShoeSizeInINCHES() == null || shoeModel.getShoeSizeInINCHES().length() == 0 || shoeModel.getShoeSizeInINCHES().equalsIgnoreCase("null")) {
                            mShoeSizeLL.setVisibility(View.GONE);
                        } else {
                            mShoeSizeLL.setVisibility(View.VISIBLE);
                            mShoeSize.setText(shoeModel.getShoeSizeInINCHES() + " (" + shoeModel.getDate() + ")");
                        }
                    }
                    // The chart is shown whether or not a measurement was found.
                    Utility.showShoeSizeChart(mContext, shoeSizeList, mSizeChartTL, mNoData, sizeChartDialog);
                } else
                    Utility.showAlertDialog(myActivity);
            }

            @Override
            public void onFailure(Call<SchoolStoreStudentMeasurementsModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });
    }
}
