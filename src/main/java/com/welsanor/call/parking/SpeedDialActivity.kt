/*
 * Shows the user's speed dials and call parking slots in two lists, both fed by LiveData from
 * SpeedDialViewModel. onCreate inflates the layout and calls initViews, which binds the views and
 * registers every observer; onResume then reloads the data, and the observers render the lists,
 * switch selection mode, act on one-shot triggers and show toasts. After handling them, the
 * activity resets the trigger flags to false and the message strings to "", so each value acts
 * only once. The add button leads either to CreateSpeedDialActivity or to a contact-picking
 * screen, and the results of both return through onActivityResult.
 */
package com.welsanor.call.parking

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.welsanor.call.R
import com.welsanor.frsiplibrary.applications.FrsipApplication

import org.json.JSONObject

import androidx.core.content.ContextCompat
import unnamed.AppUtils
import unnamed.IntentExtras
import unnamed.Logger
import unnamed.PresenceRegistry.PresenceNotifier
import unnamed.SpeedDial
import unnamed.SpeedDialViewModel
import unnamed.CallParkingAdapter
import unnamed.SpeedDialAdapter

class SpeedDialActivity : AppCompatActivity() {

    /**
     * Both adapters stay null until their list first arrives non-empty; render methods then create
     * them once and afterwards only call updateList.
     */
    lateinit var speedDialRecyclerView: RecyclerView
    lateinit var callParkingRecyclerView: RecyclerView
    var speedDialAdapter: SpeedDialAdapter? = null
    var callParkingAdapter: CallParkingAdapter? = null

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var toolbar : Toolbar
    lateinit var editLayout: RelativeLayout
    lateinit var addLayout: RelativeLayout
    lateinit var placeHolder: LinearLayout
    lateinit var addIcon: ImageView
    lateinit var editIcon: ImageView
    lateinit var deleteAllText: TextView
    lateinit var deleteLayout: LinearLayout
    lateinit var selectAllCheckBox: CheckBox

    /**
     * The two request codes let onActivityResult tell a contact-pick result from a
     * create-speed-dial result.
     */
    private val requestAddContact = 1

    private val requestCreateSpeedDial = 2

    /**
     * The view model is built on first access, in initViews; the cast throws ClassCastException if
     * the application object is not a FrsipApplication.
     */
    private val viewModel by lazy { SpeedDialViewModel(application as FrsipApplication) }

    /**
     * This must run after setContentView, because every findViewById here looks up the inflated
     * activity layout.
     */
    private fun initViews() {
        speedDialRecyclerView = findViewById(R.id.speed_dial_list)
        callParkingRecyclerView = findViewById(R.id.call_parking_list)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)

