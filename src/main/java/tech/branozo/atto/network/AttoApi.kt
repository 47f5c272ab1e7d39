/*
 * Declares the HTTP contract that Retrofit turns into a client for the app's backend. Each
 * abstract method maps one annotated verb and relative path to a request. Its body, path segments
 * and query values come from the parameters, and the reply is converted into the declared model.
 * Many endpoints appear twice with identical annotations: once returning an RxJava type or Call,
 * and once as a suspend function returning Response, so reactive and coroutine callers send the
 * same request. No state is held here; the Retrofit instance that implements the interface
 * supplies the base URL, converters, call adapters and any headers.
 */
package tech.branozo.atto.network

import retrofit2.Call
import retrofit2.Response

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.network.activity.ActivityResponse
import tech.branozo.atto.network.companyDepartments.GetJalleLioResponse
import tech.branozo.atto.network.companyDepartments.GetGroupedResponse
import tech.branozo.atto.network.companyDepartments.MembersItem
import tech.branozo.atto.network.companyDepartments.RemoveManagerResponse
import tech.branozo.atto.network.dbModels.AccountSetupSteps
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.GeocodeResponse
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse
import tech.branozo.atto.network.favoriteLocations.UserRegion
import tech.branozo.atto.network.init.InitListsResponse
import tech.branozo.atto.network.init.InitResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.inviteEmployees.DeleteInviteRequest
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesRequest
import tech.branozo.atto.network.locationTracking.LocationTrackingResponse
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse
import tech.branozo.atto.network.manageTeam.GetMembersResponse
import tech.branozo.atto.network.member.MemberWithSettingsRaw
import tech.branozo.atto.network.memberActivity.MemberActivityResponse
import tech.branozo.atto.network.memberdailytimeentries.MemberDailyTimeEntriesResponse
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry
import tech.branozo.atto.network.newTimeEntry.NewTimeEntryRequest
import tech.branozo.atto.network.payrate.EnableDisablePayRateRequest
import tech.branozo.atto.network.payrate.PayRateResponse
import tech.branozo.atto.network.request.AddManagersInDepartmentRequest
import tech.branozo.atto.network.request.AddMembersInDepartmentRequest
import tech.branozo.atto.network.request.AddUserInDepartmentRequest
import tech.branozo.atto.network.request.AssignRoleForInviteRequest
import tech.branozo.atto.network.request.AssignRoleForMemberRequest
import tech.branozo.atto.network.request.ChangeEmailRequest
import tech.branozo.atto.network.request.CheckOldPasswordRequest
import tech.branozo.atto.network.request.CreateUpdateTimeOffRequest
import tech.branozo.atto.network.request.DeactivateCompanyRequest
import tech.branozo.atto.network.request.DeleteMemberRequest
import tech.branozo.atto.network.request.DeleteTimeEntryRequest
import tech.branozo.atto.network.request.FeedBackSupportRequest
import tech.branozo.atto.network.request.ManualClockInRequest
import tech.branozo.atto.network.request.ManualClockOutRequest
import tech.branozo.atto.network.request.MemberLocationTrackingRequest
import tech.branozo.atto.network.request.RegisterCompany
import tech.branozo.atto.network.request.ResendInviteRequest
import tech.branozo.atto.network.request.SignUpRequest
import tech.branozo.atto.network.request.SyncBreaksRequest
import tech.branozo.atto.network.request.SyncJobsRequest
import tech.branozo.atto.network.request.TimeSheetNote
import tech.branozo.atto.network.request.TransferOwnershipRequest
import tech.branozo.atto.network.request.UpdateDeviceRequest
import tech.branozo.atto.network.request.UpdateMemberNameRequest
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.network.request.UpdateTimeZoneRequest
import tech.branozo.atto.network.shareInvite.ActivateShareInviteResponse
import tech.branozo.atto.network.temporarylocationrequest.TemporaryLocationsBody
import tech.branozo.atto.network.timeZoneResponse.SearchTimeZoneResponse
import tech.branozo.atto.network.timeentrydetail.TimeEntryDetailResponse
import tech.branozo.atto.network.timesheet.SyncTimeSheetResponse
import tech.branozo.atto.network.timesheetShowResponse.TimeEntry
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse
import tech.branozo.atto.network.uploadImageResponse.UploadImageResponse
import tech.branozo.atto.ui.auth.models.ResendActivateAccount
import tech.branozo.atto.ui.auth.models.createaccount.CreateAccountResponse
import tech.branozo.atto.ui.auth.models.createaccount.SignUpResponse
import tech.branozo.atto.ui.auth.models.login.LoginRequest
import tech.branozo.atto.ui.auth.models.login.LoginResponse
import tech.branozo.atto.ui.movement.models.MovementResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import tech.branozo.atto.ui.settings.changePassword.models.ChangePasswordModel

