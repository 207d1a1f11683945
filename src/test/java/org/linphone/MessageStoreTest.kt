/*
 * Tests the message store two ways: through the app's MessageRepository singleton, backed by the
 * application's own database, and through a MessageLocalDataSource on a fresh in-memory Room
 * database, so those tests start empty. The repository tests cover users, conversations, messages,
 * merging conversations when contact names sync, and importing group chats from JSON. The
 * in-memory tests cover storing users and groups once, name search, unread counts and wiping the
 * store. runBlocking bridges the suspend calls, and valueOf waits for LiveData results.
 */
package org.linphone

import android.app.Activity
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.welsanor.messaging.v2.data.source.local.MessageDatabase
import com.welsanor.messaging.v2.message.list.MessageListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import unnamed.AccountEntry
import unnamed.AppDatabase
import unnamed.ChatId
import unnamed.ChatMessage
import unnamed.Conversation
import unnamed.initGroupChats
import unnamed.MessageLocalDataSource
import unnamed.MessageRepository
import unnamed.getTotalMessagesCountCoroutine
import unnamed.getUnreadCountCoroutine
import unnamed.User
import unnamed.getUserByIdCoroutine
import unnamed.getUserCoroutine
import unnamed.getConversationCoroutine
import unnamed.getGroupCoroutine
import unnamed.getGroupsUidCoroutine
import unnamed.getLastOneToOneMessageCoroutine
import unnamed.getOrInsertConversationCoroutine
import unnamed.getParticipantsByGroupCoroutine
import welsanor.com.root.R
import unnamed.isMessageExistsCoroutine
import unnamed.isParticipantExistsCoroutine

@RunWith(RobolectricTestRunner::class)
class MessageStoreTest {
    private val app = RuntimeEnvironment.getApplication() as RootApplication
    /**
     * getInstance hands back one repository per application, so its data is the app's own.
     */
    private val repo = MessageRepository.getInstance(app)

    @After
    fun tearDown() = TestApp.resetPicasso()

    /**
     * Messages are built with isRead left unset; the tests count them as unread.
     */
    private fun message(id: String, conversation: Conversation, sender: User, time: Long) = ChatMessage().apply {
        messageId = id; inConversationUid = conversation.id; senderUserUid = sender.id; body = "hi $id"; dateTime = time
    }

    // the store's own methods run on the caller's thread, as the repository's calls do off the main thread
    private fun memoryStore() = MessageLocalDataSource(app, Room.inMemoryDatabaseBuilder(app, MessageDatabase::class.java).build())

    private fun <T> valueOf(live: LiveData<T>): T {
        // An empty observer makes the LiveData active so its value gets computed; the observer is
        // never removed.
        live.observeForever {}
        // Any non-null value ends the wait, so an empty list counts as a result.
        TestApp.waitFor { live.value != null }
        return live.value!!
    }

    @Test
    fun storesUsersConversationsAndMessagesThroughTheAppsRepository() = runBlocking {
        // A user that does not exist yet is created, so a positive id shows it was stored.
        val ann = repo.getUserCoroutine("1001", "")
        assertTrue(ann.id > 0)
        assertEquals(ann.id, repo.getUserByIdCoroutine(ann.id).id)
        // A null group and a user ask for a one-to-one conversation, created when missing.
        val conversation = repo.getOrInsertConversationCoroutine(null, ann)!!
        assertTrue(conversation.id > 0)
        // storing the conversation pushed its user to the application's accounts
        assertTrue(AppDatabase.getInstance(app).getAllAccounts().contains(AccountEntry("1001")))
        repo.insertMessage(message("m1", conversation, ann, 1000))
        repo.insertMessage(message("m2", conversation, ann, 2000))

        assertTrue(repo.isMessageExistsCoroutine("m2"))
        assertFalse(repo.isMessageExistsCoroutine("m3"))
        // Both new messages count as unread.
        assertEquals(2, repo.getUnreadCountCoroutine(conversation.id))
        assertEquals(2, repo.getTotalMessagesCountCoroutine())
        // m2 is both the later insert and the later dateTime, 2000 against 1000.
        assertEquals("m2", repo.getLastOneToOneMessageCoroutine()!!.messageId)
        assertEquals(conversation.id, repo.getConversationCoroutine(null, ann)!!.id)
        // single() fails unless exactly one conversation entry exists.
        val entry = repo.getConversationEntries().single()
        assertEquals("1001", entry.user.name)
        assertEquals(2, entry.unreadMessageCount)
        assertEquals("m2", entry.displayMessage.messageId)
    }

