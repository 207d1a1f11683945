/*
 * Lets the user pick a transfer target for one ongoing call, found by the call id in the starting
 * intent. Tab fragments in a ViewPager have presenters that report picks back through
 * showTransferChoices. That method builds a dialog of numbers and starts a blind transfer, a
 * transfer to another active call, or returns a consultation result to the caller. transferPending
 * stays true until the screen is left by a result, a back press or the call ending, and if it is
 * still true at pause, handleUserLeave runs. Listeners and the failure receiver are active only
 * between onResume and onPause.
 */
package com.welsanor.call.transfer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.welsanor.call.CallActivity;
import com.welsanor.call.CallEvents;
import com.welsanor.call.CallUtils;
import com.welsanor.call.LinphoneManager;
import com.welsanor.call.R;
import com.welsanor.call.service.FrsipCallService;
import com.welsanor.contacts.picker.ContactPicker;
import com.welsanor.frsiplibrary.applications.FrsipApplication;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.linphone.core.Call;
import org.linphone.core.Core;

import unnamed.ActiveCallsPresenter;
import unnamed.CallHistoryPresenter;
import unnamed.CallLookup;
import unnamed.ContactsTabPresenter;
import unnamed.DeviceFeatures;
import unnamed.IntentExtras;
import unnamed.AppUtils;
import unnamed.Logger;
import unnamed.PhoneContactsPresenter;
import unnamed.TransferTabFragment;

public class TransferCallActivity extends CallActivity implements CallEvents.CallStateListener, ContactPicker.ContactPickerListener {
    /**
     * The call being transferred; onCreate finishes when no call matches the id, so later code
     * uses it without a null check.
     */
    public Call call;
    /**
     * Replaced by PagerReadyCallback once the contacts permission request is answered.
     */
    public TransferPagerAdapter pagerAdapter;
    public Core core;
    public FrameLayout loadingLayout;
    public ViewPager viewPager;
    public TransferFailedReceiver failureReceiver = new TransferFailedReceiver();
    /**
     * The current choice in the number dialog; showTransferChoices resets it to the first row each
     * time a dialog opens.
     */
    public String selectedNumber = "";
    public int selectedIndex = 0;
    /**
     * Cleared by every path that leaves on purpose, so that onPause calls handleUserLeave only
     * when the screen is left by other means.
     */
    public boolean transferPending = true;
    /**
     * Set only when the page 0 fragment is created; until then it is null, and the restart calls
     * below skip it.
     */
    public ActiveCallsPresenter transferPresenter;

    /**
     * Page index maps to a tab: 0 is active calls, 1 is call history, 2 is frsip contacts, and any
     * higher index is phone contacts.
     */
    public class TransferPagerAdapter extends FragmentPagerAdapter {
        public int pageCount;

