package com.welsanor.messaging.v2.data.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.List;

import unnamed.ConversationEntry;
import unnamed.Message2;
import unnamed.MessageDetails;

@Dao
public interface MessageDao {
    String LAST_IN = "SELECT Message.* FROM Message JOIN Conversation ON Conversation.uid = Message.inConversationUid ";

    @Query("SELECT * FROM Message WHERE messageId = :keyword LIMIT 1")
    Message2 getLastMessageByKeyword(String keyword);

    @Query("SELECT * FROM Message WHERE inConversationUid = :conversationUid AND dateTime > :time ORDER BY dateTime")
    List<Message2> getMessagesAfter(long conversationUid, long time);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<Message2> messages);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Message2 message);

    @Query("SELECT EXISTS(SELECT 1 FROM Message WHERE messageId = :messageId)")
    boolean exists(String messageId);

    @Update
    void update(Message2 message);

    @Update
    void updateAll(List<Message2> messages);

    @Transaction
    @Query("SELECT * FROM Message WHERE inConversationUid = :conversationUid ORDER BY dateTime")
    LiveData<List<MessageDetails>> observeLastMessages(long conversationUid);

    @Transaction
    @Query("SELECT * FROM Message WHERE messageId = :messageId")
    MessageDetails getMessageDetails(String messageId);

    @Query("SELECT * FROM Message WHERE messageId = :messageId")
    Message2 getMessage(String messageId);

    @Transaction
    @Query(ConversationDao.ENTRY + " WHERE Conversation.uid IN (SELECT inConversationUid FROM Message WHERE body LIKE '%' || :keyword || '%')")
    LiveData<List<ConversationEntry>> searchMessages(String keyword);

    @Transaction
    @Query(ConversationDao.ENTRY + " WHERE Conversation.targetUserUid = :userUid AND Conversation.uid IN (SELECT inConversationUid FROM Message WHERE body LIKE '%' || :keyword || '%')")
    LiveData<List<ConversationEntry>> searchMessagesByUser(String keyword, long userUid);

    @Query("SELECT * FROM Message WHERE inConversationUid = :conversationUid AND senderUserUid = :currentUserUid AND state IN (" + Message2.STATE_SENT + ", " + Message2.STATE_DELIVERED + ") ORDER BY dateTime")
    List<Message2> getSentAndDeliveredMessages(long conversationUid, long currentUserUid);

    @Query("SELECT Message.* FROM Message JOIN `User` ON `User`.uid = Message.senderUserUid WHERE inConversationUid = :conversationUid AND `User`.email = :serverName ORDER BY dateTime")
    List<Message2> getMessages(long conversationUid, String serverName);

    @Query(LAST_IN + "JOIN `Group` ON `Group`.uid = Conversation.groupUid WHERE Conversation.isGroup AND `Group`.groupName = :metaGroupId ORDER BY dateTime DESC LIMIT 1")
    Message2 getLastGroupMessageByServer(String metaGroupId);

    @Transaction
    @Query("SELECT * FROM Message WHERE messageId IN (SELECT messageId FROM Attachment) ORDER BY dateTime")
    List<MessageDetails> getAllAttachments();

    @Query("SELECT count(*) FROM Message WHERE NOT isRead")
    LiveData<Integer> observeUnreadCount();

    @Query("SELECT count(*) FROM Message WHERE NOT isRead AND inConversationUid = :conversationUid")
    int getUnreadCount(long conversationUid);

    @Query("SELECT count(*) FROM Message")
    int getTotalCount();

    @Query(LAST_IN + "WHERE NOT Conversation.isGroup ORDER BY dateTime DESC LIMIT 1")
    Message2 getLastOneToOneMessage();

    @Query(LAST_IN + "WHERE Conversation.isGroup ORDER BY dateTime DESC LIMIT 1")
    Message2 getLastGroupMessage();

    @Query("DELETE FROM Message WHERE inConversationUid = :conversationUid")
    int deleteByConversation(long conversationUid);

    @Query("DELETE FROM Message WHERE messageId = :messageId")
    void deleteById(String messageId);

    @Query("DELETE FROM Message")
    void deleteAll();

    @Query("UPDATE Message SET inConversationUid = :to WHERE inConversationUid = :from")
    void moveMessages(long from, long to);
}
