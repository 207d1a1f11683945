/*
 * Runs the screen for starting a conversation or adding participants to one, in a mode picked by
 * the integer intent extra CONVERSATION_TYPE (0, 1 or 2). onCreate inflates the binding, reads the
 * mode, attaches the permissions fragment, sets orientation and content, then builds the toolbar
 * and views before observing the view model. Selected contacts come from the view model's LiveData
 * and drive the chip row, the member counter and whether the save menu exists. Save calls
 * viewModel.createConversation, and the view model reaches back through onConversationCreated and
 * uploadImage. The avatar path is: tap, permission, option dialog, chooser, onActivityResult, then
 * the chooser listener stores chosenImage, which uploadImage later reads.
 */
package com.welsanor.messaging.v2.create.conversation

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope

import com.welsanor.messaging.R
import com.welsanor.messaging.application.MessagingApplication
import com.welsanor.messaging.crosssite.DomainManager
import com.welsanor.messaging.v2.activity.IMBaseActivity
import com.welsanor.messaging.v2.message.list.MessageListActivity
import com.google.android.material.tabs.TabLayout
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppUtils
import unnamed.AvatarLoader
import unnamed.BitmapUtils
import unnamed.ChatId
import unnamed.ChosenImage
import unnamed.ConversationEntry
import unnamed.CreateConversationBinding
import unnamed.CreateConversationViewModelFactory
import unnamed.DeviceFeatures
import unnamed.EmojiKeyboardToggle
import unnamed.PermissionRequest
import unnamed.ImageChooserListener
import unnamed.ImageChooserManager
import unnamed.ImageUploadTask
import unnamed.LinkedServerContactsFragment
import unnamed.Logger
import unnamed.PermissionsValidator
import unnamed.ProfileHelper
import unnamed.SelectedContact
import unnamed.StorageDirs
import unnamed.TextViewUtils
import unnamed.User
import unnamed.ViewUtils

