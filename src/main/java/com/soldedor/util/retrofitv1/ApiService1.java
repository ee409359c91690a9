/*
 * Maps Java methods to HTTP requests for a Retrofit instance, and holds no state of its own. GET
 * methods send no body. @FormUrlEncoded POSTs turn each non-null @Field argument into a
 * URL-encoded key=value pair. @Multipart POSTs send each @Part as its own body part, file data
 * included. Relative paths are joined to the base URL of the Retrofit instance that builds the
 * proxy; leading-slash paths, the absolute GET URL and the @Url methods leave part or all of that
 * base out. Responses come back as Gson JsonObject trees or ApiResponse wrappers, decoded by the
 * converter that instance carries.
 */
package com.soldedor.util.retrofitv1;

import okhttp3.MultipartBody;

import com.google.gson.JsonObject;
import com.soldedor.auth.UserProfile;
import com.soldedor.util.Retrofit.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Retrofit's create() turns this interface into a dynamic proxy and parses each method's
 * annotations when the method is first called, so a malformed annotation throws only then unless
 * eager validation is enabled. Each returned Call runs once through execute() or enqueue(); a
 * retry needs clone(). Overloaded names such as getchild, updateProfile and getQuestion are told
 * apart by their parameter lists, not by their paths.
 */
public interface ApiService1 {

	/**
	 * A parameterless GET: the request carries only the path plus any headers added outside this
	 * interface, and the whole body comes back as one JsonObject that the caller must walk by key.
	 */
	@GET("setup/setup/midas/getDistrict")
	Call<JsonObject> getDistrictsAndVdcs();

	@FormUrlEncoded
	@POST("setup/setup/student_register/getVdc")
	Call<JsonObject> getVdc(@Field("districtid") String districtId);

	/**
	 * No arguments are sent, so anything that identifies the caller has to come from outside this
	 * method, such as headers set on the client.
	 */
	@GET("setup/setup/midas/checkUpdates")
	Call<JsonObject> checkTeacherUpdates();

	/**
	 * A bare GET with no parameters; verifySecurityCode below is the form POST that carries a code
	 * back under the single key code.
	 */
	@GET("setup/setup/midas/requestSecurityCode")
	Call<JsonObject> requestSecurityCode();

	/**
	 * The code typed by the user goes out as the only form field, URL-encoded, so characters such
	 * as & or = cannot break the body apart.
	 */
	@FormUrlEncoded
	@POST("setup/setup/midas/verifySecurityCode")
	Call<JsonObject> verifySecurityCode(@Field("code") String code);

	/**
	 * Seven form fields in the order shown. The tempToken argument is sent under the key outlogin
	 * and patientId under patientid, because the wire keys come from the annotation strings and
	 * not from the Java parameter names. Passing null for any argument drops that key from the
	 * request.
	 */
	@FormUrlEncoded
	@POST("setup/setup/midas/login")
	Call<JsonObject> loginTeacherUser(@Field("device") String device, @Field("mobileno") String phone,
																		   @Field("password") String password, @Field("app") String app, @Field("agent") String agent, @Field("outlogin") String tempToken,
									   @Field("patientid") String patientId);

	/**
	 * Same path and the same seven keys as loginTeacherUser, so the two build identical requests
	 * and differ only in the method name that callers use.
	 */
	@FormUrlEncoded
	@POST("setup/setup/midas/login")
	Call<JsonObject> login(@Field("device") String device, @Field("mobileno") String phone,
																		  @Field("password") String password, @Field("app") String app, @Field("agent") String agent, @Field("outlogin") String tempToken,
									   @Field("patientid") String patientId);

	/*******************************
	 * log in
	 *******************************/

	@FormUrlEncoded
	@POST("setup/setup/student_api/login")
	Call<ApiResponse<UserProfile>> loginUser(@Field("Username") String phone,
											 @Field("Password") String password);

	/**
	 * Sends the capitalised keys Studentcode and Classcode. The response is decoded as
	 * ApiResponse<UserProfile>, and the converter receives that full generic type from this
	 * signature, so UserProfile's fields are filled in rather than left as raw JSON.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/verifyStudent")
	Call<ApiResponse<UserProfile>> verifyStudent(@Field("Studentcode") String studentCode, @Field("Classcode") String classCode);

	@FormUrlEncoded
	@POST("setup/setup/student_api/createUser")
	Call<ApiResponse<UserProfile>> createUser(@Field("Guardianfirstname") String guardianFirstName,
											  @Field("Guardianlastname") String guardianLastName, @Field("Guardianmobileno") String guardianMobileNo,
											  @Field("Guardianrelation") String guardianRelation, @Field("fname") String firstName,
											  @Field("lname") String lastName, @Field("dob") String dob,
											  @Field("gender") String gender, @Field("Studentcode") String studentCode,
											  @Field("Classcode") String classCode, @Field("Orgid") String orgId, @Field("Orgname") String orgName,
											  @Field("Username") String userName, @Field("Password") String password);

	//createStudentUser
	@FormUrlEncoded
	@POST("setup/setup/student_register/createStudentUser")
	Call<ApiResponse<UserProfile>> createStudentUser(@Field("districtid") String districtId,
													 @Field("address") String address, @Field("support") String support,
													 @Field("countrycode") String countrycode, @Field("mobileno") String mobileno,
													 @Field("firstname") String firstname, @Field("lastname") String lastname,
													 @Field("studentfirstname") String studentfirstname,
													 @Field("studentlastname") String studentlastname, @Field("classid") String classid,
													 @Field("Username") String userName, @Field("Password") String password,
													 @Field("sellercode") String sellercode);

	/**
	 * This relative path begins with an api segment that its neighbours lack. With a base URL
	 * whose path is /x/, it resolves to /x/api/setup/... while createUser resolves to
	 * /x/setup/.... It is still relative, unlike the leading-slash paths further down, and it
	 * sends seven fields including Type.
	 */
	@FormUrlEncoded
	@POST("api/setup/setup/student_api/createUser")
	Call<ApiResponse<UserProfile>> newRegister(@Field("Type") String type,
											  @Field("Username") String userName, @Field("Guardianfirstname") String guardianFirstName,
											  @Field("Guardianmobileno") String guardianNo, @Field("Sname") String studentName,
											  @Field("Classid") String classid, @Field("Password") String password);

	/**
	 * The country code and the mobile number go under separate keys, countrycode and mobileno,
	 * next to classid; the request does not join them into one number.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/verifyMobile")
	Call<JsonObject> verifymobile(@Field("classid") String classid, @Field("countrycode") String countrycode, @Field("mobileno") String mobileno);

	/**
	 * Posts to the same verifyCode path as verifyCode further down but also sends countrycode. The
	 * lower-case c in verifycode is the only difference between the two Java names.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/verifyCode")
	Call<JsonObject> verifycode(@Field("code") String code, @Field("countrycode") String countrycode, @Field("mobileno") String mobileno);

	/**
	 * The single key studentcode is lower-case here, while verifyStudent and createUser send
	 * Studentcode capitalised; keys are sent exactly as written.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/studentCodeDetail")
	Call<JsonObject> studentCodeDetail(@Field("studentcode") String studentcode);

	/**
	 * Posts to student_register while the neighbouring verification calls use parent_register. The
	 * Java parameter mobile is sent under mobileno.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_register/checkParentStatus")
	Call<JsonObject> checkparent(@Field("support") String support, @Field("countrycode") String countrycode,
								  @Field("mobileno") String mobile, @Field("firstname") String firstname, @Field("lastname") String lastname);

	/**
	 * The number goes under mobile_number, with an underscore, unlike the mobileno key used by
	 * most other calls in this interface. An app field is sent alongside it.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/sendOtp")
	Call<JsonObject> sendOtp(@Field("mobile_number") String mobile_number, @Field("app") String app);

	//verifyteachermobile
	@FormUrlEncoded
	@POST("setup/setup/teacher_register/verifyMobile")
	Call<JsonObject> verifyteachermobile(@Field("mobileno") String mobileno);

	//newsignup
	@FormUrlEncoded
	@POST("setup/setup/parent_register/createUser")
	Call<JsonObject> newsignup(@Field("studentid") String studentid, @Field("Studentfirstname") String Studentfirstname,
								@Field("Studentlastname") String Studentlastname, @Field("Classid") String Classid,
								@Field("support") String support, @Field("password") String password,
								@Field("type") String type, @Field("gender") String gender,
								@Field("email") String email, @Field("countrycode") String countrycode,
								@Field("mobileno") String mobileno, @Field("orgid") String orgid,
								@Field("Orgname") String Orgname, @Field("Districtid") String Districtid,
								@Field("Address") String Address, @Field("firstname") String firstname,
								@Field("lastname") String lastname, @Field("countryid") String countryid);


	//newsignup
	@FormUrlEncoded
	@POST("setup/setup/teacher_register/createUser")
	Call<JsonObject> newsignup(@Field("support") String support, @Field("password") String password,
								@Field("type") String type, @Field("gender") String gender,
								@Field("email") String email, @Field("mobileno") String mobileno,
								@Field("orgid") String orgid, @Field("Orgname") String Orgname,
								@Field("Districtid") String Districtid, @Field("Address") String Address,
								@Field("firstname") String firstname, @Field("lastname") String lastname);

	//newsignup
	@FormUrlEncoded
	@POST("setup/setup/parent_register/createUser")
	Call<JsonObject> newsingup_scode(@Field("studentid") String studentid, @Field("Studentfirstname") String Studentfirstname,
								@Field("Studentlastname") String Studentlastname, @Field("Classid") String Classid,
								@Field("support") String support, @Field("password") String password,
								@Field("type") String type, @Field("gender") String gender,
								@Field("email") String email, @Field("username") String username,
								  @Field("countrycode") String countrycode,
								@Field("mobileno") String mobileno, @Field("orgid") String orgid,
								@Field("Orgname") String Orgname, @Field("Districtid") String Districtid,
								@Field("Address") String Address, @Field("firstname") String firstname,
								@Field("lastname") String lastname, @Field("countryid") String countryid,
									@Field("sellercode") String sellercode);

	//addChild
	@FormUrlEncoded
	@POST("setup/setup/student_api/addChild")
	Call<JsonObject> addChild(@Field("mobileno") String mobileno, @Field("password") String password,
					 @Field("studentid") String studentid, @Field("Studentfirstname") String Studentfirstname,
					 @Field("Studentlastname") String Studentlastname, @Field("classid") String classid,
					 @Field("schoolid") String schoolid, @Field("address") String address,
					 @Field("districtid") String districtid, @Field("orgname") String orgname,
					 @Field("countryid") String countryid);

	//getCountryList
	@GET("setup/setup/student_register/getCountryList")
	Call<JsonObject> countryCode();

	//getCountry
	@GET("setup/setup/student_register/getCountry")
	Call<JsonObject> getCountry();

	//storeSchoolToLog
	@FormUrlEncoded
	@POST("setup/setup/parent_register/storeSchoolToLog")
	Call<JsonObject> trackorg(@Field("support") String support,
							   @Field("password") String password, @Field("type") String type, @Field("gender") String gender,
							   @Field("email") String email, @Field("mobileno") String mobileno,
							   @Field("orgid") String orgid, @Field("Orgname") String Orgname,
							   @Field("Districtid") String Districtid, @Field("Countryid") String Countryid,
							   @Field("Address") String Address, @Field("firstname") String firstname,
							   @Field("lastname") String lastname);

	//storeSchoolToLog
	@FormUrlEncoded
	@POST("setup/setup/teacher_register/storeSchoolToLog")
	Call<JsonObject> teachertrackorg(@Field("support") String support,
									  @Field("password") String password, @Field("type") String type, @Field("gender") String gender,
									  @Field("email") String email, @Field("mobileno") String mobileno,
									  @Field("orgid") String orgid, @Field("Orgname") String Orgname,
									  @Field("Districtid") String Districtid,
									  @Field("Address") String Address, @Field("firstname") String firstname,
									  @Field("lastname") String lastname);


	//getDistrict
	@GET("setup/setup/student_register/getDistrict")
	Call<JsonObject> getDistrict();

	//getDummyClass
	@GET("setup/setup/parent_register/getDummyClass")
	Call<JsonObject> getDummyClassList();

	/**
	 * GET overload of getchild with no body. The POST overload below reaches the same path but
	 * adds mobilenumber, so the chosen Java overload decides both the HTTP verb and whether a
	 * number is sent.
	 */
	@GET("setup/setup/student_api/getChildlist")
	Call<JsonObject> getchild();

