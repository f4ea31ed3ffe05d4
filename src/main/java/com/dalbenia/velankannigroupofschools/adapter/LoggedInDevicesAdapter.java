/*
 * Shows a list of logged-in device entries, each with its model name and last-login text rendered
 * from HTML, plus an image that asks for that device to be deleted. The adapter does not delete
 * anything itself. The click is passed to the LoggedInDevices callback given at construction,
 * which receives the model bound to that row. Rows are recycled through a ViewHolder kept in the
 * row tag.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.LoggedInDevicesModel;

import java.util.ArrayList;

public class LoggedInDevicesAdapter extends BaseAdapter {

    private static final String TAG = LoggedInDevicesAdapter.class.getName();
    private ArrayList<LoggedInDevicesModel> devices = new ArrayList<LoggedInDevicesModel>();
    private Context mContext;
    private LayoutInflater inflater;
    private Typeface fontMuseo;
    /**
     * Optional receiver of delete requests; when it is null, taps on the delete image do nothing.
     */
    private LoggedInDevices loggedInDevice;

    public LoggedInDevicesAdapter(Context contxt, ArrayList<LoggedInDevicesModel> devices, LoggedInDevices loggedInDevice) {
        this.mContext = contxt;
        this.devices = devices;
        this.loggedInDevice = loggedInDevice;
        inflater = (LayoutInflater) contxt
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the widget shows no rows.
        if (devices == null) {
            return 0;
        }
        return this.devices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_loggedin_devices, null);
            holder.mDeviceModel = (TextView) view.findViewById(R.id.txv_name);
            holder.mLastLoggedIn = (TextView) view.findViewById(R.id.txv_class);
            holder.mDelete = (ImageView) view.findViewById(R.id.img_profile_pic);

            holder.mDeviceModel.setTypeface(fontMuseo);
            holder.mLastLoggedIn.setTypeface(fontMuseo);

            // The listener is attached only once, when the row is inflated, so it cannot capture a
            // position. Instead it reads the device from the image's tag, which getView refreshes
            // on every bind.
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoggedInDevicesModel device = (LoggedInDevicesModel) v.getTag();
                    if (loggedInDevice != null) {
                        loggedInDevice.deleteDevice(device);
                    }
                }
            });

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LoggedInDevicesModel loggedInDevicesModel = devices.get(position);
        // This must run on every bind, recycled rows included, so that a tap deletes the entry
        // currently shown rather than the one the row was first created for.
        holder.mDelete.setTag(loggedInDevicesModel);
        holder.mDeviceModel.setText(Html.fromHtml(loggedInDevicesModel.getDeviceModel()));
        holder.mLastLoggedIn.setText(Html.fromHtml(loggedInDevicesModel.getLastLoggedIn()));

        return view;
    }

    public interface LoggedInDevices {
        void deleteDevice(LoggedInDevicesModel device);
    }

    public static class ViewHolder {
        TextView mDeviceModel, mLastLoggedIn;
        ImageView mDelete;
    }
}
