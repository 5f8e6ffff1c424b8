/*
 * Describes the CatalogEntity type to ObjectBox: its entity id, database name, cursor factory, id
 * getter and one Property per stored field, all held as static constants and returned by the
 * EntityInfo getters. Every Property is built with the single shared __INSTANCE, so queries and
 * cursors made from these constants all refer back to the same descriptor.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CatalogEntity_ implements EntityInfo<CatalogEntity> {

    public static final String __ENTITY_NAME = "CatalogEntity";
    public static final String __DB_NAME = "CatalogEntity";
    public static final int __ENTITY_ID = 28;
    public static final Class<CatalogEntity> __ENTITY_CLASS = CatalogEntity.class;
    public static final CursorFactory<CatalogEntity> __CURSOR_FACTORY = new CatalogEntityCursor.Factory();
    static final CatalogEntityIdGetter __ID_GETTER = new CatalogEntityIdGetter();
    /**
     * This must stay above the Property fields. Java runs static initializers in textual order, so
     * moving it below them would give each Property a null entity.
     */
    public static final CatalogEntity_ __INSTANCE = new CatalogEntity_();
    public static final Property<CatalogEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * The first number is the position in __ALL_PROPERTIES and the second is the property id the
     * store uses. They need not match: catalogId sits at position 1 but has id 7.
     */
    public static final Property<CatalogEntity> catalogId = new Property<>(__INSTANCE, 1, 7, long.class, "catalogId");
    public static final Property<CatalogEntity> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");
    public static final Property<CatalogEntity> description = new Property<>(__INSTANCE, 3, 3, String.class, "description");
    public static final Property<CatalogEntity> logotype = new Property<>(__INSTANCE, 4, 4, String.class, "logotype");
    /**
     * isLastLevel and companyId use wrapper types, so unlike id and catalogId they can hold null.
     */
    public static final Property<CatalogEntity> isLastLevel = new Property<>(__INSTANCE, 5, 5, Boolean.class, "isLastLevel");
    public static final Property<CatalogEntity> companyId = new Property<>(__INSTANCE, 6, 6, Long.class, "companyId");
    public static final Property<CatalogEntity>[] __ALL_PROPERTIES =
            new Property[]{
                    id,
                    catalogId,
                    name,
                    description,
                    logotype,
                    isLastLevel,
                    companyId
            };
    public static final Property<CatalogEntity> __ID_PROPERTY = id;

    @Override
    public Class<CatalogEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<CatalogEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CatalogEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CatalogEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CatalogEntity> getCursorFactory() {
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
     * Lets ObjectBox read an object's key through CatalogEntity.getId, which is the field named by
     * __ID_PROPERTY.
     */
    static final class CatalogEntityIdGetter implements IdGetter<CatalogEntity> {
        @Override
        public long getId(CatalogEntity object) {
            return object.getId();
        }
    }
}