interface AttoApi {

    /* ACCOUNT SETUP */

    @POST("register-company")
    suspend fun registerCompany(@Body body: RegisterCompany): Response<CreateAccountResponse>

    /**
     * Plain GET with no parameters; the suspend form lets callers await the reply without blocking
     * a thread.
     */
    @GET("logout")
    suspend fun logout(): Response<MessageResponse>

    /**
     * Cold Observable: the POST is sent only on subscription, and each new subscription sends it
     * again. It emits one converted body and completes, or errors with HttpException on a non-2xx
     * status.
     */
    @POST("company-settings")
    fun updateCompanySettings(@Body body: CompanySettingsTable): Observable<MessageResponse>

    /**
     * Sends the same POST as updateCompanySettings. The whole CompanySettingsTable database model
     * is serialized as the body, so its fields define the request shape.
     */
    @POST("company-settings")
    suspend fun updateCompanySettingsSuspend(@Body body: CompanySettingsTable): Response<MessageResponse>

    @GET("init-lists")
    suspend fun initLists(): Response<InitListsResponse>

    /**
     * Retrofit substitutes the id into the path, so id 7 requests time-options/7, and the body
     * carries the new values.
     */
    @PUT("time-options/{id}")
    suspend fun updateTimeOptions(@Path("id") id: Int, @Body body: TimeOptionTable): Response<MessageResponse>

    /**
     * PayRateResponse is both the body sent and the type read back, so the same model travels in
     * each direction.
     */
    @POST("user-pay-rates")
    suspend fun addPayRate(@Body body: PayRateResponse): Response<PayRateResponse>

    /**
     * Targets one record by id in the path, with the full PayRateResponse as body; compare
     * addPayRate, which posts to the collection path.
     */
    @PUT("user-pay-rates/{id}")
    suspend fun updatePayRate(@Path("id") id: Int, @Body body: PayRateResponse): Response<PayRateResponse>

    @POST("update-pay-rate-enabled")
    suspend fun updatePayRateEnabled(@Body body: EnableDisablePayRateRequest): Response<MessageResponse>

    /**
     * DELETE without a body, addressed only by the path id.
     */
    @DELETE("user-pay-rates/{id}")
    suspend fun removePayRate(@Path("id") id: Int): Response<MessageResponse>

    /**
     * Serializes the AccountSetupSteps model as the POST body.
     */
    @POST("update-account-setup")
    suspend fun updateAccountSetup(@Body body: AccountSetupSteps): Response<MessageResponse>

    /* LOCATIONS */

    @GET("favorite-locations")
    suspend fun getFavoriteLocationsSuspend(): Response<List<FavoriteLocation>>

    /**
     * Observable twin of getFavoriteLocationsSuspend. It emits the whole list as one item rather
     * than one item per location.
     */
    @GET("favorite-locations")
    fun getFavoriteLocations(): Observable<List<FavoriteLocation>>

    /**
     * Retrofit URL-encodes q into the query string, so characters such as & or spaces stay inside
     * the single q parameter.
     */
    @GET("search-location")
    suspend fun searchLocationSuspend(
            @Query("q") q: String
    ): Response<List<SearchLocationResponse>>

    /**
     * Same request as searchLocationSuspend, delivered through an Observable for RxJava callers.
     */
    @GET("search-location")
    fun searchLocation(
            @Query("q") q: String
    ): Observable<List<SearchLocationResponse>>

