package unnamed;

/**
 * Callback that receives a result value.
 *
 * @param <S> Type of the result
 * */
public interface ValueCallback<S> {
	/**
	 * Called with the result; the implementer fixes the type S.
	 */
	abstract void onResult(S s);
}