    @Test
    fun contactNameSyncMergesTheConversationsOfOneContact() {
        // home is the "+1555" pair with the newer message, at 2000; office is "+1666" with the
        // older one, at 1000.
        val (home, office) = runBlocking {
            listOf("+1555" to 2000L, "+1666" to 1000L).map { (number, time) ->
                val user = repo.getUserCoroutine(number, "")
                val conversation = repo.getOrInsertConversationCoroutine(null, user)!!
                repo.insertMessage(message("m$number", conversation, user, time))
                user to conversation
            }
        }
        // The same names and contact id for all three numbers mark them as one contact.
        val names = mapOf("firstName" to "Ann", "lastName" to "Lee", "contactId" to "c1")
        // the contact's extension comes as a newer user, with no conversation
        runBlocking { repo.updateUserNames(mapOf("+1555" to names, "+1666" to names, "sms_201" to names)).join() }

        // the conversation with the most recent message is kept: the other one's messages move to it,
        // and the extension's user gets it
        runBlocking {
            assertEquals(1, repo.getConversationEntries().size)
            // Three users, one conversation: the extension's user and the older number's user now
            // both lead to home's conversation.
            assertEquals(home.second.id, repo.getConversationCoroutine(null, repo.getUser("sms_201", ""))!!.id)
            assertEquals(home.second.id, repo.getConversationCoroutine(null, office.first)!!.id)
            // office's message moved over, so home's conversation has two unread.
            assertEquals(2, repo.getUnreadCountCoroutine(home.second.id))
            assertEquals("Ann", repo.contactCache["+1555"]!!.firstName)
            // The contact id is stored on the user as its external id.
            assertEquals("c1", repo.getUser("+1555", "").externalId)
        }
        // the merged user's number opens the kept conversation
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opening by the merged number starts the message list for the kept conversation.
        app.openConversation(caller, "+1666", null)
        val list = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val messages = list.findViewById<TextView>(R.id.conversationMessages)
        TestApp.waitFor { messages.text.isNotEmpty() }
        // The title is the kept conversation's number, not the one it was opened with.
        assertEquals("+1555", list.findViewById<TextView>(R.id.conversationName).text.toString())
        // Compared as a set, since the order of the shown lines is not checked.
        assertEquals(setOf("hi m+1555", "hi m+1666"), messages.text.split("\n").toSet())
    }

    @Test
    fun initsGroupChatsAndTheirParticipantsFromTheServersJson() = runBlocking {
        // The sales group appears twice and ops has no metaGroupId, so import must skip the repeat
        // and store ops with an empty meta id.
        repo.initGroupChats(JSONArray("""[{"groupId": "sales@conference.x", "metaGroupId": "hq"},
            {"groupId": "sales@conference.x", "metaGroupId": "hq"}, {"groupId": "ops@conference.x"}]"""))
        val sales = repo.getGroupCoroutine("sales@conference.x", "hq")!!
        assertTrue(repo.isGroupExists("ops@conference.x", ""))
        // Two groups: the repeated entry did not add a third.
        assertEquals(2, repo.localDataSource.getAllGroups().size)

        val bob = repo.getUserCoroutine("1002", "")
        repo.localDataSource.insertParticipantWithConversation(sales, bob)
        assertTrue(repo.isParticipantExistsCoroutine(sales.id, bob.id))
        // The arguments swapped, so no participant matches.
        assertFalse(repo.isParticipantExistsCoroutine(bob.id, sales.id + 1))
        assertEquals(listOf(sales.id), repo.getGroupsUidCoroutine(bob.id))
        assertEquals("1002", repo.getParticipantsByGroupCoroutine(sales.id)!!.single().user.name)
        // A group and a null user ask for the group's conversation.
        val conversation = repo.getOrInsertConversationCoroutine(sales, null)!!
        assertEquals(conversation.id, repo.getConversationByGroup(sales.id)!!.conversation.id)
    }

