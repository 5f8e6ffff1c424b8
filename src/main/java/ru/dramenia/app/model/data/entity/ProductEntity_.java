/*
 * Describes the ProductEntity type to the ObjectBox store: its entity id and name, each stored
 * property with its ordinal and numeric property id, the id getter, the cursor factory used to
 * read and write rows, and two to-many relations. Query code references the static Property
 * fields, and the store calls the EntityInfo methods, which return these same static instances or
 * literals. The single __INSTANCE is declared before the Property and RelationInfo fields built
 * from it, because static fields initialize in textual order and a later declaration would hand
 * them null.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

/**
 * Properties for entity "ProductEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProductEntity_ implements EntityInfo<ProductEntity> {

    public static final String __DB_NAME = "ProductEntity";

    /**
     * Numeric id of this entity in the store's model; getEntityId returns the literal 14 on its
     * own, so both must change together.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "ProductEntity";

    public static final Class<ProductEntity> __ENTITY_CLASS = ProductEntity.class;

    /**
     * Hands out ProductEntityCursor instances, which do the per-object read and write work for
     * this type.
     */
    public static final CursorFactory<ProductEntity> __CURSOR_FACTORY = new ProductEntityCursor.Factory();

    /**
     * Returned by getIdGetter so the store can read the key of any ProductEntity object.
     */
    static final ProductEntityIdGetter __ID_GETTER = new ProductEntityIdGetter();

    public static final ProductEntity_ __INSTANCE = new ProductEntity_();

    /**
     * Primary key at ordinal 0 with property id 1; the true flag marks it as the id, and its
     * database name is also "id".
     */
    public static final Property<ProductEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    /**
     * In each Property the first number is the ordinal, which matches its index in
     * __ALL_PROPERTIES, and the second is the property id. The ids do not follow ordinal order
     * (productId is 15, name is 2), so one cannot be renumbered from the other.
     */
    public static final Property<ProductEntity> productId = new Property<>(__INSTANCE, 1, 15, long.class, "productId");

    public static final Property<ProductEntity> name = new Property<>(__INSTANCE, 2, 2, String.class, "name");

    public static final Property<ProductEntity> logotype = new Property<>(__INSTANCE, 3, 3, String.class, "logotype");

    public static final Property<ProductEntity> cost = new Property<>(__INSTANCE, 4, 5, double.class, "cost");

    /**
     * Boxed Double, unlike cost, so oldCost can be absent (null) while cost always holds a number.
     */
    public static final Property<ProductEntity> oldCost = new Property<>(__INSTANCE, 5, 13, Double.class, "oldCost");

    public static final Property<ProductEntity> description = new Property<>(__INSTANCE, 6, 8, String.class,
            "description");

    public static final Property<ProductEntity> amount = new Property<>(__INSTANCE, 7, 12, int.class, "amount");

    public static final Property<ProductEntity> type = new Property<>(__INSTANCE, 8, 9, int.class, "type");

    public static final Property<ProductEntity> available = new Property<>(__INSTANCE, 9, 10, int.class, "available");

    public static final Property<ProductEntity> modifiersExist = new Property<>(__INSTANCE, 10, 11, boolean.class, "modifiersExist");

    /**
     * Boxed Long, so a product may be stored with no company id.
     */
    public static final Property<ProductEntity> companyId = new Property<>(__INSTANCE, 11, 14, Long.class, "companyId");

    /**
     * Each entry's position equals the ordinal passed to its Property, from id at 0 to companyId
     * at 11; reordering the array breaks that match.
     */
    public static final Property<ProductEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            productId,
            name,
            logotype,
            cost,
            oldCost,
            description,
            amount,
            type,
            available,
            modifiersExist,
            companyId
    };

    public final static Property<ProductEntity> __ID_PROPERTY = id;

    /**
     * To-many link from a product to its AttachmentEntity objects. The getter hands the store the
     * entity's own attachments list, and the trailing 6 is passed as the relation id.
     */
    public final static RelationInfo<ProductEntity, AttachmentEntity> attachments = new RelationInfo<>(__INSTANCE,
            AttachmentEntity_.__INSTANCE,
            new ToManyGetter<ProductEntity>() {
                @Override
                public List<AttachmentEntity> getToMany(ProductEntity object) {
                    return object.attachments;
                }
            }, 6
    );

    /**
     * Same shape for the DynamicFieldEntity objects kept in props, with 13 as the relation id.
     */
    public final static RelationInfo<ProductEntity, DynamicFieldEntity> props = new RelationInfo<>(__INSTANCE,
            DynamicFieldEntity_.__INSTANCE,
            new ToManyGetter<ProductEntity>() {
                @Override
                public List<DynamicFieldEntity> getToMany(ProductEntity object) {
                    return object.props;
                }
            }, 13
    );

    @SuppressWarnings("unchecked")
    @Override
    public Class<ProductEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        // A literal rather than __ENTITY_NAME; the two must stay equal, as must the string in
        // getDbName.
        return "ProductEntity";
    }

    @Override
    public String getDbName() {
        return "ProductEntity";
    }

    @Override
    public Property<ProductEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ProductEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProductEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProductEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    /**
     * Reads the key straight from ProductEntity.getId, so it returns whatever id the entity
     * currently holds.
     */
    static final class ProductEntityIdGetter implements IdGetter<ProductEntity> {
        public long getId(ProductEntity object) {
            return object.getId();
        }
    }

}
