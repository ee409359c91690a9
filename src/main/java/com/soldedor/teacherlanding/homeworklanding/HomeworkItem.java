/*
 * Row model shared by the homework landing list: one class stores header, placeholder and subject
 * rows, with overloaded constructors filling different subsets of its text fields and leaving the
 * rest null. Fields hold whatever strings the caller passes, and several are reused by position
 * rather than by name; buildItems in the fragment, for instance, uses the ten-argument constructor
 * and puts the class id in rowType and the subject id in submittedCount. Setters let a few values
 * be replaced after construction.
 */
package com.soldedor.teacherlanding.homeworklanding;

import com.soldedor.teacherlanding.sections.SectionItem;
import com.soldedor.util.customView.scrollto.MonthItem;

import java.util.List;

public class HomeworkItem {

    /**
     * Holds the class id for subject rows built by the fragment; header and placeholder rows leave
     * it null.
     */
    String rowType;

    /**
     * In rows built by the fragment this carries a marker: "true" for a class header, "empty" for
     * a class with no subjects and "false" for a subject.
     */
    String title;
    String submittedCount;
    String notSubmittedCount;
    String passedCount;
    String failedCount;
    String allCount;

    String subtitle;
    String statusText;
    String dateText;
    List<SectionItem> sections = null;
    String extra;
    /**
     * Header rows built by the fragment all point to the same list object, which keeps growing as
     * later classes are added.
     */
    List<MonthItem> scrollTargets = null;

    public HomeworkItem() {

    }

    public HomeworkItem(String rowType, String title, String subtitle, String dateText, String submittedCount, String notSubmittedCount, String passedCount, List<SectionItem> sections) {
        this.rowType = rowType;
        this.title = title;
        this.subtitle = subtitle;
        this.statusText = statusText;
        this.dateText = dateText;
        this.submittedCount = submittedCount;
        this.notSubmittedCount = notSubmittedCount;
        this.passedCount = passedCount;
        this.sections = sections;
    }

    /**
     * Only constructor that sets failedCount and allCount.
     */
    public HomeworkItem(String title, String subtitle, String failedCount, String allCount, String dateText, List<SectionItem> sections) {
        this.title = title;
        this.subtitle = subtitle;
        this.failedCount = failedCount;
        this.allCount = allCount;
        this.dateText = dateText;
        this.sections = sections;
    }

    public HomeworkItem(String title, String subtitle, String statusText, String dateText, List<SectionItem> sections) {
        this.title = title;
        this.subtitle = subtitle;
        this.statusText = statusText;
        this.dateText = dateText;
        this.sections = sections;
    }

    public HomeworkItem(String title, String subtitle, String statusText, String dateText, List<SectionItem> sections, String extra
    ) {
        this.title = title;
        this.subtitle = subtitle;
        this.statusText = statusText;
        this.dateText = dateText;
        this.sections = sections;
        this.extra = extra;
        this.scrollTargets = scrollTargets;


    }

    /**
     * Ten-argument form that maps its last four arguments to rowType and three count fields in
     * that order, so callers must pass them by position; the fragment passes class id, subject id,
     * all and notsubmitted here.
     */
    public HomeworkItem(String title, String subtitle, String statusText, String dateText, List<SectionItem> sections, String extra,
                        String rowType,
                        String submittedCount,
                        String notSubmittedCount,
                        String passedCount) {
        this.title = title;
        this.subtitle = subtitle;
        this.statusText = statusText;
        this.dateText = dateText;
        this.sections = sections;
        this.extra = extra;
        this.rowType = rowType;

        this.submittedCount = submittedCount;
        this.notSubmittedCount = notSubmittedCount;
        this.passedCount = passedCount;
    }

    /**
     * Used by the fragment for class headers; the list is stored by reference, not copied.
     */
    public HomeworkItem(String title, String subtitle, String statusText, String dateText, List<SectionItem> sections, String extra,
                        List<MonthItem> scrollTargets) {
        this.title = title;
        this.subtitle = subtitle;
        this.statusText = statusText;
        this.dateText = dateText;
        this.sections = sections;
        this.extra = extra;
        this.scrollTargets = scrollTargets;


    }

    /**
     * Same as the seven-argument form but leaves extra null; the list comes first.
     */
    public HomeworkItem(List<MonthItem> scrollTargets, String title, String subtitle, String statusText, String dateText, List<SectionItem> sections) {
        this.scrollTargets = scrollTargets;
        this.title = title;
        this.subtitle = subtitle;
        this.statusText = statusText;
        this.dateText = dateText;
        this.sections = sections;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFailedCount() {
        return failedCount;
    }

    public String getAllCount() {
        return allCount;
    }

    public String getRowType() {
        return rowType;
    }

    public void setRowType(String rowType) {
        this.rowType = rowType;
    }

    public void setSubmittedCount(String submittedCount) {
        this.submittedCount = submittedCount;
    }

    public String getSubmittedCount() {
        return submittedCount;
    }

    public String getNotSubmittedCount() {
        return notSubmittedCount;
    }

    public String getPassedCount() {
        return passedCount;
    }

    public void setPassedCount(String passedCount) {
        this.passedCount = passedCount;
    }

    public String getDateText() {
        return dateText;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public List<SectionItem> getSections() {
        return sections;
    }

    public List<MonthItem> getScrollTargets() {
        return scrollTargets;
    }
}
