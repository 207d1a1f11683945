package unnamed;

/**
 * A screen's view side, which a presenter drives.
 */
public interface BaseView {
}
