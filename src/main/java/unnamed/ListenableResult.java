/*
 * A Guava ListenableFuture of V that adds no members of its own.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface ListenableResult<V> extends ListenableFuture<V> {
}
