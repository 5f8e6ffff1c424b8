/*
 * Writes a ChatMessageEntity and its relations into ObjectBox. put first stores a pending
 * OrderEntity target so its id is known, then writes the message's own fields in two native calls
 * and assigns the returned key. Last, it applies changes to the attachments list, which needs that
 * key. Property ids are cached from ChatMessageEntity_ in static fields.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class ChatMessageEntityCursor extends Cursor<ChatMessageEntity> {
    private static final ChatMessageEntity_.ChatMessageEntityIdGetter ID_GETTER = ChatMessageEntity_.__ID_GETTER;

    private static final int __ID_conversationId = ChatMessageEntity_.conversationId.id;
    private static final int __ID_date = ChatMessageEntity_.date.id;
    private static final int __ID_text = ChatMessageEntity_.text.id;
    private static final int __ID_senderName = ChatMessageEntity_.senderName.id;
    private static final int __ID_senderLogotype = ChatMessageEntity_.senderLogotype.id;
    private static final int __ID_senderId = ChatMessageEntity_.senderId.id;
    private static final int __ID_type = ChatMessageEntity_.type.id;
    private static final int __ID_isBlocked = ChatMessageEntity_.isBlocked.id;
    private static final int __ID_orderDataId = ChatMessageEntity_.orderDataId.id;

    @Override
    public final long getId(ChatMessageEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ChatMessageEntity entity) {
        // Persist the related order first if it has no id yet
        ToOne<OrderEntity> orderData = entity.orderData;
        if (orderData != null && orderData.internalRequiresPutTarget()) {
            // A cursor for OrderEntity within the same transaction. It is closed in the finally
            // block even if the target put fails.
            Cursor<OrderEntity> targetCursor = getRelationTargetCursor(OrderEntity.class);
            try {
                orderData.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String text = entity.getText();
        int __id3 = text != null ? __ID_text : 0;
        String senderName = entity.getSenderName();
        int __id4 = senderName != null ? __ID_senderName : 0;
        String senderLogotype = entity.getSenderLogotype();
        int __id5 = senderLogotype != null ? __ID_senderLogotype : 0;

        // Carries the three strings plus the long and int fields. These include the order's target
        // id, which is only final after the target put above. Slots with id 0 are skipped.
        collect313311(this.cursor, 0, PUT_FLAG_FIRST,
                __id3, text,
                __id4, senderName,
                __id5, senderLogotype,
                0, null,
                __ID_conversationId, entity.getConversationId(),
                __ID_senderId, entity.getSenderId(),
                __ID_orderDataId, entity.orderData.getTargetId(),
                __ID_type, entity.getType(),
                __ID_isBlocked, entity.isBlocked() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0);
        Date date = entity.getDate();
        int __id2 = date != null ? __ID_date : 0;
        // Second and last call: only the date remains, as epoch milliseconds, or nothing when it
        // is null. The entity's current id is passed, so an id of 0 gets a new key.
        long id = collect004000(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id2, __id2 != 0 ? date.getTime() : 0,
                0, 0,
                0, 0,
                0, 0);
        entity.setId(id);

        // Attaches the store to the entity, which its relation fields need for later reads.
        entity.__boxStore = boxStoreForEntities;

        // Runs after setId because the attachment links are stored against the message key.
        checkApplyToManyToDb(entity.attachments, AttachmentEntity.class);

        return id;
    }

    public ChatMessageEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ChatMessageEntity_.__INSTANCE, boxStore);
    }

    static final class Factory implements CursorFactory<ChatMessageEntity> {
        @Override
        public Cursor<ChatMessageEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ChatMessageEntityCursor(tx, cursor, boxStore);
        }
    }
}