	//resendVoucher
	@GET("setup/setup/parent_register/resendVoucher")
	Call<ApiResponse<String>> resendVoucher();

	/**
	 * POST overload of getchild. Its only field is mobilenumber, so a null argument yields a form
	 * body with no pairs at all.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/getChildlist")
	Call<JsonObject> getchild(@Field("mobilenumber") String mobileno);

	//getChildProfile
	@FormUrlEncoded
	@POST("setup/setup/student_api/getChildProfile")
	Call<ApiResponse<UserProfile>> getchildProfile(@Field("Studentcode") String studentCode,
												   @Field("Userid") String userId);

	/**
	 * The path ends in removeChild while the Java name is deleteChild. The code goes under the
	 * lower-case key studentcode, unlike the Studentcode key used by verifyStudent.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/removeChild")
	Call<JsonObject> deleteChild(@Field("studentcode") String studentcode);

	/**
	 * Studentcode is capitalised but classcode is lower-case; each key is sent exactly as written,
	 * case included.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/updateClassCode")
	Call<JsonObject> updateClassCode(@Field("Studentcode") String studentCode,
									  @Field("classcode") String classCode);

	/**
	 * setUserEmail and setTempUserEmail below post to the same setTempUserEmail path, but this one
	 * sends the key useremail and the other sends tempemail, even though both Java parameters are
	 * named useremail.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/setTempUserEmail")
	Call<JsonObject> setUserEmail(@Field("useremail") String useremail);

	/**
	 * Same path as setUserEmail; only the wire key tempemail differs.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/setTempUserEmail")
	Call<JsonObject> setTempUserEmail(@Field("tempemail") String useremail);

	//checkreferencestatus
	@POST("/api/elearning/practice_exam/studentApi/checkreference_status")
	Call<JsonObject> checkReferenceStatus();

	//updatereferencestatus
	@POST("/api/elearning/practice_exam/studentApi/updatereference_status")
	Call<JsonObject> updateReferenceStatus();

	//schoolcode
	@FormUrlEncoded
	@POST("school/teacher_account/teacher_api/schoolcode")
	Call<JsonObject> schoolcode(@Field("schoolcode") String schoolcode);

	/**
	 * Twelve form fields posted to teacher_register. Unlike storeNameToLog below it sends no
	 * countrycode.
	 */
	@FormUrlEncoded
	@POST("setup/setup/teacher_register/storeNameToLog")
	Call<JsonObject> storeTeacherNameToLog(@Field("support") String support,
											@Field("password") String password, @Field("type") String type, @Field("gender") String gender,
											@Field("email") String email, @Field("mobileno") String mobileno,
											@Field("orgid") String orgid, @Field("Orgname") String Orgname,
											@Field("Districtid") String Districtid,
											@Field("Address") String Address, @Field("firstname") String firstname,
											@Field("lastname") String lastname);

	/**
	 * Thirteen fields. storeNameChildToLog just below posts to this same path with the same keys
	 * plus studentfirstname and studentlastname.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/storeNameToLog")
	Call<JsonObject> storeNameToLog(@Field("support") String support,
									 @Field("password") String password, @Field("type") String type, @Field("gender") String gender,
									 @Field("email") String email, @Field("countrycode") String countrycode,
									 @Field("mobileno") String mobileno, @Field("orgid") String orgid,
									 @Field("Orgname") String Orgname, @Field("Districtid") String Districtid,
									 @Field("Address") String Address, @Field("firstname") String firstname,
									 @Field("lastname") String lastname);

	//storeNameToLog
	@FormUrlEncoded
	@POST("setup/setup/parent_register/storeNameToLog")
	Call<JsonObject> storeNameChildToLog(@Field("support") String support,
										  @Field("password") String password, @Field("type") String type, @Field("gender") String gender,
										  @Field("email") String email, @Field("countrycode") String countrycode,
										  @Field("mobileno") String mobileno, @Field("orgid") String orgid,
										  @Field("Orgname") String Orgname, @Field("Districtid") String Districtid,
										  @Field("Address") String Address, @Field("firstname") String firstname,
										  @Field("lastname") String lastname, @Field("studentfirstname") String studentfirstname,
										  @Field("studentlastname") String studentlastname);


	//storeChildToLog
	@FormUrlEncoded
	@POST("setup/setup/parent_register/storeChildToLog")
	Call<JsonObject> storeChildToLog(@Field("studentid") String studentid, @Field("support") String support,
									  @Field("Studentfirstname") String Studentfirstname, @Field("Studentlastname") String Studentlastname, @Field("Classid") String Classid);

	//studentTrack
	@FormUrlEncoded
	@POST("setup/setup/student_register/storeStudentInfoToLog")
	Call<JsonObject> storeStudentInfoToLog(@Field("districtid") String districtid,
											@Field("support") String support, @Field("countrycode") String countrycode,
											@Field("mobileno") String mobileno, @Field("firstname") String firstname,
											@Field("lastname") String lastname, @Field("studentfirstname") String studentfirstname,
											@Field("studentlastname") String studentlastname, @Field("classid") String classid);


	//studentCode
	@FormUrlEncoded
	@POST("setup/setup/student_register/veryifyStudentCode")
	Call<ApiResponse<UserProfile>> verifyStudentCode(@Field("studentcode") String studentCode);

	//getClassList
	@FormUrlEncoded
	@POST("setup/setup/student_register/getClassList")
	Call<JsonObject> getClassList(@Field("Orgid") String Orgid);

	//getOrganisation
	@FormUrlEncoded
	@POST("setup/setup/student_register/getOrganisation")
	Call<JsonObject> getSchoolList(@Field("Keyword") String Keyword, @Field("Page") String Page,
									@Field("Districtid") String Districtid);

	//addTempOrg
	@FormUrlEncoded
	@POST("setup/setup/student_register/addTempOrg")
	Call<JsonObject> addSchool(@Field("Orgname") String Orgname, @Field("Districtid") String Districtid,
								@Field("Address") String Address, @Field("Classid") String Classid, @Field("Section") String Section);

	//verifyOTP
	@FormUrlEncoded
	@POST("setup/setup/parent_register/verifyOTP")
	Call<JsonObject> verifyOtp(@Field("mobileno") String mobile,
								@Field("otp_code") String otp);

	//getVoucher
	@FormUrlEncoded
	@POST("setup/setup/parent_register/getVoucher")
	Call<JsonObject> getvoucher(@Field("classid") String mobile,
								 @Field("userid") String otp,
								 @Field("countrycode") String countryCode,
								 @Field("mobileno") String mobileno);

	//validateVoucher
	@FormUrlEncoded
	@POST("setup/setup/parent_register/assignVoucher")
	Call<JsonObject> validateVoucher(@Field("subjectid") String mobile,
									  @Field("vouchercode") String otp);

	//PHF List
	@FormUrlEncoded
	@POST("school/studentApp/offlinePHF")
	Call<JsonObject> getProfileAndOther(@Field("type") String resource);


	/**
	 * The Java name is offerlist but the path is getNotifications. lastdate is passed through as
	 * text, so its format is whatever the caller builds.
	 */
	@FormUrlEncoded
	@POST("school/commonApp/getNotifications")
	Call<JsonObject> offerlist(@Field("studentid") String studentid, @Field("orgid") String orgid,
								@Field("lastdate") String lastdate);


	/**
	 * One field, packageid, posted to the package rates path.
	 */
	@FormUrlEncoded
	@POST("elearning/packages/getPackageRates")
	Call<JsonObject> getPackageRate(@Field("packageid") String packageId);

	/**
	 * The argument is named packageId in Java but goes out under chapterid; only the annotation
	 * string affects the request.
	 */
	@FormUrlEncoded
	@POST("school/studentApp/checkFeatureStatus")
	Call<JsonObject> checkContentAvailable(@Field("chapterid") String packageId);

	/**
	 * Two fields. Retrofit URL-encodes both values, so ids containing spaces or ampersands arrive
	 * whole instead of splitting the form.
	 */
	@FormUrlEncoded
	@POST("school/studentApp/downloadVideoLink")
	Call<JsonObject> downloadVideoLink(@Field("videotype") String videotype,
										@Field("videoid") String videoid);
	/***************
	 * Exam
	 ********************************/

	@FormUrlEncoded
	@POST("school/commonApp/getExamType")
	Call<JsonObject> getExamList(@Field("Orgid") String Orgid);

	/**
	 * Same path and the same single Orgid key as getExamList, so the two build the same request.
	 */
	@FormUrlEncoded
	@POST("school/commonApp/getExamType")
	Call<JsonObject> getExamTerminal(@Field("Orgid") String Orgid);

