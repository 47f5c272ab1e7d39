/*
 * Backs a profile screen by loading the stored user, user settings and company into one snapshot,
 * and by sending name changes, avatar uploads and deletes, and logout to the API on the IO
 * dispatcher. Results reach the UI through three LiveData streams: the settings snapshot, a logout
 * flag and one-off ProfileAction commands. Errors and server messages go out as snackbar events on
 * the app event bus. The stored user is changed only after the server accepts a name or avatar
 * change.
 */
package app.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.config.LocalizedLabels
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.dao.UserSettingsStore
import app.di.AttoApiProvider
import app.mileage.MileageTrackingManager
import com.solvinia.chat.initialization.ChatData
import events.SnackbarEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.network.uploadImageResponse.UploadImageResponse
import kotlin.text.Regex

class ProfileViewModel(
    localCompanyRepository: CompanyRepository,
    localUserRepository: PayrollStore,
    localUserSettingsRepository: UserSettingsStore
) : BaseViewModel() {

    /**
     * One snapshot of the three stores, so the screen gets them in a single update; any field may
     * be null.
     */
    data class SettingsData(
        val user: Users?,
        val userSettings: UserSettingsResponse?,
        val company: Company?
    )

    private val companyRepository = localCompanyRepository
    private val userRepository = localUserRepository
    private val userSettingsRepository = localUserSettingsRepository


    /**
     * Carries one-off UI commands rather than lasting state, so consecutive values matter, not
     * just the latest.
     */
    private val profileAction = MutableLiveData<ProfileAction>()
    private val settingsData = MutableLiveData<SettingsData>()
    private val logoutState = MutableLiveData<Boolean>()

    /**
     * Only calls the API; the stored user's avatar is left as it was and no result reaches the UI.
     */
    fun deleteImage(){
        viewModelScope.launch {

            withContext(Dispatchers.IO){
                val attoAPI = AttoApiProvider.getAttoApi()
                attoAPI.deleteImage()
            }

        }
    }

    /**
     * The three reads run one after another on IO, then the snapshot is set on Main because
     * setValue must run on the main thread.
     */
    fun loadSettings() {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val users = userRepository.get()
                val userSettings = userSettingsRepository.getUserSettings()
                val company = companyRepository.getCompany()
                withContext(Dispatchers.Main) {
                    settingsData.value = SettingsData(users, userSettings, company)
                }
            }
        }
    }

    /**
     * Mileage tracking is stopped before the server call, so it ends even if the server logout
     * fails.
     */
    fun logout() {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                MileageTrackingManager.removeGeoFences()
                MileageTrackingManager.stopTracking(true)

                // chat logout runs after a short delay
                launch {
                    delay(500)
                    ChatData.userLogout()
                }

                val attoAPI = AttoApiProvider.getAttoApi()
                // Only IOException becomes null here and is shown as an error; other exceptions
                // are not caught.
                val response = try { attoAPI.logout() } catch (e: java.io.IOException) { null }
                if(response != null && response.isSuccessful() && response.body() != null){
                    // postValue is used because this code is still on the IO thread.
                    logoutState.postValue(true)
                }else{
                    val message1 = LocalizedLabels.getInstance().translate("an_unexpected_error_occurred")
                    val message2 = "Please try again."
                    App.getInstance().eventBus.post(SnackbarEvent(false, message1, message2))
                }
            }
        }
    }

    /**
     * Each call starts a new load and returns the same LiveData instance, so observers see the
     * reloaded snapshot when it arrives.
     */
    fun refreshSettings(): LiveData<SettingsData> {
        loadSettings()
        return settingsData
    }

    fun getLogoutStateLive(): LiveData<Boolean> {
        return logoutState
    }

    fun getProfileActionLive(): MutableLiveData<ProfileAction> {
        return profileAction
    }

    /**
     * Runs on the caller's thread; does nothing when no user is stored.
     */
    fun updateAvatar(avatar: String?) {
        val users: Users? = userRepository.get()
        if (users != null) {
            users.avatar = avatar
            userRepository.saveUsers(users)
        }
    }

    fun changeName(name: String){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val request = UpdateNameRequest(name)
                val attoAPI = AttoApiProvider.getAttoApi()
                val response = try { attoAPI.changeUserName(request) } catch (e: java.io.IOException) { null }
                // Read on IO before switching to Main, where the result is applied.
                val users: Users? = userRepository.get()

                withContext(Dispatchers.Main) {
                    if(response != null && response.isSuccessful() && response.body() != null){
                        // With no stored user, a successful change shows neither the snackbar nor
                        // the new welcome name.
                        if(users != null){
                            users.name = name
                            userRepository.saveUsers(users)
                            val message = (response.body() as MessageResponse).message
                            App.getInstance().eventBus.post(SnackbarEvent(true, message))
                            var firstName: String
                            try {
                                // For example, " Ana Maria " trims to "Ana Maria" and splits into
                                // ["Ana", "Maria"], giving "Ana"; an empty name gives [""], so
                                // index 0 always exists.
                                val split = Regex(" ").split(name.trim(), 0)
                                firstName = split[0]
                            } catch (ex: java.lang.Exception) {
                                firstName = name
                            }
                            profileAction.value = ProfileAction.ChangeWelcomeName(firstName)
                        }

                    }else{
                        val message1 = LocalizedLabels.getInstance().translate("an_unexpected_error_occurred")
                        val message2 = LocalizedLabels.getInstance().translate("please_try_again")
                        App.getInstance().eventBus.post(SnackbarEvent(false, message1, message2))
                    }
                }
            }
        }
    }

    fun uploadAvatar(body: MultipartBody.Part, image: RequestBody, thumbnail: Bitmap){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val attoAPI = AttoApiProvider.getAttoApi()
                val response = attoAPI.uploadImage(body, image)
                withContext(Dispatchers.Main) {
                    // On success the avatar string from the server is saved before the UI is told
                    // to draw the local thumbnail.
                    if(response.isSuccessful() && response.body() != null){
                        updateAvatar((response.body() as (UploadImageResponse)).avatar)
                        // Both values are set in turn; an active observer receives LoadCircleImage
                        // and then ClearAvatar, while an inactive one later sees only ClearAvatar.
                        profileAction.value = ProfileAction.LoadCircleImage(thumbnail)
                        profileAction.value = ProfileAction.ClearAvatar
                    }else{
                        profileAction.value = ProfileAction.ClearAvatar
                        val message1 = LocalizedLabels.getInstance().translate("an_unexpected_error_occurred")
                        val message2 = "Please try again."
                        App.getInstance().eventBus.post(SnackbarEvent(false, message1, message2))
                    }
                }
            }
        }
    }


    /**
     * Commands observed through getProfileActionLive: the first word of a new name, a local bitmap
     * to draw as the avatar, and a signal that the avatar upload has finished.
     */
    sealed class ProfileAction{
        data class ChangeWelcomeName(val name: String): ProfileAction()
        object ClearAvatar: ProfileAction()
        data class LoadCircleImage(val bitmap: Bitmap): ProfileAction()
    }


}
