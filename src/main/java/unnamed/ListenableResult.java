package unnamed;

public interface ListenableResult<V> extends i72<V> {
}