	//getAllExamRoutine
	@FormUrlEncoded
	@POST("school/exam_routine/teacher_api/getAllExamRoutine")
	Call<JsonObject> getAllExamRoutine(@Field("Examtypeid") String examtypeid);

	//subject
	@FormUrlEncoded
	@POST("school/commonApp/getSubject")
	Call<JsonObject> getSubject(@Field("source") String source,
								 @Field("orgid") String orgid, @Field("Classid") String Classid);

	//getSubjectList
	@FormUrlEncoded
	@POST("school/commonApp/getSubject")
	Call<JsonObject> getSubjectList(@Field("Classid") String Classid);

	//getStudentList
	@FormUrlEncoded
	@POST("school/commonApp/getStudent")
	Call<JsonObject> getStudentList(@Field("Source") String source, @Field("Page") String Page,
									 @Field("Classid") String Classid, @Field("Sectionid") String Sectionid);

	//getClassWithSection
	@FormUrlEncoded
	@POST("school/commonApp/getClassWithSection")
	Call<JsonObject> classList(@Field("orgid") String orgid, @Field("source") String source);

	//getClassList
	@GET("school/commonApp/getClassWithSection")
	Call<JsonObject> getClassListForTeacher();

	//addClassCode
	@FormUrlEncoded
	@POST("school/commonApp/addClassCode")
	Call<JsonObject> addClassCode(@Field("classid") String classid, @Field("sectionid") String sectionid,
						 @Field("interval") String interval);

	//getTeacherList
	@FormUrlEncoded
	@POST("school/profile/school_api/getTeacher")
	Call<JsonObject> getTeacherList(@Field("Page") String page);

	//studentprofile
	@FormUrlEncoded
	@POST("school/commonApp/getStudentProfile")
	Call<JsonObject> getStudentDetail(@Field("Studentid") String studentid);

	/**
	 * The Java argument pageno is sent under Page. All five keys are capitalised, so Classid and
	 * Sectionid here differ in case from the classid and sectionid used by the chat calls.
	 */
	@FormUrlEncoded
	@POST("school/exam_result/teacher_api/record")
	Call<JsonObject> getMarksList(@Field("Classid") String classid, @Field("Sectionid") String section,
								   @Field("Subjectid") String subject, @Field("Examtypeid") String examtype, @Field("Page") String pageno);

	/**
	 * The Java parameters run class, exam type, section, an order that differs from
	 * getStudentMark's. Form keys are named, so their order on the wire does not matter, but call
	 * sites must pass arguments in the declared order.
	 */
	@FormUrlEncoded
	@POST("school/exam_routine/teacher_api/getExamRoutine")
	Call<JsonObject> getExamSubjectList(
			@Field("Classid") String classid,
			@Field("Examtypeid") String examType,
			@Field("Sectionid") String sectionId
	);

	//getStudentMarkSubjectWise
	@FormUrlEncoded
	@POST("school/exam_result/teacher_api/getStudentMarkSubjectWise")
	Call<JsonObject> getStudentMark(
			@Field("Sectionid") String sectionid,
			@Field("Classid") String classid,
			@Field("Subjectid") String subjectid,
			@Field("Examtypeid") String examtype,
			@Field("Studentid") String studentid
	);

	//setStudentMarkSubjectWise
	@FormUrlEncoded
	@POST("school/exam_result/teacher_api/setStudentMarkSubjectWise")
	Call<JsonObject> setStudentMark(
			@Field("Sectionid") String sectionid,
			@Field("Classid") String classid,
			@Field("Subjectid") String subjectid,
			@Field("Examtypeid") String examtype,
			@Field("Studentid") String studentid,
			@Field("Theorymark") String theorymark,
			@Field("Practicalmark") String practicalmark,
			@Field("Markid") String markId
	);

	//setFullPassMarkSubjectWise
	@FormUrlEncoded
	@POST("school/exam_result/teacher_api/setFullPassMarkSubjectWise")
	Call<JsonObject> saveFullMark(
			@Field("Classid") String classId,
			@Field("Sectionid") String sectionId,
			@Field("Subjectid") String subId,
			@Field("Examtypeid") String examType,
			@Field("Practicalfm") String practicalMax,
			@Field("Practicalpm") String practicalMin,
			@Field("Theoryfm") String theoryMax,
			@Field("Theorypm") String theoryMin,
			@Field("Ispractical") String isPractical
	);


	/**
	 * Ten fields. saveHomeworkAssigned below posts to this same saveHomework path with a different
	 * set of five keys, including ismanual, so the endpoint receives two different field sets
	 * depending on which method is called.
	 */
	@FormUrlEncoded
	@POST("school/homework/teacher_api/saveHomework")
	Call<JsonObject> saveHomework(@Field("Chapter") String Chapter, @Field("Page") String Page,
																   @Field("Homework") String Homework, @Field("Classid") String Classid,
																   @Field("Sectionid") String Sectionid, @Field("Subjectid") String Subjectid,
																   @Field("Homeworkdate") String Homeworkdate, @Field("Homeworksubmitdate") String Homeworksubmitdate,
																   @Field("Homeworkfile") String Homeworkfile, @Field("Masterid") String Masterid);

	/**
	 * The whole submission travels as the single value Homeworksave. Any structure must already be
	 * serialized into that string, which is then URL-encoded as one field.
	 */
	@FormUrlEncoded
	@POST("school/homework/teacher_api/saveCheckHomework")
	Call<JsonObject> saveHomeworkSubmit(
			@Field("Homeworksave") String homeworkSave);

	/**
	 * Five fields on the saveHomework path. ismanual is a String, so a flag is sent as whatever
	 * text the caller passes.
	 */
	@FormUrlEncoded
	@POST("school/homework/teacher_api/saveHomework")
	Call<JsonObject> saveHomeworkAssigned(@Field("Classid") String classid,
										   @Field("Sectionid") String sectionId,
										   @Field("Subjectid") String Subjectid,
										   @Field("Homeworkdate") String Homeworkdate,
										   @Field("ismanual") String ismanual);

	/**
	 * Six fields, with order sent as an ordinary form value named order next to the paging key
	 * Page.
	 */
	@FormUrlEncoded
	@POST("school/homework/teacher_api/getHomeworkCheck")
	Call<JsonObject> getHomeworkStudentList(@Field("Page") String page,
											 @Field("Classid") String classId,
											 @Field("Sectionid") String sectionId,
											 @Field("Homeworkdate") String homeworkDate,
											 @Field("Subjectid") String subjectId,
											 @Field("order") String order);


	/**
	 * Despite the Java name, this posts to the record path with date, subject, class and section
	 * keys.
	 */
	@FormUrlEncoded
	@POST("school/homework/teacher_api/record")
	Call<JsonObject> editHomework(@Field("Homeworkdate") String homeworkDate,
								   @Field("Subjectid") String subjectId,
								   @Field("Classid") String classId, @Field("Sectionid") String sectionId);

	/**
	 * Multipart upload. Fileurl is a named part encoded by the Retrofit instance's request
	 * converter. The MultipartBody.Part takes no name in its annotation, so it must carry its own
	 * name and content type, and a null part is skipped.
	 */
	@Multipart
	@POST("school/homework/file_api/upload")
	Call<JsonObject> uploadhw(@Part("Fileurl") String url, @Part MultipartBody.Part file);

	/**
	 * Sends organisation, student and date keys to the guardian report path; Homeworkdate is
	 * passed as text with no formatting here.
	 */
	@FormUrlEncoded
	@POST("school/homework/guardian_api/report")
	Call<JsonObject> getHomework(@Field("Orgid") String orgid,
								  @Field("Studentid") String studentid, @Field("Homeworkdate") String Homeworkdate);

	/**
	 * year and month are separate strings, and nothing in this interface checks their range or
	 * format.
	 */
	@FormUrlEncoded
	@POST("school/attendance/guardian_api/report")
	Call<JsonObject> getAttendance(@Field("Orgid") String orgid,
									@Field("Studentid") String studentid,
									@Field("year") String year, @Field("month") String month);

	/**
	 * A single field named data carries the whole payload, so the caller must pack everything into
	 * that one string before calling.
	 */
	@FormUrlEncoded
	@POST("messenger/storeSms")
	Call<JsonObject> syncOffline(@Field("data") String data);

	//getSearch
	@FormUrlEncoded
	@POST("elearning/search/studentApi/getSearch")
	Call<JsonObject> getSearch(
			@Field("type") String type,
			@Field("classid") String classid,
			@Field("keyword") String keyword
	);

	//getChapterSummary
	@FormUrlEncoded
	@POST("elearning/summary/studentApi/getSummary")
	Call<JsonObject> getChapterSummary(
			@Field("Chapterid") String chapterid
	);

	//getChapterVideoLesson
	@FormUrlEncoded
	@POST("elearning/flash/studentApi/getChapterVideoLesson")
	Call<JsonObject> chapterVideos(
			@Field("Subjectid") String subjectid,
			@Field("Chapterid") String chapterid
	);

	//getVideoLessons
	@FormUrlEncoded
	@POST("elearning/flash/studentApi/getVideoLessons")
	Call<JsonObject> topicVideos(
			@Field("topicid") String topicid
	);

	//setKycDetails
	@FormUrlEncoded
	@POST("setup/setup/student_api/setKycDetails")
	Call<JsonObject> setKycDetails(
			@Field("studentfirstname") String stname,
			@Field("studentlastname") String stlastname,
			@Field("gender") String sgender,
			@Field("dob") String sdob,
			@Field("email") String path2,
			@Field("firstname") String fathername,
			@Field("lastname") String stdname,
			@Field("studentdob") String dob,
			@Field("studentgender") String gender,
			@Field("mobileno") String mobileno,
			@Field("districtid") String districtId,
			@Field("wardno") String wardNo,
			@Field("vdcid") String vdcId
	);

	//setStudentVdc
	@FormUrlEncoded
	@POST("elearning/packages/setStudentVdc")
	Call<JsonObject> setStudentVdc(
			@Field("districtid") String districtId,
			@Field("studentuserid") String studentuserId,
			@Field("wardno") String wardno,
			@Field("vdcid") String vdcId,
			@Field("devcommittee") String devComitee,
			@Field("pkgcode") String pkgCode,
			@Field("packageid") String packageid,
			@Field("subjects") String subjectId,
			@Field("locationdetails") String locDetails
	);

	//sendntcotp
	@FormUrlEncoded
	@POST("elearning/packages/sendntcotp")
	Call<JsonObject> ntcrequestotp(
			@Field("mdn") String ntcNo,
			@Field("busicode") String busiCode,
			@Field("txncode") String txnCode
	);

