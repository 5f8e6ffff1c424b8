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

/**
 * Properties for entity "OrderEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OrderEntity_ implements EntityInfo<OrderEntity> {

// Must be initialized before the properties, which reference it.
public static final OrderEntity_ __INSTANCE = new OrderEntity_();

/**
 * Ordinal 0 with model id 1, flagged as the id property.
 */
public static final Property<OrderEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

/**
 * Money fields are primitive doubles, so they are never null and default to 0.
 */
public static final Property<OrderEntity> total = new Property<>(__INSTANCE, 1, 2, double.class, "total");

public static final Property<OrderEntity> totalDiscount = new Property<>(__INSTANCE, 2, 3, double.class, "totalDiscount");

public static final Property<OrderEntity> usedBonusPoints = new Property<>(__INSTANCE, 3, 4, double.class, "usedBonusPoints");

public static final Property<OrderEntity> deliveryCost = new Property<>(__INSTANCE, 4, 5, double.class, "deliveryCost");

/**
 * Order must match ordinals 0 to 4 for the store to map columns.
 */
@SuppressWarnings("unchecked")
public static final Property<OrderEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        total,
        totalDiscount,
        usedBonusPoints,
        deliveryCost
};

public static final Property<OrderEntity> __ID_PROPERTY = id;

@Override
public Class<OrderEntity> getEntityClass() {
    return __ENTITY_CLASS;
}

@Override
public String getEntityName() {
    return __ENTITY_NAME;
}

@Override
public Property<OrderEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
}

@Override
public Property<OrderEntity> getIdProperty() {
    return __ID_PROPERTY;
}

@Override
public IdGetter<OrderEntity> getIdGetter() {
    return __ID_GETTER;
}

@Override
public CursorFactory<OrderEntity> getCursorFactory() {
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
     * Reads the id of an entity; throws on a null object.
     */
    static final class OrderEntityIdGetter implements IdGetter<OrderEntity> {
        @Override
        public long getId(OrderEntity object) {
            return object.getId();
        }
    }

    /**
     * The raw (non-CURSOR) "Box" entity class this info is for.
     */
    public static final Class<OrderEntity> __ENTITY_CLASS = OrderEntity.class;

    /**
     * The raw (non-CURSOR) DB name of the "Box" entity class this info is for.
     */
    public static final String __DB_NAME = "OrderEntity";

    /**
     * The raw (non-CURSOR) entity name of the "Box" entity class this info is for.
     */
    public static final String __ENTITY_NAME = "OrderEntity";

    /**
     * Entity ID in the data model.
     */
    public static final int __ENTITY_ID = 18;

    /**
     * Creates cursors for reading/writing entities.
     */
    public static final CursorFactory<OrderEntity> __CURSOR_FACTORY = new OrderEntityCursor.Factory();

/**
 * Reads the ID of an entity.
 */
static final OrderEntityIdGetter __ID_GETTER = new OrderEntityIdGetter();

/**
 * Items are found as the OrderItemEntity rows whose pollId refers to this order; that field links
 * an item to its order.
 */
public static final RelationInfo<OrderEntity, OrderItemEntity> items = new RelationInfo<>(__INSTANCE, OrderItemEntity_.__INSTANCE,
new ToManyGetter<OrderEntity>() {
            @Override
            public List<OrderItemEntity> getToMany(OrderEntity entity) {
                return entity.items;
            }
        }
, OrderItemEntity_.pollId
, new ToOneGetter<OrderItemEntity>() {
                // Gives access to the item side's ToOne, so the store can set the back link when
                // items change.
                @Override
                public ToOne<OrderEntity> getToOne(OrderItemEntity entity) {
                    return entity.poll;
                }
            });
}
