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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the notify tab strip. bindViews must run before setupTabs, since every field read below
 * throws while the field is still unset.
 */
public final class NotifyActivity extends AppCompatActivity {
    public TabLayout tabLayout;

    public static final Companion Companion = new Companion(null);
    public ContactTabsController viewModel;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notify);
        bindViews();
        setupTabs();
        LiveData<String> searchText = viewModel.getSearchText();
        final NotifyStringObserver notifyStringObserver = NotifyStringObserver.INSTANCE;
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
        searchText.observe(this, value -> {
            notifyStringObserver.invoke(value);
        });
        // The controller's tabs join the strip once the screen starts, after its selection listener.
        viewModel.getVisibleTabs().observe(this, tabs -> {
            for (TabLayout.Tab tab : tabs) {
                tabLayout.addTab(tab);
            }
        });
    }

    public final void setupTabs() {
        // Each read of tabLayout or viewModel goes through an uninitialized check that throws,
        // naming the field. This method therefore fails fast if bindViews has not run.
        TabLayout tabLayout = this.tabLayout;
        ContactTabsController contactTabsController = null;
        if (tabLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            tabLayout = null;
        }
        // The first argument is the unselected colour (colorPrimaryLight) and the second is the
        // selected one (colorPrimary). The indicator below uses the selected colour to match.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, com.welsanor.contacts.R.color.colorPrimaryLight), ContextCompat.getColor(this, com.welsanor.contacts.R.color.colorPrimary));
        TabLayout tabLayout2 = this.tabLayout;
        if (tabLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            tabLayout2 = null;
        }
        tabLayout2.setSelectedTabIndicatorColor(ContextCompat.getColor(this, com.welsanor.contacts.R.color.colorPrimary));
        ContactTabsController contactTabsController2 = this.viewModel;
        if (contactTabsController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            contactTabsController2 = null;
        }
        TabLayout tabLayout3 = this.tabLayout;
        if (tabLayout3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            tabLayout3 = null;
        }
        // The controller fills the tabs before the selection listener is added.
        contactTabsController2.setupTabs(tabLayout3);
        TabLayout tabLayout4 = this.tabLayout;
        if (tabLayout4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
            tabLayout4 = null;
        }
        tabLayout4.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ContactTabsController contactTabsController3 = NotifyActivity.this.viewModel;
                ContactTabsController contactTabsController4 = null;
                if (contactTabsController3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    contactTabsController3 = null;
                }
                // The search text is cleared before the controller hears of the new tab, so each
                // tab switch starts with an empty query.
                contactTabsController3.clearSearchText();
                ContactTabsController contactTabsController5 = NotifyActivity.this.viewModel;
                if (contactTabsController5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    contactTabsController4 = contactTabsController5;
                }
                contactTabsController4.onTabSelected(NotifyActivity.this, tab);
            }
        });
    }

    public final void bindViews() {
        // The controller comes from the lookup keyed by this activity. tabLayout must exist in
        // activity_notify, or the null check below throws.
        this.viewModel = (ContactTabsController) new ViewModelProvider(this).get(ContactTabsController.class);
        this.viewModel.setApplication(getApplication());
        View findViewById = findViewById(R.id.tabLayout);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.tabLayout = (TabLayout) findViewById;
    }
}
