package unnamed;

/**
 * A presenter: the logic side of a screen, bound to a PresenterView.
 */
public interface BasePresenter {
}