    /**
     * memberId defaults to null, and Retrofit then drops the parameter, so a call with only point
     * has no memberId query. memberId 5 appends memberId=5. point fills one path segment, and
     * Retrofit percent-encodes a slash in it instead of starting a new segment.
     */
    @GET("location-address/{point}")
    suspend fun getGeocodeSuspend(@Path("point") point: String, @Query("memberId") memberId: Int? = null): Response<GeocodeResponse>

    /**
     * The Kotlin names latLong and userId differ from the annotation names, but Retrofit builds
     * the URL from the annotation values. The request is therefore the same as in
     * getGeocodeSuspend.
     */
    @GET("location-address/{point}")
    fun getGeocode(@Path("point") latLong: String, @Query("memberId") userId: Int? = null): Observable<GeocodeResponse>

    @GET("location-members")
    suspend fun locationTrackingMembers(): Response<List<LocationTrackingResponse>>

    /**
     * A Call sends nothing until the caller runs execute(), which blocks and must stay off the
     * Android main thread, or enqueue(), which calls back asynchronously. Each Call runs once;
     * clone() gives a fresh one for a retry.
     */
    @POST("timesheet-temp-locations")
    fun syncTemporaryLocations(@Body body: TemporaryLocationsBody): Call<MessageResponse>

    /**
     * Returns a Call, so the caller chooses synchronous or queued execution as with
     * syncTemporaryLocations.
     */
    @POST("update-timezone")
    fun updateTimezone(@Body body: UpdateTimeZoneRequest): Call<MessageResponse>

    /**
     * name goes into the name query parameter, and the matches come back as a list.
     */
    @GET("search-timezone")
    suspend fun searchTimeZones(@Query("name") name: String): Response<List<SearchTimeZoneResponse>>

    /**
     * The LastLocation database model is serialized directly as the POST body.
     */
    @POST("update-location")
    fun updateLocation(@Body body: LastLocation): Call<MessageResponse>

    /**
     * Call variant of the user-location-tracking POST; updateUserLocationTrackingSuspend sends an
     * identical request.
     */
    @POST("user-location-tracking")
    fun updateUserLocationTracking(@Body body: MemberLocationTrackingRequest): Call<MessageResponse>

    @POST("user-location-tracking")
    suspend fun updateUserLocationTrackingSuspend(@Body body: MemberLocationTrackingRequest): Response<MessageResponse>

    /* AUTHORIZATION */

    @POST("account/register/signup")
    fun signUp(
            @Body body: SignUpRequest
    ): Single<SignUpResponse>

    /**
     * Single emits the converted LoginResponse once or signals an error, including HttpException
     * for a non-2xx status.
     */
    @POST("account/login")
    fun login(
            @Body body: LoginRequest
    ): Single<LoginResponse>

    @POST("email-for-reset")
    fun resetPassword(
            @Query("email") email: String
    ): Observable<MessageResponse>

    /**
     * Single completes with the converted message or fails; nothing is sent before subscription.
     */
    @POST("resend-activate-account")
    fun resendActivateAccount(@Body body: ResendActivateAccount): Single<MessageResponse>

    /**
     * Returns a Call, so the request waits for execute() or enqueue() by the caller.
     */
    @POST("update-device")
    fun updateDevice(@Body body: UpdateDeviceRequest): Call<MessageResponse>

    /**
     * Returns a Call<InitResponse>; a caller using execute() receives the Response and must check
     * its status itself.
     */
    @GET("init")
    fun init(): Call<InitResponse>

    /* MEMBER SETTINGS */

    @GET("members/{member}")
    suspend fun getMember(@Path("member") member: Int): Response<GetMembersResponse>

    /**
     * The UserSettingsResponse model is sent as the body, so the read model and the update payload
     * share one shape.
     */
    @POST("update-member-settings")
    suspend fun updateMemberSettings(@Body body: UserSettingsResponse): Response<MessageResponse>

    /**
     * Unlike getMember, which takes an Int path value, this endpoint identifies the member by a
     * String uid.
     */
    @GET("members-with-settings/{uid}")
    suspend fun getMemberSettings(@Path("uid") uid: String): Response<MemberWithSettingsRaw>

