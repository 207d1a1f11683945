package unnamed

/** The answer of a remote message search; the local store has none to give. */
class SearchResponse {
    class Data {
        class Entry
    }
}
