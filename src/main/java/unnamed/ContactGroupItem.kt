package unnamed

/** A department as the server sends it, with its sub-departments. */
data class ContactGroupItem(
    val id: Int = 0,
    val name: String = "",
    val code: String = "",
    val children: List<ContactGroupItem> = emptyList()
)

fun ContactGroup(id: Int, name: String, code: String, parentId: Int): ContactGroup =
    ContactGroup().also {
        it.id = id
        it.name = name
        it.code = code
        it.parentId = parentId
    }