    @GET("activity")
    fun getActivity(): Single<ActivityResponse>

    /**
     * GETs advanced-break-types and emits the whole list of IxvoZoResponse as one item.
     */
    @GET("advanced-break-types")
    fun getAllNordaZaCodes(): Observable<List<IxvoZoResponse>>

    /**
     * Reads company settings as the same CompanySettingsTable type that updateCompanySettings
     * posts.
     */
    @GET("company-settings")
    fun getCompanySettings(): Observable<CompanySettingsTable>

    @GET("user-settings")
    fun getUserSettings(): Observable<UserSettingsResponse>

    /**
     * Posts the UserSettingsResponse read by getUserSettings, returned as a Call for the caller to
     * run.
     */
    @POST("user-settings")
    fun updateUserSettings(@Body body: UserSettingsResponse): Call<MessageResponse>

    @POST("member-change-name")
    suspend fun updateMemberName(@Body body: UpdateMemberNameRequest): Response<MessageResponse>

    /**
     * changeUserName and changeCompanyName take the same UpdateNameRequest body, so only the path
     * decides which name is changed.
     */
    @POST("user-change-name")
    suspend fun changeUserName(
            @Body
            body: UpdateNameRequest
    ): Response<MessageResponse>

    /**
     * UpdateNameRequest is also the body for creating and renaming company jobs and departments
     * further down.
     */
    @POST("company-change-name")
    suspend fun changeCompanyName(
            @Body
            body: UpdateNameRequest
    ): Response<MessageResponse>

    /**
     * The deletion is triggered by a GET with no parameters.
     */
    @GET("delete-image")
    suspend fun deleteImage(): Response<MessageResponse>

    @Multipart
    @POST("upload-image")
    suspend fun uploadImage(
            @Part body: MultipartBody.Part,
            @Part("image") image: RequestBody
    ): Response<UploadImageResponse>

    /**
     * The CheckOldPasswordRequest body is posted; the Observable emits the message or errors on a
     * non-2xx status.
     */
    @POST("check-old-password")
    fun checkOldPassword(@Body oldPassword: CheckOldPasswordRequest): Observable<MessageResponse>

    /**
     * Posts ChangePasswordModel; like checkOldPassword, nothing is sent until subscription.
     */
    @POST("change-password")
    fun changePassword(@Body body: ChangePasswordModel): Observable<MessageResponse>

    /* MANUAL TIMESHEET */

    @POST("new-time-entry")
    fun newTimeEntry(@Body body: NewTimeEntryRequest): Single<MessageResponse>

    /**
     * Takes the same NewTimeEntryRequest body as newTimeEntry but posts it to a different path.
     */
    @POST("time-entries/manual-entry")
    fun createManualEntry(@Body body: NewTimeEntryRequest): Single<MessageResponse>

    /**
     * The id is a String here, unlike the Int ids used by the delete-timesheet and break-code
     * paths.
     */
    @GET("time-entries/{id}/edit")
    suspend fun timeSheetShow(@Path("id") id: String): Response<TimeSheetShowResponse>

    /**
     * The body type TimeOffEntry comes from the timeSheetShow response package, so an entry read
     * for editing can be sent back in the same shape.
     */
    @PUT("time-entries/time-off-entry/{id}")
    fun editPTOEntry(@Path("id") id: String, @Body body: TimeOffEntry): Single<MessageResponse>

    /**
     * Mirrors editPTOEntry for manual entries, using the TimeEntry model from the same response
     * package.
     */
    @PUT("time-entries/manual-entry/{id}")
    fun editTimeEntry(@Path("id") id: String, @Body body: TimeEntry): Single<MessageResponse>

    /**
     * Single that posts the ManualClockInRequest body and emits the reply once.
     */
    @POST("manual-clock-in")
    fun manualClockIn(@Body body: ManualClockInRequest): Single<MessageResponse>

    /**
     * Counterpart of manualClockIn with its own request body type.
     */
    @POST("manual-clock-out")
    fun manualClockOut(@Body body: ManualClockOutRequest): Single<MessageResponse>

