/*
 * Backs the speed dial screen: it loads entries from SpeedDialRepository, splits parking-type
 * entries from the rest, and tracks the selection. The selection is held both in selectedItems and
 * in each entry's isSelected flag, and every selection method updates the two together. Create and
 * delete go through the repository with SpeedDialCreateCallback and SpeedDialDeleteCallback, which
 * clear loading, set successMessage or errorMessage and reload the list. Button handlers only
 * record the chosen contact or speed dial and raise a trigger flag; the observer then calls
 * startCall, startConversation or openContactScreen with an Activity.
 */
package unnamed

import android.app.Activity
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsanor.call.R
import com.welsanor.frsiplibrary.applications.FrsipApplication
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Holds the loaded speed dials and the selection state. It also exposes trigger flags that
 * observers act on for call, chat and contact actions.
 */
class SpeedDialViewModel(context: FrsipApplication) : BaseViewModel() {
    /**
     * Public so the callbacks can read string resources through it.
     */
    val application: FrsipApplication = context
    private val speedDials = MutableLiveData<MutableList<SpeedDial>>()
    val speedDialsLiveData: LiveData<MutableList<SpeedDial>> get() = speedDials


    /**
     * Filled only with entries whose type is SpeedDial.TYPE_PARKING; speedDials receives all the
     * others.
     */
    private val parkingSlots = MutableLiveData<MutableList<SpeedDial>>()
    val parkingSlotsLiveData: LiveData<MutableList<SpeedDial>> get() = parkingSlots

    /**
     * Holds the same entries that have isSelected set; it stays null until the init block assigns
     * it.
     */
    private val selectedItems = MutableLiveData<MutableList<SpeedDial>>()
    val selectedItemsLiveData: LiveData<MutableList<SpeedDial>> get() = selectedItems

    val loading = MutableLiveData<Boolean>()

    /**
     * Only loadSpeedDials and toggleSpeedDialSelection change this flag.
     */
    val hasSelection = MutableLiveData(false)

    private val repository = SpeedDialRepository.getInstance(context)

    val callEnabled = MutableLiveData(false)

    /**
     * Each on... handler sets one of these two before raising its trigger, so observers read the
     * one that matches the action.
     */
    var selectedContact: Contact? = null
    var selectedSpeedDial: SpeedDial? = null

    /**
     * Nothing in this class sets these triggers back to false.
     */
    val audioCallTrigger = MutableLiveData(false)
    val chatTrigger = MutableLiveData(false)
    val viewContactTrigger = MutableLiveData(false)
    val successMessage = MutableLiveData("")
    val errorMessage = MutableLiveData("")


    var draftSpeedDial = SpeedDial()

    /**
     * loadSpeedDials runs before selectedItems is assigned, so its clearSelection call finds a
     * null list, and the safe call skips clear().
     */
    init {
        loadSpeedDials()
        selectedItems.value = arrayListOf()
    }

    fun startCall(activity: Activity, number: String, displayName: String) {
        application.openCallScreen(activity, number)
        Logger.i("Start conversation activity to " + displayName + ", " + number +
                " started")
    }

    /**
     * Resets isSelected on every loaded entry and empties selectedItems in place, then passes the
     * LiveData to SelectionHelper.updateSelection; clearing the list in place does not by itself
     * notify LiveData observers.
     */
    fun clearSelection() {
        speedDials.value?.filter { it.isSelected }?.forEach {
            it.isSelected = false
        }
        selectedItems.value?.clear()
        SelectionHelper.updateSelection(selectedItems)
    }

    fun onChatContact(contact: Contact) {
        Logger.d("VideoCallButton Clicked")
        selectedContact = contact
        chatTrigger.value = true
    }

    fun onChatSpeedDial(speedDial: SpeedDial) {
        Logger.d("VideoCallButton Clicked")
        selectedSpeedDial = speedDial
        chatTrigger.value = true
    }

    fun startConversation(activity: Activity, primaryNumber: String, displayName: String) {
        application.openConversation(activity, primaryNumber, displayName)
        Logger.i("Start video call to " + displayName + ", " + primaryNumber +
                " started")
    }

    fun onAudioCallContact(contact: Contact) {
        Logger.d("AudioCallButton Clicked")
        selectedContact = contact
        audioCallTrigger.value = true
    }

    fun onAudioCallSpeedDial(speedDial: SpeedDial) {
        Logger.d("AudioCallButton Clicked")
        selectedSpeedDial = speedDial
        audioCallTrigger.value = true
    }

    fun openContactScreen(activity: Activity, primaryNumber: String, displayName: String) {
        application.openContactScreen(activity, primaryNumber, displayName)
        Logger.i("Start audio call to " + displayName + ", " + primaryNumber +
                " started")
    }

    /**
     * Copies the contact's names and numbers into a new SpeedDial and stamps it with the current
     * account's username and the given type.
     */
    private fun buildSpeedDial(contact : Contact, type : String): SpeedDial {
        val speedDial = SpeedDial()
        speedDial.firstName = contact.firstName
        speedDial.lastName = contact.lastName
        speedDial.middleName = contact.middleName
        speedDial.nickname = contact.nickname
        speedDial.sipAddress = contact.sipAddress
        speedDial.mobileNumber = contact.mobileNumber
        speedDial.officeNumber = contact.officeNumber
        speedDial.homeNumber = contact.homeNumber
        speedDial.primaryMobile = contact.primaryMobile
        speedDial.username = AccountSettings.getUsername(application)
        speedDial.type = type
        speedDial.displayNumber = contact.displayNumber

        return speedDial
    }