    @Test
    fun usersAndGroupsAreStoredOnce() = runBlocking(Dispatchers.IO) {
        val store = memoryStore()
        val ann = store.insertUser(User("1001", ""))!!
        // Inserting an existing user returns the stored row with the same id; groups behave the
        // same.
        assertEquals(ann.id, store.insertUser(User("1001", ""))!!.id)
        val group = store.insertGroup(ChatId("sales", ""))!!
        assertEquals(group.id, store.insertGroup(ChatId("sales", ""))!!.id)
        // a name that belongs to a group is not a user
        assertNull(store.insertUser(User("sales", "")))
        assertNull(store.getUser("sales", ""))
        // a conversation needs exactly one of a group and a user
        assertNull(store.getConversation(group, ann))
        // Neither a group nor a user gives an unsaved conversation with id 0.
        assertEquals(0L, store.getOrInsertConversation(null, null).id)
        // A second insert for the same user returns the first conversation's id.
        assertEquals(store.insertConversation(Conversation(ann.id)).id, store.insertConversation(Conversation(ann.id)).id)
    }

    @Test
    fun searchesConversationsByFirstOrLastName() {
        // The store is built outside the coroutine because valueOf below observes LiveData, which
        // must happen on the main thread.
        val store = memoryStore()
        runBlocking(Dispatchers.IO) {
            for ((name, first, last) in listOf(Triple("1001", "Ann", "Lee"), Triple("1002", "Bob", "O'Neil"))) {
                val user = store.insertUser(User(name, "").apply { firstName = first; lastName = last })!!
                store.insertConversation(Conversation(user.id))
            }
        }
        // "ann" matches a first name; "bob o'n" matches a first name and the start of a last name
        // that holds an apostrophe.
        assertEquals(listOf("1001"), valueOf(store.searchConversations("ann")).map { it.user.name })
        assertEquals(listOf("1002"), valueOf(store.searchConversations("bob o'n")).map { it.user.name })
        // "ann o'n" mixes two people's names, so nobody matches.
        assertEquals(0, valueOf(store.searchConversations("ann o'n")).size)
    }

    @Test
    fun unreadCountFallsAsMessagesAreRead() = runBlocking(Dispatchers.IO) {
        val store = memoryStore()
        val ann = store.insertUser(User("1001", ""))!!
        val conversation = store.insertConversation(Conversation(ann.id))
        val first = message("m1", conversation, ann, 1000)
        // Two messages, with the three other batch lists left empty.
        store.insertBatchMessages(mutableListOf(first, message("m2", conversation, ann, 2000)), mutableListOf(), mutableListOf(), mutableListOf())
        assertEquals(2, store.getUnreadCount(conversation.id))
        // Marking m1 read drops the unread count from 2 to 1.
        store.updateMessage(first.apply { isRead = true })
        assertEquals(1, store.getUnreadCount(conversation.id))
        // Of the unread messages after m1, only m2 is left.
        assertEquals(listOf("m2"), store.getUnreadMessages("m1", conversation).map { it.messageId })

        // nuke empties the store: no messages and no conversation for the user.
        store.nuke()
        assertEquals(0, store.getTotalMessagesCount())
        assertNull(store.getConversation(null, ann))
        // The user stored again gets a conversation whose id differs from the wiped one.
        assertNotEquals(conversation.id, store.getOrInsertConversation(null, store.insertUser(User("1001", ""))).id)
    }
}
