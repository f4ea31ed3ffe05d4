/*
 * Runs an online exam screen. It reads the student identifiers from shared preferences and the
 * exam details from the launching intent, fetches the question list through a SOAP call, and shows
 * one question per page in a ViewPager. Each time the user leaves a page, that page's answer is
 * turned into a tilde-joined record and sent to the server with a finish flag of 0. Submitting
 * from the menu, or the countdown ending on a time-based exam, sends the current page with flag 1,
 * and the server's reply is shown before the result screen opens. The remaining time lives in one
 * field that the timer, the countdown text and saved instance state all share.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalbenia.velankannigroupofschools.R;
import com.dalbenia.velankannigroupofschools.adapter.OnlineExamQuestionsAdapter;
import com.dalbenia.velankannigroupofschools.model.OnlineExamQuestionModelClass;
import com.dalbenia.velankannigroupofschools.utils.Constants;
import com.dalbenia.velankannigroupofschools.utils.TransparentProgressDialog;
import com.dalbenia.velankannigroupofschools.utils.Utility;
import com.viewpagerindicator.PageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

public class OnlineExamQuestionsActivity extends AppCompatActivity {

    private static final String TAG = "com.dalbenia.velankannigroupofschools.activity.OnlineExamQuestionsActivity";
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at the instance being
     * destroyed, so an older instance's teardown does not wipe out a newer one.
     */
    public static OnlineExamQuestionsActivity questionsActivity;
    private Context context;
    private String studentEnrollmentId, userId, academicYearId;
    private TransparentProgressDialog mProgressbar;
    private ViewPager viewPager;
    private ArrayList<OnlineExamQuestionModelClass> questionsList;
    /**
     * Comes from the intent and is 0 if the extra is absent; it is sent with both server calls and
     * passed on to the result screen.
     */
    private int examId;
    private PageIndicator pageIndicator;
    private int examDurationInMin = 0;
    private String examName;
    private String examDate;
    private boolean isTimeBased;
    private LinearLayout timerLL;
    private TextView textViewCountDown;
    private CountDownTimer countDownTimer;
    /**
     * Remaining exam time in milliseconds. The timer updates it on each tick, it is saved across
     * recreation, and every new timer starts from whatever value it holds.
     */
    private long timeLeftInMillis;
    /**
     * Index of the page on screen, starting at 0; onPageSelected saves this page before
     * overwriting it with the new position.
     */
    private int shownPage;

    public static OnlineExamQuestionsActivity getInstance() {
        return questionsActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_exam_questions);
        getSupportActionBar().setTitle("Questions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = getApplicationContext();
        questionsActivity = this;
        questionsList = new ArrayList<>();


         /*Initialize Progressbar */
        mProgressbar = new TransparentProgressDialog(this, R.drawable.spinner_loading_imag);
        SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
        // The default arguments are the fields themselves, still null at this point, so a missing
        // key leaves the field null. Parsing it in a background task then throws, the exception is
        // caught, and the user sees the error alert.
        studentEnrollmentId = sharedPreferences.getString("studentEnrollmentIdKey", studentEnrollmentId);
        userId = sharedPreferences.getString("UseridKey", userId);
        academicYearId = sharedPreferences.getString("academicyearIdKey", academicYearId);
        Bundle bundle = getIntent().getExtras();
        examId = bundle.getInt("OnlineExaminationId", 0);
        examName = bundle.getString("ExamName", "");
        examDate = bundle.getString("ExamDate", "");
        examDurationInMin = bundle.getInt("ExamDurationInMinutes", 0);
        isTimeBased = bundle.getBoolean("IsTimeBased", false);
        viewPager = (ViewPager) findViewById(R.id.pager);
        pageIndicator = (PageIndicator) findViewById(R.id.pageIndicator);
        timerLL = (LinearLayout) findViewById(R.id.timer_ll);
        textViewCountDown = findViewById(R.id.timer_tv);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saves the page being left, not the new one, with flag 0. For example, swiping
                // from page 2 to page 3 sends page 2's record and then sets shownPage to 3.
                saveAnswerPresentQuestion(shownPage, 0);
                shownPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // For example, 45 minutes gives 45 * 60 * 1000 = 2,700,000 ms. The product is computed in
        // int and then widened to long.
        timeLeftInMillis = examDurationInMin * 60 * 1000;
        if (savedInstanceState != null) {
            // On recreation the saved remainder replaces the full duration, so the exam resumes
            // rather than restarting. The timer itself starts again only after the questions have
            // reloaded.
            timeLeftInMillis = savedInstanceState.getLong("timeLeftInMillis", timeLeftInMillis);
        }
        getExamsQuestions();

    }

    /* Start Count Down */
    private void startCountDown() {
        // Ticks every 1000 ms and counts down from the value timeLeftInMillis holds when the timer
        // is created.
        countDownTimer = new CountDownTimer(timeLeftInMillis, 1000) {
            @Override
            public void onTick(long l) {
                timeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                timeLeftInMillis = 0;
                updateCountDownText();
                // Sends the visible page with flag 1, which submits the exam. Nothing is sent if
                // no questions were loaded.
                if (questionsList != null && questionsList.size() > 0 && isTimeBased) {
                    int currentQuestion = viewPager.getCurrentItem();
                    saveAnswerPresentQuestion(currentQuestion, 1);
                }
            }
        }.start();
    }

    //update count down
    private void updateCountDownText() {
        // For example, 125,000 ms is 125 s, which gives 2 minutes and 5 seconds and the text
        // "02:05". Minutes are not capped at 59, so 90 minutes shows as "90:00".
        int minutes = (int) (timeLeftInMillis / 1000) / 60;
        int seconds = (int) (timeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        textViewCountDown.setText("Time Left : "+timeLeftFormatted);
        textViewCountDown.setTextColor(Color.RED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("timeLeftInMillis", timeLeftInMillis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (questionsActivity == this) {
            questionsActivity = null;
        }
    }

    /* Get Exams Questions*/
    private void getExamsQuestions() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same check appears before each save. Without a connection only a toast is shown, no
        // request is made, and the pager stays empty.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            new GetStudentOnlineExaminationsQuestions().execute();
        } else {
            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    /**
     * Kept as a field between menu clicks, and overwritten only when the adapter's list is
     * non-empty.
     */
    boolean isAttemptAllQuestions = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                // Reads the adapter's static list rather than questionsList, and the attempt-all
                // rule is taken from the first question only.
                ArrayList<OnlineExamQuestionModelClass> list = OnlineExamQuestionsAdapter.getQuestionsList();
                if (list != null && list.size() > 0) {
                    isAttemptAllQuestions = list.get(0).isAttemptAllQuestions();
                }
                if (isAttemptAllQuestions) {
                    // isCheckFailed stays true only when getGivenAnswer returns a non-empty answer
                    // for every question. The first empty answer sets it false and stops the loop,
                    // so true here leads to the submit dialog.
                    boolean isCheckFailed = true;
                    for (OnlineExamQuestionModelClass model : list) {
                        String answer = getGivenAnswer(model);
                        if (answer.equals("")) {
                            isCheckFailed = false;
                            break;
                        }
                    }
                    if (isCheckFailed) {
                        showSubmitDialog(list);
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                        // set dialog message
                        alertDialogBuilder
                                .setMessage("Please attempt all questions to finish the exam.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false);
                        // create alert dialog
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // show it
                        alertDialog.show();
                    }
                } else {
                    // When attempting all questions is not required, the submit dialog opens even
                    // if some questions are unanswered.
                    showSubmitDialog(list);
                }


                break;
            default:
                break;
        }

        // After the item is handled, the click is still passed on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /* Build the answer the user has given for a question; empty if none */
    private String getGivenAnswer(OnlineExamQuestionModelClass model) {
        // Builds the answer the same way saveAnswerPresentQuestion does, with two differences. For
        // type 5 or 1, a selected number of 0 yields "" here, while the save sends "0". For type
        // 3, if no space index fits inside the input, this yields "", while the save falls back to
        // the raw input.
        String answer = "";
        if (model.getQuestionType() == 3) {
            String questionAnswer = model.getAnswerNo();
            ArrayList<Integer> integerArrayList = new ArrayList<>();
            integerArrayList.clear();
            // Collects the index of each space in the answer key. For example, "AB CD" gives [2].
            for (int i = 0; i < questionAnswer.length(); i++) {
                if (("" + questionAnswer.charAt(i)).toString().equals(" ")) {
                    integerArrayList.add(i);
                }
            }
            String inputString = model.getInputOtpText();

            if (integerArrayList.size() > 0) {
                if (inputString != null && inputString.length() > 0) {
                for (int i = 0; i < integerArrayList.size(); i++) {

                    int positionToInsertSpace = integerArrayList.get(i);
                    // Each later insert works on the already spaced string. Because the indices
                    // ascend and each insert shifts later characters by one, the spaces land where
                    // the key has them. For example, key "A B C" gives [1,3], and input "ABC"
                    // becomes "A BC" and then "A B C". An index at or past the current length is
                    // skipped.
                    if ((answer.length() > 0 ? answer : inputString).length() > positionToInsertSpace) {
                        if (answer.length() > 0) {
                            answer = addChar(answer, ' ', positionToInsertSpace);
                        } else {
                            answer = addChar(inputString, ' ', positionToInsertSpace);
                        }
                    }
                }
                }
            } else if (inputString != null && inputString.length() > 0) {
                answer = inputString;
            }
        } else if (model.getQuestionType() == 5 || model.getQuestionType() == 1) {
            // A selected number of 0 counts as unanswered for the completeness check.
            answer = model.getSelectedAnswerNo() != 0 ? model.getSelectedAnswerNo() + "" : "";
        } else if (model.getQuestionType() == 2) {
            HashSet<Integer> checkedAnswerList = model.getSelectedCheckboxPosList();
            if (checkedAnswerList != null && checkedAnswerList.size() > 0) {
                String selectedCheckBoxOpt = "";
                Iterator iterator = checkedAnswerList.iterator();
                while (iterator.hasNext()) {
                    // For example, a set holding 1 and 3 builds "1,3," and then drops the trailing
                    // comma to give "1,3". The numbers follow the set's iteration order.
                    selectedCheckBoxOpt = selectedCheckBoxOpt + ((int) iterator.next()) + ",";
                }
                if (selectedCheckBoxOpt.length() > 0) {
                    selectedCheckBoxOpt = selectedCheckBoxOpt.substring(0, selectedCheckBoxOpt.length() - 1);
                    answer = selectedCheckBoxOpt;
                }
            }
        }
        return answer;
    }

    /* Show Submit Dialog */
    private void showSubmitDialog(ArrayList<OnlineExamQuestionModelClass> list) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage("Please verify all answers before submitting the exam.")
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // Submits only the visible page with flag 1. Other pages were already sent
                        // as the user swiped away from them.
                        int currentQuestion = viewPager.getCurrentItem();
                        saveAnswerPresentQuestion(currentQuestion, 1);
                    }
                })
                .setNegativeButton("Verify", new DialogInterface.OnClickListener() {
                    // Only closes the dialog, leaving the user on the questions to review their
                    // answers.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).setCancelable(false);
        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    /* Save Answer Present Question */
    public void saveAnswerPresentQuestion(int position, int isFinish) {
        // An out-of-range position is skipped silently. questionsList is empty until the questions
        // load, so swipes before that send nothing.
        if (questionsList != null && questionsList.size() > position) {
            String answer = "";
            OnlineExamQuestionModelClass model = questionsList.get(position);
            if (model.getQuestionType() == 3) {
                // Hides the keyboard when leaving a page that takes typed input.
                Constants.hideKeyboard(this);
                String questionAnswer = model.getAnswerNo();
                ArrayList<Integer> integerArrayList = new ArrayList<>();
                for (int i = 0; i < questionAnswer.length(); i++) {
                    if (String.valueOf(questionAnswer.charAt(i)).equalsIgnoreCase(" ")) {
                        integerArrayList.add(i);
                    }
                }
                String inputString = model.getInputOtpText();
                if (integerArrayList.size() > 0) {
                    if (inputString != null && inputString.length() > 0) {
                    for (int i = 0; i < integerArrayList.size(); i++) {

                        int positionToInsertSpace = integerArrayList.get(i);
                        if ((answer.length() > 0 ? answer : inputString).length() > positionToInsertSpace) {
                            if (answer.length() > 0) {
                                answer = addChar(answer, ' ', positionToInsertSpace);
                            } else {
                                answer = addChar(inputString, ' ', positionToInsertSpace);
                            }
                        }
                    }
                    // If none of the space indices fit inside the input, the raw input is sent
                    // unchanged.
                    if (answer.length() == 0) {
                        answer = inputString;
                    }
                    }
                } else if (inputString != null && inputString.length() > 0) {
                    answer = inputString;
                }
            } else if (model.getQuestionType() == 5 || model.getQuestionType() == 1) {
                // Sent as-is, including "0" when nothing is selected.
                answer = model.getSelectedAnswerNo() + "";
            } else if (model.getQuestionType() == 2) {
                HashSet<Integer> checkedAnswerList = model.getSelectedCheckboxPosList();
                if (checkedAnswerList != null && checkedAnswerList.size() > 0) {

                    String selectedCheckBoxOpt = "";
                    Iterator iterator = checkedAnswerList.iterator();
                    while (iterator.hasNext()) {
                        selectedCheckBoxOpt = selectedCheckBoxOpt + ((int) iterator.next()) + ",";
                    }
                    // The set is non-empty here, so the string always ends with a comma to drop.
                    selectedCheckBoxOpt = selectedCheckBoxOpt.substring(0, selectedCheckBoxOpt.length() - 1);
                    answer = selectedCheckBoxOpt;
                }
            }

            // Eight fields joined by "~", with the given answer last. For example, segment 4,
            // question 17, bank question 230, wrong 0, correct 1, key "2", level 1 and answer "3"
            // give "4~17~230~0~1~2~1~3". An empty answer leaves the record ending in "~".
            String answerToSave = model.getOnlineExaminationSegementId() + "~" + model.getOnlineExaminationQuestionId() + "~" + model.getQuestionBankQuestionId()
                    + "~" + model.getWrongAnsCarries() + "~" + model.getCorrectAnsCarries() + "~" + model.getAnswerNo() + "~" + model.getDifficultyLevel()
                    + "~" + answer;

            saveOnlineExaminationAnswers(answerToSave, isFinish);
        }

    }

    /**
     * position must lie between 0 and str.length(). Callers only insert where the length is
     * greater than the position.
     */
    public String addChar(String str, char ch, int position) {
        StringBuilder sb = new StringBuilder(str);
        sb.insert(position, ch);
        return sb.toString();
    }


    //send an answer to the server
    private void saveOnlineExaminationAnswers(String questionAnswerModel, int isFinish) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            // Each call starts its own task. isFinish is passed through to the server and also
            // decides whether the reply is shown.
            new SaveOnlineExaminationAnswers(questionAnswerModel, isFinish).execute();
        } else {

            Toast.makeText(context, "Check your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the exam questions from the server
     */
    public class GetStudentOnlineExaminationsQuestions extends AsyncTask<String, String, String> {
        /**
         * Filled on the background thread and read in onPostExecute on the main thread. It stays
         * null if the call or the ID parsing throws, and that path ends in the error alert.
         */
        SoapObject soapObject;

        @Override
        protected void onPreExecute() {
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                soapObject = SoapObjectProvider.GetStudentOnlineExaminationsQuestions(context, Integer.parseInt(userId),
                        Integer.parseInt(studentEnrollmentId), examId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String onPostExecuteResult) {
            if (mProgressbar.isShowing())
                mProgressbar.dismiss();
            if (soapObject != null) {
                try {
                    // The property holds JSON array text. It is deserialized into a new list that
                    // replaces the empty one from onCreate, and this is the list
                    // saveAnswerPresentQuestion reads.
                    if (soapObject.getProperty("GET_StudentOnlineExaminations_Questions_NewResult") != null) {
                        String array = soapObject.getProperty("GET_StudentOnlineExaminations_Questions_NewResult").toString();
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<OnlineExamQuestionModelClass>>() {
                        }.getType();
                        questionsList = gson.fromJson(array, type);
                        viewPager.setAdapter(new OnlineExamQuestionsAdapter(context, questionsList));
                        pageIndicator.setViewPager(viewPager);
                        // The timer starts only when there is at least one question and the exam
                        // is time-based. An empty list leaves an empty pager and no timer.
                        if (questionsList.size() > 0) {
                            if (isTimeBased) {
                                timerLL.setVisibility(View.VISIBLE);
                                startCountDown();
                            } else {
                                timerLL.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Utility.showAlertDialog(OnlineExamQuestionsActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utility.showAlertDialog(OnlineExamQuestionsActivity.this);
                }
            } else {
                Utility.showAlertDialog(OnlineExamQuestionsActivity.this);
            }
        }
    }

    /**
     * Saves an answer; when the exam is finished, shows the result message
     */
    public class SaveOnlineExaminationAnswers extends AsyncTask<String, String, String> {
        SoapObject soapObject;
        String json;
        int isFinished;

        /**
         * json receives the tilde-joined record built in saveAnswerPresentQuestion. isFinished is
         * 1 only for the final submit.
         */
        SaveOnlineExaminationAnswers(String json, int isFinished) {
            this.json = json;
            this.isFinished = isFinished;
        }

        @Override
        protected void onPreExecute() {
            mProgressbar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                soapObject = SoapObjectProvider.SaveOnlineExaminationAnswers(context, Integer.parseInt(userId),
                        json, examId, Integer.parseInt(studentEnrollmentId), isFinished);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(String onPostExecuteResult) {
            if (mProgressbar.isShowing())
                mProgressbar.dismiss();
            if (soapObject != null) {
                try {
                    if (soapObject.getProperty("Save_OnlineExaminationAnswers_NewResult") != null) {
                        String msg = soapObject.getProperty("Save_OnlineExaminationAnswers_NewResult").toString();
                        // Replies to per-page saves (flag 0) are not shown. Only the final submit
                        // displays the server's message.
                        if (isFinished == 1) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OnlineExamQuestionsActivity.this);
                            // set dialog message
                            alertDialogBuilder
                                    .setMessage(msg)
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            // Opens the result screen with the exam id, name and
                                            // date from the launching intent. The following
                                            // finish() keeps Back from returning to the questions.
                                            Intent intent = new Intent(context, OnlineExamResultActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.putExtra("OnlineExaminationId", examId);
                                            intent.putExtra("ExamName", examName);
                                            intent.putExtra("ExamDate", examDate);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).setCancelable(false);
                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            // show it
                            alertDialog.show();
                        }
                    } else {
                        Utility.showAlertDialog(OnlineExamQuestionsActivity.this);
                    }
                } catch (Exception e) {
                    // An exception here is only logged, with no alert, unlike the question-loading
                    // task.
                    e.printStackTrace();
                }
            } else {
                Utility.showAlertDialog(OnlineExamQuestionsActivity.this);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Logs an analytics event on every resume with the stored user name, or an empty name if
        // the key is missing.
        SharedPreferences sharedPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("usernamekey", "");
        Bundle bundle = new Bundle();
        bundle.putString("user_name", userName);
        FirebaseAnalytics.getInstance(this).logEvent("PAGE_ONLINE_EXAM_QUESTIONS", bundle);
    }

    @Override
    protected void onStop() {
        // Dismisses the shared progress dialog when the screen stops, so it is not left showing
        // over another screen.
        if (mProgressbar != null && mProgressbar.isShowing())
            mProgressbar.dismiss();
        super.onStop();
    }
}