	//verifyotp
	@FormUrlEncoded
	@POST("elearning/packages/verifyotp")
	Call<JsonObject> ntcverify(
			@Field("mdn") String ntcNo,
			@Field("busicode") String busiCode,
			@Field("otp") String otp,
			@Field("trid") String tranId,
			@Field("txncode") String transCode
	);

	//chargeNcellUser
	@FormUrlEncoded
	@POST("elearning/packages/chargeNcellUser")
	Call<JsonObject> ncellHE(
			@Field("txncode") String txnCode
	);

	//generateNcellOtp
	@FormUrlEncoded
	@POST("elearning/packages/generateNcellOtp")
	Call<JsonObject> ncellrequestotp(
			@Field("mdn") String ntcNo,
			@Field("txncode") String txnCode
	);

	//verifyNcellOtp
	@FormUrlEncoded
	@POST("elearning/packages/verifyNcellOtp")
	Call<JsonObject> verifyNcellOtp(
			@Field("mdn") String ntcNo,
			@Field("busicode") String busiCode,
			@Field("otp") String otp,
			@Field("trid") String tranId,
			@Field("txncode") String transCode
	);

	/**
	 * Four string fields, including lastdate and duration, posted to the getAnswersv2 path.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getAnswersv2")
	Call<JsonObject> getAnswer(@Field("lastdate") String lastdate,
								@Field("questionsofstudentsid") String questionsofstudentsid,
								@Field("duration") String duration,
								@Field("source") String source);

	//getAttendanceDetail
	@FormUrlEncoded
	@POST("school/dashboard/teacher_api/getAttendanceDetail")
	Call<JsonObject> getAttendanceDetail(@Field("Sectionid") String sectionid,
										  @Field("startdate") String startdate, @Field("enddate") String enddate,
										  @Field("duration") String duration,
										  @Field("year") String year, @Field("month") String month,
										  @Field("classid") String classid,
										  @Field("sortby") String sortby,
										  @Field("datetype") String datetype);

	//getAttendanceStudentList
	@FormUrlEncoded
	@POST("school/attendance/teacher_api/getStudentAttendance")
	Call<JsonObject> getAttendanceStudentList(@Field("Attendancedate") String attednaceDate,
											   @Field("Classid") String classid,
											   @Field("Sectionid") String section,
											   @Field("Subjectid") String subjectid,
											   @Field("Page") String startdate);

	//saveAttendance
	@FormUrlEncoded
	@POST("school/attendance/teacher_api/save")
	Call<JsonObject> saveAttendance(@Field("Attendacesave") String attednaceDate);

	//getStudentWiseAttendance
	@FormUrlEncoded
	@POST("school/attendance/teacher_api/getStudentWiseAttendance")
	Call<JsonObject> getStudentAttendance(@Field("Studentid") String studentid);

	//getAnswerSheet
	@FormUrlEncoded
	@POST("elearning/practice_exam/studentApi/getAnswersheet")
	Call<JsonObject> getAnswerSheet(@Field("practiceexammasterid") String practiceexammasterid);

	/**
	 * Same getAnswersheet path as getAnswerSheet just above, with one extra field, ws.
	 */
	@FormUrlEncoded
	@POST("elearning/practice_exam/studentApi/getAnswersheet")
	Call<JsonObject> getMockupAnswerSheet(@Field("practiceexammasterid") String practiceexammasterid, @Field("ws") String ws);

	//onlinechapter
	@FormUrlEncoded
	@POST("elearning/teacheronline/studentApi/getChapterList")
	Call<JsonObject> onlinechapter(@Field("Subjectid") String subjectid);

	//getTeacherOnline
	@FormUrlEncoded
	@POST("elearning/teacheronline/studentApi/getTeacherOnline")
	Call<JsonObject> getTeacherOnline(@Field("For") String forWhom,
							 @Field("Type") String type,
							 @Field("Keyword") String keyword,
							 @Field("Next") String next,
							 @Field("subjectid") String subjectid,
							 @Field("chapterid") String chapterid);

	//checkUpdates
	@FormUrlEncoded
	@POST("setup/setup/student_api/checkUpdates")
	Call<JsonObject> checkUpdates(@Field("Vcount") String Vcount,
								   @Field("Wtcount") String Wtcount, @Field("Username") String username,
								   @Field("Studentcode") String studentcode, @Field("Skip") String skip);

	//getProgress
	@FormUrlEncoded
	@POST("elearning/commonApp/getProgress")
	Call<JsonObject> eclassQuizList(@Field("Type") String type,
									 @Field("Chapterid") String chapterid);

	//getPracticeExams
	@FormUrlEncoded
	@POST("elearning/practice_exam/studentApi/getPracticeExams")
	Call<JsonObject> getWorksheet(@Field("practiceexammasterid") String practiceId,
								   @Field("Classid") String classid,
								   @Field("Subjectid") String subjectId,
								   @Field("Chapterid") String chapterid,
								   @Field("Marks") String marks,
								   @Field("limit") String limit);

	//getQuestionKey
	@FormUrlEncoded
	@POST("elearning/quiz/studentApi/getQuestionKey")
	Call<JsonObject> getFillInTheBlankList(@Field("filter") String filter,
											@Field("Chapterid") String chapterid,
											@Field("Quiztype") String quiztype);

	//getQuestionAnswer
	@FormUrlEncoded
	@POST("elearning/quiz/studentApi/getQuestionAnswer")
	Call<JsonObject> getFillInTheBlankQuestion(@Field("Questionid") String questionid,
												@Field("Track") String track,
												@Field("Quiztype") String quiztype,
												@Field("Chapterid") String chapterid,
												@Field("Subjectid") String subjectid);

	//getKeyPointKey
	@FormUrlEncoded
	@POST("elearning/keypoint/studentApi/getKeyPointKey")
	Call<JsonObject> getKeyPointsIds(
			@Field("Chapterid") String chapterId
	);

	//getKeyPoint
	@FormUrlEncoded
	@POST("elearning/keypoint/studentApi/getKeyPoint")
	Call<JsonObject> getKeyPoint(@Field("Keypointid") String kPoint,
								  @Field("Chapterid") String chapterid,
								  @Field("Subjectid") String subjectId);

	//getReference
	@FormUrlEncoded
	@POST("elearning/references/studentApi/getReference")
	Call<JsonObject> getReferenceList(@Field("Chapterid") String chapterid,
							 @Field("Track") String track,
							 @Field("Subjectid") String subjectId);

	//getQuestionKey
	@FormUrlEncoded
	@POST("elearning/questionanswer/studentApi/getQuestionKey")
	Call<JsonObject> getQuestionAnsList(@Field("Chapterid") String chapterId);


	//getReportFilter
	@FormUrlEncoded
	@POST("school/dashboard/teacher_api/getReportFilter")
	Call<JsonObject> getReportFilter(@Field("type") String type);

	//getSchoolDashboard
	@FormUrlEncoded
	@POST("school/dashboard/teacher_api/schooldashboard")
	Call<JsonObject> getSchoolDashboard(@Field("type") String resource);

	//getBillDetail
	@FormUrlEncoded
	@POST("school/dashboard/teacher_api/getBillDetail")
	Call<JsonObject> getBillDetail(@Field("ayear") String ayear,
									@Field("classid") String classId,
									@Field("month") String month);

	//getReports
	@FormUrlEncoded
	@POST("school/dashboard/teacher_api/report")
	Call<JsonObject> getReports(@Field("reportype") String reportype,
								 @Field("duration") String duration, @Field("startdate") String startdate,
								 @Field("examtypeid") String examtypeid, @Field("ayear") String ayear,
								 @Field("month") String month, @Field("enddate") String enddate,
								 @Field("year") String year,
								 @Field("datetype") String dateType);

	//getReports
	@GET("school/dashboard/teacher_api/report")
	Call<JsonObject> getPrincipalReport();

	//getClassList
	@FormUrlEncoded
	@POST("school/report/teacher_api/getClassList")
	Call<JsonObject> eclassUsageClassList(@Field("startdate") String startdate,
								 @Field("enddate") String enddate);

	//GetusesDetail
	@FormUrlEncoded
	@POST("school/report/teacher_api/GetusesDetail")
	Call<JsonObject> eclassUsageStudentList(@Field("classid") String classid,
								   @Field("startdate") String startdate,
								   @Field("enddate") String enddate,
								   @Field("Page") String page);

	//getChildActiveClasses
	@GET("elearning/progress/getChildActiveClasses")
	Call<JsonObject> getChildActiveClasses();

	/**
	 * The leading slash makes Retrofit resolve this path from the host root and discard any path
	 * in the base URL. With a base URL whose path is /a/b/, the request goes to
	 * /api/elearning/..., not /a/b/api/elearning/....
	 */
	@FormUrlEncoded
	@POST("/api/elearning/studentApp/getPractiseQuestion_Log")
	Call<JsonObject> getMockupTestList(@Field("subjectid") String subjectid);

	/**
	 * Also root-relative. loadMockupQuestionAnswer below posts to this same path but sends logid
	 * instead of subjectid.
	 */
	@FormUrlEncoded
	@POST("/api/elearning/studentApp/getPractiseQuestionView")
	Call<JsonObject> getMockupQuestionAnswer(@Field("subjectid") String subjectid);

	/**
	 * Same root-relative path as getMockupQuestionAnswer; only the key logid differs.
	 */
	@FormUrlEncoded
	@POST("/api/elearning/studentApp/getPractiseQuestionView")
	Call<JsonObject> loadMockupQuestionAnswer(@Field("logid") String logid);


	/**
	 * Sends newpassword and userid. Unlike changePassowrd below, it sends no old password.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/resetPassword")
	Call<JsonObject> resetPassword(@Field("newpassword") String newpassword,
									@Field("userid") String userid);

	/**
	 * image is a String form field, not a multipart file, so whatever text the caller passes is
	 * URL-encoded into the body with childuserid and orgid.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/updateImage")
	Call<JsonObject> uploadImage(@Field("childuserid") String childuserid,
								  @Field("orgid") String orgid, @Field("image") String path);

	/**
	 * As with uploadImage, the image is a plain form string, here paired with studentid.
	 */
	@FormUrlEncoded
	@POST("school/commonApp/updateStudentImage")
	Call<JsonObject> uploadStudentPhoto(@Field("studentid") String studentId,
										 @Field("image") String path);

	/**
	 * A single form string named image; there is no user id, so the target account must be
	 * identified outside this method's arguments.
	 */
	@FormUrlEncoded
	@POST("setup/setup/user/uploadImage")
	Call<JsonObject> parentProfilePhotoSave(@Field("image") String path);

