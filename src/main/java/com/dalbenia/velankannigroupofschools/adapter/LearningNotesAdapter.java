/*
 * Lists the learning notes of one topic. Each note is rendered as HTML in a WebView with edit and
 * delete icons. The edit icon starts EditLearningNoteActivity with the note's id and text plus the
 * subject, chapter and topic ids. The delete icon asks for confirmation and then calls
 * EditDeleteNote with the note id and an empty string. The constructor also builds an edit dialog
 * whose Save button calls the same callback with the noteId field and the typed text; the edit
 * icon's click sets that noteId field. Links inside a note that do not point at app assets are
 * handed to an external app.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.activity.EditLearningNoteActivity;
import com.dalbenia.velankannigroupofschools.interfaces.EditDeleteNote;
import com.dalbenia.velankannigroupofschools.model.LearningNoteModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class LearningNotesAdapter extends BaseAdapter {

    private Context mContext;
    private Activity activity;
    private ArrayList<LearningNoteModel> noteList = new ArrayList<>();
    private EditDeleteNote editDeleteNote;
    private LayoutInflater inflater;
    private Typeface typeface;
    /**
     * topicId, chapterId and subjectGUID are passed unchanged as extras to the edit screen.
     */
    int topicId;
    int chapterId;
    String subjectGUID;
    private Dialog mEditNoteDialog;
    /**
     * Shared between the edit icon click, which sets it, and the dialog's Save handler, which
     * reads it.
     */
    private int noteId;
    private EditText mNoteEdt;

    public LearningNotesAdapter(Context contxt, Activity activity,
                                ArrayList<LearningNoteModel> noteList,
                                EditDeleteNote editDeleteNote,
                                String subjectGUID,
                                int chapterId,
                                int topicId){
        mContext = contxt;
        this.activity = activity;
        this.noteList = noteList;
        this.editDeleteNote = editDeleteNote;
        this.subjectGUID = subjectGUID;
        this.chapterId  = chapterId;
        this.topicId = topicId;
        inflater = (LayoutInflater) contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        typeface = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Regular.ttf");

        // Must run after activity is assigned above, because the dialog is built on that activity.
        createEditNoteDialog();
    }

    private void openEdit(int noteId, String note){
        Intent intent = new Intent(mContext, EditLearningNoteActivity.class);
        // Needed so startActivity works when mContext is not an Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("noteId", noteId);
        intent.putExtra("note", note);
        intent.putExtra("subjectGUID", subjectGUID);
        intent.putExtra("chapterId", chapterId);
        intent.putExtra("topicId", topicId);
        intent.putExtra("title", "Edit Note");
        mContext.startActivity(intent);
    }

    /**
     * setCancelable(false) stops back presses and outside touches from closing the dialog, leaving
     * only Save and Cancel.
     */
    private void createEditNoteDialog(){
        mEditNoteDialog = new Dialog(activity);
        mEditNoteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mEditNoteDialog.setContentView(R.layout.dialog_edit_learning_topic_note);
        mEditNoteDialog.setCancelable(false);

        mNoteEdt = (EditText) mEditNoteDialog.findViewById(R.id.edt_note);
        Button mSave = (Button) mEditNoteDialog.findViewById(R.id.btn_save);
        Button mCancel = (Button) mEditNoteDialog.findViewById(R.id.btn_cancel);

        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means whitespace-only input counts as empty, shows a toast and keeps
                // the dialog open.
                String note = mNoteEdt.getText().toString().trim();
                if (note.isEmpty()){
                    Toast.makeText(mContext, "Please enter note", Toast.LENGTH_SHORT).show();
                } else{
                    // The dialog is dismissed before the callback runs, and the isShowing check
                    // avoids dismissing a dialog that is not shown.
                    if (mEditNoteDialog != null && mEditNoteDialog.isShowing())
                        mEditNoteDialog.dismiss();
                    editDeleteNote.editDeleteNote(noteId, note);
                }
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditNoteDialog != null && mEditNoteDialog.isShowing())
                    mEditNoteDialog.dismiss();
            }
        });
    }

    @Override
    public int getCount() {
        return noteList.size();
    }

    /**
     * Both getItem and getItemId return the position itself rather than the note or its id.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.list_item_note, null);

            holder.mNote = (WebView) view.findViewById(R.id.txv_note);
            holder.mEdit = (ImageView) view.findViewById(R.id.img_edit);
            holder.mDelete = (ImageView) view.findViewById(R.id.img_delete);

            // Notes are rendered with JavaScript enabled and a default font size of 16.
            holder.mNote.getSettings().setJavaScriptEnabled(true);
            holder.mNote.getSettings().setDefaultFontSize(16);

            //  open non-asset links in an external app

            holder.mNote.setWebViewClient(new WebViewClient() {
                // URLs containing "android_asset" return false so the WebView loads them itself.
                // Any other URL goes to an ACTION_VIEW intent, started only if some activity
                // resolves it. The method returns true in that case so the WebView never navigates
                // away; any exception from parsing or starting is only printed.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.contains("android_asset")) {
                        return false;
                    } else {
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (i.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
            });

            holder.mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the model bound to this row at the latest getView call, so the
                    // click acts on the note currently shown.
                    LearningNoteModel model = (LearningNoteModel) view.getTag();
                    noteId = model.getNoteId();
                    String note = model.getNote();
                    openEdit(noteId, note);
                }
            });

            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final LearningNoteModel model = (LearningNoteModel) view.getTag();
                    AlertDialog.Builder alertDialogBuilder =
                            new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MyDialogTheme));
                    alertDialogBuilder.setMessage("Are you sure, you want to delete");
                    alertDialogBuilder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0,
                                                    int arg1) {
                                    // Deletion is signalled by an empty note string; the dialog's
                                    // Save refuses empty text, so the shared callback can tell the
                                    // two cases apart.
                                    editDeleteNote.editDeleteNote(model.getNoteId(), "");
                                }
                            });
                    alertDialogBuilder.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            });
                    alertDialogBuilder.show();

                }
            });
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        LearningNoteModel model = noteList.get(i);
        // Both icons get the current model on every bind because recycled rows keep the previous
        // row's model.
        holder.mEdit.setTag(model);
        holder.mDelete.setTag(model);
        String note = model.getNote();
        // Null or empty notes trigger no load.
        if (note != null && note.length() > 0) {
            String encoded = null;
            try {
                // The HTML is sent base64-encoded so characters such as '#' or '%' are not treated
                // as URL syntax by loadData. The bytes are UTF-8 to match the charset in the MIME
                // type.
                encoded = Base64.encodeToString(note.getBytes("UTF-8"), Base64.DEFAULT);
                holder.mNote.loadData(encoded, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    public static class ViewHolder {
        WebView mNote;
        ImageView mEdit, mDelete;
    }

}
