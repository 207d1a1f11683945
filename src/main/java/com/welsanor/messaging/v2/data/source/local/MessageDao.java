/*
 * Room access to chat messages: lookups by messageId or conversation, searches returned as
 * ConversationEntry rows built from ConversationDao.ENTRY, unread and total counts, and bulk
 * deletes or moves. LAST_IN joins each message to its conversation so that the last-message
 * queries can filter by isGroup or by group. Inserts replace a conflicting row, so storing a
 * message again overwrites it.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import unnamed.ChatMessage;
import unnamed.ConversationEntry;
import unnamed.MessageDetails;

@Dao
public interface MessageDao {
    /**
     * Ends with a space so that a WHERE or JOIN clause can be appended directly.
     */
    String LAST_IN = "SELECT Message.* FROM Message JOIN Conversation ON Conversation.uid = Message.inConversationUid ";

    /**
     * Matches messageId exactly, not by pattern. LIMIT 1 gives one row, or null when there is
     * none.
     */
    @Query("SELECT * FROM Message WHERE messageId = :keyword LIMIT 1")
    ChatMessage getLastMessageByKeyword(String keyword);

    /**
     * Strictly after time and oldest first, so a message stamped exactly at time is left out.
     */
    @Query("SELECT * FROM Message WHERE inConversationUid = :conversationUid AND dateTime > :time ORDER BY dateTime")
    List<ChatMessage> getMessagesAfter(long conversationUid, long time);

    /**
     * Returns the row ids in the same order as the messages passed in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<ChatMessage> messages);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ChatMessage message);

    @Query("SELECT EXISTS(SELECT 1 FROM Message WHERE messageId = :messageId)")
    boolean exists(String messageId);

    @Update
    void update(ChatMessage message);

    @Update
    void updateAll(List<ChatMessage> messages);

    /**
     * Every message of the conversation, oldest first, with related rows loaded in one
     * transaction. It emits again whenever the observed tables change.
     */
    @Transaction
    @Query("SELECT * FROM Message WHERE inConversationUid = :conversationUid ORDER BY dateTime")
    LiveData<List<MessageDetails>> observeLastMessages(long conversationUid);

    @Transaction
    @Query("SELECT * FROM Message WHERE messageId = :messageId")
    MessageDetails getMessageDetails(String messageId);

    @Query("SELECT * FROM Message WHERE messageId = :messageId")
    ChatMessage getMessage(String messageId);

    /**
     * A conversation appears once however many of its messages match, because IN filters the ENTRY
     * rows rather than joining the messages.
     */
    @Transaction
    @Query(ConversationDao.ENTRY + " WHERE Conversation.uid IN (SELECT inConversationUid FROM Message WHERE body LIKE '%' || :keyword || '%')")
    LiveData<List<ConversationEntry>> searchMessages(String keyword);

    @Transaction
    @Query(ConversationDao.ENTRY + " WHERE Conversation.targetUserUid = :userUid AND Conversation.uid IN (SELECT inConversationUid FROM Message WHERE body LIKE '%' || :keyword || '%')")
    LiveData<List<ConversationEntry>> searchMessagesByUser(String keyword, long userUid);

    /**
     * The state constants are spliced into the SQL text, so they must be compile-time constants.
     */
    @Query("SELECT * FROM Message WHERE inConversationUid = :conversationUid AND senderUserUid = :currentUserUid AND state IN (" + ChatMessage.STATE_SENT + ", " + ChatMessage.STATE_DELIVERED + ") ORDER BY dateTime")
    List<ChatMessage> getSentAndDeliveredMessages(long conversationUid, long currentUserUid);

    /**
     * Keeps only the messages whose sender's email column equals serverName, oldest first.
     */
    @Query("SELECT Message.* FROM Message JOIN `User` ON `User`.uid = Message.senderUserUid WHERE inConversationUid = :conversationUid AND `User`.email = :serverName ORDER BY dateTime")
    List<ChatMessage> getMessages(long conversationUid, String serverName);

    /**
     * The newest message across the group conversations whose group has this groupName, or null
     * when there is none.
     */
    @Query(LAST_IN + "JOIN `Group` ON `Group`.uid = Conversation.groupUid WHERE Conversation.isGroup AND `Group`.groupName = :metaGroupId ORDER BY dateTime DESC LIMIT 1")
    ChatMessage getLastGroupMessageByServer(String metaGroupId);

    /**
     * Each message referenced by any Attachment row, listed once and oldest first.
     */
    @Transaction
    @Query("SELECT * FROM Message WHERE messageId IN (SELECT messageId FROM Attachment) ORDER BY dateTime")
    List<MessageDetails> getAllAttachments();

    /**
     * Counts unread messages across every conversation and emits again when Message changes.
     */
    @Query("SELECT count(*) FROM Message WHERE NOT isRead")
    LiveData<Integer> observeUnreadCount();

    @Query("SELECT count(*) FROM Message WHERE NOT isRead AND inConversationUid = :conversationUid")
    int getUnreadCount(long conversationUid);

    @Query("SELECT count(*) FROM Message")
    int getTotalCount();

    @Query(LAST_IN + "WHERE NOT Conversation.isGroup ORDER BY dateTime DESC LIMIT 1")
    ChatMessage getLastOneToOneMessage();

    @Query(LAST_IN + "WHERE Conversation.isGroup ORDER BY dateTime DESC LIMIT 1")
    ChatMessage getLastGroupMessage();

    /**
     * Returns the number of deleted rows.
     */
    @Query("DELETE FROM Message WHERE inConversationUid = :conversationUid")
    int deleteByConversation(long conversationUid);

    @Query("DELETE FROM Message WHERE messageId = :messageId")
    void deleteById(String messageId);

    @Query("DELETE FROM Message")
    void deleteAll();

    /**
     * Reassigns every message of one conversation to another. The source conversation row stays in
     * place.
     */
    @Query("UPDATE Message SET inConversationUid = :to WHERE inConversationUid = :from")
    void moveMessages(long from, long to);
}
