package unnamed;

public interface ClassResolver {
    t46 getFactory(Class<?> cls);

    boolean hasFactory(Class<?> cls);
}
