/*
 * Declares each server operation as a Retrofit call. The POST value is the path relative to the
 * base address that ApiClient sets, and each parameter becomes one form field or multipart part
 * named by its annotation, not by the Java parameter name. Retrofit builds the implementation at
 * runtime from a Retrofit instance that ApiClient builds, and ApiClient.enqueue can send any of
 * these calls and deliver the decoded body on the main thread. Call<String> answers come back as
 * raw text through the scalars converter that ApiClient registers first. Every other type,
 * including JsonObject, is read by ApiClient's Gson.
 */
package com.dalbenia.velankannigroupofschools.services;

import com.dalbenia.velankannigroupofschools.model.AcademicYearWiseKitsModel;
import com.dalbenia.velankannigroupofschools.model.AddressModel;
import com.dalbenia.velankannigroupofschools.model.AnecdotalDetailModelClass;
import com.dalbenia.velankannigroupofschools.model.AnnouncementModelClass;
import com.dalbenia.velankannigroupofschools.model.AssignmentModelClass;
import com.dalbenia.velankannigroupofschools.model.AttendanceMainModel;
import com.dalbenia.velankannigroupofschools.model.BusRouteModel;
import com.dalbenia.velankannigroupofschools.model.CalenderModelClass;
import com.dalbenia.velankannigroupofschools.model.ClinicalEvaluationMasterModel;
import com.dalbenia.velankannigroupofschools.model.CodeOfConductdatum;
import com.dalbenia.velankannigroupofschools.model.Commdatum;
import com.dalbenia.velankannigroupofschools.model.ConsolidatedAttendanceModel;
import com.dalbenia.velankannigroupofschools.model.ConversationLikesStudentModel;
import com.dalbenia.velankannigroupofschools.model.DesignMateCoursePacksModel;
import com.dalbenia.velankannigroupofschools.model.DesignMateSubjectsModel;
import com.dalbenia.velankannigroupofschools.model.DiaryModelClass;
import com.dalbenia.velankannigroupofschools.model.DigitalDocumentModel;
import com.dalbenia.velankannigroupofschools.model.DisciplineModel;
import com.dalbenia.velankannigroupofschools.model.DueDateWiseFeeDetailsModelClass;
import com.dalbenia.velankannigroupofschools.model.DynamicFormsModelClass;
import com.dalbenia.velankannigroupofschools.model.EventModelClass;
import com.dalbenia.velankannigroupofschools.model.ExamMonthModelClass;
import com.dalbenia.velankannigroupofschools.model.ExamMonthWiseDataModelClass;
import com.dalbenia.velankannigroupofschools.model.ExamSubjectMarksModel;
import com.dalbenia.velankannigroupofschools.model.FeeAccountsModelClass;
import com.dalbenia.velankannigroupofschools.model.FeeDueInstallmentModelClass;
import com.dalbenia.velankannigroupofschools.model.FeeOffersModel;
import com.dalbenia.velankannigroupofschools.model.FeeTransactionDetailsModelClass;
import com.dalbenia.velankannigroupofschools.model.FilePathModelClass;
import com.dalbenia.velankannigroupofschools.model.FinanceConcernedDocumentsModel;
import com.dalbenia.velankannigroupofschools.model.GeneralHealthModelClass;
import com.dalbenia.velankannigroupofschools.model.GmailLoginResponse;
import com.dalbenia.velankannigroupofschools.model.GoogleClassRoomsAnnouncementsModel;
import com.dalbenia.velankannigroupofschools.model.GoogleClassRoomsAssignmentsModel;
import com.dalbenia.velankannigroupofschools.model.GroupsConversationModel;
import com.dalbenia.velankannigroupofschools.model.HandBookDetailsModel;
import com.dalbenia.velankannigroupofschools.model.HealthBMIModel;
import com.dalbenia.velankannigroupofschools.model.HealthDetailsModelClass;
import com.dalbenia.velankannigroupofschools.model.HealthHistoryModel;
import com.dalbenia.velankannigroupofschools.model.HealthImmunizationMasterModel;
import com.dalbenia.velankannigroupofschools.model.HealthImmunizationModel;
import com.dalbenia.velankannigroupofschools.model.ImpressAccountModelClass;
import com.dalbenia.velankannigroupofschools.model.InboxMessagesModelClass;
import com.dalbenia.velankannigroupofschools.model.InstallmentWiseFeeDetailsModelClass;
import com.dalbenia.velankannigroupofschools.model.LearningChapterTopicContentModel;
import com.dalbenia.velankannigroupofschools.model.LearningContentModel;
import com.dalbenia.velankannigroupofschools.model.LearningNoteModel;
import com.dalbenia.velankannigroupofschools.model.LibraryModelClass;
import com.dalbenia.velankannigroupofschools.model.LoginResponse;
import com.dalbenia.velankannigroupofschools.model.LunchMenuModel;
import com.dalbenia.velankannigroupofschools.model.McbLiveWebinorsModel;
import com.dalbenia.velankannigroupofschools.model.MenuModelClass;
import com.dalbenia.velankannigroupofschools.model.MessagesModelClass;
import com.dalbenia.velankannigroupofschools.model.ModuleModelClass;
import com.dalbenia.velankannigroupofschools.model.NotificationCountModel;
import com.dalbenia.velankannigroupofschools.model.NotificationsModel;
import com.dalbenia.velankannigroupofschools.model.NotificationsTypeModel;
import com.dalbenia.velankannigroupofschools.model.OtherMedicalHistoryMasterModel;
import com.dalbenia.velankannigroupofschools.model.PTMModel;
import com.dalbenia.velankannigroupofschools.model.ParentConcernCategoriesModelClass;
import com.dalbenia.velankannigroupofschools.model.ParentConcernStatusModelClass;
import com.dalbenia.velankannigroupofschools.model.ParentConcernTypeCategoriesModelClass;
import com.dalbenia.velankannigroupofschools.model.ParentConcernsModelClass;
import com.dalbenia.velankannigroupofschools.model.PastMedicalHistoryMasterModel;
import com.dalbenia.velankannigroupofschools.model.RatingModel;
import com.dalbenia.velankannigroupofschools.model.SMSMessagesModel;
import com.dalbenia.velankannigroupofschools.model.SavingResponseModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreCartItemsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreIndividualItemsCatsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsCatsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsCatsModelClass;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreItemsVendorsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreKitCatVendorsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreKitDisplaySettingsModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreSizeChartModel;
import com.dalbenia.velankannigroupofschools.model.SchoolStoreStudentMeasurementsModel;
import com.dalbenia.velankannigroupofschools.model.SiblingsModel;
import com.dalbenia.velankannigroupofschools.model.StaffModelClass;
import com.dalbenia.velankannigroupofschools.model.StudentCertificatesModel;
import com.dalbenia.velankannigroupofschools.model.StudentGatePassModel;
import com.dalbenia.velankannigroupofschools.model.StudentInfoModel;
import com.dalbenia.velankannigroupofschools.model.StudentMedicalHistoryTypeMasterModel;
import com.dalbenia.velankannigroupofschools.model.StudentOnlineAssignmentsModel;
import com.dalbenia.velankannigroupofschools.model.StudentProfileDetailsModel;
import com.dalbenia.velankannigroupofschools.model.StudentSpecificDataModel;
import com.dalbenia.velankannigroupofschools.model.SummativeExamAnswerFilesModel;
import com.dalbenia.velankannigroupofschools.model.SummativeExamModelClass;
import com.dalbenia.velankannigroupofschools.model.TermsModelClass;
import com.dalbenia.velankannigroupofschools.model.TimeTableResponseModel;
import com.dalbenia.velankannigroupofschools.model.TodayStudentGatePassesModel;
import com.dalbenia.velankannigroupofschools.model.TransportConcernModel;
import com.dalbenia.velankannigroupofschools.model.TransportModelClass;
import com.dalbenia.velankannigroupofschools.model.UserNameCheckModelClass;
import com.dalbenia.velankannigroupofschools.model.ViewDynamicFormModelClass;
import com.dalbenia.velankannigroupofschools.model.ViewGroupConversationModel;
import com.dalbenia.velankannigroupofschools.model.WTRModelClass;
import com.dalbenia.velankannigroupofschools.model.WizenozeSubjectModel;
import com.dalbenia.velankannigroupofschools.model.WizenozegChapterModelClass;
import com.dalbenia.velankannigroupofschools.model.WizezoneContentTopicsModelClass;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The school's REST API, relative to service_url_api. Requests are form posts named after the
 * operation.
 */
