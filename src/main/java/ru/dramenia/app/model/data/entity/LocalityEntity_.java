package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Entity info for LocalityEntity, read by the store to map fields to the database; there is one
 * shared instance and it holds no state of its own.
 */
public final class LocalityEntity_ implements EntityInfo<LocalityEntity> {

// Must be initialized before the properties, which reference it.
public static final LocalityEntity_ __INSTANCE = new LocalityEntity_();

/**
 * Arguments are ordinal, property id in the model, Java type, name, then the id flag and db name.
 * The id is a primitive long, so it is never null.
 */
public static final Property<LocalityEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

public static final Property<LocalityEntity> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

public static final Property<LocalityEntity> address = new Property<>(__INSTANCE, 2, 3, String.class, "address");

public static final Property<LocalityEntity> area = new Property<>(__INSTANCE, 3, 4, String.class, "area");

/**
 * Latitude and longitude are boxed Doubles, so a locality may be stored without coordinates.
 */
public static final Property<LocalityEntity> latitude = new Property<>(__INSTANCE, 4, 5, Double.class, "latitude");

public static final Property<LocalityEntity> longitude = new Property<>(__INSTANCE, 5, 6, Double.class, "longitude");

/**
 * Order must follow the ordinals 0 to 5; a property added to the entity without an entry here
 * stays unknown to the store.
 */
@SuppressWarnings("unchecked")
public static final Property<LocalityEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        address,
        area,
        latitude,
        longitude
};

/**
 * Same object as id, so queries by id and id lookups use one property.
 */
public static final Property<LocalityEntity> __ID_PROPERTY = id;

@Override
public Class<LocalityEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public Property<LocalityEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<LocalityEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<LocalityEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<LocalityEntity> getCursorFactory() {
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
     * Reads the id of an entity; getId on a null object throws.
     */
    static final class LocalityEntityIdGetter implements IdGetter<LocalityEntity> {
        @Override
        public long getId(LocalityEntity object) {
            return object.getId();
        }
    }

    /**
     * The raw (non-CURSOR) "Box" entity class this info is for.
     */
    public static final Class<LocalityEntity> __ENTITY_CLASS = LocalityEntity.class;

    /**
     * The raw (non-CURSOR) DB name of the "Box" entity class this info is for.
     */
    public static final String __DB_NAME = "LocalityEntity";

    /**
     * The raw (non-CURSOR) entity name of the "Box" entity class this info is for.
     */
    public static final String __ENTITY_NAME = "LocalityEntity";

    /**
     * Entity ID in the data model.
     */
    public static final int __ENTITY_ID = 12;

    /**
     * Creates cursors for reading/writing entities.
     */
    public static final CursorFactory<LocalityEntity> __CURSOR_FACTORY = new LocalityEntityCursor.Factory();

/**
 * Reads the ID of an entity.
 */
static final LocalityEntityIdGetter __ID_GETTER = new LocalityEntityIdGetter();
}
