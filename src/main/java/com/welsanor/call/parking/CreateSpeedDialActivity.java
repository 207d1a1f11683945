/*
 * Collects contact details for a new speed dial and hands them to a view model that validates and
 * saves them. In onCreate the layout is inflated, then bindViews wires the two required fields to
 * this activity's TextWatcher and registers LiveData observers, and setupToolbar configures the
 * action bar. Typing in the first name or phone field recomputes the view model's enabled flag.
 * The done button copies every field into the view model, validates, and saves. A true value on
 * the success LiveData returns a result message and closes the screen.
 */
package com.welsanor.call.parking;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welsanor.call.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.content.ContextCompat;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.CreateSpeedDialViewModel;
import unnamed.Logger;

/**
 * Contact form for creating a new speed dial. The done button is enabled once
 * the first name and phone fields are filled in, and the screen closes with a
 * result message after the view model reports a successful save.
 */
public final class CreateSpeedDialActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Holds the view model, built on the first getViewModel call rather than at construction. Each
     * activity instance therefore creates its own view model instead of obtaining it through a
     * ViewModelProvider.
     */
    public final Lazy<CreateSpeedDialViewModel> lazyViewModel;
    /**
     * These view references stay null until onCreate has run bindViews and setupToolbar, so no
     * method that reads them may be called earlier.
     */
    public Toolbar toolbar;
    public ImageView profileImage;
    public TextInputLayout textInputLayoutFirstName;
    public TextInputLayout textInputLayoutLastName;
    public TextInputLayout textInputLayoutFirstNamePronounce;
    public TextInputLayout textInputLayoutLastNamePronounce;
    public TextInputLayout textInputLayoutOtherName;
    public TextInputLayout textInputLayoutCompanyName;
    public TextInputLayout textInputLayoutDepartment;
    public TextInputLayout textInputLayoutJobTitle;
    public TextInputLayout textInputLayoutPhone;
    public TextView textViewDone;
    public SwipeRefreshLayout swipeRefreshLayout;

    public CreateSpeedDialActivity() {
        // Creates the view model lazily on first access.
        final class ViewModelFactory extends Lambda<CreateSpeedDialViewModel> implements Function0<CreateSpeedDialViewModel> {
            public ViewModelFactory() {
                // The Kotlin Lambda base class takes the function's arity, which is zero here
                // because invoke takes no arguments.
                super(0);
            }

            @Override
            public final CreateSpeedDialViewModel invoke() {
                // The application is read when the lazy value is first requested, not when the
                // activity is constructed. The first request happens in bindViews during onCreate,
                // after the activity is attached, so getApplication can return it.
                Application application = CreateSpeedDialActivity.this.getApplication();
                return new CreateSpeedDialViewModel(application);
            }
        }
        // LazyKt.lazy without a mode argument is synchronized, so the factory runs at most once
        // even if getViewModel is called from two threads.
        lazyViewModel = LazyKt.lazy(new ViewModelFactory());
    }

    /**
     * Locates the toolbar widget used by this screen and sets it up as the
     * action bar with the screen title and its background.
     */
    public final void setupToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come before getSupportActionBar, otherwise the lookup below
        // finds no action bar to configure.
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up arrow enabled here is handled by onSupportNavigateUp at the end of the class.
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            supportActionBar.setTitle(getResources().getString(R.string.create_new_speed_dial));
        }

        // The background is taken from a color resource, which ContextCompat turns into a drawable
        // filled with that color.
        this.toolbar.setBackground(ContextCompat.getDrawable(this, R.color.colorPrimary));
    }

    /**
     * Binds every input field, the profile picture and the done button before
     * registering the callbacks and live observers that keep the form in sync with the view model.
     */
    public final void bindViews() {
        // Every lookup depends on setContentView having inflated activity_create_speed_dial first,
        // which onCreate does before calling this method.
        this.profileImage = findViewById(R.id.iv_profile);
        this.textInputLayoutFirstName = findViewById(R.id.til_first_name);
        this.textInputLayoutLastName = findViewById(R.id.til_last_name);
        this.textInputLayoutFirstNamePronounce = findViewById(R.id.til_first_name_p);
        this.textInputLayoutLastNamePronounce = findViewById(R.id.til_last_name_p);
        this.textInputLayoutOtherName = findViewById(R.id.til_other_name);
        this.textInputLayoutCompanyName = findViewById(R.id.til_company_name);
        this.textInputLayoutDepartment = findViewById(R.id.til_department);
        this.textInputLayoutJobTitle = findViewById(R.id.til_job_title);
        this.textInputLayoutPhone = findViewById(R.id.til_phone);
        this.textViewDone = findViewById(R.id.tv_done);
        this.swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        // The profile picture takes no space in the form.
        this.profileImage.setVisibility(View.GONE);

        // Only the first name and phone fields get the watcher, so edits to the other seven fields
        // never change the enabled state or clear errors.
        EditText editText = this.textInputLayoutFirstName.getEditText();
        if (editText != null) {
            editText.addTextChangedListener(this);
        }

        EditText phoneEditText = this.textInputLayoutPhone.getEditText();
        if (phoneEditText != null) {
            phoneEditText.addTextChangedListener(this);
        }

        // The click goes through the static onDoneClick so the handler can reach the view model
        // through the activity.
        this.textViewDone.setOnClickListener(view -> {
            onDoneClick(this, view);
        });

        LiveData<Boolean> loading = getViewModel().getLoading();
        final class LoadingObserver extends Lambda implements Function1 {

            /**
             * Copies the view-model loading flag into the pull-to-refresh indicator.
             */
            private void onLoadingChanged(Boolean bool) {
                SwipeRefreshLayout swipeRefreshLayout = CreateSpeedDialActivity.this.swipeRefreshLayout;
                swipeRefreshLayout.setRefreshing(bool);
            }

            public LoadingObserver() {
                // Arity 1, since invoke receives the single value emitted by the LiveData.
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onLoadingChanged((Boolean) obj);
                return Unit.INSTANCE;
            }
        }
        final Function1 loadingObserver = new LoadingObserver();
        // With this activity as lifecycle owner, updates arrive only while it is at least started,
        // and the latest value is redelivered when it becomes active again.
        loading.observe(this, value -> {
            observeLoading(loadingObserver, value);
        });

        LiveData<String> firstNameError = getViewModel().getFirstNameError();
        final class FirstNameErrorObserver extends Lambda implements Function1 {

            /**
             * Shows the first-name validation message on the first name field, or clears it.
             */
            private void showFirstNameError(String str) {
                // An empty message clears the error shown on the first name field, as on the
                // phone field.
                if (str.length() > 0) {
                    TextInputLayout textInputLayout = CreateSpeedDialActivity.this.textInputLayoutFirstName;
                    textInputLayout.setError(str);
                } else {
                    CreateSpeedDialActivity.this.textInputLayoutFirstName.setError(null);
                }
            }

            public FirstNameErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                showFirstNameError((String) obj);
                return Unit.INSTANCE;
            }
        }
        final Function1 firstNameErrorObserver = new FirstNameErrorObserver();
        // The first-name message comes from the view model, so a validation failure in
        // validateInput appears here and not through a return value of the click handler.
        firstNameError.observe(this, value -> {
            observeFirstNameError(firstNameErrorObserver, value);
        });

        LiveData<String> phoneError = getViewModel().getPhoneError();
        final class PhoneErrorObserver extends Lambda implements Function1 {

            /**
             * Applies the phone-number validation message directly to the phone field.
             */
            private void showPhoneError(String str) {
                TextInputLayout textInputLayout = CreateSpeedDialActivity.this.textInputLayoutPhone;
                // The phone message is applied as given, including an empty string.
                textInputLayout.setError(str);
            }

            public PhoneErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                showPhoneError((String) obj);
                return Unit.INSTANCE;
            }
        }
        final Function1 phoneErrorObserver = new PhoneErrorObserver();
        phoneError.observe(this, value -> {
            observePhoneError(phoneErrorObserver, value);
        });

        LiveData<Boolean> saveResult = getViewModel().getSuccess();
        final class SaveResultObserver extends Lambda implements Function1 {
            public SaveResultObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onSaveResult((Boolean) obj);
                return Unit.INSTANCE;
            }

            /**
             * Once the contact is saved, returns the "new speed dial added" message
             * to the previous screen and closes this form.
             */
            private void onSaveResult(Boolean bool) {
                // A false value is ignored, so the form stays open and editable.
                if (bool.booleanValue()) {
                    Intent intent = new Intent();
                    intent.putExtra("Message", CreateSpeedDialActivity.this.getString(R.string.new_speed_dial_added));
                    // The result code 2 and the "Message" extra are what the calling screen
                    // receives. The extra holds the localized new_speed_dial_added text.
                    CreateSpeedDialActivity.this.setResult(2, intent);
                    // This goes back through the back-press dispatcher, which finishes the
                    // activity when no other callback intercepts it.
                    CreateSpeedDialActivity.this.getOnBackPressedDispatcher().onBackPressed();
                }
            }
        }
        final Function1 saveResultObserver = new SaveResultObserver();

        saveResult.observe(this, value -> {
            observeSaveResult(saveResultObserver, value);
        });
    }

    /**
     * When saving is enabled, pushes the current text input values into the view model
     * and saves the contact if the data passes validation.
     */
    public static final void onDoneClick(CreateSpeedDialActivity activity, View view) {
        // The enabled flag is set by afterTextChanged. While either required field is empty, a tap
        // does nothing.
        if (activity.getViewModel().getEnabled()) {
            // Copying must come before validateInput, so that validation checks what is currently
            // typed and not older values.
            activity.copyFieldsToViewModel();
            // If validateInput returns false, the click ends without calling addContact.
            if (activity.getViewModel().validateInput()) {
                Logger.log("Data validation success Saving Contact");
                // The screen does not close here. It closes only when the success LiveData later
                // emits true to the observer registered in bindViews.
                activity.getViewModel().addContact();
            }
        }
    }

    /**
     * Copies every text field from this screen into the view model.
     */
    public final void copyFieldsToViewModel() {
        // String.valueOf on a null CharSequence produces the four-character text "null", which is
        // what the view model receives for a layout without an EditText. An empty field gives "".
        EditText editText = this.textInputLayoutFirstName.getEditText();
        getViewModel().setFirstName(String.valueOf(editText != null ? editText.getText() : null));
        EditText lastNameEditText = this.textInputLayoutLastName.getEditText();
        getViewModel().setLastName(String.valueOf(lastNameEditText != null ? lastNameEditText.getText() : null));
        EditText firstNamePronounceEditText = this.textInputLayoutFirstNamePronounce.getEditText();
        getViewModel().setFirstNamePronounce(String.valueOf(firstNamePronounceEditText != null ? firstNamePronounceEditText.getText() : null));
        EditText lastNamePronounceEditText = this.textInputLayoutLastNamePronounce.getEditText();
        getViewModel().setLastNamePronounce(String.valueOf(lastNamePronounceEditText != null ? lastNamePronounceEditText.getText() : null));
        EditText otherNameEditText = this.textInputLayoutOtherName.getEditText();
        getViewModel().setNickname(String.valueOf(otherNameEditText != null ? otherNameEditText.getText() : null));
        EditText companyNameEditText = this.textInputLayoutCompanyName.getEditText();
        getViewModel().setCompanyName(String.valueOf(companyNameEditText != null ? companyNameEditText.getText() : null));
        EditText departmentEditText = this.textInputLayoutDepartment.getEditText();
        getViewModel().setDepartment(String.valueOf(departmentEditText != null ? departmentEditText.getText() : null));
        EditText jobTitleEditText = this.textInputLayoutJobTitle.getEditText();
        getViewModel().setJobTitle(String.valueOf(jobTitleEditText != null ? jobTitleEditText.getText() : null));
        EditText phoneEditText = this.textInputLayoutPhone.getEditText();
        getViewModel().setPhoneNumber(String.valueOf(phoneEditText != null ? phoneEditText.getText() : null));
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_speed_dial);
        // bindViews runs first, so the first getViewModel call and all observer registrations
        // happen inside onCreate.
        bindViews();
        setupToolbar();
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Clears any shown validation errors and enables the done button only while
     * both the first name and the phone field are non-empty.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // If either error is non-empty, both are reset to "". This way any keystroke in a watched
        // field removes a shown error from both fields at once.
        String firstNameError = getViewModel().getFirstNameError().getValue();
        if (firstNameError != null && firstNameError.length() > 0) {
            // The values are set synchronously. This is allowed because TextWatcher callbacks run
            // on the main thread, and it makes the error observers update the fields immediately.
            getViewModel().getFirstNameError().setValue("");
            getViewModel().getPhoneError().setValue("");
        } else {
            String phoneError = getViewModel().getPhoneError().getValue();
            if (phoneError != null && phoneError.length() > 0) {
                getViewModel().getFirstNameError().setValue("");
                getViewModel().getPhoneError().setValue("");
            }
        }

        EditText editText = this.textInputLayoutFirstName.getEditText();
        String firstName = String.valueOf(editText != null ? editText.getText() : null);

        EditText phoneEditText = this.textInputLayoutPhone.getEditText();
        String phone = String.valueOf(phoneEditText != null ? phoneEditText.getText() : null);

        // For example, first name "Ann" with an empty phone gives a grey done label and enabled
        // false. Once "5" is typed into the phone field, the next pass takes the enabled branch
        // below.
        if (firstName.length() == 0 || phone.length() == 0) {
            this.textViewDone.setTextColor(ContextCompat.getColor(this, R.color.text_grey));
            getViewModel().setEnabled(false);
            return;
        }

        // The enabled flag in the view model is what onDoneClick checks. The white text color is
        // only the visual cue for it.
        getViewModel().setEnabled(true);
        this.textViewDone.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    // Forward LiveData updates to the observer callbacks created in bindViews().
    public static final void observeLoading(Function1 callback, Object value) {
        // Each forwarder passes the LiveData value to the matching callback built in bindViews.
        // The Unit that the callback returns is discarded.
        callback.invoke(value);
    }

    public static final void observeFirstNameError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static final void observePhoneError(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public static final void observeSaveResult(Function1 callback, Object value) {
        callback.invoke(value);
    }

    public final CreateSpeedDialViewModel getViewModel() {
        // The first call runs ViewModelFactory.invoke, and later calls return the same instance.
        return lazyViewModel.getValue();
    }

    // Goes back through the back-press dispatcher.
    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        // Returning true reports the up navigation as handled.
        return true;
    }
}
