/*
 * Sets up a screen whose tab strip is driven by a ContactTabsController view model. onCreate binds
 * the views and the controller, styles the strip and hands it to the controller, then observes the
 * controller's search text and visible-tab lists. Selecting a tab clears the search text, then
 * passes the tab to the controller. Search-text values go to the shared NotifyStringObserver, and
 * each visible-tab list is appended to the strip.
 */
package com.welsanor.call.parking.notify;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.welsanor.call.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.ContactTabsController;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ContactTabsController viewModel;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notify);
        // bindViews must run before setupTabs, because setupTabs reads tabLayout and viewModel,
        // and only bindViews assigns them.
        bindViews();
        setupTabs();
        LiveData<String> searchText = viewModel.getSearchText();
        final NotifyStringObserver notifyStringObserver = NotifyStringObserver.INSTANCE;
        // Both observers are tied to this activity's lifecycle, so values arrive only while it is
        // at least started, and the observers are dropped when it is destroyed.
        searchText.observe(this, value -> {
            notifyStringObserver.invoke(value);
        });
        // The controller's tabs join the strip once the screen starts, after its selection listener.
        viewModel.getVisibleTabs().observe(this, tabs -> {
            // Each emitted list is appended in its own order; nothing here removes tabs that an
            // earlier emission added.
            for (TabLayout.Tab tab : tabs) {
                tabLayout.addTab(tab);
            }
        });
    }

    public final void setupTabs() {
        // tabLayout and viewModel each go through an uninitialized check that throws, naming the
        // field. This method therefore fails fast if bindViews has not run.
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        }
        // Unselected tabs use colorPrimaryLight text and the selected tab uses colorPrimary,
        // matching the indicator; both colors come from the contacts module's resources.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, com.welsanor.contacts.R.color.colorPrimaryLight), ContextCompat.getColor(this, com.welsanor.contacts.R.color.colorPrimary));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, com.welsanor.contacts.R.color.colorPrimary));
        ContactTabsController contactTabsController = this.viewModel;
        if (contactTabsController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // The controller gets the strip before the listener below is attached, so any selection it
        // makes during its own setup does not reach onTabSelected here.
        contactTabsController.setupTabs(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the tab that is already selected does nothing, so the search text is kept.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ContactTabsController contactTabsController = NotifyActivity.this.viewModel;
                if (contactTabsController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }
                contactTabsController.clearSearchText();
                contactTabsController.onTabSelected(NotifyActivity.this, tab);
            }
        });
    }

    public final void bindViews() {
        // ViewModelProvider returns the same controller for this activity across configuration
        // changes, and the application is set on it again on every onCreate.
        this.viewModel = new ViewModelProvider(this).get(ContactTabsController.class);
        this.viewModel.setApplication(getApplication());
        View findViewById = findViewById(R.id.tabLayout);
        // Throws at once, naming the expression, if the layout has no tabLayout view.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.tabLayout = (TabLayout) findViewById;
    }
}
