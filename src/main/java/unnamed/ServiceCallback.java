package unnamed;

/**
 * Marks the application as the object that the app's services report to.
 */
public interface ServiceCallback {
}
