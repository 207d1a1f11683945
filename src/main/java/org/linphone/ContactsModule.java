/*
 * Dagger module that adds the contacts screen's bindings to the component's multibound maps. It
 * adds two view models keyed by their class, each built on the contacts repository from the
 * application, and one injector factory keyed by ContactsActivity. That injector only sets the
 * activity's viewModelFactory field.
 */
package org.linphone;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welsanor.contacts.refactor.edit.ContactEditorModule.ViewModelKey;
import com.welsanor.contacts.refactor.view.ContactsActivity;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import unnamed.ContactListViewModel;
import unnamed.ContactsRepository;
import unnamed.ContactsViewModel;

/** The contacts screen's part of the application's component: its host's injector and its view models. */
@Module
public abstract class ContactsModule {

    @Provides
    @IntoMap
    @ViewModelKey(ContactsViewModel.class)
    static ViewModel provideContactsViewModel(RootApplication app) {
        return new ContactsViewModel(ContactsRepository.getInstance(app, app));
    }

    @Provides
    @IntoMap
    @ViewModelKey(ContactListViewModel.class)
    static ViewModel provideContactListViewModel(RootApplication app) {
        return new ContactListViewModel(ContactsRepository.getInstance(app, app));
    }

    @Provides
    @IntoMap
    @ClassKey(ContactsActivity.class)
    static AndroidInjector.Factory<?> provideContactsInjector(Provider<ViewModelProvider.Factory> viewModelFactory) {
        // The activity argument is ignored. The provider is asked each time an activity is
        // injected, so each ContactsActivity gets the factory the provider gives at that moment.
        AndroidInjector.Factory<ContactsActivity> factory = activity -> target -> target.viewModelFactory = viewModelFactory.get();
        return factory;
    }
}
