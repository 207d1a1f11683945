package unnamed;

import dagger.android.AndroidInjector;

public interface InjectorProvider extends AndroidInjector<InjectionTarget> {
    public interface Builder extends AndroidInjector.Factory<InjectionTarget> {
    }
}
