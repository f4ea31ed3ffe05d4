/*
 * Lists delivery addresses and lets the user pick, edit or delete one. Each row shows a title, the
 * name with the mobile number, the first locality segment, the joined address lines and the city
 * with its pincode, hiding any part that is empty or the literal text "null". The pick button
 * returns the address to the hosting activity as a result and finishes it. The overflow menu
 * either opens AddDeliveryAddressActivity with the address fields or, after confirmation, deletes
 * the address on the server and then refetches the list, which replaces the adapter's data and
 * switches between the list and the no-data layout. Row positions travel from getView to the click
 * handlers through view tags, and the delete path carries them on through the index and addressId
 * fields.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.AddDeliveryAddressActivity;
import com.dalbenia.velankannigroupofschools.model.AddressModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAdapter extends BaseAdapter {
    private static final String TAG = AddressAdapter.class.getName();
    private Context mContext;
    private Activity myActivity;
    private LayoutInflater inflater;
    private ArrayList<AddressModel> addressList = new ArrayList<>();
    private SharedPreferences mSharedPref;
    private Typeface typeface;
    /**
     * Row chosen by the last menu click, read later by the Edit and Delete handlers, which run
     * only after the popup and the dialog respond.
     */
    private int index;
    /**
     * Position of the row currently being bound; the click handlers read positions from view tags
     * instead.
     */
    private int pos;
    /**
     * Address id confirmed for deletion; the dialog sets it before deleteSchoolStoreAddressById
     * reads it to build the request.
     */
    private int addressId;
    /**
     * Shared by both click handlers, so a tap on one button also blocks the other: for 1000 ms
     * before a pick, or 500 ms before a menu open.
     */
    private long mLastClickTime = 0;
    private TransparentProgressDialog mProgressbar;
    /**
     * True shows the pick button on every row; false hides it, leaving only edit and delete.
     */
    private boolean isAtDelivery;
    /**
     * This view and the one below are toggled after each refetch, depending on whether addresses
     * came back.
     */
    private ListView mAddress;
    private RelativeLayout mNoDataRL;

    public static class ViewHolder {
        TextView personName;
        TextView mobileNo;
        TextView address;
        TextView nearestAddress;
        TextView city;
        ImageView menu;
        TextView useThisAddress;
        TextView deliveringNotHere;
    }

    /**
     * The caller's list is used directly until the first refetch, after which the adapter holds
     * the list from the response. One progress dialog is created here and reused by every request.
     */
    public AddressAdapter(Context context, Activity activity, ArrayList<AddressModel> addressList,
                          ListView mAddress, RelativeLayout mNoDataRL, boolean isAtDelivery){
        this.mContext = context;
        this.myActivity = activity;
        this.addressList = addressList;
        this.mAddress = mAddress;
        this.mNoDataRL = mNoDataRL;
        this.isAtDelivery = isAtDelivery;
        this.inflater = (LayoutInflater) this.mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mSharedPref = Utility.getSharedPrefs(mContext);
        mProgressbar = new TransparentProgressDialog(myActivity, R.drawable.spinner_loading_imag);
        typeface = Utility.getFontStyle(context);
    }

    @Override
    public int getCount(){
        return addressList.size();
    }

    @Override
    public Object getItem(int position) {
        return addressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;
        pos = position;
        final ViewHolder holder;
        // Listeners are attached only when a row is first inflated. Because they read the position
        // from the clicked view's tag, which is reset on every bind, a recycled row acts on the
        // item it currently shows.
        if (view == null)
        {
            holder = new ViewHolder();
            vi = inflater.inflate(R.layout.list_address, null);
            holder.personName = (TextView) vi.findViewById(R.id.txv_personname);
            holder.mobileNo = (TextView) vi.findViewById(R.id.txv_personmobile);
            holder.address = (TextView) vi.findViewById(R.id.txv_address);
            holder.nearestAddress = (TextView) vi.findViewById(R.id.txv_nearest_locality);
            holder.city = (TextView) vi.findViewById(R.id.txv_city);
            holder.menu = (ImageView) vi.findViewById(R.id.img_menu);
            holder.useThisAddress = (TextView) vi.findViewById(R.id.txv_deliverthiaddress);
            holder.deliveringNotHere = (TextView) vi.findViewById(R.id.txv_deliver_not_address);

            holder.personName.setTypeface(typeface);
            holder.mobileNo.setTypeface(typeface);
            holder.address.setTypeface(typeface);
            holder.nearestAddress.setTypeface(typeface);
            holder.city.setTypeface(typeface);
            holder.useThisAddress.setTypeface(typeface);
            holder.deliveringNotHere.setTypeface(typeface);

            holder.useThisAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                        return;
                    }

                    mLastClickTime = SystemClock.elapsedRealtime();
                    // The tag holds the position set during binding, for example 3 for the fourth
                    // row.
                    int position = Integer.parseInt(view.getTag().toString().trim());
                    AddressModel addressModel = addressList.get(position);

                    int addressId = addressModel.getAddressId();
                    String addressTitle = addressModel.getAddressTitle();
                    String personName = addressModel.getFirstName() + " " + addressModel.getLastName();
                    String mobileNo = addressModel.getMobileNo();
                    String addressLine1 = addressModel.getAddress1();
                    String addressLine2 = addressModel.getAddress2();
                    String city = addressModel.getCityName();
                    String state = addressModel.getStateName();
                    String pincode = addressModel.getPincode();
                    // The coordinates are turned into text and parsed back with Double.parseDouble
                    // below, so the extras hold the same double values as the model.
                    String latitude = "" + addressModel.getLatitude();
                    String langitude = "" + addressModel.getLangitude();

                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("addressId", addressId);
                    intent.putExtra("title", addressTitle);
                    intent.putExtra("name", personName);
                    intent.putExtra("mobileNo", mobileNo);
                    intent.putExtra("address1", addressLine1);
                    intent.putExtra("address2", addressLine2);
                    intent.putExtra("city", city);
                    intent.putExtra("state", state);
                    intent.putExtra("pincode", pincode);
                    intent.putExtra("latitude", Double.parseDouble(latitude));
                    intent.putExtra("langitude", Double.parseDouble(langitude));
                    intent.putExtra("SelectedLocality", addressModel.getSelectedLocality());
                    // Returns the address to the caller with result code 200 and closes the
                    // screen. The name goes back combined as "first last", unlike the edit path,
                    // which sends the parts separately.
                    myActivity.setResult(200, intent);
                    myActivity.finish();
                }
            });


            holder.menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Uses the same timestamp as the pick button, but a shorter window of 500 ms.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 500){
                        return;
                    }

                    mLastClickTime = SystemClock.elapsedRealtime();
                    // Stored in a field because the menu handler and the delete confirmation run
                    // later and need the row chosen here.
                    index = Integer.parseInt(view.getTag().toString().trim());

                    // PopupMenu exists from API 11, so newer devices get a themed popup anchored
                    // to this row's icon, and older ones fall back to the activity's options menu.
                    if (Build.VERSION.SDK_INT > 10){
                        ContextThemeWrapper ctw = new ContextThemeWrapper(myActivity, R.style.PopupMenu);
                        PopupMenu popup = new PopupMenu(ctw, holder.menu);
                        popup.getMenuInflater().inflate(R.menu.edit_delete_menu, popup.getMenu());
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                // Items are matched by their title text, so the titles in
                                // edit_delete_menu must read exactly "Edit" and "Delete"; any
                                // other item just closes the menu.
                                if (item.getTitle().equals("Edit")) {
                                    AddressModel addressModel = addressList.get(index);
                                    int addressId = addressModel.getAddressId();
                                    String addressTitle = addressModel.getAddressTitle();
                                    String firstName = addressModel.getFirstName();
                                    String lastName = addressModel.getLastName();
                                    String mobileNo = addressModel.getMobileNo();
                                    String address = addressModel.getAddress1();
                                    String address2 = addressModel.getAddress2();
                                    String selectedLocation = addressModel.getSelectedLocality();
                                    double latitude = addressModel.getLatitude();
                                    double langitude = addressModel.getLangitude();
                                    String pincode = addressModel.getPincode();

                                    // Edit sends the name as separate first and last parts and the
                                    // coordinates under "lat" and "lang", keys that differ from
                                    // the pick result. FLAG_ACTIVITY_NEW_TASK lets startActivity
                                    // work even when mContext is not an Activity.
                                    Intent intent = new Intent(mContext, AddDeliveryAddressActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("addressId", addressId);
                                    intent.putExtra("title", addressTitle);
                                    intent.putExtra("firstName", firstName);
                                    intent.putExtra("lastName", lastName);
                                    intent.putExtra("mobileNo", mobileNo);
                                    intent.putExtra("address1", address);
                                    intent.putExtra("address2", address2);
                                    intent.putExtra("selectedLocation", selectedLocation);
                                    intent.putExtra("lat", latitude);
                                    intent.putExtra("lang", langitude);
                                    intent.putExtra("pincode", pincode);
                                    intent.putExtra("cityName", addressModel.getCityName());
                                    intent.putExtra("stateName", addressModel.getStateName());
                                    mContext.startActivity(intent);
                                } else if (item.getTitle().equals("Delete")) {
                                    // Deletion proceeds only through the positive button; with
                                    // setCancelable(false), neither back nor an outside tap
                                    // dismisses the dialog.
                                    new AlertDialog.Builder(myActivity)
                                            .setTitle("Alert")
                                            .setMessage("Are you sure you want to delete?")
                                            .setCancelable(false)
                                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    // The id is taken at confirmation time from the row
                                                    // saved in index, then stored for the request built
                                                    // in deleteSchoolStoreAddressById.
                                                    addressId = addressList.get(index).getAddressId();
                                                    deleteCustomerAddress();
                                                }
                                            }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                                // Every menu item click is reported as handled.
                                return true;
                            }
                        });
                        popup.show();
                    }else{
                        myActivity.openOptionsMenu();
                    }
                }
            });

            vi.setTag(holder);
        }
        else
        {
            holder = (AddressAdapter.ViewHolder)vi.getTag();
        }

        // Refreshed on every bind so the listeners set at inflation act on the item this row now
        // displays.
        holder.useThisAddress.setTag(pos);
        holder.menu.setTag(pos);

        if(isAtDelivery){
            holder.useThisAddress.setVisibility(View.VISIBLE);
        }else{
            holder.useThisAddress.setVisibility(View.GONE);
        }

        // This label is hidden on every row by this adapter.
        holder.deliveringNotHere.setVisibility(View.GONE);

        String addressTitle = addressList.get(pos).getAddressTitle();
        String selectedLocality = addressList.get(pos).getSelectedLocality();
        String address1 = addressList.get(pos).getAddress1();
        String address2 = addressList.get(pos).getAddress2();
        String city = addressList.get(pos).getCityName();
        String pincode = addressList.get(pos).getPincode();
        String personName = addressList.get(pos).getFirstName() + " " + addressList.get(pos).getLastName();
        String mobileNo = addressList.get(pos).getMobileNo();

        // Each part is shown only when it is non-null, non-empty and not the text "null" in any
        // case; otherwise its view is hidden so text from a recycled row does not stay visible.
        if((addressTitle != null) && (addressTitle.length() > 0) && !(addressTitle.equalsIgnoreCase("null"))){
            holder.personName.setText(addressTitle);
            holder.personName.setVisibility(View.VISIBLE);
        }else{
            holder.personName.setText("");
            holder.personName.setVisibility(View.GONE);
        }

        if((mobileNo != null) && (mobileNo.length() > 0) && !(mobileNo.equalsIgnoreCase("null"))){
            // For example, first name "A", last name "B" and mobile "123" give "A B - 123";
            // without a valid mobile number the name is hidden too.
            holder.mobileNo.setText(personName + " - " + mobileNo);
            holder.mobileNo.setVisibility(View.VISIBLE);
        }else{
            holder.mobileNo.setVisibility(View.GONE);
        }

        if((selectedLocality != null) && (selectedLocality.length() > 0) && !(selectedLocality.equalsIgnoreCase("null"))){
            // Only the text before the first comma is kept, so "Park Street, Central, City" shows
            // "Park Street".
            if(selectedLocality.indexOf(",") > -1){
                selectedLocality = selectedLocality.substring(0, selectedLocality.indexOf(","));
            }

            holder.nearestAddress.setText(selectedLocality);
            holder.nearestAddress.setVisibility(View.VISIBLE);
        }else{
            holder.nearestAddress.setVisibility(View.GONE);
        }

        if((address1 != null) && (address1.length() > 0) && !(address1.equalsIgnoreCase("null"))){
            String address = address1;
            // The second line is appended only if it passes the same checks, so "12 Main Rd" and
            // "Flat 4" give "12 Main Rd, Flat 4"; without a valid first line, neither line shows.
            if((address2 != null) && (address2.length() > 0) && (!address2.equalsIgnoreCase("null"))){
                address += ", " + address2;
            }
            holder.address.setText(address);
            holder.address.setVisibility(View.VISIBLE);
        }else{
            holder.address.setVisibility(View.GONE);
        }

        if((city != null) && (city.length() > 0) && !(city.equalsIgnoreCase("null"))){
            String cityName = city;
            // For example, "Chennai" and "600001" give "Chennai, 600001"; without a valid city,
            // the pincode is hidden too.
            if((pincode != null) && (pincode.length() > 0) && (!pincode.equalsIgnoreCase("null"))){
                cityName += ", " + pincode;
            }
            holder.city.setText(cityName);
            holder.city.setVisibility(View.VISIBLE);
        }else{
            holder.city.setVisibility(View.GONE);
        }
        return vi;
    }

    /**
     * Sends the request only when the active network is available and connected; otherwise a toast
     * is shown and nothing is sent.
     */
    private void deleteCustomerAddress(){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            deleteSchoolStoreAddressById();
        } else {
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the stored enrollment id (default "0" when unset), the addressId field and the school
     * API key as a parameter map. The call is asynchronous, and Retrofit on Android runs its
     * callbacks on the main thread, so they can update views and show toasts.
     */
    private void deleteSchoolStoreAddressById(){
        if(mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();

        String enrollmentId = mSharedPref.getString("studentEnrollmentIdKey", "0");
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("StudentEnrollmentID", enrollmentId);
        parameters.put("SchoolStoreStudentAddressDetailsID", String.valueOf(addressId));
        parameters.put("apikey", Utility.getSchoolApiKey(mContext));

        ApiInterface apiService = ApiClient.getClient1(mContext).create(ApiInterface.class);
        Call<String> call = apiService.DeleteSchoolStoreAddressById(parameters);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The spinner is closed on every outcome before the result is handled.
                if(mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                // Any non-null body counts as success: its text is shown as a toast and the list
                // is fetched again. A missing body shows the shared alert dialog.
                if(response != null && response.body() != null){
                    String result = response.body();
                    Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                    getAddresses();
                } else{
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if(mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });
    }

    /**
     * Applies the same network check as deletion before refetching.
     */
    private void getAddresses(){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            getSchoolStoreAddresses();
        } else {
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_LONG).show();
        }
    }

    private void getSchoolStoreAddresses(){
        if(mProgressbar != null && !mProgressbar.isShowing())
            mProgressbar.show();
        // The stored id is parsed as an int for this endpoint, so it must be numeric; the "0"
        // default parses to 0.
        String enrollmentId = mSharedPref.getString("studentEnrollmentIdKey", "0");
        ApiInterface apiService =
                ApiClient.getClient1(mContext).create(ApiInterface.class);
        Call<ArrayList<AddressModel>> call = apiService.GetSchoolStoreAddresses(Integer.parseInt(enrollmentId),
                Utility.getSchoolApiKey(mContext));
        call.enqueue(new Callback<ArrayList<AddressModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AddressModel>> call, Response<ArrayList<AddressModel>> response) {
                if(mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                if(response != null && response.body() != null){
                    // clear() empties the list held at that moment, which on the first refetch is
                    // the caller's list; the field then points to the list from the response.
                    addressList.clear();
                    addressList = response.body();

                    // An empty response hides the list and shows the no-data layout instead.
                    if (addressList.size() > 0){
                        mAddress.setVisibility(View.VISIBLE);
                        mNoDataRL.setVisibility(View.GONE);
                    }else{
                        mAddress.setVisibility(View.GONE);
                        mNoDataRL.setVisibility(View.VISIBLE);
                    }

                    // Redraws the rows from the newly assigned list.
                    notifyDataSetChanged();
                } else{
                    Utility.showAlertDialog(myActivity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AddressModel>> call, Throwable t) {
                if(mProgressbar != null && mProgressbar.isShowing())
                    mProgressbar.dismiss();
                Utility.showAlertDialog(myActivity);
            }
        });
    }
}
