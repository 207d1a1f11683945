/*
 * Room database holding the messaging tables, with one abstract accessor per DAO that Room
 * implements. With version 1 and exportSchema false, no schema file is written. If an entity's
 * columns change without a version increase, Room fails when it opens an existing database.
 */
package com.welsanor.messaging.v2.data.source.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.Attachment;
import unnamed.ChatMessage;
import unnamed.Conversation;
import unnamed.Group;
import unnamed.Location;
import unnamed.MultiUserConversation;
import unnamed.Participant;
import unnamed.SystemMessage;
import unnamed.User;

/** The messages and chats kept on the device. */
@Database(entities = {Attachment.class, Conversation.class, Group.class, Location.class, ChatMessage.class,
        MultiUserConversation.class, Participant.class, SystemMessage.class, User.class}, version = 1, exportSchema = false)
public abstract class MessageDatabase extends RoomDatabase {
    public abstract AttachmentDao attachmentDao();

    public abstract ConversationDao conversationDao();

    public abstract GroupDao groupDao();

    public abstract LocationDao locationDao();

    public abstract MessageDao messageDao();

    public abstract ParticipantDao participantDao();

    public abstract SystemMessageDao systemMessageDao();

    public abstract UserDao userDao();

    public abstract MultiUserConversationDao multiUserConversationDao();
}
