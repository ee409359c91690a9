/*
 * Retrofit interface in which each method maps to one relative path under the client's base URL
 * and sends its arguments as form fields, or sends none. Each returns a Call that the caller must
 * enqueue or execute before anything is sent. Typed calls parse into ApiResponse, with the payload
 * type given as its generic argument. The others return a raw JsonObject for the caller to read.
 * Field names are case-sensitive and mixed in case, so each must match exactly what its endpoint
 * reads.
 */
package com.soldedor.util.Retrofit;

import com.google.gson.JsonObject;
import com.soldedor.auth.UserProfile;
import com.soldedor.profile.teacher.TeacherData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The calls reached through AppController.getApiService(). Most paths are also in ApiService1;
 * they stand here again because these callers read typed answers (ApiResponse) where ApiService1
 * hands back the raw JSON, and Retrofit allows no interface to extend another.
 */
public interface ApiService {

	/**
	 * Takes no parameters, and the answer comes back as raw JSON.
	 */
	@GET("setup/setup/midas/getDistrict")
	Call<JsonObject> getDistrictsAndVdcs();

	/**
	 * Fourteen positional String fields. Guardian fields come first, then the student's own.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/createUser")
	Call<ApiResponse<UserProfile>> createUser(@Field("Guardianfirstname") String guardianFirstName,
											  @Field("Guardianlastname") String guardianLastName, @Field("Guardianmobileno") String guardianMobileNo,
											  @Field("Guardianrelation") String guardianRelation, @Field("fname") String firstName,
											  @Field("lname") String lastName, @Field("dob") String dob,
											  @Field("gender") String gender, @Field("Studentcode") String studentCode,
											  @Field("Classcode") String classCode, @Field("Orgid") String orgId, @Field("Orgname") String orgName,
											  @Field("Username") String userName, @Field("Password") String password);

	/**
	 * The same createUser action under an "api/" path with a shorter field set. Since a relative
	 * path is joined to the base URL, the prefix reaches a different server route.
	 */
	@FormUrlEncoded
	@POST("api/setup/setup/student_api/createUser")
	Call<ApiResponse<UserProfile>> newRegister(@Field("Type") String type,
											   @Field("Username") String userName, @Field("Guardianfirstname") String guardianFirstName,
											   @Field("Guardianmobileno") String guardianNo, @Field("Sname") String studentName,
											   @Field("Classid") String classid, @Field("Password") String password);

	@GET("setup/setup/parent_register/resendVoucher")
	Call<ApiResponse<String>> resendVoucher();

	/**
	 * Registers the device's push id for the user; deviceInfo describes the handset.
	 */
	@FormUrlEncoded
	@POST("setup/setup/midas/saveGcm")
	Call<JsonObject> sendGcm(@Field("gcmid") String gcmId, @Field("deviceinfo") String deviceInfo,
					@Field("userid") String userId, @Field("app") String app);

	/**
	 * The first argument is sent as "Source" whatever its Java name.
	 */
	@FormUrlEncoded
	@POST("school/studentApp/getSubject")
	Call<JsonObject> eclassSubject(@Field("Source") String chaperIid,
						  @Field("Type") String type,
						  @Field("Classid") String classId);

	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getTeacherProfile")
	Call<ApiResponse<TeacherData>> getTeacherProfile(@Field("answerbyid") String teacherId);

	/**
	 * Retrofit writes the Boolean as "true" or "false", and a null value leaves the field out of
	 * the form.
	 */
	@FormUrlEncoded
	@POST("school/codnotify/storeStudentRequest")
	Call<ApiResponse<String>> sendCoDReq(@Field("LocationAccess") Boolean locAccess,
										 @Field("CoDid") String codId,
										 @Field("id") String id);

	/**
	 * The parameter names differ from the fields they fill. dfid is sent as answerstoquestionsid,
	 * sectionid as questionsofstudentsid and chapterid as answertext, so callers must pass values
	 * in form order.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/addAnswer")
	Call<JsonObject> addAnswer(@Field("answerstoquestionsid") String dfid,
					  @Field("questionsofstudentsid") String sectionid,
					  @Field("answertext") String chapterid,
					  @Field("isparent") Boolean isparent);

	@FormUrlEncoded
	@POST("school/commonApp/getExamType")
	Call<JsonObject> getExamList(@Field("Orgid") String Orgid);

	/**
	 * Nine String fields. Retrofit sends a field only when its value is not null, so unused
	 * filters can be passed as null.
	 */
	@FormUrlEncoded
	@POST("school/dashboard/teacher_api/report")
	Call<JsonObject> getReports(@Field("reportype") String reportype,
					   @Field("duration") String duration, @Field("startdate") String startdate,
					   @Field("examtypeid") String examtypeid, @Field("ayear") String ayear,
					   @Field("month") String month, @Field("enddate") String enddate,
					   @Field("year") String year,
					   @Field("datetype") String dateType);
}
