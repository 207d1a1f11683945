/*
 * Hosts one settings category per launch, and all its fragments share one view model. onCreate
 * installs a fragment factory, reads the "type" extra, sets the title from the CategoryTitle with
 * the same name, and on a fresh start shows that category's fragment. The notification category
 * instead opens the system tone picker, saves the picked tone through the view model and closes.
 */
package com.welsanor.settings.v2

import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.linphone.RootCallForwardViewModel
import unnamed.AppUtils
import unnamed.CallSettingsFragment
import unnamed.ChangeStatusFragment
import unnamed.ContactsSettingsFragment
import unnamed.CustomStatusFragment
import unnamed.NumberingSettingsFragment
import unnamed.PresenceSettingsFragment
import unnamed.PttSettingsFragment
import unnamed.ScheduleRepository
import unnamed.ScheduleRepositoryFactory
import welsanor.com.root.R

/**
 * One settings category from the settings home, chosen by the "type" extra: call settings,
 * health-care presence, the presence picker, the numbering plan's current status, push to talk,
 * the contacts' order, or the notification tone (the system's tone picker).
 */
class RootSettingsCategoryActivity : AppCompatActivity() {
    /**
     * Every Category needs a CategoryTitle with the same name, because the title is looked up by
     * name; a category with no matching title makes valueOf throw.
     */
    enum class Category { NOTIFICATION, CHANGE_STATUS, CONTACTS, NUMBERING, PTT, CALL, HEALTH_CARE }

    enum class CategoryTitle(val titleResId: Int) {
        NOTIFICATION(R.string.preferences_notifications),
        CHANGE_STATUS(R.string.change_status),
        CONTACTS(R.string.contacts),
        NUMBERING(R.string.numbering),
        PTT(R.string.push_to_talk),
        CALL(R.string.call),
        HEALTH_CARE(R.string.health_care)
    }

    /**
     * Created on first use through ViewModelProvider, so the fragments and a recreated activity
     * share one instance. Its schedule repository is built with the HTTP numbering-plan flag and
     * the stored server timezone.
     */
    val viewModel: RootCallForwardViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository = ScheduleRepository.getInstance(application, ScheduleRepositoryFactory.holder.getInstance(
                        application, AppUtils.isHttpNumberingPlanEnabled(application), AppUtils.getStoredServerTimezone(application).toInt()))
                return RootCallForwardViewModel(application, repository, AppUtils.isHttpNumberingPlanEnabled(application)) as T
            }
        })[RootCallForwardViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The category fragments take the view model, so the fragment manager builds them here
        // when it restores them.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                CallSettingsFragment::class.java.name -> CallSettingsFragment(viewModel)
                PresenceSettingsFragment::class.java.name -> PresenceSettingsFragment(viewModel)
                ChangeStatusFragment::class.java.name -> ChangeStatusFragment(viewModel)
                CustomStatusFragment::class.java.name -> CustomStatusFragment(viewModel)
                NumberingSettingsFragment::class.java.name -> NumberingSettingsFragment(viewModel)
                PttSettingsFragment::class.java.name -> PttSettingsFragment(viewModel)
                else -> super.instantiate(classLoader, className)
            }
        }
        // The factory has to be set before this call, because saved fragments are restored inside
        // it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_category)
        // A launch without a Category under "type" fails at this cast.
        val type = intent.getSerializableExtra("type") as Category
        setTitle(CategoryTitle.valueOf(type.name).titleResId)
        // After recreation the fragment manager has already restored the shown fragment, and
        // adding it again would stack a second copy; the tone picker is not reopened either.
        if (savedInstanceState != null) return
        when (type) {
            Category.CALL -> show(CallSettingsFragment(viewModel))
            Category.HEALTH_CARE -> show(PresenceSettingsFragment(viewModel))
            Category.CHANGE_STATUS -> show(ChangeStatusFragment(viewModel))
            Category.NUMBERING -> show(NumberingSettingsFragment(viewModel))
            Category.PTT -> show(PttSettingsFragment(viewModel))
            Category.CONTACTS -> show(ContactsSettingsFragment())
            // The picked tone comes back in onActivityResult under PICK_TONE.
            Category.NOTIFICATION -> startActivityForResult(Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                    .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION), PICK_TONE)
        }
    }

    private fun show(fragment: Fragment) {
        // replace keeps one category fragment in the container at a time.
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, fragment).commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any PICK_TONE result closes the screen, whether or not a tone was picked; only a
        // returned URI is saved.
        if (requestCode == PICK_TONE) {
            data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)?.let {
                viewModel.setNotificationTone(it.toString())
            }
            finish()
        }
    }

    companion object {
        private const val PICK_TONE = 1
    }
}