public interface ApiInterface {

    /**
     * Sends each entry of the map as a form field and nothing else, so any apikey must be in the
     * map. Retrofit rejects a null key or value in the map, and the call then fails without being
     * sent.
     */
    @FormUrlEncoded
    @POST("CheckUserName")
    Call<UserNameCheckModelClass> checkUserName(@FieldMap HashMap<String, String> params);

    /**
     * Also a map form. The answer is one GmailLoginResponse object, so a top-level JSON array body
     * fails conversion.
     */
    @FormUrlEncoded
    @POST("ParentEmailID")
    Call<GmailLoginResponse> parentEmailID(@FieldMap HashMap<String, String> params);

    /**
     * Decodes a single LoginResponse. With ApiClient.enqueue, a non-success status leaves the body
     * null, and the network error notice shows instead.
     */
    @FormUrlEncoded
    @POST("GetParentLogin")
    Call<LoginResponse> GetParentLogin(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("LogoutStudent")
    Call<String> LogoutStudent(@Field("UserID") int userId, @Field("StudentEnrollmentID") int studentEnrollmentId,
                               @Field("DeviceToken") String deviceToken, @Field("apikey") String apiKey);

    /**
     * The reply is taken as plain text, and nothing in this signature parses it.
     */
    @FormUrlEncoded
    @POST("SendExceptionMail")
    Call<String> SendExceptionMail(@FieldMap HashMap<String, String> params);

    /**
     * This is the widest form in this interface, with fourteen fields. UserID goes as a String
     * while StudentEnrollmentID and OrganisationID go as ints. The subscribed and unsubscribed
     * channel lists each travel as one String, so the caller does any joining. The server sees the
     * names exactly as written, including UnSubscribedChannels.
     */
    @FormUrlEncoded
    @POST("SaveSubscribedChannels")
    Call<String> SaveSubscribedChannels(@Field("User") String user, @Field("UserID") String userId,
                                        @Field("StudentEnrollmentID") int studentEnrollmentId,
                                        @Field("AblyDeviceID") String ablyDeviceId, @Field("DeviceID") String deviceId,
                                        @Field("DeviceType") String deviceType, @Field("DeviceToken") String deviceToken,
                                        @Field("OrganisationID") int organisationId, @Field("PackageName") String packageName,
                                        @Field("AblyApiKey") String ablyApiKey, @Field("DeviceName") String deviceName,
                                        @Field("SubscribedChannels") String subscribedChannels,
                                        @Field("UnSubscribedChannels") String unsubscribedChannels,
                                        @Field("apikey") String apiKey);

    /**
     * The four view-log calls for video, file, link and note share this shape: a free-form map in
     * and raw text out. Only the path differs.
     */
    @FormUrlEncoded
    @POST("SaveVideoViewLog")
    Call<String> SaveVideoViewLog(@FieldMap HashMap<String, String> params);

    /**
     * Same shape as SaveVideoViewLog, posted to SaveFileViewLog.
     */
    @FormUrlEncoded
    @POST("SaveFileViewLog")
    Call<String> SaveFileViewLog(@FieldMap HashMap<String, String> params);

    /**
     * Same shape as SaveVideoViewLog, posted to SaveLinkViewLog.
     */
    @FormUrlEncoded
    @POST("SaveLinkViewLog")
    Call<String> SaveLinkViewLog(@FieldMap HashMap<String, String> params);

    /**
     * Same shape as SaveVideoViewLog, posted to SaveNoteViewLog.
     */
    @FormUrlEncoded
    @POST("SaveNoteViewLog")
    Call<String> SaveNoteViewLog(@FieldMap HashMap<String, String> params);

    /**
     * A multipart upload. Each part in the list already carries its own form-data name and file
     * name, and the parts are written in list order, followed by the three named text parts. An
     * empty list sends only those three.
     */
    @Multipart
    @POST("SaveFilesToCDN")
    Call<String> SaveFilesToCDN(@Part ArrayList<MultipartBody.Part> files, @Part("TargetFolder") RequestBody targetFolder,
                                @Part("OrganisationID") RequestBody organisationId, @Part("apikey") RequestBody apiKey);

    /**
     * Neither OTP call sends an apikey field. The answer is a SavingResponseModel object.
     */
    @FormUrlEncoded
    @POST("SendOTP")
    Call<SavingResponseModel> SendOTP(@Field("UserID") int userId, @Field("SendTo") String sendTo);

    /**
     * The code is taken as a String, so leading zeros survive. UserID goes as decimal text.
     */
    @FormUrlEncoded
    @POST("VerifyOTP")
    Call<SavingResponseModel> VerifyOTP(@Field("UserID") int userId, @Field("OTP") String otp);

    /**
     * Unlike the OTP calls, UserID here is a String, and apikey is sent.
     */
    @FormUrlEncoded
    @POST("ChangePassword")
    Call<SavingResponseModel> ChangePassword(@Field("UserID") String userId, @Field("NewPassword") String newPassword,
                                             @Field("apikey") String apiKey);

    /**
     * Takes only the user name, with no id or apikey field.
     */
    @FormUrlEncoded
    @POST("ForgotPassword")
    Call<SavingResponseModel> ForgotPassword(@Field("UserName") String userName);

    /**
     * A single EmailOrMobile field. Nothing here checks which of the two the text is.
     */
    @FormUrlEncoded
    @POST("ForgotUsername")
    Call<SavingResponseModel> ForgotUsername(@Field("EmailOrMobile") String emailOrMobile);

    /**
     * Posts the same two fields to the same path as GetStudentSiblings. Only the element type that
     * Gson builds differs.
     */
    @FormUrlEncoded
    @POST("GetStudentProfile")
    Call<ArrayList<StudentInfoModel>> GetStudentProfile(@Field("UserID") int userId, @Field("apikey") String apiKey);

    /** The same records as GetStudentProfile, as the switch-child list takes them. */
    @FormUrlEncoded
    @POST("GetStudentProfile")
    Call<ArrayList<SiblingsModel>> GetStudentSiblings(@Field("UserID") int userId, @Field("apikey") String apiKey);

    /**
     * Sends five fields. An id left at 0, which ApiClient.id returns for an unset preference,
     * still goes as "0"; nothing here checks for it.
     */
    @FormUrlEncoded
    @POST("GetStudentMenus")
    Call<ArrayList<ModuleModelClass>> GetStudentMenus(@Field("OrganisationID") int organisationId, @Field("UserTypeID") int userTypeId,
                                                      @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                      @Field("AcademicYearID") int academicYearId, @Field("apikey") String apiKey);

    /**
     * Keyed by UserID and StudentEnrollmentID only, with no organisation or year. It decodes to
     * MenuModelClass rather than the ModuleModelClass of GetStudentMenus.
     */
    @FormUrlEncoded
    @POST("GetFavouriteMenus")
    Call<ArrayList<MenuModelClass>> GetFavouriteMenus(@Field("UserID") int userId, @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                      @Field("apikey") String apiKey);

    /**
     * Answers one object, not an array, for the enrollment and organisation.
     */
    @FormUrlEncoded
    @POST("GetStudentSpecificData")
    Call<StudentSpecificDataModel> GetStudentSpecificData(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                          @Field("OrganisationID") int organisationId, @Field("apikey") String apiKey);

    /**
     * Answers one NotificationCountModel object. No year field is sent.
     */
    @FormUrlEncoded
    @POST("GetNotificationCounts")
    Call<NotificationCountModel> GetNotificationCounts(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * Unlike GetStudentProfile, this is scoped by academic year and keyed by enrollment rather
     * than user, and it answers one object.
     */
    @FormUrlEncoded
    @POST("GetStudentProfileDetails")
    Call<StudentProfileDetailsModel> GetStudentProfileDetails(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                              @Field("AcademicYearID") int academicYearId, @Field("apikey") String apiKey);

    /**
     * Posts the user and enrollment ids. The outcome comes back as a SavingResponseModel object
     * rather than raw text.
     */
    @FormUrlEncoded
    @POST("DeleteSibling")
    Call<SavingResponseModel> DeleteSibling(@Field("UserID") int userId, @Field("StudentEnrollmentID") int studentEnrollmentId,
                                            @Field("apikey") String apiKey);

    /**
     * The answer is a single NotificationsTypeModel object, so Gson fails on a top-level JSON
     * array.
     */
    @FormUrlEncoded
    @POST("GetStudentNotifications")
    Call<NotificationsTypeModel> GetStudentNotifications(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                         @Field("AcademicYearID") int academicYearId, @Field("apikey") String apiKey);

    /**
     * Needs four ids, sending BranchID along with OrganisationID and AcademicYearID.
     */
    @FormUrlEncoded
    @POST("GetStudentAnnouncements")
    Call<ArrayList<AnnouncementModelClass>> GetStudentAnnouncements(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                    @Field("AcademicYearID") int academicYearId,
                                                                    @Field("OrganisationID") int organisationId,
                                                                    @Field("BranchID") int branchId, @Field("apikey") String apiKey);

    /**
     * DiaryDate is passed as text in whatever format the caller builds. A null date is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("GetClassDiary")
    Call<ArrayList<DiaryModelClass>> GetClassDiary(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("ClassID") int classId,
                                                   @Field("BranchSectionID") int branchSectionId, @Field("DiaryDate") String diaryDate,
                                                   @Field("apikey") String apiKey);

    /**
     * Scoped by year, class and section. The files of one assignment are fetched separately with
     * GetAssignmentFiles.
     */
    @FormUrlEncoded
    @POST("GetStudentAssignments")
    Call<ArrayList<AssignmentModelClass>> GetStudentAssignments(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                @Field("AcademicYearID") int academicYearId, @Field("ClassID") int classId,
                                                                @Field("BranchSectionID") int branchSectionId, @Field("apikey") String apiKey);

    /**
     * AssignmentID is a String field here, unlike most ids in this interface. GetEventImages
     * returns the same FilePathModelClass list type.
     */
    @FormUrlEncoded
    @POST("GetAssignmentFiles")
    Call<ArrayList<FilePathModelClass>> GetAssignmentFiles(@Field("AssignmentID") String assignmentId, @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and year, with no class or section fields, unlike
     * GetStudentAssignments.
     */
    @FormUrlEncoded
    @POST("GetStudentOnlineAssignments")
    Call<ArrayList<StudentOnlineAssignmentsModel>> GetStudentOnlineAssignments(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                               @Field("AcademicYearID") int academicYearId,
                                                                               @Field("apikey") String apiKey);

    /**
     * Events for the enrollment, branch and year. The images of one event come from a separate
     * GetEventImages call.
     */
    @FormUrlEncoded
    @POST("GetGalleryEvents")
    Call<ArrayList<EventModelClass>> GetGalleryEvents(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                      @Field("BranchID") int branchId, @Field("AcademicYearID") int academicYearId,
                                                      @Field("apikey") String apiKey);

    /**
     * EventID travels as a String, and the answer is the same file-path list type as
     * GetAssignmentFiles.
     */
    @FormUrlEncoded
    @POST("GetEventImages")
    Call<ArrayList<FilePathModelClass>> GetEventImages(@Field("EventID") String eventId, @Field("apikey") String apiKey);

    /**
     * Sends UserID, enrollment and organisation.
     */
    @FormUrlEncoded
    @POST("GetStudentMessages")
    Call<ArrayList<MessagesModelClass>> GetStudentMessages(@Field("UserID") int userId, @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                          @Field("OrganisationID") int organisationId, @Field("apikey") String apiKey);

    /**
     * Keyed by enrollment and organisation, with no UserID, unlike GetStudentMessages.
     */
    @FormUrlEncoded
    @POST("GetSMSMessages")
    Call<ArrayList<SMSMessagesModel>> GetSMSMessages(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                     @Field("OrganisationID") int organisationId, @Field("apikey") String apiKey);

    /**
     * Sends UserID together with the enrollment, class and section.
     */
    @FormUrlEncoded
    @POST("GetStudentStaff")
    Call<ArrayList<StaffModelClass>> GetStudentStaff(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("ClassID") int classId,
                                                     @Field("BranchSectionID") int branchSectionId, @Field("UserID") int userId,
                                                     @Field("apikey") String apiKey);

    /**
     * Seven fields, carrying both UserID and StaffUserID plus branch, organisation, class and
     * section. StudentEnrollmentID is not among them.
     */
    @FormUrlEncoded
    @POST("GetInBoxMessages")
    Call<ArrayList<InboxMessagesModelClass>> GetInBoxMessages(@Field("UserID") int userId, @Field("StaffUserID") int staffUserId,
                                                              @Field("BranchID") int branchId, @Field("OrganisationID") int organisationId,
                                                              @Field("ClassID") int classId, @Field("BranchSectionID") int branchSectionId,
                                                              @Field("apikey") String apiKey);

    /**
     * A free-form map in and raw text out, like the other map-based save calls.
     */
    @FormUrlEncoded
    @POST("ReplyMessage")
    Call<String> ReplyMessage(@FieldMap HashMap<String, String> params);

    /**
     * Keyed by organisation, branch and year, with no enrollment field.
     */
    @FormUrlEncoded
    @POST("GetHandBookDetails")
    Call<ArrayList<HandBookDetailsModel>> GetHandBookDetails(@Field("OrganisationID") int organisationId, @Field("BranchID") int branchId,
                                                             @Field("AcademicYearID") int academicYearId, @Field("apikey") String apiKey);

    /**
     * Keyed by class and organisation, with no enrollment or year field.
     */
    @FormUrlEncoded
    @POST("GetDigitalLibraryDocuments")
    Call<ArrayList<DigitalDocumentModel>> GetDigitalLibraryDocuments(@Field("ClassID") int classId, @Field("OrganisationID") int organisationId,
                                                                     @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetStudentLibraryBooks")
    Call<ArrayList<LibraryModelClass>> GetStudentLibraryBooks(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * Sends the same four ids as GetStudentAnnouncements: enrollment, year, organisation and
     * branch.
     */
    @FormUrlEncoded
    @POST("GetSchoolConversationGroups")
    Call<ArrayList<GroupsConversationModel>> getSchoolConversationGroups(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                         @Field("AcademicYearID") int academicYearId,
                                                                         @Field("OrganisationID") int organisationId,
                                                                         @Field("BranchID") int branchId, @Field("apikey") String apiKey);

    /**
     * Map in, text out. Any setting keys must already be in the map.
     */
    @FormUrlEncoded
    @POST("SaveSchoolConversationNotificationSettings")
    Call<String> SaveSchoolConversationNotificationSettings(@FieldMap HashMap<String, String> params);

    /**
     * The Java parameter groupId goes out as SchoolChatGroupID. Renaming the parameter changes
     * nothing the server sees, but renaming the annotation does.
     */
    @FormUrlEncoded
    @POST("GetSchoolConversationTopics")
    Call<ArrayList<ViewGroupConversationModel>> getSchoolConversationTopics(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                            @Field("AcademicYearID") int academicYearId,
                                                                            @Field("OrganisationID") int organisationId,
                                                                            @Field("SchoolChatGroupID") int groupId, @Field("apikey") String apiKey);

    /**
     * Same five fields and element type as getSchoolConversationTopics, posted to the staff-topics
     * path.
     */
    @FormUrlEncoded
    @POST("GetSchoolConversationStaffTopics")
    Call<ArrayList<ViewGroupConversationModel>> getSchoolConversationStaffTopics(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                 @Field("AcademicYearID") int academicYearId,
                                                                                 @Field("OrganisationID") int organisationId,
                                                                                 @Field("SchoolChatGroupID") int groupId, @Field("apikey") String apiKey);

    /**
     * Map in, text out. Nothing here adds apikey.
     */
    @FormUrlEncoded
    @POST("SaveSchoolConversationTopic")
    Call<String> SaveSchoolConversationTopic(@FieldMap HashMap<String, String> params);

    /**
     * Answers one ViewGroupConversationModel, the same type that the topic lists hold, keyed by
     * topic and enrollment.
     */
    @FormUrlEncoded
    @POST("GetSchoolConversationTopicDetails")
    Call<ViewGroupConversationModel> GetSchoolConversationTopicDetails(@Field("SchoolConversationTopicID") int topicId,
                                                                       @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                       @Field("apikey") String apiKey);

    /**
     * Map in, text out. The like flag and count in ViewGroupConversationModel do not change until
     * the topic is read again.
     */
    @FormUrlEncoded
    @POST("SaveSchoolConversationLike")
    Call<String> SaveSchoolConversationLike(@FieldMap HashMap<String, String> params);

    /**
     * Map in, text out, like SaveSchoolConversationLike.
     */
    @FormUrlEncoded
    @POST("SaveSchoolConversationComment")
    Call<String> SaveSchoolConversationComment(@FieldMap HashMap<String, String> params);

    /**
     * Keyed by topic only, with no enrollment sent.
     */
    @FormUrlEncoded
    @POST("GetSchoolConversationLikes")
    Call<ArrayList<ConversationLikesStudentModel>> GetSchoolConversationLikes(@Field("SchoolConversationTopicID") int topicId,
                                                                              @Field("apikey") String apiKey);

    /**
     * Keyed by topic only. Elements decode into Commdatum.
     */
    @FormUrlEncoded
    @POST("GetSchoolConversationComments")
    Call<ArrayList<Commdatum>> GetSchoolConversationComments(@Field("SchoolConversationTopicID") int topicId, @Field("apikey") String apiKey);

    /**
     * Sends enrollment and year. The four fee list calls that follow send the same three fields.
     */
    @FormUrlEncoded
    @POST("GetFeeAccounts")
    Call<ArrayList<FeeAccountsModelClass>> GetFeeAccounts(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                          @Field("AcademicYearID") int academicYearId, @Field("apikey") String apiKey);

    /**
     * Same fields as GetFeeAccounts. Each element becomes an InstallmentWiseFeeDetailsModelClass.
     */
    @FormUrlEncoded
    @POST("GetInstallmentWiseFeeDetails")
    Call<ArrayList<InstallmentWiseFeeDetailsModelClass>> GetInstallmentWiseFeeDetails(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                      @Field("AcademicYearID") int academicYearId,
                                                                                      @Field("apikey") String apiKey);

    /**
     * Same fields as GetFeeAccounts, decoded into the due-date-wise list type.
     */
    @FormUrlEncoded
    @POST("GetDueDateWiseFeeDetails")
    Call<ArrayList<DueDateWiseFeeDetailsModelClass>> GetDueDateWiseFeeDetails(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                              @Field("AcademicYearID") int academicYearId,
                                                                              @Field("apikey") String apiKey);

    /**
     * Same fields as GetFeeAccounts, decoded into FeeTransactionDetailsModelClass elements.
     */
    @FormUrlEncoded
    @POST("GetFeeTransactions")
    Call<ArrayList<FeeTransactionDetailsModelClass>> GetFeeTransactions(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                        @Field("AcademicYearID") int academicYearId,
                                                                        @Field("apikey") String apiKey);

    /**
     * Same fields as GetFeeAccounts, decoded into FeeOffersModel elements.
     */
    @FormUrlEncoded
    @POST("GetFeeOffers")
    Call<ArrayList<FeeOffersModel>> GetFeeOffers(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                 @Field("AcademicYearID") int academicYearId, @Field("apikey") String apiKey);

    /**
     * Takes a FeeAccountID. GetOfferFeeDues instead takes a ConcessionSettingID, and both decode
     * into the same installment list type.
     */
    @FormUrlEncoded
    @POST("GetFeeDues")
    Call<ArrayList<FeeDueInstallmentModelClass>> GetFeeDues(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                            @Field("FeeAccountID") int feeAccountId, @Field("apikey") String apiKey);

    /**
     * Same answer type as GetFeeDues, but keyed by ConcessionSettingID instead of FeeAccountID.
     */
    @FormUrlEncoded
    @POST("GetOfferFeeDues")
    Call<ArrayList<FeeDueInstallmentModelClass>> GetOfferFeeDues(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                 @Field("ConcessionSettingID") int concessionSettingId,
                                                                 @Field("apikey") String apiKey);

    /**
     * ReceiptNo goes as text, so any letters or leading zeros in it are kept.
     */
    @FormUrlEncoded
    @POST("SendFeeReceipt")
    Call<SavingResponseModel> SendFeeReceipt(@Field("ReceiptNo") String receiptNo, @Field("UserID") int userId,
                                             @Field("apikey") String apiKey);

    /**
     * Answers one object, not a list.
     */
    @FormUrlEncoded
    @POST("GetImpressAccount")
    Call<ImpressAccountModelClass> GetImpressAccount(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * An organisation-wide list, with no enrollment sent.
     */
    @FormUrlEncoded
    @POST("GetParentConcernStatuses")
    Call<ArrayList<ParentConcernStatusModelClass>> GetParentConcernStatuses(@Field("OrganisationID") int organisationId,
                                                                            @Field("apikey") String apiKey);

    /**
     * Takes a StatusID alongside the enrollment.
     */
    @FormUrlEncoded
    @POST("GetParentConcerns")
    Call<ArrayList<ParentConcernsModelClass>> GetParentConcerns(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                @Field("StatusID") int statusId, @Field("apikey") String apiKey);

    /**
     * Organisation-wide, like GetParentConcernStatuses.
     */
    @FormUrlEncoded
    @POST("GetConcernTypeCategories")
    Call<ArrayList<ParentConcernTypeCategoriesModelClass>> GetConcernTypeCategories(@Field("OrganisationID") int organisationId,
                                                                                    @Field("apikey") String apiKey);

    /**
     * Four ids plus apikey. ConcernTypeCategoryID is an int like the others.
     */
    @FormUrlEncoded
    @POST("GetServiceRequestsNewOther")
    Call<ArrayList<ParentConcernCategoriesModelClass>> getServiceRequestsNewOther(@Field("OrganisationID") int organisationId,
                                                                                  @Field("ConcernTypeCategoryID") int concernTypeCategoryId,
                                                                                  @Field("AcademicYearID") int academicYearId,
                                                                                  @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                  @Field("apikey") String apiKey);

    /**
     * Keyed by branch and year only.
     */
    @FormUrlEncoded
    @POST("GetFinanceConcernAssignedDocuments")
    Call<ArrayList<FinanceConcernedDocumentsModel>> getFinanceConcernAssignedDocuments(@Field("BranchID") int branchId,
                                                                                       @Field("AcademicYearID") int academicYearId,
                                                                                       @Field("apikey") String apiKey);

    /**
     * Like SaveFilesToCDN, but it sends UploadFrom and UserID parts instead of TargetFolder.
     */
    @Multipart
    @POST("SaveFilesToCDNNew")
    Call<String> SaveFilesToCDNNew(@Part ArrayList<MultipartBody.Part> files, @Part("UploadFrom") RequestBody uploadFrom,
                                   @Part("OrganisationID") RequestBody organisationId, @Part("UserID") RequestBody userId,
                                   @Part("apikey") RequestBody apiKey);

    /**
     * A map form, but it answers a SavingResponseModel object rather than raw text.
     */
    @FormUrlEncoded
    @POST("SaveMonthlyFeePlanConcern")
    Call<SavingResponseModel> saveMonthlyFeePlanConcern(@FieldMap HashMap<String, String> params);

    /**
     * file1 may be null, in which case Retrofit leaves it out and the ticket goes with text parts
     * only. The server sees part names, so concernCategoryId goes as ServiceRequestID,
     * concernCategory as ServiceReqText, detailsOfConcern as Message and notifyUser as
     * NotifyUsers.
     */
    @Multipart
    @POST("SaveServiceTicket")
    Call<SavingResponseModel> SaveServiceTicket(@Part MultipartBody.Part file1, @Part("UserID") RequestBody userId,
                                                @Part("StudentEnrollmentID") RequestBody studentEnrollmentId,
                                                @Part("OrganisationID") RequestBody organisationId, @Part("BranchID") RequestBody branchId,
                                                @Part("ServiceRequestID") RequestBody concernCategoryId,
                                                @Part("ServiceReqText") RequestBody concernCategory, @Part("Message") RequestBody detailsOfConcern,
                                                @Part("NotifyUsers") RequestBody notifyUser, @Part("apikey") RequestBody apiKey);

    /**
     * The Java parameter orgId goes out as OrganisationID. The section is sent too.
     */
    @FormUrlEncoded
    @POST("GetConsolidatedAttendanceReport")
    Call<ArrayList<ConsolidatedAttendanceModel>> getConsolidatedAttendanceReport(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                 @Field("AcademicYearID") int academicYearId,
                                                                                 @Field("OrganisationID") int orgId,
                                                                                 @Field("BranchSectionID") int branchSectionId,
                                                                                 @Field("apikey") String apiKey);

    /**
     * Month and Year travel as plain numbers. Nothing here fixes whether Month counts from 0 or 1.
     * It answers one AttendanceMainModel object.
     */
    @FormUrlEncoded
    @POST("GetDayWiseAttendanceReport")
    Call<AttendanceMainModel> getDayWiseAttendanceReport(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                         @Field("AcademicYearID") int academicYearId, @Field("OrganisationID") int orgId,
                                                         @Field("Month") int month, @Field("Year") int year, @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetCalendarEvents")
    Call<ArrayList<CalenderModelClass>> GetCalendarEvents(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                          @Field("apikey") String apiKey);

    /**
     * Elements become WTRModelClass. Gson never fills their View field.
     */
    @FormUrlEncoded
    @POST("GetWorkToRecord")
    Call<ArrayList<WTRModelClass>> GetWorkToRecord(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                   @Field("apikey") String apiKey);

    /**
     * Answers one TimeTableResponseModel object rather than a list of days.
     */
    @FormUrlEncoded
    @POST("GetStudentTimeTable")
    Call<TimeTableResponseModel> GetStudentTimeTable(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                     @Field("apikey") String apiKey);

    /**
     * Month and Year are ints. The same 0-or-1 question as getDayWiseAttendanceReport applies.
     */
    @FormUrlEncoded
    @POST("GetLunchMenu")
    Call<ArrayList<LunchMenuModel>> GetLunchMenu(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("Month") int month,
                                                 @Field("Year") int year, @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetPTMSchedules")
    Call<ArrayList<PTMModel>> GetPTMSchedules(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                              @Field("apikey") String apiKey);

    /**
     * PTMScheduleID goes as a String. A null suggestion is dropped from the form.
     */
    @FormUrlEncoded
    @POST("SavePTMSuggestion")
    Call<SavingResponseModel> SavePTMSuggestion(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                @Field("PTMScheduleID") String ptmScheduleId,
                                                @Field("ParentSuggestions") String suggestion, @Field("apikey") String apiKey);

    @FormUrlEncoded
    @POST("GetFeedbackRatings")
    Call<ArrayList<RatingModel>> GetFeedbackRatings(@Field("apikey") String apiKey);

    /**
     * RatingID goes as a String, and the user is sent with the enrollment.
     */
    @FormUrlEncoded
    @POST("SaveParentFeedback")
    Call<SavingResponseModel> SaveParentFeedback(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                 @Field("UserID") int userId, @Field("RatingID") String ratingId,
                                                 @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetStudentDisciplines")
    Call<ArrayList<DisciplineModel>> GetStudentDisciplines(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                           @Field("apikey") String apiKey);

    /**
     * Needs both CocMainID and TransactionID as well as the enrollment.
     */
    @FormUrlEncoded
    @POST("GetDisciplineDetails")
    Call<ArrayList<CodeOfConductdatum>> GetDisciplineDetails(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                             @Field("CocMainID") int cocMainId, @Field("TransactionID") int transactionId,
                                                             @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetStudentAnecdotes")
    Call<ArrayList<AnecdotalDetailModelClass>> GetStudentAnecdotes(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                   @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetStudentCertificates")
    Call<ArrayList<StudentCertificatesModel>> GetStudentCertificates(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                     @Field("apikey") String apiKey);

    /**
     * Answers one object, not a list.
     */
    @FormUrlEncoded
    @POST("GetTodayStudentGatePasses")
    Call<TodayStudentGatePassesModel> GetTodayStudentGatePasses(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                @Field("apikey") String apiKey);

    /**
     * Answers the same element type as GetGatePassesByDateRange, keyed by enrollment only.
     */
    @FormUrlEncoded
    @POST("GetPendingGatePasses")
    Call<ArrayList<StudentGatePassModel>> GetPendingGatePasses(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                               @Field("apikey") String apiKey);

    /**
     * FromDate and ToDate go as caller-formatted text. A null one is omitted from the form.
     */
    @FormUrlEncoded
    @POST("GetGatePassesByDateRange")
    Call<ArrayList<StudentGatePassModel>> GetGatePassesByDateRange(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                   @Field("FromDate") String fromDate, @Field("ToDate") String toDate,
                                                                   @Field("apikey") String apiKey);

    /**
     * Scoped by enrollment and academic year.
     */
    @FormUrlEncoded
    @POST("GetStudentTransportDetails")
    Call<ArrayList<TransportModelClass>> GetStudentTransportDetails(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                    @Field("AcademicYearID") int academicYearId,
                                                                    @Field("apikey") String apiKey);

    /**
     * Keyed by organisation and branch, not by enrollment.
     */
    @FormUrlEncoded
    @POST("GetBusRoutes")
    Call<ArrayList<BusRouteModel>> GetBusRoutes(@Field("OrganisationID") int orgId, @Field("BranchID") int branchId,
                                                @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetTransportServiceRequests")
    Call<ArrayList<TransportConcernModel>> GetTransportServiceRequests(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                       @Field("apikey") String apiKey);

    /**
     * RouteID, PickUpID and DropID all go as ints. The outcome comes back as a
     * SavingResponseModel.
     */
    @FormUrlEncoded
    @POST("SaveTransportServiceRequest")
    Call<SavingResponseModel> SaveTransportServiceRequest(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                          @Field("RouteID") int routeId, @Field("PickUpID") int pickUpId,
                                                          @Field("DropID") int dropId, @Field("apikey") String apiKey);

    /**
     * The Java parameter orgId goes out as OrganisationID.
     */
    @FormUrlEncoded
    @POST("GetDynamicForms")
    Call<ArrayList<DynamicFormsModelClass>> GetDynamicForms(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                            @Field("OrganisationID") int orgId, @Field("apikey") String apiKey);

    /**
     * The field is FormId, with a lowercase d. Each element is one answered column of the form.
     */
    @FormUrlEncoded
    @POST("GetDynamicFormEntry")
    Call<ArrayList<ViewDynamicFormModelClass>> GetDynamicFormEntry(@Field("FormId") int formId,
                                                                   @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                   @Field("apikey") String apiKey);

    /**
     * Answers raw text. No Gson conversion runs for String, so the caller must parse any JSON in
     * it.
     */
    @FormUrlEncoded
    @POST("GetUpcomingExams")
    Call<String> GetUpcomingExams(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * Each term carries a TypeId, which GetExamAnalysis takes as its own TypeId field.
     */
    @FormUrlEncoded
    @POST("GetExamTerms")
    Call<ArrayList<TermsModelClass>> GetExamTerms(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * TermID is an int, the same type that TermsModelClass.getTermID returns.
     */
    @FormUrlEncoded
    @POST("GetExamResultsMonthWise")
    Call<ArrayList<ExamMonthWiseDataModelClass>> GetExamResultsMonthWise(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                         @Field("TermID") int termId, @Field("apikey") String apiKey);

    /**
     * Sends Month, Year and TypeId as numbers, along with the enrollment.
     */
    @FormUrlEncoded
    @POST("GetExamAnalysis")
    Call<ArrayList<ExamMonthModelClass>> GetExamAnalysis(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("Month") int month,
                                                         @Field("Year") int year, @Field("TypeId") int typeId, @Field("apikey") String apiKey);

    /**
     * Keyed by ExaminationID and enrollment.
     */
    @FormUrlEncoded
    @POST("GetExamSubjectMarks")
    Call<ArrayList<ExamSubjectMarksModel>> GetExamSubjectMarks(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                               @Field("ExaminationID") int examinationId, @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetSummativeExams")
    Call<ArrayList<SummativeExamModelClass>> GetSummativeExams(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                               @Field("apikey") String apiKey);

    /**
     * Answers raw text, not a decoded model.
     */
    @FormUrlEncoded
    @POST("GetSummativeQuestionPaper")
    Call<String> GetSummativeQuestionPaper(@Field("OnlineSummativeExaminationID") int examId,
                                           @Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * All file paths travel in one FilePaths string, joined in whatever format the caller uses.
     */
    @FormUrlEncoded
    @POST("SaveSummativeAnswerSheets")
    Call<SavingResponseModel> SaveSummativeAnswerSheets(@Field("OnlineSummativeExaminationID") int examId,
                                                        @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                        @Field("FilePaths") String filePaths, @Field("apikey") String apiKey);

    /**
     * Same two ids as SaveSummativeAnswerSheets, with the answer decoded into a list.
     */
    @FormUrlEncoded
    @POST("GetSummativeAnswerFiles")
    Call<ArrayList<SummativeExamAnswerFilesModel>> GetSummativeAnswerFiles(@Field("OnlineSummativeExaminationID") int examId,
                                                                           @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                           @Field("apikey") String apiKey);

    /**
     * SubjectGUID is text. ContentType is a plain int whose values are not fixed here.
     */
    @FormUrlEncoded
    @POST("GetLearningSubjectContents")
    Call<ArrayList<LearningContentModel>> GetLearningSubjectContents(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                     @Field("SubjectGUID") String subjectGuid,
                                                                     @Field("ContentType") int contentType, @Field("apikey") String apiKey);

    /**
     * Elements stay as raw JsonObject trees, so the caller reads keys by name and Gson checks no
     * shape.
     */
    @FormUrlEncoded
    @POST("GetLearningChapterTopics")
    Call<ArrayList<JsonObject>> GetLearningChapterTopics(@Field("SubjectGUID") String subjectGuid, @Field("ChapterID") int chapterId,
                                                         @Field("apikey") String apiKey);

    /**
     * Sends subject, chapter and topic along with the enrollment.
     */
    @FormUrlEncoded
    @POST("GetLearningTopicContents")
    Call<ArrayList<LearningChapterTopicContentModel>> GetLearningTopicContents(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                               @Field("SubjectGUID") String subjectGuid,
                                                                               @Field("ChapterID") int chapterId, @Field("TopicID") int topicId,
                                                                               @Field("apikey") String apiKey);

    /**
     * Takes the same five fields as GetLearningTopicContents, posted to the notes path.
     */
    @FormUrlEncoded
    @POST("GetLearningTopicNotes")
    Call<ArrayList<LearningNoteModel>> GetLearningTopicNotes(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                             @Field("SubjectGUID") String subjectGuid, @Field("ChapterID") int chapterId,
                                                             @Field("TopicID") int topicId, @Field("apikey") String apiKey);

    /** NoteID 0 adds the note; an empty Note deletes it. Answers "1" when done. */
    @FormUrlEncoded
    @POST("SaveLearningTopicNote")
    Call<String> SaveLearningTopicNote(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("SubjectGUID") String subjectGuid,
                                       @Field("ChapterID") int chapterId, @Field("TopicID") int topicId, @Field("NoteID") int noteId,
                                       @Field("Note") String note, @Field("apikey") String apiKey);

    /**
     * The first step of the Wizenoze chain: subjects come from here, units from
     * GetWizenozeSubjectChapters, and the queries inside those units are then passed by id to
     * GetWizenozeQueryResults.
     */
    @FormUrlEncoded
    @POST("GetWizenozeSubjects")
    Call<ArrayList<WizenozeSubjectModel>> GetWizenozeSubjects(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                              @Field("apikey") String apiKey);

    /**
     * Takes the subject's id and a ServerApi text. The units decode into
     * WizenozegChapterModelClass trees.
     */
    @FormUrlEncoded
    @POST("GetWizenozeSubjectChapters")
    Call<ArrayList<WizenozegChapterModelClass>> GetWizenozeSubjectChapters(@Field("SubjectID") int subjectId,
                                                                           @Field("ServerApi") String serverApi,
                                                                           @Field("apikey") String apiKey);

    /**
     * QueryID is an int, the same type that WizenozeQueriesModelClass.getQueriesId returns. Each
     * result carries a title and an address.
     */
    @FormUrlEncoded
    @POST("GetWizenozeQueryResults")
    Call<ArrayList<WizezoneContentTopicsModelClass>> GetWizenozeQueryResults(@Field("QueryID") int queryId,
                                                                             @Field("apikey") String apiKey);

    /**
     * Decodes into the same element type as GetDesignMatePayments.
     */
    @FormUrlEncoded
    @POST("GetDesignMateCoursePacks")
    Call<ArrayList<DesignMateCoursePacksModel>> GetDesignMateCoursePacks(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                         @Field("apikey") String apiKey);

    /**
     * Same fields and element type as GetDesignMateCoursePacks, posted to another path.
     */
    @FormUrlEncoded
    @POST("GetDesignMatePayments")
    Call<ArrayList<DesignMateCoursePacksModel>> GetDesignMatePayments(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                      @Field("apikey") String apiKey);

    /**
     * Needs the course pack and license ids as well as the enrollment.
     */
    @FormUrlEncoded
    @POST("GetDesignMateSubjects")
    Call<ArrayList<DesignMateSubjectsModel>> GetDesignMateSubjects(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                   @Field("CoursePackId") int coursePackId,
                                                                   @Field("DesignmateLicenseId") int licenseId,
                                                                   @Field("apikey") String apiKey);

    /**
     * IsDemo goes as the text true or false. Elements stay as raw JsonObject trees.
     */
    @FormUrlEncoded
    @POST("GetDesignMateTopics")
    Call<ArrayList<JsonObject>> GetDesignMateTopics(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                    @Field("CoursePackId") int coursePackId,
                                                    @Field("DesignmateLicenseId") int licenseId, @Field("SubjectID") int subjectId,
                                                    @Field("IsDemo") boolean isDemo, @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetMcbLiveWebinors")
    Call<ArrayList<McbLiveWebinorsModel>> GetMcbLiveWebinors(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                             @Field("apikey") String apiKey);

    /**
     * Answers raw text rather than a model.
     */
    @FormUrlEncoded
    @POST("SaveMcbLiveWebinorRegistration")
    Call<String> SaveMcbLiveWebinorRegistration(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                @Field("WebinorID") int webinorId, @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetGoogleClassRoomAnnouncements")
    Call<ArrayList<GoogleClassRoomsAnnouncementsModel>> GetGoogleClassRoomAnnouncements(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                        @Field("apikey") String apiKey);

    /**
     * Same two fields as GetGoogleClassRoomAnnouncements.
     */
    @FormUrlEncoded
    @POST("GetGoogleClassRoomAssignments")
    Call<ArrayList<GoogleClassRoomsAssignmentsModel>> GetGoogleClassRoomAssignments(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                    @Field("apikey") String apiKey);

    /**
     * Answers one HealthHistoryModel object, not a list.
     */
    @FormUrlEncoded
    @POST("GetMedicalHistory")
    Call<HealthHistoryModel> GetMedicalHistory(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                               @Field("OrganisationID") int organisationId, @Field("apikey") String apiKey);

    /**
     * Keyed by enrollment and organisation.
     */
    @FormUrlEncoded
    @POST("GetStudentHealthImmunizations")
    Call<ArrayList<HealthImmunizationModel>> GetStudentHealthImmunizations(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                           @Field("OrganisationID") int organisationId,
                                                                           @Field("apikey") String apiKey);

    /**
     * Sends apikey only, which is also the one field this form-encoded method needs to be valid.
     */
    @FormUrlEncoded
    @POST("GetPastMedicalHistoryMaster")
    Call<ArrayList<PastMedicalHistoryMasterModel>> GetPastMedicalHistoryMaster(@Field("apikey") String apiKey);

    /**
     * Sends apikey only, like the other master lists.
     */
    @FormUrlEncoded
    @POST("GetStudentClinicalEvaluationsMaster")
    Call<ArrayList<ClinicalEvaluationMasterModel>> GetStudentClinicalEvaluationsMaster(@Field("apikey") String apiKey);

    /**
     * Sends apikey only.
     */
    @FormUrlEncoded
    @POST("GetStudentOtherMedicalHistoryMaster")
    Call<ArrayList<OtherMedicalHistoryMasterModel>> GetStudentOtherMedicalHistoryMaster(@Field("apikey") String apiKey);

    /**
     * Sends apikey only.
     */
    @FormUrlEncoded
    @POST("GetStudentHealthImmunizationsMaster")
    Call<ArrayList<HealthImmunizationMasterModel>> GetStudentHealthImmunizationsMaster(@Field("apikey") String apiKey);

    /**
     * Keyed by organisation only.
     */
    @FormUrlEncoded
    @POST("GetTypesMedicalInformation")
    Call<ArrayList<StudentMedicalHistoryTypeMasterModel>> GetTypesMedicalInformation(@Field("OrganisationID") int organisationId,
                                                                                     @Field("apikey") String apiKey);

    /**
     * The Save, Update and Delete calls for each medical record kind below all share this map-in,
     * text-out shape. Only the path tells them apart, so the map keys must match what each path
     * expects.
     */
    @FormUrlEncoded
    @POST("SavePastMedicalHistory")
    Call<String> SavePastMedicalHistory(@FieldMap HashMap<String, String> params);

    /**
     * Same shape as SavePastMedicalHistory, posted to the update path.
     */
    @FormUrlEncoded
    @POST("UpdatePastMedicalHistory")
    Call<String> UpdatePastMedicalHistory(@FieldMap HashMap<String, String> params);

    /**
     * Same shape, posted to the delete path.
     */
    @FormUrlEncoded
    @POST("DeletePastMedicalHistory")
    Call<String> DeletePastMedicalHistory(@FieldMap HashMap<String, String> params);

    /**
     * Map in, text out, for clinical evaluations.
     */
    @FormUrlEncoded
    @POST("SaveStudentClinicalEvaluations")
    Call<String> SaveStudentClinicalEvaluations(@FieldMap HashMap<String, String> params);

    /**
     * Same shape as SaveStudentClinicalEvaluations, posted to the update path.
     */
    @FormUrlEncoded
    @POST("UpdateStudentClinicalEvaluations")
    Call<String> UpdateStudentClinicalEvaluations(@FieldMap HashMap<String, String> params);

    /**
     * Same shape, posted to the delete path.
     */
    @FormUrlEncoded
    @POST("DeleteStudentClinicalEvaluations")
    Call<String> DeleteStudentClinicalEvaluations(@FieldMap HashMap<String, String> params);

    /**
     * Map in, text out, for other medical history.
     */
    @FormUrlEncoded
    @POST("SaveStudentOtherMedicalHistory")
    Call<String> SaveStudentOtherMedicalHistory(@FieldMap HashMap<String, String> params);

    /**
     * Same shape, posted to the update path.
     */
    @FormUrlEncoded
    @POST("UpdateStudentOtherMedicalHistory")
    Call<String> UpdateStudentOtherMedicalHistory(@FieldMap HashMap<String, String> params);

    /**
     * Same shape, posted to the delete path.
     */
    @FormUrlEncoded
    @POST("DeleteStudentOtherMedicalHistory")
    Call<String> DeleteStudentOtherMedicalHistory(@FieldMap HashMap<String, String> params);

    /**
     * Map in, text out. The record-specific keys come from the caller.
     */
    @FormUrlEncoded
    @POST("DeleteMedicalHistory")
    Call<String> DeleteMedicalHistory(@FieldMap HashMap<String, String> params);

    /**
     * Map in, text out, for immunizations.
     */
    @FormUrlEncoded
    @POST("SaveStudentHealthImmunizations")
    Call<String> SaveStudentHealthImmunizations(@FieldMap HashMap<String, String> params);

    /**
     * Same shape, posted to the update path.
     */
    @FormUrlEncoded
    @POST("UpdateStudentHealthImmunizations")
    Call<String> UpdateStudentHealthImmunizations(@FieldMap HashMap<String, String> params);

    /**
     * Same shape, posted to the delete path.
     */
    @FormUrlEncoded
    @POST("DeleteStudentHealthImmunizations")
    Call<String> DeleteStudentHealthImmunizations(@FieldMap HashMap<String, String> params);

    /**
     * The file part may be null, and Retrofit then leaves it out. Any named text part that is null
     * is also omitted, and the rest go in parameter order.
     */
    @Multipart
    @POST("SaveMedicalHistory")
    Call<String> SaveMedicalHistory(@Part MultipartBody.Part file,
                                    @Part("MedicalHistoryMasterID") RequestBody medicalHistoryMasterId,
                                    @Part("DoctorName") RequestBody doctorName, @Part("Comments") RequestBody comments,
                                    @Part("ObservedDate") RequestBody observedDate,
                                    @Part("StudentEnrollmentID") RequestBody studentEnrollmentId,
                                    @Part("BranchID") RequestBody branchId, @Part("AcademicYearID") RequestBody academicYearId,
                                    @Part("OrganisationID") RequestBody organisationId, @Part("apikey") RequestBody apiKey);

    /**
     * Identifies the record by MedicalHistoryID. Besides the optional file, it sends only doctor
     * name, comments, organisation and apikey, with no date or enrollment.
     */
    @Multipart
    @POST("UpdateMedicalHistory")
    Call<String> UpdateMedicalHistory(@Part MultipartBody.Part file, @Part("MedicalHistoryID") RequestBody medicalHistoryId,
                                      @Part("DoctorName") RequestBody doctorName, @Part("Comments") RequestBody comments,
                                      @Part("OrganisationID") RequestBody organisationId, @Part("apikey") RequestBody apiKey);

    /**
     * The path starts with a lowercase g and is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("getHealthBMIDetails")
    Call<ArrayList<HealthBMIModel>> getHealthBMIDetails(@Field("OrganisationID") int organisationId,
                                                        @Field("AcademicYearID") int academicYearId,
                                                        @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                        @Field("apikey") String apiKey);

    /**
     * Answers one measurements object for the enrollment.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreStudentBaseLine")
    Call<SchoolStoreStudentMeasurementsModel> GetSchoolStoreStudentBaseLine(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                            @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetStudentHealthDetails")
    Call<ArrayList<HealthDetailsModelClass>> GetStudentHealthDetails(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                     @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetStudentGeneralHealthHistory")
    Call<ArrayList<GeneralHealthModelClass>> GetStudentGeneralHealthHistory(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                            @Field("apikey") String apiKey);

    /**
     * Decodes into the same element type as GetSchoolStoreKitCategories.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreCategories")
    Call<ArrayList<SchoolStoreItemsCatsModel>> GetSchoolStoreCategories(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                        @Field("apikey") String apiKey);

    /**
     * Answers one settings object, not a list.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreKitDisplaySettings")
    Call<SchoolStoreKitDisplaySettingsModel> GetSchoolStoreKitDisplaySettings(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                              @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreAcademicYearWiseKits")
    Call<ArrayList<AcademicYearWiseKitsModel>> GetSchoolStoreAcademicYearWiseKits(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                  @Field("apikey") String apiKey);

    /**
     * Keyed by SchoolStoreSubCategoryID and enrollment.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreSubCategoryItems")
    Call<ArrayList<SchoolStoreIndividualItemsCatsModelClass>> GetSchoolStoreSubCategoryItems(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                             @Field("SchoolStoreSubCategoryID") int subCategoryId,
                                                                                             @Field("apikey") String apiKey);

    /**
     * Needs both the StudentGUID text and the enrollment id.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreCartItems")
    Call<ArrayList<SchoolStoreCartItemsModel>> GetSchoolStoreCartItems(@Field("StudentGUID") String studentGuid,
                                                                       @Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                       @Field("apikey") String apiKey);

    /**
     * Map in, raw text out.
     */
    @FormUrlEncoded
    @POST("SaveSchoolStoreCartItems")
    Call<String> SaveSchoolStoreCartItems(@FieldMap HashMap<String, String> params);

    /**
     * Five ids plus apikey, with no enrollment. It answers one size chart object.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreCategorySizeChart")
    Call<SchoolStoreSizeChartModel> GetSchoolStoreCategorySizeChart(@Field("OrganisationID") int organisationId,
                                                                    @Field("AcademicYearID") int academicYearId,
                                                                    @Field("SchoolStoreID") int schoolStoreId,
                                                                    @Field("SchoolStoreItemCategoryID") int itemCategoryId,
                                                                    @Field("SchoolStoreItemID") int itemId,
                                                                    @Field("apikey") String apiKey);

    /**
     * The Java parameter kitId goes out as SchoolStoreItemGroupID.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreKitItems")
    Call<ArrayList<SchoolStoreItemsCatsModelClass>> GetSchoolStoreKitItems(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                           @Field("SchoolStoreItemGroupID") int kitId,
                                                                           @Field("apikey") String apiKey);

    /**
     * Same fields as GetSchoolStoreKitItems, decoded into the category type that
     * GetSchoolStoreCategories also returns.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreKitCategories")
    Call<ArrayList<SchoolStoreItemsCatsModel>> GetSchoolStoreKitCategories(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                           @Field("SchoolStoreItemGroupID") int kitId,
                                                                           @Field("apikey") String apiKey);

    /**
     * Adds SchoolStoreSubCategoryID and an int AssignedLevel to the kit id.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreKitCatVendorItems")
    Call<ArrayList<SchoolStoreKitCatVendorsModel>> GetSchoolStoreKitCatVendorItems(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                                   @Field("SchoolStoreItemGroupID") int kitId,
                                                                                   @Field("SchoolStoreSubCategoryID") int subCategoryId,
                                                                                   @Field("AssignedLevel") int assignedLevel,
                                                                                   @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreNotifications")
    Call<ArrayList<NotificationsModel>> GetSchoolStoreNotifications(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                    @Field("apikey") String apiKey);

    /**
     * Answers a raw JsonObject, so the caller reads its keys by name.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreDeliveryCharges")
    Call<JsonObject> GetSchoolStoreDeliveryCharges(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * Keyed by CartID and enrollment. The reply is raw text.
     */
    @FormUrlEncoded
    @POST("DeleteSchoolStoreCartItem")
    Call<String> DeleteSchoolStoreCartItem(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("CartID") int cartId,
                                           @Field("apikey") String apiKey);

    /**
     * Sends only the enrollment and apikey.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreAddresses")
    Call<ArrayList<AddressModel>> GetSchoolStoreAddresses(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /** SchoolStoreStudentAddressDetailsID 0 adds the address; answers "1" when saved. */
    @FormUrlEncoded
    @POST("SaveSchoolStoreAddress")
    Call<String> SaveSchoolStoreAddress(@FieldMap HashMap<String, String> params);

    /**
     * Map in, raw text out.
     */
    @FormUrlEncoded
    @POST("DeleteSchoolStoreAddressById")
    Call<String> DeleteSchoolStoreAddressById(@FieldMap HashMap<String, String> params);

    /** Places an order: answers its SchoolStoreSaleID, TransactionID, SaleTotal and Message. */
    @FormUrlEncoded
    @POST("SaveSchoolStoreSale")
    Call<JsonObject> SaveSchoolStoreSale(@FieldMap HashMap<String, String> params);

    /** The child's orders ("Orders") and whether the school takes payments online ("HasPaymentGateways"). */
    @FormUrlEncoded
    @POST("GetMySchoolStoreOrders")
    Call<JsonObject> GetMySchoolStoreOrders(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("apikey") String apiKey);

    /**
     * Keyed by SchoolStoreSaleID and enrollment.
     */
    @FormUrlEncoded
    @POST("GetSchoolStoreOrderItems")
    Call<ArrayList<SchoolStoreItemsVendorsModel>> GetSchoolStoreOrderItems(@Field("StudentEnrollmentID") int studentEnrollmentId,
                                                                           @Field("SchoolStoreSaleID") int saleId, @Field("apikey") String apiKey);

    /**
     * Reason goes as text, and a null reason is dropped from the form.
     */
    @FormUrlEncoded
    @POST("CancelSchoolStoreOrder")
    Call<String> CancelSchoolStoreOrder(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("SchoolStoreSaleID") int saleId,
                                        @Field("Reason") String reason, @Field("apikey") String apiKey);

    /**
     * Answers a raw JsonObject keyed by sale and enrollment.
     */
    @FormUrlEncoded
    @POST("TrackSchoolStoreOrder")
    Call<JsonObject> TrackSchoolStoreOrder(@Field("StudentEnrollmentID") int studentEnrollmentId, @Field("SchoolStoreSaleID") int saleId,
                                           @Field("apikey") String apiKey);
}
