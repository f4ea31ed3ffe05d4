/*
 * Lists library book records, showing the title and author of each in a recycled row. Rows are
 * read live from the list given to the constructor, and the font is loaded once from assets and
 * applied when a row is inflated.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.LibraryModelClass;

import java.util.ArrayList;

public class LibraryAdapter extends BaseAdapter {

    public Context mContext;
    public LayoutInflater inflater;
    Typeface fontMuseo;

    ArrayList<LibraryModelClass> mLibraryDetailsList = new ArrayList<>();

    /**
     * The caller's list is kept by reference rather than copied.
     */
    public LibraryAdapter(Context contxt, ArrayList<LibraryModelClass> feeList) {
        this.mContext = contxt;
        this.mLibraryDetailsList = feeList;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
    }

    public static class ViewHolder {
        TextView bookTitle, author,
                issueDate, dueDate, returnDate,
                bookCondition;
    }

    @Override
    public int getCount() {
        return mLibraryDetailsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the model, so callers get an index back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        // A new row is inflated and its holder stored in the tag only when no recycled view is
        // supplied.
        if(convertView == null){
            mViewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_library, null);
            mViewHolder.bookTitle = convertView.findViewById(R.id.title_name);
            mViewHolder.author = convertView.findViewById(R.id.author_name);

            // Fonts are set only at inflation, since recycled rows keep them.
            mViewHolder.bookTitle.setTypeface(fontMuseo);
            mViewHolder.author.setTypeface(fontMuseo);
            convertView.setTag(mViewHolder);
        } else
            mViewHolder = (ViewHolder)convertView.getTag();

        // Text is rebound on every call, so a recycled row shows the book at its new position.
        mViewHolder.bookTitle.setText(mLibraryDetailsList.get(position).getBookTitle());
        mViewHolder.author.setText(mLibraryDetailsList.get(position).getAuthor());

        return convertView;
    }
}
