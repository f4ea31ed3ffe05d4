/*
 * Renders the school-store order list, one row per order model, and sends each row's actions out
 * of the list. getView inflates a row once, keeps its views in a ViewHolder, then on every call
 * writes the row's position into the tags of the four action views and sets text and visibility
 * from the model at that position. The action listeners read that tag back to find their order, so
 * they stay correct when a recycled row shows another position. Pay, view-items and track open
 * activities with the order's data as extras, while cancel opens one shared dialog that records
 * the sale id and, once a reason is typed, hands both to the CancelSchoolStoreOrder callback.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.MySchoolStoreOrdersItemsActivity;
import com.dalbenia.velankannigroupofschools.activity.MySchoolStoreOrdersItemsToPayActivity;
import com.dalbenia.velankannigroupofschools.activity.TrackOrderActivity;
import com.dalbenia.velankannigroupofschools.interfaces.CancelSchoolStoreOrder;
import com.dalbenia.velankannigroupofschools.model.MySchoolStoreOrdersModelClass;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MySchoolStoreOrdersAdapter extends BaseAdapter
{
	private ArrayList<MySchoolStoreOrdersModelClass>orderList=new ArrayList<MySchoolStoreOrdersModelClass>() ;
	private Context mContext;
	private LayoutInflater inflater;
	private Typeface fontMuseo;
	/**
	 * schoolStoreSaleId is written when a row's cancel action is tapped and read by the dialog's
	 * confirm button, so it always holds the order the dialog was last opened for.
	 */
	private int pos,schoolStoreSaleId;
	private boolean hasPaymentGateways;
	/**
	 * A single dialog, built in the constructor, is reused for every row; mReason is its comment
	 * field.
	 */
	private Dialog mCancelDialog;
	private EditText mReason;
	private Activity activity;
	private CancelSchoolStoreOrder cancelSchoolStoreOrder;
	/**
	 * The list is kept by reference, not copied, so getCount and getView see changes the caller
	 * makes to it; activity is used only to build the dialog, while context inflates rows, shows
	 * toasts and starts activities.
	 */
	public MySchoolStoreOrdersAdapter(Context context,Activity activity, ArrayList<MySchoolStoreOrdersModelClass>kitWiseList,boolean hasPaymentGateways,CancelSchoolStoreOrder cancelSchoolStoreOrder) 
	{
		mContext=context;
		this.activity=activity;
		orderList=kitWiseList;
		this.hasPaymentGateways=hasPaymentGateways;
		this.cancelSchoolStoreOrder=cancelSchoolStoreOrder;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fontMuseo=Utility.getFontStyle(context);
		// The dialog must exist before any row is bound, because the cancel listeners in getView
		// clear mReason and show the dialog.
		createCancelOrder();
	}

	/**
	 * Builds the untitled, cancelable cancel dialog; the close icon only dismisses it and never
	 * calls the callback.
	 */
	private void createCancelOrder()
	{
		mCancelDialog = new Dialog(activity);
		mCancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCancelDialog.setContentView(R.layout.dialog_cancel_order);
		mCancelDialog.setCancelable(true);

		final ImageView img_close = (ImageView) mCancelDialog.findViewById(R.id.img_close);
		img_close.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				if(mCancelDialog!=null&&mCancelDialog.isShowing())
					mCancelDialog.dismiss();
			}
		});

		mReason = (EditText) mCancelDialog.findViewById(R.id.edt_comment);


		final TextView txv_cancel = (TextView) mCancelDialog.findViewById(R.id.txv_cancel);
		txv_cancel.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// The reason is trimmed, so a reason of only spaces counts as empty: the toast is
				// shown and the dialog stays open.
				String reason=mReason.getText().toString().trim();
				if(reason.length()>0)
				{
					if(mCancelDialog!=null&&mCancelDialog.isShowing())
						mCancelDialog.dismiss();

				// Sends the sale id stored by the most recent cancel tap together with the typed
				// reason.
				cancelSchoolStoreOrder.cancelSchoolStoreOrder(schoolStoreSaleId,reason);
				}
				else
					Toast.makeText(mContext,"Please enter reason", Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// The field pos is set from position here, and all binding below reads it.
		pos=position;

		// View lookups, fonts and listeners are set only when a row is first inflated; recycled
		// rows get them back from the holder stored in the view's tag.
		if(convertView==null)
		{
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.list_item_my_orders, null);
			holder.mTransactionId=(TextView)convertView.findViewById(R.id.txv_transaction_id);
			holder.mAmount=(TextView)convertView.findViewById(R.id.txv_amount);
			holder.mDate=(TextView)convertView.findViewById(R.id.txv_date);
			holder.mPaymentMode=(TextView)convertView.findViewById(R.id.txv_payment_mode);
			holder.mPayNow=(TextView)convertView.findViewById(R.id.txv_pay_now);
			holder.mViewItems=(TextView)convertView.findViewById(R.id.txv_view_items);
			holder.mCancelOrder=(TextView)convertView.findViewById(R.id.txv_cancel_order);
			holder.mOrderStatus=(TextView)convertView.findViewById(R.id.txv_status);
			holder.mReceiptNo=(TextView)convertView.findViewById(R.id.txv_receipt_no);
			holder.mKitName=(TextView)convertView.findViewById(R.id.txv_kit_name);
			holder.mDeliveryAddressHeader=(TextView)convertView.findViewById(R.id.txv_delivery_address_header);
			holder.mAddressTitle=(TextView)convertView.findViewById(R.id.txv_address_title);
			holder.mobileNo=(TextView)convertView.findViewById(R.id.txv_personmobile);
			holder.address=(TextView)convertView.findViewById(R.id.txv_address);
			holder.nearestAddress=(TextView)convertView.findViewById(R.id.txv_nearest_locality);
			holder.mTrackOrder=(TextView)convertView.findViewById(R.id.txv_track);

			holder.mTransactionId.setTypeface(fontMuseo, Typeface.BOLD);
			holder.mAmount.setTypeface(fontMuseo);
			holder.mDate.setTypeface(fontMuseo);
			holder.mPaymentMode.setTypeface(fontMuseo);
			holder.mOrderStatus.setTypeface(fontMuseo);
			holder.mReceiptNo.setTypeface(fontMuseo);
			holder.mKitName.setTypeface(fontMuseo);

			holder.mPayNow.setTypeface(fontMuseo, Typeface.BOLD);
			holder.mTrackOrder.setTypeface(fontMuseo, Typeface.BOLD);
			holder.mCancelOrder.setTypeface(fontMuseo, Typeface.BOLD);
			holder.mViewItems.setTypeface(fontMuseo, Typeface.BOLD);
			holder.mDeliveryAddressHeader.setTypeface(fontMuseo, Typeface.BOLD);

			holder.mAddressTitle.setTypeface(fontMuseo);
			holder.mobileNo.setTypeface(fontMuseo);
			holder.address.setTypeface(fontMuseo);
			holder.nearestAddress.setTypeface(fontMuseo);

			// These listeners are created once per row view, so they cannot capture a position;
			// each parses it from the tag set further down on every bind.
			holder.mCancelOrder.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					int pos=Integer.parseInt(arg0.getTag().toString().trim());
					MySchoolStoreOrdersModelClass model=orderList.get(pos);

					// Clears the previous reason so text typed for one order does not carry over
					// to the next.
					mReason.setText("");
					if(mCancelDialog!=null&&!mCancelDialog.isShowing())
						mCancelDialog.show();

					// Stored after show; nothing reads it until the confirm button is tapped.
					schoolStoreSaleId=model.getSchoolStoreSaleId();
				}
			});
			holder.mPayNow.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					int pos=Integer.parseInt(arg0.getTag().toString().trim());
					MySchoolStoreOrdersModelClass model=orderList.get(pos);
					Intent mItemsToPay=new Intent(mContext, MySchoolStoreOrdersItemsToPayActivity.class);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
					// Activity.
					mItemsToPay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					mItemsToPay.putExtra("TransactionId", model.getTransactionId());
					// AcademicYearId is sent as a String, unlike the numeric ids sent elsewhere.
					mItemsToPay.putExtra("AcademicYearId", String.valueOf(model.getAcademicYearId()));
					mItemsToPay.putExtra("SaleTotal",model.getSaleTotal());
					mItemsToPay.putExtra("DeliveryCharges",model.getDeliveryCharges());
					mItemsToPay.putExtra("DeliveryChargesDisplayName",model.getDeliveryChargesDisplayName());
					mItemsToPay.putExtra("SchoolStoreSaleId", model.getSchoolStoreSaleId());
					mItemsToPay.putExtra("Date", model.getDate());
					mItemsToPay.putExtra("IsKit", model.isKit());

					mContext.startActivity(mItemsToPay);
				}
			});
			holder.mViewItems.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					int pos=Integer.parseInt(arg0.getTag().toString().trim());
					MySchoolStoreOrdersModelClass model=orderList.get(pos);
					Intent mItems=new Intent(mContext, MySchoolStoreOrdersItemsActivity.class);
					mItems.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					mItems.putExtra("TransactionId", model.getTransactionId());
					mItems.putExtra("ReceiptNo",model.getReceiptNo());
					mItems.putExtra("PaidDate",model.getPaidDate());
					mItems.putExtra("SaleTotal",model.getSaleTotal());
					mItems.putExtra("DeliveryCharges",model.getDeliveryCharges());
					mItems.putExtra("SchoolStoreSaleId", model.getSchoolStoreSaleId());
					mItems.putExtra("Date", model.getDate());
					// IsPaid is always true from this action, and the receipt number and paid date
					// go along with it.
					mItems.putExtra("IsPaid", true);
					mItems.putExtra("IsKit", model.isKit());

					mContext.startActivity(mItems);
				}
			});

			holder.mTrackOrder.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v)
				{
					int pos=Integer.parseInt(v.getTag().toString().trim());
					MySchoolStoreOrdersModelClass model=orderList.get(pos);

					Intent mTrackOrder=new Intent(mContext, TrackOrderActivity.class);
					mTrackOrder.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					mTrackOrder.putExtra("TransactionId", model.getTransactionId());
					mTrackOrder.putExtra("SchoolStoreSaleId",model.getSchoolStoreSaleId());
					mContext.startActivity(mTrackOrder);
				}
			});

			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}

		// Tags are refreshed on every bind, recycled rows included, so each action resolves to the
		// order now shown.
		holder.mPayNow.setTag(pos);
		holder.mViewItems.setTag(pos);
		holder.mCancelOrder.setTag(pos);
		holder.mTrackOrder.setTag(pos);

		MySchoolStoreOrdersModelClass model=orderList.get(pos);

		holder.mTransactionId.setText(model.getTransactionId());
		// The "##.##" pattern keeps at most two decimals and drops trailing zeros: 1250.5 gives
		// "Rs.1250.5", 1250.0 gives "Rs.1250", and 99.999 rounds to "Rs.100".
		holder.mAmount.setText(""+"Rs."+ new DecimalFormat("##.##").format(model.getSaleTotal()));
		holder.mDate.setText(model.getDate());

		// A value spelled "null" is treated as missing, as in the other checks below; for
		// cash-on-delivery orders the label replaces the payment type text.
		if(model.getPaymentTypeText()!=null&&model.getPaymentTypeText().length()>0&&!model.getPaymentTypeText().equalsIgnoreCase("null"))
		{
			holder.mPaymentMode.setVisibility(View.VISIBLE);
			holder.mPaymentMode.setText(model.getPaymentTypeText());
			if(model.isCashDelivery())
				holder.mPaymentMode.setText("Cash On Delivery");
		}
		else 
		{
			holder.mPaymentMode.setVisibility(View.GONE);
			// Cash on delivery is shown even when there is no payment type text.
			if(model.isCashDelivery())
			{
				holder.mPaymentMode.setText("Cash On Delivery");
				holder.mPaymentMode.setVisibility(View.VISIBLE);
			}
		}

		// An order status id of zero or less is shown as "Cancelled", with pay and cancel hidden.
		if(model.getOrderStatusId()>0)
		{
			if(model.getOrderStatus()!=null&&model.getOrderStatus().length()>0&&!model.getOrderStatus().equalsIgnoreCase("null"))
			{
				holder.mOrderStatus.setVisibility(View.VISIBLE);
				holder.mOrderStatus.setText(model.getOrderStatus());

				// A payment mode id of 0 on a non-cash order adds a suffix, so status "Dispatched"
				// becomes "Dispatched / Payment Pending".
				if(model.getPaymentModeId()==0&&!model.isCashDelivery())
					holder.mOrderStatus.setText(model.getOrderStatus()+" / Payment Pending");
			}
			else
			{
				holder.mOrderStatus.setVisibility(View.GONE);
			}

			// Orders with payment mode 0 can be cancelled, and Pay Now appears only when the app
			// has payment gateways.
			if(model.getPaymentModeId()==0)
			{
				if(hasPaymentGateways)
				holder.mPayNow.setVisibility(View.VISIBLE);
				else
					holder.mPayNow.setVisibility(View.GONE);
				holder.mCancelOrder.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.mCancelOrder.setVisibility(View.GONE);
				holder.mPayNow.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.mOrderStatus.setVisibility(View.VISIBLE);
			holder.mOrderStatus.setText("Cancelled");
			holder.mCancelOrder.setVisibility(View.GONE);
			holder.mPayNow.setVisibility(View.GONE);
		}


		// Tracking is offered only when the order has a waybill.
		if(model.getWaybill()!=null&&model.getWaybill().length()>0&&!model.getWaybill().equalsIgnoreCase("null"))
			holder.mTrackOrder.setVisibility(View.VISIBLE);
		else
			holder.mTrackOrder.setVisibility(View.GONE);


		if(model.getReceiptNo()!=null&&model.getReceiptNo().length()>0&&!model.getReceiptNo().equalsIgnoreCase("null"))
		{
			holder.mReceiptNo.setVisibility(View.VISIBLE);
			holder.mReceiptNo.setText(model.getReceiptNo());
		}
		else
		{
			holder.mReceiptNo.setVisibility(View.GONE);
		}


		// A kit name is shown only for kit orders that have one.
		if(model.isKit())
		{
			if(model.getKitName()!=null&&model.getKitName().length()>0&&!model.getKitName().equalsIgnoreCase("null"))
			{
				holder.mKitName.setVisibility(View.VISIBLE);
				holder.mKitName.setText(model.getKitName());
			}
			else
			{
				holder.mKitName.setVisibility(View.GONE);
			}
		}
		else
		{
			holder.mKitName.setVisibility(View.GONE);
		}

		String addressTitle=model.getAddressTitle();
		String selectedLocality=model.getSelectedLocality();
		String address1=model.getAddress1();
		String address2=model.getAddress2();
		String fullName=model.getFirstName()+" "+model.getLastName();

		String mobileNo=model.getMobileNo();

		if(addressTitle!=null&&addressTitle.length()>0&&!addressTitle.equalsIgnoreCase("null"))
		{

			holder.mAddressTitle.setText(addressTitle);
			holder.mAddressTitle.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mAddressTitle.setText("");
			holder.mAddressTitle.setVisibility(View.GONE);
		}

		if(mobileNo!=null&&mobileNo.length()>0&&!mobileNo.equalsIgnoreCase("null"))
		{
			// Name and number are joined as "first last - number".
			holder.mobileNo.setText(fullName+" - "+mobileNo);
			holder.mobileNo.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.mobileNo.setVisibility(View.GONE);
		}

		// The delivery address header follows the locality, not address1, so it can be hidden
		// while the street address is shown.
		if(selectedLocality!=null&&selectedLocality.length()>0&&!selectedLocality.equalsIgnoreCase("null"))
		{
			String nearestLocality=selectedLocality;

			// Show only the part before the first comma
			if(selectedLocality.indexOf(",")>-1)
				nearestLocality=nearestLocality.substring(0, nearestLocality.indexOf(","));

			holder.nearestAddress.setText(nearestLocality);
			holder.nearestAddress.setVisibility(View.VISIBLE);
			holder.mDeliveryAddressHeader.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.nearestAddress.setVisibility(View.GONE);
			holder.mDeliveryAddressHeader.setVisibility(View.GONE);
		}

		// address2 is appended only when address1 is present: "12 Main St" and "Block B" give "12
		// Main St, Block B".
		if(address1!=null&&address1.length()>0&&!address1.equalsIgnoreCase("null"))
		{
			String address=address1;
			if(address2!=null&&address2.length()>0&&!address2.equalsIgnoreCase("null"))
				address=address+", "+address2;
			holder.address.setText(address);
			holder.address.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.address.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getCount() 
	{
		// The row count always follows the current size of the shared list.
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	/**
	 * Holds one row's views so getView can skip findViewById for recycled rows; it is stored as
	 * the row view's tag.
	 */
	public static class ViewHolder
	{
		TextView mTransactionId;
		TextView mAmount;
		TextView mDate;
		TextView mPaymentMode;
		TextView mPayNow;
		TextView mViewItems;
		TextView mCancelOrder;
		TextView mOrderStatus;
		TextView mReceiptNo;
		TextView mKitName;
		TextView mDeliveryAddressHeader;
		TextView mAddressTitle;
		TextView mobileNo;
		TextView address;
		TextView nearestAddress;
		TextView mTrackOrder;
	}
	
}