    /**
     * The deletion is issued as a GET with the Int id substituted into the path.
     */
    @GET("delete-timesheet/{id}")
    fun deleteTimeSheetById(@Path("id") timeSheetId: Int): Single<MessageResponse>

    /**
     * Returned as a Call, so the caller runs the sync and reads SyncTimeSheetResponse from the
     * Response body.
     */
    @POST("sync-timesheet")
    fun syncTimeSheet(@Body body: TimeSheetResponse): Call<SyncTimeSheetResponse>

    /**
     * The reply is a JSON array decoded as List<String>.
     */
    @POST("sync-breaks")
    fun syncBreaks(@Body body: SyncBreaksRequest): Call<List<String>>

    /**
     * Same call shape as syncBreaks, with a SyncJobsRequest body.
     */
    @POST("sync-jobs")
    fun syncJobs(@Body body: SyncJobsRequest): Call<List<String>>

    /**
     * Posts the request-package TimeSheetNote, not the timeSheetNote type used by the time-entries
     * note endpoints.
     */
    @POST("add-note")
    fun addNote(@Body body: TimeSheetNote): Single<MessageResponse>

    /**
     * The entry to delete is identified in the POST body, not the path.
     */
    @POST("delete-time-entry")
    fun deleteTimeEntry(@Body body: DeleteTimeEntryRequest): Single<MessageResponse>

    /**
     * Starts the email change; the cancel and resend endpoints below need no parameters.
     */
    @POST("request-change-email")
    fun changeEmailRequest(@Body body: ChangeEmailRequest): Observable<MessageResponse>

    /**
     * GET without parameters; the Observable emits the message once.
     */
    @GET("cancel-change-email")
    fun cancelChangeEmail(): Observable<MessageResponse>

    /**
     * Same shape as cancelChangeEmail, on a different path.
     */
    @GET("resend-change-email")
    fun resendChangeEmail(): Observable<MessageResponse>

    @HTTP(method = "DELETE", path = "delete-member", hasBody = true)
    fun deleteMember(@Body body: DeleteMemberRequest): Observable<MessageWithTitleResponse>

    /**
     * Suspend twin of deleteMember with identical method, path and body.
     */
    @HTTP(method = "DELETE", path = "delete-member", hasBody = true)
    suspend fun deleteMemberSuspend(@Body body: DeleteMemberRequest): Response<MessageWithTitleResponse>

    /**
     * GET with no parameters returning a MessageResponse stream.
     */
    @GET("rating-reschedule")
    fun ratingReschedule(): Observable<MessageResponse>

    /**
     * Posts FeedBackSupportRequest and reads back a MessageWithTitleResponse.
     */
    @POST("rating-feedback")
    fun ratingFeedback(@Body body: FeedBackSupportRequest): Observable<MessageWithTitleResponse>

    /**
     * Completable discards the body: it completes on a 2xx status and errors otherwise.
     */
    @GET("get-more-info")
    fun sendPlansByEmail(): Completable

    /**
     * The messageId is substituted into the path, and only success or failure is reported.
     */
    @GET("messages/{messageId}/delivered")
    fun markMessageAsDelivered(@Path("messageId") messageId: String): Completable

    /**
     * Serializes DeactivateCompanyRequest as the POST body.
     */
    @POST("company-deactivate")
    suspend fun deactivateCompany(@Body body: DeactivateCompanyRequest): Response<MessageResponse>

    /**
     * Call returning the list; the caller must execute or enqueue it.
     */
    @GET("break-codes")
    fun getBreakCodes(): Call<List<MibeTraResponse>>

    /**
     * Single and suspend variants follow for create, update and delete on break-codes, each pair
     * sending the same request.
     */
    @POST("break-codes")
    fun addBreakCode(@Body body: MibeTraResponse): Single<MibeTraResponse>

    /**
     * Suspend twin of addBreakCode.
     */
    @POST("break-codes")
    suspend fun addBreakCodeSuspend(@Body body: MibeTraResponse): Response<MibeTraResponse>

