/*
 * Shows the student's assigned bus and lets a parent request a new pickup or drop stop. onCreate
 * starts three requests: transport details, the branch's bus routes, and the existing service
 * requests. The drop line needs both the bus and the routes. So showDrop is called from both
 * callbacks, and whichever response arrives second fills in the stop name. A chosen stop passes
 * through the routes dialog and onExpandListItemClickListener, which confirms, saves the request,
 * and then reloads the list with loadRequests.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.ExpandableListAdapter;
import com.dalbenia.velankannigroupofschools.interfaces.ExpandableListInterface;
import com.dalbenia.velankannigroupofschools.model.BusRouteModel;
import com.dalbenia.velankannigroupofschools.model.BusStopModel;
import com.dalbenia.velankannigroupofschools.model.TransportConcernModel;
import com.dalbenia.velankannigroupofschools.model.TransportModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

/**
 * The child's bus: driver, pickup and drop, a call to the driver, live tracking, and requests
 * to change the pickup or the drop stop (each a concern, whose status the concerns screen shows).
 */
public class TransportActivity extends AppCompatActivity implements ExpandableListInterface {
    /**
     * Created once in onCreate and reused by loadRequests and by the save request in the stop
     * callback.
     */
    private ApiInterface mApi;
    /**
     * Starts empty, so showDrop can run before the routes arrive; it then finds no matching stop.
     */
    private ArrayList<BusRouteModel> mRoutes = new ArrayList<>();
    /**
     * Kept so the stop callback can dismiss the picker it came from.
     */
    private AlertDialog mRoutesDialog;
    /**
     * Null until the transport details arrive, and still null if no transport is assigned;
     * showDrop uses this as its readiness check.
     */
    private TransportModelClass mBus;
    /** Whether the stop being picked is the drop stop, not the pickup. */
    private boolean mDrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport);
        setTitle("Transport");
        mApi = ApiClient.getClient1(this).create(ApiInterface.class);
        ApiClient.enqueue(this, mApi.GetStudentTransportDetails(ApiClient.id(this, "studentEnrollmentIdKey"),
                ApiClient.id(this, "academicyearIdKey"), Utility.getSchoolApiKey(this)), transports -> {
            // With no assignment, only the bus line changes; mBus stays null, so the drop line and
            // the call and track buttons are never set up.
            if (transports.isEmpty()) {
                ((TextView) findViewById(R.id.txv_bus)).setText("No transport assigned");
                return;
            }
            // Only the first assignment in the list is shown; any others are ignored.
            TransportModelClass bus = transports.get(0);
            ((TextView) findViewById(R.id.txv_bus)).setText("Bus " + bus.getBusNumber() + ", " + bus.getBusRouteName());
            ((TextView) findViewById(R.id.txv_driver)).setText("Driver: " + bus.getBusDriverName() + " (" + bus.getBusDriverContactNo() + ")");
            ((TextView) findViewById(R.id.txv_pickup)).setText("Pickup: " + bus.getBusPickupPlace() + " at " + bus.getBusPickupTime());
            // Set before showDrop, so the drop line is drawn now if the routes arrived first.
            mBus = bus;
            showDrop();
            findViewById(R.id.btn_call).setOnClickListener(v ->
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + bus.getBusDriverContactNo()))));
            // Opens the bus's tracking page in WebViewActivity, passed through its "Title" and
            // "URL" extras.
            findViewById(R.id.btn_track).setOnClickListener(v -> startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("Title", "Bus " + bus.getBusNumber()).putExtra("URL", bus.getTrackUrl())));
        });
        ApiClient.enqueue(this, mApi.GetBusRoutes(ApiClient.id(this, "orgnizationIdKey"), ApiClient.id(this, "BranchIdKey"),
                Utility.getSchoolApiKey(this)), routes -> {
            mRoutes = routes;
            showDrop();
            // Both change buttons share one listener body; the loop variable tells the body which
            // button it belongs to.
            for (int button : new int[]{R.id.btn_change_stop, R.id.btn_change_drop}) {
                findViewById(button).setOnClickListener(v -> {
                    // Recorded at tap time, so the later stop callback knows whether the chosen
                    // stop is the new drop or the new pickup.
                    mDrop = button == R.id.btn_change_drop;
                    ExpandableListView list = new ExpandableListView(this);
                    // This activity is passed as the click interface, so tapping a stop calls
                    // onExpandListItemClickListener.
                    list.setAdapter(new ExpandableListAdapter(this, mRoutes, this));
                    mRoutesDialog = new AlertDialog.Builder(this).setTitle("Pick the new stop").setView(list).show();
                });
            }
        });
        loadRequests();
    }

    /** The drop stop (a stop of the routes) and its time, once both are loaded. */
    private void showDrop() {
        // Called from both the details and the routes callbacks; does nothing until the bus is
        // known.
        if (mBus == null) {
            return;
        }
        // If no stop matches, place stays empty and the line reads only "Drop: " plus the drop
        // time.
        String place = "";
        for (BusRouteModel route : mRoutes) {
            for (BusStopModel stop : route.getStops()) {
                // Ids are matched as text: stop id 17 becomes "17" and is compared with the bus's
                // drop stop id. If several stops match, the last one found wins.
                if (String.valueOf(stop.getBusRouteStopID()).equals(mBus.getDropBusRouteStopID())) {
                    place = stop.getBusPickupPlace() + " at ";
                }
            }
        }
        ((TextView) findViewById(R.id.txv_drop)).setText("Drop: " + place + mBus.getBusDropTime());
    }

    private void loadRequests() {
        // Runs at start and again after each saved request, so the list shows the new request once
        // the server has it.
        ApiClient.enqueue(this, mApi.GetTransportServiceRequests(ApiClient.id(this, "studentEnrollmentIdKey"), Utility.getSchoolApiKey(this)),
                requests -> {
                    ArrayList<String> rows = new ArrayList<>();
                    for (TransportConcernModel request : requests) {
                        // A nonzero drop id marks a drop request, otherwise it is a pickup. A row
                        // reads like "SR-42: Route A, drop at Main Gate from <avail date>".
                        rows.add("SR-" + request.getServiceRequestTicketId() + ": " + request.getRouteName() + ", "
                                + (request.getDropId() != 0 ? "drop at " + request.getDropPoint() : "pickup at " + request.getPickUpPoint())
                                + " from " + request.getAvailDate());
                    }
                    ListView list = findViewById(R.id.requests);
                    list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
                    // Every row opens the same concerns screen, whichever request was tapped.
                    list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, ParentConcernsActivity.class)));
                });
    }

    @Override
    public void onExpandListItemClickListener(BusStopModel stop, String busRouteName) {
        // The picker is closed first, so only the confirmation dialog stays on screen.
        mRoutesDialog.dismiss();
        // The route id is found by name. It stays 0 if no route has that name, and the last match
        // wins if several share it.
        int route = 0;
        for (BusRouteModel r : mRoutes) {
            if (r.getBusRouteName().equals(busRouteName)) {
                route = r.getBusRouteID();
            }
        }
        // Copied into effectively final locals so the button lambda can capture them.
        int routeId = route;
        String kind = mDrop ? "drop" : "pickup";
        int stopId = stop.getBusRouteStopID();
        // The save call fills one stop slot and sends 0 in the other. Picking stop 17 as a drop
        // sends pickup 0 and drop 17; as a pickup it sends pickup 17 and drop 0.
        new AlertDialog.Builder(this).setTitle("Change the " + kind + " stop")
                .setMessage("From the next school day, the " + kind + " will be at " + stop.getBusPickupPlace() + " (" + busRouteName + ").")
                .setPositiveButton("Request", (dialog, which) -> ApiClient.enqueue(this, mApi.SaveTransportServiceRequest(
                        ApiClient.id(this, "studentEnrollmentIdKey"), routeId, mDrop ? 0 : stopId, mDrop ? stopId : 0,
                        Utility.getSchoolApiKey(this)), saved -> {
                    // Shows the server's message, whether or not it reports success.
                    Toast.makeText(this, saved.getMessage(), Toast.LENGTH_SHORT).show();
                    // Reloads the request list so the new request shows up.
                    loadRequests();
                }))
                .setNegativeButton("Cancel", null).show();
    }
}
