/*
 * Writes a ChatEntity into the ObjectBox store in two native calls. The first sends the four
 * string fields; the second sends the date, numeric and flag fields along with the key, and
 * finishes the write. Property ids are read once from ChatEntity_ into static fields, and the
 * Factory registered there builds a cursor for each transaction.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class ChatEntityCursor extends Cursor<ChatEntity> {
    private static final ChatEntity_.ChatEntityIdGetter ID_GETTER = ChatEntity_.__ID_GETTER;

    /**
     * Cached property ids. When a nullable value is null, put passes 0 instead of one of these,
     * which leaves that property unset.
     */
    private static final int __ID_name = ChatEntity_.name.id;
    private static final int __ID_logotypes = ChatEntity_.logotypes.id;
    private static final int __ID_type = ChatEntity_.type.id;
    private static final int __ID_countNewMessages = ChatEntity_.countNewMessages.id;
    private static final int __ID_lastMessageDate = ChatEntity_.lastMessageDate.id;
    private static final int __ID_lastMessageText = ChatEntity_.lastMessageText.id;
    private static final int __ID_lastMessageSenderLogotype = ChatEntity_.lastMessageSenderLogotype.id;
    private static final int __ID_notificationsEnabled = ChatEntity_.notificationsEnabled.id;
    private static final int __ID_isActive = ChatEntity_.isActive.id;
    private static final int __ID_isComments = ChatEntity_.isComments.id;

    @Override
    public final long getId(ChatEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ChatEntity entity) {
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String logotypes = entity.getLogotypes();
        int __id3 = logotypes != null ? __ID_logotypes : 0;
        String lastMessageText = entity.getLastMessageText();
        int __id5 = lastMessageText != null ? __ID_lastMessageText : 0;
        String lastMessageSenderLogotype = entity.getLastMessageSenderLogotype();
        int __id6 = lastMessageSenderLogotype != null ? __ID_lastMessageSenderLogotype : 0;

        // PUT_FLAG_FIRST opens the write without a key. It must come before the PUT_FLAG_COMPLETE
        // call below, which carries the key and ends the write.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST,
                __id2, name,
                __id3, logotypes,
                __id5, lastMessageText,
                __id6, lastMessageSenderLogotype);
        Date lastMessageDate = entity.getLastMessageDate();
        // The date is sent as epoch milliseconds from getTime. When the date is null its id is 0,
        // so the value slot is 0 too.
        int __id4 = lastMessageDate != null ? __ID_lastMessageDate : 0;
        Boolean notificationsEnabled = entity.getNotificationsEnabled();
        int __id9 = notificationsEnabled != null ? __ID_notificationsEnabled : 0;
        // Slots with property id 0 are skipped, so the four leading (0, null) pairs and the
        // trailing (0, 0) pairs write nothing. Booleans go in as 1 or 0; notificationsEnabled
        // gives 0 whether it is false or null, and only its id tells the two apart. The returned
        // key is the one the store used, so an entity whose id is 0 receives a new id.
        long id = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null,
                0, null,
                0, null,
                0, null,
                __id4, __id4 != 0 ? lastMessageDate.getTime() : 0,
                __ID_type, entity.getType(),
                __ID_countNewMessages, entity.getCountNewMessages(),
                __id9, __id9 != 0 ? notificationsEnabled ? 1 : 0 : 0,
                __ID_isActive, entity.isActive() ? 1 : 0,
                __ID_isComments, entity.isComments() ? 1 : 0,
                0, 0,
                0, 0);
        entity.setId(id);
        return id;
    }

    public ChatEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatEntity_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<ChatEntity> {
        @Override
        public Cursor<ChatEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatEntityCursor(tx, cursor, boxStore);
        }
    }
}
