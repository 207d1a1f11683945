package unnamed

suspend fun MessageRepository.launchSyncNamesCoroutine(phoneNames: Map<String, Map<String, String>>) {
  val list = phoneNames.map {
    val name = it.value
    // Missing fields become "", so {"u1": {"firstName": "Ann"}} gives uid "u1", lastName "".
    val contact = User(
      uid = it.key,
      firstName = name["firstName"] ?: "",
      lastName = name["lastName"] ?: "",
      contactId = name["contactId"] ?: ""
    )
    // The cache is filled before insertContacts runs, even if that insert later fails.
    contactCache[contact.uid] = contact
    contact
  }

  insertContacts(
    list
  )
}
