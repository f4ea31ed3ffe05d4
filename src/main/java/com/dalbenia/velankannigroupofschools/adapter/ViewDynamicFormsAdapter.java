/*
 * Shows the answers of a dynamic form in a ListView, one row per field. Each row has the column
 * name in bold and, depending on the field's data type, the value as HTML text, a Glide-loaded
 * image or a PDF icon. Tapping the image view opens the field's file: PDF uploads go to
 * PdfViewActivity and other types to ViewFileFromUrlActivity, each given the data type as "Title"
 * and the built address as "URL". The row's model is stored in the image view's tag on every
 * getView call, which is how the one listener created at inflation finds the current field of a
 * recycled row.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.model.ViewDynamicFormModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.util.ArrayList;

public class ViewDynamicFormsAdapter extends BaseAdapter {

    ArrayList<ViewDynamicFormModelClass> formList = new ArrayList<ViewDynamicFormModelClass> ();
    public Context mContext;
    public LayoutInflater inflater;
    Typeface fontMuseo;

    public ViewDynamicFormsAdapter(Context contxt, ArrayList<ViewDynamicFormModelClass> list) {

        mContext = contxt;
        this.formList = list;
        inflater = (LayoutInflater)contxt.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount()
    {
        return formList.size();
    }

    @Override
    public Object getItem(int posision)
    {
        return null;
    }

    @Override
    public long getItemId(int arg0)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent ) {

        ViewHolder holder;
        if ( convertView == null ) {

            holder = new ViewHolder ();
            convertView = inflater.inflate(R.layout.list_item_view_dynamic_forms, null);
            holder.mColumnName = (TextView)convertView.findViewById(R.id.txv_column_name);
            holder.mColumnValue = (TextView)convertView.findViewById(R.id.txv_column_value );
            holder.mImg = (ImageView)convertView.findViewById(R.id.img );

            holder.mColumnName.setTypeface (fontMuseo, Typeface.BOLD );
            holder.mColumnValue.setTypeface (fontMuseo );

            // Created once per inflated row. It reads the model from the tag, so it stays correct
            // after the row is reused for another field.
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ViewDynamicFormModelClass modelClass = (ViewDynamicFormModelClass) view.getTag();
                    String file = modelClass.getColumnData();
                    String dataType = modelClass.getDataType();

                    // Only a non-null, non-empty file value starts an activity.
                    if (file!= null && file.length()>0){
                        Intent intent;
                        String url;
                        if (dataType.equalsIgnoreCase("PDF Upload")){
                            // Each backslash is replaced with "//", so a value Uploads\a.pdf
                            // becomes Uploads//a.pdf.
                            url = file.replace("\\", "//");
                            intent = new Intent(mContext, PdfViewActivity.class);
                        }else{
                            // A value containing "~" is treated as relative: every "~" is removed,
                            // backslashes become "//", and the payonline_url string resource is
                            // put in front. For example, ~\Forms\x.jpg becomes payonline_url
                            // followed by "//Forms//x.jpg". Values without "~" change only by the
                            // backslash replacement.
                            if (file.contains("~")){
                                String actualUrl = file.replace("~", "");
                                actualUrl = actualUrl.replace("\\", "//");
                                url = mContext.getString(R.string.payonline_url)+actualUrl;
                            }else{
                                url = file.replace("\\", "//");
                            }
                            intent = new Intent(mContext, ViewFileFromUrlActivity.class);
                        }
                        // FLAG_ACTIVITY_NEW_TASK allows starting the activity from a context that
                        // need not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("Title", dataType);
                        intent.putExtra("URL", url);
                        mContext.startActivity(intent);
                    }
                }
            });

            convertView.setTag (holder);
        } else {
            holder = (ViewHolder)convertView.getTag ();
        }

        ViewDynamicFormModelClass obj = formList.get(position);
        holder.mColumnName.setText (Utility.fromHtml(obj.getColumnName() ));
        String value = obj.getColumnData();
        String dataType = obj.getDataType();

        // Set on every bind, including reused rows, so the click listener always sees this row's
        // model.
        holder.mImg.setTag(obj);

        // The data type picks which view is shown. It is dereferenced directly, so each model must
        // carry a non-null data type.
        if(dataType.equalsIgnoreCase("Image")){
            // Image values get the same "~" and backslash handling as the click path. Missing,
            // empty or "null" values show default_image, so a reused row doesn't keep an old
            // picture.
            if (value!= null && value.length()>0 && !value.equalsIgnoreCase("null")){
                if (value.contains("~")){
                    String actualUrl = value.replace("~", "");
                    actualUrl = actualUrl.replace("\\", "//");
                    if (actualUrl != null && actualUrl.length() > 0 && !actualUrl.equalsIgnoreCase("null")){
                        actualUrl = mContext.getString(R.string.payonline_url)+actualUrl;
                        Glide.with(mContext)
                                .load(actualUrl)
                                .into(holder.mImg);
                    }else{
                        holder.mImg.setImageResource(R.drawable.default_image);
                    }
                }else{
                    String actualUrl = value.replace("\\", "//");
                    if (actualUrl != null && actualUrl.length() > 0 && !actualUrl.equalsIgnoreCase("null")){
                        Glide.with(mContext)
                                .load(actualUrl)
                                .into(holder.mImg);
                    }else{
                        holder.mImg.setImageResource(R.drawable.default_image);
                    }
                }
            }else{
                holder.mImg.setImageResource(R.drawable.default_image);
            }
            // Image rows hide the text value and show the image view, which is also the tap target
            // for opening the file.
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mColumnValue.setVisibility(View.GONE);
        }else if(dataType.equalsIgnoreCase("PDF Upload")){
            // PDF rows show a fixed pdf_icon instead of a preview. Tapping it opens
            // PdfViewActivity with the path after backslash replacement only.
            holder.mImg.setImageResource(R.drawable.pdf_icon);
            holder.mImg.setVisibility(View.VISIBLE);
            holder.mColumnValue.setVisibility(View.GONE);
        }else{
            // Any other data type is shown as HTML-parsed text and the image view is hidden, so
            // these rows offer no tap target for opening a file.
            holder.mColumnValue.setText (Utility.fromHtml (value) );
            holder.mImg.setVisibility(View.GONE);
            holder.mColumnValue.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder
    {
        TextView mColumnName, mColumnValue;
        ImageView mImg;
    }
}