	/**
	 * Thirteen fields. The bloodgroup key is fed from a parameter spelled bloodroup; only the
	 * annotation string reaches the wire.
	 */
	@FormUrlEncoded
	@POST("setup/setup/user/updateProfile")
	Call<JsonObject> parentProfileSave(@Field("fname") String fname,
										@Field("lname") String lname,
										@Field("username") String username,
										@Field("orgname") String orgname,
										@Field("districtid") String districtid,
										@Field("address") String address,
										@Field("classid") String classid,
										@Field("countrycode") String countryCode,
										@Field("mobileno") String mobileno, @Field("dob") String dob,
										@Field("gender") String gender, @Field("email") String email,
										@Field("bloodgroup") String bloodroup);


	/**
	 * Sixteen string fields, all of type String. The overload below adds parentuserid as its first
	 * argument.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/updateProfile")
	Call<ApiResponse<UserProfile>> updateProfile(@Field("childuserid") String childuserid,
												 @Field("studentcode") String studentcode,
												 @Field("fname") String fname,
												 @Field("lname") String lname,
												 @Field("username") String username,
												 @Field("orgname") String orgname,
												 @Field("districtid") String districtid,
												 @Field("address") String address,
												 @Field("classid") String classid,
												 @Field("countrycode") String countryCode,
												 @Field("mobileno") String mobileno, @Field("dob") String dob,
												 @Field("gender") String gender, @Field("email") String email,
												 @Field("bloodgroup") String bloodroup,
												 @Field("orgid") String orgid);

	/**
	 * Overload that puts parentuserid first. Because every parameter is a String, Java picks
	 * between the two by argument count alone: 16 here selects the one above and 17 selects this
	 * one.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/updateProfile")
	Call<ApiResponse<UserProfile>> updateProfile(@Field("parentuserid") String parentUserId,
																				 @Field("childuserid") String childuserid,
																				 @Field("studentcode") String studentcode,
																				 @Field("fname") String fname,
																				 @Field("lname") String lname,
																				 @Field("username") String username,
																				 @Field("orgname") String orgname,
																				 @Field("districtid") String districtid,
																				 @Field("address") String address,
																				 @Field("classid") String classid,
																				 @Field("countrycode") String countryCode,
																				 @Field("mobileno") String mobileno, @Field("dob") String dob,
																				 @Field("gender") String gender, @Field("email") String email,
																				 @Field("bloodgroup") String bloodroup,
																				 @Field("orgid") String orgid);

	/**
	 * Same updateProfile path with only address keys plus the two user ids. It sends the key ward,
	 * whereas setKycDetails and setStudentVdc send wardno.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/updateProfile")
	Call<ApiResponse<UserProfile>> updateAddress(@Field("parentuserid") String parentUserId,
																				 @Field("childuserid") String childUserId,
																				 @Field("districtid") String districtid,
																				 @Field("vdcid") String vdc,
																				 @Field("ward") String ward,
																				 @Field("address") String address);

	//logMobile
	@FormUrlEncoded
	@POST("setup/setup/student_api/logMobile")
	Call<JsonObject> logintrack(@Field("countrycode") String country_code,
								 @Field("mobileno") String mobileno);

	/**
	 * Two fields with no countrycode, in the order mobile number then code, the reverse of
	 * verifycode's code, countrycode, mobileno.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/verifyCode")
	Call<JsonObject> verifyCode(@Field("mobileno") String mobileNo,
								 @Field("code") String code);

	/**
	 * Five-field overload. The first argument, named mobileNo, is sent as isverification; code
	 * goes as countrycode and code1 as mobileno. Callers must follow the annotation keys, not the
	 * Java names.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/forgotPassword")
	Call<JsonObject> fotgotpword(@Field("isverification") String mobileNo,
								  @Field("countrycode") String code,
								  @Field("mobileno") String code1,
								  @Field("userid") String id,
								  @Field("isparent") String isparent);

	/**
	 * Same forgotPassword path without isverification. With four String arguments against five,
	 * overload resolution goes by count.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/forgotPassword")
	Call<JsonObject> fotgotpword(@Field("countrycode") String code,
								  @Field("mobileno") String code1,
								  @Field("userid") String id,
								  @Field("isparent") String isparent);

	/**
	 * The argument named mobileNo carries the new password under the key password; code and code1
	 * carry countrycode and mobileno.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/changePassword")
	Call<JsonObject> changenewpassword(@Field("password") String mobileNo,
										@Field("countrycode") String code,
										@Field("mobileno") String code1);

	/**
	 * Sends newpassword and oldpassword to the student_api path; no user id is sent.
	 */
	@FormUrlEncoded
	@POST("setup/setup/student_api/changePassword")
	Call<JsonObject> changePassowrd(@Field("newpassword") String newpassword,
									 @Field("oldpassword") String oldpassword);

	/**
	 * Posts to setup/user with country code, number, old password and the new value under
	 * password.
	 */
	@FormUrlEncoded
	@POST("setup/setup/user/changePassword")
	Call<JsonObject> changeParentPassword(
			@Field("countrycode") String countrycode,
			@Field("mobileno") String mobileno,
			@Field("oldpassword") String oldpassword,
			@Field("password") String password
	);

	/**
	 * The only field is username, posted to the getUserMobileno path.
	 */
	@FormUrlEncoded
	@POST("setup/setup/parent_register/getUserMobileno")
	Call<JsonObject> loginWithUsername(@Field("username") String username);

	/**************Calendar module**************/
	@FormUrlEncoded
	@POST("school/events/school_api/getEvents")
	Call<JsonObject> getCalenderEvents(@Field("requestdate") String id);

	/**
	 * Six fields. isactive and eventid are strings, and eventdatead is passed as text with no date
	 * handling here.
	 */
	@FormUrlEncoded
	@POST("school/events/school_api/addEvent")
	Call<JsonObject> addCalenderEvents(@Field("type") String type,
										@Field("isactive") String isactive,
										@Field("eventid") String eventid,
										@Field("eventdatead") String eventdatead,
										@Field("eventtitle") String eventtitle,
										@Field("eventdescription") String eventdescription);

	/**
	 * Sends classid and packagecategory. getTelecomPackages below sends the same Java classId
	 * under Classid with a capital C.
	 */
	@FormUrlEncoded
	@POST("elearning/packages/getPackages")
	Call<JsonObject> getSubjectPackage(@Field("classid") String classId,
										@Field("packagecategory") String packageCategory);

	/**
	 * A single subjects field, so several subjects must already be joined into one string by the
	 * caller.
	 */
	@FormUrlEncoded
	@POST("elearning/eclassorder/studentApi/getEclassPackages")
	Call<JsonObject> costlist(
			@Field("subjects") String subjects);

	/**
	 * One field, Classid, capitalised.
	 */
	@FormUrlEncoded
	@POST("elearning/packages/getPackageSubjects")
	Call<JsonObject> getPackageSubjects(@Field("Classid") String classId);

	/**
	 * Capitalised Classid beside a lower-case packagecategory key.
	 */
	@FormUrlEncoded
	@POST("elearning/packages/getTelecomPackages")
	Call<JsonObject> getTelecomPackages(@Field("Classid") String classId,
										 @Field("packagecategory") String packagecategory);

	/**
	 * Four fields. tresponse carries the caller's tResponse string as given, URL-encoded like the
	 * rest.
	 */
	@FormUrlEncoded
	@POST("elearning/packages/confirmPurchase")
	Call<JsonObject> confirmPurchase(
			@Field("subjects") String subjects,
			@Field("env") String env,
			@Field("txncode") String txnCode,
			@Field("tresponse") String tResponse
	);

	/**
	 * autorenew is a Boolean and is converted to its string form, so true goes out as "true"; a
	 * null Boolean is left out of the form. noofdays is sent as a String.
	 */
	@FormUrlEncoded
	@POST("elearning/packages/confirmSubscription")
	Call<JsonObject> confirmSubscription(
			@Field("autorenew") Boolean autoRewnew,
			@Field("classid") String classId,
			@Field("subjects") String subjects,
			@Field("env") String env,
			@Field("type") String type,
			@Field("studentuserid") String studentuserid,
			@Field("packageid") String packageId,
			@Field("noofdays") String noOfDays
	);

	//getChatClassList
	@GET("school/message/teacher_api/getClassSectionWithStudentCount")
	Call<JsonObject> getChatClassList();

	//chatchildTeacherList
	@FormUrlEncoded
	@POST("school/commonApp/getChildTeacher")
	Call<JsonObject> chatchildTeacherList(@Field("studentid") String studentid,
										   @Field("orgid") String orgid,
										   @Field("classid") String classid,
										   @Field("sectionid") String sectionid);

	//getChatTeacherList
	@FormUrlEncoded
	@POST("school/message/teacher_api/getTeacherListTotal")
	Call<JsonObject> getChatTeacherList(@Field("Page") String Page,
										 @Field("Source") String val);

	//getChatMessage
	@FormUrlEncoded
	@POST("elearning/chat/studentApi/getMessages")
	Call<JsonObject> getChatMessage(@Field("lastdate") String lastdate,
									 @Field("Subjectid") String subjectid);

	//helpvideolist
	@GET("school/helpvids/helpvids_api/lists")
	Call<JsonObject> helpvideolist();

	//getGetAllVidoes
	@FormUrlEncoded
	@POST("elearning/tutorialvideo/studentApi/getVideoTutorial")
	Call<JsonObject> getAllVideoList(@Field("classid") String classId,
									  @Field("Type") String type);

	//getHelpList
	@GET("school/commonApp/getAppHelp")
	Call<JsonObject> getHelpList();

	//getVideoList
	@FormUrlEncoded
	@POST("elearning/tutorialvideo/studentApi/getVideoTutorial")
	Call<JsonObject> getVideoList(@Field("questionsofstudentsid") String questionsofstudentsid,
								   @Field("Chaptertopicid") String Chaptertopicid,
								   @Field("Chapterid") String Chapterid, @Field("Type") String Type);

	//getVideoList
	@FormUrlEncoded
	@POST("elearning/tutorialvideo/studentApi/getVideoTutorial")
	Call<JsonObject> getVideoList(@Field("Chapterid") String Chapterid,
								   @Field("Type") String Type);

	//trackvideoduration
	@FormUrlEncoded
	@POST("elearning/tutorialvideo/studentApi/trackviewedvideo")
	Call<JsonObject> trackVideoDuration(@Field("videoid") String chapterid,
										 @Field("type") String type, @Field("viewlength") String viewlength,
										 @Field("videolength") String videolength);

