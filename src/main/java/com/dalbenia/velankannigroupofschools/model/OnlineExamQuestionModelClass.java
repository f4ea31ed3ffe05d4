/*
 * Holds one exam question together with the student's answer. Gson reads the question fields and
 * any saved answer from JSON, and the screen then records new answers through the three setters.
 * It picks the field by questionType: an option number for single choice and true/false, a set of
 * positions for multiple choice, and text for typed answers. Because the answer fields are also
 * @Expose, the same object can be written back to JSON with the answers in it.
 */
package com.dalbenia.velankannigroupofschools.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

/**
 * One question of an online exam. QuestionType: 1 single choice, 2 multiple choice, 3 typed
 * answer (AnswerNo's spaces mark the groups of boxes), 5 true/false. The student's answer saved
 * so far comes with the question (SelectedAnswerNo, SelectedCheckboxPosList, InputOtpText), and
 * the screen writes the answers given into the same fields.
 */
public class OnlineExamQuestionModelClass {

    @Expose
    @SerializedName("OnlineExaminationSegementID")
    private int onlineExaminationSegementId;
    @Expose
    @SerializedName("OnlineExaminationQuestionID")
    private int onlineExaminationQuestionId;
    @Expose
    @SerializedName("QuestionBankQuestionID")
    private int questionBankQuestionId;
    @Expose
    @SerializedName("SubjectName")
    private String subjectName;
    @Expose
    @SerializedName("QuestionType")
    private int questionType;
    @Expose
    @SerializedName("QuestionText")
    private String questionText;
    @Expose
    @SerializedName("QuestionImage")
    private String questionImage;
    @Expose
    @SerializedName("NoOfOptions")
    private int noOfOptions;
    /**
     * For typed-answer questions, the spaces in this string split the answer into groups, which
     * set the number and size of the box groups. For example, "AB CDE" gives one group of 2 boxes
     * and one group of 3.
     */
    @Expose
    @SerializedName("AnswerNo")
    private String answerNo;
    @Expose
    @SerializedName("WrongAnsCarries")
    private int wrongAnsCarries;
    @Expose
    @SerializedName("CorrectAnsCarries")
    private int correctAnsCarries;
    @Expose
    @SerializedName("DifficultyLevel")
    private int difficultyLevel;
    @Expose
    @SerializedName("IsAttemptAllQuestions")
    private boolean attemptAllQuestions;
    /**
     * Holds 0 when the JSON carries no saved answer.
     */
    @Expose
    @SerializedName("SelectedAnswerNo")
    private int selectedAnswerNo;
    /**
     * A HashSet, so each position is recorded at most once and no order is kept. It is null until
     * an answer is saved in the JSON or set by the screen.
     */
    @Expose
    @SerializedName("SelectedCheckboxPosList")
    private HashSet<Integer> selectedCheckboxPosList;
    @Expose
    @SerializedName("InputOtpText")
    private String inputOtpText;

    public int getOnlineExaminationSegementId() {
        return onlineExaminationSegementId;
    }

    public int getOnlineExaminationQuestionId() {
        return onlineExaminationQuestionId;
    }

    public int getQuestionBankQuestionId() {
        return questionBankQuestionId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getQuestionText() {
        return questionText;
    }

    public String getQuestionImage() {
        return questionImage;
    }

    public int getNoOfOptions() {
        return noOfOptions;
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public int getWrongAnsCarries() {
        return wrongAnsCarries;
    }

    public int getCorrectAnsCarries() {
        return correctAnsCarries;
    }

    public int getDifficultyLevel() {
        return difficultyLevel;
    }

    public boolean isAttemptAllQuestions() {
        return attemptAllQuestions;
    }

    public int getSelectedAnswerNo() {
        return selectedAnswerNo;
    }

    public HashSet<Integer> getSelectedCheckboxPosList() {
        return selectedCheckboxPosList;
    }

    public String getInputOtpText() {
        return inputOtpText;
    }

    public void setSelectedAnswerNo(int selectedAnswerNo) {
        this.selectedAnswerNo = selectedAnswerNo;
    }

    /**
     * The set is stored as passed, not copied, so later changes the caller makes to it change the
     * answer held here.
     */
    public void setSelectedCheckboxPosList(HashSet<Integer> selectedCheckboxPosList) {
        this.selectedCheckboxPosList = selectedCheckboxPosList;
    }

    public void setInputOtpText(String inputOtpText) {
        this.inputOtpText = inputOtpText;
    }
}
