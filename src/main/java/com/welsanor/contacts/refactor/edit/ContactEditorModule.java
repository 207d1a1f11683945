/*
 * Dagger bindings for the editor. ContactEditorViewModel goes into a class-keyed map of view model
 * providers, which is wrapped as the ViewModelProvider.Factory. An injector keyed by
 * ContactEditorActivity hands that factory to the activity.
 */
package com.welsanor.contacts.refactor.edit;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import javax.inject.Provider;

import dagger.Binds;
import dagger.MapKey;
import dagger.Module;
import dagger.Provides;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import unnamed.ContactEditorBinder;
import unnamed.InjectorProvider;
import unnamed.ViewModelCreatorFactory;

/** The contacts editor's part of the application's component: its injector and its view models. */
@Module
public abstract class ContactEditorModule {

    /**
     * Map key that lets each view model class be bound into the creators map.
     */
    @MapKey
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ViewModelKey {
        Class<? extends ViewModel> value();
    }

    @Binds
    @IntoMap
    @ViewModelKey(ContactEditorViewModel.class)
    abstract ViewModel bindEditorViewModel(ContactEditorViewModel viewModel);

    @Provides
    static ViewModelProvider.Factory provideViewModelFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
        return new ViewModelCreatorFactory(creators);
    }

    @Provides
    @IntoMap
    @ClassKey(ContactEditorActivity.class)
    static AndroidInjector.Factory<?> provideEditorInjector(Provider<ViewModelProvider.Factory> viewModelFactory) {
        // The factory is taken from its Provider only when an activity is injected, not when this
        // injector is built.
        InjectorProvider.Builder builder = activity -> (InjectorProvider)
                target -> ContactEditorBinder.setViewModelFactory(target, viewModelFactory.get());
        return builder;
    }
}
