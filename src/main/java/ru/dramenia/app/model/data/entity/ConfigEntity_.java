/*
 * Describes ConfigEntity to ObjectBox: its names, entity id 22, three properties (id, url,
 * bundleIdAndroid), the id getter, and the factory that supplies ConfigEntityCursor.
 * ConfigEntityCursor reads the url and bundleIdAndroid ids from here. The static block sits after
 * the methods, but it still runs after __INSTANCE is created, because static initialisers run in
 * textual order and __INSTANCE is declared above it.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConfigEntity_ implements EntityInfo<ConfigEntity> {
    public final static String __DB_NAME = "ConfigEntity";
    public final static int __ENTITY_ID = 22;
    public final static String __ENTITY_NAME = "ConfigEntity";
    public final static Class<ConfigEntity> __ENTITY_CLASS = ConfigEntity.class;
    public final static CursorFactory<ConfigEntity> __CURSOR_FACTORY = new ConfigEntityCursor.Factory();

    final static ConfigEntityIdGetter __ID_GETTER = new ConfigEntityIdGetter();

    @SuppressWarnings("unchecked")
    public final static ConfigEntity_ __INSTANCE = new ConfigEntity_();

    /**
     * Assigned in the static block; each Property carries its ordinal and the model id the cursor
     * writes under.
     */
    public final static Property<ConfigEntity> id;
    public final static Property<ConfigEntity> url;
    public final static Property<ConfigEntity> bundleIdAndroid;

    public final static Property<ConfigEntity>[] __ALL_PROPERTIES;
    public final static Property<ConfigEntity> __ID_PROPERTY;

    @Override
    public Class<ConfigEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<ConfigEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ConfigEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ConfigEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ConfigEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static {
        // Ordinals 0 to 2 follow the __ALL_PROPERTIES order, the model ids here are 1 to 3, and id
        // is flagged as the id property with database name id.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        url = new Property<>(__INSTANCE, 1, 2, String.class, "url");
        bundleIdAndroid = new Property<>(__INSTANCE, 2, 3, String.class, "bundleIdAndroid");

        __ALL_PROPERTIES = new Property[]{
                id,
                url,
                bundleIdAndroid
        };

        __ID_PROPERTY = id;
    }

    /**
     * Reads the id straight from the entity; ConfigEntityCursor shares this instance through
     * __ID_GETTER.
     */
    static final class ConfigEntityIdGetter implements IdGetter<ConfigEntity> {
        @Override
        public long getId(ConfigEntity object) {
            return object.getId();
        }
    }

}
