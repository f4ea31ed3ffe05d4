/*
 * Supplies place-name suggestions for an autocomplete text field from the Google Places SDK,
 * limited to regions in India. When the filter runs, performFiltering on the filter's worker
 * thread calls getAutocomplete, which builds a request with a new session token, initialises
 * Places with a key from a native method and blocks until predictions arrive. publishResults then
 * runs on the UI thread and refills two lists the caller passed in: display texts and place IDs at
 * matching indexes. getCount and getItem read the display list, so a chosen position maps back to
 * its place ID through the ID list.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class GooglePlacesAutocompleteAdapter  extends ArrayAdapter<String> implements Filterable {

    private static final String TAG = null;

    static {
        // Runs when the class is first initialised, so the native library is present before
        // PlacesAPIKey is called.
        System.loadLibrary("keys");
    }
    /**
     * Passed to getFullText to mark matched text bold. The text is turned into a plain String
     * before it is stored, which drops the styling.
     */
    private final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    /**
     * Predictions from the latest query, written by getAutocomplete on the filter thread.
     */
    private List<AutocompletePrediction> resultList;
    ArrayList<String> results = new ArrayList<String>();
    ArrayList<String> placeIds = new ArrayList<String>();
    Context mContext;

    public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId, ArrayList<String> ids, ArrayList<String> place) {
        super(context, textViewResourceId);
        mContext = context;
        placeIds = ids;
        // Both lists are held by reference and rewritten by publishResults, so the caller's lists
        // change after every query. The superclass gets no list, which is why getCount and getItem
        // are overridden to read results.
        results = place;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public String getItem(int index) {
        // With no suggestions this returns an empty string instead of reading the list.
        if (results.size() > 0) {
            return results.get(index);
        }
        return "";
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint skips the query entirely and returns results with null values
                // and count 0.
                if (constraint != null) {
                    resultList = getAutocomplete(constraint.toString());

                    // Assign the data to the FilterResults
                    if (resultList != null) {
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.values != null) {
                    // Both lists are cleared and refilled together on the UI thread so their
                    // indexes stay aligned.
                    List<AutocompletePrediction> predictions = (List<AutocompletePrediction>) results.values;
                    GooglePlacesAutocompleteAdapter.this.results.clear();
                    placeIds.clear();
                    for (int i = 0; i < predictions.size(); i++) {
                        GooglePlacesAutocompleteAdapter.this.results.add(predictions.get(i).getFullText(STYLE_BOLD).toString());
                        placeIds.add(predictions.get(i).getPlaceId());
                    }
                }
                // A query with no predictions still clears both lists above, because values is an
                // empty non-null list, and then invalidates the data set. A null constraint leaves
                // values null, so the old entries stay but the data set is still invalidated.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Items from this adapter are Strings and go to the default conversion. A
                // prediction object becomes its full text without styling.
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
        return filter;
    }

    /**
     * Submits an autocomplete query to the Places API and waits for its predictions, unless they
     * are already there (the filter runs on a worker thread).
     */
    private List<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        Log.i(TAG, "Starting autocomplete query for: " + constraint);
        // A fresh token is made for each query, so each request runs in its own session.
        AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

        // Restrict results to a specific country and filter by region types.
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountry("in")
                .setTypeFilter(TypeFilter.REGIONS)
                .setSessionToken(token)
                .setQuery(constraint.toString())
                .build();

        // Places is initialised and a new client is created on every query, using the key returned
        // by the native PlacesAPIKey method.
        Places.initialize(mContext, PlacesAPIKey());
        PlacesClient placesClient = Places.createClient(mContext);

        try {
            Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
            // Tasks.await blocks the calling thread until the response arrives, and it must not
            // run on the main thread. That works here because filtering runs on a worker thread.
            // An already completed task is read directly with getResult.
            resultList = (task.isComplete() ? task.getResult() : Tasks.await(task)).getAutocompletePredictions();
            for (AutocompletePrediction prediction : resultList) {
                Log.i(TAG, prediction.getPlaceId());
                Log.i(TAG, prediction.getPrimaryText(null).toString());
            }
        } catch (ExecutionException | InterruptedException exception) {
            // ApiException failures log their status code. Other failures are logged as they are.
            if (exception instanceof InterruptedException) {
                // Puts back the interrupt flag that InterruptedException cleared, so later code on
                // this thread can still see the interruption.
                Thread.currentThread().interrupt();
            }
            // ExecutionException wraps the task's failure. When the cause is an ApiException, only
            // its status code is logged.
            if (exception.getCause() instanceof ApiException) {
                ApiException apiException = (ApiException) exception.getCause();
                Log.e(TAG, "Place not found: " + apiException.getStatusCode());
            } else {
                Log.e(TAG, "Autocomplete query failed", exception);
            }
            // On failure an empty list is returned, so publishResults clears both lists and
            // invalidates instead of keeping stale entries.
            resultList = new ArrayList<AutocompletePrediction>();
        }
        return resultList;
    }
    public native String PlacesAPIKey();
}
