/*
 * Describes PollOptionEntity to the ObjectBox store: six properties, the id property, the to-one
 * link to PollEntity, and the cursor factory and id getter. The pollId property backs both the
 * poll relation here and the options to-many declared in PollEntity_, so changing it affects both
 * sides. The EntityInfo methods return the static constants declared at the end.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class PollOptionEntity_ implements EntityInfo<PollOptionEntity> {

    public final static PollOptionEntity_ __INSTANCE = new PollOptionEntity_();

// Properties
    public static final Property<PollOptionEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<PollOptionEntity> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<PollOptionEntity> quantity = new Property<>(__INSTANCE, 2, 3, int.class, "quantity");

    public static final Property<PollOptionEntity> percent = new Property<>(__INSTANCE, 3, 4, int.class, "percent");

    /**
     * Position and id differ here: isAnswered sits at position 4 with id 6, and pollId at 5 with
     * id 5. Code that writes properties must therefore use the id field, as PollOptionEntityCursor
     * does, not the array position.
     */
    public static final Property<PollOptionEntity> isAnswered = new Property<>(__INSTANCE, 4, 6, boolean.class, "isAnswered");

    /**
     * Holds the linked PollEntity's key; PollOptionEntityCursor fills it from poll.getTargetId().
     */
    public static final Property<PollOptionEntity> pollId = new Property<>(__INSTANCE, 5, 5, long.class, "pollId", true);

    /**
     * Declared after every Property because static fields initialize in order; placed earlier, its
     * elements would still be null.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PollOptionEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        quantity,
        percent,
        isAnswered,
        pollId
    };

    public static final Property<PollOptionEntity> __ID_PROPERTY = id;

    /**
     * Reads the option's poll ToOne so the store can load or set the linked poll. The same getter
     * appears in PollEntity_.options for the reverse direction.
     */
    public static final RelationInfo<PollOptionEntity, PollEntity> poll = new RelationInfo<>(__INSTANCE, PollEntity_.__INSTANCE,
            PollOptionEntity_.pollId,
            new ToOneGetter<PollOptionEntity>() {
                @Override
                public ToOne<PollEntity> getToOne(PollOptionEntity entity) {
                    return entity.poll;
                }
            });

    @Override
    public Class<PollOptionEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<PollOptionEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PollOptionEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PollOptionEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PollOptionEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PollOptionEntity";
    }

    @Override
    public int getEntityId() {
        return 5;
    }

    /**
     * Backs getIdGetter, and PollOptionEntityCursor keeps it as its ID_GETTER.
     */
    static final class PollOptionEntityIdGetter implements IdGetter<PollOptionEntity> {
        @Override
        public long getId(PollOptionEntity object) {
            return object.getId();
        }
    }

    public static final String __DB_NAME = "PollOptionEntity";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "PollOptionEntity";

    public static final Class<PollOptionEntity> __ENTITY_CLASS = PollOptionEntity.class;

    public static final CursorFactory<PollOptionEntity> __CURSOR_FACTORY = new PollOptionEntityCursor.Factory();

    static final PollOptionEntityIdGetter __ID_GETTER = new PollOptionEntityIdGetter();
}
