package com.welsanor.call.transfer;

import com.google.android.material.tabs.TabLayout;

public class TabSetupTask implements Runnable {
    public final TransferCallActivity activity;
    public final TabLayout layout;

    @Override
    public void run() {
        // Without a permissions validator, the pager keeps the tab count chosen in onCreate.
        if (activity.getPermissionsValidator() == null) {
            return;
        }
        // The callback rebuilds the activity's pager once the loader reports whether phone
        // contacts are available.
        activity.getPermissionsValidator().requestPermission(5, new PagerReadyCallback(this));
    }

    public TabSetupTask(TransferCallActivity transferCallActivity, TabLayout tabLayout) {
        activity = transferCallActivity;
        layout = tabLayout;
    }
}
