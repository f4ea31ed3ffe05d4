/*
 * Shows a list of messages, each with an HTML body rendered in a WebView and a date line in the
 * app's primary color. Each body is UTF-8 encoded and then Base64 encoded before loadData. That
 * way, non-ASCII characters and characters that would otherwise need URL escaping reach the
 * WebView intact. Links tapped inside a message are not opened in the WebView. They are handed to
 * the system as ACTION_VIEW intents, but only when some activity can handle them.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.SMSMessagesModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SMSMessagesAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<SMSMessagesModel> mMessagesList = new ArrayList<>();
    private LayoutInflater inflater;
    private int pos;

    private int primaryColor;
    private Typeface fontMuseo;

    public SMSMessagesAdapter(Context contxt, ArrayList<SMSMessagesModel> message) {
        mContext = contxt;
        mMessagesList = message;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The font is loaded from assets once per adapter and applied to each newly inflated row's
        // date text.
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");

        SharedPreferences pref = mContext.getSharedPreferences("", 0);
        // Falls back to the ColorPrimary resource when no primary_color entry is stored.
        primaryColor = pref.getInt("primary_color", mContext.getResources().getColor(R.color.ColorPrimary));
    }

    @Override
    public int getCount() {
        return mMessagesList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View contentview, ViewGroup parent) {
        View view = contentview;
        ViewHolder holder;

        pos = position;

        // Row setup, including the WebView settings, happens only for new rows; recycled rows keep
        // what was set here.
        if (contentview == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_sms_message, null);
            holder.description = (WebView) view.findViewById(R.id.description_messages);
            holder.duration = (TextView) view.findViewById(R.id.time_duration);
            holder.icon = (ImageView) view.findViewById(R.id.message_icon);

            holder.duration.setTypeface(fontMuseo);

            holder.description.getSettings().setJavaScriptEnabled(true);
            holder.description.getSettings().setDefaultFontSize(18);
            holder.description.setHorizontalScrollBarEnabled(false);
            holder.description.setVerticalScrollBarEnabled(false);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) contentview.getTag();
        }

        // The date is parsed as HTML and recolored on every bind.
        holder.duration.setText(Html.fromHtml(mMessagesList.get(pos).getDate()));
        holder.duration.setTextColor(primaryColor);

        String message = mMessagesList.get(pos).getMessage();
        try {
            // For example, "é" becomes two UTF-8 bytes, then Base64 text. The charset in the MIME
            // type tells the WebView to decode the result as UTF-8.
            byte[] data = message.getBytes("UTF-8");
            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
            holder.description.loadData(base64, "text/html; charset=utf-8", "base64");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.description.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Any URL the page tries to open becomes a view intent; for example, a tel:
                    // link can open the dialer and an https: link a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // verify the intent will resolve to at least one activity
                    if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning true in every case, even when nothing could open the URL, keeps the
                // WebView showing the message instead of navigating away.
                return true;
            }
        });

        return view;
    }

    public static class ViewHolder {
        WebView description;
        TextView duration;
        ImageView icon;
    }
}
