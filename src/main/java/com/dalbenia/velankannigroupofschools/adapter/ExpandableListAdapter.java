/*
 * Shows a list of bus routes in an ExpandableListView, with each route as a group and that route's
 * stops as its children. Every method reads the shared busRouteList by index, so a group position
 * selects a route and a child position selects a stop within it. Tapping a stop passes that stop
 * and its route name to the ExpandableListInterface callback. Building a group's view also expands
 * that group, so routes appear open.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.interfaces.ExpandableListInterface;
import com.dalbenia.velankannigroupofschools.model.BusRouteModel;
import com.dalbenia.velankannigroupofschools.model.BusStopModel;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Held by reference from the constructor, so later changes the caller makes to this list are
     * what every lookup below sees.
     */
    private List<BusRouteModel> busRouteList;
    private ExpandableListInterface expandableListInterface;

    public ExpandableListAdapter(Context c, List<BusRouteModel> busList,
                                 ExpandableListInterface expInterface) {
        this._context = c;
        this.busRouteList = busList;
        expandableListInterface = expInterface;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Two-level lookup: the group position picks the route, then the child position picks a
        // stop from its getStops() list. For example, (1, 2) is the third stop of the second
        // route. A position out of range throws from List.get.
        return this.busRouteList.get(groupPosition).getStops().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the index within its group, so ids repeat across groups and change when
        // stops are reordered. This matches hasStableIds() returning false.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The stop is resolved before any view work, so its pickup place is ready to bind to a new
        // or recycled row.
        final BusStopModel child = (BusStopModel) this.getChild(groupPosition, childPosition);
        final String busPickupPlace = child.getBusPickupPlace();
        // Only inflates when the list has no recycled row to reuse. Passing a null parent means
        // the root layout params from the XML are not applied.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expand_list_item, null);
        }

        final TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        // The tag holds the bound stop, but the click handler below looks the stop up again by
        // position rather than reading this tag.
        txtListChild.setTag(child);
        // A fresh listener is set on every bind, so it replaces the one a recycled row held and
        // captures the current positions.
        txtListChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs at tap time with the captured positions. If the route list
                // changed after this row was bound, it may return a different stop.
                BusStopModel busStopModel = (BusStopModel) getChild(groupPosition, childPosition);
                expandableListInterface.onExpandListItemClickListener(busStopModel,
                        busRouteList.get(groupPosition).getBusRouteName());
            }
        });
        txtListChild.setText(busPickupPlace);
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.busRouteList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.busRouteList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.busRouteList.get(groupPosition).getStops().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The group's label is taken from the route at this position before the view is inflated
        // or reused.
        String busRouteName = ((BusRouteModel) getGroup(groupPosition)).getBusRouteName();
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expand_list_group, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // The typeface is set on every bind, so recycled headers stay bold as well.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(busRouteName);
        // Every route group is kept expanded
        ExpandableListView mExpandableList = (ExpandableListView) parent;
        // This runs each time a group view is built, so a group the user collapses is expanded
        // again the next time its header is built. The cast requires this adapter to be attached
        // to an ExpandableListView.
        mExpandableList.expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
