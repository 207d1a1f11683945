/*
 * Resolves contacts through the ContactsRepository singleton, which is fetched from the
 * application on each call. fetchContacts runs the repository load in a coroutine on the IO
 * dispatcher and hands the outcome to the callback on the main thread. The lookups by IM user or
 * number first try an 'sms_'-prefixed id through findSmsContact. Every lookup except
 * findSmsContact returns an empty Contact instead of null when nothing matches.
 */
package unnamed

import com.welsanor.frsiplibrary.applications.FrsipApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.telephony.PhoneNumberUtils.normalizeNumber
import unnamed.Result.Status as ResultStatus

/**
 * ContactLookup
 *
 * This is an object that is responsible for looking up the contacts.
 */
 object ContactLookup {
    interface ContactsCallback {
        fun onSuccess(contacts: List<Contact>)
        fun onFailure(errorMessage: String)
    }

    /**
     * Parent job for every launched fetch; because the scope runs on Dispatchers.IO, the
     * repository call never blocks the main thread.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    fun fetchContacts(application: FrsipApplication, callback: ContactsCallback?) {
        scope.launch {
            val repository =
                ContactsRepository.getInstance(application, application)
            val result = repository.fetchContactsInBackground()
            when (result.status) {
                // On success the callback fires only when data is non-null; a null list produces
                // no callback at all.
                ResultStatus.SUCCESS -> {
                    result.data?.let { data ->
                        logd("Success. ${data.size} contacts")
                        callback?.run {
                            // Switches to the main thread so the callback can touch views; the
                            // coroutine then finishes back on IO.
                            withContext(Dispatchers.Main) {
                                callback.onSuccess(data)
                            }
                        }
                    }
                }
                else -> {
                    logd("Failed.")
                    // Failure is reported only if the result carries an error; without one the
                    // callback is never called.
                    result.error?.also {
                        val errorMessage = it.message
                        logd("Error message = $errorMessage")
                        callback?.run {
                            withContext(Dispatchers.Main) {
                                callback.onFailure(errorMessage)
                            }
                        }
                    }
                }
            }
        }
    }

    fun getContactById(application: FrsipApplication, id: String): Contact {
        return ContactsRepository
            .getInstance(application, application)
            .getContactById(id) ?: Contact()
    }

    /**
     * An 'sms_' id is resolved by its phone number first; otherwise the IM user lookup decides,
     * and a miss gives an empty Contact.
     */
    fun getContactByImUser(application: FrsipApplication, imUser: String): Contact {
        return findSmsContact(application, imUser)
            ?: ContactsRepository
            .getInstance(application, application)
            .getContactByImUser(imUser) ?: Contact()
    }

    fun getContactByNumber(application: FrsipApplication, number: String): Contact {
        return findSmsContact(application, number)
            ?: ContactsRepository.getInstance(application, application).getContactByNumber(number)
            ?: Contact()
    }

    /**
     * Searches by the number with any country code removed, and also passes the full normalized
     * number.
     */
    fun findContact(application: FrsipApplication, number: String, originalNumber: String): Contact {
        return ContactsRepository
            .getInstance(application, application)
            .getContactBySmsNumber(number, originalNumber) ?: Contact()
    }

    fun findSmsContact(application: FrsipApplication, number: String): Contact? {
        // Ids without the 'sms_' prefix return null, so the callers fall through to their own
        // repository lookup.
        return if (number.startsWith("sms_")) {
            val smsNumber = normalizeNumber(AppUtils.stripSmsPrefix(number))
            val code = AppUtils.getCountryCode(AppUtils.getRegionForNumber(smsNumber))
            // A country code of 0 leaves the number whole; otherwise its digits are cut from the
            // front, e.g. code 44 turns '44123' into '123', while a number that does not start
            // with them is unchanged.
            findContact(
                application,
                if (code == 0) smsNumber else smsNumber.removePrefix(code.toString()),
                smsNumber
            )
        } else null
    }


}
