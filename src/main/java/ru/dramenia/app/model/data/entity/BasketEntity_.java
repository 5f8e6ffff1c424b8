/*
 * Describes the basket entity to the ObjectBox store: its stored name and entity id, ten stored
 * properties with their ordinals and model ids, the id property and how to read an object's id,
 * the factory that makes cursors for writing, and four relations. Queries and boxes use the static
 * Property and RelationInfo fields, while the store reaches the same data through the EntityInfo
 * methods on the single __INSTANCE. The static fields depend on each other, so their textual order
 * matters while the class initializes.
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

public final class BasketEntity_ implements EntityInfo<BasketEntity> {
    public static final String __DB_NAME = "BasketEntity";
    public static final int __ENTITY_ID = 15;
    public static final String __ENTITY_NAME = "BasketEntity";
    public static final Class<BasketEntity> __ENTITY_CLASS = BasketEntity.class;
    public static final CursorFactory<BasketEntity> __CURSOR_FACTORY = new BasketEntityCursor.Factory();
    static final BasketEntityIdGetter __ID_GETTER = new BasketEntityIdGetter();
    /**
     * Declared before the Property and RelationInfo fields because static fields are set top to
     * bottom and every one of them passes __INSTANCE, which would still be null if it came later.
     */
    public static final BasketEntity_ __INSTANCE = new BasketEntity_();

    /**
     * Each Property takes the owner, its ordinal (its index in __ALL_PROPERTIES), its model id,
     * and its Java type and name; the true flag and the extra name mark this one as the id
     * property.
     */
    public static final Property<BasketEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");
    public static final Property<BasketEntity> date = new Property<>(__INSTANCE, 1, 2, Date.class, "date");
    public static final Property<BasketEntity> total = new Property<>(__INSTANCE, 2, 3, double.class, "total");
    public static final Property<BasketEntity> totalDiscount = new Property<>(__INSTANCE, 3, 4, double.class, "totalDiscount");
    public static final Property<BasketEntity> paymentUrl = new Property<>(__INSTANCE, 4, 5, String.class, "paymentUrl");
    /**
     * Ordinals follow declaration order but model ids need not: isValid is ordinal 5 with id 9,
     * and problem is ordinal 6 with id 8, so the two numbers are not interchangeable.
     */
    public static final Property<BasketEntity> isValid = new Property<>(__INSTANCE, 5, 9, boolean.class, "isValid");
    public static final Property<BasketEntity> problem = new Property<>(__INSTANCE, 6, 8, String.class, "problem");
    public static final Property<BasketEntity> info = new Property<>(__INSTANCE, 7, 10, String.class, "info");
    public static final Property<BasketEntity> warning = new Property<>(__INSTANCE, 8, 11, String.class, "warning");
    /**
     * Holds the key of the company that the company relation below points to; that relation reads
     * and sets its target through this property.
     */
    public static final Property<BasketEntity> companyId = new Property<>(__INSTANCE, 9, 6, long.class, "companyId", true);
    /**
     * Entries must stay in ordinal order, since getAllProperties hands this array out as is and
     * each property's ordinal is its index here, e.g. companyId at 9.
     */
    public static final Property<BasketEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            date,
            total,
            totalDiscount,
            paymentUrl,
            isValid,
            problem,
            info,
            warning,
            companyId
    };
    public static final Property<BasketEntity> __ID_PROPERTY = id;
    /**
     * To-one link to a company, built from the key property companyId and a getter that returns
     * the entity's company field.
     */
    public static final RelationInfo<BasketEntity, CompanyEntity> company = new RelationInfo<>(__INSTANCE, CompanyEntity_.__INSTANCE,
            companyId,
            new ToOneGetter<BasketEntity>() {
                @Override
                public ToOne<CompanyEntity> getToOne(BasketEntity entity) {
                    return entity.company;
                }
            });
    /**
     * To-many link to products; the getter hands back the entity's alternativeProduct list, and
     * the trailing number is the relation's id in the model.
     */
    public static final RelationInfo<BasketEntity, ProductEntity> alternativeProduct = new RelationInfo<>(__INSTANCE,
            ProductEntity_.__INSTANCE,
            new ToManyGetter<BasketEntity>() {
                @Override
                public List<ProductEntity> getToMany(BasketEntity entity) {
                    return entity.alternativeProduct;
                }
            },
            9);
    /**
     * Same shape as alternativeProduct but over the associateProduct list, with its own relation
     * id.
     */
    public static final RelationInfo<BasketEntity, ProductEntity> associateProduct = new RelationInfo<>(__INSTANCE,
            ProductEntity_.__INSTANCE,
            new ToManyGetter<BasketEntity>() {
                @Override
                public List<ProductEntity> getToMany(BasketEntity entity) {
                    return entity.associateProduct;
                }
            },
            10);
    /**
     * Links the basket to its line items through the products list; unlike the two product lists,
     * its targets are BasketItemEntity objects.
     */
    public static final RelationInfo<BasketEntity, BasketItemEntity> products = new RelationInfo<>(__INSTANCE,
            BasketItemEntity_.__INSTANCE,
            new ToManyGetter<BasketEntity>() {
                @Override
                public List<BasketItemEntity> getToMany(BasketEntity entity) {
                    return entity.products;
                }
            },
            8);

    @Override
    public Class<BasketEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<BasketEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BasketEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BasketEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BasketEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Returns the same text as __DB_NAME as a literal, so a change to one has to be made to the
     * other too; the same holds for getEntityId and __ENTITY_ID.
     */
    @Override
    public String getDbName() {
        return "BasketEntity";
    }

    @Override
    public int getEntityId() {
        return 15;
    }

    @Override
    public String getEntityName() {
        return "BasketEntity";
    }

    /**
     * Reads the id through the entity's getter; cursors use it to get the key a put is written
     * under.
     */
    static final class BasketEntityIdGetter implements IdGetter<BasketEntity> {
        @Override
        public long getId(BasketEntity object) {
            return object.getId();
        }
    }
}
