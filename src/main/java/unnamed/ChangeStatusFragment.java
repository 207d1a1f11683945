/*
 * Shows a settings screen for choosing the user's presence from five fixed entries or a custom
 * status, and writes the choice back to the shared view model. When the view is created, the
 * current presence is read from the view model and the fixed list is built from string resources
 * and handed to the adapter. onResume then syncs the adapter's selection and the custom row with
 * that presence. Tapping an entry or the remove-custom button, or choosing the save menu item,
 * sets the presence field and calls savePresence, which stores it, shows a snackbar and refreshes
 * the screen; every refresh hides the save menu.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsanor.settings.v2.RootSettingsCategoryActivity;
import com.google.android.material.snackbar.Snackbar;

import welsanor.com.root.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangeStatusFragment extends Fragment {

    /**
     * The same instance is passed to CustomStatusFragment, so both screens read and write one
     * presence.
     */
    public final BaseCallForwardViewModel viewModel;
    public ImageView customIcon;
    public TextView customStateText;
    public LinearLayout customStateLayout;
    public RadioButton customStateRadio;
    public RelativeLayout removeCustomView;
    public RecyclerView recyclerView;
    public PresenceAdapter adapter;
    public Presence presence;
    public ArrayList<Presence> presenceList;
    public Menu menu;
    /**
     * Read by onCreateOptionsMenu; change it through setMenuVisible so the menu is rebuilt.
     */
    public boolean menuVisible;
    public int selectedIndex;
    public PresenceAdapter.OnItemClickListener itemClickListener;

    public ChangeStatusFragment(BaseCallForwardViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        // -1 means no list entry is selected; refreshCustomState replaces it with the adapter's
        // position.
        selectedIndex = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        this.menu = menu;
        inflater.inflate(R.menu.save_menu, menu);
        int size = menu.size();

        // Every inflated item, save included, follows menuVisible, so the menu stays hidden until
        // setMenuVisible(true) is called.
        for (int i = 0; i < size; ++i) {
            MenuItem item = menu.getItem(i);
            item.setVisible(menuVisible);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem m) {
        Intrinsics.checkNotNullParameter(m, "item");
        if (m.getItemId() == R.id.menu_save) {
            savePresence();
            return true;
        } else {
            return super.onOptionsItemSelected(m);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.change_status_setting_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCustomState();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        String title = getString(RootSettingsCategoryActivity.CategoryTitle.CHANGE_STATUS.getTitleResId());
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        setActionBarTitle(title);

        // Must be assigned before bindViews, which passes it to the adapter's constructor; if the
        // listener were created later, the adapter would receive null.
        itemClickListener = new PresenceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.log("On item selected");
                // Tapping a different entry saves it at once, while tapping the selected one only
                // hides the menu; with selectedIndex 0, tapping position 2 stores the third entry
                // of presenceList.
                if (position != selectedIndex) {
                    setPresence(presenceList.get(position));
                    savePresence();
                } else {
                    setMenuVisible(false);
                }
            }
        };

        bindViews(view);

        // Opens the custom status editor; replace with addToBackStack destroys this view, so
        // returning runs onViewCreated again and rereads the presence from the view model.
        customStateLayout.setOnClickListener(view1 -> showCustomStatusFragment(this, view1));

        removeCustomView.setOnClickListener(view1 -> onRemoveCustomClick(this, view1));
    }

    public final void setMenuVisible(boolean visible) {
        Logger.log("show/hide menu");
        menuVisible = visible;
        requireActivity().invalidateOptionsMenu();
    }

    /**
     * Throws the uninitialized-property exception while presence is unset, that is, before
     * bindViews; the return null is never reached.
     */
    public final Presence getPresence() {
        Presence current = presence;
        if (current != null)
            return current;
        else {
            Intrinsics.throwUninitializedPropertyAccessException("presence");
            return null;
        }
    }

    public final void setPresence(Presence presence) {
        Intrinsics.checkNotNullParameter(presence, "<set-?>");
        this.presence = presence;
    }

    public final ArrayList<Presence> createPresenceList() {
        ArrayList<Presence> presenceList = new ArrayList<>();
        // This order fixes list positions, so the available entry is position 0, which
        // onRemoveCustomClick relies on.
        Iterable<Integer> presenceTextIds = (Iterable<Integer>) CollectionsKt.listOf(new Integer[]{R.string.available_presence, R.string.in_meeting, R.string.on_break_presence, R.string.off_work_presence, R.string.vacation_presence});
        Iterator iterator = presenceTextIds.iterator();

        while (iterator.hasNext()) {
            int textId = ((Number) iterator.next()).intValue();
            Resources resources = requireActivity().getResources();
            String text = resources.getString(textId);
            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            String presenceText = text;
            // Each code is recovered from the localized text, so the on-break string yields
            // PresenceState.BREAK's value.
            presenceList.add(new Presence(getPresenceCode(presenceText), presenceText));
        }

        return presenceList;
    }

    /**
     * Compares text case-insensitively with each presence string in turn and returns the first
     * match's code; text matching none, such as a custom status, falls back to the available code.
     */
    public final int getPresenceCode(String text) {
        int code;
        if (StringsKt.equals(text, getString(R.string.off_work_presence), true)) {
            code = PresenceState.OFF_WORK.getValue();
        } else if (StringsKt.equals(text, getString(R.string.do_not_disturb_presence), true)) {
            // Do not disturb maps to -1.
            code = -1;
        } else if (StringsKt.equals(text, getString(R.string.on_break_presence), true)) {
            code = PresenceState.BREAK.getValue();
        } else if (StringsKt.equals(text, getString(R.string.in_meeting), true)) {
            code = PresenceState.MEETING.getValue();
        } else if (StringsKt.equals(text, getString(R.string.available_presence), true)) {
            code = PresenceState.AVAILABLE.getValue();
        } else if (StringsKt.equals(text, getString(R.string.vacation_presence), true)) {
            code = PresenceState.VACATION.getValue();
        } else {
            code = PresenceState.AVAILABLE.getValue();
        }

        return code;
    }

    public final void bindViews(View view) {
        customStateLayout = view.findViewById(R.id.ll_custom);
        View iconView = view.findViewById(R.id.custom_icon);
        customIcon = (ImageView) iconView;
        View textView = view.findViewById(R.id.custom_text);
        customStateText = (TextView) textView;
        View radioView = view.findViewById(R.id.custom_rb);
        customStateRadio = (RadioButton) radioView;
        View removeView = view.findViewById(R.id.remove_custom);
        removeCustomView = (RelativeLayout) removeView;
        View listView = view.findViewById(R.id.recycler_view);
        recyclerView = (RecyclerView) listView;

        // The divider takes the orientation of a fresh LinearLayoutManager, which is vertical by
        // default and so matches the list's own manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        adapter = new PresenceAdapter(activity, new ArrayList<>(), itemClickListener);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(this.requireContext(), new LinearLayoutManager(this.getContext()).getOrientation()));
        // Presence must be set here, before onResume calls refreshCustomState; presenceList is
        // built only here, so it stays null until the view exists.
        this.setPresence(this.viewModel.getPresence());
        this.presenceList = this.createPresenceList();
        adapter.setItems(this.presenceList);
    }

    public final void refreshCustomState() {
        // The adapter decides which entry matches the presence; its position becomes
        // selectedIndex, or -1 when none matches.
        adapter.setCurrentPresence(getPresence());
        selectedIndex = adapter.getSelectedPosition();
        // A presence that matches no list entry is shown as the custom state.
        if (adapter.getSelectedPosition() == -1 && getPresence().getStatus().length() > 0) {
            customStateText.setText(getPresence().getStatus());
            // A custom state of -1 gets the off-work icon, and any other value gets the break
            // icon.
            if (getPresence().getState() == -1) {
                customIcon.setImageResource(PresenceState.OFF_WORK.getIconRes());
            } else {
                customIcon.setImageResource(PresenceState.BREAK.getIconRes());
            }
            customStateRadio.setVisibility(View.VISIBLE);
            customStateRadio.setChecked(true);
            removeCustomView.setVisibility(View.VISIBLE);
        } else {
            // The row falls back to an edit prompt, also when no entry matches but the status text
            // is empty.
            customStateRadio.setVisibility(View.GONE);
            customStateRadio.setChecked(false);
            removeCustomView.setVisibility(View.GONE);
            customIcon.setImageResource(R.drawable.icon_edit);
            customStateText.setText(getString(R.string.custom_text));
        }

        // Runs after every refresh, including the one at the end of savePresence, so saving always
        // hides the menu.
        setMenuVisible(false);
    }

    public final void savePresence() {
        // Does nothing while the adapter reports no selected item; otherwise the view model
        // receives this fragment's presence field, not the adapter's item.
        if (adapter.getSelectedItem() != null) {
            Logger.log("Presence saving %s", getPresence());
            viewModel.setPresence(getPresence());
            Snackbar.make(requireView(), R.string.status_updated, Snackbar.LENGTH_SHORT).show();
            refreshCustomState();
        }

    }

    public final void setActionBarTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // The title stays unchanged when the fragment is detached or the activity has no support
        // action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar;
        if (activity != null) {
            actionBar = activity.getSupportActionBar();
        } else {
            actionBar = null;
        }

        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public static final void showCustomStatusFragment(final ChangeStatusFragment changeStatusFragment, View view) {
        Intrinsics.checkNotNullParameter(changeStatusFragment, "this$0");
        changeStatusFragment.requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new CustomStatusFragment(changeStatusFragment.viewModel)).addToBackStack(null).commit();
    }

    public static final void onRemoveCustomClick(final ChangeStatusFragment changeStatusFragment, View view) {
        Intrinsics.checkNotNullParameter(changeStatusFragment, "this$0");
        // Removing the custom status selects the first fixed entry, the available status, and does
        // nothing on an empty list; the adapter is updated before saving because savePresence
        // checks its selected item.
        if (!changeStatusFragment.presenceList.isEmpty()) {
            ArrayList<Presence> list = changeStatusFragment.presenceList;
            Presence first = list.get(0);
            Intrinsics.checkNotNullExpressionValue(first, "get(...)");
            changeStatusFragment.setPresence(first);
            changeStatusFragment.adapter.setCurrentPresence(changeStatusFragment.getPresence());
            changeStatusFragment.savePresence();
        }

    }

    public static final int getSelectedIndex(final ChangeStatusFragment changeStatusFragment) {
        return changeStatusFragment.selectedIndex;
    }

    public static final ArrayList getPresenceList(final ChangeStatusFragment changeStatusFragment) {
        return changeStatusFragment.presenceList;
    }

    public static final void saveSelectedPresence(final ChangeStatusFragment changeStatusFragment) {
        changeStatusFragment.savePresence();
    }
}
