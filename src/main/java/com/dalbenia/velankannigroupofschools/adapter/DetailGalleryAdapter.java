/*
 * Shows a list of remote images where a row stays blurred until a local copy exists in the app's
 * image folder under the storage directory. getView binds each row and stores the row's progress
 * bar, download icon and image view on its FilePathModelClass, so click handlers and the download
 * task can reach that row's views later. A click on the image or the download icon either opens
 * the local file through showPdf or starts a DownloadFileAsync. Clicks write selectedIndex,
 * heading and extension into shared fields; showPdf reads them directly and the task copies them
 * when it starts. When the task finishes on the UI thread it hides the bar, then either marks the
 * item downloaded and reloads the image or deletes the partial file.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.utils.BlurTransformation;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DetailGalleryAdapter extends BaseAdapter {

	public LayoutInflater inflater;

	/**
	 * Shared with the caller, not copied; getView also stores this row's views on each item in it.
	 */
	ArrayList<FilePathModelClass> mFilePathList = new ArrayList<FilePathModelClass>();
	public Context mContext;
	/**
	 * Position of the row last clicked; the download task copies it in onPreExecute, so a later
	 * click cannot redirect the task to another row.
	 */
	int selectedIndex;
	/**
	 * heading and extension hold the values of the last clicked or bound row, and showPdf reads
	 * them, so they must be set just before it is called. The local name is heading if it already
	 * contains a dot, otherwise heading plus "." plus extension; for example, heading "Sports Day"
	 * with extension "jpg" becomes "Sports Day.jpg".
	 */
	private String pdfPath2, heading, extension, mAssinId;
	private ProgressDialog mProgressDialog;
	Typeface fontMuseo;
	/**
	 * Position of the row currently being bound; getView reads it again throughout the call.
	 */
	int pos;
	DownloadFileAsync downlaodAsynck;
	/**
	 * Written by doInBackground: "Download has completed" on success, otherwise an error text.
	 * onPostExecute compares it with that exact string.
	 */
	private String mExceptionString;
	private ConnectivityManager conMgr;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	private static final String TAG = DetailGalleryAdapter.class.getCanonicalName();

	public DetailGalleryAdapter(Context context,ArrayList<FilePathModelClass> filepathList){
		this.mContext = context;
		this.mFilePathList = filepathList;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)
			fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		else
			fontMuseo = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");
		
	}
	
	@Override
	public int getCount() {

		return mFilePathList.size();
	}

	@Override
	public Object getItem(int position) {

		return mFilePathList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		pos = position;
		ViewHolder viewHolder;
		// Holders and listeners are created only for new views. The listeners read the position
		// from the view tag that is set on every bind, so they follow the row when the view is
		// recycled.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_detail_events_image, null);
			viewHolder.mDownloadImage = (ImageView) convertView.findViewById(R.id.download_image);
			viewHolder.mImage = (ImageView) convertView.findViewById(R.id.detail_event_imageview_listitem);
			viewHolder.pBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);

			viewHolder.mImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tag is the position stored when the row was last bound.
					int tag = Integer.parseInt(v.getTag().toString().trim());
					selectedIndex = tag;
					FilePathModelClass fpmc = mFilePathList.get(tag);
					heading = fpmc.getFileName();
					String filPath = fpmc.getFilePath();
					Filename filename = new Filename(filPath, '/', '.');
					extension = filename.extension();
					File file = new File(Utility.getStorageDir(mContext)+"/Myclassboard/Myclassboard Images/" + (!heading.contains(".") ? heading + "." + extension : heading));
					// An existing local copy is opened straight away. Otherwise the icon is
					// swapped for the progress bar and a download is started.
					if (file.exists()) {
						showPdf();
					} else {
						// These are the views of the row most recently bound to this position,
						// stored on the item by getView.
						ProgressBar pBar = mFilePathList.get(selectedIndex).getpBar();
						mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
						pBar.setVisibility(View.VISIBLE);
						conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

						// A download starts only when an active network is both available and
						// connected. Otherwise the icon is restored and a toast is shown.
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							downlaodAsynck = new DownloadFileAsync();
							downlaodAsynck.execute(filPath);
						} else {
							pBar.setVisibility(View.GONE);
							mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
							Toast.makeText(mContext,
									"Check your Network Connection",
									Toast.LENGTH_SHORT).show();
						}

					}
				}
			});
			// This does the same as the image click. After either branch it also asks the media
			// scanner to scan the target path.
			viewHolder.mDownloadImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = Integer.parseInt(v.getTag().toString().trim());
					selectedIndex = tag;
					FilePathModelClass fpmc = mFilePathList.get(tag);
					heading = fpmc.getFileName();
					String filPath = fpmc.getFilePath();

					Filename filename = new Filename(filPath, '/', '.');
					extension = filename.extension();
					File file = new File(Utility.getStorageDir(mContext)+"/Myclassboard/Myclassboard Images/" + (!heading.contains(".") ? heading + "." + extension : heading));
					if (file.exists()) {
						showPdf();
					} else {
						ProgressBar pBar = mFilePathList.get(selectedIndex).getpBar();
						mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
						pBar.setVisibility(View.VISIBLE);
						conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {

							downlaodAsynck = new DownloadFileAsync();
							downlaodAsynck.execute(filPath);
						} else {
							pBar.setVisibility(View.GONE);
							mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
							Toast.makeText(mContext,
									"Check your Network Connection",
									Toast.LENGTH_SHORT).show();
						}

					}
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					intent.setData(Uri.fromFile(file));
					mContext.sendBroadcast(intent);
				}
			});
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// All three views carry the position so the click listeners can find the item.
		viewHolder.mImage.setTag(pos);
		viewHolder.mDownloadImage.setTag(pos);
		viewHolder.pBar.setTag(pos);
		FilePathModelClass fpmc = mFilePathList.get(pos);
		// Storing the views on the model lets the listeners and DownloadFileAsync update this row
		// without a reference to the holder.
		fpmc.setpBar(viewHolder.pBar);
		fpmc.setDownloadImage(viewHolder.mDownloadImage);
		fpmc.setImage(viewHolder.mImage);
		String filePath = fpmc.getFilePath();
		// An item already marked as downloaded shows the plain image with the bar and icon hidden.
		if (mFilePathList.get(pos).isDownloaded()) {
			viewHolder.pBar.setVisibility(View.GONE);
			viewHolder.mDownloadImage.setVisibility(View.GONE);
			if (filePath != null)
				Picasso.get().load(filePath)
						.into(viewHolder.mImage, new Callback() {
							@Override
							public void onSuccess() {
							}

							@Override
							public void onError(Exception e) {
							}
						});
		} else {
			heading = fpmc.getFileName();
			Filename filename = new Filename(filePath, '/', '.');
			extension = filename.extension();
			String fileName = !heading.contains(".") ? heading + "." + extension : heading;
			File file = new File(Utility.getStorageDir(mContext)+"/Myclassboard/Myclassboard Images/" + fileName);
			// The disk is checked here as well, and the flag is set so that later binds of this
			// row skip the check.
			if (file.exists()) {
				mFilePathList.get(pos).setDownloaded(true);
				viewHolder.pBar.setVisibility(View.GONE);
				viewHolder.mDownloadImage.setVisibility(View.GONE);
				if (filePath != null)
					Picasso.get().load(filePath)
							.into(viewHolder.mImage, new Callback() {
								@Override
								public void onSuccess() {
								}

								@Override
								public void onError(Exception e) {
								}
							});
			} else {
				// With no local copy, a BlurTransformation with value 20 is applied. The download
				// icon appears only after the preview loads. On a load error the noimage drawable
				// is set as the background.
				viewHolder.pBar.setVisibility(View.GONE);
				viewHolder.mDownloadImage.setVisibility(View.GONE);
				if (filePath != null){
					// A final copy is needed so the anonymous callback can reach the holder.
					final ViewHolder holder = viewHolder;
					Picasso.get().load(filePath).transform(new BlurTransformation(mContext, 20))
							.into(viewHolder.mImage, new Callback() {
								@Override
								public void onSuccess() {
									holder.mDownloadImage.setVisibility(View.VISIBLE);
									Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
									intent.setData(Uri.fromFile(file));
									mContext.sendBroadcast(intent);
								}

								@Override
								public void onError(Exception e) {
									holder.mImage
											.setBackgroundResource(R.drawable.noimage);
								}
							});
				}
			}
		}
		return convertView;
	}

	public static class ViewHolder {
		ProgressBar pBar;
		ImageView mImage, mDownloadImage;
	}

	/**
	 * For DIALOG_DOWNLOAD_PROGRESS this builds, shows and returns a non-cancelable horizontal
	 * progress dialog; any other id returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DOWNLOAD_PROGRESS:
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setMessage("Downloading file..");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			return mProgressDialog;

		default:
			return null;
		}
	}

	/**
	 * Opens the local image through a content URI from FileProvider, using the authority package
	 * name plus ".fileprovider", and grants read access. It starts an activity only if one
	 * resolves. Any exception, such as getUriForFile rejecting a path that the provider does not
	 * cover, ends in a toast.
	 */
	public void showPdf() {
		try {
			String fileName = !heading.contains(".") ? heading + "." + extension : heading;
			File file = new File(Utility.getStorageDir(mContext)+"/Myclassboard/Myclassboard Images/" + fileName);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file), "image/*");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent2.setData(Uri.fromFile(file));
			mContext.sendBroadcast(intent2);
			if (intent.resolveActivity(mContext.getPackageManager()) != null) {
				mContext.startActivity(intent);
			}

		} catch (Exception e) {
			Toast.makeText(mContext, "No handler for this type of file./ No file found", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test. A separator is
	 * appended so that "/x/Images2/a.jpg" does not count as inside "/x/Images". A name like
	 * "../a.jpg" resolves outside the folder and returns false.
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
	}

	/**
	 * Captures heading, extension and selectedIndex when it is started, so a later click does not
	 * change what it writes or which row it updates.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		/** The file being written, set once it is known to lie inside the download folder. */
		File mOutFile;
		/** Row and file name captured when the task is started. */
		int mIndex;
		String mName;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the calling thread during execute(), so these values come from
			// the click that started the task.
			mIndex = selectedIndex;
			mName = !heading.contains(".") ? heading + "." + extension : heading;
		}

		@SuppressWarnings("resource")
		@Override
		protected String doInBackground(String... aurl) {
			try {
				// aurl[0] is the item's file path, which is used as the URL.
				URL url = new URL(aurl[0]);
				URLConnection conexion = url.openConnection();
				conexion.connect();

				// this will be useful so that you can show a tipical 0-100%
				// progress bar
				int lenghtOfFile = conexion.getContentLength();

				File dir = new File(Utility.getStorageDir(mContext)+"/Myclassboard/Myclassboard Images/");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// A name that would escape the folder is rejected as FileNotFoundException, which
				// is reported as "File not found".
				File outFile = new File(dir, mName);
				if (!isInsideDir(dir, outFile)) {
					throw new FileNotFoundException(outFile.getPath());
				}
				// This is set only after the check, so onPostExecute never deletes a file outside
				// the folder.
				mOutFile = outFile;
				// The URL is opened again for reading. try-with-resources closes both streams even
				// when a read or write fails.
				try (InputStream input = new BufferedInputStream(url.openStream());
						OutputStream output = new FileOutputStream(outFile)) {
					byte data[] = new byte[1024];
					long total = 0;
					int count;
					int prog;
					ProgressBar pBar = mFilePathList.get(mIndex).getpBar();
					while ((count = input.read(data)) != -1) {
						total += count;
						// publishing the progress....
						prog = (int) ((total * 100) / lenghtOfFile);
						pBar.setProgress(prog);
						pBar.setSecondaryProgress(prog + 5);
						output.write(data, 0, count);
					}
					output.flush();
				}
				mExceptionString = "Download has completed";

				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(dir));
				mContext.sendBroadcast(intent);

			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
				mExceptionString = "File not found";
			} catch (Exception e) {
				mExceptionString = e.toString();
				e.printStackTrace();
			}
			// The result is unused; onPostExecute reads mExceptionString instead.
			return null;
		}

		@Override
		protected void onProgressUpdate(String... progress) {
		}

		@Override
		protected void onPostExecute(String unused) {
			// Runs after both success and caught failures. A failure drops its partial file and
			// says so; a success marks the item downloaded, so later binds skip the blurred preview.
			FilePathModelClass fpmc = mFilePathList.get(mIndex);
			ProgressBar pBar = fpmc.getpBar();
			pBar.setVisibility(View.GONE);
			if (!"Download has completed".equals(mExceptionString)) {
				if (mOutFile != null) {
					mOutFile.delete();
				}
				fpmc.getDownloadImage().setVisibility(View.VISIBLE);
				Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
				return;
			}
			fpmc.setDownloaded(true);
			String filePath = fpmc.getFilePath();
			// Reloads the image without the blur now that the item counts as downloaded.
			if (filePath != null)
				Picasso.get().load(filePath).into(fpmc.getImage());
		}
	}

}
