/*
 * Shows announcement attachments, one row per FilePathModelClass, with a file-type icon. The icon
 * is blurred and paired with a download button until the file is found on local storage under
 * MyClassBoard/Announcements. A tap on the icon or the button opens a stored file (epub through
 * FolioReader, anything else through showPdf), or starts a DownloadFileAsync when the file is
 * missing and the network is up. getView records each row's views in its model, so the task's
 * onPostExecute can later update that row from its index. Click handlers write the shared heading,
 * extension and selectedIndex fields, which each new task copies and showPdf reads.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.folioreader.FolioReader;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.utils.BlurTransformation;
import com.dalbenia.velankannigroupofschools.utils.ConvolutionMatrix;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DetailAnnouncementAdapter extends BaseAdapter{
	
	public Context mContext; 
	public LayoutInflater inflater;
	ArrayList<FilePathModelClass> mFilePathList = new ArrayList<FilePathModelClass>();
	Typeface fontMuseo;

	/**
	 * selectedIndex is the list index of the most recently tapped row. pos is the position bound
	 * by the current getView call and is read only within that call.
	 */
	int pos, selectedIndex;
	/**
	 * Both fields are written by each click handler from the tapped row's URL and read by showPdf.
	 * extension is also overwritten every time getView binds a row.
	 */
	private String extension, heading;
	DownloadFileAsync downlaodAsynck;
	private ConnectivityManager conMgr;
	public static final String TAG = DetailAnnouncementAdapter.class.getName();
	/**
	 * Status text set by doInBackground. onPostExecute treats only the exact value "Download has
	 * completed" as success; any other value, including null, means failure.
	 */
	private String mExceptionString;
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    private ProgressDialog mProgressDialog;
	
	public DetailAnnouncementAdapter(Context contxt, ArrayList<FilePathModelClass> filepathList) {
		mContext = contxt;
		mFilePathList = filepathList;
		inflater = (LayoutInflater) contxt
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fontMuseo = Typeface.createFromAsset(mContext.getAssets(),
                "Roboto-Regular.ttf");
	}
	
	@Override
	public int getCount() {
        return mFilePathList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    
    /**
     * Stored as the inflated row's tag, so a recycled row reuses these view references instead of
     * calling findViewById again.
     */
    public static class ViewHolder {
		 ImageView mImage, mDownloadImage;
		 ProgressBar pBar; 
	}
    
    /**
     * On first inflation, getView attaches the two click listeners. On every bind it tags the
     * views with the position, hands them to the model and picks one of three looks: the model is
     * already marked downloaded, the file is found on disk (which also marks the model), or the
     * file is not yet downloaded.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
         
        ViewHolder viewholder;
        View vi = convertView;
        pos = position;
        if (convertView==null) {
            viewholder = new ViewHolder();
            vi = inflater.inflate(R.layout.list_item_download_option, null);
            viewholder.mDownloadImage = (ImageView)vi.findViewById(R.id.download_image);
            viewholder.mImage = (ImageView)vi.findViewById(R.id.detail_event_imageview_listitem);
 			viewholder.pBar = (ProgressBar) vi.findViewById(R.id.progressBar1);
 			viewholder.mImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The tag holds the position set at bind time, so the handler finds the right
					// row even after the view has been recycled for another position.
					int index = Integer.parseInt(v.getTag().toString().trim());
					selectedIndex = index;
					String urlStr = mFilePathList.get(index).getFilePath();
					 Filename filename = new Filename(urlStr, '/', '.');
			 		  extension = filename.extension();
			 		  heading = filename.filename();
			 		 String localName = heading;
			 		 // The name is kept only up to its first dot and the extension is appended,
			 		 // e.g. "report.v2" with extension "pdf" becomes "report.pdf".
			 		 // DownloadFileAsync and showPdf build the name the same way, so this
			 		 // existence check finds the file the task saved.
			 		 if (localName.contains(".")) {
			 			 localName = localName.substring(0, localName.indexOf("."));
			 		 }
			 		 localName = localName+"."+extension;
			 		 
			 		 File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Announcements/" + localName);

			 		 if(file.exists())
			 		 {
			 			 // An epub opens in FolioReader by absolute path. Any other stored file
			 			 // goes to showPdf, which reads the heading and extension set just above.
			 			 if(extension.equalsIgnoreCase("epub")) {
				       			FolioReader.get()
		                          .openBook(file.getAbsolutePath());
				       		}else {
				       			showPdf();
				       		}
			 		 }else {
			 			 // The bar and button come from the model entry, which getView filled when
			 			 // it last bound this index.
			 			 ProgressBar pBar = mFilePathList.get(selectedIndex).getpBar();
			 			mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
			 			pBar.setVisibility(View.VISIBLE);
			 			// A download starts only when there is an active network that reports
			 			// itself both available and connected. Otherwise a toast is shown, the bar
			 			// is hidden and the button is restored, which returns the row to its
			 			// not-downloaded look.
			 			conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {
							
							// A fresh task is created for every download because an AsyncTask
							// instance can be executed only once.
							downlaodAsynck = new DownloadFileAsync();
							downlaodAsynck.execute(urlStr);
						}else
						{
							Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
							pBar.setVisibility(View.GONE);
							mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
						}
			 		 }
				}
			});
 			viewholder.mDownloadImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same flow as the icon's handler. The heading taken from getFileName is
					// replaced a few lines below by the Filename result.
					int index = Integer.parseInt(v.getTag().toString().trim());
					selectedIndex = index;
					heading = mFilePathList.get(selectedIndex).getFileName();
					String urlStr = mFilePathList.get(index).getFilePath();
					Filename filename = new Filename(urlStr, '/', '.');
			 		  extension = filename.extension();
			 		  heading = filename.filename();
			 		 String localName = heading;
			 		 if (localName.contains(".")) {
			 			 localName = localName.substring(0, localName.indexOf("."));
			 		 }
			 		 localName = localName+"."+extension;
			 		 File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Announcements/" + localName);

			 		 if(file.exists())
			 		 {
			 			 if(extension.equalsIgnoreCase("epub")) {
				       			FolioReader.get()
		                          .openBook(file.getAbsolutePath());
				       		}else {
				       			showPdf();
				       		}
			 		 }else {
			 			 ProgressBar pBar = mFilePathList.get(selectedIndex).getpBar();
			 			mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.GONE);
			 			pBar.setVisibility(View.VISIBLE);
			 			conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
						if (conMgr.getActiveNetworkInfo() != null
								&& conMgr.getActiveNetworkInfo().isAvailable()
								&& conMgr.getActiveNetworkInfo().isConnected()) {
							
							downlaodAsynck = new DownloadFileAsync();
							downlaodAsynck.execute(urlStr);
						}else
						{
							Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
							pBar.setVisibility(View.GONE);
							mFilePathList.get(selectedIndex).getDownloadImage().setVisibility(View.VISIBLE);
						}
			 		 }
				}
			});
         
            vi.setTag( viewholder);
        }
        else
        {
        	viewholder = (ViewHolder)vi.getTag();
        }
        // Tags are refreshed on every bind, whether the row is new or recycled, so the listeners
        // attached at inflation always read the current position.
        viewholder.mImage.setTag(pos);
        viewholder.mDownloadImage.setTag(pos);
        viewholder.pBar.setTag(pos);
        
        // The model keeps references to this row's views. The click handlers and DownloadFileAsync
        // reach the row through these references by index.
        FilePathModelClass fpmc = mFilePathList.get(pos);
        fpmc.setpBar(viewholder.pBar);
        fpmc.setDownloadImage(viewholder.mDownloadImage);
        fpmc.setImage(viewholder.mImage);
        
        String filePath = fpmc.getFilePath();
        Filename filename = new Filename(filePath, '/', '.');
 		  extension = filename.extension();
        // A downloaded row shows an unblurred icon and no button. Known document and ebook
        // extensions get a drawable background, with the image cleared to transparent so it does
        // not cover that background. Any other extension is treated as an image at filePath, which
        // Picasso loads directly.
        if(mFilePathList.get(pos).isDownloaded())
        {
        	viewholder.pBar.setVisibility(View.GONE);
 	       	viewholder.mDownloadImage.setVisibility(View.GONE);
 	       if (filePath != null) {
 	        	viewholder.mImage.setImageResource(android.R.color.transparent);
 	        	if(extension .equalsIgnoreCase("pdf") ) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.pdf_icon);
 	        	}else  if(extension .equalsIgnoreCase("epub")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.epub);
 	        	} else if(extension .equalsIgnoreCase("xls") || extension .equalsIgnoreCase("xlsx")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.excel_icon);
 	        	}else if(extension .equalsIgnoreCase("doc") || extension .equalsIgnoreCase("docx")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.doc_icon);
 	        	} 
 	        	else if(extension .equalsIgnoreCase("ppt") || extension .equalsIgnoreCase("pptx") ) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.ppt_icon);
 	        	}
 	        	else {
	            	Picasso.get().load(filePath)
					.into(viewholder.mImage, new Callback() {
	
						@Override
						public void onSuccess() {
	
						}
	
						@Override
						public void onError(Exception e) {
						}
					});
 	        	}
 	           
 	       }
        }else
        {
        	String heading = filename.filename();
   		 if (heading.contains(".")) {
   			 heading = heading.substring(0, heading.indexOf("."));
   		 }
   		 heading = heading+"."+extension;
   		 
   		 File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Announcements/" + heading);
   		 // The file may already be on disk from an earlier download. When it is, the model flag is
   		 // set so later binds take the first branch without checking the disk.
   		 boolean exists = file.exists();
           if(exists)
           {
           	mFilePathList.get(pos).setDownloaded(true);
           	viewholder.mImage.setImageResource(android.R.color.transparent);
           	viewholder.pBar.setVisibility(View.GONE);
 	       	viewholder.mDownloadImage.setVisibility(View.GONE);
 	       if (filePath != null) {
 	        	if(extension .equalsIgnoreCase("pdf")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.pdf_icon);
 	        	}else  if(extension .equalsIgnoreCase("epub")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.epub);
 	        	}else if(extension .equalsIgnoreCase("xls") || extension .equalsIgnoreCase("xlsx")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.excel_icon);
 	        	} else if(extension .equalsIgnoreCase("doc") || extension .equalsIgnoreCase("docx")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.doc_icon);
 	        	} 
 	        	else if(extension .equalsIgnoreCase("ppt") || extension .equalsIgnoreCase("pptx")) {
 	        		viewholder.mImage.setBackgroundResource(R.drawable.ppt_icon);
 	        	}
 	        	else {
	            	Picasso.get().load(filePath)
					.into(viewholder.mImage, new Callback() {
	
						@Override
						public void onSuccess() {
	
						}
	
						@Override
						public void onError(Exception e) {
						}
					});
 	        	}
 	           
 	       }
           }else {
        	// Not downloaded: the button is shown only when a path exists. The icon is the
        	// drawable decoded to a bitmap and blurred, or, for other extensions, the remote image
        	// loaded through BlurTransformation.
        	viewholder.pBar.setVisibility(View.GONE);
	       	viewholder.mDownloadImage.setVisibility(View.GONE);
	       if (filePath != null) {
	    	   viewholder.mDownloadImage.setVisibility(View.VISIBLE);
	        	if(extension .equalsIgnoreCase("pdf")) {
	        		Bitmap ic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pdf_icon);
	        		viewholder.mImage.setImageBitmap(applyGaussianBlur(ic));
	        	} else if(extension .equalsIgnoreCase("epub")) {
	        		Bitmap ic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.epub);
	        		viewholder.mImage.setImageBitmap(applyGaussianBlur(ic));
	        	}else if(extension .equalsIgnoreCase("xls") || extension .equalsIgnoreCase("xlsx")) {
	        		Bitmap ic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.excel_icon);
	        		viewholder.mImage.setImageBitmap(applyGaussianBlur(ic));
	        	}else if(extension .equalsIgnoreCase("doc") || extension .equalsIgnoreCase("docx")) {
	        		Bitmap ic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.doc_icon);
	        		viewholder.mImage.setImageBitmap(applyGaussianBlur(ic));
	        	} 
	        	else if(extension .equalsIgnoreCase("ppt") || extension .equalsIgnoreCase("pptx")) {
	        		Bitmap ic = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ppt_icon);
	        		viewholder.mImage.setImageBitmap(applyGaussianBlur(ic));
	        	}
	        	else {
	            	Picasso.get().load(filePath)
					.transform(new BlurTransformation(mContext, 20))
					.into(viewholder.mImage, new Callback() {
	
						@Override
						public void onSuccess() {
	
						}
	
						@Override
						public void onError(Exception e) {
						}
					});
	        	}
	           
	       }
        }
        }
        
        
     return vi;
    }
    
    /**
     * The kernel weights sum to 32 (2+4+2 + 4+8+4 + 2+4+2), which matches the Factor of 32 set
     * below. The centre cell carries the largest weight.
     */
    public static Bitmap applyGaussianBlur(Bitmap src) {
        double[][] GaussianBlurConfig = new double[][] {
                { 2, 4, 2 },
                { 4, 8, 4 },
                { 2, 4, 2 }
        };

        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(GaussianBlurConfig);
        convMatrix.Factor = 32;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
    }
    
    /**
     * The kernel weights sum to 1: eight entries of -1 plus a centre of 9.
     */
    public Bitmap doMeanRemoval(Bitmap bitmap) {
        double[][] MeanRemovalConfig = new double[][]{
                {-1, -1, -1},
                {-1, 9, -1},
                {-1, -1, -1}
        };

        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(MeanRemovalConfig);
        convMatrix.Factor = 0;
        convMatrix.Offset = 0;

        return ConvolutionMatrix.computeConvolution3x3(bitmap, convMatrix);
    }
    
    /**
     * Returns null for any id other than DIALOG_DOWNLOAD_PROGRESS. Otherwise it builds a
     * horizontal progress dialog that cannot be cancelled, stores it in mProgressDialog and shows
     * it before returning it.
     */
    protected Dialog onCreateDialog(int id) {
        if (id != DIALOG_DOWNLOAD_PROGRESS) {
            return null;
        }
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("Downloading file..");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        return mProgressDialog;
    }
    
 // sub class to download file from server
    class DownloadFileAsync extends AsyncTask<String, String, String> {
    	// Row, name and extension of the click that created this task.
    	private final int selectedIndex = DetailAnnouncementAdapter.this.selectedIndex;
    	private String heading = DetailAnnouncementAdapter.this.heading;
    	private String extension = DetailAnnouncementAdapter.this.extension;

    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    	}

    	@SuppressLint("DefaultLocale")
    	@Override
    	protected String doInBackground(String... aurl) {
    		try {

    			URL url = new URL(aurl[0]);
    			URLConnection conn = url.openConnection();
    			conn.connect();
    			// this will be useful so that you can show a tipical 0-100%
    			// progress bar
    			int lenghtOfFile = conn.getContentLength();

    			// Creates the Announcements directory, with any missing parent directories, before
    			// the output stream is opened inside it.
    			File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Announcements/");
    			if (!file.exists()) {
    				file.mkdirs();

    			}
    			// This mutates the task's heading field. Stripping at the first dot makes a second
    			// pass give the same name ("notes.pdf" becomes "notes", then "notes.pdf" again),
    			// so showPdf can rebuild it.
    			if (heading.contains(".")) {
    				heading = heading.substring(0, heading.indexOf("."));
    			}
    			heading = heading+"."+extension;
    			// download the file
    			try (InputStream input = new BufferedInputStream(url.openStream());
    					OutputStream output = new FileOutputStream(file + "/" + heading)) {

    			// The response is copied in 1024-byte chunks until read returns -1.
    			byte data[] = new byte[1024];

    			long total = 0;
    			int count;
    			// The row's progress bar is looked up through the index the task copied when it
    			// was created.
    			ProgressBar pBar = mFilePathList.get(selectedIndex).getpBar();
    			while ((count = input.read(data)) != -1) {
    				// total is a long, so total * 100 is computed as a long before the int cast.
    				// For example, 512 of 2048 bytes gives 25 on the primary bar and 30 on the
    				// secondary one.
    				total += count;
    				// publishing the progress....
    				pBar.setProgress((int) ((total * 100) / lenghtOfFile));
    				pBar.setSecondaryProgress((int) ((total * 100) / lenghtOfFile)+5);
    				// writing data to file
    				output.write(data, 0, count);
    			}

    			// flushing output
    			output.flush();
    			}
    			// Reached only when the copy finished without throwing. By this point
    			// try-with-resources has already closed both streams.
    			mExceptionString = "Download has completed";
                
    		} catch (FileNotFoundException e) {
    			e.printStackTrace();
    			// FileNotFoundException is caught before the general Exception and gets a fixed
    			// message. Any other failure stores its toString, which onPostExecute also treats
    			// as failure.
    			mExceptionString = "File not found";

    		} catch (Exception e) {
    			mExceptionString = e.toString();
    			e.printStackTrace();
    		}

    		return null;

    	}

    	@Override
    	protected void onProgressUpdate(String... progress) {

    	}

    	@SuppressWarnings("deprecation")
		@Override
    	protected void onPostExecute(String unused) {
    			// Runs on the UI thread after doInBackground and always hides the row's bar. On
    			// failure it deletes the file at the built path, so a partial download is not
    			// taken for a finished one by the exists checks in getView and the click handlers.
    			FilePathModelClass fpmc = mFilePathList.get(selectedIndex);
    			ProgressBar pBar = fpmc.getpBar();
    			pBar.setVisibility(View.GONE);
    			if (!"Download has completed".equals(mExceptionString)) {
    				new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Announcements/" + heading).delete();
    				fpmc.getDownloadImage().setVisibility(View.VISIBLE);
    				Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();
    				return;
    			}
    			// The row is marked downloaded here, once the failure branch above has returned.
    			fpmc.setDownloaded(true);
    			// The task's extension is recomputed from the model's path. The row then gets the
    			// same plain icon that getView gives to downloaded rows.
    			String filePath = fpmc.getFilePath();
    			Filename filename = new Filename(filePath, '/', '.');
    	 		  extension = filename.extension();
    	 		 
    	 		  if (filePath != null) {
    	 			  fpmc.getImage().setImageResource(android.R.color.transparent);
    			        	if(extension .equalsIgnoreCase("pdf")) {
    			        		fpmc.getImage().setBackgroundResource(R.drawable.pdf_icon);
    			        	}else if(extension .equalsIgnoreCase("epub")) {
    			        		fpmc.getImage().setBackgroundResource(R.drawable.epub);
    			        	} else if(extension .equalsIgnoreCase("xls") || extension .equalsIgnoreCase("xlsx")) {
    			        		fpmc.getImage().setBackgroundResource(R.drawable.excel_icon);
    			        	}else if(extension .equalsIgnoreCase("doc") || extension .equalsIgnoreCase("docx")) {
    			        		fpmc.getImage().setBackgroundResource(R.drawable.doc_icon);
    			        	} 
    			        	else if(extension .equalsIgnoreCase("ppt") || extension .equalsIgnoreCase("pptx")) {
    			        		fpmc.getImage().setBackgroundResource(R.drawable.ppt_icon);
    			        	}
    			        	else {
    			            	Picasso.get().load(filePath)
    							.into(fpmc.getImage());
    			        	}
    			           
    			       }
    	}
    }
    
      
    /**
     * Opens the stored file in whatever app handles its MIME type, not only PDFs. It relies on a
     * click handler having set heading and extension first. The local heading shadows the field,
     * so building the name here leaves the field unchanged.
     */
    public void showPdf() {
   	 try{
   		 String heading = this.heading;
   		 if (heading.contains(".")) {
   			 heading = heading.substring(0, heading.indexOf("."));
   		 }
   		 heading = heading+"."+extension;
   		 File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/Announcements/" + heading);
   	     Intent intent = null;
   	        String type = "";

   	        MimeTypeMap myMime = MimeTypeMap.getSingleton();
   	        intent = new Intent(Intent.ACTION_VIEW);
   	        // getMimeTypeFromExtension returns null for an unknown extension. In that case the
   	        // intent is sent with a null type.
   	        type = myMime.getMimeTypeFromExtension(extension);

   	        // The authority must match a FileProvider declared for this package, and the file must
   	        // lie inside one of its configured paths. Otherwise getUriForFile throws
   	        // IllegalArgumentException, which the outer catch handles with a toast.
   	        Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);

   	        mContext.grantUriPermission(mContext.getPackageName() + ".fileprovider", contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

   	        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
   	        // Activity. FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content
   	        // URI.
   	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
   	        intent.setDataAndType(contentUri, type);

   	        try {
   	            // startActivity throws ActivityNotFoundException when no installed app handles the
   	            // intent. The inner catch shows two toasts for that case.
   	            mContext.startActivity(intent);
   	        }
   	        catch (Exception e) {
   	      	  Toast.makeText(mContext, "No handler for this type of file./ No file has found", Toast.LENGTH_SHORT).show();
   	      	  Toast.makeText(mContext, "Please download the Docs supported App from Play store to view the file", Toast.LENGTH_SHORT).show();
	            

   	        }
   	 }catch(Exception e){
   		 Toast.makeText(mContext, "Please download the Docs supported App from Play store to view the file./ No file has found", Toast.LENGTH_SHORT).show();
   	 }
       }   
   
}