	//getOverallProgress
	@FormUrlEncoded
	@POST("elearning/progress/getOverallProgress")
	Call<JsonObject> getPerformance(@Field("classid") String classid);

	//getOverallPerformance
	@FormUrlEncoded
	@POST("elearning/progress/getOverallPerformance")
	Call<JsonObject> getAnalysis(@Field("classid") String classid,
						@Field("Viewtype") String viewType);

	//getPracticeList
	@FormUrlEncoded
	@POST("elearning/practice_exam/studentApi/getPracticeList")
	Call<JsonObject> practiceExamList(@Field("Time") String Time,
									   @Field("Duration") String Duration,
									   @Field("Subjectid") String Subjectid);

	//getPracticeList
	@FormUrlEncoded
	@POST("elearning/practice_exam/studentApi/getPracticeList")
	Call<JsonObject> workSheetList(@Field("Time") String Time,
									@Field("Duration") String Duration,
									@Field("Subjectid") String Subjectid,
									@Field("type") String type,
									@Field("chapterid") String chapterId);

	//trackProgress
	@FormUrlEncoded
	@POST("elearning/progress/trackProgress")
	Call<JsonObject> trackProgress(@Field("chapterid") String Chapterid,
									@Field("subjectid") String subjectid,
									@Field("duration") String duration,
									@Field("actiontype") String actionType,
									@Field("event") String event);

	//getPracticeQuestion
	@FormUrlEncoded
	@POST("elearning/practice_exam/studentApi/getPracticeExams")
	Call<JsonObject> getPracticeExam(@Field("practiceexammasterid") String practiceexammasterid,
									  @Field("Classid") String classid,
									  @Field("Subjectid") String subjectid,
									  @Field("Chapterid") String chapterid,
									  @Field("Marks") String Marks);

	//offlineQuizTrackSync
	@FormUrlEncoded
	@POST("elearning/quiz/studentApi/saveProgress")
	Call<JsonObject> offlineQuizTrackSync(@Field("track") String downloaded);

	//downloadQuizResource
	@FormUrlEncoded
	@POST("elearning/commonApp/getAppFiles")
	Call<JsonObject> downloadQuizResource(@Field("quiztype") String quiztype,
										   @Field("Subjectid") String Subjectid
	);

	//offlineTrack
	@FormUrlEncoded
	@POST("elearning/flash/studentApi/trackFlash")
	Call<JsonObject> trackFlash(@Field("downloaded") String downloaded,
								 @Field("track") String Track);


	//downloadAllQuestions
	@FormUrlEncoded
	@POST("elearning/quiz/studentApi/getAllQuestionAnswer")
	Call<JsonObject> downloadAllQuestions(@Field("classid") String classId,
										   @Field("Quiztype") String quiztype,
										   @Field("Subjectid") String subjecIds,
										   @Field("Questionid") String QuestionId);

	//getSlider
	@GET("setup/setup/student_api/getwalkthrough")
	Call<JsonObject> getSlider();

	//getSetupData
	@GET("elearning/commonApp/getSetupData")
	Call<JsonObject> getSetupData();

	/**
	 * Sends page and messageid; the page number is a String, so paging arithmetic happens in the
	 * caller.
	 */
	@FormUrlEncoded
	@POST("setup/messenger/getMessageStatus")
	Call<JsonObject> getSeenList(
			@Field("page") String pages,
			@Field("messageid") String messageId
	);

	/**
	 * getChannelTeacherList below has the same path and keys, so the two build identical requests.
	 */
	@FormUrlEncoded
	@POST("setup/messenger/channelList")
	Call<JsonObject> getChannelList(
			@Field("datapostdatetime") String datePostDateTime,
			@Field("orgid") String orgid,
			@Field("page") String pages
	);

	/**
	 * Same request as getChannelList.
	 */
	@FormUrlEncoded
	@POST("setup/messenger/channelList")
	Call<JsonObject> getChannelTeacherList(
			@Field("datapostdatetime") String datePostDateTime,
			@Field("orgid") String orgid,
			@Field("page") String pages
	);

	/**
	 * getTeacherMessage below builds the identical channelid plus page request.
	 */
	@FormUrlEncoded
	@POST("setup/messenger/messageList")
	Call<JsonObject> getMessage(
			@Field("channelid") String channelId,
			@Field("page") String pages
	);

	/**
	 * Same request as getMessage.
	 */
	@FormUrlEncoded
	@POST("setup/messenger/messageList")
	Call<JsonObject> getTeacherMessage(
			@Field("channelid") String channelId,
			@Field("page") String pages
	);

	/**
	 * Nine form fields. Unlike sendTeacherData it has no messagepostdate key.
	 */
	@FormUrlEncoded
	@POST("setup/messenger/sendmessage")
	Call<JsonObject> sendData(
			@Field("messagetype") String type,
			@Field("senderimage") String image,
			@Field("sendername") String senderName,
			@Field("displayname") String displayname,
			@Field("channel") String channelId,
			@Field("orgid") String orgId,
			@Field("senderid") String senderId,
			@Field("socketid") String socketId,
			@Field("message") String message
	);

	/**
	 * Multipart counterpart of sendData with messagepostdate and a file part. Its String parts go
	 * through the Retrofit instance's request converter, so their encoding can differ from the
	 * plain form values of sendData.
	 */
	@Multipart
	@POST("setup/messenger/sendmessage")
	Call<JsonObject> sendImageData(
			@Part("messagetype") String type,
			@Part("messagepostdate") String messagepostdate,
			@Part("senderimage") String image,
			@Part("sendername") String senderName,
			@Part("displayname") String displayname,
			@Part("channel") String channelId,
			@Part("orgid") String orgId,
			@Part("senderid") String senderId,
			@Part("socketid") String socketId,
			@Part("message") String message,
			@Part MultipartBody.Part file
	);


	/**
	 * The same keys as sendImageData minus the file, sent form-encoded rather than as multipart.
	 */
	@FormUrlEncoded
	@POST("setup/messenger/sendmessage")
	Call<JsonObject> sendTeacherData(
			@Field("messagetype") String type,
			@Field("messagepostdate") String messagepostdate,
			@Field("senderimage") String image,
			@Field("sendername") String senderName,
			@Field("displayname") String displayname,
			@Field("channel") String channelId,
			@Field("orgid") String orgId,
			@Field("senderid") String senderId,
			@Field("socketid") String socketId,
			@Field("message") String message
	);

	/**
	 * Identical to sendImageData in path, parts and order.
	 */
	@Multipart
	@POST("setup/messenger/sendmessage")
	Call<JsonObject> sendTeacherImageData(
			@Part("messagetype") String type,
			@Part("messagepostdate") String messagepostdate,
			@Part("senderimage") String image,
			@Part("sendername") String senderName,
			@Part("displayname") String displayname,
			@Part("channel") String channelId,
			@Part("orgid") String orgId,
			@Part("senderid") String senderId,
			@Part("socketid") String socketId,
			@Part("message") String message,
			@Part MultipartBody.Part file
	);

	/**
	 * Multipart post to the chat path. videoData holds the media, and a null part is skipped, so a
	 * text-only message can pass null for it.
	 */
	@Multipart
	@POST("elearning/chat/studentApi/sendMessage")
	Call<JsonObject> sendMessage(
			@Part("Classid") String classid,
			@Part("Subjectid") String subjectId,
			@Part("Chapterid") String chapterId,
			@Part("Messagetype") String msgType,
			@Part("Messagetext") String msgText,
			@Part MultipartBody.Part videoData
	);

	//getAskedBy
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getAskedBy")
	Call<JsonObject> askedby(
			@Field("questionsofstudentsid") String questioid
	);

	// teachercode
	@GET("school/teacher_account/teacher_api/getTeacherSubjects")
	Call<JsonObject> getteachersubject(
	);

	// Subject code
	@FormUrlEncoded
	@POST("school/teacher_account/teacher_api/saveSubjects")
	Call<JsonObject> addsubjectstoteacher(
			@Field("subjects") String subject,
			@Field("classid") String classid,
			@Field("sectionid") String sectionid,
			@Field("orgid") String orgid
	);

	// teachercode
	@FormUrlEncoded
	@POST("school/teacher_account/teacher_api/deleteSubjects")
	Call<JsonObject> subjectdelete(
			@Field("teacherteachesid") String id
	);