    /**
     * PUT to break-codes/{id}, e.g. id 3 gives break-codes/3, with the full MibeTraResponse as
     * body.
     */
    @PUT("break-codes/{id}")
    fun updateBreakCode(@Path("id") id: Int, @Body body: MibeTraResponse): Single<MibeTraResponse>

    /**
     * Suspend twin of updateBreakCode.
     */
    @PUT("break-codes/{id}")
    suspend fun updateBreakCodeSuspend(@Path("id") id: Int, @Body body: MibeTraResponse): Response<MibeTraResponse>

    /**
     * DELETE addressed only by the path id.
     */
    @DELETE("break-codes/{id}")
    fun deleteBreakCode(@Path("id") id: Int): Single<MessageResponse>

    /**
     * Suspend twin of deleteBreakCode.
     */
    @DELETE("break-codes/{id}")
    suspend fun deleteBreakCodeSuspend(@Path("id") id: Int): Response<MessageResponse>

    /**
     * Posts to the same time-off-entry base path that editPTOEntry extends with an id.
     */
    @POST("time-entries/time-off-entry")
    fun newPTOEntry(@Body body: NewPTOEntry): Single<MessageResponse>

    /**
     * Reuses DeleteTimeEntryRequest as the body, on the PTO delete path.
     */
    @POST("delete-pto-entry")
    fun deletePTOEntry(@Body body: DeleteTimeEntryRequest): Single<MessageResponse>

    /* MANAGE TEAM */

    @GET("members")
    fun getAllMembers(): Observable<List<GetAllMembersResponse>>

    /**
     * Suspend twin of inviteMembers; both post the same InviteEmployeesRequest to invites.
     */
    @POST("invites")
    suspend fun inviteMembersSuspend(@Body body: InviteEmployeesRequest): Response<MessageResponse>

    /**
     * Single variant of the invites POST.
     */
    @POST("invites")
    fun inviteMembers(@Body body: InviteEmployeesRequest): Single<MessageResponse>

    /**
     * Posts ResendInviteRequest; nothing is sent until subscription.
     */
    @POST("resend-invite")
    fun resendInvite(@Body body: ResendInviteRequest): Observable<MessageResponse>

    @HTTP(method = "DELETE", path = "delete-invite", hasBody = true)
    fun deleteInvite(@Body body: DeleteInviteRequest): Observable<MessageResponse>

    /**
     * The Int departmentId fills the middle path segment.
     */
    @GET("departments/{departmentId}/members/group")
    fun getGroupedMembers(@Path("departmentId") departmentId: Int): Observable<List<GetGroupedResponse>>

    /**
     * POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("update-whats-new")
    suspend fun updateWhatsNew(): Response<MessageResponse>

    /**
     * Single that posts AssignRoleForInviteRequest to invite-assign-role.
     */
    @POST("invite-assign-role")
    fun invitedMembersAssignRole(@Body body: AssignRoleForInviteRequest): Single<MessageResponse>

    /**
     * Call variant; assignRoleForMemberSuspend sends the identical request.
     */
    @POST("assign-role")
    fun assignRoleForMember(@Body body: AssignRoleForMemberRequest): Call<MessageResponse>

    /**
     * Suspend twin of assignRoleForMember.
     */
    @POST("assign-role")
    suspend fun assignRoleForMemberSuspend(@Body body: AssignRoleForMemberRequest): Response<MessageResponse>

    /**
     * The same path serves two verbs: POST performs the transfer, while GET in getAllAdmins reads
     * a list.
     */
    @POST("transfer-ownership")
    fun transferOwnership(@Body body: TransferOwnershipRequest): Observable<MessageResponse>

    /**
     * GETs the transfer-ownership path and decodes the reply as a list of FlatMemberResponse.
     */
    @GET("transfer-ownership")
    fun getAllAdmins(): Observable<List<FlatMemberResponse>>

    /* COMPANY */

    @GET("labels")
    fun getLabels(): Call<ResponseBody>

    /* TIMESHEET MOVEMENT */

    @GET("time-entries/{id}/map")
    suspend fun getRoadMap(@Path("id") id: String): Response<MovementResponse>

