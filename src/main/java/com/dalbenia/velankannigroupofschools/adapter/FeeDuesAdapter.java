/*
 * Shows fee installments as rows, each with a checkbox image and a table of its fee lines with
 * their net payable amounts, and keeps the pay total in FeeDueDetailsActivity up to date.
 * Selection always forms an unbroken run from the first installment, because toggling one row also
 * sets every earlier or later row to match. Each installment model keeps the ImageView last bound
 * to it, so a toggle can repaint other visible rows at once. After every row bind and every
 * toggle, getFinalAmount sums the selected installments and passes the totals to the activity, so
 * that activity's instance must exist before the list is drawn.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.FeeDueDetailsActivity;
import com.dalbenia.velankannigroupofschools.model.FeeDueDetailsModelClass;
import com.dalbenia.velankannigroupofschools.model.FeeDueInstallmentModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FeeDuesAdapter extends BaseAdapter {
    /**
     * Set by the constructor, so it holds the most recently built adapter; getInstance returns
     * null until one has been built.
     */
    public static FeeDuesAdapter feeDuesAdapter = null;
    ArrayList<FeeDueDetailsModelClass> feeDetails;
    Context context;
    MyViewHolder holder;
    ArrayList<FeeDueInstallmentModelClass> feeDuesArrayList;
    boolean focus = true;
    private LayoutInflater mInflater;
    private final Typeface mMuseoSlab500;
    private static final String TAG = FeeDuesAdapter.class.getName();

    public static FeeDuesAdapter getInstance() {
        return feeDuesAdapter;
    }

    public FeeDuesAdapter(Context context, ArrayList<FeeDueInstallmentModelClass> feeDuesArrayList) {
        feeDuesAdapter = this;

        this.context = context;
        this.feeDuesArrayList = feeDuesArrayList;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMuseoSlab500 = Typeface.createFromAsset(context.getAssets(), "Roboto-Regular.ttf");
    }

    @Override
    public int getCount() {
        return feeDuesArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return feeDuesArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // Overwritten on every bind, so it holds the fee lines of the row being drawn right now,
        // not of a fixed row.
        feeDetails = feeDuesArrayList.get(position).getFeeDuesDetails();
        MyViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_fee_dues, parent, false);

            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
            // Also stores the checkbox under its own id as a second keyed tag, apart from the
            // holder kept in the default tag.
            convertView.setTag(R.id.feeDueCheck_cb, holder.feeDueCheck_cb);

            holder.feeDueCheck_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is made once per inflated view, so it reads the row from the
                    // tag that is reset on each bind rather than capturing a position.
                    int selpos = (int) v.getTag();

                    // Unselecting clears this and all later installments; selecting marks this and all earlier ones
                    if (feeDuesArrayList.get(selpos).isSelected()) {
                        for (int i = selpos; i < feeDuesArrayList.size(); i++) {
                            feeDuesArrayList.get(i).setSelected(false);

                            // A model has no image reference until its row has been bound once, so
                            // rows never drawn only get their flag changed.
                            if (feeDuesArrayList.get(i).getCheckboxImg() != null)
                                feeDuesArrayList.get(i).getCheckboxImg().setImageDrawable(context.getResources().getDrawable(R.drawable.uncheck));
                        }
                    } else {
                        for (int i = selpos; i >= 0; i--) {
                            feeDuesArrayList.get(i).setSelected(true);
                            if (feeDuesArrayList.get(i).getCheckboxImg() != null)
                                feeDuesArrayList.get(i).getCheckboxImg().setImageDrawable(context.getResources().getDrawable(R.drawable.check_box));
                        }
                    }
                    // Totals are recomputed before the redraw, so the activity shows the sum for
                    // the new selection.
                    getFinalAmount();
                    notifyDataSetChanged();
                }
            });

        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Recycled views keep their old tag, so the position must be set again on every bind.
        holder.feeDueCheck_cb.setTag(position);
        holder.feeDueType_tv.setText(feeDuesArrayList.get(position).getInstallmentName());
        // A recycled view still holds the table rows of its last installment, so they are cleared
        // before new ones are added.
        holder.installlmentTable.removeAllViews();
        feeDuesArrayList.get(position).setCheckboxImg(holder.feeDueCheck_cb);

        for (int j = 0; j < feeDetails.size(); j++) {
            String paid = feeDetails.get(j).getAmountToBePaid().toString();
            String discount = feeDetails.get(j).getDiscount().toString();
            String paidamt = feeDetails.get(j).getAmountPaid().toString();

            float pa = Float.parseFloat(paid);
            float di = Float.parseFloat(discount);
            float pi = Float.parseFloat(paidamt);

            DecimalFormat df = new DecimalFormat("###.#");
            String feeType = feeDetails.get(j).getFeeType();

            String str_balance = feeDetails.get(j).getBalance().toString();
            String str_fine = feeDetails.get(j).getFineAmount().toString();
            float f_balance = Float.parseFloat(str_balance);
            float f_fine = Float.parseFloat(str_fine);
            double f_gst_per = feeDetails.get(j).getGstPercentage();

            // Net payable is balance plus fine plus GST on the balance only, e.g. balance 1000,
            // fine 50, GST 18 gives 1050 + 180 = 1230, shown by "###.#" as "1230".
            double totalNetPayAmount = (f_balance + f_fine) + (f_balance * (f_gst_per/100.0));


            // Four cells weighted 3, 4, 2 and 3; only the second (fee type) and the fourth (net
            // amount) have text.
            TableRow tbrow = new TableRow(this.context);
            TextView t1v = getElementTextView("", 3);
            TextView t3v = getElementTextView(feeType, 4);
            TextView t2v = getElementTextView("", 2);
            TextView t4v = getElementTextView(df.format(totalNetPayAmount), 3);

            tbrow.addView(t1v);
            tbrow.addView(t3v);
            tbrow.addView(t2v);
            tbrow.addView(t4v);

            holder.installlmentTable.addView(tbrow);
        }

        // A frozen installment is forced to selected in the model, so it always counts in the
        // total, and its checkbox is disabled with its own image.
        if (feeDuesArrayList.get(position).getFreezeBit() == 1) {
            feeDuesArrayList.get(position).setSelected(true);
            holder.feeDueCheck_cb.setImageDrawable(context.getResources().getDrawable(R.drawable.disabled_check));
            holder.feeDueCheck_cb.setEnabled(false);
        } else {
            if (feeDuesArrayList.get(position).isSelected()) {
                holder.feeDueCheck_cb.setImageDrawable(context.getResources().getDrawable(R.drawable.check_box));
            } else {
                holder.feeDueCheck_cb.setImageDrawable(context.getResources().getDrawable(R.drawable.uncheck));
            }
            // Re-enabled explicitly because a recycled view may have been disabled by a frozen
            // row.
            holder.feeDueCheck_cb.setEnabled(true);
        }

        // Runs on every row bind, so the activity total is refreshed each time a row is drawn.
        getFinalAmount();
        return convertView;
    }

    private double totalCheckedAmt = 0;
    private double totalGStAmt = 0;
    /**
     * Sums balance plus fine of every line in each selected installment, and keeps GST (balance
     * times percentage) apart; e.g. two selected installments, each with one line of balance 1000,
     * fine 0 and 18% GST, give 2000 and 360. A value that does not parse as a number throws
     * NumberFormatException.
     */
    private void getFinalAmount() {
        totalCheckedAmt = 0;
        totalGStAmt = 0;
        for (int i = 0; i < feeDuesArrayList.size(); i++) {
            if (feeDuesArrayList.get(i).isSelected()) {
                for (int j = 0; j < feeDuesArrayList.get(i).getFeeDuesDetails().size(); j++) {
                    FeeDueDetailsModelClass feeDueDetailsModelClass = feeDuesArrayList.get(i).getFeeDuesDetails().get(j);
                    totalCheckedAmt += Double.valueOf(feeDueDetailsModelClass.getBalance());
                    totalCheckedAmt += Double.valueOf(feeDueDetailsModelClass.getFineAmount());

                    double gstAmount = Double.valueOf(feeDueDetailsModelClass.getBalance()) * (feeDueDetailsModelClass.getGstPercentage()/100.0);
                    totalGStAmt += gstAmount;
                }
            }

        }
        // GST is passed separately and is not part of totalCheckedAmt.
        FeeDueDetailsActivity.getInstance().setPayAmount(totalCheckedAmt, totalGStAmt);
    }

    /**
     * Builds one table cell with black 14sp left-aligned text; the weight sets its share of the
     * row width.
     */
    TextView getElementTextView(String label, float weight) {
        TextView textV = new TextView(this.context);
        TableRow.LayoutParams textviewlayout = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT, weight);
        textV.setLayoutParams(textviewlayout);
        textV.setText(label);
        textV.setTextSize(14);
        textV.setTextColor(this.context.getResources().getColor(R.color.black));
        textV.setGravity(Gravity.LEFT);
        textV.setPadding(10, 5, 10, 5);

        return textV;
    }

    /**
     * Finds the row's views once at inflation so that recycled rows skip the lookups.
     */
    private class MyViewHolder {
        ImageView feeDueCheck_cb;
        TextView feeDueType_tv;
        TableLayout installlmentTable;

        public MyViewHolder(View v) {
            feeDueCheck_cb = (ImageView) v.findViewById(R.id.feeDueCheck_cb);
            feeDueType_tv = (TextView) v.findViewById(R.id.feeDueType_tv);
            installlmentTable = (TableLayout) v.findViewById(R.id.installments);
        }
    }
}
