/*
 * Pairs a Throwable with a coroutine context and acts as that context: get, fold, minusKey and
 * plus all delegate to the wrapped one.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final Throwable e;
    public final CoroutineContext context;

    public ExceptionContext(Throwable e, CoroutineContext context) {
        this.e = e;
        this.context = context;
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return context.get(key);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return context.fold(initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        // The result comes from the wrapped context, so it no longer carries e; minusKey behaves
        // the same way.
        return context.plus(other);
    }
}
