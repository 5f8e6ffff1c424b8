/*
 * Describes ChatEntity to ObjectBox. The static constants give its name, entity id, property list,
 * id getter and the factory that creates ChatEntityCursor. ChatEntityCursor reads its property ids
 * from these constants when it writes, so changing an id here changes where a value is stored.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

public final class ChatEntity_ implements EntityInfo<ChatEntity> {
    public static final String __ENTITY_NAME = "ChatEntity";
    public static final String __DB_NAME = "ChatEntity";
    public static final int __ENTITY_ID = 9;
    public static final Class<ChatEntity> __ENTITY_CLASS = ChatEntity.class;
    public static final CursorFactory<ChatEntity> __CURSOR_FACTORY = new ChatEntityCursor.Factory();
    static final ChatEntityIdGetter __ID_GETTER = new ChatEntityIdGetter();
    /**
     * Declared before the Property constants because they pass __INSTANCE to their constructors,
     * and Java runs static initializers from top to bottom.
     */
    public static final ChatEntity_ __INSTANCE = new ChatEntity_();
    /**
     * The trailing true and "id" mark this property as the key; the other properties use the
     * shorter constructor.
     */
    public static final Property<ChatEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ChatEntity> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<ChatEntity> logotypes = new Property<>(__INSTANCE, 2, 3, String.class, "logotypes");
    /**
     * type and countNewMessages are primitive ints, and isActive and isComments are primitive
     * booleans, so the cursor writes them on every put. Nullable fields such as lastMessageDate
     * and notificationsEnabled may be left unset.
     */
    public static final Property<ChatEntity> type = new Property<>(__INSTANCE, 3, 4, int.class, "type");
    public static final Property<ChatEntity> countNewMessages = new Property<>(__INSTANCE, 4, 5, int.class, "countNewMessages");
    /**
     * Date values are held as millisecond longs; ChatEntityCursor.put converts them with getTime.
     */
    public static final Property<ChatEntity> lastMessageDate = new Property<>(__INSTANCE, 5, 6, Date.class, "lastMessageDate");
    public static final Property<ChatEntity> lastMessageText = new Property<>(__INSTANCE, 6, 7, String.class, "lastMessageText");
    public static final Property<ChatEntity> lastMessageSenderLogotype = new Property<>(__INSTANCE, 7, 8, String.class, "lastMessageSenderLogotype");
    public static final Property<ChatEntity> notificationsEnabled = new Property<>(__INSTANCE, 8, 9, Boolean.class, "notificationsEnabled");
    public static final Property<ChatEntity> isActive = new Property<>(__INSTANCE, 9, 10, boolean.class, "isActive");
    public static final Property<ChatEntity> isComments = new Property<>(__INSTANCE, 10, 11, boolean.class, "isComments");
    /**
     * The order of this array matches the first constructor argument of each Property, from 0 for
     * id to 10 for isComments.
     */
    public static final Property<ChatEntity>[] __ALL_PROPERTIES =
            new Property[]{
                    id,
                    name,
                    logotypes,
                    type,
                    countNewMessages,
                    lastMessageDate,
                    lastMessageText,
                    lastMessageSenderLogotype,
                    notificationsEnabled,
                    isActive,
                    isComments
            };
    public static final Property<ChatEntity> __ID_PROPERTY = id;

    @Override
    public Class<ChatEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<ChatEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ChatEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ChatEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ChatEntity> getCursorFactory() {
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
     * Supplies the key of a ChatEntity to ChatEntityCursor.getId, and to the library through
     * getIdGetter.
     */
    static final class ChatEntityIdGetter implements IdGetter<ChatEntity> {
        @Override
        public long getId(ChatEntity object) {
            return object.getId();
        }
    }
}