class CreateConversationActivity : IMBaseActivity(),
    EmojiconGridFragment.OnEmojiconClickedListener,
    EmojiconsFragment.OnEmojiconBackspaceClickedListener,
    View.OnClickListener, CreateConversationViewModel.CreateConversationCallback {

  /**
   * Intent extra keys: CONVERSATION_TYPE carries the mode read in onCreate, while GROUP and
   * PARTICIPANT_USER are read only in mode 2.
   */
  companion object {
    const val CONVERSATION_TYPE = "CreateConversationActivity.TYPE"
    const val GROUP = "CreateConversationActivity.GROUP"
    const val PARTICIPANT_USER = "CreateConversationActivity.Participant.User"
  }

  /**
   * Built lazily by the factory from the application and the intent extras, so the first use must
   * come after the activity has its intent, as every use here does.
   */
  private val viewModel : CreateConversationViewModel by viewModels {
    CreateConversationViewModelFactory.create(
        application,
        intent.extras)
  }

  private lateinit var binding: CreateConversationBinding
  /**
   * Mode from the intent: 0 and 1 start a chat, 2 adds participants; a missing extra gives 0.
   */
  private var type: Int = 0
  private lateinit var imageChooserManager: ImageChooserManager
  /**
   * Set only in onImageChosen; uploadImage checks isInitialized, so no picked avatar means no
   * upload, while loadAvatarBitmap assumes it is set.
   */
  private lateinit var chosenImage: ChosenImage
  /**
   * Read by onStop, which stops the task if one is held.
   */
  private var uploadManager: ImageUploadTask? = null

  private lateinit var permissionsValidator: PermissionsValidator

  private lateinit var toolbar: Toolbar
  private lateinit var selectedContactsLayout: ViewGroup
  private lateinit var memberCounterTextView: TextView
  private lateinit var avatarView: ImageView
  private lateinit var emojiconLayout: LinearLayout
  private lateinit var groupDetailsLayout: RelativeLayout
  private lateinit var emoticonShow: View
  private lateinit var textInput: EditText
  private lateinit var emojiconsController: EmojiKeyboardToggle
  private lateinit var groupAvatarLayout: ViewGroup

  /**
   * Created with the activity on the main thread, so posted runnables run there and may touch
   * views.
   */
  private val handler: Handler = Handler()

  private val imageOptionsListener =
      DialogInterface.OnClickListener { dialog, which ->
        launchImageChooser(dialog, which)
      }

  /**
   * Posted from onImageChosen so the avatar view is updated through the handler rather than inside
   * the chooser callback.
   */
  private val updateAvatarRunnable = Runnable {
    loadAvatarBitmap()
  }

  /**
   * Stores the picked image for a later upload and refreshes the preview; errors become a dialog
   * with a single OK button.
   */
  private val imageChooserListener: ImageChooserListener =
      object : ImageChooserListener {

        override fun onImageChosen(image: ChosenImage) {
          chosenImage = image
          handler.post(updateAvatarRunnable)
        }

        override fun onError(reason: String) {
          // runOnUiThread puts dialog creation on the main thread, whichever thread reports the
          // error.
          runOnUiThread {
            AlertDialog.Builder(this@CreateConversationActivity)
                .setMessage(reason)
                .setNeutralButton(R.string.ok, null)
                .create()
                .show()
          }
        }
      }

  /**
   * Decodes the chosen file and shows it in the group avatar view; needs chosenImage to have been
   * set.
   */
  private fun loadAvatarBitmap() {
    val path = chosenImage.getFilePath()
    val avatarFile = File(path)
    val avatarBitmap = BitmapUtils.decodeFile(avatarFile, 0, 0)
    avatarView.setImageBitmap(avatarBitmap)
  }

  /**
   * Gets the index tapped in the image options dialog and builds a fresh chooser for it, replacing
   * any earlier one so onActivityResult submits to the latest.
   */
  private fun launchImageChooser(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    // the first option takes a picture with the camera, the other picks one
    val type = if (which != 0) ImageChooserManager.REQUEST_PICK_PICTURE else ImageChooserManager.REQUEST_CAPTURE_PICTURE

    imageChooserManager = ImageChooserManager(
        this,
        type,
        StorageDirs.imageDir().getPath(),
        true,
        DeviceFeatures.imageChooserFlag())

    imageChooserManager.setImageChooserListener(imageChooserListener)
    // A failure to start the chooser is only printed; the user sees no message.
    try {
      imageChooserManager.choose()
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  /**
   * Appends tabs in list order without removing tabs already present; called on each emission of
   * the contact tabs LiveData.
   */
  private fun addTabs(binding: CreateConversationBinding, tabs: ArrayList<TabLayout.Tab>) {
    for (tab in tabs) {
      binding.tlContacts.addTab(tab)
    }
  }

  override fun statusBarColorRes(): Int {
    return R.color.colorPrimaryDark
  }

  /**
   * A null message from the error LiveData shows nothing.
   */
  private fun showErrorDialog(message: String?) {
    if (message != null) {
      AlertDialog.Builder(this)
          .setMessage(message)
          .setNeutralButton(R.string.ok, null)
          .create()
          .show()
    }
  }

  /**
   * Looks up the validator fragment by tag first so a recreated activity reuses the one the
   * fragment manager kept instead of adding a second; must run before showImagePicker uses it.
   */
  private fun initPermissionsValidator() {
    val fragment = supportFragmentManager.findFragmentByTag(PermissionsValidator.fragmentTag())
    if (fragment == null) {
      permissionsValidator = PermissionsValidator.newInstance()
      supportFragmentManager
          .beginTransaction()
          .add(permissionsValidator, PermissionsValidator.fragmentTag())
          .commit()
    } else {
      permissionsValidator = fragment as PermissionsValidator
    }
  }

  /**
   * Modes 0 and 1 share a title; any other value keeps the default title.
   */
  private fun setupToolbar() {
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    this.toolbar = toolbar
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    when (type) {
      0 -> supportActionBar?.setTitle(getString(R.string.add_chat))
      1 -> supportActionBar?.setTitle(getString(R.string.add_chat))
      2 -> supportActionBar?.setTitle(getString(R.string.add_participants))
    }
  }

  /**
   * Finds views, wires the emoji panel to the group name field, applies the mode, then builds both
   * tab rows, shows the first fragment and hooks name typing to the view model.
   */
  private fun setupViews() {
    selectedContactsLayout = findViewById(R.id.llSelectedContacts)
    memberCounterTextView = findViewById(R.id.tv_group_member_counter)
    emojiconLayout = findViewById(R.id.flEmojicon)
    groupDetailsLayout = findViewById(R.id.rlGroupDetails)
    textInput = findViewById(R.id.groupName)
    emoticonShow = findViewById(R.id.emoticonShow)
    emojiconsController = EmojiKeyboardToggle(
        this,
        textInput,
        emojiconLayout,
        null,
        emoticonShow)
    emojiconsController.initialize()

    groupAvatarLayout = findViewById(R.id.groupAvatarLayout)
    groupAvatarLayout.setOnClickListener(this)
    avatarView = findViewById(R.id.groupAvatarImageView)

    // Mode 1 shows the chip row and starts the selection with the profile user; modes 0 and 2 hide
    // both the chip row and group details.
    when (type) {

      0 -> {
        supportActionBar?.setTitle(getString(R.string.add_chat))
        selectedContactsLayout.visibility = View.GONE
        groupDetailsLayout.visibility = View.GONE
      }

      1 -> {
        supportActionBar?.setTitle(getString(R.string.add_chat))
        selectedContactsLayout.visibility = View.VISIBLE
        groupDetailsLayout.visibility = View.GONE

        val selectProfileUser = ArrayList<User>()
        selectProfileUser.add(ProfileHelper.getProfileUser(this))
        viewModel.setSelectedUsers(selectProfileUser)
      }

      2 -> {
        supportActionBar?.setTitle(getString(R.string.add_participants))

        selectedContactsLayout.visibility = View.GONE
        groupDetailsLayout.visibility = View.GONE

        // Mode 2 needs both extras: these unchecked casts throw if either is absent.
        val currentParticipants = intent.getSerializableExtra(CreateConversationActivity.PARTICIPANT_USER) as ArrayList<User>
        val group = intent.getSerializableExtra(GROUP) as ChatId

        viewModel.setParticipants(currentParticipants)
        viewModel.setGroup(group)
      }
    }

    if (type == 0) {
      selectedContactsLayout.visibility = View.GONE
      groupDetailsLayout.visibility = View.GONE
    }

    val binding = binding

    // The server tab row appears only when DomainManager reports domains; the local tab shows the
    // group fragment and the linked tab the contacts fragment.
    val tabLink = binding.tlServers
    val hasDomains = DomainManager.hasDomains(baseContext)
    tabLink.visibility = if (hasDomains) View.VISIBLE else View.GONE

    val normalTextColor = R.color.nonSelectedTabTextColor
    val selectedTextColor = R.color.selectedTabTextColor

    tabLink.setTabTextColors(ContextCompat.getColor(baseContext, normalTextColor),
        ContextCompat.getColor(baseContext, selectedTextColor))

    tabLink.setSelectedTabIndicatorColor(ContextCompat.getColor(baseContext, selectedTextColor))

    // The listener compares tabs by identity against these two objects, so any other tab falls to
    // the error log.
    val localServerTab = tabLink.newTab()
        .setText(R.string.local_server)
    val linkedServerTab = tabLink.newTab()
        .setText(R.string.linked_server)
    tabLink.addTab(localServerTab)
    tabLink.addTab(linkedServerTab)
    // Added after both tabs, so the automatic selection of the first tab fires no callback; that
    // is why showGroupFragment is called explicitly below.
    tabLink.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == localServerTab) {
          Logger.info("onTabSelected: localServerTab")
          showGroupFragment()
        } else if (tab == linkedServerTab) {
          Logger.info("onTabSelected: linkedServerTab")
          showContactsFragment()
        } else {
          Logger.error("onTabSelected: unknown")
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {}

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })

    binding.tlContacts.setTabTextColors(ContextCompat.getColor(baseContext, normalTextColor),
        ContextCompat.getColor(baseContext, selectedTextColor))
    binding.tlContacts.setSelectedTabIndicatorColor(ContextCompat.getColor(baseContext, selectedTextColor))

    // The view model builds the contact tabs, the activity adds them as they arrive, and
    // selections go back to the view model.
    viewModel.setupContactTabs(binding.tlContacts)
    viewModel.getContactTabs().observe(this) { tabs ->
      addTabs(binding, tabs)
    }
    binding.tlContacts.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        viewModel.onContactTabSelected(tab)
      }

      override fun onTabUnselected(tab: TabLayout.Tab?) {}

      override fun onTabReselected(tab: TabLayout.Tab?) {}
    })

    // Shows the group fragment at start, matching the local server tab selected by default.
    showGroupFragment()
    textInput.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable) {
        //not implemented
      }

      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        //not implemented
      }

      // Every keystroke or emoji insert sends the full current text to the view model as the group
      // name.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        viewModel.setGroupName(s.toString())
      }
    })
  }

  /**
   * Runs after setupViews so the chip row exists before the first LiveData value arrives.
   */
  private fun observeViewModel() {
    viewModel.setCallback(this)
    viewModel.getSelectedContacts()
        .observe(this) { refreshSelectedContacts() }

    viewModel.getErrorMessage()
        .observe(this) { errorMessage ->
          showErrorDialog(errorMessage)
        }
  }

  /**
   * Opens the message list for the new entry and finishes so Back does not return to this screen.
   */
  override fun onConversationCreated(conversationDetails: ConversationEntry) {
    val intent = Intent(this, MessageListActivity::class.java)
    intent.putExtra(MessageListActivity.EXTRA_CONVERSATION, conversationDetails)
    startActivity(intent)
    finish()
  }

  /**
   * Denial does nothing; on grant a list dialog offers the image options, and the tapped index
   * goes to launchImageChooser.
   */
  private fun showImagePicker() {
    permissionsValidator.requestPermission(1,
        object : PermissionRequest.Callbacks {
          override fun onPermissionDenied() {
            //Not implemented
          }

          override fun onPermissionGranted() {
            AlertDialog.Builder(this@CreateConversationActivity)
                .setItems(resources.getStringArray(R.array.image_options), imageOptionsListener)
                .create()
                .show()
          }
        })
  }

  /**
   * Hides the contact tab row and shows the linked server list, handing it this activity's view
   * model so its picks land in the same selection.
   */
  private fun showContactsFragment() {
    binding.tlContacts.setVisibility(View.GONE)
    val viewId = R.id.flFragmentContainer

    findViewById<View>(viewId).setVisibility(View.VISIBLE)

    val fragment =
        LinkedServerContactsFragment(viewModel)
    supportFragmentManager
        .beginTransaction()
        .replace(viewId, fragment)
        .commit()
  }

  /**
   * Creates a new fragment on each call, so the container's previous fragment is replaced rather
   * than restored; contact tab visibility depends on DeviceFeatures.
   */
  private fun showGroupFragment() {
    val viewId = R.id.flFragmentContainer

    binding.tlContacts.setVisibility(if (DeviceFeatures.showsContactTabs(this)) View.VISIBLE else View.GONE)
    findViewById<View>(viewId).setVisibility(View.VISIBLE)

    val fragment =
        CreateConversationFragment()
    supportFragmentManager
        .beginTransaction()
        .replace(viewId, fragment)
        .commit()
  }

  /**
   * Counter shows only with two or more contacts. The limit is 10 if the first contact is cross
   * site, else 50: three local contacts show 3/50 in white, ten cross-site contacts show 10/10 in
   * red because 10 is not below 10.
   */
  private fun updateMemberCounter(selectedContacts: ArrayList<SelectedContact>) {
    val textView = memberCounterTextView
    val memberCount = selectedContacts.size
    if (memberCount > 1) {
      ViewUtils.show(textView)
      val maxMemberCount = if (selectedContacts.first()
              .isCrossSite()) 10 else 50
      textView.setText("$memberCount/$maxMemberCount")
      TextViewUtils.setTextColor(textView,
          if (memberCount < maxMemberCount) ContextCompat.getColor(
              application, R.color.white) else ContextCompat.getColor(
              application, R.color.red))
      ViewUtils.show(textView)
    } else
      ViewUtils.hide(textView)
  }

  /**
   * Rebuilds the chip row from scratch on each emission and refreshes the options menu so the save
   * item follows the selection.
   */
  private fun refreshSelectedContacts() {
    invalidateOptionsMenu()
    val selectedContacts = viewModel.getSelectedContacts()
        .value as ArrayList<SelectedContact>?
    val inflater = LayoutInflater.from(this)

    selectedContactsLayout.removeAllViews()
    if (selectedContacts != null && selectedContacts.isNotEmpty()) {
      selectedContactsLayout.visibility = View.VISIBLE
      for (contact in selectedContacts) {
        val chip = inflater.inflate(R.layout.group_chat_selected_contact_new,
            selectedContactsLayout,
            false)
        val avatar = chip.findViewById<ImageView>(R.id.selectedContactPicture)
        val name = chip.findViewById<TextView>(R.id.tvName)

        val deleteIcon = chip.findViewById<ImageView>(R.id.ivDelete)
        AppUtils.tintDrawable(deleteIcon.drawable,
            ContextCompat.getColor(this, R.color.defaultTheme))
        AvatarLoader.load(this,
            avatar,
            if (contact.isLocalContact()) contact.getLocalAvatar(this) else contact.getAvatarUrl(),
            false)
        // A contact without a name is shown by its formatted extension.
        name.text = if (contact.name.isEmpty()) ViewUtils.formatExtension(contact.getExtension()) else contact.name

        // Removing a contact updates the LiveData, which calls this method again and rebuilds the
        // row.
        chip.setOnClickListener { viewModel.removeContact(contact) }
        selectedContactsLayout.addView(chip)
      }

      // Group details (name and avatar) appear only when at least two contacts are selected.
      if (selectedContacts.size < 2)
        ViewUtils.hide(groupDetailsLayout)
      else
        ViewUtils.show(groupDetailsLayout)
      updateMemberCounter(selectedContacts)
    } else {
      selectedContactsLayout.visibility = View.GONE
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode,
        resultCode,
        data)

    // Only the two request codes set in launchImageChooser are forwarded, and only on RESULT_OK. A
    // cancelled pick leaves any earlier chosenImage in place. A screen recreated while the picker
    // was open makes its chooser again.
    if ((requestCode == ImageChooserManager.REQUEST_CAPTURE_PICTURE ||
            requestCode == ImageChooserManager.REQUEST_PICK_PICTURE) &&
        resultCode == Activity.RESULT_OK) {
      if (!::imageChooserManager.isInitialized) {
        imageChooserManager = ImageChooserManager(this, requestCode, StorageDirs.imageDir().getPath(), true, DeviceFeatures.imageChooserFlag())
        imageChooserManager.setImageChooserListener(imageChooserListener)
      }
      // The listener set above or in launchImageChooser receives the outcome, either onImageChosen
      // or onError.
      imageChooserManager.submit(requestCode,
          data)
    }
  }

  /**
   * Back first closes an open emoji panel; only a second press leaves the screen.
   */
  override fun onBackPressed() {
    if (emojiconLayout.visibility == View.VISIBLE) {
      emojiconLayout.visibility = View.GONE
    } else {
      super.onBackPressed()
    }
  }

  /**
   * Only the avatar layout registers this listener.
   */
  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.groupAvatarLayout -> showImagePicker()
    }
  }

  @SuppressLint("SourceLockedOrientationActivity")
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = CreateConversationBinding.inflate(layoutInflater)
    // Read before setupToolbar and setupViews, which both branch on it.
    type = intent.getIntExtra(CONVERSATION_TYPE, 0)

    initPermissionsValidator()
    // Phones are locked to landscape or sensor portrait per the application setting; tablets keep
    // free rotation.
    if (!DeviceFeatures.isTablet(this)) {
      requestedOrientation = if ((application as MessagingApplication).isLandscape())
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else
          ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
    // Content must be set before setupToolbar and setupViews look up views by id.
    setContentView(binding.root)

    setupToolbar()
    setupViews()
    observeViewModel()
  }

  /**
   * The menu, and so the save action, exists only while at least one contact is selected;
   * refreshSelectedContacts triggers this again on each change.
   */
  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // Inflate the menu; this adds items to the action bar if it is present.
    val selectedContacts = viewModel.getSelectedContacts()
        .value
    if (selectedContacts != null && selectedContacts.isNotEmpty())
      menuInflater.inflate(R.menu.menu_create_groupchat,
          menu)
    return true
  }

  /**
   * Up goes through onBackPressed so an open emoji panel closes first; both branches still call
   * super.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    } else if (item.itemId == R.id.action_save) {

      viewModel.createConversation()
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * Hides the soft keyboard from the focused view's window when the screen leaves view, then stops
   * any held upload.
   */
  override fun onStop() {
    super.onStop()
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (imm.isActive) {
      val v = currentFocus
      if (v != null) {
        val windowToken = v.windowToken
        if (windowToken != null) {
          imm.hideSoftInputFromWindow(windowToken,
              InputMethodManager.HIDE_NOT_ALWAYS)
        }
      }
    }

    uploadManager?.stop()
  }

  /**
   * Called through the view model callback with the new room's id; uploads the chosen avatar as
   * JPEG only if one was picked.
   */
  override fun uploadImage(generatedRoomJid: String) {
    if (::chosenImage.isInitialized) {
      val uploadTask = ImageUploadTask(this, chosenImage,
          "image/jpeg", true, generatedRoomJid)
      uploadManager = uploadTask

      lifecycleScope.launch {
        // Calls executeOnExecutor from the main thread, while the upload itself runs on
        // AsyncTask's shared pool.
        withContext(Dispatchers.Main) {
          uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
      }

      uploadManager = null
    }
  }

  /**
   * Emoji input and backspace act on the group name field, so their text changes reach
   * setGroupName through the watcher.
   */
  override fun onEmojiconClicked(emoji: Emojicon?) {
    EmojiconsFragment.input(textInput,
        emoji)
  }

  override fun onEmojiconBackspaceClicked(view: View?) {
    EmojiconsFragment.backspace(textInput)
  }
}
