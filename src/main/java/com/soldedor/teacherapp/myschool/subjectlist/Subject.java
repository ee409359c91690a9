/*
 * One subject that Gson parses from the subject list reply, plus a selection flag the picker sets.
 * The flag starts null, which the picker reads as unselected.
 */
package com.soldedor.teacherapp.myschool.subjectlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subject {

	@Expose
	@SerializedName("subjectid")
	private String subjectId;
	@Expose
	@SerializedName("subjectname")
	private String subjectName;


	String space = " ";
	Boolean selected;

	public String getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getSpace() {
		return space;
	}


	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
}
