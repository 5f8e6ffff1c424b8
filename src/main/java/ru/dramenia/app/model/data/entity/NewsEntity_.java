/*
 * Describes NewsEntity to the ObjectBox library. It gives one Property per stored field, the id
 * property, the poll and attachments relations, and the helpers that read ids and create cursors.
 * __INSTANCE is built before every property because each Property takes it as its owner.
 * NewsEntityCursor reads the .id of these properties to label the values it writes. Changing a
 * property's numbers here therefore changes which column the cursor fills.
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

/**
 * Properties for entity "NewsEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NewsEntity_ implements EntityInfo<NewsEntity> {

// Must be initialized before the properties, which reference it.
public static final NewsEntity_ __INSTANCE = new NewsEntity_();

/**
 * The arguments are owner, ordinal, property id, Java type and name; for id the extra true marks
 * it as the id property, matching __ID_PROPERTY below.
 */
public static final Property<NewsEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

/**
 * Ordinal and property id differ here. datePost sits at ordinal 1, its position in
 * __ALL_PROPERTIES, but its property id is 10, and the cursor writes under 10.
 */
public static final Property<NewsEntity> datePost = new Property<>(__INSTANCE, 1, 10, Date.class, "datePost");

public static final Property<NewsEntity> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

public static final Property<NewsEntity> text = new Property<>(__INSTANCE, 3, 3, String.class, "text");

public static final Property<NewsEntity> actionText = new Property<>(__INSTANCE, 4, 16, String.class, "actionText");

public static final Property<NewsEntity> dislike = new Property<>(__INSTANCE, 5, 4, int.class, "dislike");

public static final Property<NewsEntity> like = new Property<>(__INSTANCE, 6, 5, int.class, "like");

public static final Property<NewsEntity> isAction = new Property<>(__INSTANCE, 7, 6, boolean.class, "isAction");

public static final Property<NewsEntity> isPending = new Property<>(__INSTANCE, 8, 17, boolean.class, "isPending");

/**
 * Boxed Boolean so the field can be null; the cursor skips it when null.
 */
public static final Property<NewsEntity> marked = new Property<>(__INSTANCE, 9, 7, Boolean.class, "marked");

public static final Property<NewsEntity> isActive = new Property<>(__INSTANCE, 10, 12, boolean.class, "isActive");

public static final Property<NewsEntity> isUsed = new Property<>(__INSTANCE, 11, 13, boolean.class, "isUsed");

public static final Property<NewsEntity> companyId = new Property<>(__INSTANCE, 12, 8, Long.class, "companyId");

public static final Property<NewsEntity> companyLogo = new Property<>(__INSTANCE, 13, 14, String.class, "companyLogo");

public static final Property<NewsEntity> conversationId = new Property<>(__INSTANCE, 14, 9, Long.class, "conversationId");

public static final Property<NewsEntity> messagesCount = new Property<>(__INSTANCE, 15, 15, int.class, "messagesCount");

/**
 * Boxed Integer, so it can be null like marked, companyId and conversationId.
 */
public static final Property<NewsEntity> advertisement = new Property<>(__INSTANCE, 16, 18, Integer.class, "advertisement");

/**
 * Holds the poll target's id. The cursor fills it from poll.getTargetId, and the poll relation
 * below names it as its link property.
 */
public static final Property<NewsEntity> pollId = new Property<>(__INSTANCE, 17, 11, long.class, "pollId", true);

/**
 * Each entry must sit at the index equal to its ordinal; the list runs from 0 to 17 in that order.
 */
@SuppressWarnings("unchecked")
public static final Property<NewsEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        datePost,
        name,
        text,
        actionText,
        dislike,
        like,
        isAction,
        isPending,
        marked,
        isActive,
        isUsed,
        companyId,
        companyLogo,
        conversationId,
        messagesCount,
        advertisement,
        pollId
};

public static final Property<NewsEntity> __ID_PROPERTY = id;

@Override
public Class<NewsEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public Property<NewsEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<NewsEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<NewsEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<NewsEntity> getCursorFactory() {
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

    /**
     * Used through __ID_GETTER by NewsEntityCursor.getId; it reads getId from the entity.
     */
    static final class NewsEntityIdGetter implements IdGetter<NewsEntity> {
        @Override
        public long getId(NewsEntity object) {
            return object.getId();
        }
    }

    /**
     * The raw (non-CURSOR) "Box" entity class this info is for.
     */
    public static final Class<NewsEntity> __ENTITY_CLASS = NewsEntity.class;

    /**
     * The raw (non-CURSOR) DB name of the "Box" entity class this info is for.
     */
    public static final String __DB_NAME = "NewsEntity";

    /**
     * The raw (non-CURSOR) entity name of the "Box" entity class this info is for.
     */
    public static final String __ENTITY_NAME = "NewsEntity";

    /**
     * Entity ID in the data model.
     */
    public static final int __ENTITY_ID = 2;

    /**
     * Creates cursors for reading/writing entities.
     */
    public static final CursorFactory<NewsEntity> __CURSOR_FACTORY = new NewsEntityCursor.Factory();

/**
 * Reads the ID of an entity.
 */
static final NewsEntityIdGetter __ID_GETTER = new NewsEntityIdGetter();

/**
 * A to-one link from news to poll stored in the pollId property; the getter hands the library the
 * entity's own ToOne field.
 */
public static final RelationInfo<NewsEntity, PollEntity> poll = new RelationInfo<>(__INSTANCE, PollEntity_.__INSTANCE,
        pollId,
new ToOneGetter<NewsEntity>() {
                @Override
                public ToOne<PollEntity> getToOne(NewsEntity entity) {
                    return entity.poll;
                }
            });

/**
 * A to-many link to attachments. Unlike poll, it names no property on either side, only the number
 * 1 after the getter. NewsEntityCursor applies it with checkApplyToManyToDb after each put.
 */
public static final RelationInfo<NewsEntity, AttachmentEntity> attachments = new RelationInfo<>(__INSTANCE, AttachmentEntity_.__INSTANCE,
new ToManyGetter<NewsEntity>() {
            @Override
            public List<AttachmentEntity> getToMany(NewsEntity entity) {
                return entity.attachments;
            }
        },
         1);
}
