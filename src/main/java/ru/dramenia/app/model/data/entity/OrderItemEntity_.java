/*
 * Describes the stored shape of OrderItemEntity to the ObjectBox store. One shared __INSTANCE
 * carries the property list, the id property, a to-one relation to OrderEntity, and the factory
 * and id getter the store uses to build cursors and read keys. The EntityInfo methods only return
 * static constants declared at the end, so they are read at call time and their position in the
 * class does not matter. The Property fields are another matter: static fields initialize top to
 * bottom, so every Property must precede the array, the id alias and the relation that reference
 * it.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class OrderItemEntity_ implements EntityInfo<OrderItemEntity> {

    /**
     * Created before any Property so each Property constructor below can receive the owning
     * EntityInfo.
     */
    public final static OrderItemEntity_ __INSTANCE = new OrderItemEntity_();

// Properties
    public static final Property<OrderItemEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<OrderItemEntity> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final Property<OrderItemEntity> logotype = new Property<>(__INSTANCE, 2, 3, String.class, "logotype");

    public static final Property<OrderItemEntity> amount = new Property<>(__INSTANCE, 3, 4, int.class, "amount");

    public static final Property<OrderItemEntity> cost = new Property<>(__INSTANCE, 4, 5, double.class, "cost");

    /**
     * Arguments are the position in __ALL_PROPERTIES, the property id, the Java type and the name.
     * The id need not match the position: costDiscount sits at position 5 with id 8, while pollId
     * at position 6 has id 7.
     */
    public static final Property<OrderItemEntity> costDiscount = new Property<>(__INSTANCE, 5, 8, double.class, "costDiscount");

    public static final Property<OrderItemEntity> pollId = new Property<>(__INSTANCE, 6, 7, long.class, "pollId", true);

    /**
     * Element order follows the position argument of each Property, 0 through 6.
     */
    @SuppressWarnings("unchecked")
    public static final Property<OrderItemEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        logotype,
        amount,
        cost,
        costDiscount,
        pollId
    };

    public static final Property<OrderItemEntity> __ID_PROPERTY = id;

    /**
     * Links each order item to one OrderEntity. The target's key is kept in pollId, and the getter
     * hands the store the item's poll ToOne holder so it can load or set the target.
     */
    public static final RelationInfo<OrderItemEntity, OrderEntity> poll = new RelationInfo<>(__INSTANCE, OrderEntity_.__INSTANCE,
            OrderItemEntity_.pollId,
            new ToOneGetter<OrderItemEntity>() {
                @Override
                public ToOne<OrderEntity> getToOne(OrderItemEntity entity) {
                    return entity.poll;
                }
            });

    @Override
    public Class<OrderItemEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<OrderItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OrderItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OrderItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OrderItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "OrderItemEntity";
    }

    /**
     * Returns the same value as __ENTITY_ID below.
     */
    @Override
    public int getEntityId() {
        return 17;
    }

    /**
     * Reads an item's key through getId and backs getIdGetter.
     */
    static final class OrderItemEntityIdGetter implements IdGetter<OrderItemEntity> {
        @Override
        public long getId(OrderItemEntity object) {
            return object.getId();
        }
    }

    public static final String __DB_NAME = "OrderItemEntity";

    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "OrderItemEntity";

    public static final Class<OrderItemEntity> __ENTITY_CLASS = OrderItemEntity.class;

    public static final CursorFactory<OrderItemEntity> __CURSOR_FACTORY = new OrderItemEntityCursor.Factory();

    static final OrderItemEntityIdGetter __ID_GETTER = new OrderItemEntityIdGetter();
}
