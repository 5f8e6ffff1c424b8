/*
 * ObjectBox meta-info for AllCatalogsEntity: its name, entity id, property descriptors, id getter,
 * cursor factory and two to-many relations. The static initializer builds all of these in order.
 * The single __INSTANCE is passed as the owner to each Property and RelationInfo, and
 * AllCatalogsEntityCursor reads its property ids from here. The instance methods only expose these
 * statics to ObjectBox.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class AllCatalogsEntity_ implements EntityInfo<AllCatalogsEntity> {
    public static final String __DB_NAME = "AllCatalogsEntity";
    /**
     * Must match the value returned by getEntityId.
     */
    public static final int __ENTITY_ID = 27;
    public static final String __ENTITY_NAME = "AllCatalogsEntity";
    public static final Class<AllCatalogsEntity> __ENTITY_CLASS;
    public static final CursorFactory<AllCatalogsEntity> __CURSOR_FACTORY;
    static final AllCatalogsEntity_.AllCatalogsEntityIdGetter __ID_GETTER;
    public static final AllCatalogsEntity_ __INSTANCE;
    public static final Property<AllCatalogsEntity> id;
    public static final Property<AllCatalogsEntity> catalogId;
    public static final Property<AllCatalogsEntity> name;
    public static final Property<AllCatalogsEntity> description;
    public static final Property<AllCatalogsEntity> logotype;
    public static final Property<AllCatalogsEntity> isLastLevel;
    public static final Property<AllCatalogsEntity> companyId;
    public static final Property<AllCatalogsEntity>[] __ALL_PROPERTIES;
    public static final Property<AllCatalogsEntity> __ID_PROPERTY;
    public static final RelationInfo<AllCatalogsEntity, CatalogEntity> catalogs;
    public static final RelationInfo<AllCatalogsEntity, ProductEntity> products;

    public Class<AllCatalogsEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public String getEntityName() {
        return "AllCatalogsEntity";
    }

    public String getDbName() {
        return "AllCatalogsEntity";
    }

    public Property<AllCatalogsEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<AllCatalogsEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    public IdGetter<AllCatalogsEntity> getIdGetter() {
        return __ID_GETTER;
    }

    public CursorFactory<AllCatalogsEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public int getEntityId() {
        return 27;
    }

    static {
        __ENTITY_CLASS = AllCatalogsEntity.class;
        __CURSOR_FACTORY = new AllCatalogsEntityCursor.Factory();
        __ID_GETTER = new AllCatalogsEntityIdGetter();
        // Created before the properties because each Property and RelationInfo takes it as the
        // owner.
        __INSTANCE = new AllCatalogsEntity_();
        // The arguments are the ordinal (position in __ALL_PROPERTIES), the model property id, the
        // Java type and the name; the trailing true and "id" mark the id property. Ordinal and
        // model id are independent: catalogId is at position 1 but the cursor writes it under
        // property id 7.
        id = new Property(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
        catalogId = new Property(__INSTANCE, 1, 7, Long.TYPE, "catalogId");
        name = new Property(__INSTANCE, 2, 2, String.class, "name");
        description = new Property(__INSTANCE, 3, 3, String.class, "description");
        logotype = new Property(__INSTANCE, 4, 4, String.class, "logotype");
        // Boxed Boolean and Long are nullable, which is why the cursor checks them for null before
        // writing; the primitive types cannot be null.
        isLastLevel = new Property(__INSTANCE, 5, 5, Boolean.class, "isLastLevel");
        companyId = new Property(__INSTANCE, 6, 8, Long.class, "companyId");
        // Order must follow the ordinals 0 through 6 given above.
        __ALL_PROPERTIES = new Property[]{id, catalogId, name, description, logotype, isLastLevel, companyId};
        __ID_PROPERTY = id;
        CatalogEntity_ catalogEntityInfo = CatalogEntity_.__INSTANCE;
        // Lets ObjectBox read the catalogs list from an entity without reflection.
        ToManyGetter catalogsGetter = new ToManyGetter<AllCatalogsEntity>() {
            public List<CatalogEntity> getToMany(AllCatalogsEntity allCatalogsEntity) {
                return allCatalogsEntity.catalogs;
            }
        };
        // 15 is this relation's id in the model; the cursor syncs the list through
        // checkApplyToManyToDb.
        catalogs = new RelationInfo(__INSTANCE, catalogEntityInfo, catalogsGetter, 15);
        ProductEntity_ productEntityInfo = ProductEntity_.__INSTANCE;
        ToManyGetter productsGetter = new ToManyGetter<AllCatalogsEntity>() {
            public List<ProductEntity> getToMany(AllCatalogsEntity allCatalogsEntity) {
                return allCatalogsEntity.products;
            }
        };
        // Built the same way as catalogs, with relation id 16.
        products = new RelationInfo(__INSTANCE, productEntityInfo, productsGetter, 16);
    }

    /**
     * Used by the cursor's getId to read the key from an entity.
     */
    static final class AllCatalogsEntityIdGetter implements IdGetter<AllCatalogsEntity> {
        AllCatalogsEntityIdGetter() {
        }

        public long getId(AllCatalogsEntity object) {
            return object.getId();
        }
    }
}