	/**
	 * One field, questionsofstudentsid, under a parameter named id.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/deleteQuestion")
	Call<JsonObject> deleteQuestion(@Field("questionsofstudentsid") String id);

	//getQuestion
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getQuestion")
	Call<JsonObject> getQuestion(@Field("source") String module,
								  @Field("duration") String duration, @Field("time") String timeZone,
								  @Field("lastdate") String lastDate, @Field("filter") String filter,
								  @Field("subjectid") String subjectId, @Field("chapterid") String chapterId,
								  @Field("searchquery") String searchKeyword);


	/**
	 * Seven-field overload of getQuestion. chapterId goes out as subjectid, classId as chapterid
	 * and stringBuffer as lastdate. returnresponse and getsuggestion have no counterpart in the
	 * eight-field overload above.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getQuestion")
	Call<JsonObject> getQuestion(@Field("returnresponse") String value,
								  @Field("lastdate") String stringBuffer, @Field("filter") String filter,
								  @Field("subjectid") String chapterId, @Field("chapterid") String classId,
								  @Field("searchquery") String searcKey,
								  @Field("getsuggestion") String getSuggestion);

	/**
	 * Like the first getQuestion overload, but it adds chaptertopicid and sends module under
	 * shorttype instead of source.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getQuestion")
	Call<JsonObject> getQuestions(@Field("chaptertopicid") String topicId,
								   @Field("shorttype") String module,
								   @Field("duration") String duration, @Field("time") String timeZone,
								   @Field("lastdate") String lastDate, @Field("filter") String filter,
								   @Field("subjectid") String subjectId, @Field("chapterid") String chapterId,
								   @Field("searchquery") String searchKeyword);


	/**
	 * Keys come from the annotations: stringBuffer goes as subjectid, topicId as chapterid and
	 * systemManufacturer as searchquery.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getSuggestions")
	Call<JsonObject> getQuestionSuggestions(@Field("classid") String clssId,
											 @Field("subjectid") String stringBuffer,
											 @Field("chapterid") String topicId,
											 @Field("searchquery") String systemManufacturer);

	/**
	 * Two fields, classid and keyword, both URL-encoded, so a partly typed keyword with spaces is
	 * sent intact.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getAutocomplete")
	Call<JsonObject> getAutocomplete(
			@Field("classid") String classId,
			@Field("keyword") String keywordStr
	);

	//getOnlineQuestions
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getOnlineQuestions")
	Call<JsonObject> downloadForumQuestions(@Field("Subjectid") String subjectId,
								   @Field("start") String start);

	//addQuestion
	@Multipart
	@POST("elearning/forum/studentApi/addQuestion")
	Call<JsonObject> addQuestion(@Part("getsimilar") String getsimilar,
								  @Part("questionimage") String path2,
								  @Part("sectionid") String sectionid, @Part("chapterid") String chapterid,
								  @Part("subjectid") String subjectid, @Part("classid") String clssId,
								  @Part("eclassid") String eclassid, @Part("deleteimage") String deleteimage,
								  @Part("questionsofstudentsid") String questionsofstudentsid,
								  @Part("mediatype") String mediatype,
								  @Part("questiontext") String questionText,
								  @Part MultipartBody.Part file);

	//addQuestion
	@Multipart
	@POST("elearning/forum/studentApi/addQuestion")
	Call<JsonObject> addQuestion(@Part("chaptertopicid") String chaptertopicid,
								  @Part("getsuggestion") String getsuggestion,
								  @Part("getsimilar") String getsimilar,
								  @Part("questionimage") String path2,
								  @Part("sectionid") String sectionid, @Part("chapterid") String chapterid,
								  @Part("subjectid") String subjectid, @Part("classid") String clssId,
								  @Part("eclassid") String eclassid, @Part("deleteimage") String deleteimage,
								  @Part("questionsofstudentsid") String questionsofstudentsid,
								  @Part("mediatype") String mediatype,
								  @Part("questiontext") String questionText,
								  @Part MultipartBody.Part file);

	//addQuestion
	@Multipart
	@POST("elearning/forum/studentApi/addQuestion")
	Call<JsonObject> sendScreenshot(@Part("getsimilar") String getsimilar,
								  @Part("questionimage") String path2,
								  @Part("sectionid") String sectionid, @Part("chapterid") String chapterid,
								  @Part("subjectid") String subjectid, @Part("classid") String clssId,
								  @Part("eclassid") String eclassid, @Part("deleteimage") String deleteimage,
								  @Part("questionsofstudentsid") String questionsofstudentsid,
								  @Part("mediatype") String mediatype,
								  @Part("questiontext") String questionText,
								  @Part MultipartBody.Part file,
								  @Part("videourl") String videourl,
								  @Part("videoduration") String videoduration);

	//mergeQuestion
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/tagQuestion")
	Call<JsonObject> mergeQuestion(@Field("mergetoqid") String dfid,
									@Field("sectionid") String sectionid, @Field("chapterid") String chapterid,
									@Field("subjectid") String subjectid, @Field("classid") String clssId,
									@Field("eclassid") String eclassid
	);

	//addAnswer
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/addAnswer")
	Call<JsonObject> addAnswer(@Field("answerstoquestionsid") String dfid,
								@Field("questionsofstudentsid") String sectionid,
								@Field("answertext") String chapterid,
								@Field("isparent") Boolean isparent
	);

	//likeAnswer
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/likes/answer")
	Call<JsonObject> likeAnswer(@Field("answerstoquestionsid") String dfid);


	/**
	 * The parameter teacherId is sent under the key answerbyid.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getTeacherProfile")
	Call<JsonObject> getTeacherProfile(
			@Field("answerbyid") String teacherId
	);

	/**
	 * The second argument, named sectionid, is sent under source.
	 */
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/getQuestionDetails")
	Call<JsonObject> getQuestionDetails(@Field("questionsofstudentsid") String dfid,
										 @Field("source") String sectionid);


	//bookmarkQuestion
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/bookmark")
	Call<JsonObject> bookmarkQuestion(@Field("questionsofstudentsid") String questionId,
									   @Field("isparent") Boolean isparent);

	//likeQuestion
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/likes")
	Call<JsonObject> likeQuestion(@Field("questionsofstudentsid") String dfid,
								   @Field("isparent") Boolean isparent);

	//rateAnswer
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/setRating")
	Call<JsonObject> rateAnswer(@Field("questionsofstudentsid") String questionId,
					   @Field("Rating") String rating);

	//deleteans
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/deleteAnswer")
	Call<JsonObject> deleteans(@Field("answerstoquestionsid") String dfid,
								@Field("questionsofstudentsid") String sectionid);

	//searchhistory
	@FormUrlEncoded
	@POST("elearning/forum/studentApi/searchhistory")
	Call<JsonObject> getSearchHistory(@Field("Page") String sectionid);

	//getHomeworkList
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/getHomeworkList")
	Call<JsonObject> getHomeworkList(@Field("next") String next);

	/**
	 * Overload of getHomeworkList with two fields. It posts to school/homework/teacher_api/report,
	 * a different path from the one-field overload above.
	 */
	@FormUrlEncoded
	@POST("school/homework/teacher_api/report")
	Call<JsonObject> getHomeworkList(@Field("Homeworkdate") String homeworkDate,
							@Field("Studentid") String studentId);

	//getNewHomework
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/getNewHomework")
	Call<JsonObject> getNewHomework(@Field("next") String next, @Field("classid") String classid,
									 @Field("subjectid") String subjectid, @Field("chapterid") String chapterid);

	//getViewReport
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/getViewReport")
	Call<JsonObject> getViewReport(@Field("next") String next,
									@Field("studenthomeworkmasterid") String studenthomeworkmasterid);

	//getQuestions
	@FormUrlEncoded
	@POST("elearning/myhomework/studentApi/getQuestions")
	Call<JsonObject> getQuestionstest(@Field("homeworkmasterid") String homeworkmasterid,
									   @Field("qcategory") String qcategory);

	//getsHomeworkList
	@FormUrlEncoded
	@POST("elearning/myhomework/studentApi/getHomeworkList")
	Call<JsonObject> getsHomeworkList(@Field("next") String next);

	//submitHomework
	@FormUrlEncoded
	@POST("elearning/myhomework/studentApi/submitHomework")
	Call<JsonObject> submitHomework(@Field("answers") String answers,
									 @Field("homeworkmasterid") String homeworkmasterid,
									 @Field("studenthomeworkmasterid") String studenthomeworkmasterid);

	/**
	 * Two-argument overload of getStudentList. It posts to the myhomework path, while the
	 * four-argument overload posts to commonApp/getStudent.
	 */
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/getStudentList")
	Call<JsonObject> getStudentList(@Field("next") String next,
									 @Field("homeworkmasterid") String homeworkmasterid);

	/**
	 * Five fields; the whole question goes as one string under question.
	 */
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/createHomework")
	Call<JsonObject> createHomework(@Field("question") String question,
									 @Field("title") String title, @Field("classid") String classid,
									 @Field("subjectid") String subjectid, @Field("chapterid") String chapterid);

	/**
	 * Sends studentuserid and homeworkmasterid to reassignHomework.
	 */
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/reassignHomework")
	Call<JsonObject> reassignHomework(@Field("studentuserid") String studentuserid,
									   @Field("homeworkmasterid") String homeworkmasterid);

	//getStudentAnswers
	@FormUrlEncoded
	@POST("elearning/myhomework/studentApi/getStudentAnswers")
	Call<JsonObject> getStudentAnswers(@Field("homeworkmasterid") String homeworkmasterid);

	//saveQuiz
	@Multipart
	@POST("elearning/myhomework/teacherApi/saveQuiz")
	Call<JsonObject> createMCQ(@Part("Quiztype") String quiztype,
								@Part("Question") String question,
								@Part("Option") String optionSet,
								@Part("Reason") String reason,
								@Part("Classid") String classId,
								@Part("Chapterid") String chapterid,
								@Part("Subjectid") String subjectid,
								@Part MultipartBody.Part file);

	//saveQuiz
	@Multipart
	@POST("elearning/myhomework/teacherApi/saveQuiz")
	Call<JsonObject> createTrueFalse(@Part("Quiztype") String quiztype,
									  @Part("Question") String question,
									  @Part("Iscorrect") String isCorrect,
									  @Part("Reason") String reason,
									  @Part("Classid") String classId,
									  @Part("Chapterid") String chapterid,
									  @Part("Subjectid") String subjectid,
									  @Part MultipartBody.Part file);

	//getHomeworkView
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/getHomeworkView")
	Call<JsonObject> getHomeworkView(@Field("homeworkmasterid") String homeworkmasterid);

	//assignHomework
	@FormUrlEncoded
	@POST("elearning/myhomework/teacherApi/assignHomework")
	Call<JsonObject> assignHomework(@Field("startdate") String startdate, @Field("enddate") String enddate,
									 @Field("homeworkmasterid") String homeworkmasterid,
									 @Field("userid") String userid);

	//getQuestionAnswer
	@FormUrlEncoded
	@POST("elearning/questionanswer/studentApi/getQuestionAnswer")
	Call<JsonObject> getSingleQuestion(
			@Field("Time") String time,
			@Field("Duration") long day,
			@Field("Questionid") String qid,
			@Field("Track") String track,
			@Field("Chapterid") String Chapterid,
			@Field("Subjectid") String subjectid);

	/**
	 * Same path as downloadAllQuestions but with Chapterid in place of classid. The question ids
	 * travel together as one string under Questionid.
	 */
	@FormUrlEncoded
	@POST("elearning/quiz/studentApi/getAllQuestionAnswer")
	Call<JsonObject> downloadquestions(@Field("Chapterid") String chapterId,
										@Field("Quiztype") String Quiztype, @Field("Subjectid") String Subjectid,
										@Field("Questionid") String questionIds
	);

	/**
	 * The argument named chapterId is sent as quiztype, and the one named Quiztype as Chapterid.
	 */
	@FormUrlEncoded
	@POST("elearning/commonApp/getAppFiles")
	Call<JsonObject> downloadquizoffline(@Field("quiztype") String chapterId,
										  @Field("Chapterid") String Quiztype,
										  @Field("Subjectid") String Subjectid);

	/**
	 * One-field overload of downloadquizoffline that sends its subjectids argument under
	 * Chapterid.
	 */
	@FormUrlEncoded
	@POST("elearning/commonApp/getAppFiles")
	Call<JsonObject> downloadquizoffline(@Field("Chapterid") String subjectids);


	// getTopics
	@FormUrlEncoded
	@POST("school/studentApp/getTopics")
	Call<JsonObject> eclassTopics(@Field("Source") String chapterId,
								   @Field("Chapterid") String topicId);

	//getChapterProgress
	@FormUrlEncoded
	@POST("school/student/student_api/getChapterProgress")
	Call<JsonObject> eclassTopic(@Field("Subjectid") String subjectId,
						@Field("Chapterid") String chapterId,
						@Field("Days") String days);

