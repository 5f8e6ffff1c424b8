/*
 * ObjectBox meta-info for AttachmentEntity: name, entity id, eight property descriptors, id getter
 * and cursor factory, with no relations. The static initializer creates __INSTANCE first and
 * passes it as the owner of each Property. AttachmentEntityCursor reads its property ids from
 * these fields.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AttachmentEntity_ implements EntityInfo<AttachmentEntity> {
    public static final String __DB_NAME = "AttachmentEntity";
    /**
     * Must match the value returned by getEntityId.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "AttachmentEntity";
    public static final Class<AttachmentEntity> __ENTITY_CLASS;
    public static final CursorFactory<AttachmentEntity> __CURSOR_FACTORY;
    static final AttachmentEntity_.AttachmentEntityIdGetter __ID_GETTER;
    public static final AttachmentEntity_ __INSTANCE;
    public static final Property<AttachmentEntity> order;
    public static final Property<AttachmentEntity> id;
    public static final Property<AttachmentEntity> url;
    public static final Property<AttachmentEntity> scale;
    public static final Property<AttachmentEntity> thumbnail;
    public static final Property<AttachmentEntity> type;
    public static final Property<AttachmentEntity> realName;
    public static final Property<AttachmentEntity> size;
    public static final Property<AttachmentEntity>[] __ALL_PROPERTIES;
    public static final Property<AttachmentEntity> __ID_PROPERTY;

    public Class<AttachmentEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "AttachmentEntity";
    }

    public String getDbName() {
        return "AttachmentEntity";
    }

    public Property<AttachmentEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<AttachmentEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<AttachmentEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<AttachmentEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public int getEntityId() {
        return 4;
    }

    static {
        __ENTITY_CLASS = AttachmentEntity.class;
        __CURSOR_FACTORY = new AttachmentEntityCursor.Factory();
        __ID_GETTER = new AttachmentEntityIdGetter();
        __INSTANCE = new AttachmentEntity_();
        // order is first in __ALL_PROPERTIES with ordinal 0 but has model id 7, and id comes
        // second; the cursor relies on the model ids, not on this order.
        order = new Property(__INSTANCE, 0, 7, Integer.TYPE, "order");
        id = new Property(__INSTANCE, 1, 1, Long.TYPE, "id", true, "id");
        url = new Property(__INSTANCE, 2, 3, String.class, "url");
        // Double.TYPE matches the double slot that the cursor uses for scale.
        scale = new Property(__INSTANCE, 3, 4, Double.TYPE, "scale");
        thumbnail = new Property(__INSTANCE, 4, 5, String.class, "thumbnail");
        type = new Property(__INSTANCE, 5, 6, Integer.TYPE, "type");
        realName = new Property(__INSTANCE, 6, 10, String.class, "realName");
        // Boxed Long, so size may be absent; the cursor writes it only when it is non-null.
        size = new Property(__INSTANCE, 7, 9, Long.class, "size");
        // Array positions must match the ordinals 0 through 7 given above.
        __ALL_PROPERTIES = new Property[]{order, id, url, scale, thumbnail, type, realName, size};
        __ID_PROPERTY = id;
    }

    /**
     * Used by the cursor's getId to read the key from an entity.
     */
    static final class AttachmentEntityIdGetter implements IdGetter<AttachmentEntity> {
        AttachmentEntityIdGetter() {
        }

        public long getId(AttachmentEntity object) {
            return object.getId();
        }
    }
}
