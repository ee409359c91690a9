/*
 * Holds one class-and-section row that Gson parses from the class list reply. The annotated fields
 * map the JSON keys, and getSpace lets the adapter choose between an item row and a loading row.
 */
package com.soldedor.teacherapp.myschool.classlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassInfo {

	@Expose
	@SerializedName("classid")
	private String classId;
	@Expose
	@SerializedName("classname")
	private String className;
	@Expose
	@SerializedName("section")
	private String section;
	@Expose
	@SerializedName("sectionid")
	private String sectionId;

	String space = " ";

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public String getSection() {
		return section;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getSpace() {
		return space;
	}

}
