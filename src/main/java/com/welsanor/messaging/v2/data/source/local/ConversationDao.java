/*
 * Room access to conversations, mostly through the ENTRY query, which joins each conversation with
 * its unread count and its latest message. The single and observed lookups append a WHERE or ORDER
 * BY clause to ENTRY. insertParticipantWithConversation chains the group, user and participant
 * inserts to produce the group's conversation, and those inserts ignore conflicts.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import unnamed.Conversation;
import unnamed.ConversationEntry;
import unnamed.Group;
import unnamed.Participant;
import unnamed.User;

@Dao
public abstract class ConversationDao {
    /** Each conversation with its unread count and its last message (columns as in the search). */
    public static final String ENTRY = "SELECT Conversation.*, "
            + "(SELECT count(*) FROM Message WHERE NOT isRead AND inConversationUid = Conversation.uid) AS unreadMessageCount, "
            + "M.messageId, M.dateTime, M.inConversationUid, M.body, M.isRead, M.senderUserUid, M.isIncoming, M.replyMessageId, M.state "
            + "FROM Conversation LEFT JOIN (SELECT messageId, MAX(dateTime) AS dateTime, inConversationUid, body, isRead, "
            + "senderUserUid, isIncoming, replyMessageId, state FROM Message GROUP BY inConversationUid) AS M "
            + "ON M.inConversationUid = Conversation.uid";

    /**
     * insertParticipantWithConversation passes 0 as userUid to find the group's own conversation;
     * the method returns null when there is no match.
     */
    @Query("SELECT * FROM Conversation WHERE groupUid = :groupUid AND targetUserUid = :userUid LIMIT 1")
    public abstract Conversation getConversationByGroupAndUser(long groupUid, long userUid);

    @Insert
    public abstract long insert(Conversation conversation);

    /**
     * Takes the user id first, then the conversation id.
     */
    @Query("UPDATE Conversation SET targetUserUid = :userId WHERE uid = :conversationId")
    public abstract void addUserToConversation(long userId, long conversationId);

    /**
     * In ENTRY's subquery, SQLite takes the bare columns from the row holding MAX(dateTime), so M
     * is each conversation's newest message. A conversation with no messages still appears, with
     * null M columns and an unread count of 0.
     */
    @Transaction
    @Query(ENTRY + " WHERE Conversation.uid = :uid")
    public abstract ConversationEntry getById(long uid);

    /**
     * NOT isGroup limits the match to one-to-one conversations; if several match, Room returns the
     * first row.
     */
    @Transaction
    @Query(ENTRY + " WHERE Conversation.targetUserUid = :userId AND NOT Conversation.isGroup")
    public abstract ConversationEntry getByUser(long userId);

    @Transaction
    @Query(ENTRY + " WHERE Conversation.groupUid = :groupId AND Conversation.isGroup")
    public abstract ConversationEntry getByGroup(long groupId);

    /**
     * REPLACE deletes a row whose key conflicts and then inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAll(List<Conversation> conversations);

    /**
     * Newest activity comes first. Conversations without messages have a null M.dateTime, which
     * SQLite sorts last in DESC order.
     */
    @Transaction
    @Query(ENTRY + " ORDER BY M.dateTime DESC")
    public abstract LiveData<List<ConversationEntry>> observeAll();

    @Transaction
    @Query(ENTRY + " WHERE Conversation.uid = :uid")
    public abstract LiveData<ConversationEntry> observeById(long uid);

    @Transaction
    @Query(ENTRY + " ORDER BY M.dateTime DESC")
    public abstract List<ConversationEntry> getAllEntries();

    @Query("SELECT * FROM Conversation")
    public abstract List<Conversation> getAll();

    /**
     * Returns the number of rows removed, which is 0 when the conversation was not stored.
     */
    @Delete
    public abstract int delete(Conversation conversation);

    @Query("DELETE FROM Conversation")
    public abstract void deleteAll();

    /**
     * With IGNORE, Room returns -1 when a conflict skips the row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract long insertGroup(Group group);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract long insertUser(User user);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract long insertParticipant(Participant participant);

    /** Stores the group and user where new, the user as a participant, and the group's conversation. */
    public Conversation insertParticipantWithConversation(Group group, User user) {
        // A uid of 0 marks a group that has not been stored. A stored group keeps its uid, and a
        // new one takes the returned row id.
        if (group.uid == 0) {
            group.uid = insertGroup(group);
        }
        if (user.uid == 0) {
            user.uid = insertUser(user);
        }
        // Runs on every call, even when both the group and the user were already stored.
        insertParticipant(new Participant(user.uid, group.uid));
        // The lookup uses targetUserUid 0, so repeated calls reuse one conversation per group
        // instead of creating one per user.
        Conversation conversation = getConversationByGroupAndUser(group.uid, 0);
        if (conversation == null) {
            conversation = new Conversation(group.uid, true);
            // Copies the generated uid back so that the returned conversation can be used as a
            // key.
            conversation.uid = insert(conversation);
        }
        return conversation;
    }
}
