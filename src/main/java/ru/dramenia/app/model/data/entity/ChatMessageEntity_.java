/*
 * Describes ChatMessageEntity to ObjectBox: property constants with their positions and ids, the
 * factory for ChatMessageEntityCursor, an id getter and two relation descriptors. orderData is a
 * to-one link to OrderEntity whose target id lives in the orderDataId property. attachments is a
 * to-many link to AttachmentEntity. ChatMessageEntityCursor.put writes orderDataId from the to-one
 * link and applies the attachments list once the message has its key.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;

public final class ChatMessageEntity_ implements EntityInfo<ChatMessageEntity> {
    public static final String __ENTITY_NAME = "ChatMessageEntity";
    public static final String __DB_NAME = "ChatMessageEntity";
    public static final int __ENTITY_ID = 13;
    public static final Class<ChatMessageEntity> __ENTITY_CLASS = ChatMessageEntity.class;
    public static final CursorFactory<ChatMessageEntity> __CURSOR_FACTORY = new ChatMessageEntityCursor.Factory();
    static final ChatMessageEntityIdGetter __ID_GETTER = new ChatMessageEntityIdGetter();
    /**
     * Must come before the Property and RelationInfo constants, which all receive __INSTANCE,
     * because static fields initialize in order.
     */
    public static final ChatMessageEntity_ __INSTANCE = new ChatMessageEntity_();
    public static final Property<ChatMessageEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ChatMessageEntity> conversationId = new Property<>(__INSTANCE, 1, 2, long.class, "conversationId");
    /**
     * Stored as a millisecond long; the cursor writes it in its own second call.
     */
    public static final Property<ChatMessageEntity> date = new Property<>(__INSTANCE, 2, 3, Date.class, "date");
    public static final Property<ChatMessageEntity> text = new Property<>(__INSTANCE, 3, 4, String.class, "text");
    public static final Property<ChatMessageEntity> senderName = new Property<>(__INSTANCE, 4, 5, String.class, "senderName");
    public static final Property<ChatMessageEntity> senderLogotype = new Property<>(__INSTANCE, 5, 6, String.class, "senderLogotype");
    public static final Property<ChatMessageEntity> senderId = new Property<>(__INSTANCE, 6, 7, long.class, "senderId");
    public static final Property<ChatMessageEntity> type = new Property<>(__INSTANCE, 7, 8, int.class, "type");
    public static final Property<ChatMessageEntity> isBlocked = new Property<>(__INSTANCE, 8, 9, boolean.class, "isBlocked");
    /**
     * Holds the key of the linked OrderEntity rather than a value of the message. The orderData
     * relation below names it as its target id property, and the extra true flag sets it apart
     * from the plain fields.
     */
    public static final Property<ChatMessageEntity> orderDataId = new Property<>(__INSTANCE, 9, 10, long.class, "orderDataId", true);
    public static final Property<ChatMessageEntity>[] __ALL_PROPERTIES =
            new Property[]{
                    id,
                    conversationId,
                    date,
                    text,
                    senderName,
                    senderLogotype,
                    senderId,
                    type,
                    isBlocked,
                    orderDataId
            };
    public static final Property<ChatMessageEntity> __ID_PROPERTY = id;
    /**
     * Joins the message to OrderEntity through orderDataId. The getter hands the library the
     * entity's own ToOne so it can read and set the target.
     */
    public static final RelationInfo<ChatMessageEntity, OrderEntity> orderData = new RelationInfo(__INSTANCE, OrderEntity_.__INSTANCE,
            orderDataId, new ToOneGetter<ChatMessageEntity>() {
        @Override
        public ToOne<OrderEntity> getToOne(ChatMessageEntity entity) {
            return entity.orderData;
        }
    });
    /**
     * Has no id property on either side; the relation is identified by the trailing int instead.
     * The getter exposes the entity's attachments list, which the cursor passes to
     * checkApplyToManyToDb.
     */
    public static final RelationInfo<ChatMessageEntity, AttachmentEntity> attachments = new RelationInfo(__INSTANCE, AttachmentEntity_.__INSTANCE,
            new ToManyGetter<ChatMessageEntity>() {
                @Override
                public List<AttachmentEntity> getToMany(ChatMessageEntity entity) {
                    return entity.attachments;
                }
            }, 3);

    @Override
    public Class<ChatMessageEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ChatMessageEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatMessageEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatMessageEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatMessageEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    /**
     * Returns the message's current key; getId on ChatMessageEntityCursor delegates here.
     */
    static final class ChatMessageEntityIdGetter implements IdGetter<ChatMessageEntity> {
        @Override
        public long getId(ChatMessageEntity object) {
            return object.getId();
        }
    }
}
