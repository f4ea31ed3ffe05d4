/*
 * Lists the school-store delivery addresses for the stored student enrollment and opens
 * AddDeliveryAddressActivity when the new-address row is tapped. onResume runs the connectivity
 * check and the fetch, so the list reloads on first display and every time the user returns from
 * adding an address. Each response builds a new AddressAdapter, which gets the ListView, the
 * no-data layout and the static activity reference. The progress dialog is shown when a request
 * starts and dismissed in both callbacks, onPause and onStop.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.AddressAdapter;
import com.dalbenia.velankannigroupofschools.model.AddressModel;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryAddressListActivity extends AppCompatActivity implements View.OnClickListener {

  /**
   * Static reference set in onCreate and cleared in onDestroy. The adapter and the alert dialogs
   * receive it, so it is null once the screen is destroyed.
   */
  public static Activity myActivity;
  AddressAdapter addressAdapter;
  public static final String TAG = "com.dalbenia.velankannigroupofschools.activity.DeliveryAddressListActivity";
  Context context;
  ListView mAddress;
  Typeface typeface;
  TextView mAddAddress;
  RelativeLayout mNoDataRL, mAddAddressRL;
  /**
   * Variable used to do action with debounce
   */
  private long mLastClickTime = 0;
  private TransparentProgressDialog mProgressbar;
  /**
   * Stays null until the first response with a body, and each later response replaces it.
   */
  ArrayList<AddressModel> mAddressList=null;
  SharedPreferences mSharedPref;
  SharedPreferences.Editor mEditor;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_delivery_address_list);

    myActivity=this;
    context=getApplicationContext();
    typeface= Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf");

    getSupportActionBar().setTitle("Choose Delivery Address");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    mSharedPref = getSharedPreferences("", Context.MODE_PRIVATE);
    mEditor = mSharedPref.edit();

    mProgressbar = new TransparentProgressDialog(DeliveryAddressListActivity.this, R.drawable.spinner_loading_imag);

    mAddress = (ListView) findViewById(R.id.lst_address);
    mNoDataRL = (RelativeLayout) findViewById(R.id.rl_noaddresses);
    // The list stays visible until the first response decides between the list and the empty-state
    // layout.
    mNoDataRL.setVisibility(View.GONE);
    mAddress.setVisibility(View.VISIBLE);

    mAddAddress = (TextView) findViewById(R.id.txv_new_address);
    mAddAddressRL = (RelativeLayout) findViewById(R.id.rl_new_address);

    mAddAddress.setTypeface(typeface, Typeface.BOLD);

    // Only the new-address row is registered, so onClick acts only on that view.
    mAddAddressRL.setOnClickListener(this);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onClick(View view) {

    // Taps less than 1000 ms after the previous accepted tap are ignored. elapsedRealtime is
    // monotonic, so changes to the wall clock do not affect the gap.
    if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
      return;
    }
    mLastClickTime = SystemClock.elapsedRealtime();

    if (view == mAddAddressRL) {
      Intent mIntent = new Intent(getApplicationContext(), AddDeliveryAddressActivity.class);
      mIntent.putExtra("addressId", -1);
      startActivity(mIntent);
    }
  }


  /**
   * Requests addresses only when a network is connected. Otherwise a long toast appears and the
   * current list stays unchanged.
   */
  private void getAddresses() {
    ConnectivityManager con_mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    if (con_mgr.getActiveNetworkInfo() != null && con_mgr.getActiveNetworkInfo().isAvailable() && con_mgr.getActiveNetworkInfo().isConnected() ) {
      getSchoolStoreAddresses();
    } else {
      Toast.makeText(getApplicationContext(), "Check your Network Connection", Toast.LENGTH_LONG).show();
    }
  }


    /*
    This method is used to get the addresses from  server and display in list for delivery
     */

  private void getSchoolStoreAddresses() {

    if (mProgressbar != null && !mProgressbar.isShowing()) {
      mProgressbar.show();
    }

    // The "0" default keeps parseInt from failing when the preference key is absent.
    String mStudentEnrollmentId=mSharedPref.getString("studentEnrollmentIdKey","0");

    ApiInterface api_interface= ApiClient.getClient1(getApplicationContext()).create(ApiInterface.class);

    Call<ArrayList<AddressModel>> mCall = api_interface.GetSchoolStoreAddresses(Integer.parseInt(mStudentEnrollmentId), Utility.getSchoolApiKey(context));
    mCall.enqueue(new Callback<ArrayList<AddressModel>>() {
      @Override
      public void onResponse(Call<ArrayList<AddressModel>> call, Response<ArrayList<AddressModel>> response) {
        if (mProgressbar != null && mProgressbar.isShowing()) {
          mProgressbar.dismiss();
        }
        // A response without a body shows the alert through the static activity reference and
        // leaves the list as it was.
        if(response!=null && response.body()!=null)
        {
          mAddressList = new ArrayList<>();
          mAddressList.clear();
          mAddressList=response.body();

          // A non-empty list gets a new adapter, while an empty one hides the ListView and shows
          // the no-data layout.
          if (mAddressList.size() > 0) {
            mAddress.setVisibility(View.VISIBLE);
            mNoDataRL.setVisibility(View.GONE);

            addressAdapter = new AddressAdapter(getApplicationContext(), myActivity, mAddressList, mAddress, mNoDataRL, true);
            mAddress.setAdapter(addressAdapter);

          } else {
            mAddress.setVisibility(View.GONE);
            mNoDataRL.setVisibility(View.VISIBLE);
          }
        }
        else {
          Utility.showAlertDialog(myActivity);
        }
      }

      @Override
      public void onFailure(Call<ArrayList<AddressModel>> call, Throwable t) {
        if (mProgressbar != null && mProgressbar.isShowing()) {
          mProgressbar.dismiss();
        }
        Utility.showAlertDialog(myActivity);
      }
    });



  }

  @Override
  protected void onPause() {
    super.onPause();

    // Dismissing here stops the dialog from staying on screen while the activity is not in the
    // foreground.
    if (mProgressbar.isShowing())
      mProgressbar.dismiss();

  }

  @Override
  protected void onStop() {
    if (mProgressbar != null && mProgressbar.isShowing()) {
      mProgressbar.dismiss();
    }
    super.onStop();
  }

  @Override
  protected void onDestroy() {
    // Clearing the static field drops the reference to this destroyed instance.
    myActivity=null;
    super.onDestroy();
  }

  @Override
  protected void onResume() {

    getAddresses();
    String userName = mSharedPref.getString("usernamekey", "");
    Bundle bundle = new Bundle();
    bundle.putString("user_name", userName);
    // Records a page-view event with the stored user name, which is empty when none is saved.
    FirebaseAnalytics.getInstance(this).logEvent("PAGE_DELIVERY_ADDRESSES_LIST", bundle);
    getAddresses();
    super.onResume();
  }
}
