package unnamed

/**
 * A contacts search: the typed key, the columns chosen in the filter (none: the default columns)
 * and the selected department (-1: none).
 */
class ContactSearchRequest(
    val searchKey: String = "",
    filters: Set<ContactColumns.Column> = emptySet(),
    val selectedDepartment: Int = -1
) {
    val filters: Set<ContactColumns.Column> = filters.toSet()
    val text: String get() = searchKey
    val query: String get() = searchKey
    val columns: Set<SearchColumns.SearchColumn> get() = filters
    val fields: Set<ContactNameField> get() = filters.mapNotNull { it.nameField }.toSet()
}
