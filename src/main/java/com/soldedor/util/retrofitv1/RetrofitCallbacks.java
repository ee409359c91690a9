/*
 * Declares concrete subclasses of the generic ApiResponse and ForumResponse wrappers, one per
 * payload type, with no members of their own. A concrete subclass keeps its type argument in its
 * generic superclass signature, which reflection-based converters such as Gson can read. A bare
 * ApiResponse<T> loses T to erasure. The classes are inner, not static, so creating one with new
 * needs an enclosing RetrofitCallbacks instance.
 */
package com.soldedor.util.retrofitv1;

import com.google.gson.JsonObject;
import com.soldedor.allinone.teacherresources.Resource;
import com.soldedor.auth.UserProfile;
import com.soldedor.auth.location.Country;
import com.soldedor.auth.newparentregister.StudentDetails;
import com.soldedor.billing.academicyear.AcademicYearItem;
import com.soldedor.database.ClassCatalog;
import com.soldedor.download.topic.Topic;
import com.soldedor.eclass.fillintheblank.Question;
import com.soldedor.eclass.reference.list.ReferenceItem;
import com.soldedor.eclass.unlock.ShopInfo;
import com.soldedor.eclass.unlock.bankingpartner.BankAccount;
import com.soldedor.forum.ForumQuestion;
import com.soldedor.forum.detail.model.ForumDetailObject;
import com.soldedor.forum.searchlist.SearchHistoryItem;
import com.soldedor.helpvideo.HelpVideoObject;
import com.soldedor.homework.CalendarDate;
import com.soldedor.homework.HomeworkItem;
import com.soldedor.LandingSection;
import com.soldedor.landing.purchase.PackageGroups;
import com.soldedor.marks.ExamType;
import com.soldedor.myhomework.Homework;
import com.soldedor.myhomework.play.attendance.AttendanceReport;
import com.soldedor.myhomework.teacher.assign.AssignStudentItem;
import com.soldedor.myhomework.teacher.homeworkreport.HwReportItem;
import com.soldedor.myhomework.teacher.questionselection.QuestionItem;
import com.soldedor.notification.NotificationItem;
import com.soldedor.offlinedownload.LessonContent;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseAnswer;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.performance.analysis.ActiveClass;
import com.soldedor.profile.performance.analysis.SubjectPerformance;
import com.soldedor.profile.performance.secondTab.chart.ProgressReport;
import com.soldedor.profile.teacher.TeacherData;
import com.soldedor.subjectpackage.MonthPackage;
import com.soldedor.subjectpackage.PaymentRequest;
import com.soldedor.subjectpackage.SubjectPackage;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.teacherapp.attendance.multipleattdetail.StudentAttendance2;
import com.soldedor.teacherapp.eclassUsage.ClassUsage;
import com.soldedor.teacherapp.eclassUsage.StudentUsage;
import com.soldedor.teacherlanding.homeworkdetail.model.HomeworkClass;
import com.soldedor.teacherlanding.teacherbilling.BillingItem;
import com.soldedor.teacherlanding.teacherbilling.filters.BillingMonth;
import com.soldedor.teacherlanding.teacherbilling.tbillingdetail.StudentBill;
import com.soldedor.teacherlanding.troutine.model.ClassSchedule;
import com.soldedor.teacherlanding.userstat.ClassUserStat;
import com.soldedor.util.Retrofit.ApiResponse;
import com.soldedor.util.Retrofit.ForumResponse;

/**
 * Holds no state; it only encloses the nested classes.
 */
public class RetrofitCallbacks {

    /**
     * Same parameterisation as ApiCallHandler's authCall, so it inherits the getType() and
     * getMessage() that enqueueAuth checks.
     */
    public class AuthCallback extends ApiResponse<UserProfile>{
    }
    /**
     * Like most classes here it extends ForumResponse rather than ApiResponse. The wrapper a class
     * extends decides which fields Gson fills, so changing it changes how a reply is parsed.
     */
    public class ProfileCallback extends ForumResponse<ChildInfo>{
    }
    public class PurchaseCallback extends ApiResponse<PackageGroups>{
    }
    public class MidasCallback extends ForumResponse<LandingSection>{
    }
    public class FeedObjectCallback extends ApiResponse<FeedObject>{
    }
    public class HomeworkCallback extends ForumResponse<CalendarDate>{
    }
    public class HomeworkResultCallback extends ForumResponse<HomeworkItem>{
    }
    public class OfflineDownloadCallback extends ApiResponse<LessonContent>{
    }

