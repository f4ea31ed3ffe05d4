/*
 * Supplies one ViewPager page per exam question. Each page shows either a question image or HTML
 * text, then an answer input chosen by question type: digit boxes, radio buttons or checkboxes.
 * The question list sits in a static field that each constructor call replaces, and every input
 * listener writes the answer straight into the question model at its position. getQuestionsList
 * then exposes those models, so the answers given on the pages can be read afterwards. Each page
 * restores any earlier answer before its listeners are attached, so the restore itself writes
 * nothing back.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.model.OnlineExamQuestionModelClass;
import com.dalbenia.velankannigroupofschools.utils.ToggleButtonGroupTableLayout;
import com.mukesh.OtpView;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

public class OnlineExamQuestionsAdapter extends PagerAdapter {
    Context context;
    LayoutInflater mLayoutInflater;
    /**
     * Because this field is static, all instances share the list given to the most recently
     * constructed adapter.
     */
    static ArrayList<OnlineExamQuestionModelClass> questionsList = new ArrayList<>();
    public OnlineExamQuestionsAdapter(Context context, ArrayList<OnlineExamQuestionModelClass> questionList1) {
        this.context = context;
        questionsList = questionList1;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return questionsList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item_question, container, false);
        final ImageView imgQuestion = (ImageView) itemView.findViewById(R.id.img_question);
        final TextView txvQuestionNo = (TextView) itemView.findViewById(R.id.txv_question_no);
        final WebView webQuestion = (WebView) itemView.findViewById(R.id.txv_question);
        final TextView txvSubject = (TextView) itemView.findViewById(R.id.txv_subject);
        webQuestion.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webQuestion.setScrollbarFadingEnabled(false);
        webQuestion.setVerticalScrollBarEnabled(true);
        webQuestion.setHorizontalScrollBarEnabled(true);
        final TableLayout tl2 = (TableLayout) itemView.findViewById(R.id.main_check_box_tl);
        final OtpView mOtpView = (OtpView) itemView.findViewById(R.id.otp_view);
        final ToggleButtonGroupTableLayout tl = (ToggleButtonGroupTableLayout) itemView.findViewById(R.id.tl_options);
        imgQuestion.setVisibility(View.GONE);
        webQuestion.setVisibility(View.GONE);
        final OnlineExamQuestionModelClass oeqmc = questionsList.get(position);
        txvSubject.setText(oeqmc.getSubjectName());
        txvSubject.setVisibility(View.VISIBLE);
        txvQuestionNo.setText((position + 1) +".");
        // A non-empty image URL takes priority over the text. Picasso loads it into the ImageView
        // and the WebView stays hidden.
        if (oeqmc.getQuestionImage()!=null && oeqmc.getQuestionImage().length()>0 && !oeqmc.getQuestionImage().equalsIgnoreCase(null)) {
            imgQuestion.setVisibility(View.VISIBLE);
            Picasso.get().load(oeqmc.getQuestionImage()).into(imgQuestion);
        } else {
            try {
                // Encoding the HTML as Base64 lets loadData take characters such as '#' or '%'
                // without escaping them. Java always supports UTF-8, so the catch is not expected
                // to run.
                webQuestion.loadData(Base64.encodeToString(
                        oeqmc.getQuestionText().getBytes("UTF-8"), Base64.DEFAULT)
                        , "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            webQuestion.setVisibility(View.VISIBLE);
        }
        // Clearing both option tables keeps any children from the layout out of the generated
        // rows.
        tl.removeAllViews();
        tl2.removeAllViews();
        int totalRows = 1;
        int totalOptions = oeqmc.getNoOfOptions();
        // four options per row
        if (totalOptions>4)
            totalRows = (totalOptions + 3) / 4;
        // counter holds the next option number across rows. With 6 options, totalRows is (6+3)/4 =
        // 2: the first row gets options 1 to 4 and leaves counter at 5, and the second row gets 5
        // and 6. With 4 or fewer options there is a single row, and 0 options still yields option
        // 1, because each row adds its first button unconditionally.
        int counter = 1;
        int questionType = oeqmc.getQuestionType();
        // Type 3 is a typed answer. The number of boxes is the stored answer's length without
        // spaces, so "4 2" gets 2 boxes. With no stored answer, the box count is left as the
        // layout sets it.
        if (questionType==3) {
            String answerOtp = questionsList.get(position).getAnswerNo();
            if (answerOtp!=null && answerOtp.length()>0) {
                mOtpView.setItemCount(answerOtp.replaceAll(" ", "").length());
                String inputOtpText = questionsList.get(position).getInputOtpText();
                if (inputOtpText!=null && inputOtpText.length()>0)
                    mOtpView.setText(inputOtpText);
            }
            // The watcher is attached after earlier input is restored, so the restore does not
            // trigger a write. The watcher finds its question through the position kept in the
            // tag.
            mOtpView.setTag(position);
            mOtpView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing every box stores null, so the question is left unanswered.
                    if (s!=null) {
                        final int quesPos = (int) mOtpView.getTag();
                        questionsList.get(quesPos).setInputOtpText(s.length()>0 ? s.toString() : null);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mOtpView.setVisibility(View.VISIBLE);
            tl.setVisibility(View.GONE);
            tl2.setVisibility(View.GONE);
        } else if (questionType==5 || questionType==1) {
            for (int i = 0; i < totalRows; i++) {
                TableRow row = new TableRow(context);
                row.addView(getElementRadioButton(counter, 1.0f, position, questionType));
                if (counter < totalOptions) {
                    counter++;
                    row.addView(getElementRadioButton(counter, 1.0f, position, questionType));
                }
                if (counter < totalOptions) {
                    counter++;
                    row.addView(getElementRadioButton(counter, 1.0f, position, questionType));
                }
                if (counter < totalOptions) {
                    counter++;
                    row.addView(getElementRadioButton(counter, 1.0f, position, questionType));
                }
                tl.addView(row);
                counter++;
            }
            tl.setVisibility(View.VISIBLE);
            mOtpView.setVisibility(View.GONE);
            tl2.setVisibility(View.GONE);
        } else if (questionType==2) {
            for (int i = 0; i < totalRows; i++) {
                TableRow row = new TableRow(context);
                row.addView(getElementCheckBox(counter, 1.0f, position));
                if (counter < totalOptions) {
                    counter++;
                    row.addView(getElementCheckBox(counter, 1.0f, position));
                }
                if (counter < totalOptions) {
                    counter++;
                    row.addView(getElementCheckBox(counter, 1.0f, position));
                }
                if (counter < totalOptions) {
                    counter++;
                    row.addView(getElementCheckBox(counter, 1.0f, position));
                }
                tl2.addView(row);
                counter++;
            }
            tl2.setVisibility(View.VISIBLE);
            mOtpView.setVisibility(View.GONE);
            tl.setVisibility(View.GONE);
        }
        // The page has to be attached here, since the pager adds nothing itself and later removes
        // the view in destroyItem.
        container.addView(itemView);
        return itemView;
    }

    /**
     * Returns the static list itself, so callers can read the answers that the page listeners have
     * stored.
     */
    public static ArrayList<OnlineExamQuestionModelClass> getQuestionsList() {
        return questionsList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
    /**
     * Builds one radio button for option optNo of question quesPos. Zero width with weight wt lets
     * the buttons share the row width equally when all of them pass 1.0.
     */
    RadioButton getElementRadioButton(int optNo, float wt, final int quesPos, int questionType) {
        final RadioButton btn = (RadioButton)mLayoutInflater.inflate(R.layout.radio_button, null);
        // define the width of the button using LayoutParams
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, wt);
        params.gravity = Gravity.CENTER;
        btn.setLayoutParams(params);
        // For type 5, options 1 and 2 read true and false. Any further option, and every option of
        // other types, shows its number.
        if (questionType==5) {
            if (optNo == 1)
                btn.setText("true");
            else if (optNo == 2)
                btn.setText("false");
            else
                btn.setText(String.valueOf(optNo));
        } else
            btn.setText(String.valueOf(optNo));
        // The tag packs question and option as quesPos_optNo, for example "3_2", and the listener
        // splits it at the underscore to get 3 and 2 back.
        btn.setTag(quesPos+"_"+optNo);
        int selectedAnsNo = questionsList.get(quesPos).getSelectedAnswerNo();
        // The saved choice is checked before the listener is set, so the restore is not recorded a
        // second time.
        if (selectedAnsNo==optNo)
            btn.setChecked(true);
        btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check event writes, and an uncheck event changes nothing. The stored
                // number is therefore whichever option was checked last.
                if (isChecked) {
                    String tag = btn.getTag().toString().trim();
                    int quesPos = Integer.parseInt(tag.substring(0, tag.indexOf("_")).trim());
                    int optNo = Integer.parseInt(tag.substring(tag.indexOf("_")+1).trim());
                    questionsList.get(quesPos).setSelectedAnswerNo(optNo);
                }
            }
        });
        return btn;
    }

    /**
     * Builds a checkbox for one option, with the same equal-weight layout and quesPos_optNo tag
     * format as the radio buttons.
     */
    CheckBox getElementCheckBox(int optNo, float wt, final int quesPos) {
        final CheckBox btn = (CheckBox)mLayoutInflater.inflate(R.layout.my_check_box, null);
        // define the width of the button using LayoutParams
        TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, wt);
        params.gravity = Gravity.CENTER;
        btn.setLayoutParams(params);
        btn.setText(String.valueOf(optNo));
        btn.setTag(quesPos+"_"+optNo);
        HashSet<Integer> selectedAns = questionsList.get(quesPos).getSelectedCheckboxPosList();
        // The box is checked when any stored option number equals optNo. A null or empty set
        // leaves it unchecked.
        if (selectedAns!=null && selectedAns.size()>0) {
            for (Integer selectedAnsNo : selectedAns) {
                if (selectedAnsNo == optNo)
                    btn.setChecked(true);
            }
        }
        btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String tag = btn.getTag().toString().trim();
                int quesPos = Integer.parseInt(tag.substring(0, tag.indexOf("_")).trim());
                int optNo = Integer.parseInt(tag.substring(tag.indexOf("_")+1).trim());
                HashSet<Integer> selectedAns = questionsList.get(quesPos).getSelectedCheckboxPosList();
                // A check creates the set when the question has none and stores it on the model.
                // An uncheck removes the number from the set the getter returned, and a null set
                // is left alone.
                if (isChecked) {
                    if (selectedAns==null)
                        selectedAns = new HashSet<>();
                    selectedAns.add(optNo);
                    questionsList.get(quesPos).setSelectedCheckboxPosList(selectedAns);
                } else {
                    if (selectedAns!=null)
                        selectedAns.remove(optNo);
                }
            }
        });
        return btn;
    }
}
