/*
 * Describes PollEntity to the ObjectBox store: its four stored properties, its id property, a
 * to-many relation to PollOptionEntity, and the cursor factory and id getter the store uses. The
 * options relation has no column in PollEntity. It is resolved from the option side through each
 * option's pollId and poll holder, so a poll's options are the PollOptionEntity records whose
 * pollId holds the poll's key. The EntityInfo methods return the static constants at the end,
 * which repeat the name and id.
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

import java.util.List;

public final class PollEntity_ implements EntityInfo<PollEntity> {

    public final static PollEntity_ __INSTANCE = new PollEntity_();

// Properties
    public static final Property<PollEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<PollEntity> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<PollEntity> quantity = new Property<>(__INSTANCE, 2, 3, int.class, "quantity");

    public static final Property<PollEntity> isAnswered = new Property<>(__INSTANCE, 3, 4, boolean.class, "isAnswered");

    /**
     * Order follows each Property's position argument, 0 to 3. PollEntityCursor reads property ids
     * from these same fields.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PollEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        quantity,
        isAnswered
    };

    public static final Property<PollEntity> __ID_PROPERTY = id;

    /**
     * The to-many getter exposes the poll's options list. PollOptionEntity_.pollId and the
     * option's poll ToOne tell the store which column and holder back the link; they mirror the
     * relation PollOptionEntity_.poll declares from the option side.
     */
    public static final RelationInfo<PollEntity, PollOptionEntity> options = new RelationInfo<>(__INSTANCE, PollOptionEntity_.__INSTANCE,
            new ToManyGetter<PollEntity>() {
                @Override
                public List<PollOptionEntity> getToMany(PollEntity entity) {
                    return entity.options;
                }
            }, PollOptionEntity_.pollId,
            new ToOneGetter<PollOptionEntity>() {
                @Override
                public ToOne<PollEntity> getToOne(PollOptionEntity entity) {
                    return entity.poll;
                }
            });

    @Override
    public Class<PollEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<PollEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PollEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PollEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PollEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PollEntity";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    /**
     * Reads the key via getId; PollEntityCursor keeps this same instance as its ID_GETTER.
     */
    static final class PollEntityIdGetter implements IdGetter<PollEntity> {
        @Override
        public long getId(PollEntity object) {
            return object.getId();
        }
    }

    public static final String __DB_NAME = "PollEntity";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "PollEntity";

    public static final Class<PollEntity> __ENTITY_CLASS = PollEntity.class;

    public static final CursorFactory<PollEntity> __CURSOR_FACTORY = new PollEntityCursor.Factory();

    static final PollEntityIdGetter __ID_GETTER = new PollEntityIdGetter();
}
