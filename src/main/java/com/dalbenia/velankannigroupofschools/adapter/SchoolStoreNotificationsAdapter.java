/*
 * Shows school store notifications through data binding. Each row's generated binding object is
 * kept as the view's tag and reused when that view is recycled. A null notifications list is
 * treated as empty.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.databinding.ListItemSchoolStoreNotificationsBinding;
import com.dalbenia.velankannigroupofschools.model.NotificationsModel;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class SchoolStoreNotificationsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NotificationsModel> notifications;
    private Typeface typeface;

    public SchoolStoreNotificationsAdapter(Context context, ArrayList<NotificationsModel> notifications) {
        this.context = context;
        this.notifications = notifications;
        typeface = Utility.getFontStyle(context);
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so getView is not called.
        if (notifications == null)
            return 0;
        return notifications.size();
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
    public View getView(int pos, View v, ViewGroup vGrp) {
        ListItemSchoolStoreNotificationsBinding binding;
        if (null == v) {
            v = LayoutInflater.from(context).inflate(R.layout.list_item_school_store_notifications, null);
            // DataBindingUtil.bind attaches the generated binding to the newly inflated view. It
            // is stored as the tag so later binds can reuse it without another bind call.
            binding = DataBindingUtil.bind(v);
            v.setTag(binding);
        } else {
            binding = (ListItemSchoolStoreNotificationsBinding) v.getTag();
        }

        // Pushes the model into the layout's variable, then reapplies the app font to the date and
        // message text on every bind.
        binding.setNotification(notifications.get(pos));
        binding.txvDate.setTypeface(typeface);
        binding.txvMessage.setTypeface(typeface);

        // The root of the binding is the same view that was inflated or recycled above.
        return binding.getRoot();
    }
}
