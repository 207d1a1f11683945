package unnamed;

/**
 * One row of the messaging lists: an account, a contact, a chat, a group or a conversation.
 */
public class MessagingItem {
    public String id;
    public String name;

    public MessagingItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