	//getAllTopics
	@FormUrlEncoded
	@POST("school/studentAppV1/getTopics")
	Call<JsonObject> getAllTopicsQA(@Field("Source") String chapterId,
									 @Field("classid") String topicId);

	//getAllTopics
	@FormUrlEncoded
	@POST("school/studentAppV1/getTopics")
	Call<JsonObject> getAllTopics(@Field("classid") String classid);

	//getAllChapter
	@FormUrlEncoded
	@POST("school/studentAppV1/getChapter")
	Call<JsonObject> getAllChapters(@Field("classid") String classid);

	//getAllChapter
	@FormUrlEncoded
	@POST("school/studentApp/getChapter")
	Call<JsonObject> eclassChapter(@Field("Parentchapterid") String chaperIid,
									@Field("Source") String classId,
									@Field("Subjectid") String subjectId);

	/**
	 * The argument named chaperIid is sent as Source; type and classId go as Type and Classid.
	 */
	@FormUrlEncoded
	@POST("school/studentApp/getSubject")
	Call<JsonObject> eclassSubject(@Field("Source") String chaperIid,
									@Field("Type") String type,
									@Field("Classid") String classId);

	/**
	 * A bare GET whose whole result is one JsonObject.
	 */
	@GET("elearning/studentApp/getEClass")
	Call<JsonObject> geteClassList();


	//eclassHomeChapter

	@FormUrlEncoded
	@POST("school/studentAppV1/getChapter")
	Call<JsonObject> eclassHomeChapter(@Field("subjectid") String chaperIid,
										@Field("Parentchapterid") String subjectId);

	//eclassHomeSubject
	@FormUrlEncoded
	@POST("school/studentAppV1/getSubject")
	Call<JsonObject> eclassHomeSubject(@Field("Classid") String classId);



	/**
	 * A parameterless GET on getpointlevel.
	 */
	@GET("elearning/studentApp/getpointlevel")
	Call<JsonObject> syncPointSetUp();

	//Resource
	@FormUrlEncoded
	@POST("school/teacherresource/teacher_api/getresource")
	Call<JsonObject> getresource(@Field("Source") String source,
								  @Field("Chapterid") String chapterid);

	/**
	 * Multipart with an array of file parts. Retrofit adds each non-null element as its own part,
	 * and a null array adds none, so zero, one or several files can go in one request.
	 */
	@Multipart
	@POST("school/teacherresource/teacher_api/saveresource")
	Call<JsonObject> saveresource(
			@Part("classid") String classid,
			@Part("subjectid") String subjectid,
			@Part("chapterid") String chapterid,
			@Part("chaptertopicid") String chaptertopicid,
			@Part("title") String title,
			@Part("description") String description,
			@Part("mediatype") String mediatype,
			@Part MultipartBody.Part[] file
	);

	/**
	 * Paging goes through nextpage, sent as a String beside classid.
	 */
	@FormUrlEncoded
	@POST("elearning/search/studentApi/getKeyword")
	Call<JsonObject> getAllDictionary(
			@Field("classid") String classid,
			@Field("nextpage") String nextpage
	);

	/**
	 * Paging uses the key Next with the creation id under Mycreationsid.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/getLikedBy")
	Call<JsonObject> likedList(
			@Field("Mycreationsid") String creationId,
			@Field("Next") String nextPage
	);

	/**
	 * Same two keys as likedList, on the getComments path.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/getComments")
	Call<JsonObject> getCommentList(
			@Field("Mycreationsid") String creationId,
			@Field("Next") String nextPage
	);


	/**
	 * A single commentid field.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/deleteComment")
	Call<JsonObject> deleteCreationComment(
			@Field("commentid") String commentId
	);

	/**
	 * Asparent is a Boolean and goes out as "true" or "false"; null omits it.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/comments")
	Call<JsonObject> postComment(
			@Field("Asparent") Boolean Asparent,
			@Field("Mycreationsid") String CreationId,
			@Field("Comment") String postComment
	);

	//all-exam-routine
	@FormUrlEncoded
	@POST("school/exam_routine/guardian_api/report")
	Call<JsonObject> getExamSubject(@Field("Classid") String classid, @Field("Examtypeid") String Examtypeid,
									 @Field("Orgid") String Orgid, @Field("Studentid") String Studentid);

	//Result
	@FormUrlEncoded
	@POST("school/exam_result/guardian_api/report")
	Call<JsonObject> getExamMarks(
			@Field("Classid") String classid,
			@Field("Examtypeid") String examtypeid,
			@Field("Sectionid") String SectionId,
			@Field("Orgid") String Orgid,
			@Field("Studentid") String studentId
	);


	/**
	 * Boolean Asparent plus the creation id; null for Asparent drops that key.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/likes")
	Call<JsonObject> likepost(@Field("Asparent") Boolean Asparent, @Field("Mycreationsid") String mycreationid);

	/**
	 * Adds Rating as a String next to the same two keys as likepost.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/setRating")
	Call<JsonObject> ratepost(@Field("Asparent") Boolean Asparent, @Field("Mycreationsid") String mycreationid, @Field("Rating") String rating);

	/**
	 * One field, Mycreationsid.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/deleteCreation")
	Call<JsonObject> deletepost(@Field("Mycreationsid") String mycreationsid);

	/**
	 * Six fields. Firstdate and Lastdate are text, and posttype is sent under Displayto.
	 */
	@FormUrlEncoded
	@POST("school/creations/studentApi/getCreations")
	Call<JsonObject> getposts(@Field("Asparent") Boolean Asparent,
							   @Field("Firstdate") String firstdate,
							   @Field("Lastdate") String lastdate,
							   @Field("Displayto") String posttype,
							   @Field("creationcategory") String creationcategory,
							   @Field("creationid") String creationid
	);

	/**
	 * Multipart save. The String parts are encoded by the instance's request converter, and a null
	 * file part is skipped.
	 */
	@Multipart
	@POST("school/creations/studentApi/saveCreation")
	Call<JsonObject> postCreation(
			@Part("creationcategory") String creationcategory,
			@Part("imageurl") String imagefile,
			@Part("deleteimage") String deleteimage,
			@Part("mycreationsid") String mycreationsid,
			@Part("mediatype") String mediatype,
			@Part("Posttext") String Posttext,
			@Part("Displayto") String Displayto,
			@Part MultipartBody.Part file
	);

	/**
	 * Multipart query with a usertype part and the class, subject and chapter ids; a null file
	 * part is left out.
	 */
	@Multipart
	@POST("elearning/studentqueries/studentApi/saveQuery")
	Call<JsonObject> saveQuestion(
			@Part("usertype") String usertype,
			@Part("textquery") String textquery,
			@Part("classid") String classid,
			@Part("subjectid") String subjectid,
			@Part("chapterid") String chapterid,
			@Part MultipartBody.Part file
	);

	/**
	 * POST with a Report field. getDatesList below sends a bodiless GET to the same path.
	 */
	@FormUrlEncoded
	@POST("school/commonApp/getAdDateToBsDate")
	Call<JsonObject> getDateList(
			@Field("Report") String DateList
	);

	/**
	 * GET twin of getDateList: the same path with no body.
	 */
	@GET("school/commonApp/getAdDateToBsDate")
	Call<JsonObject> getDatesList(
	);

	/**
	 * A parameterless GET returning one JsonObject.
	 */
	@GET("school/commonApp/getTeacherEclass")
	Call<JsonObject> getTeacherClassList();


	/**
	 * A bareless GET with no parameters on the getBankPartners path.
	 */
	@GET("school/retailer/getBankPartners")
	Call<JsonObject> getBankList(
	);

	/**
	 * iscod is a Boolean sent as text. latitude and longitude are Strings, so their precision is
	 * whatever the caller formats.
	 */
	@FormUrlEncoded
	@POST("school/retailer/getShopList")
	Call<JsonObject> shopList(
			@Field("iscod") Boolean isCod,
			@Field("districtid") String distrctId,
			@Field("latitude") String lat,
			@Field("longitude") String lng
	);

	/**
	 * LocationAccess is a Boolean; CoDid and id are strings.
	 */
	@FormUrlEncoded
	@POST("school/codnotify/storeStudentRequest")
	Call<JsonObject> sendCoDReq(
			@Field("LocationAccess") Boolean locAccess,
			@Field("CoDid") String codId,
			@Field("id") String id
	);

	/**
	 * A parameterless GET on getAyear.
	 */
	@GET("school/billing/guardian_api/getAyear")
	Call<JsonObject> getAyear();

	/**
	 * The parameter named classid is sent as userid and section as ayearid.
	 */
	@FormUrlEncoded
	@POST("school/billing/guardian_api/getBills")
	Call<JsonObject> getBills(
			@Field("userid") String classid,
			@Field("ayearid") String section
	);

	/**
	 * Same key mapping as getBills, posted to getReceipts.
	 */
	@FormUrlEncoded
	@POST("school/billing/guardian_api/getReceipts")
	Call<JsonObject> getReceipts(
			@Field("userid") String classid,
			@Field("ayearid") String section
	);

	/**
	 * A relative path with no directory part, so it resolves directly under the base URL's path.
	 */
	@GET("accept_tc")
	Call<JsonObject> termsCondition();

	/**
	 * The annotation holds an absolute URL, so Retrofit ignores the base URL entirely; host, port
	 * and path are all fixed in the annotation.
	 */
	@GET("http://ifc.mpower-social.com:4001/ifcmodule/get_daily_weather_information/forecast/np/2018-12-26/")
	Call<JsonObject> getForecast();

	// Full URL supplied by the caller
	@GET
	Call<JsonObject> getWeatherData(@Url String url);

	// Full URL supplied by the caller
	@GET
	Call<JsonObject> updateURL(@Url String url);


	/**
	 * event is sent under eventfrom and user under event.
	 */
	@FormUrlEncoded
	@POST("school/studentApp/trackleads")
	Call<JsonObject> keepTrack(@Field("eventfrom") String event,
								@Field("event") String user);
	/**
	 * Three text fields: sourcefeature, title and description.
	 */
	@FormUrlEncoded
	@POST("school/commonApp/storeFeedback")
	Call<JsonObject> postFeedback(
			@Field("sourcefeature") String sourcefeature,
			@Field("title") String title,
			@Field("description") String description
	);
	/**
	 * type is sent as event and ids as videoid; videotitle keeps its own name.
	 */
	@FormUrlEncoded
	@POST("school/studentApp/trackliveclass")
	Call<JsonObject> keepVideoTrack(@Field("event") String type,
							  @Field("videoid") String ids,
									 @Field("videotitle") String videotitle
									 );
}
