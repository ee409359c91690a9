/*
 * Receives a teacher's profile from JSON through Gson: first and last name, education, experience,
 * subjects, current school, two past schools and a profile image, all kept as strings.
 * TeacherProfileActivity reads every field through these getters, joins the two name parts with a
 * space, and shows each other value only when it is non-null and neither empty nor a single space.
 */
package com.soldedor.profile.teacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeacherData {

	/**
	 * A key absent from the JSON leaves its field null, which the activity treats as a value to
	 * hide.
	 */
	@SerializedName("firstname")
	@Expose
	private String firstName;

	@SerializedName("lastname")
	@Expose
	private String lastName;

	@SerializedName("education")
	@Expose
	private String education;

	@SerializedName("experience")
	@Expose
	private String experience;

	@SerializedName("teachingsubjects")
	@Expose
	private String teachingSubjects;

	@SerializedName("currentschool")
	@Expose
	private String currentSchool;

	@SerializedName("pastschoolid1")
	@Expose
	private String pastSchool1;

	@SerializedName("pastschoolid2")
	@Expose
	private String pastSchool2;

	@SerializedName("profileimage")
	@Expose
	private String profileImage;

	public String getCurrentSchool() {
		return currentSchool;
	}

	public String getPastSchool1() {
		return pastSchool1;
	}

	public String getPastSchool2() {
		return pastSchool2;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getEducation() {
		return education;
	}

	public String getExperience() {
		return experience;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public String getTeachingSubjects() {
		return teachingSubjects;
	}


}
