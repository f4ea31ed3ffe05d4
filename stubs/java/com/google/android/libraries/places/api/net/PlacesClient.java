// Stand-in for Google's Places SDK client: suggests the localities of a small local list whose
// name starts with the query, and gives a place's name, position and address parts.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlacesClient {
    /** Place id, locality, city, state, pincode, latitude, longitude. */
    private static final String[][] PLACES = {
            {"loc-anna-nagar", "Anna Nagar", "Chennai", "Tamil Nadu", "600040", "13.0850", "80.2101"},
            {"loc-adyar", "Adyar", "Chennai", "Tamil Nadu", "600020", "13.0012", "80.2565"},
            {"loc-indiranagar", "Indiranagar", "Bengaluru", "Karnataka", "560038", "12.9784", "77.6408"},
            {"loc-jayanagar", "Jayanagar", "Bengaluru", "Karnataka", "560041", "12.9299", "77.5824"},
            {"loc-koramangala", "Koramangala", "Bengaluru", "Karnataka", "560034", "12.9352", "77.6245"},
    };

    /**
     * Unlike the SDK, which asks Google's servers, this returns an already completed task of the
     * entries whose locality starts with the trimmed query, ignoring case.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (String[] place : PLACES) {
            if (place[1].toLowerCase().startsWith(request.getQuery().trim().toLowerCase())) {
                predictions.add(new AutocompletePrediction(place[0], place[1], place[2] + ", " + place[3] + ", India"));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    /**
     * Every field is filled whatever the request lists, unlike the SDK, and an unknown id fails
     * with IllegalArgumentException.
     */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (String[] place : PLACES) {
            if (place[0].equals(request.getPlaceId())) {
                AddressComponents parts = new AddressComponents(Arrays.asList(new AddressComponent(place[1], "sublocality"),
                        new AddressComponent(place[2], "locality"), new AddressComponent(place[3], "administrative_area_level_1"),
                        new AddressComponent(place[4], "postal_code")));
                return Tasks.forResult(new FetchPlaceResponse(new Place(place[1],
                        new LatLng(Double.parseDouble(place[5]), Double.parseDouble(place[6])), parts)));
            }
        }
        return Tasks.forException(new IllegalArgumentException("Unknown place " + request.getPlaceId()));
    }
}