        public TransferPagerAdapter(FragmentManager fragmentManager, int pageCount) {
            super(fragmentManager);
            if (DeviceFeatures.isContactsEnabled()) {
                this.pageCount = 3;
            } else {
                this.pageCount = 2;
            }
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only for positions whose fragment the
            // FragmentManager does not already hold, so presenters are created only at that point.
            return createFragment(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return getTabTitle(i);
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        public final String getTabTitle(int i) {
            // Any index of 3 or more is titled phone contacts.
            return i == 0 ? TransferCallActivity.this.getString(R.string.active_calls) : i == 1 ? TransferCallActivity.this.getString(R.string.call_history) : i == 2 ? TransferCallActivity.this.getString(R.string.frsip_contacts) : TransferCallActivity.this.getString(R.string.phone_contacts);
        }

        /**
         * Each presenter is given the new fragment and this activity as listener; only the page 0
         * presenter is kept, and it also gets the core and the id of the call being transferred.
         */
        public final Fragment createFragment(int i) {
            TransferTabFragment transferTabFragment = new TransferTabFragment();
            if (i == 0) {
                TransferCallActivity.this.transferPresenter = new ActiveCallsPresenter(TransferCallActivity.this.getApplicationContext(), transferTabFragment, TransferCallActivity.this.core, TransferCallActivity.this.call.getCallLog().getCallId(), TransferCallActivity.this);
            } else if (i == 1) {
                new CallHistoryPresenter(TransferCallActivity.this.getApplication(), transferTabFragment, TransferCallActivity.this);
            } else if (i == 2) {
                new ContactsTabPresenter(TransferCallActivity.this.getApplicationContext(), transferTabFragment, TransferCallActivity.this);
            } else {
                new PhoneContactsPresenter(TransferCallActivity.this.getApplicationContext(), transferTabFragment, TransferCallActivity.this);
            }
            return transferTabFragment;
        }
    }

    public final void showCallTitle(Call call) {
        if (call == null) {
            return;
        }
        // The title is the transfer_to string filled with the remote party's display name.
        getSupportActionBar().setTitle(getString(R.string.transfer_to, CallUtils.getAddressDisplayName((FrsipApplication) getApplication(), call.getRemoteAddress())));
    }

    public final void returnConsultationResult(String name, String number) {
        // The flag is cleared first, so the onPause that follows finish does not call
        // handleUserLeave.
        this.transferPending = false;
        Intent intent = new Intent();
        intent.putExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_FROM_CALL_ID", this.call.getCallLog().getCallId());
        intent.putExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NAME", name);
        intent.putExtra("com.welsanor.call.transfer.TransferActivity.CONSULTATE_TO_NUMBER", number);
        // Result code 5 carries the source call id with the chosen name and number, and the name
        // is empty when it comes from returnTransferNumber.
        setResult(5, intent);
        finish();
    }

    public final void returnTransferNumber(String number) {
        // The dialpad path has only a number, so the name is left empty.
        returnConsultationResult("", number);
    }

    @Override
    public void onCallStateChanged(Call call, Call.State state, String message) {
        // This tests the call's current state rather than the state argument; only this activity's
        // call reaching End or Released closes the screen.
        if (this.call == call && (call.getState() == Call.State.End || call.getState() == Call.State.Released)) {
            this.transferPending = false;
            finish();
        } else {
            if (this.transferPresenter != null) {
                // Any other call event restarts the active-calls presenter so that its list is
                // rebuilt.
                this.transferPresenter.start();
            }
        }
    }

    @Override
    public void showTransferChoices(final String nameOrCallId, Map<String, String> map, boolean isActiveCall) {
        String title;
        Call foundCall;
        if (isActiveCall) {
            foundCall = CallLookup.findCallById(this.core, nameOrCallId);
            if (foundCall == null) {
                Logger.debug("Not continuing transfer to active calls. Call id " + nameOrCallId + " has already gone/ended");
                return;
            }
        } else {
            foundCall = null;
        }
        if (isActiveCall) {
            title = CallUtils.getCallDisplayName((FrsipApplication) getApplication(), foundCall);
            // Adds the found call's remote username as a row with no label; if the map already
            // holds that key, its label is replaced with an empty one, and the caller's map is
            // changed.
            map.put(foundCall.getRemoteAddress().getUsername(), "");
        } else {
            title = nameOrCallId;
        }
        // Each row is the number, plus the label in parentheses when one exists: "1001" with
        // "Work" gives "1001 (Work)", and an empty label gives just "1001". Rows and numbers
        // both follow the map's iteration order, so a row's index also indexes its number.
        String[] items = new String[map.size()];
        int i = 0;
        for (Map.Entry<String, String> entry : map.entrySet()) {
            items[i] = entry.getKey() + (entry.getValue().isEmpty() ? "" : " (" + entry.getValue() + ")");
            i++;
        }
        final List<String> numbers = new ArrayList<>(map.keySet());
        this.selectedIndex = 0;
        // The map must have at least one entry, or get(0) throws; the active-call path always has
        // one because of the put above.
        this.selectedNumber = numbers.get(0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // Row 0 starts checked, matching the preset selectedIndex and selectedNumber.
        builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                TransferCallActivity.this.selectedIndex = which;
                TransferCallActivity.this.selectedNumber = numbers.get(TransferCallActivity.this.selectedIndex);
            }
        });
        if (isActiveCall) {
            final Call targetCall = foundCall;
            builder.setPositiveButton(R.string.button_transfer, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    TransferCallActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                    // The active-call path has a single button that joins this call to the found
                    // call; the overlay stays up until the call ends or a failure broadcast closes
                    // the screen.
                    TransferCallActivity.this.call.transferToAnother(targetCall);
                }
            });
        } else {
            int blindLabel = R.string.blind;
            // With consultative transfer disabled, the dialog shows one button labelled transfer
            // that performs the blind transfer; otherwise it shows consultative and blind buttons.
            if (DeviceFeatures.isConsultativeTransferDisabled(this)) {
                blindLabel = R.string.button_transfer;
            } else {
                builder.setPositiveButton(R.string.consultative, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        TransferCallActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                        // A consultative choice is not transferred here; the name and the selected
                        // number go back to the caller as a result.
                        TransferCallActivity.this.returnConsultationResult(nameOrCallId, TransferCallActivity.this.selectedNumber);
                    }
                });
            }
            builder.setNegativeButton(blindLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    TransferCallActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                    Logger.info("Transfer call Blind %s", TransferCallActivity.this.selectedNumber);
                    // A blind transfer sends the selected number string to the call as the
                    // destination.
                    TransferCallActivity.this.call.transfer(TransferCallActivity.this.selectedNumber);
                }
            });
        }
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 6 is the picker opened from the menu; a pick becomes a one-number map with no
        // label, shown as a non-active-call choice titled with the picked name.
        if (requestCode == 6 && resultCode == IntentExtras.getPickedResultCode()) {
            String name = intent.getStringExtra(IntentExtras.getNameKey());
            String number = intent.getStringExtra(IntentExtras.getNumberKey());
            HashMap<String, String> numbers = new HashMap<>();
            numbers.put(number, "");
            showTransferChoices(name, numbers, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onPause runs only after this returns, so clearing the flag after super still stops
        // handleUserLeave for a back press.
        this.transferPending = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.setStatusBarColor(this, R.color.colorPrimaryDark);
        setContentView(R.layout.activity_transfer_call);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Core linphoneCore = LinphoneManager.getCore();
        this.core = linphoneCore;
        if (linphoneCore == null) {
            // Without a core or a matching call, the screen closes before any views or listeners
            // are set up.
            finish();
            return;
        }
        Call foundCall = CallLookup.findCallById(linphoneCore, getIntent().getStringExtra("com.welsanor.call.transfer.TransferActivity.CALL_ID"));
        this.call = foundCall;
        if (foundCall == null) {
            finish();
            return;
        }
        showCallTitle(foundCall);
        this.loadingLayout = findViewById(R.id.flLoading);
        this.viewPager = findViewById(R.id.vpTransfer);
        // Keeps two pages on each side of the current one, so from page 0 the fragments and
        // presenters for pages 0 to 2 exist.
        this.viewPager.setOffscreenPageLimit(2);
        // Starts without the phone contacts page: 3 pages with contacts enabled, 2 without.
        this.pagerAdapter = new TransferPagerAdapter(getSupportFragmentManager(), DeviceFeatures.isContactsEnabled() ? 3 : 2);
        this.viewPager.setAdapter(this.pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tlTransferType);
        tabLayout.setupWithViewPager(this.viewPager);
        if (DeviceFeatures.isContactsEnabled()) {
            // The post defers the permission request until after onCreate returns;
            // PagerReadyCallback then resizes the pager to 3 or 4 pages.
            new Handler().post(new TabSetupTask(this, tabLayout));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!DeviceFeatures.isContactsEnabled()) {
            // The contacts menu item exists only when contact tabs are off, which makes the picker
            // the only contact source.
            getMenuInflater().inflate(R.menu.menu_transfer, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Home acts as back, so it also clears transferPending.
            onBackPressed();
        } else if (menuItem.getItemId() == R.id.menuContacts) {
            Intent intent = new Intent(this, ((FrsipApplication) getApplication()).getLoginActivityClass());
            intent.putExtra(IntentExtras.getTitleKey(), getString(R.string.transfer_dialog_title));
            // Request code 6 is matched in onActivityResult; the title extra labels the opened
            // screen.
            startActivityForResult(intent, 6);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        LinphoneManager.removeListener(this);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.failureReceiver);
        } catch (IllegalArgumentException e) {
            Logger.error(e, "Failed to unregister receiver.");
        }
        if (this.transferPending) {
            // A failure broadcast finishes the screen without clearing the flag, so that exit also
            // reaches handleUserLeave.
            handleUserLeave();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LinphoneManager.addListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.failureReceiver, new IntentFilter(LinphoneManager.ACTION_TRANSFER_CALL_FAILED));
        if (this.transferPresenter != null) {
            // The presenter is restarted because call changes made while paused were not heard.
            this.transferPresenter.start();
        }
        if (getCallController() != null) {
            getCallController().refresh();
        }
    }

    public void onTransferDialpadClicked(final View view) {
        // The tapped view stays hidden while the dialog is open; both buttons and the dismiss
        // listener make it visible again.
        view.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View editor = getLayoutInflater().inflate(R.layout.dialog_transfer_editor, null);
        builder.setView(editor);
        final EditText editText = editor.findViewById(R.id.edtTransfer);
        editText.requestFocus();
        int blindLabel = R.string.blind;
        if (DeviceFeatures.isConsultativeTransferDisabled(this)) {
            blindLabel = R.string.button_transfer;
        } else {
            builder.setPositiveButton(R.string.consultative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    view.setVisibility(View.VISIBLE);
                    // Empty input shows an error toast and starts nothing.
                    if (editText.getText().toString().isEmpty()) {
                        Toast.makeText(TransferCallActivity.this, R.string.transfer_no_number_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    TransferCallActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                    // The typed text is returned as the number with an empty name, for the caller
                    // to consult.
                    TransferCallActivity.this.returnTransferNumber(editText.getText().toString());
                    dialogInterface.dismiss();
                }
            });
        }
        builder.setNegativeButton(blindLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                view.setVisibility(View.VISIBLE);
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(TransferCallActivity.this, R.string.transfer_no_number_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                TransferCallActivity.this.loadingLayout.setVisibility(View.VISIBLE);
                // The typed text is used as the destination exactly as entered.
                TransferCallActivity.this.call.transfer(editText.getText().toString());
                dialogInterface.dismiss();
            }
        });
        // Dismissing by back or by an outside tap also restores the hidden view.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                view.setVisibility(View.VISIBLE);
            }
        });
        builder.show();
    }

    @Override
    public Class<? extends FrsipCallService> getServiceClass() {
        // The service class comes from the CallUtils singleton.
        return CallUtils.getInstance().getCallServiceClass();
    }

    public class TransferFailedReceiver extends BroadcastReceiver {
        public TransferFailedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The registration filter already limits this receiver to the failure action, and
            // finishing here leaves transferPending unchanged.
            if (intent.getAction().equals(LinphoneManager.ACTION_TRANSFER_CALL_FAILED)) {
                TransferCallActivity.this.finish();
            }
        }
    }
}
