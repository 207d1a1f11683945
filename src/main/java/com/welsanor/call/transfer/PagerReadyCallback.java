/*
 * Receives the outcome of the contacts permission request that TabSetupTask starts, and swaps in a
 * pager adapter sized to that outcome. Each path stores the new adapter on the activity, sets it
 * on the pager and rebinds the tab strip, whose tabs are rebuilt from the new adapter's page
 * titles.
 */
package com.welsanor.call.transfer;

import unnamed.PermissionRequest;

public class PagerReadyCallback implements PermissionRequest.Callbacks {
    public final TabSetupTask tabSetup;

    // Rebuilds the pager with three tabs (no phone contacts tab).
    @Override
    public void onPermissionDenied() {
        TransferCallActivity transferCallActivity = tabSetup.activity;
        // With 3 pages, getTabTitle gives active calls, call history and frsip contacts for
        // indices 0 to 2.
        transferCallActivity.pagerAdapter = transferCallActivity.new TransferPagerAdapter(transferCallActivity.getSupportFragmentManager(), 3);
        tabSetup.activity.viewPager.setAdapter(tabSetup.activity.pagerAdapter);
        tabSetup.layout.setupWithViewPager(tabSetup.activity.viewPager);
    }

    // Rebuilds the pager with four tabs, including phone contacts.
    @Override
    public void onPermissionGranted() {
        TransferCallActivity transferCallActivity = tabSetup.activity;
        transferCallActivity.pagerAdapter = transferCallActivity.new TransferPagerAdapter(transferCallActivity.getSupportFragmentManager(), 4);
        tabSetup.activity.viewPager.setAdapter(tabSetup.activity.pagerAdapter);
        tabSetup.layout.setupWithViewPager(tabSetup.activity.viewPager);
    }

    public PagerReadyCallback(TabSetupTask tabSetupTask) {
        tabSetup = tabSetupTask;
    }
}
