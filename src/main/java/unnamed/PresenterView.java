package unnamed;

/**
 * A view that is bound to a presenter of type P.
 * */
public interface PresenterView<P extends BasePresenter> extends BaseView {
	/**
	 * Binds the presenter; P must be a BasePresenter subtype.
	 */
	void setPresenter(P presenter);
}
