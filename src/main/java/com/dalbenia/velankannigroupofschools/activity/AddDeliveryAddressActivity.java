/*
 * Fills the address form from the intent's extras and lets the locality field suggest places.
 * Picking a place fetches it and fills city, state, pincode and the coordinates; saving then
 * validates the form and posts it. The coordinates start from the "lat" and "lang" extras and are
 * overwritten by each picked place. The addressId extra decides both the title and the id that is
 * sent, so -1 creates an address and any other id edits that one.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.GooglePlacesAutocompleteAdapter;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A new delivery address ("addressId" -1) or one to edit: the locality is picked from the place
 * suggestions, which fill its city, state, pincode and position.
 */
public class AddDeliveryAddressActivity extends AppCompatActivity {
    /**
     * These are the coordinates sent on save. They come from the extras or from the last place
     * picked, so saving without a pick keeps the position the screen was opened with, which is 0,
     * 0 when no extras were given.
     */
    private double mLatitude, mLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_delivery_address);
        int addressId = getIntent().getIntExtra("addressId", -1);
        setTitle(addressId == -1 ? "Add Address" : "Edit Address");
        mLatitude = getIntent().getDoubleExtra("lat", 0);
        mLongitude = getIntent().getDoubleExtra("lang", 0);
        // fields and extras pair by index. fields also feeds the save loop, whose keys follow the
        // same order for the first eight entries, so reordering fields changes both.
        int[] fields = {R.id.edt_title, R.id.edt_first_name, R.id.edt_last_name, R.id.edt_mobile, R.id.edt_address1, R.id.edt_address2,
                R.id.actv_locality, R.id.edt_pincode, R.id.edt_city, R.id.edt_state};
        String[] extras = {"title", "firstName", "lastName", "mobileNo", "address1", "address2", "selectedLocation", "pincode", "cityName",
                "stateName"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) findViewById(fields[i])).setText(getIntent().getStringExtra(extras[i]));
        }
        // Both lists are handed to the adapter, and placeIds is read by the click listener below.
        // The tapped position indexes placeIds, so the two must stay in step with the suggestion
        // list.
        ArrayList<String> placeIds = new ArrayList<>();
        ArrayList<String> places = new ArrayList<>();
        AutoCompleteTextView locality = findViewById(R.id.actv_locality);
        locality.setAdapter(new GooglePlacesAutocompleteAdapter(this, android.R.layout.simple_list_item_1, placeIds, places));
        // Each pick creates a Places client and asks only for the name, position and address
        // components.
        locality.setOnItemClickListener((parent, view, position, id) -> Places.createClient(this)
                .fetchPlace(FetchPlaceRequest.newInstance(placeIds.get(position), Arrays.asList(Place.Field.NAME, Place.Field.LAT_LNG,
                        Place.Field.ADDRESS_COMPONENTS))).addOnSuccessListener(response -> {
                    Place place = response.getPlace();
                    mLatitude = place.getLatLng().latitude;
                    mLongitude = place.getLatLng().longitude;
                    for (AddressComponent part : place.getAddressComponents().asList()) {
                        // Each component fills at most one field. A 'locality' component goes to
                        // city, 'administrative_area_level_1' to state and 'postal_code' to
                        // pincode; every other type maps to 0 and is skipped.
                        int field = part.getTypes().contains("locality") ? R.id.edt_city : part.getTypes().contains("administrative_area_level_1")
                                ? R.id.edt_state : part.getTypes().contains("postal_code") ? R.id.edt_pincode : 0;
                        if (field != 0) {
                            ((EditText) findViewById(field)).setText(part.getName());
                        }
                    }
                }));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            String[][] required = {{"AddressTitle", "the address title"}, {"FirstName", "the first name"}, {"MobileNo", "the mobile number"},
                    {"Address1", "the address"}, {"SelectedLocality", "the locality"}, {"Pincode", "the pincode"}};
            HashMap<String, String> address = new HashMap<>();
            // keys[i] takes the text of fields[i]: AddressTitle is read from edt_title through to
            // SelectedLocality from actv_locality and Pincode from edt_pincode. The last two
            // fields, city and state, are read separately below.
            String[] keys = {"AddressTitle", "FirstName", "LastName", "MobileNo", "Address1", "Address2", "SelectedLocality", "Pincode"};
            for (int i = 0; i < keys.length; i++) {
                address.put(keys[i], ((EditText) findViewById(fields[i])).getText().toString().trim());
            }
            for (String[] field : required) {
                // Every required key is among keys, so get never returns null here. The first
                // blank field stops the save with its own message; an empty mobile field, for
                // example, gives "Please enter the mobile number".
                if (address.get(field[0]).isEmpty()) {
                    Toast.makeText(this, "Please enter " + field[1], Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            address.put("CityName", ((EditText) findViewById(R.id.edt_city)).getText().toString().trim());
            address.put("StateName", ((EditText) findViewById(R.id.edt_state)).getText().toString().trim());
            address.put("Latitude", String.valueOf(mLatitude));
            address.put("Langitude", String.valueOf(mLongitude));
            // A new address (id -1) sends 0, while an edited one sends its own id, so 12 stays 12.
            address.put("SchoolStoreStudentAddressDetailsID", String.valueOf(Math.max(addressId, 0)));
            address.put("StudentEnrollmentID", String.valueOf(ApiClient.id(this, "studentEnrollmentIdKey")));
            address.put("apikey", Utility.getSchoolApiKey(this));
            ApiInterface api = ApiClient.getClient1(this).create(ApiInterface.class);
            // Only the response "1" counts as saved and closes the screen. Any other value keeps
            // the form open so the user can try again.
            ApiClient.enqueue(this, api.SaveSchoolStoreAddress(address), saved -> {
                Toast.makeText(this, "1".equals(saved) ? "Address saved" : "The address could not be saved", Toast.LENGTH_SHORT).show();
                if ("1".equals(saved)) {
                    finish();
                }
            });
        });
    }
}