    /**
     * With Object as payload, Gson builds its default values (maps, lists, doubles, strings)
     * instead of a model class.
     */
    public class ObjectCallback extends ApiResponse<Object>{
    }
    public class ForumCallback extends ApiResponse<ForumQuestion>{
    }
    public class ForumListCallback extends ForumResponse<ForumQuestion>{
    }
    public class TopicDownloadCallback extends ForumResponse<Topic>{
    }
    /**
     * Same type as StringCallback, so either can parse the same reply.
     */
    public class StringResultCallback extends ApiResponse<String>{
    }
    public class EclassUnlockCallback extends ForumResponse<ShopInfo>{
    }
    public class NotificationCallback extends ForumResponse<NotificationItem>{
    }
    public class EclassReferenceListCallback extends ForumResponse<ReferenceItem>{
    }
    public class BankingPartnerCallback extends ForumResponse<BankAccount>{
    }
    public class ForumSearchListCallback extends ForumResponse<SearchHistoryItem>{
    }
    public class ForumDetailCallback extends ForumResponse<ForumDetailObject>{
    }
    /**
     * Its payload is ClassCatalog, not the Resource model; TeacherResourcesCallback is the class
     * bound to Resource.
     */
    public class ResourceCallback extends ApiResponse<ClassCatalog>{
    }
    /**
     * Bound to StudentUsage, while EclassUsageListCallback below binds ClassUsage, so the two
     * cannot be swapped.
     */
    public class EclassUsageCallback extends ForumResponse<StudentUsage>{
    }
    public class TrueFalseCallback extends ForumResponse<OfflineTrueFalseAnswer>{
    }
    public class FillInBlankCallback extends ForumResponse<Question>{
    }
    public class TeacherProfileCallback extends ApiResponse<TeacherData>{
    }
    public class AssignHomeworkCallback extends ForumResponse<AssignStudentItem>{
    }
    public class QuestionSelectionCallback extends ForumResponse<QuestionItem>{
    }
    public class AcademicYearCallback extends ForumResponse<AcademicYearItem>{
    }
    public class HomeworkReportCallback extends ForumResponse<HwReportItem>{
    }
    public class BillingFiltersCallback extends ForumResponse<BillingMonth>{
    }
    public class MyHomeworkCallback extends ForumResponse<Homework>{
    }
    /**
     * Bound to ActiveClass; PerformanceAnalysisListCallback binds SubjectPerformance instead.
     */
    public class PerformanceAnalysisCallback extends ForumResponse<ActiveClass>{
    }
    public class UserStatCallback extends ForumResponse<ClassUserStat>{
    }
    /**
     * Fully qualified because the imported HomeworkItem, from another package, is already bound by
     * HomeworkResultCallback.
     */
    public class HomeworkLandingCallback extends ForumResponse<com.soldedor.myhomework.teacher.homeworklanding.HomeworkItem>{
    }
    public class MultipleAttendanceCallback extends ForumResponse<StudentAttendance2>{
    }
    public class EclassUsageListCallback extends ForumResponse<ClassUsage>{
    }
    public class PerformanceAnalysisListCallback extends ForumResponse<SubjectPerformance>{
    }
    public class TeacherBillingCallback extends ForumResponse<BillingItem>{
    }
    public class TeacherBillingDetailCallback extends ForumResponse<StudentBill>{
    }

    public class SubjectPackageListCallback extends ForumResponse<SubjectPackage>{
    }
    public class SubjectPackageCallback extends ForumResponse<MonthPackage>{
    }
    /**
     * Unlike its neighbours it extends ApiResponse, so it parses through the same wrapper as
     * AuthCallback.
     */
    public class SubjectPackageResultCallback extends ApiResponse<PaymentRequest>{
    }
    public class StringCallback extends ApiResponse<String>{
    }

    public class SecondTabCallback extends ForumResponse<ProgressReport>{
    }
    public class PlayCallback extends ForumResponse<AttendanceReport>{
    }
    public class MarksCallback extends ForumResponse<ExamType>{
    }
    public class HomeworkDetailCallback extends ForumResponse<HomeworkClass>{
    }
    /**
     * Qualified because the imported StudentBill, from a different package, is already used by
     * TeacherBillingDetailCallback.
     */
    public class StudentBillsCallback extends ForumResponse<com.soldedor.teacherlanding.teacherbilling.tbillingdetail.studentbills.StudentBill>{
    }
    public class TroutineCallback extends ForumResponse<ClassSchedule>{
    }
    /**
     * StringListCallback and StringStatusCallback are both ForumResponse<String>; only their names
     * differ.
     */
    public class StringListCallback extends ForumResponse<String>{
    }
    public class StringStatusCallback extends ForumResponse<String>{
    }
    /**
     * Leaves the payload as a Gson JsonObject tree, for callers that read fields by name as
     * ApiCallHandler does.
     */
    public class JsonObjectCallback extends ApiResponse<JsonObject>{
    }
    /**
     * Payload is the StudentDetails model, wrapped in ApiResponse.
     */
    public class NewParentRegisterCallback extends ApiResponse<StudentDetails>{
    }

    /**
     * Bound to Country, from the auth location package.
     */
    public class LocationCallback extends ForumResponse<Country>{
    }
    public class HelpVideoCallback extends ForumResponse<HelpVideoObject>{
    }
    /**
     * The only class here bound to the imported Resource model.
     */
    public class TeacherResourcesCallback extends ForumResponse<Resource>{
    }
}