        placeHolder = findViewById(R.id.emptyPlaceHolder)
        editLayout = findViewById(R.id.rl_edit)
        addLayout = findViewById(R.id.rl_add)
        addIcon = findViewById(R.id.add)
        editIcon = findViewById(R.id.edit)
        selectAllCheckBox = findViewById(R.id.cb_select_all)
        deleteAllText = findViewById(R.id.tv_delete_all)
        deleteLayout = findViewById(R.id.ll_delete)
        toolbar = findViewById(R.id.toolbar)

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
            it.title = resources.getString(R.string.speed_dial)
        }

        viewModel.speedDialsLiveData.observe(this) { renderSpeedDialList(it) }

        viewModel.parkingSlotsLiveData.observe(this) { renderCallParkingList(it) }

        // The `!!` throws if loading ever emits null.
        viewModel.loading.observe(this) { setRefreshing(it!!) }


        viewModel.hasSelection.observe(this) { applySelectionMode(it!!) }

        // When callEnabled turns true it is cleared straight away, and the screen does nothing
        // else with it.
        viewModel.callEnabled.observe(this) { if (it!!) viewModel.callEnabled.value = false }

        viewModel.audioCallTrigger.observe(this) { if (it!!) startCall() }

        viewModel.chatTrigger.observe(this) { if (it!!) startChat() }

        // viewContact resets viewContactTrigger to false whatever it does, so the flag fires once
        // per true value.
        viewModel.viewContactTrigger.observe(this) { if (it!!) viewContact() }

        viewModel.selectedItemsLiveData.observe(this) { updateDeleteLabel(it) }

        viewModel.successMessage.observe(this) { showSuccessMessage(it) }

        viewModel.errorMessage.observe(this) { showErrorMessage(it) }

        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
        addIcon.setOnClickListener { onAddClicked(it) }
        editIcon.setOnClickListener { onEditClicked(it) }
        selectAllCheckBox.setOnClickListener { onSelectAllClicked(it) }
        deleteLayout.setOnClickListener { onDeleteClicked(it) }
    }

    /**
     * A null or empty list hides the speed dial list and shows placeHolder. placeHolder is shared
     * with renderCallParkingList, so its visibility follows whichever list was rendered last.
     */
    private fun renderSpeedDialList(list: List<SpeedDial>?) {
        Logger.info("speedDial list update")
        if (list.isNullOrEmpty()) {
            speedDialRecyclerView.visibility = View.GONE
            placeHolder.visibility = View.VISIBLE
        } else {
            speedDialRecyclerView.visibility = View.VISIBLE
            placeHolder.visibility = View.GONE
            if (speedDialAdapter == null) {
                speedDialAdapter = SpeedDialAdapter(application, viewModel, list)
                speedDialRecyclerView.adapter = speedDialAdapter
                // This runs only when the adapter is first created, and the adapter is never reset
                // to null, so presence is observed at most once per activity instance.
                startPresenceObserving()
            } else {
                speedDialAdapter?.updateList(list)
            }
        }
    }

    /**
     * Mirrors renderSpeedDialList for parking slots, but does not start presence observing.
     */
    private fun renderCallParkingList(list: List<SpeedDial>?) {
        Logger.info("parking List update")
        if (list.isNullOrEmpty()) {
            callParkingRecyclerView.visibility = View.GONE
            placeHolder.visibility = View.VISIBLE
        } else {
            callParkingRecyclerView.visibility = View.VISIBLE
            placeHolder.visibility = View.GONE
            if (callParkingAdapter == null) {
                callParkingAdapter = CallParkingAdapter(this, list, viewModel)
                callParkingRecyclerView.adapter = callParkingAdapter
            } else {
                callParkingAdapter?.updateList(list)
            }


        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    /**
     * Entering selection mode shows the edit bar and unchecks select-all. Leaving it shows the add
     * bar and clears the selection in the view model.
     */
    private fun applySelectionMode(selecting: Boolean) {
        if (selecting) {
            editLayout.visibility = View.VISIBLE
            addLayout.visibility = View.GONE
            selectAllCheckBox.setChecked(false)
        } else {
            addLayout.visibility = View.VISIBLE
            editLayout.visibility = View.GONE
            viewModel.clearSelection()
        }
        // Rebinding the full list redraws the row checkboxes for the new mode. speedDialsLiveData
        // must already hold a value here, or the `!!` throws.
        speedDialAdapter?.updateList(viewModel.speedDialsLiveData.value!!)
    }

    /**
     * selectedContact takes priority over selectedSpeedDial; if both are null, no call is started.
     * The trigger is reset in every case.
     */
    private fun startCall() {
        val contact = viewModel.selectedContact
        if (contact != null) {
            viewModel.startCall(
                this,
                contact.phoneNumber,
                contact.getDisplayName(this)
            )
        } else {
            val speedDial = viewModel.selectedSpeedDial
            if (speedDial != null) {
                viewModel.startCall(
                    this,
                    speedDial.number,
                    speedDial.getDisplayName(this)
                )
            }
        }
        viewModel.audioCallTrigger.value = false
    }

    /**
     * Follows the same contact-first, then speed-dial order as startCall, but starts a
     * conversation instead of a call.
     */
    private fun startChat() {
        val contact = viewModel.selectedContact
        if (contact != null) {
            viewModel.startConversation(
                this,
                contact.phoneNumber,
                contact.getDisplayName(this)
            )
        } else {
            val speedDial = viewModel.selectedSpeedDial
            if (speedDial != null) {
                viewModel.startConversation(
                    this,
                    speedDial.number,
                    speedDial.getDisplayName(this)
                )
            }
        }
        viewModel.chatTrigger.value = false
    }

    /**
     * Only selectedContact is considered, so a selected speed dial alone opens nothing.
     */
    private fun viewContact() {
        val contact = viewModel.selectedContact
        if (contact != null) {
            viewModel.openContactScreen(this, contact.phoneNumber, contact.getDisplayName(this))
        }
        viewModel.viewContactTrigger.value = false
    }

    /**
     * For three selected items, the label becomes the delete string followed by " (3)"; with zero
     * items it is the bare delete string.
     */
    private fun updateDeleteLabel(list: List<SpeedDial>) {
        if (list.size > 0) {
            val title = resources.getString(R.string.delete) + " (" + list.size + ")"
            deleteAllText.text = title
        } else {
            deleteAllText.text = resources.getString(R.string.delete)
        }
    }

    /**
     * Resetting to "" fires this observer again, and the isNotEmpty check then skips it. A null
     * value makes the `!!` throw.
     */
    private fun showSuccessMessage(message: String?) {
        if (message!!.isNotEmpty()) {
            showSuccessToast(message)
            viewModel.successMessage.value = ""
        }
    }

    /**
     * Same one-shot pattern as showSuccessMessage, but it shows the error toast.
     */
    private fun showErrorMessage(message: String?) {
        if (message!!.isNotEmpty()) {
            showErrorToast(message)
            viewModel.errorMessage.value = ""
        }
    }

    /**
     * Presence is only observed when AppUtils.isServerVersion53OrLater returns true; otherwise the
     * rows never receive presence updates.
     */
    private fun observePresence() {
        if (AppUtils.isServerVersion53OrLater(this)) {
            Logger.debug("Update Presence")
            val presenceNotifier = PresenceNotifier.getInstance(this)
            presenceNotifier.getPresenceMap().observe(this) { applyPresence(it) }
        }
    }

    /**
     * Each new presence map is handed to the speed dial adapter; if the adapter does not exist
     * yet, the update is dropped.
     */
    private fun applyPresence(presenceMap: Map<String, JSONObject>?) {
        Logger.debug("presence Map updated : ")
        speedDialAdapter?.updatePresence(presenceMap)
    }

    private fun startPresenceObserving() {
        observePresence()
    }

    /**
     * Launches the activity class returned by getLoginActivityClass, with a title extra. Its reply
     * is handled under requestAddContact in onActivityResult.
     */
    fun openContactPicker() {
        val app = application as FrsipApplication
        val loginActivityClass = app.getLoginActivityClass()
        val addSpeedDialIntent = Intent(this, loginActivityClass)
        addSpeedDialIntent.putExtra(
            IntentExtras.getTitleKey(),
            "Add from Existing Contact"
        )
        startActivityForResult(addSpeedDialIntent, requestAddContact)
    }

    fun openCreateSpeedDial() {
        startActivityForResult(
            Intent(this, CreateSpeedDialActivity::class.java),
            requestCreateSpeedDial
        )
    }

    /**
     * The option order matters: index 0 creates a new speed dial and index 1 adds from an existing
     * contact, matching the when in onAddOptionSelected.
     */
    fun showAddOptions() {
        val options = arrayOf(
            getString(R.string.create_new_speed_dial),
            getString(R.string.add_from_existing_contact)
        )
        AlertDialog.Builder(this)
            .setItems(options) { dialog, which -> onAddOptionSelected(dialog, which) }
            .show()
    }

    /**
     * Any index other than 0 or 1 does nothing.
     */
    private fun onAddOptionSelected(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> openCreateSpeedDial()
            1 -> openContactPicker()
        }
    }


    /**
     * LayoutInflater.inflate with a non-null root attaches the layout and returns the root; with a
     * null root it returns the new view itself.
     */
    private fun showSuccessToast(msg: String?) {
        // Get the custom view
        val layoutInflater: LayoutInflater = layoutInflater
        val custom_layout = layoutInflater.inflate(
            R.layout.customtoast,
            findViewById<ViewGroup>(R.id.custom_toast_layout)
        )
        val tvCustomToastMessage: TextView? = custom_layout?.findViewById(R.id.custom_toast_message)
        tvCustomToastMessage?.setText(msg)
        val custom_toast_cancel: ImageView? = custom_layout?.findViewById(R.id.custom_toast_cancel_image)

        // get the actionbar height to set margin
        val tv = TypedValue()
        // Falls back to 150 px when actionBarSize does not resolve; otherwise it uses the action
        // bar height, e.g. 56dp at density 3.0 gives 168 px.
        var vertical_margin = 150
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            vertical_margin =
                TypedValue.complexToDimensionPixelSize(
                    tv.data,
                    resources.getDisplayMetrics()
                )
        }

        // Create Custom Toast
        val toast = Toast(applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.TOP, 0, vertical_margin)
        toast.view = custom_layout
        toast.show()

        // Listen close toast button
        custom_toast_cancel?.setOnClickListener { v: View -> cancelSuccessToast(toast, v) }
    }

    /**
     * Same as showSuccessToast except for the inflated layout, custom_error_toast.
     */
    private fun showErrorToast(msg: String?) {
        // Get the custom view
        val layoutInflater: LayoutInflater = layoutInflater
        val custom_layout = layoutInflater.inflate(
            R.layout.custom_error_toast,
            findViewById<ViewGroup>(R.id.custom_toast_layout)
        )
        val tvCustomToastMessage: TextView? = custom_layout?.findViewById(R.id.custom_toast_message)
        tvCustomToastMessage?.text = msg
        val custom_toast_cancel: ImageView? = custom_layout?.findViewById(R.id.custom_toast_cancel_image)

        // get the actionbar height to set margin
        val tv = TypedValue()
        var vertical_margin = 150
        if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            vertical_margin = TypedValue.complexToDimensionPixelSize(
                tv.data,
                resources.displayMetrics
            )
        }

        // Create Custom Toast
        val toast = Toast(applicationContext)
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.TOP, 0, vertical_margin)
        toast.view = custom_layout
        toast.show()

        // Listen close toast button
        custom_toast_cancel?.setOnClickListener { v: View -> cancelErrorToast(toast, v) }
    }

    /**
     * Toast.cancel hides the toast if it is showing; the view argument is not used.
     */
    private fun cancelSuccessToast(toast: Toast, v: View?) {
        toast.cancel()
    }

    private fun cancelErrorToast(toast: Toast, v: View?) {
        toast.cancel()
    }

    /**
     * Pull-to-refresh reloads through the view model, whose loading LiveData drives the spinner
     * via setRefreshing.
     */
    private fun onRefresh() {
        viewModel.loadSpeedDials()
    }

    private fun onAddClicked(view: View?) {
        showAddOptions()
    }

    /**
     * Toggles selection mode; the `!!` requires hasSelection to already hold a value. The
     * hasSelection observer then calls applySelectionMode.
     */
    private fun onEditClicked(view: View?) {
        val selection = !viewModel.hasSelection.value!!
        viewModel.hasSelection.value = selection
    }

    /**
     * The checkbox state has already flipped when this runs, so isChecked is the new state. The
     * list is rebound so every row redraws its checkbox.
     */
    private fun onSelectAllClicked(view: View?) {
        if (selectAllCheckBox.isChecked) {
            viewModel.selectAll()
        } else {
            viewModel.clearSelection()
        }
        // Unlike applySelectionMode, ?.let skips the rebind when there is no list yet.
        viewModel.speedDialsLiveData.value?.let { speedDialAdapter?.updateList(it) }
    }

    private fun onDeleteClicked(view: View?) {
        viewModel.deleteSelected()
    }

    /**
     * Only the result code from IntentExtras.getResultCode is accepted. A missing or empty number
     * extra creates nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the result code from IntentExtras.getResultCode is accepted. A missing or empty
        // number extra creates nothing.
        if (requestCode == requestAddContact && resultCode == IntentExtras.getResultCode()) {
            val number = data?.getStringExtra(IntentExtras.getNumberKey())
            Logger.debug("Number : $number")
            number?.takeIf { it.isNotEmpty() }?.let {
                val speedDial = SpeedDial()
                speedDial.number = it
                // The SpeedDial carries only the number before toContact converts it; the "21"
                // argument is passed to createSpeedDial unchanged.
                viewModel.createSpeedDial(speedDial.toContact(application as FrsipApplication), "21")
            }
        }
        else if (requestCode == requestCreateSpeedDial && resultCode == 2) {
            val message = data?.getStringExtra("Message")
            viewModel.successMessage.value = message
        }
    }

    /**
     * setContentView must come before initViews. The adapters assigned below are still null on a
     * fresh create; the real adapters are set when the first data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_speed_dial)

        initViews()
        speedDialRecyclerView.adapter = speedDialAdapter
        speedDialRecyclerView.layoutManager = LinearLayoutManager(this)
        // A null itemAnimator turns off item change animations, so rows are redrawn directly
        // whenever updateList rebinds them.
        speedDialRecyclerView.itemAnimator = null
        speedDialRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        callParkingRecyclerView.adapter = callParkingAdapter
        callParkingRecyclerView.layoutManager = LinearLayoutManager(this)
        callParkingRecyclerView.itemAnimator = null
        callParkingRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        toolbar.setBackgroundColor(ContextCompat.getColor(this,R.color.colorPrimary))

    }

    /**
     * Reloads every time the screen returns to the foreground, including after returning from the
     * create or contact-picking screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadSpeedDials()
    }

    /**
     * The toolbar's up arrow behaves like back; returning true marks navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
