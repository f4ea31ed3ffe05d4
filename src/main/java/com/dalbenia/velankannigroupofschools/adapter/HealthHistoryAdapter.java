/*
 * Shows a student's medical history as one card per entry: type, date, where it was observed,
 * whether and which medicine was given, the doctor or nurse, a description, and any attached file.
 * Rows use a cached ViewHolder and the Roboto font loaded once in the constructor. For each entry
 * the attachment path is normalised and cut to a file name, then sent by its extension to one of
 * two nested lists, each bound to its own DetailAdapter that also gets the context and activity.
 * Text fields are filled with bold HTML labels or hidden on every bind, so recycled rows show no
 * stale data.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.model.GeneralHealthModelClass;
import com.dalbenia.velankannigroupofschools.utils.ExpandedListViewCustom;
import com.dalbenia.velankannigroupofschools.utils.Filename;

import java.util.ArrayList;

public class HealthHistoryAdapter extends BaseAdapter {
	public Context mContext;

	Typeface fontMuseo;

	ArrayList<GeneralHealthModelClass> mMedicalList = new ArrayList<GeneralHealthModelClass>();

	public LayoutInflater inflater;
	/**
	 * Not used by this adapter itself; it is handed to each nested DetailAdapter built in getView.
	 */
	Activity activity;

	// Constructor
	public HealthHistoryAdapter(Context contxt, ArrayList<GeneralHealthModelClass> mMedicalList, Activity activity) {

		mContext = contxt;
		this.activity = activity;
		// Keeps a reference to the caller's list rather than a copy, so getCount and getView read
		// that list as it stands.
		this.mMedicalList = mMedicalList;

		inflater = (LayoutInflater) contxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		fontMuseo = Typeface.createFromAsset(mContext.getAssets(),
				"Roboto-Regular.ttf");
	}

	public int getCount() {
		return mMedicalList.size();
	}

	public Object getItem(int position) {
		return null;
	}// end of getItem

	public long getItemId(int position) {
		return 0;
	}// end of getItemId

	public View getView(int position, View convertView,
						ViewGroup parent) {

		final ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_health_history,
					null);
			holder.mType = (TextView) convertView.findViewById(R.id.txv_type);
			holder.mDate = (TextView) convertView
					.findViewById(R.id.txv_date);
			holder.mObservedAt = (TextView) convertView
					.findViewById(R.id.txv_observed_at);
			holder.mMedicineGiven = (TextView) convertView
					.findViewById(R.id.txv_medicine_given);
			holder.mMedicine = (TextView) convertView
					.findViewById(R.id.txv_medicine);
			holder.mDoctor = (TextView) convertView
					.findViewById(R.id.txv_doctor);
			holder.mDescription = (TextView) convertView
					.findViewById(R.id.txv_description);
			// These nested lists get their adapters per bind in getView, since their contents
			// depend on the entry shown in the row.
			holder.mAttachedFiles = (ExpandedListViewCustom) convertView
					.findViewById(R.id.listview_health_files);
			holder.mAttachedImagesVideos = (ExpandedListViewCustom) convertView
					.findViewById(R.id.listview_helth_images_videos);
			// The font goes on the text fields only, and only when a row is first created; the
			// nested lists are left as they are.
			holder.mType.setTypeface(fontMuseo);
			holder.mDate.setTypeface(fontMuseo);
			holder.mObservedAt.setTypeface(fontMuseo);
			holder.mMedicineGiven.setTypeface(fontMuseo);
			holder.mMedicine.setTypeface(fontMuseo);
			holder.mDoctor.setTypeface(fontMuseo);
			holder.mDescription.setTypeface(fontMuseo);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder)convertView.getTag();
		}
		// Every bind reads all fields afresh from the entry at this position.
		GeneralHealthModelClass ghmc = mMedicalList.get(position);
		String studentMedicalHistoryType = ghmc.getStudentMedicalHistoryType();
		String createdDate = ghmc.getCreatedDate();
		String observedAt = ghmc.getObservedAt();
		String medicineGiven = ghmc.getMedicineGiven();
		String whatMedicine = ghmc.getWhatMedicine();
		String doctorName = ghmc.getDoctorName();
		String description = ghmc.getDescription();
		String filePath = ghmc.getFilePath();

		// Each entry carries at most one attachment path, and the attachment lists are filled only
		// when that path is present.
		if(filePath != null && filePath.length() > 0 && !filePath.equalsIgnoreCase("null")){
			ArrayList<FilePathModelClass> imagesListFull = new ArrayList<FilePathModelClass>();
			imagesListFull.clear();


			ArrayList<FilePathModelClass> videosListFull = new ArrayList<FilePathModelClass>();
			videosListFull.clear();

			// Backslashes become forward slashes and spaces become %20, so reports\eye test.png
			// turns into reports/eye%20test.png.
			String fixedFP = filePath.replace("\\", "/");
			fixedFP = fixedFP.replace(" ", "%20");

			// The name is whatever follows the last slash, here eye%20test.png; with no slash
			// lastIndexOf gives -1 and substring(0) keeps the whole path.
			int startPosImage = fixedFP.lastIndexOf("/");
			String fileNameImage = fixedFP.substring(startPosImage+1);
			FilePathModelClass fpmcImage = new FilePathModelClass();
			fpmcImage.setFileName(fileNameImage);
			fpmcImage.setFilePath(fixedFP);
			// The display name is the same encoded name, so a space in it appears as %20.
			fpmcImage.setDisplayFileName(fileNameImage);

			Filename filenameImage;
			// The extension is taken from the normalised path, with '/' as the path separator and
			// '.' as the extension mark.
			filenameImage = new Filename(fixedFP, '/', '.');
			String extensionImage = filenameImage.extension();
			// Images and videos go to their own list; everything else is shown as a file
			if ( extensionImage.equalsIgnoreCase("AVI")
					|| extensionImage.equalsIgnoreCase("MP4")
					|| extensionImage.equalsIgnoreCase("M4P")
					|| extensionImage.equalsIgnoreCase("M4V")
					|| extensionImage.equalsIgnoreCase("WMV")
					|| extensionImage.equalsIgnoreCase("MOV")
					|| extensionImage.equalsIgnoreCase("WEBM")
					|| extensionImage.equalsIgnoreCase("MPG")
					|| extensionImage.equalsIgnoreCase("MP2")
					|| extensionImage.equalsIgnoreCase("MPEG")
					|| extensionImage.equalsIgnoreCase("MPE")
					|| extensionImage.equalsIgnoreCase("MPV")
					|| extensionImage.equalsIgnoreCase("OGG")
					|| extensionImage.equalsIgnoreCase("FLV")
					|| extensionImage.equalsIgnoreCase("MKV")
					|| extensionImage.equalsIgnoreCase("png")
					|| extensionImage.equalsIgnoreCase("jpg")
					|| extensionImage.equalsIgnoreCase("jpeg")
					|| extensionImage.equalsIgnoreCase("heic")
					|| extensionImage.equalsIgnoreCase("heif")) {
				// Both the video and the picture extensions land in this list, matched in any
				// letter case; it is the one later shown in mAttachedImagesVideos.
				videosListFull.add(fpmcImage);
			} else {
				// Every other extension lands here, and this list is the one shown in
				// mAttachedFiles.
				imagesListFull.add(fpmcImage);
			}

			// Both nested lists get a fresh adapter even when one of them is empty, so a recycled
			// row's earlier attachment is always replaced.
			DetailAdapter adapter = new DetailAdapter(mContext, activity, imagesListFull, "Announcements");
			holder.mAttachedFiles.setAdapter(adapter);

			DetailAdapter adapter1 = new DetailAdapter(mContext, activity, videosListFull, "Announcements");
			holder.mAttachedImagesVideos.setAdapter(adapter1);
		} else {
			// Clearing both adapters stops a recycled row from showing the previous entry's
			// attachments when this entry has no path.
			holder.mAttachedFiles.setAdapter(null);
			holder.mAttachedImagesVideos.setAdapter(null);
		}

		// Each text field shows only when its value is non-null, non-empty and not the text "null"
		// in any letter case; both branches set visibility so recycled rows stay correct.
		if(studentMedicalHistoryType != null && studentMedicalHistoryType.length() > 0 && !studentMedicalHistoryType.equalsIgnoreCase("null")){
			holder.mType.setText(Html.fromHtml(studentMedicalHistoryType));
			holder.mType.setVisibility(View.VISIBLE);
		} else {
			holder.mType.setVisibility(View.GONE);
		}
		// The date is shown as received, with no formatting, and like the type and description it
		// gets no label.
		if(createdDate != null && createdDate.length() > 0 && !createdDate.equalsIgnoreCase("null")){
			holder.mDate.setText(Html.fromHtml(createdDate));
			holder.mDate.setVisibility(View.VISIBLE);
		} else {
			holder.mDate.setVisibility(View.GONE);
		}

		if(observedAt != null && observedAt.length() > 0 && !observedAt.equalsIgnoreCase("null")){
			// The label sits in b tags so Html.fromHtml renders it bold ahead of the value; "Sick
			// room" would show as a bold "Observed At: " then Sick room.
			holder.mObservedAt.setText(Html.fromHtml("<b>Observed At: </b>"+observedAt));
			holder.mObservedAt.setVisibility(View.VISIBLE);
		} else {
			holder.mObservedAt.setVisibility(View.GONE);
		}

		if(medicineGiven != null && medicineGiven.length() > 0 && !medicineGiven.equalsIgnoreCase("null")){
			holder.mMedicineGiven.setText(Html.fromHtml("<b>Medicine Given: </b>"+medicineGiven));
			holder.mMedicineGiven.setVisibility(View.VISIBLE);
		} else {
			holder.mMedicineGiven.setVisibility(View.GONE);
		}

		if(whatMedicine != null && whatMedicine.length() > 0 && !whatMedicine.equalsIgnoreCase("null")){
			holder.mMedicine.setText(Html.fromHtml("<b>Medicine: </b>"+whatMedicine));
			holder.mMedicine.setVisibility(View.VISIBLE);
		} else {
			holder.mMedicine.setVisibility(View.GONE);
		}

		if(doctorName != null && doctorName.length() > 0 && !doctorName.equalsIgnoreCase("null")){
			holder.mDoctor.setText(Html.fromHtml("<b>Doctor/Nurse: </b>"+doctorName));
			holder.mDoctor.setVisibility(View.VISIBLE);
		} else {
			holder.mDoctor.setVisibility(View.GONE);
		}

		if(description != null && description.length() > 0 && !description.equalsIgnoreCase("null")){
			// The description is parsed as HTML, so markup stored in it is rendered rather than
			// shown as text.
			holder.mDescription.setText(Html.fromHtml(description));
			holder.mDescription.setVisibility(View.VISIBLE);
		} else {
			holder.mDescription.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Static, so it holds no reference to the adapter; one instance is kept as each row's tag.
	 */
	public static class ViewHolder {
		TextView mType,  mObservedAt;
		TextView mMedicineGiven, mDoctor, mMedicine;
		TextView mDate;
		TextView mDescription;
		ExpandedListViewCustom mAttachedImagesVideos, mAttachedFiles;
	}

}// end class
