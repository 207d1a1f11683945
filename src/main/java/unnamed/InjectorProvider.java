/*
 * Dagger Android injector type for the contact editor activity, plus the factory interface that
 * creates it.
 */
package unnamed;

import com.welsanor.contacts.refactor.edit.ContactEditorActivity;

import dagger.android.AndroidInjector;

public interface InjectorProvider extends AndroidInjector<ContactEditorActivity> {
    public interface Builder extends AndroidInjector.Factory<ContactEditorActivity> {
    }
}
