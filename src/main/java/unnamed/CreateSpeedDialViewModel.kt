/*
 * Holds the create-contact form's values as plain mutable properties and exposes loading, success
 * and field errors as LiveData. `addContact` first creates a Contact through the repository, then
 * chains into `createSpeedDial` with the contact the server returned and the fixed code "40".
 * `loading` is set true before each request and false on every outcome. Server error messages are
 * routed through `handleError` into the two field-error streams. `validateInput` is a separate
 * client-side check that `addContact` does not call itself.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsanor.frsiplibrary.applications.FrsipApplication
import kotlinx.coroutines.launch
import org.json.JSONObject

class CreateSpeedDialViewModel(private val application: Application) :
    BaseViewModel() {
    /**
     * The cast throws ClassCastException if the Application passed in is not the subclass the
     * repository needs.
     */
    private val repository: SpeedDialRepository =
        SpeedDialRepository.getInstance(application as FrsipApplication)
    var firstName: String = ""
    var lastName: String = ""
    var email: String = ""
    var nickname: String = ""
    var department: String = ""
    var mobileNumber: String = ""
    var workNumber: String = ""
    var homeNumber: String = ""
    var phoneNumber: String = ""
    // The form's other fields: the pronunciations go with the contact; company and job title stay on the form.
    var firstNamePronounce: String = ""
    var lastNamePronounce: String = ""
    var companyName: String = ""
    var jobTitle: String = ""
    var enabled: Boolean = false
    val firstNameError = MutableLiveData<String>()
    val phoneError = MutableLiveData<String>()
    val loading = MutableLiveData(false)
    val success = MutableLiveData(false)

    fun addContact() {
        val contact = Contact().also {
            it.firstName = firstName
            it.lastName = lastName
            it.firstNamePronunciation = firstNamePronounce
            it.lastNamePronunciation = lastNamePronounce
            it.email = email
            it.nickname = nickname
            it.department = department
            it.mobileNumber = mobileNumber
            it.officeNumber = workNumber
            it.homeNumber = homeNumber
            it.phoneNumber = phoneNumber
        }
        // Set before launching, so observers see loading at once, not only after the coroutine
        // starts.
        loading.setValue(true)

        viewModelScope.launch {
            val result = repository.createContact(contact, true)
            if (result.status === Result.Status.SUCCESS) {
                loading.setValue(false)
                // A successful result must carry the created contact: `data!!` throws if it is
                // null. Loading flips back to true inside `createSpeedDial`.
                createSpeedDial(result.data!!, "40")
            } else {
                loading.setValue(false)
                Logger.warn(result.status.toString() + " : " + result.error?.message)
                // Field errors are set only when the failed result has a message; otherwise it is
                // only logged.
                result.error?.message?.let {
                    handleError(
                        it
                    )
                }
            }
        }
    }

    fun createSpeedDial(contact: Contact, speedDialCode: String) {
        loading.setValue(true)
        viewModelScope.launch {
            repository.createSpeedDial(toRequest(contact, speedDialCode),
                object : SpeedDialRepository.ResponseCallback {
                    // On failure only loading is cleared, so `success` stays false and no field
                    // error is shown.
                    override fun onError(message: String?) {
                        loading.setValue(false)
                        Logger.warn("Error : $message")
                    }

                    override fun onSuccess(data: JSONObject) {
                        loading.setValue(false)
                        success.setValue(true)
                        Logger.warn("Success : Created SpeedDial")
                    }
                })
        }
    }

    /**
     * The contact id comes from the server-created contact, tying the speed dial to that record.
     * The username is read from account settings at request time, and pronunciations are not
     * copied.
     */
    private fun toRequest(contact: Contact, speedDialCode: String): SpeedDialRequest {
        val request = SpeedDialRequest()
        request.firstName = contact.firstName
        request.lastName = contact.lastName
        request.email = contact.email
        request.nickname = contact.nickname
        request.department = contact.department
        request.mobileNumber = contact.mobileNumber
        request.workNumber = contact.officeNumber
        request.homeNumber = contact.homeNumber
        request.phoneNumber = contact.phoneNumber
        request.username = AccountSettings.getUsername(application)
        request.speedDialCode = speedDialCode
        request.contactId = contact.id
        return request
    }

    /**
     * Checks stop at the first failure, so only one error is set per call. Earlier errors are not
     * cleared here. For example, " 12 " is not empty but trims to length 2, so it gets the
     * invalid-number message, while "123" passes.
     */
    fun validateInput(): Boolean {
        if (firstName.isEmpty()) {
            firstNameError.setValue("First Name Required")
            return false
        }
        if (phoneNumber.isEmpty()) {
            phoneError.setValue("Phone Number Required")
            return false
        }
        if (phoneNumber.trim().length < 3) {
            phoneError.setValue("Please Enter Valid Phone Number")
            return false
        }
        return true
    }

    /**
     * Matching ignores case and tests first name before phone, so a message naming both goes to
     * the first-name field. `substringAfter` keeps everything after the first colon, so "Phone:
     * bad" gives " bad" with its leading space, and a message with no colon is shown whole.
     * Messages matching neither are dropped.
     */
    fun handleError(message: String) {
        if (message.contains("First Name", true)) {
            firstNameError.setValue(message.substringAfter(":"))
        } else if (message.contains("Phone", true)) {
            phoneError.setValue(message.substringAfter(":"))
        }
    }

}
