package com.dalbenia.velankannigroupofschools.model;

/**
 * A period of a day in the attendance table and the subject it shows.
 */
public class PeriodSubjectModel {
    private String periodName;
    private String subjectName;

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
