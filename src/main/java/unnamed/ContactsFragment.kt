/*
 * Builds the contacts screen. It inflates a tablet or phone layout, connects the search box, tabs,
 * column filter chips and department tree to a ContactsViewModel, and hosts a ContactListFragment
 * in a container. Data flows from the view model's LiveData streams into view updates, while
 * clicks and chip changes call back into the view model. The child list fragment and its
 * ListViewModel are created only when listSetup fires, and several later observers forward work to
 * that ListViewModel. Phone-only views are looked up only on non-tablet devices, so on tablets
 * they stay null and their handlers and updates are skipped.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.welsanor.contacts.R
import com.welsanor.contacts.refactor.view.ContactViewActivity
import com.welsanor.frsiplibrary.custom.views.RoundImageView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

class ContactsFragment : BaseFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so every observer below talks
     * to the same instance for the fragment's lifetime.
     */
    private lateinit var viewModel: ContactsViewModel

    /**
     * Fetched from the child ContactListFragment's store, not this fragment's, and replaced on
     * every initListFragment call.
     */
    private lateinit var listViewModel: ListViewModel

    /**
     * Kept as a field because the tab listener, the clear handlers and the observer registered in
     * initListFragment all pass it back to the view model.
     */
    private lateinit var editTextSearch: EditText

    /**
     * Never assigned in this class but read in onCreateView and initListFragment, so it must be
     * set before the view is created or the lateinit access throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The chosen layout decides which ids exist: the phone layout carries the tree filter and
        // department views that are looked up below only when this check is false.
        val layoutId = if (DeviceFeatures.isTablet(requireContext())) R.layout.fragment_contacts_tototalk else R.layout.fragment_contacts

        val view = inflater.inflate(layoutId, container, false)
        // Created here rather than in onViewCreated so the view model exists before any observer
        // or listener is attached.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactsViewModel::class.java)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lookups are used without null checks, so both layouts must contain every one of
        // these ids.
        val layoutParent = view.findViewById<RelativeLayout>(R.id.layoutParent)
        val layoutIndex = view.findViewById<FrameLayout>(R.id.layoutIndex)
        val layoutAction = view.findViewById<RelativeLayout>(R.id.layoutAction)
        val textName = view.findViewById<AppCompatTextView>(R.id.textName)
        val textNickName = view.findViewById<AppCompatTextView>(R.id.textNickName)
        val layoutImage = view.findViewById<RelativeLayout>(R.id.layoutImage)
        val textImage = view.findViewById<TextView>(R.id.textImage)
        val layoutExactMatch = view.findViewById<LinearLayout>(R.id.layoutExactMatch)

        val checkBoxExactMatch = view.findViewById<MaterialCheckBox>(R.id.checkBoxExactMatch)

        val ivGenericFilter = view.findViewById<ImageView>(R.id.ivGenericFilter)

        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)

        editTextSearch = view.findViewById(R.id.editTextSearch)

        val addButton = view.findViewById<FloatingActionButton>(R.id.fabAdd)

        val imageViewClear = view.findViewById<ImageView>(R.id.imageViewClear)

        val relativeLayoutSearch = view.findViewById<RelativeLayout>(R.id.relativeLayoutSearch)

        val layoutGenericFilter = view.findViewById<LinearLayout>(R.id.layoutGenericFilter)

        val layoutParentExactMatch = view.findViewById<LinearLayout>(R.id.layoutParentExactMatch)
        val imageContact = view.findViewById<RoundImageView>(R.id.imageContact)

        // Each phone-only lookup repeats the tablet check; on a tablet the value is null and every
        // later use goes through ?. so that code does nothing.
        val ivTreeFilter = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<ImageView>(R.id.ivTreeFilter) else null

        val ivBack = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<ImageView>(R.id.ivBack) else null

        val ivJumpToRoot = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<ImageView>(R.id.ivJumpToRoot) else null

        val selectedDepartmentChip = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<Chip>(R.id.selectedDepartmentChip) else null

        val departmentChipsHorizontalScrollView = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<HorizontalScrollView>(R.id.departmentChipsHorizontalScrollView) else null

        val subDepartmentChipsHorizontalScrollView = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<HorizontalScrollView>(R.id.subDepartmentChipsHorizontalScrollView) else null

        val selectedDepartmentBarLayout = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<ConstraintLayout>(R.id.selectedDepartmentBarLayout) else null

        val departmentsFiltersHolder = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<ChipGroup>(R.id.departmentChipGroup) else null

        val subDepartmentsFiltersHolder = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<ChipGroup>(R.id.subDepartmentChipGroup) else null

        val treeFilterLayout = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<ConstraintLayout>(R.id.layoutTreeFilter) else null

        val contactsFragmentMotionLayout = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<MotionLayout>(R.id.contactsFragmentMotionLayout) else null

        val clearAllButton = if (!DeviceFeatures.isTablet(requireContext())) view.findViewById<Button>(R.id.clearAllButton) else null

        // The layoutParent row starts hidden as a "No record found" placeholder;
        // listVisibilityLiveData later controls its visibility and contactDetail fills it with a
        // contact.
        ViewHelper.setPressEffect(layoutParent, R.drawable.light_press_effect)
        layoutParent.visibility = View.GONE
        layoutIndex.visibility = View.GONE
        layoutAction.visibility = View.GONE

        ViewHelper.setTextColor(textName, ContextCompat.getColor(requireContext(),
                android.R.color.white))
        ViewHelper.setTextColor(textNickName, ContextCompat.getColor(requireContext(),
                R.color.secondary_text_color))
        textNickName.visibility = View.GONE
        textName.text = "No record found"
        layoutImage.visibility = View.GONE
        // Placeholder avatar background; contactDetail replaces it with one built from the
        // contact's avatarKey.
        textImage.background = AvatarDrawableFactory.createBackground(requireContext(), "")

        // The whole row acts as the toggle, so the checkbox is flipped by hand and the new state
        // pushed to setListShown; listVisibilityLiveData writes isChecked back afterwards.
        layoutExactMatch.onClick {
            val checked = !checkBoxExactMatch.isChecked
            checkBoxExactMatch.isChecked = checked
            viewModel.setListShown(checked)
        }

        // Only the icon is hidden on legacy devices; its tint and click handler are still set up
        // below.
        if (DeviceFeatures.isLegacy()) {
            ivGenericFilter?.visibility = View.GONE
        }
        AppUtils.tintDrawable(ivGenericFilter.drawable, ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        tabLayout.setTabTextColors(ContextCompat.getColor(requireContext(), R.color.colorPrimaryLight),
                ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        // Runs before the selection listener is attached, so any tab changes made during setup do
        // not trigger it.
        viewModel.setupTabs(tabLayout)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Every selection first clears the search field and flags, then opens the tab directly
            // or, for the phone contacts tab, only after the permission request returns.
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.resetSearchField(editTextSearch)
                viewModel.resetSearchFlags()
                // Matches on the displayed tab text, so the phone contacts tab is recognised only
                // if its text equals this string resource.
                if (tab.text != getString(R.string.phone_contacts)) {
                    viewModel.onTabSelected(requireActivity(), tab)
                    return
                }
                // The phone's contacts need READ_CONTACTS (code 5), asked for through the app's validator
                val fragments = requireActivity().supportFragmentManager
                // Reuses the validator fragment already registered under its tag; otherwise adds
                // one with commitNow so it is attached before requestPermission is called.
                val validator = fragments.findFragmentByTag(PermissionsValidator.fragmentTag()) as PermissionsValidator?
                    ?: PermissionsValidator.newInstance().also { fragments.beginTransaction().add(it, PermissionsValidator.fragmentTag()).commitNow() }
                // Both callbacks call onTabSelected, so the tab opens whether the permission is
                // granted or denied.
                validator.requestPermission(5, object : PermissionRequest.Callbacks {
                    override fun onPermissionGranted() = viewModel.onTabSelected(requireActivity(), tab)
                    override fun onPermissionDenied() = viewModel.onTabSelected(requireActivity(), tab)
                })
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

        })

        // Tabs from each emission are appended; nothing here removes tabs added by an earlier
        // emission.
        viewModel.tabs.observe(viewLifecycleOwner, { tabs ->
            for (tab in tabs) {
                tabLayout.addTab(tab)
            }
        })

        // initListFragment must run before the callback so that the callback receives the new
        // ListViewModel. listViewModel is set only there, so add clicks and searchState or
        // loadingState emissions before the first listSetup event throw
        // UninitializedPropertyAccessException.
        viewModel.listSetup.observe(viewLifecycleOwner, EventObserver {
            initListFragment()
            it(listViewModel)
        })

        addButton.onClick {
            listViewModel.addContact(requireContext())
        }

        // The clear icon calls clearSearch, while the clear-all button calls resetSearchField, the
        // same reset used on tab changes.
        imageViewClear.onClick {
            viewModel.clearSearch(editTextSearch)
        }

        clearAllButton?.onClick {
            viewModel.resetSearchField(editTextSearch)
        }

        ivGenericFilter.onClick {
            viewModel.toggleSearchEnabled()
        }

        ivTreeFilter?.onClick {
            viewModel.toggleFilterEnabled()
        }

        selectedDepartmentChip?.setOnCloseIconClickListener {
            viewModel.toggleSubDepartmentsShown()
        }

        // ivBack refreshes the current department selection, while ivJumpToRoot clears it
        // entirely.
        ivBack?.onClick {
            viewModel.refreshSelectedDepartment()
        }

        ivJumpToRoot?.onClick {
            viewModel.clearDepartmentSelection()
        }

        // The view model observes the search box through its own watcher; its results come back
        // through searchRequest.
        viewModel.addSearchWatcher(editTextSearch)

        // Forwards each search request to whichever ListViewModel the latest initListFragment
        // created.
        viewModel.searchRequest.observe(viewLifecycleOwner, {
            listViewModel.setSearchRequest(it)
        })

        // Any loading emission refreshes the list; the emitted value itself is ignored.
        viewModel.loading.observe(viewLifecycleOwner, {
            listViewModel.refreshList()
        })

        // The value is a View visibility constant, applied to the clear icon and also passed back
        // to the view model.
        viewModel.emptyStateLiveData.observe(viewLifecycleOwner, {
            imageViewClear.visibility = it
            viewModel.setClearIconVisibility(it)
        })

        viewModel.emptyVisibilityLiveData.observe(viewLifecycleOwner, {
            clearAllButton?.visibility = it
        })

        relativeLayoutSearch.visibility = View.VISIBLE
        viewModel.phoneVisibilityLiveData.observe(viewLifecycleOwner, {
            addButton.setVisibility(it)
        })

        // Each emission rebuilds the generic filter panel: per section an optional header, then a
        // single-line ChipGroup inside a HorizontalScrollView. For example, an Empty section with
        // three filters and a named section with two give one header, two scroll views and five
        // chips.
        viewModel.columnFilters.observe(viewLifecycleOwner, EventObserver { filterGroups ->
            layoutGenericFilter.removeAllViews()
            for ((section, filters) in filterGroups) {
                if (section != ContactColumns.Category.Empty) {
                    // The parent is passed only so the inflated view gets layout params;
                    // attachToRoot is false and the view is added to the panel explicitly.
                    val textView = layoutInflater.inflate(R.layout.filter_header,
                            view.parent as ViewGroup, false) as TextView
                    textView.setText(ContactColumns.sectionLabel(requireContext(), section))
                    layoutGenericFilter.addView(textView)
                }

                val chipGroup = ChipGroup(requireContext())
                // The activity horizontal margin is applied as padding on the chip row, so the
                // first and last chips line up with the screen margins while the row still scrolls
                // edge to edge.
                val horizontalMargin = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
                chipGroup.isSingleLine = true
                chipGroup.setPadding(horizontalMargin, 0, horizontalMargin, 0)

                for (filter in filters) {
                    val chip = layoutInflater.inflate(R.layout.filter_chip,
                            view.parent as ViewGroup, false) as Chip
                    chip.setText(ContactColumns.filterLabel(requireContext(), filter))
                    chipGroup.addView(chip)

                    // Checking a chip adds its column to the view model and unchecking removes it.
                    chip.onCheckedChange { btn, isChecked ->
                        if (isChecked)
                            viewModel.addColumn(filter)
                        else
                            viewModel.removeColumn(filter)
                    }
                }

                var scrollView = HorizontalScrollView(requireContext())
                scrollView.addView(chipGroup)
                layoutGenericFilter.addView(scrollView)
            }
        })

        // A new top-level department list shows the department chip row and hides the
        // selected-department bar and the sub-department row.
        viewModel.contactGroups.observe(viewLifecycleOwner, { contactGroups ->
            departmentChipsHorizontalScrollView?.visibility = View.VISIBLE
            selectedDepartmentBarLayout?.visibility = View.GONE
            subDepartmentChipsHorizontalScrollView?.visibility = View.GONE
            departmentsFiltersHolder?.removeAllViews()

            // Each chip gets a random layout that differs from the previous chip's one
            var previousLayout = -1
            var chipLayout = -1
            for (contactGroup in contactGroups) {
                // Both values start at -1, so the first chip always draws a layout; later chips
                // redraw until the result differs from the previous chip's. With four layouts,
                // each draw succeeds three times in four.
                while (previousLayout == chipLayout) {
                    chipLayout = nextChipLayout()
                }
                val chip = layoutInflater.inflate(chipLayout, view.parent as ViewGroup, false) as Chip
                chip.text = contactGroup.name
                chip.onClick { viewModel.setSelectedDepartment(contactGroup) }
                departmentsFiltersHolder?.addView(chip)
                previousLayout = chipLayout
            }
        })

        // Switches from the top-level row to the sub-department row, whose chips all use one fixed
        // layout; clicking a chip selects that department in turn.
        viewModel.departmentsList.observe(viewLifecycleOwner, { contactGroups ->
            departmentChipsHorizontalScrollView?.visibility = View.GONE
            subDepartmentChipsHorizontalScrollView?.visibility = View.VISIBLE
            subDepartmentsFiltersHolder?.removeAllViews()

            for (contactGroup in contactGroups) {
                val chip = layoutInflater.inflate(
                    R.layout.child_contact_group_chip, view.parent as ViewGroup, false)
                    as Chip

                chip.text = contactGroup.name
                chip.onClick { viewModel.setSelectedDepartment(contactGroup) }
                subDepartmentsFiltersHolder?.addView(chip)
            }
        })

        // Each selection shows the bar, names the chip, and asks for that department's children
        // through showDepartmentsFilters.
        viewModel.selectedDepartmentLiveData.observe(viewLifecycleOwner, { contactGroup ->
            selectedDepartmentBarLayout?.visibility = View.VISIBLE

            selectedDepartmentChip?.text = contactGroup?.name
            // parentId == -1 marks a root department, so there is nothing to jump to. For a null
            // group, parentId is null, the comparison is false and the icon is shown.
            ivJumpToRoot?.visibility = if (contactGroup?.parentId == -1) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // A null selection sends -1 as the id.
            viewModel.showDepartmentsFilters(contactGroup?.id ?: -1)
        })

        // Replaces any filter chips with a single unavailable message.
        viewModel.noResults.observe(viewLifecycleOwner, EventObserver {
            layoutGenericFilter.removeAllViews()
            var textView = layoutInflater.inflate(R.layout.filter_unavailable,
                        view.parent as ViewGroup, false) as TextView
            layoutGenericFilter.addView(textView)
        })

        viewModel.exactMatchVisibilityLiveData.observe(viewLifecycleOwner, {
            layoutParentExactMatch.visibility = it
        })

        viewModel.listVisibilityLiveData.observe(viewLifecycleOwner, {
            // The checkbox is checked only for View.VISIBLE, and the row is reset to its "No
            // record found" placeholder on every emission.
            checkBoxExactMatch.isChecked = it != null && it == View.VISIBLE
            layoutParent.visibility = it
            layoutImage.visibility = View.GONE
            textNickName.visibility = View.GONE
            textName.text = "No record found"
        })

        // Fills the placeholder row with the contact. The subtitle row is made visible, then
        // hidden again if the subtitle is null or blank.
        viewModel.contactDetail.observe(viewLifecycleOwner, EventObserver {
            layoutIndex.visibility = View.GONE
            layoutImage.visibility = View.VISIBLE
            textNickName.visibility = View.VISIBLE
            textName.text = it.displayName(requireContext())
            textNickName.text = it.subtitle(requireContext())
            textNickName.visibility = if (textNickName.text != null &&
                    !textNickName.text.isBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // A transparent image is set first in both branches; when the contact has a photo,
            // loadImage then replaces it with the image from photoUri.
            if (it.hasPhoto()) {
                ViewHelper.setImageResource(imageContact, R.drawable.transparent_image)
                viewModel.loadImage(imageContact, it.photoUri(), false, R.drawable.transparent_image)
            } else {
                ViewHelper.setImageResource(imageContact, R.drawable.transparent_image)
            }
            textImage.background = AvatarDrawableFactory.createBackground(requireContext(),
                    it.avatarKey())
            textImage.text = it.initials(requireContext())
            // Marked as viewed only after the row is fully populated.
            it.markViewed(requireContext())
        })

        viewModel.contactNotFound.observe(viewLifecycleOwner, EventObserver {
            layoutImage.visibility = View.GONE
            textNickName.visibility = View.GONE
            textName.text = "No record found"
        })

        // Opens the contact in ContactViewActivity with isAddressBook set to true.
        viewModel.contactFilter.observe(viewLifecycleOwner, EventObserver {
            ContactViewActivity.start(requireContext(), it,
                    isAddressBook = true)
        })

        // True switches to the active icon, shows the filter panel and expands the motion layout.
        // False hides the panel and collapses only if the tree filter is also off.
        viewModel.searchState.observe(viewLifecycleOwner, {
            if (it == true) {
                ivGenericFilter.setImageDrawable(resources.getDrawable(R.drawable.ic_generic_filter_active))
                layoutGenericFilter.visibility = View.VISIBLE
                // Expands only from the collapsed state (progress 0). If the tree filter already
                // expanded the layout, opening the generic filter starts no second transition.
                if (contactsFragmentMotionLayout?.progress == 0f) {
                    contactsFragmentMotionLayout?.transitionToEnd()
                }
            } else {
                ivGenericFilter.setImageDrawable(resources.getDrawable(R.drawable.ic_generic_filter))
                layoutGenericFilter.visibility = View.GONE
                // Collapse only when the tree filter is closed as well
                if (!viewModel.filterState.value!!) {
                    contactsFragmentMotionLayout?.transitionToStart()
                }
            }
        })

        // Mirrors searchState for the tree filter, sharing the same motion layout, so whichever
        // filter opens first expands it and the last one closed collapses it.
        viewModel.filterState.observe(viewLifecycleOwner, {
            if (it == true) {
                ivTreeFilter?.setImageDrawable(resources.getDrawable(R.drawable.ic_tree_filter_active))
                treeFilterLayout?.visibility = View.VISIBLE
                if (contactsFragmentMotionLayout?.progress == 0f) {
                    contactsFragmentMotionLayout?.transitionToEnd()
                }
            } else {
                ivTreeFilter?.setImageDrawable(resources.getDrawable(R.drawable.ic_tree_filter))
                treeFilterLayout?.visibility = View.GONE
                // Collapse only when the generic filter is closed as well
                if (!viewModel.searchState.value!!) {
                    contactsFragmentMotionLayout?.transitionToStart()
                }
            }
        })

        // The chip's close icon doubles as the expand/collapse toggle: a down arrow while
        // sub-departments are shown, an up arrow while hidden.
        viewModel.subDepartmentsState.observe(viewLifecycleOwner, {
            if (it == true) {
                selectedDepartmentChip?.closeIcon = resources.getDrawable(R.drawable.ic_down_arrow_for_chip)
                subDepartmentChipsHorizontalScrollView?.visibility = View.VISIBLE
            } else {
                selectedDepartmentChip?.closeIcon = resources.getDrawable(R.drawable.ic_up_arrow_for_chip)
                subDepartmentChipsHorizontalScrollView?.visibility = View.GONE
            }
        })

        // The tree filter icon is shown only while the group tree is enabled.
        viewModel.groupTreeState.observe(viewLifecycleOwner, {
            if (it == true) {
                ivTreeFilter?.visibility = View.VISIBLE
            } else {
                ivTreeFilter?.visibility = View.GONE
            }
        })
    }

    /**
     * Each call builds a new ContactListFragment that replaces whatever is in flContainer, and
     * rebinds listViewModel to the new fragment's store.
     */
    private fun initListFragment() {
        val fragment = ContactListFragment()
        fragmentManager?.beginTransaction()?.replace(R.id.flContainer, fragment)?.commit()
        listViewModel = ViewModelProvider(fragment.viewModelStore, viewModelFactory).get(ListViewModel::class.java)

        // Observes through this fragment's view lifecycle; each query emission from the list
        // clears the search box via the contacts view model.
        listViewModel.searchQueryLiveData.observe(viewLifecycleOwner, {
            viewModel.clearSearchText(editTextSearch)
        })
    }

    /**
     * Picks one of four chip layouts uniformly at random on each call, so repeats are possible and
     * the caller's loop filters them out.
     */
    private fun nextChipLayout() = listOf(R.layout.contact_group_chip_1, R.layout.contact_group_chip_2,
            R.layout.contact_group_chip_3, R.layout.contact_group_chip_4).random()
}