    /**
     * The String id fills the single path segment.
     */
    @GET("team-activities/{id}")
    fun getTeamActivityDetails(@Path("id") id: String): Observable<MemberActivityResponse>

    /* COMPANY JOBS */

    @POST("company-jobs")
    fun createCompanyJob(@Body body: UpdateNameRequest): Observable<CompanyJobResponse>

    /**
     * Renames a job by id; the reply is converted to CompanyJobResponse.
     */
    @PUT("company-jobs/{id}")
    fun updateCompanyJob(@Path("id") id: Int, @Body body: UpdateNameRequest): Observable<CompanyJobResponse>

    /**
     * DELETE addressed only by the path id.
     */
    @DELETE("company-jobs/{id}")
    fun deleteCompanyJob(@Path("id") id: Int): Observable<MessageResponse>

    /* COMPANY DEPARTMENTS */

    @POST("company-departments")
    fun createCompanyDepartment(@Body body: UpdateNameRequest): Observable<CompanyDepartmentResponse>

    /**
     * Same pattern as updateCompanyJob, on the departments path.
     */
    @PUT("company-departments/{id}")
    fun updateCompanyDepartment(@Path("id") id: Int, @Body body: UpdateNameRequest): Observable<CompanyDepartmentResponse>

    /**
     * DELETE addressed only by the path id.
     */
    @DELETE("company-departments/{id}")
    fun deleteCompanyDepartment(@Path("id") id: Int): Observable<MessageResponse>

    /* MEMBERS OF DEPARTMENT */

    @GET("company-departments/{departmentId}")
    fun getDepartmentManagersAndMembers(@Path("departmentId") departmentId: Int): Observable<GetJalleLioResponse>

    /**
     * Returns the managers of one department, selected by departmentId in the path.
     */
    @GET("company-departments/{departmentId}/managers")
    fun getManagers(@Path("departmentId") departmentId: Int): Observable<List<MembersItem>>

    /**
     * The department comes from the path, and the managers to add come from the body.
     */
    @POST("company-departments/{departmentId}/managers")
    fun addManagersInDepartment(@Path("departmentId") departmentId: Int, @Body body: AddManagersInDepartmentRequest): Observable<MessageResponse>

    /**
     * Both ids fill path segments, e.g. department 2 and manager 9 give
     * company-departments/2/managers/9.
     */
    @DELETE("company-departments/{departmentId}/managers/{managerId}")
    fun deleteManagerFromDepartment(@Path("departmentId") departmentId: Int, @Path("managerId") managerId: Int): Observable<RemoveManagerResponse>

    /**
     * Adding and removing a member both post AddUserInDepartmentRequest; only the path decides the
     * action.
     */
    @POST("add-member-in-department")
    fun addUserInDepartment(@Body body: AddUserInDepartmentRequest): Observable<MessageResponse>

    /**
     * Uses the same body type as addUserInDepartment, on the removal path.
     */
    @POST("delete-member-from-department")
    fun deleteMemberFromDepartment(@Body body: AddUserInDepartmentRequest): Observable<MessageResponse>

    /**
     * Posts AddMembersInDepartmentRequest; unlike addManagersInDepartment, no department id is in
     * the path.
     */
    @POST("departments/members/add")
    fun addMembersInDepartment(@Body body: AddMembersInDepartmentRequest): Observable<MessageResponse>

    /* FAVORITE LOCATIONS */

    @POST("favorite-locations")
    fun createRegion(@Body body: UserRegion): Observable<MessageResponse>

    /**
     * Same path as getFavoriteLocations: POST creates a location, GET lists them.
     */
    @POST("favorite-locations")
    suspend fun createRegionSuspend(@Body body: UserRegion): Response<MessageResponse>

    /**
     * PUT by id with the full UserRegion body.
     */
    @PUT("favorite-locations/{id}")
    fun updateRegion(@Path("id") id: Int, @Body body: UserRegion): Observable<MessageResponse>

    /**
     * Suspend twin of updateRegion.
     */
    @PUT("favorite-locations/{id}")
    suspend fun updateRegionSuspend(@Path("id") id: Int, @Body body: UserRegion): Response<MessageResponse>