    /**
     * loading goes true before the request, and only the callback sets it back to false, in both
     * onError and onSuccess.
     */
    fun createSpeedDial(contact: Contact, type: String) {
        loading.value = true
        viewModelScope.launch {
            repository.createSpeedDial(buildSpeedDial(contact, type), SpeedDialCreateCallback(this@SpeedDialViewModel))
        }
    }

    /**
     * Does nothing when no entry is selected. Otherwise it sends a copy of the selection, so later
     * toggles do not change the list handed to the repository.
     */
    fun deleteSelected() {
        if (selectedItemsLiveData.value?.count()!! > 0) {
            loading.value = true
            viewModelScope.launch {
                repository.deleteSpeedDials(selectedItemsLiveData.value?.toMutableList()!!,
                        SpeedDialDeleteCallback(this@SpeedDialViewModel)
                )
            }
        }
    }


    /**
     * Picks the first primary flag that is set, in the order mobile, office, SMS, home, fax; for
     * example, a contact flagged both mobile and office gets the mobile number. Only the SMS case
     * uses the sms prefix, and with no flag set defaultNumber is used.
     */
    fun getContactLabel(contact : Contact): String {
        return when {
            contact.isPrimaryMobile -> application.getString(R.string.phone_no) + contact.primaryMobile
            contact.isPrimaryOffice -> application.getString(R.string.phone_no) + contact.primaryOffice
            contact.isPrimarySms -> application.getString(R.string.sms) + contact.smsNumber
            contact.isPrimaryHome -> application.getString(R.string.phone_no) + contact.primaryHome
            contact.isPrimaryFax -> application.getString(R.string.phone_no) + contact.primaryFax
            else -> {
                application.getString(R.string.phone_no) + contact.defaultNumber
            }
        }
    }

    /**
     * Same pattern for a speed dial, checked in the order SIP, mobile, SMS, office, home, falling
     * back to displayNumber.
     */
    fun getSpeedDialLabel(contact: SpeedDial): String {
        return when {
            contact.isSipDial -> application.getString(R.string.phone_no) + contact.sipAddress
            contact.isMobileDial -> application.getString(R.string.phone_no) + contact.mobileNumber
            contact.isSmsDial -> application.getString(R.string.sms) + contact.smsNumber
            contact.isOfficeDial -> application.getString(R.string.phone_no) + contact.officeNumber
            contact.isHomeDial -> application.getString(R.string.phone_no) + contact.homeNumber
            else -> {
                application.getString(R.string.phone_no) + contact.displayNumber
            }
        }
    }


    /**
     * Clears the selection and hasSelection before fetching, so a reload starts with nothing
     * selected; loading stays true until either callback runs.
     */
    fun loadSpeedDials() {
        clearSelection()
        hasSelection.value  = false
        loading.value = true
        repository.fetchSpeedDials(object : SpeedDialRepository.LoadCallback {
            // On error both lists keep their previous contents.
            override fun onError(errorMsg: String?) {
                Logger.d("errorMsg : $errorMsg")
                loading.value = false
            }

            override fun onLoaded(response: JSONArray) {
                loading.value = false
                Logger.d("response : $response")
                val allSpeedDials = SpeedDial().parseSpeedDials(response)
                // The parking slots go to their own list, first, so that the speed dials decide the shared placeholder.
                parkingSlots.value = allSpeedDials.filter { it.type == SpeedDial.TYPE_PARKING }.toMutableList()
                speedDials.value = allSpeedDials.filter { it.type != SpeedDial.TYPE_PARKING }.toMutableList()
            }
        })
    }

    /**
     * Marks every unselected entry, then adds each entry missing from selectedItems; the contains
     * check keeps an entry that was already selected from being added twice.
     */
    fun selectAll() {
        speedDials.value?.filter { !it.isSelected }?.forEach {
            it.isSelected = true
        }
        speedDialsLiveData.value?.forEach { t ->
            if (selectedItems.value?.contains(t) != true) {
                selectedItems.value?.add(t)
            }
        }
        SelectionHelper.updateSelection(selectedItems)
    }
    /**
     * Returns null while no list is loaded; an index outside the loaded list throws from get.
     */
    fun getSpeedDialAt(i: Int): SpeedDial? {
        return speedDials.value?.get(i)
    }

    /**
     * Membership in selectedItems decides the direction: an entry already in it is removed and
     * unflagged, otherwise it is added and flagged. Toggling position 2 twice leaves the selection
     * as it was, so hasSelection ends false if nothing else was selected.
     */
    fun toggleSpeedDialSelection(position: Int) {
        Logger.d("selectSpeedDial : %s", position)
        getSpeedDialAt(position)?.apply {
            if (selectedItems.value?.contains(this) == true) {
                selectedItems.value?.remove(this)
                speedDials.value?.get(position)?.isSelected = false
            } else {
                selectedItems.value?.add(this)
                speedDials.value?.get(position)?.isSelected = true
            }
        }

        hasSelection.value = selectedItems.value?.size!! > 0
        SelectionHelper.updateSelection(selectedItems)
    }

    fun onViewContact(contact: Contact) {
        Logger.d("smsButton Clicked")
        selectedContact = contact
        viewContactTrigger.value = true

    }

    /**
     * Forwards to the repository with null as the final argument.
     */
    fun bindAvatar(imageView: ImageView, imUser: String, isRound: Boolean, placeholderResId: Int) {
        repository.loadAvatar(imageView, imUser, isRound, placeholderResId, null)
    }
}
