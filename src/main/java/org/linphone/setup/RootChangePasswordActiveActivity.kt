/*
 * Runs a change-password form with current, new and verify fields and a confirm button. A tap on
 * confirm copies the fields into the view model and calls changePassword. The view model's
 * LiveData then drives each field's error, a loading overlay and, on success, leaving the screen.
 * onCreate must set the content view, then bind views in initViews, then call setupListeners,
 * because the listeners use lateinit views that throw if read before they are bound.
 */
package org.linphone.setup

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welsanor.frsiplibrary.activities.FrsipBaseActivity
import com.google.android.material.textfield.TextInputLayout
import welsanor.com.root.R
import org.linphone.ui.ViewTooltip
import unnamed.ChangePasswordViewModel

class RootChangePasswordActiveActivity : FrsipBaseActivity() {
	private lateinit var loadingView: RelativeLayout
	private lateinit var spinningWheel: AnimationDrawable
	private lateinit var spinningWheelHolder: ImageView
	private lateinit var loadingText: TextView

	lateinit var toolbar: Toolbar
	private lateinit var cbRemoteWipe: CheckBox
	private lateinit var confirmTextView: TextView
	private lateinit var textInputLayoutNewPassword: TextInputLayout
	private lateinit var textInputLayoutVerifyPassword: TextInputLayout
	private lateinit var textInputLayoutCurrentPassword: TextInputLayout
	private lateinit var infoImageView: ImageView

	/**
	 * Built on first use, which is the first observe call in setupListeners. It is constructed
	 * directly, so each activity instance gets its own view model.
	 */
	private val viewModel by lazy {
		ChangePasswordViewModel(application)
	}

	override fun getLayoutId(): Int {
		return R.layout.activity_change_password_active
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Fall back to the default layout when no layout id is given
		setContentView(getLayoutId().takeIf { it != 0 } ?: R.layout.activity_change_password_active)

		setupToolbar()
		initViews()
		setupListeners()
	}

	private fun setupListeners() {
		confirmTextView.setOnClickListener {
			// If a layout has no edit text, the safe call gives null and toString() turns it into
			// the text "null".
			viewModel.currentPassword = textInputLayoutCurrentPassword.editText?.text.toString()
			viewModel.newPassword = textInputLayoutNewPassword.editText?.text.toString()
			viewModel.verifyPassword = textInputLayoutVerifyPassword.editText?.text.toString()
			// When remote wipe is not available, remoteWipe is not written and keeps whatever
			// value the view model already holds.
			if(viewModel.isRemoteWipeAvailable()) {
				viewModel.remoteWipe = cbRemoteWipe.isChecked
			}
			viewModel.changePassword()
		}

		// A null error clears the message under the field, so the view model can reset an error by
		// posting null.
		viewModel.currentPasswordError.observe(this) {
			textInputLayoutCurrentPassword.error = it
		}

		viewModel.newPasswordError.observe(this) {
			textInputLayoutNewPassword.error = it
		}

		viewModel.verifyPasswordError.observe(this) {
			textInputLayoutVerifyPassword.error = it
		}

		// Every loading change shows or hides the overlay with the same changing-password text.
		viewModel.loading.observe(this) {
			setLoading(it, getString(R.string.changing_password))
		}

		viewModel.success.observe(this) {
			// A false value is ignored. On true, passwordChanged is set before onBackPressed, so
			// it is already set when the screen closes.
			if(it) {
				viewModel.passwordChanged = true
				onBackPressed()
			}
		}

		// A plain tap shows the same tooltip as a long press
		infoImageView.setOnClickListener {
			infoImageView.performLongClick()
		}

		// Returning true consumes the long press. The tooltip hides itself after 5000 ms or when
		// tapped.
		infoImageView.setOnLongClickListener {
			ViewTooltip.on(this, infoImageView)
				.autoHide(true, 5000L)
				.corner(30)
				.position(ViewTooltip.Position.BOTTOM)
				.text(resources.getString(R.string.remote_wipe_info))
				.color(resources.getColor(R.color.tooltip_color))
				.textColor(Color.WHITE)
				.width(300)
				.clickToHide(true)
				.show()
			true
		}

		textInputLayoutNewPassword.editText?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}

			// Clears this field's error as soon as its text changes, so an old message does not
			// stay while the user corrects it. The other two watchers do the same for their own
			// fields.
			override fun afterTextChanged(s: Editable?) {
				textInputLayoutNewPassword.error = null
			}
		})

		textInputLayoutCurrentPassword.editText?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}

			override fun afterTextChanged(s: Editable?) {
				textInputLayoutCurrentPassword.error = null
			}
		})

		textInputLayoutVerifyPassword.editText?.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

			}

			override fun afterTextChanged(s: Editable?) {
				textInputLayoutVerifyPassword.error = null
			}
		})
	}

	private fun setupToolbar() {
		toolbar = findViewById(R.id.toolbar)
		setSupportActionBar(toolbar)
		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowTitleEnabled(true)
			setDisplayShowHomeEnabled(false)
		}
	}

	private fun initViews() {
		loadingView = findViewById(R.id.loading_view)

		// The cast throws if this resource is not an AnimationDrawable. The drawable is only
		// attached to the ImageView when loading starts.
		spinningWheel = resources.getDrawable(R.drawable.black_spining_progress_indicator) as AnimationDrawable
		spinningWheelHolder = findViewById(R.id.spinner)

		loadingText = findViewById(R.id.loading_text)
		confirmTextView = findViewById(R.id.tv_confirm)
		textInputLayoutCurrentPassword = findViewById(R.id.textInputLayoutCurrentPassword)
		textInputLayoutNewPassword = findViewById(R.id.textInputLayoutNewPassword)
		textInputLayoutVerifyPassword = findViewById(R.id.textInputLayoutVerifyPassword)
		cbRemoteWipe = findViewById(R.id.cb_remote_wipe)
		infoImageView = findViewById(R.id.iv_info)
	}

	/**
	 * While loading, confirm is disabled, so a second tap cannot start another change until
	 * loading turns false. Hiding stops the animation and detaches the drawable.
	 */
	private fun setLoading(show: Boolean, text: String?) {
		if (show) {
			confirmTextView.isEnabled = false
			loadingView.visibility = View.VISIBLE
			loadingText.text = text
			spinningWheelHolder.setImageDrawable(spinningWheel)
			spinningWheel.start()
		} else {
			confirmTextView.isEnabled = true
			loadingView.visibility = View.GONE
			spinningWheel.stop()
			spinningWheelHolder.setImageDrawable(null)
		}
	}

	override fun onSupportNavigateUp(): Boolean {
		// The toolbar's up arrow goes through the back dispatcher, so it closes the screen the
		// same way a back press does.
		onBackPressedDispatcher.onBackPressed()
		return true
	}
}
