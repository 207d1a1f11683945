package unnamed

suspend fun MessageRepository.launchSyncNamesCoroutine(phoneNames: Map<String, Map<String, String>>) {
  val list = phoneNames.map {
    val name = it.value
    // Missing fields become "", so {"u1": {"firstName": "Ann"}} gives name "u1", lastName "".
    val contact = User(
      it.key,
      name["firstName"] ?: "",
      name["lastName"] ?: "",
      name["contactId"] ?: ""
    )
    // The cache is filled before insertContacts runs, even if that insert later fails.
    contactCache[contact.name] = contact
    contact
  }

  insertContacts(
    list
  )
}
