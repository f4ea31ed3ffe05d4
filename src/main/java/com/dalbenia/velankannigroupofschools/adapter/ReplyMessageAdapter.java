/*
 * Shows a chat-style list of reply messages and lets the user answer incoming ones. Rows sent by
 * the logged-in user appear on the right and all others on the left, each with an optional quoted
 * reply and an attachment thumbnail chosen by file extension. Tapping an attachment opens a viewer
 * activity, or for epub files opens the local copy or starts a background download that drives the
 * row's progress bar. The reply button copies the tapped message's fields into adapter fields and
 * opens a dialog; sending posts them to the reply API, and on success the inbox is fetched again,
 * rebuilt into a date-sorted list and redrawn. Row views are stored back on each model and
 * positions travel as view tags, so click handlers and the download task can find their row.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.folioreader.FolioReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.LearningAudioActivity;
import com.dalbenia.velankannigroupofschools.activity.LearningVideoWebViewActivity;
import com.dalbenia.velankannigroupofschools.activity.PdfViewActivity;
import com.dalbenia.velankannigroupofschools.activity.ViewFileFromUrlActivity;
import com.dalbenia.velankannigroupofschools.model.InboxMessagesModelClass;
import com.dalbenia.velankannigroupofschools.model.ReplyModelClass;
import com.dalbenia.velankannigroupofschools.services.ApiClient;
import com.dalbenia.velankannigroupofschools.services.ApiInterface;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.ConvolutionMatrix;
import com.dalbenia.velankannigroupofschools.utils.Filename;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplyMessageAdapter extends BaseAdapter {
    private static final String TAG = ReplyMessageAdapter.class.getCanonicalName();
    private Context mContext;
    private Activity activity;
    private LayoutInflater inflater;
    private ListView mListView;
    private List<String> imageExtensions;
    private List<String> audioExtensions;
    private List<String> videoExtensions;
    /**
     * Starts as the caller's list, but getMessages swaps in a fresh list, after which the caller's
     * reference no longer matches what the adapter shows.
     */
    private ArrayList<ReplyModelClass> mReplyList = new ArrayList<>();
    private ArrayList<ReplyModelClass> mReplyListDup = new ArrayList<>();
    private PullToRefreshListView listView;
    /**
     * Subfolder under MyClassBoard where epub files are looked up and saved; getView,
     * downloadFiles and DownloadFileAsync all build the same path from it, so they must agree.
     */
    private String from = "Chat";
    private SharedPreferences mSharedPref;
    private String orgId;
    private String mUserID;
    private String academicYearId;
    private String locId;
    private String branchId;
    private String classId;
    private String sectionid;
    private Typeface fontMuseo;
    private ConnectivityManager conMgr;
    private TransparentProgressDialog mProgressbar;
    private Dialog dialog;
    /**
     * This field and the ones below hold the message currently being answered. They are set when a
     * reply dialog opens and read later by sendReplyMessage and, for staffUserId, by getMessages,
     * so opening another reply dialog overwrites them.
     */
    private String message;

    private String subject;
    private String messageFrom;
    private int messageID;
    private int staffUserId;
    private EditText userInput;

    /**
     * Each id read here defaults to its own field, which is still null at this point, so a missing
     * key leaves it null; getView and getMessages later run Integer.parseInt on these values, so
     * they must be stored as numeric strings.
     */
    public ReplyMessageAdapter(Context contxt, Activity myactivity, ArrayList<ReplyModelClass> lst, PullToRefreshListView mlistview) {
        mContext = contxt;
        this.activity = myactivity;
        mReplyList = lst;
        listView = mlistview;

        imageExtensions = Arrays.asList(Constants.imageExtensions);
        audioExtensions = Arrays.asList(Constants.audioExtensions);
        videoExtensions = Arrays.asList(Constants.videoExtensions);

        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is loaded once per adapter and applied to every new row, rather than loaded
        // again on each bind.
        fontMuseo = Typeface.createFromAsset(contxt.getAssets(), "Roboto-Regular.ttf");
        mSharedPref = mContext.getSharedPreferences("", 0);
        orgId = mSharedPref.getString("orgnizationIdKey", orgId);
        mUserID = mSharedPref.getString("UseridKey", mUserID);
        academicYearId = mSharedPref.getString("academicyearIdKey", academicYearId);
        locId = mSharedPref.getString("LocIdKey", locId);
        branchId = mSharedPref.getString("BranchIdKey", branchId);
        classId = mSharedPref.getString("ClassidKey", classId);
        sectionid = mSharedPref.getString("BranchSectionIDKey", sectionid);
        // The inner ListView of the pull-to-refresh widget is kept so getMessages can scroll it
        // after a reload.
        mListView = listView.getRefreshableView();
    }

    @Override
    public int getCount() {
        return mReplyList.size();
    }

    /**
     * Rows read their data straight from mReplyList by position, so getItem and getItemId return
     * fixed values.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Builds or reuses a row, picks the left or right bubble by sender, adds links, then resets
     * and rebinds the attachment area; every view whose state varies is set on each call because
     * recycled rows keep the previous row's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Listeners are attached only when a row is first inflated; they read the row's current
        // position from the view tag set at the end of every bind, so they stay correct after the
        // row is recycled.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.list_item_reply, null);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left);
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right);

            holder.left_duration = (TextView) convertView.findViewById(R.id.from_time_duration);
            holder.right_duration = (TextView) convertView.findViewById(R.id.to_time_duration);
            holder.left_msg = (TextView) convertView.findViewById(R.id.from_messages);
            holder.right_msg = (TextView) convertView.findViewById(R.id.to_messages);
            holder.left_replyMessage = (TextView) convertView.findViewById(R.id.from_reply_messages);
            holder.right_replyMessage = (TextView) convertView.findViewById(R.id.to_reply_messages);

            holder.mReply = convertView.findViewById(R.id.reply_chat);
            holder.mDownloadImage = (ImageView) convertView.findViewById(R.id.download_image);
            holder.mImage = (ImageView) convertView.findViewById(R.id.detail_event_imageview_listitem);
            holder.pBar = (ProgressBar) convertView.findViewById(R.id.progressBar1);
            holder.mAttachment = (RelativeLayout) convertView.findViewById(R.id.rl_attachment);
            holder.mAttachment.setVisibility(View.GONE);

            holder.left_msg.setTypeface(fontMuseo);
            holder.right_msg.setTypeface(fontMuseo);
            holder.left_duration.setTypeface(fontMuseo);
            holder.right_duration.setTypeface(fontMuseo);

            holder.mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFiles(v);
                }
            });

            holder.mDownloadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadFiles(v);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Linkify builds the link target from the returned text, which is the mention without its
        // leading @ (for "@class_7b" it returns "class_7b").
        Linkify.TransformFilter transFilter = new Linkify.TransformFilter() {
            @Override
            public final String transformUrl(final Matcher match, String url) {
                return match.group(1);
            }
        };

        // Matches @ followed by letters, digits, underscores or hyphens.
        String regex = "@([A-Za-z0-9_-]+)";
        Pattern mentionPattern = Pattern.compile(regex);

        // A message whose fromId equals the parsed user id goes to the right-hand bubble, and
        // every other message to the left; parseInt throws if mUserID is null or not numeric.
        if (mReplyList.get(position).getFromId() == Integer.parseInt(mUserID)) {
            holder.right_msg.setText(Html.fromHtml(mReplyList.get(position).getMessage()));
            holder.right_duration.setText(Html.fromHtml(mReplyList.get(position).getCreatedDate()));
            String replayMsg = mReplyList.get(position).getReplyMessage();

            // The server can send the reply text as the literal string "null", so both that and a
            // real null hide the quoted-reply line.
            if ((replayMsg == null) || "null".equals(replayMsg)) {
                holder.right_replyMessage.setVisibility(View.GONE);
            } else {
                holder.right_replyMessage.setVisibility(View.VISIBLE);
                holder.right_replyMessage.setText(Html.fromHtml(replayMsg));
            }

            // Both layouts exist in every row and exactly one is shown, so both are set on each
            // bind to undo whatever a recycled row showed.
            holder.leftLayout.setVisibility(View.GONE);
            holder.rightLayout.setVisibility(View.VISIBLE);
        } else {

            holder.left_msg.setText(Html.fromHtml(mReplyList.get(position).getMessage()));
            holder.left_duration.setText(Html.fromHtml(mReplyList.get(position).getCreatedDate()));
            String replayMsg = mReplyList.get(position).getReplyMessage();

            if ((replayMsg == null) || "null".equals(replayMsg)) {
                holder.left_replyMessage.setVisibility(View.GONE);
            } else {
                holder.left_replyMessage.setVisibility(View.VISIBLE);
                holder.left_replyMessage.setText(Html.fromHtml(replayMsg));
            }

            holder.leftLayout.setVisibility(View.VISIBLE);
            holder.rightLayout.setVisibility(View.GONE);

            // Only incoming messages get a reply action, and the listener is reattached on every
            // bind of such a row.
            holder.mReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag stored on the reply button during the latest
                    // bind.
                    int tag = Integer.parseInt(v.getTag().toString().trim());
                    ReplyModelClass dataModel = mReplyList.get(tag);
                    message = dataModel.getMessage();
                    messageFrom = dataModel.getMessageFrom();
                    subject = dataModel.getSubject();
                    messageID = dataModel.getMessageID();
                    // Stored in adapter fields rather than locals because sendReplyMessage and
                    // getMessages read them after this dialog has closed.
                    staffUserId = dataModel.getStaffUserId();

                    dialog = new Dialog(v.getRootView().getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_reply);

                    TextView mTxtMessage = (TextView) dialog.findViewById(R.id.message);
                    userInput = (EditText) dialog.findViewById(R.id.chat_edit_text_reply);
                    ImageButton send = (ImageButton) dialog.findViewById(R.id.enter_chat_reply);
                    // The dialog shows the message being answered, while the typed answer goes
                    // into userInput.
                    mTxtMessage.setText(message);

                    send.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The typed text replaces the stored message before sending. Both the
                            // stored subject and the trimmed text must be non-empty; otherwise a
                            // toast names the first missing one and the dialog stays open.
                            message = userInput.getText().toString().trim();
                            if (subject.length() > 0 && message.length() > 0) {
                                replyMessage();
                                dialog.cancel();
                            } else if (subject.length() == 0) {
                                Toast.makeText(mContext, "Enter Subject", Toast.LENGTH_SHORT).show();
                            } else if (message.length() == 0) {
                                Toast.makeText(mContext, "Enter Message", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }

        // Web URLs are linked only when the text contains "http", while mention links are added to
        // both text views on every bind, whichever one is visible.
        if (mReplyList.get(position).getMessage().contains("http")) {
            Linkify.addLinks(holder.left_msg, Linkify.WEB_URLS);
            Linkify.addLinks(holder.right_msg, Linkify.WEB_URLS);
        }

        Linkify.addLinks(holder.left_msg, mentionPattern, "http",
                null, transFilter);

        Linkify.addLinks(holder.right_msg, mentionPattern, "http",
                null, transFilter);

        // Tags are refreshed on every bind so a reused view reports the position it now shows,
        // which the click handlers and downloadFiles rely on.
        holder.mReply.setTag(position);
        holder.mImage.setTag(position);
        holder.mDownloadImage.setTag(position);
        holder.pBar.setTag(position);

        // The model keeps references to the views of the row it was last bound to; downloadFiles
        // and DownloadFileAsync use them to switch the progress bar, download button and
        // thumbnail.
        ReplyModelClass rmc = mReplyList.get(position);
        rmc.setpBar(holder.pBar);
        rmc.setDownloadImage(holder.mDownloadImage);
        rmc.setImage(holder.mImage);

        String filePathUrl = rmc.getFilePath();

        // All attachment views are hidden first, so a recycled row never keeps an earlier row's
        // attachment; the branch below shows them again only when this message has a file.
        holder.pBar.setVisibility(View.GONE);
        holder.mDownloadImage.setVisibility(View.GONE);
        holder.mImage.setVisibility(View.GONE);
        holder.mAttachment.setVisibility(View.GONE);

        // An attachment is shown only for a non-empty path that is not the literal text "null".
        if ((filePathUrl != null) && (filePathUrl.length() > 0) && (!filePathUrl.equalsIgnoreCase("null"))) {
            Filename filenameTest = new Filename(filePathUrl, '/', '.');
            String extension = filenameTest.extension();

            holder.mAttachment.setVisibility(View.VISIBLE);
            holder.mImage.setVisibility(View.VISIBLE);
            String fileName = rmc.getFileName();
            // The first match wins, in this order: image list (Glide loads the URL), pdf, Excel,
            // Word, PowerPoint, video list, audio list, epub. Lowercasing is needed for the list
            // lookups, while the other checks ignore case; other extensions show the thumbnail
            // view without setting an image here.
            if (imageExtensions.contains(extension.toLowerCase())) {
                Glide.with(mContext).load(filePathUrl)
                        .into(holder.mImage);
            } else if (extension.equalsIgnoreCase("pdf")) {
                holder.mImage.setImageResource(R.drawable.pdf_icon);
            } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                holder.mImage.setImageResource(R.drawable.excel_icon);
            } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx")) {
                holder.mImage.setImageResource(R.drawable.doc_icon);
            } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                holder.mImage.setImageResource(R.drawable.ppt_icon);
            } else if (videoExtensions.contains(extension.toLowerCase())) {
                holder.mImage.setImageResource(R.drawable.video_icon);
            } else if (audioExtensions.contains(extension.toLowerCase())) {
                holder.mImage.setImageResource(R.drawable.audio_icon);
            } else if (extension.equalsIgnoreCase("epub")) {
                // A name without a dot takes the URL's extension, so "Chapter1" with a path ending
                // "book.epub" becomes "Chapter1.epub", the same name DownloadFileAsync saves
                // under.
                if (!fileName.contains(".")) {
                    fileName = fileName + "." + extension;
                }
                // A local copy shows the plain epub icon; without one the icon is blurred and the
                // download button shown, marking the book as not yet downloaded.
                File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/" + from + "/" + fileName);
                if (file.exists()) {
                    holder.mImage.setImageResource(R.drawable.epub);
                } else {
                    holder.mDownloadImage.setVisibility(View.VISIBLE);
                    Bitmap src = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.epub);
                    Bitmap blura = applyGaussianBlur(src);
                    holder.mImage.setImageBitmap(blura);
                }
            }
        }
        return convertView;
    }

    /**
     * Handles taps on the thumbnail or download button. An epub opens its local copy or is
     * downloaded, and any other file launches a viewer activity chosen by extension (pdf, audio,
     * video, else a generic URL viewer) with the name and URL as extras.
     */
    private void downloadFiles(View vvv) {
        int tag = Integer.parseInt(vvv.getTag().toString().trim());
        ReplyModelClass rmc = mReplyList.get(tag);

        String fileName = rmc.getFileName();
        String filePathUrl = rmc.getFilePath();
        Filename filenameTest = new Filename(filePathUrl, '/', '.');
        String extension = filenameTest.extension();
        // The name gets its extension before the branch, so the epub path check and the Title
        // extra both use the full name.
        if (!fileName.contains(".")) {
            fileName = fileName + "." + extension;
        }
        if (extension.equalsIgnoreCase("epub")) {
            File file = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/" + from + "/" + fileName);
            if (file.exists()) {
                FolioReader.get().openBook(file.getAbsolutePath());
            } else {
                ProgressBar pBar = rmc.getpBar();
                ImageView downloadImage = rmc.getDownloadImage();
                // While the task runs, the progress bar replaces the download button;
                // onPostExecute hides the bar again and brings the button back if the download
                // fails.
                if (Utility.hasNetworkConnection(mContext)) {
                    downloadImage.setVisibility(View.GONE);
                    pBar.setVisibility(View.VISIBLE);
                    new DownloadFileAsync(rmc).execute(filePathUrl);
                } else {
                    Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Intent intent = null;
            if (extension.equalsIgnoreCase("pdf")) {
                intent = new Intent(mContext, PdfViewActivity.class);
            } else if (audioExtensions.contains(extension.toLowerCase())) {
                intent = new Intent(mContext, LearningAudioActivity.class);
            } else if (videoExtensions.contains(extension.toLowerCase())) {
                intent = new Intent(mContext, LearningVideoWebViewActivity.class);
            } else {
                intent = new Intent(mContext, ViewFileFromUrlActivity.class);
            }
            // NEW_TASK is added because startActivity is called on a plain Context rather than an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Title", fileName);
            intent.putExtra("URL", filePathUrl);
            mContext.startActivity(intent);
        }
    }

    private class DownloadFileAsync extends AsyncTask<String, String, String> {
        private ReplyModelClass beenclass;

        public DownloadFileAsync(ReplyModelClass rmc) {
            beenclass = rmc;
        }

        @Override
        protected String doInBackground(String... aurl) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            File outFile = null;
            try {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // The reported content length is the denominator for the percentage shown while
                // copying.
                int lenghtOfFile = conexion.getContentLength();

                File SDCardRoot = new File(Utility.getStorageDir(mContext) + "/MyClassBoard/" + from + "/");
                if (!SDCardRoot.exists()) {
                    SDCardRoot.mkdirs();
                }

                // Uses the same extension rule as getView and downloadFiles, so their exists
                // checks find the saved file.
                String fileName = beenclass.getFileName();
                if (!fileName.contains(".")) {
                    fileName = fileName + "." + new Filename(aurl[0], '/', '.').extension();
                }
                outFile = new File(SDCardRoot, fileName);
                // Comparing canonical paths rejects names such as "../x.epub" that would resolve
                // outside the download folder.
                if (!isInsideDir(SDCardRoot, outFile)) {
                    throw new IOException("Invalid file name: " + fileName);
                }
                input = new BufferedInputStream(url.openStream());
                output = new FileOutputStream(outFile);
                byte data[] = new byte[1024];
                long total = 0;

                ProgressBar pbar = beenclass.getpBar();

                // Copies in 1024-byte chunks. The percentage is total * 100 / length, so after
                // 51200 of 204800 bytes it is 25, and the secondary progress runs 5 points ahead.
                while ((count = input.read(data)) != -1) {
                    total = total + count;
                    int currentProgress = (int) (total * 100 / lenghtOfFile);
                    pbar.setProgress(currentProgress);
                    pbar.setSecondaryProgress(currentProgress + 5);
                    output.write(data, 0, count);
                }

                // On success the streams are closed here and closed again quietly in finally.
                output.flush();
                output.close();
                input.close();
                return outFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Utility.closeQuietly(input);
                Utility.closeQuietly(output);
            }
            // Reached only after an exception; a non-null output means the file had been created,
            // so the partial file is deleted.
            if (output != null) {
                outFile.delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            ProgressBar pbar = beenclass.getpBar();
            pbar.setVisibility(View.GONE);
            // doInBackground returns null after a failure, which brings the download button back.
            // After success the blurred image is replaced with the plain epub icon.
            if (result == null) {
                beenclass.getDownloadImage().setVisibility(View.VISIBLE);
            } else if (beenclass.getFilePath() != null) {
                beenclass.getImage().setImageResource(android.R.color.transparent);
                beenclass.getImage().setImageResource(R.drawable.epub);
            }
        }
    }

    /**
     * Caches each row's view lookups and is stored as the row's tag, so getView only runs
     * findViewById for new rows.
     */
    public static class ViewHolder {
        TextView left_duration;
        TextView left_msg;
        TextView left_replyMessage;
        TextView right_replyMessage;
        TextView right_msg;
        TextView right_duration;
        ImageView mImage;
        ImageView mDownloadImage;
        ImageButton mReply;
        ProgressBar pBar;
        RelativeLayout mAttachment;
        LinearLayout leftLayout;
        LinearLayout rightLayout;
    }

    /**
     * The trailing separator keeps a sibling such as ".../ChatX/a" from counting as inside
     * ".../Chat".
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Blurs the epub icon shown for books not yet downloaded. The kernel weights the centre 8,
     * edges 4 and corners 2, and they sum to 32, the same value set as Factor.
     */
    public static Bitmap applyGaussianBlur(Bitmap src) {
        double[][] GaussianBlurConfig = new double[][]{
                {2, 4, 2},
                {4, 8, 4},
                {2, 4, 2}
        };
        ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
        convMatrix.applyConfig(GaussianBlurConfig);
        convMatrix.Factor = 32;
        convMatrix.Offset = 0;
        return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
    }

    /**
     * Sends only when an active network is available and connected; otherwise a toast appears and
     * nothing is sent, and the caller closes the dialog in both cases.
     */
    private void replyMessage() {
        conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            sendReplyMessage();
        } else {
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendReplyMessage() {

        // A new progress dialog is created for each send and kept in a field so the callbacks
        // below can dismiss it.
        mProgressbar = new TransparentProgressDialog(activity, R.drawable.spinner_loading_imag);
        if (mProgressbar != null && !mProgressbar.isShowing()) {
            mProgressbar.show();
        }
        // ToID is the sender of the message being answered, so the reply goes back to them; the
        // other values come from the fields set when the dialog opened and from stored
        // preferences.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("MessageID", String.valueOf(messageID));
        params.put("UserId", String.valueOf(mUserID));
        params.put("Subject", subject);
        params.put("Message", message);
        params.put("ToID", messageFrom);
        params.put("OrganisationID", String.valueOf(orgId));
        params.put("apikey", Utility.getSchoolApiKey(mContext));

        ApiInterface mRestService = ApiClient.getClient1(mContext).create(ApiInterface.class);
        // Retrofit runs the request off the main thread and delivers these callbacks on the main
        // thread, so they can touch views directly.
        Call<String> mCall = mRestService.ReplyMessage(params);
        mCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                if (response != null && response.body() != null) {
                    // A body of exactly "1" means the reply was stored; any other body shows an
                    // error alert whose OK button also reloads the inbox, and a missing body shows
                    // the generic alert.
                    if (response.body().equals("1")) {
                        userInput.setText("");
                        dialog.cancel();
                        GetInBoxMessages();
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                        alert.setTitle("ERROR");
                        alert.setMessage("Message sending error.Try again !!").setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        GetInBoxMessages();
                                    }
                                });
                        AlertDialog alertDialog = alert.create();
                        alertDialog.show();

                    }
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (mProgressbar != null && mProgressbar.isShowing()) {
                    mProgressbar.dismiss();
                }
                Utility.showAlertDialog(activity);
            }
        });
    }

    /**
     * Checks the network the same way replyMessage does before reloading; without a connection the
     * list is left as it is.
     */
    private void GetInBoxMessages() {
        conMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            getMessages();
        } else {
            Toast.makeText(mContext, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getMessages() {
        //This is used for GetInBoxMessages Method...
        ApiInterface mRestService = ApiClient.getClient1(mContext).create(ApiInterface.class);
        // The request uses the staffUserId from the last opened reply dialog plus the stored ids,
        // each parsed as an int.
        Call<ArrayList<InboxMessagesModelClass>> getMessagesCall = mRestService.GetInBoxMessages(Integer.parseInt(mUserID), staffUserId, Integer.parseInt(branchId), Integer.parseInt(orgId), Integer.parseInt(classId), Integer.parseInt(sectionid), Utility.getSchoolApiKey(mContext));
        getMessagesCall.enqueue(new Callback<ArrayList<InboxMessagesModelClass>>() {
            @Override
            public void onResponse(Call<ArrayList<InboxMessagesModelClass>> call, Response<ArrayList<InboxMessagesModelClass>> response) {
                if (response != null && response.body() != null) {
                    mReplyList.clear();
                    mReplyListDup.clear();
                    mReplyList = null;
                    mReplyList = new ArrayList<ReplyModelClass>();

                    ArrayList<InboxMessagesModelClass> lstMessages = response.body();
                    if (lstMessages != null || lstMessages.size() > 0) {
                        mReplyList.clear();
                        mReplyListDup.clear();
                        mReplyList = null;
                        mReplyList = new ArrayList<ReplyModelClass>();

                        for (InboxMessagesModelClass bclass : lstMessages) {
                            String fileName = bclass.getFileName();
                            String filePath = bclass.getFilePath();

                            // A path holding "name,url" is split so that, with two or more parts,
                            // the first becomes the file name and the second the URL;
                            // "notes,<url>" yields fileName "notes" and filePath "<url>".
                            if (filePath != null && filePath.length() > 0) {
                                String[] messageArray = filePath.split(",");
                                if (messageArray.length >= 2) {
                                    fileName = messageArray[0];
                                    filePath = messageArray[1];
                                }
                            }

                            ReplyModelClass beenClass = new ReplyModelClass();
                            beenClass.setFrom(bclass.getFrom());
                            beenClass.setIsReply(bclass.getIsReply());
                            beenClass.setMessage(bclass.getMessage());
                            beenClass.setMessageFrom(bclass.getMessageFrom());
                            beenClass.setMessageID(bclass.getMessageID());
                            beenClass.setReplyOrForwardedMessageID(bclass.getReplyOrForwardedMessageID());
                            beenClass.setSubject(bclass.getSubject());
                            beenClass.setTo(bclass.getTo());
                            beenClass.setCreatedDate(bclass.getCreatedDate());
                            beenClass.setFromId(bclass.getFromId());
                            beenClass.setReplyMessage(bclass.getReplyMessage());
                            // Every rebuilt row carries the same staffUserId, so a reply opened
                            // from the new list reloads the same conversation.
                            beenClass.setStaffUserId(staffUserId);
                            beenClass.setFileName(fileName);
                            beenClass.setFilePath(filePath);
                            mReplyList.add(beenClass);
                        }
                    }
                    // Sorts oldest first by createdDate in the "dd MMM yyyy HH:mm" pattern with
                    // English month names; a date that does not parse throws
                    // IllegalArgumentException out of this callback.
                    Collections.sort(mReplyList, new Comparator<ReplyModelClass>() {
                        SimpleDateFormat f = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);

                        public int compare(ReplyModelClass o1, ReplyModelClass o2) {
                            try {
                                return f.parse(o1.getCreatedDate()).compareTo(f.parse(o2.getCreatedDate()));
                            } catch (ParseException e) {
                                throw new IllegalArgumentException(e);
                            }
                        }
                    });

                    // Ends by selecting the last row, so the newest message is on screen after a
                    // reload.
                    if (mReplyList != null && mReplyList.size() > 0) {
                        if (lstMessages != null || lstMessages.size() > 0) {
                            mListView.setSelection(mReplyList.size() - lstMessages.size());
                        }
                        mListView.setSelection(mListView.getAdapter().getCount() - 1);
                    }
                    // The list was replaced with a new object, so the view must be told to call
                    // getCount and getView again.
                    ReplyMessageAdapter.this.notifyDataSetChanged();
                } else {
                    Utility.showAlertDialog(activity);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<InboxMessagesModelClass>> call, Throwable t) {
                Utility.showAlertDialog(activity);
            }
        });
    }
}
