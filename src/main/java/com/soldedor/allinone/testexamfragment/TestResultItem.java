/*
 * Value holder for one test result row, filled once through the constructor and read through the
 * getters.
 */
package com.soldedor.allinone.testexamfragment;

/**
 * One saved chapter test shown as a result row: when it was taken, the answer counts and the id
 * that opens its review.
 */
public class TestResultItem {
    /**
     * The fields are package-private, so classes in this package can read and reassign them
     * directly, bypassing the getters.
     */
    String date;
    String time;
    int total;
    int correct;
    int wrong;
    long testId;

    /**
     * No relation between the counts is checked: total need not equal correct plus wrong.
     */
    public TestResultItem(String date, String time, int total, int correct, int wrong, long testId) {
        this.date = date;
        this.time = time;
        this.total = total;
        this.correct = correct;
        this.wrong = wrong;
        this.testId = testId;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public int getTotal() {
        return total;
    }

    public int getCorrect() {
        return correct;
    }

    public int getWrong() {
        return wrong;
    }

    public long getTestId() {
        return testId;
    }
}
