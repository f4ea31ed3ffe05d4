/*
 * Shows one school store item with its colour and size choices, prices and tax, and keeps the
 * student's cart on the server in step with the choices made here. The item arrives as a
 * serialized model in the launching intent. The model also stores references to this screen's
 * views, so the selection helpers update the UI through it. Each resume fetches the cart and
 * restores any saved choice for the same item, then runs colour, size, cart match and price
 * calculation in that order. Add, plus and minus taps save the quantity to the server and, on
 * success, fetch the cart again, so the screen is always redrawn from server data. A size chart
 * dialog loads on demand, with a second request for the student's shoe measurement when the item
 * uses the shoe chart.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.velankannigroupofschools.R;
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

public class SchoolStoreIndividualItemDetailActivity extends AppCompatActivity {

    private Context context;
    /**
     * Static reference to the most recent instance, reassigned in every onCreate; it owns the
     * dialogs, the progress spinner and the Utility alert dialogs.
     */
    public static Activity activity;
    private TransparentProgressDialog mProgressbar;
    private SharedPreferences mSharedPref;
    private Typeface fontFace;

    /**
     * Filled from shared preferences in onCreate and passed to several requests through
     * Integer.parseInt, so each stored value must be numeric text; the "0" defaults keep parsing
     * working when a key is absent.
     */
    private String studentEnrollmentId = "0", organizationId = "0", academicYearId = "0", classId = "0", studentGUID = "";

    /**
     * The item being shown, read from the intent extra in initializations. It carries the current
     * colour, size, item id, quantity, price and tax choice and, once the setters at the end of
     * initializations run, the views those values are drawn into.
     */
    private SchoolStoreIndividualItemsModelClass model;

    private CardView mDetailsCV;
    private ImageView mImage, mMinus, mPlus, mClose;
    private TextView mCatName, mItemName, mPrice, mMRP, mTotal, mGST, mSize, mColour, mQuantity, mSizeChart, mAddToCart, mBrandName, mItemDesc;
    private RelativeLayout mSizeRL, mColourRL, mQuantityRL;

    private TextView mHeader, mProceed, mCartCount, mShoeSize;
    private TextView mNoData;

    /**
     * Row index picked in the shared list dialog, or -1 for none. It is reset on every open and
     * then set to the current size or colour, so pressing OK without tapping a row keeps the
     * existing choice.
     */
    private int selectedPos;
    /**
     * cartCount is the number of entries from the last successful cart fetch; the Proceed button
     * opens the bill summary only when it is above zero.
     */
    private int cartCount, prevSelectedItemId;

    /**
     * JSON text of the last fetched cart. It starts as an empty array so checkItemSelectedOrNot
     * can parse it before the first fetch returns; in that case no entry matches and the Add to
     * Cart button stays shown.
     */
    private String cartItems = "[]";
    /**
     * Formats amounts with at most two decimal places and no trailing zeros, e.g. 200.0 becomes
     * "200" and 190.476 becomes "190.48".
     */
    private DecimalFormat df;

    /**
     * dialog is a single list dialog used for both size and colour picking, and its OK and row
     * listeners are replaced each time it opens. sizeChartDialog holds the chart table that the
     * Utility chart helpers fill.
     */
    private Dialog dialog = null, sizeChartDialog = null;
    private LinearLayout mSizeChartTL, mShoeSizeLL;

    /**
     * Time of the last accepted OK press in the list dialog, from SystemClock.elapsedRealtime. A
     * press within 1000 ms of it is ignored, so a double tap cannot apply a choice twice.
     */
    private long mLastClickTime = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_store_individual_item_details);

        // The application context serves toasts, Glide, intents and API clients, while activity
        // (this) owns the dialogs, because an Android Dialog needs an activity window.
        context = getApplicationContext();
        activity = this;

        // Setup the window
        getSupportActionBar().setTitle("Item Details");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        //fonts
        fontFace = Utility.getFontStyle(this);
        mSharedPref = Utility.getSharedPrefs(context);

        //Progress Bar
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);

        // The enrollment, year and class ids fall back to their field defaults when a key is
        // missing; organizationId and studentGUID are given their fallbacks directly.
        studentEnrollmentId = mSharedPref.getString("studentEnrollmentIdKey", studentEnrollmentId);
        academicYearId = mSharedPref.getString("academicyearIdKey", academicYearId);
        organizationId = mSharedPref.getString("orgnizationIdKey", "0");
        classId = mSharedPref.getString("ClassidKey", classId);
        studentGUID = mSharedPref.getString("StudentGUID", "");

        df = new DecimalFormat("##.##");

        //initialization
        initializations();
    }

    /**
     * Builds the title-less, cancelable size chart dialog once and keeps its table container,
     * no-data label and shoe-size row in fields. getSchoolStoreSizeChart clears and refills these
     * views on every chart request instead of rebuilding the dialog.
     */
    private void createSizeChartDialog() {
        sizeChartDialog = new Dialog(activity);
        sizeChartDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sizeChartDialog.setContentView(R.layout.dialog_size_chart);
        sizeChartDialog.setCancelable(true);

        mClose = sizeChartDialog.findViewById(R.id.img_close);
        mSizeChartTL = sizeChartDialog.findViewById(R.id.ll_size_chart);
        mNoData = sizeChartDialog.findViewById(R.id.txv_no_data);
        mShoeSizeLL = sizeChartDialog.findViewById(R.id.ll_shoe_size_in_inches);
        mShoeSize = sizeChartDialog.findViewById(R.id.txv_shoe_size_in_inches);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon dismisses the dialog only while it is showing, so extra taps do
                // nothing.
                if (sizeChartDialog != null && sizeChartDialog.isShowing()) {
                    sizeChartDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds the dialogs, binds the views and listeners, and reads the item model from the intent.
     * It must finish before onResume, because the cart fetch started there writes into these views
     * and into model.
     */
    private void initializations() {

        // Create dialog
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list);
        dialog.setCancelable(true);

        //dialogs
        mHeader = dialog.findViewById(R.id.txv_header);
        mHeader.setTypeface(fontFace);

        createSizeChartDialog();

        // The details card stays hidden until setData runs after the first successful cart fetch,
        // so half-filled values are never shown.
        mDetailsCV = (CardView) findViewById(R.id.cv);
        mDetailsCV.setVisibility(View.GONE);

        mProceed = (TextView) findViewById(R.id.txv_proceed);
        mCartCount = (TextView) findViewById(R.id.txv_cartcount);

        mProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cartCount > 0) {
                    // Both ids are parsed to int for the bill summary, and IsKit false and
                    // SaleTypeId 0 are passed as fixed values. A non-numeric stored id would throw
                    // here.
                    Intent intent = new Intent(context, SchoolStoreBillSummaryActivity.class);
                    intent.putExtra("IsKit", false);
                    intent.putExtra("AcademicYearId", Integer.parseInt(academicYearId));
                    intent.putExtra("ClassId", Integer.parseInt(classId));
                    intent.putExtra("SaleTypeId", 0);
                    startActivity(intent);
                } else {
                    Utility.showInfoDialog(activity, "Please select items");
                }
            }
        });

        // The extra must be present, because every listener and helper below uses model without a
        // null check.
        model = (SchoolStoreIndividualItemsModelClass) getIntent().getSerializableExtra("ItemsModel");

        mCatName = (TextView) findViewById(R.id.txv_sub_cat_name);
        mItemName = (TextView) findViewById(R.id.txv_item_name);
        mPrice = (TextView) findViewById(R.id.txv_item_price);
        mMRP = (TextView) findViewById(R.id.txv_mrp);
        mTotal = (TextView) findViewById(R.id.txv_total);
        mGST = (TextView) findViewById(R.id.txv_gst);
        mQuantity = (TextView) findViewById(R.id.txv_quantity);
        mSize = (TextView) findViewById(R.id.txv_size);
        mColour = (TextView) findViewById(R.id.txv_colour);
        mSizeChart = (TextView) findViewById(R.id.txv_size_chart);
        mAddToCart = (TextView) findViewById(R.id.txv_add_to_cart);
        mBrandName = (TextView) findViewById(R.id.txv_brand_name);
        mItemDesc = (TextView) findViewById(R.id.txv_item_desc);
        mImage = (ImageView) findViewById(R.id.img_item);
        mMinus = (ImageView) findViewById(R.id.img_minus);
        mPlus = (ImageView) findViewById(R.id.img_plus);
        mSizeRL = (RelativeLayout) findViewById(R.id.rl_size);
        mColourRL = (RelativeLayout) findViewById(R.id.rl_colour);
        mQuantityRL = (RelativeLayout) findViewById(R.id.rl_quantity);

        // Set styles
        mCatName.setTypeface(fontFace);
        mItemName.setTypeface(fontFace, Typeface.BOLD);
        mBrandName.setTypeface(fontFace);
        mItemDesc.setTypeface(fontFace);
        mPrice.setTypeface(fontFace, Typeface.BOLD);
        mMRP.setTypeface(fontFace);
        mTotal.setTypeface(fontFace, Typeface.BOLD);
        mGST.setTypeface(fontFace);
        mQuantity.setTypeface(fontFace, Typeface.BOLD);
        mSizeChart.setTypeface(fontFace, Typeface.BOLD);
        mAddToCart.setTypeface(fontFace, Typeface.BOLD);
        mSize.setTypeface(fontFace, Typeface.BOLD);
        mColour.setTypeface(fontFace, Typeface.BOLD);

        // The MRP text is drawn struck through; calculatePrices shows it only when the MRP exceeds
        // the selling price.
        mMRP.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The starting state assumes the item is not in the cart: Add to Cart is shown, and the
        // quantity stepper, total and tax label are hidden. checkItemSelectedOrNot switches the
        // button, stepper and total once the cart is known.
        mAddToCart.setVisibility(View.VISIBLE);
        mQuantityRL.setVisibility(View.GONE);
        mTotal.setVisibility(View.GONE);
        mGST.setVisibility(View.GONE);

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ImageZoomInAndOutActivity.class);
                // Opens the zoom screen with the image path of the currently selected size.
                // onSizeSelected or the cart restore in getCartItems keeps that path current.
                intent.putExtra("ImagePath", model.getSelectedSizeImagePath());
                startActivity(intent);
            }
        });

        mSizeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the item's store, category, size type and selected item id. The size type
                // later decides which chart builder runs, and the chart link is visible only when
                // the type is above zero.
                String schoolStoreItemCategoryName = model.getSchoolStoreItemCategoryName();
                int schoolStoreId = model.getSchoolStoreId();
                int schoolStoreItemCategoryId = model.getSchoolStoreItemCategoryId();
                int schoolStoreSizeTypeId = model.getSchoolStoreSizeTypeId();
                int selectedItemId = model.getSelectedItemId();

                getSchoolStoreCategorySizeChart(schoolStoreId, schoolStoreItemCategoryId,
                        schoolStoreItemCategoryName, schoolStoreSizeTypeId, selectedItemId);
            }
        });

        mAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding starts at the item's assigned quantity, not at 1. The quantity is written
                // to the model and saved; the save's success path fetches the cart again, and that
                // fetch swaps the button for the stepper once the variant appears in the cart.
                int assignedItemQuantity = model.getAssignedItemQuantity();
                model.setSelectedItemQuantity(assignedItemQuantity);
                saveSchoolStoreCartItems(model.getSelectedItemId(), assignedItemQuantity);
            }
        });

        mPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedItemQuantity = model.getSelectedItemQuantity();

                // Quantity is capped at 19: at 19 a tap does nothing and sends no request. At 3, a
                // tap sets 4, redraws the prices and saves 4.
                if (selectedItemQuantity < 19) {
                    selectedItemQuantity++;
                    model.setSelectedItemQuantity(selectedItemQuantity);
                    calculatePrices(model);
                    saveSchoolStoreCartItems(model.getSelectedItemId(), selectedItemQuantity);
                }
            }
        });

        mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedItemQuantity = model.getSelectedItemQuantity();
                // Stepping down from 3 sets and saves 2. Stepping down from 1 gives 0: the model
                // is reset to the assigned quantity for display, while 0 is the value passed to
                // the save call.
                selectedItemQuantity--;

                if (selectedItemQuantity == 0) {
                    int assignedItemQuantity = model.getAssignedItemQuantity();
                    model.setSelectedItemQuantity(assignedItemQuantity);
                } else {
                    model.setSelectedItemQuantity(selectedItemQuantity);
                }

                calculatePrices(model);
                saveSchoolStoreCartItems(model.getSelectedItemId(), selectedItemQuantity);
            }
        });

        mSizeRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size and colour rows open the same list dialog, filled with either the sizes
                // of the current colour or the list of colours.
                addSizeListToDialog(model);
            }
        });

        mColourRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addColourListToDialog(model);
            }
        });

        // From here on, the model holds these views. setData, onColourSelected, onSizeSelected,
        // checkItemSelectedOrNot and calculatePrices all write to the screen through the model's
        // getters, so these setters must run before any of them.
        model.setmAddToCart(mAddToCart);
        model.setmQuantityRL(mQuantityRL);
        model.setmGST(mGST);
        model.setmPrice(mPrice);
        model.setmMRP(mMRP);
        model.setmQuantity(mQuantity);
        model.setmTotal(mTotal);
        model.setmSize(mSize);
        model.setmColour(mColour);
        model.setmSizeRL(mSizeRL);
        model.setmColourRL(mColourRL);
        model.setmImage(mImage);
        model.setmBrandName(mBrandName);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The user name is read only to tag the analytics event, which is logged on every resume,
        // not only the first.
        SharedPreferences sharedPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("usernamekey", "");

        Bundle analyticsBundle = new Bundle();
        analyticsBundle.putString("user_name", userName);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("PAGE_INDIVIDUAL_ITEM_DETAILS", analyticsBundle);

        // Fetching the cart on each resume redraws the whole screen from the server's cart, so the
        // view is current after returning from another screen.
        getSchoolStoreCartItems();
    }

    /**
     * Draws the item once the cart is known. It shows the card and sets the title from the
     * category, then picks a colour; that choice leads to a size, the cart match and the price.
     */
    private void setData() {
        mDetailsCV.setVisibility(View.VISIBLE);

        int schoolStoreSizeTypeId = model.getSchoolStoreSizeTypeId();

        // A size type of zero or below means no chart is offered.
        if (schoolStoreSizeTypeId > 0) {
            mSizeChart.setVisibility(View.VISIBLE);
        } else {
            mSizeChart.setVisibility(View.GONE);
        }

        String schoolStoreItemCategoryName = model.getSchoolStoreItemCategoryName();
        getSupportActionBar().setTitle(schoolStoreItemCategoryName);

        mCatName.setText(schoolStoreItemCategoryName);
        // The category name is shown in the action bar title, and the label itself is hidden.
        mCatName.setVisibility(View.GONE);
        mItemName.setText(model.getItemName());

        String selectedColour = model.getSelectedColour();
        int found = -1;

        ArrayList<SchoolStoreIndividualItemColoursModelClass> coloursModels = model.getSchoolStoreItemColours();

        // With no colours, both the colour and size rows are hidden. onColourSelected never runs
        // then, so the size row stays hidden and addSizeListToDialog cannot be reached with an
        // empty colour list.
        if (coloursModels.size() > 0) {
            model.getmColourRL().setVisibility(View.VISIBLE);
        } else {
            model.getmColourRL().setVisibility(View.GONE);
            model.getmSizeRL().setVisibility(View.GONE);
        }

        // Restores the saved colour by a case-insensitive match, otherwise falls back to the first
        // colour. Example: saved "Blue" with colours "White" and "BLUE" selects "BLUE", while
        // saved "Red" with the same list selects "White".
        if (selectedColour != null && selectedColour.trim().length() > 0) {
            for (SchoolStoreIndividualItemColoursModelClass coloursModel : coloursModels) {
                String colour = coloursModel.getColour();

                if (selectedColour.equalsIgnoreCase(colour)) {
                    onColourSelected(coloursModels.size(), coloursModel);
                    found = 1;
                    break;
                }
            }

            if (found == -1 && coloursModels.size() > 0) {
                SchoolStoreIndividualItemColoursModelClass coloursModel = coloursModels.get(0);
                onColourSelected(coloursModels.size(), coloursModel);
            }
        } else if (coloursModels.size() > 0) {
            SchoolStoreIndividualItemColoursModelClass coloursModel = coloursModels.get(0);
            onColourSelected(coloursModels.size(), coloursModel);
        }

        // Runs once more after the colour and size choice. For an item with no colours,
        // onSizeSelected never runs and the price comes from whatever the model or the cart
        // restore left.
        calculatePrices(model);
    }

    /**
     * Makes the colour current and shows its name, then applies the same restore-or-first rule to
     * that colour's sizes. A colour change keeps the size when the new colour has a size of the
     * same name, and otherwise moves to its first size. coloursSize only decides whether the
     * colour row is shown.
     */
    private void onColourSelected(int coloursSize, SchoolStoreIndividualItemColoursModelClass coloursModel) {
        model.setSelectedColour(coloursModel.getColour());
        model.getmColour().setText(model.getSelectedColour());

        ArrayList<SchoolStoreIndividualItemSizesModelClass> sizesModel = coloursModel.getSchoolStoreItemSizes();

        if (sizesModel.size() > 0) {
            model.getmSizeRL().setVisibility(View.VISIBLE);
        } else {
            model.getmSizeRL().setVisibility(View.GONE);
        }

        String selectedSize = model.getSelectedSize();
        int found = -1;

        // Example: current size "M" and the new colour's sizes "S" and "m" selects "m"; if the
        // colour has only "S" and "L", "S" is picked.
        if (selectedSize != null && selectedSize.trim().length() > 0) {
            for (SchoolStoreIndividualItemSizesModelClass sizeModel : sizesModel) {
                String size = sizeModel.getSize();

                if (selectedSize.equalsIgnoreCase(size)) {
                    onSizeSelected(sizesModel.size(), sizeModel);
                    found = 1;
                    break;
                }
            }

            if (found == -1 && sizesModel.size() > 0) {
                SchoolStoreIndividualItemSizesModelClass sizeModel = sizesModel.get(0);
                onSizeSelected(sizesModel.size(), sizeModel);
            }
        } else if (sizesModel.size() > 0) {
            SchoolStoreIndividualItemSizesModelClass sizeModel = sizesModel.get(0);
            onSizeSelected(sizesModel.size(), sizeModel);
        }

        String selectedColour = model.getSelectedColour();

        // The colour row is hidden only when there is exactly one colour and the selected name is
        // blank, since there is then nothing to choose or read.
        if (coloursSize == 1 && (selectedColour == null || selectedColour.trim().length() == 0)) {
            model.getmColourRL().setVisibility(View.GONE);
        } else {
            model.getmColourRL().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the chosen size's item id, price, MRP, tax and image path into the model, because the
     * cart, price and zoom code read these values from the model, not from the size entry. It then
     * refreshes the brand, image and description and checks the cart for this exact variant.
     */
    private void onSizeSelected(int sizesSize, SchoolStoreIndividualItemSizesModelClass sizeModel) {
        model.setSelectedSize(sizeModel.getSize());
        model.setSelectedItemId(sizeModel.getSchoolStoreItemId());
        model.setSelectedSizePrice(sizeModel.getItemPrice());
        model.setSelectedSizeMrp(sizeModel.getMrp());
        model.setSelectedSizeTaxValue(sizeModel.getTaxValue());
        model.setSelectedSizeTaxType(sizeModel.getTaxType());
        model.setSelectedSizeTaxName(sizeModel.getTaxName());
        model.setSelectedSizeImagePath(sizeModel.getImagePath());

        model.getmSize().setText(model.getSelectedSize());

        String brandName = sizeModel.getBrandName();

        // Brand, image and description are each treated as absent when they are null, empty or the
        // literal text "null" in any letter case.
        if (brandName != null && brandName.length() > 0 && !brandName.equalsIgnoreCase("null")) {
            model.getmBrandName().setText(brandName);
            model.getmBrandName().setVisibility(View.VISIBLE);
        } else {
            model.getmBrandName().setVisibility(View.GONE);
        }

        String imagePath = sizeModel.getImagePath();

        if (imagePath != null && imagePath.length() > 0 && !imagePath.equalsIgnoreCase("null")) {
            // Glide loads into the image view stored on the model, which is mImage.
            Glide.with(context).load(imagePath).into(model.getmImage());
        } else {
            model.getmImage().setImageResource(R.drawable.noimage);
        }

        String itemDescription = sizeModel.getItemDescription();

        if (itemDescription != null && itemDescription.length() > 0 && !itemDescription.equalsIgnoreCase("null")) {
            mItemDesc.setText(itemDescription);
            mItemDesc.setVisibility(View.VISIBLE);
        } else {
            mItemDesc.setVisibility(View.GONE);
        }

        String selectedSize = model.getSelectedSize();

        // Same rule as for colours: a single size with a blank name hides the size row.
        if (sizesSize == 1 && (selectedSize == null || selectedSize.trim().length() == 0)) {
            model.getmSizeRL().setVisibility(View.GONE);
        } else {
            model.getmSizeRL().setVisibility(View.VISIBLE);
        }

        checkItemSelectedOrNot();
    }

    /**
     * Looks up the current item name, size, colour and item id in the cached cart JSON. Names and
     * text are compared without case, and the item id must be equal. A match copies the saved
     * quantity into the model and shows the stepper and total in place of Add to Cart. Without a
     * match the controls revert, but the model's quantity keeps its value.
     */
    private void checkItemSelectedOrNot() {
        try {
            // Parses the text from the last fetch. A missing key in any entry throws
            // JSONException, which is printed and leaves the controls and prices unchanged.
            JSONArray selectedItemArray = new JSONArray(cartItems);
            boolean found = false;

            for (int i = 0; i < selectedItemArray.length(); i++) {
                JSONObject selectedItemObj = selectedItemArray.getJSONObject(i);
                String prevItemName = selectedItemObj.getString("ItemName");
                String prevItemSize = selectedItemObj.getString("Size");
                String prevItemColour = selectedItemObj.getString("Colour");
                int prevSelectedItemId = selectedItemObj.getInt("ItemId");

                if (model.getItemName().equalsIgnoreCase(prevItemName)) {
                    if (model.getSelectedSize().equalsIgnoreCase(prevItemSize)
                            && model.getSelectedColour().equalsIgnoreCase(prevItemColour)
                            && model.getSelectedItemId() == prevSelectedItemId) {
                        int prevQuantity = selectedItemObj.getInt("Quantity");
                        model.setSelectedItemQuantity(prevQuantity);
                        found = true;
                        break;
                    }
                }
            }

            // Only the match result decides which controls show; calculatePrices then redraws
            // using the restored or existing quantity.
            if (found) {
                model.getmAddToCart().setVisibility(View.GONE);
                model.getmQuantityRL().setVisibility(View.VISIBLE);
                model.getmTotal().setVisibility(View.VISIBLE);
            } else {
                model.getmAddToCart().setVisibility(View.VISIBLE);
                model.getmQuantityRL().setVisibility(View.GONE);
                model.getmTotal().setVisibility(View.GONE);
            }

            calculatePrices(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared dialog with the sizes of the current colour and shows it. A choice takes
     * effect only when OK is pressed.
     */
    private void addSizeListToDialog(final SchoolStoreIndividualItemsModelClass model) {
        mHeader.setText("Select Size:");

        selectedPos = -1;

        String selectedColour = model.getSelectedColour();
        int searchId = 0;

        ArrayList<SchoolStoreIndividualItemColoursModelClass> coloursModel = model.getSchoolStoreItemColours();

        // The current colour is found by its name without case. searchId stays 0 when the name is
        // blank or not found, so the first colour's sizes are listed.
        if (selectedColour != null && selectedColour.trim().length() > 0) {
            for (int i = 0; i < coloursModel.size(); i++) {
                String curColour = coloursModel.get(i).getColour();

                if (selectedColour.equalsIgnoreCase(curColour)) {
                    searchId = i;
                    break;
                }
            }
        }

        // Reads the list by index without checking its size, so the colour list must not be empty;
        // setData hides the size row when it is.
        SchoolStoreIndividualItemColoursModelClass colourModel = coloursModel.get(searchId);
        final ArrayList<SchoolStoreIndividualItemSizesModelClass> sizeModel = colourModel.getSchoolStoreItemSizes();

        // Checking dialog is open or not to avoid multiple dialogs
        if (!dialog.isShowing()) {
            // Attach listener on dialog
            TextView txv = (TextView) dialog.findViewById(R.id.txv_ok);

            // The OK listener is rebound on each open so it captures this call's size list;
            // opening the colour picker later replaces it.
            txv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Prevent multiple Clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    // -1 means no row was chosen, so the current size is kept. Prices are still
                    // recalculated before the dialog closes.
                    if (selectedPos > -1) {
                        SchoolStoreIndividualItemSizesModelClass modelClass = sizeModel.get(selectedPos);
                        onSizeSelected(sizeModel.size(), modelClass);
                    }

                    calculatePrices(model);

                    // Dismissing the dialog
                    dialog.dismiss();
                }
            });

            // Setup custom alert dialog view elements
            ListView mListView = (ListView) dialog.findViewById(R.id.lstv_items);

            // Tapping a row only records its index; nothing changes until OK is pressed.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPos = position;
                }
            });

            // Change alert dialog data
            ArrayAdapter<SchoolStoreIndividualItemSizesModelClass> adapter =
                    new ArrayAdapter<SchoolStoreIndividualItemSizesModelClass>(context, R.layout.custom_checkedtextview, sizeModel);

            mListView.setAdapter(adapter);

            // To highlight initially selected size
            if (model.getSelectedSize() != null && model.getSelectedSize().length() > 0) {
                // Marks the current size so that OK without a tap keeps it. If the name is not in
                // the list, selectedPos stays -1 but row 0 is still shown as checked.
                int posToHighlight = 0;

                for (int i = 0; i < sizeModel.size(); i++) {
                    SchoolStoreIndividualItemSizesModelClass modelClass = sizeModel.get(i);

                    if (model.getSelectedSize().equalsIgnoreCase(modelClass.getSize())) {
                        selectedPos = i;
                        prevSelectedItemId = sizeModel.get(i).getSchoolStoreItemId();
                        posToHighlight = i;
                        break;
                    }
                }

                mListView.setItemChecked(posToHighlight, true);
            }

            // The dialog opens only when there is a size to choose; an empty list gives a toast
            // instead, with the listeners and adapter already set.
            if (sizeModel.size() > 0) {
                // Display alert dialog
                dialog.show();
            } else {
                Toast.makeText(context, "Size not available", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Works like the size picker but over the item's colours. Confirming a colour runs
     * onColourSelected, which also picks the size again for that colour.
     */
    private void addColourListToDialog(final SchoolStoreIndividualItemsModelClass model) {
        mHeader.setText("Select Colour:");

        selectedPos = -1;

        final ArrayList<SchoolStoreIndividualItemColoursModelClass> coloursModel = model.getSchoolStoreItemColours();

        // Checking dialog is open or not to avoid multiple dialogs
        if (!dialog.isShowing()) {
            // Attach listener on dialog
            TextView txv = (TextView) dialog.findViewById(R.id.txv_ok);

            txv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Prevent multiple Clicks
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    if (selectedPos > -1) {
                        SchoolStoreIndividualItemColoursModelClass modelClass = coloursModel.get(selectedPos);
                        onColourSelected(coloursModel.size(), modelClass);
                    }

                    calculatePrices(model);

                    // Dismissing the dialog
                    dialog.dismiss();
                }
            });

            // Setup custom alert dialog view elements
            ListView mListView = (ListView) dialog.findViewById(R.id.lstv_items);

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPos = position;
                }
            });

            // Change alert dialog data
            ArrayAdapter<SchoolStoreIndividualItemColoursModelClass> adapter =
                    new ArrayAdapter<SchoolStoreIndividualItemColoursModelClass>(context, R.layout.custom_checkedtextview, coloursModel);
            mListView.setAdapter(adapter);

            // To highlight initially selected colour
            if (model.getSelectedColour() != null && model.getSelectedColour().length() > 0) {
                // Marks the current colour, with the same fallback as the size picker: -1 when not
                // found, row 0 still checked.
                int posToHighlight = 0;

                for (int i = 0; i < coloursModel.size(); i++) {
                    SchoolStoreIndividualItemColoursModelClass modelClass = coloursModel.get(i);

                    if (model.getSelectedColour().equalsIgnoreCase(modelClass.getColour())) {
                        selectedPos = i;
                        posToHighlight = i;
                        break;
                    }
                }

                mListView.setItemChecked(posToHighlight, true);
            }

            if (coloursModel.size() > 0) {
                // Display alert dialog
                dialog.show();
            } else {
                Toast.makeText(context, "Colours not available", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks for an active, available and connected network before asking for the chart. When
     * offline it only shows a toast and sends nothing.
     */
    private void getSchoolStoreCategorySizeChart(int schoolStoreId, int itemCategoryId, String itemCategoryName, int sizeTypeId, int selectedItemId) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            getSchoolStoreSizeChart(schoolStoreId, itemCategoryId, itemCategoryName, sizeTypeId, selectedItemId);

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends an asynchronous request and shows the spinner only if it is not already up. Retrofit's
     * callbacks on Android run on the main thread, so the views can be changed directly in them.
     */
    private void getSchoolStoreSizeChart(int schoolStoreId, int itemCategoryId, String itemCategoryName, final int sizeTypeId, int selectedItemId) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);

        Call<SchoolStoreSizeChartModel> call = apiService.GetSchoolStoreCategorySizeChart(Integer.parseInt(organizationId),
                Integer.parseInt(academicYearId), schoolStoreId, itemCategoryId, selectedItemId, Utility.getSchoolApiKey(context));

        call.enqueue(new Callback<SchoolStoreSizeChartModel>() {
            @Override
            public void onResponse(Call<SchoolStoreSizeChartModel> call, Response<SchoolStoreSizeChartModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                if (response != null && response.body() != null) {
                    SchoolStoreSizeChartModel sizeChartModel = response.body();

                    // Every part of the chart dialog is hidden and the table emptied before
                    // filling. A chart or shoe row from an earlier tap therefore does not carry
                    // over when the size type changes.
                    mSizeChartTL.setVisibility(View.GONE);
                    mNoData.setVisibility(View.GONE);
                    mShoeSizeLL.setVisibility(View.GONE);

                    mSizeChartTL.removeAllViews();

                    // 1 shirt, 2 skirt, 3 pant, 4 shoe, 5 pinos, 6 belt
                    if (sizeTypeId == 1) {
                        ArrayList<SchoolStoreShirtSizesModel> shirtSizes = sizeChartModel.getShirtSizeChart();
                        Utility.showShirtSizeChart(context, shirtSizes, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 2) {
                        ArrayList<SchoolStoreSkirtSizesModel> skirtSizes = sizeChartModel.getSkirtSizeChart();
                        Utility.showSkirtSizeChart(context, skirtSizes, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 3) {
                        ArrayList<SchoolStorePantSizesModel> pantSizes = sizeChartModel.getPantSizeChart();
                        Utility.showPantSizeChart(context, pantSizes, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 4) {
                        ArrayList<SchoolStoreShoeSizeTypeModel> shoeSizes = sizeChartModel.getShoeSizeChart();
                        // The shoe chart waits for a second request, the student's measurements,
                        // before it is drawn. A sizeTypeId outside 1 to 6 draws nothing.
                        getSchoolStoreStudentBaseLine(shoeSizes);
                    } else if (sizeTypeId == 5) {
                        ArrayList<SchoolStorePinosSizesModel> pinosSizes = sizeChartModel.getPinosSizeChart();
                        Utility.showPinosSizeChart(context, pinosSizes, mSizeChartTL, mNoData, sizeChartDialog);
                    } else if (sizeTypeId == 6) {
                        ArrayList<SchoolStoreBeltSizesModel> beltSizes = sizeChartModel.getBeltSizeChart();
                        Utility.showBeltSizeChart(context, beltSizes, mSizeChartTL, mNoData, sizeChartDialog);
                    }
                } else {
                    // A response without a body, such as an error status, shows the generic alert
                    // and no chart.
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<SchoolStoreSizeChartModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Computes the line total as quantity times size price, plus the tax amount. Tax type 0 means
     * no tax, 1 treats the price as tax-inclusive, and any other value treats it as tax-exclusive.
     * The results are stored on the model and written to the quantity, price, MRP, total and tax
     * labels.
     */
    private void calculatePrices(SchoolStoreIndividualItemsModelClass model) {
        int assignedItemQuantity = model.getAssignedItemQuantity();
        // The quantity falls back to the assigned quantity when the selected one is zero or less,
        // as it is before the item is in the cart.
        int selectedItemQuantity = assignedItemQuantity;

        if (model.getSelectedItemQuantity() > 0) {
            selectedItemQuantity = model.getSelectedItemQuantity();
        }

        double selectedSizePrice = model.getSelectedSizePrice();

        if (model.getSelectedSizePrice() > 0) {
            selectedSizePrice = model.getSelectedSizePrice();
        }

        // Example, 2 at Rs.100 with 5 percent tax. Inclusive: total 200, base 200/105*100 =
        // 190.476, tax 9.52, shown total Rs.200. Exclusive: tax 10, shown total Rs.210. The
        // model's total is 200 in both cases.
        double total = selectedItemQuantity * selectedSizePrice;
        double totalWithTax = total;
        double gst = 0;

        if (model.getSelectedSizeTaxType() != 0) {
            if (model.getSelectedSizeTaxType() == 1) {
                // inclusive
                double baseRate = 0;

                if (model.getSelectedSizeTaxValue() > 0) {
                    baseRate = ((total / (100 + model.getSelectedSizeTaxValue())) * 100);
                } else {
                    baseRate = total;
                }

                // With a tax value of zero or less, the base equals the total and the tax is 0.
                gst = total - baseRate;
            } else {
                // exclusive
                if (model.getSelectedSizeTaxValue() > 0) {
                    gst = (total * model.getSelectedSizeTaxValue() / 100);
                } else {
                    gst = 0;
                }

                totalWithTax = total + gst;
            }
        }

        model.setTotal(total);
        model.setGst(gst);

        model.getmQuantity().setText(String.valueOf(selectedItemQuantity));
        model.getmPrice().setText("Rs." + df.format(selectedSizePrice));
        model.getmMRP().setText("Rs." + df.format(model.getSelectedSizeMrp()));
        model.getmTotal().setText("Rs." + df.format(totalWithTax));
        // The label uses the tax name when Utility reports that it has a value, and "GST"
        // otherwise, e.g. "GST: Rs.9.52".
        model.getmGST().setText((Utility.isStringHasValue(model.getSelectedSizeTaxName()) ? model.getSelectedSizeTaxName() : "GST") + ": Rs." + df.format(gst));

        // An MRP equal to or below the selling price is hidden, since there is no difference to
        // show.
        if (model.getSelectedSizeMrp() > selectedSizePrice) {
            model.getmMRP().setVisibility(View.VISIBLE);
        } else {
            model.getmMRP().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button in the action bar behaves like Back.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the cart only when connected. Offline on the first resume, the details card stays
     * hidden because setData never runs.
     */
    private void getSchoolStoreCartItems() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            getCartItems();

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the student's cart. On success it caches the cart as JSON, updates the count badge
     * and rebuilds the whole item view. A failure or empty body only shows the alert and keeps the
     * previous state.
     */
    private void getCartItems() {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);

        Call<ArrayList<SchoolStoreCartItemsModel>> call = apiService.GetSchoolStoreCartItems(studentGUID,
                Integer.parseInt(studentEnrollmentId), Utility.getSchoolApiKey(context));

        call.enqueue(new Callback<ArrayList<SchoolStoreCartItemsModel>>() {
            @Override
            public void onResponse(Call<ArrayList<SchoolStoreCartItemsModel>> call, Response<ArrayList<SchoolStoreCartItemsModel>> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                if (response != null && response.body() != null) {
                    ArrayList<SchoolStoreCartItemsModel> cartItemsModels = response.body();
                    Gson gson = new Gson();
                    Type type = new TypeToken<ArrayList<SchoolStoreCartItemsModel>>() {
                    }.getType();
                    // The TypeToken keeps the element type for Gson. The resulting JSON keys come
                    // from the cart model's fields, and checkItemSelectedOrNot reads them by name.
                    cartItems = gson.toJson(cartItemsModels, type);

                    cartCount = cartItemsModels.size();
                    mCartCount.setText(String.valueOf(cartCount));

                    if (cartItems != null && cartItems.length() > 1) {
                        // The first cart entry with the same item name (ignoring case) and
                        // category restores quantity, size, colour, item id, price, MRP, tax and
                        // image into the model, so setData starts from the saved variant and not
                        // from the first one. Later entries with the same name and category are
                        // not used for this restore.
                        for (SchoolStoreCartItemsModel cartItemsModel : cartItemsModels) {
                            String itemName = cartItemsModel.getItemName();
                            int schoolStoreItemCategoryId = cartItemsModel.getSchoolStoreItemCategoryId();

                            if (itemName.equalsIgnoreCase(model.getItemName())
                                    && schoolStoreItemCategoryId == model.getSchoolStoreItemCategoryId()) {
                                model.setSelectedItemQuantity(cartItemsModel.getSelectedItemQuantity());
                                model.setSelectedSize(cartItemsModel.getSelectedSize());
                                model.setSelectedColour(cartItemsModel.getSelectedColour());
                                model.setSelectedItemId(cartItemsModel.getSelectedItemId());
                                model.setSelectedSizePrice(cartItemsModel.getSelectedSizePrice());
                                model.setSelectedSizeMrp(cartItemsModel.getSelectedMrp());
                                model.setSelectedSizeTaxValue(cartItemsModel.getTaxValue());
                                model.setSelectedSizeTaxType(cartItemsModel.getTaxType());
                                model.setSelectedSizeTaxName(cartItemsModel.getTaxName());
                                model.setSelectedSizeImagePath(cartItemsModel.getImagePath());
                                break;
                            }
                        }
                    }

                    // This check runs before setData, and setData repeats it through
                    // onSizeSelected once a colour and size are set, so the final control state
                    // comes from the selected variant.
                    checkItemSelectedOrNot();

                    setData();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<SchoolStoreCartItemsModel>> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Saves only when connected. Offline, the quantity already written to the model stays on
     * screen but the cart on the server is unchanged.
     */
    private void saveSchoolStoreCartItems(int schoolStoreItemId, int selectedQuantity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            saveCartItems(schoolStoreItemId, selectedQuantity);

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the item id and quantity as a field map together with the enrollment id, year id and
     * API key. The reply text is not examined: any non-null body counts as success and triggers a
     * new cart fetch, which redraws the screen.
     */
    private void saveCartItems(int schoolStoreItemId, int selectedQuantity) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        HashMap<String, String> selectedItemMap = new HashMap<>();

        selectedItemMap.put("ItemID", String.valueOf(schoolStoreItemId));
        selectedItemMap.put("Quantity", String.valueOf(selectedQuantity));
        selectedItemMap.put("StudentEnrollmentID", studentEnrollmentId);
        selectedItemMap.put("AcademicYearID", academicYearId);
        selectedItemMap.put("apikey", Utility.getSchoolApiKey(context));

        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);

        Call<String> call = apiService.SaveSchoolStoreCartItems(selectedItemMap);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                // A null body, even with a success status, shows the alert, and the cart is not
                // fetched again.
                if (response != null && response.body() != null) {
                    String savedSuccessResp = response.body();

                    getSchoolStoreCartItems();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Asks for measurements only when connected. Offline, the shoe chart is not drawn and the
     * dialog keeps the cleared state left by getSchoolStoreSizeChart.
     */
    private void getSchoolStoreStudentBaseLine(ArrayList<SchoolStoreShoeSizeTypeModel> shoeSizes) {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {

            getStudentBaseLine(shoeSizes);

        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the student's stored measurements to show the latest shoe size above the chart, then
     * draws the shoe chart.
     */
    private void getStudentBaseLine(final ArrayList<SchoolStoreShoeSizeTypeModel> shoeSizes) {
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }

        SharedPreferences sharedPreferences = Utility.getSharedPrefs(context);
        // The enrollment id is read again from preferences into a local variable, separate from
        // the field filled in onCreate.
        String studentEnrollmentId = sharedPreferences.getString("studentEnrollmentIdKey", "0");

        ApiInterface apiService = ApiClient.getClient1(context).create(ApiInterface.class);

        Call<SchoolStoreStudentMeasurementsModel> call = apiService.GetSchoolStoreStudentBaseLine(Integer.parseInt(studentEnrollmentId),
                Utility.getSchoolApiKey(context));

        call.enqueue(new Callback<SchoolStoreStudentMeasurementsModel>() {
            @Override
            public void onResponse(Call<SchoolStoreStudentMeasurementsModel> call, Response<SchoolStoreStudentMeasurementsModel> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                if (response != null && response.body() != null) {
                    SchoolStoreStudentMeasurementsModel measurementsModel = response.body();

                    ArrayList<SchoolStoreStudentUniFormMeasurementsModel> uniformMeasurements = measurementsModel.getUniformMeasurements();
                    ArrayList<SchoolStoreStudentShoeMeasurementsModel> shoeMeasurements = measurementsModel.getShoeMeasurements();

                    if (uniformMeasurements.size() > 0) {
                        SchoolStoreStudentUniFormMeasurementsModel uniformMeasurementsModel = uniformMeasurements.get(0);
                    }

                    // Only the first shoe measurement is used, shown as its size followed by its
                    // date in brackets. The row stays hidden when the size is blank or the text
                    // "null".
                    if (shoeMeasurements.size() > 0) {
                        SchoolStoreStudentShoeMeasurementsModel shoeMeasurementsModel = shoeMeasurements.get(0);

                        if (shoeMeasurementsModel.getShoeSizeInINCHES() != null && shoeMeasurementsModel.getShoeSizeInINCHES().length() > 0 && !shoeMeasurementsModel.getShoeSizeInINCHES().equalsIgnoreCase("null")) {
                            mShoeSizeLL.setVisibility(View.VISIBLE);
                            mShoeSize.setText(shoeMeasurementsModel.getShoeSizeInINCHES() + " (" + shoeMeasurementsModel.getDate() + ")");
                        } else {
                            mShoeSizeLL.setVisibility(View.GONE);
                        }
                    }

                    // The chart is drawn even when there are no shoe measurements; the shoe row
                    // then stays hidden from the reset in getSchoolStoreSizeChart.
                    Utility.showShoeSizeChart(context, shoeSizes, mSizeChartTL, mNoData, sizeChartDialog);

                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<SchoolStoreStudentMeasurementsModel> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }

                Utility.showAlertDialog(activity);
            }
        });
    }

    @Override
    protected void onStop() {
        // Dismisses the spinner when the screen stops so it is not left over a window that is no
        // longer in front. A callback that arrives later only dismisses it if it is showing.
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();

        super.onStop();
    }
}