    /**
     * DELETE by id, no body.
     */
    @DELETE("favorite-locations/{id}")
    fun deleteRegion(@Path("id") id: Int): Observable<MessageResponse>

    /**
     * Suspend twin of deleteRegion.
     */
    @DELETE("favorite-locations/{id}")
    suspend fun deleteRegionSuspend(@Path("id") id: Int): Response<MessageResponse>

    /* COMPANY SPECIFICATION */

    @POST("company-ptos")
    fun createRallaVel(@Body body: CreateUpdateTimeOffRequest): Observable<RallaVelResponse>

    /**
     * Updates by id with the same body type used to create.
     */
    @PUT("company-ptos/{id}")
    fun updateRallaVel(@Path("id") id: Int, @Body body: CreateUpdateTimeOffRequest): Observable<RallaVelResponse>

    /**
     * DELETE addressed only by the path id.
     */
    @DELETE("company-ptos/{id}")
    fun deleteRallaVel(@Path("id") id: Int): Observable<MessageResponse>

    /* MEMBER ACTIVITY */

    @PUT("time-entries/{id}/note")
    fun addNoteMemberActivity(@Path("id") id: String, @Body body: tech.branozo.atto.network.timeSheetNote.TimeSheetNote): Single<MessageResponse>

    /**
     * The body type is written fully qualified because another TimeSheetNote from the request
     * package is imported; the qualified name selects the timeSheetNote model.
     */
    @PUT("time-entries/{id}/note")
    suspend fun addNoteSuspend(@Path("id") id: String, @Body body: tech.branozo.atto.network.timeSheetNote.TimeSheetNote): Response<MessageResponse>

    /**
     * The String id fills the path, and the reply converts to TimeEntryDetailResponse.
     */
    @GET("time-entries/{id}/detail")
    suspend fun getTimeEntryDetails(@Path("id") id: String): Response<TimeEntryDetailResponse>

    /**
     * platform and uid fill path segments, and date goes in the query, so ("p", "u", "d") requests
     * time-entries/p/u/member-daily?date=d.
     */
    @GET("time-entries/{platform}/{uid}/member-daily")
    suspend fun getMemberDailyTimeEntries(
            @Path("platform") platform: String,
            @Path("uid") uid: String,
            @Query("date") date: String
    ): Response<MemberDailyTimeEntriesResponse>

    /**
     * Reads by uid on the same base path where the pay-rate methods above post and update by id.
     */
    @GET("user-pay-rates/{uid}")
    suspend fun getMemberPayRates(@Path("uid") uid: String): Response<List<PayRateResponse>>

    /**
     * This method and the two suspend methods below all send the identical DELETE to
     * time-entries/{id}.
     */
    @DELETE("time-entries/{id}")
    fun deleteManualOrTimeOffEntryItem(@Path("id") id: String): Single<MessageResponse>

    /**
     * Suspend form of deleteManualOrTimeOffEntryItem.
     */
    @DELETE("time-entries/{id}")
    suspend fun suspendDeleteManualOrTimeOffEntryItem(@Path("id") id: String): Response<MessageResponse>

    /**
     * Sends the same request as suspendDeleteManualOrTimeOffEntryItem.
     */
    @DELETE("time-entries/{id}")
    suspend fun deleteManualOrTimeOffEntry(@Path("id") id: String): Response<MessageResponse>

    /* SHARE INVITE */

    @GET("activate-share-invite")
    fun activateShareInvite(): Single<ActivateShareInviteResponse>

    /**
     * GET with no parameters; the Single emits the message once or errors.
     */
    @GET("deactivate-share-invite")
    fun deactivateShareInvite(): Single<MessageResponse>

    /* DOWNLOAD REPORTS */

    @GET("download-reports")
    suspend fun downloadReports(
            @Query("member") memberUid: Int?,
            @Query("department") departmentId: Int?,
            @Query("from") date: String,
            @Query("to") toDate: String,
            @Query("type") type: Int
    ): Response<MessageWithTitleResponse>
}
