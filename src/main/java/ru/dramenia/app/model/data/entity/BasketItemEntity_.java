/*
 * Describes the basket line item entity to ObjectBox: its stored name, entity id 20, seventeen
 * properties with their ordinals and model ids, the id property, the id getter and the cursor
 * factory used for writes. BasketItemEntityCursor takes its property ids from the static Property
 * fields here, and the store reaches the same data through the EntityInfo methods on __INSTANCE.
 * No relations are declared for this entity.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BasketItemEntity_ implements EntityInfo<BasketItemEntity> {
    public static final String __DB_NAME = "BasketItemEntity";
    public static final int __ENTITY_ID = 20;
    public static final String __ENTITY_NAME = "BasketItemEntity";
    public static final Class<BasketItemEntity> __ENTITY_CLASS = BasketItemEntity.class;
    /**
     * Creating the nested Factory does not initialize BasketItemEntityCursor itself, so the
     * cursor's static reads of the Property fields below happen only when that class is first
     * used.
     */
    public static final CursorFactory<BasketItemEntity> __CURSOR_FACTORY = new BasketItemEntityCursor.Factory();
    static final BasketItemEntityIdGetter __ID_GETTER = new BasketItemEntityIdGetter();
    /**
     * Declared ahead of the Property fields because each of them passes __INSTANCE and static
     * fields are set in textual order.
     */
    public static final BasketItemEntity_ __INSTANCE = new BasketItemEntity_();

    public static final Property<BasketItemEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");
    public static final Property<BasketItemEntity> productId = new Property<>(__INSTANCE, 1, 9, long.class, "productId");
    /**
     * Boxed types such as Long and Integer mark values that may be absent; the cursor writes them
     * only when non-null, while primitive ones like productId are always written.
     */
    public static final Property<BasketItemEntity> modifierId = new Property<>(__INSTANCE, 2, 14, Long.class, "modifierId");
    public static final Property<BasketItemEntity> actionId = new Property<>(__INSTANCE, 3, 13, Long.class, "actionId");
    public static final Property<BasketItemEntity> companyId = new Property<>(__INSTANCE, 4, 15, Long.class, "companyId");
    /**
     * Model ids do not follow ordinals: name is ordinal 5 but id 2, and description is ordinal 6
     * but id 19, so the cursor must use .id and not the ordinal.
     */
    public static final Property<BasketItemEntity> name = new Property<>(__INSTANCE, 5, 2, String.class, "name");
    public static final Property<BasketItemEntity> description = new Property<>(__INSTANCE, 6, 19, String.class, "description");
    public static final Property<BasketItemEntity> logotype = new Property<>(__INSTANCE, 7, 3, String.class, "logotype");
    public static final Property<BasketItemEntity> cost = new Property<>(__INSTANCE, 8, 4, double.class, "cost");
    public static final Property<BasketItemEntity> costDiscount = new Property<>(__INSTANCE, 9, 21, double.class, "costDiscount");
    public static final Property<BasketItemEntity> type = new Property<>(__INSTANCE, 10, 7, int.class, "type");
    public static final Property<BasketItemEntity> amount = new Property<>(__INSTANCE, 11, 8, int.class, "amount");
    public static final Property<BasketItemEntity> minAmount = new Property<>(__INSTANCE, 12, 16, Integer.class, "minAmount");
    public static final Property<BasketItemEntity> maxAmount = new Property<>(__INSTANCE, 13, 17, Integer.class, "maxAmount");
    /**
     * The cursor stores this as 1 or 0 in an integer slot.
     */
    public static final Property<BasketItemEntity> readOnly = new Property<>(__INSTANCE, 14, 12, boolean.class, "readOnly");
    public static final Property<BasketItemEntity> modifiers = new Property<>(__INSTANCE, 15, 18, String.class, "modifiers");
    public static final Property<BasketItemEntity> order = new Property<>(__INSTANCE, 16, 20, int.class, "order");
    /**
     * Order must match each property's ordinal, since getAllProperties returns this array
     * directly.
     */
    public static final Property<BasketItemEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            productId,
            modifierId,
            actionId,
            companyId,
            name,
            description,
            logotype,
            cost,
            costDiscount,
            type,
            amount,
            minAmount,
            maxAmount,
            readOnly,
            modifiers,
            order
    };
    public static final Property<BasketItemEntity> __ID_PROPERTY = id;

    @Override
    public Class<BasketItemEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<BasketItemEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BasketItemEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BasketItemEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BasketItemEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "BasketItemEntity";
    }

    /**
     * Must stay equal to __ENTITY_ID; the value is returned as a literal rather than through the
     * constant.
     */
    @Override
    public int getEntityId() {
        return 20;
    }

    @Override
    public String getEntityName() {
        return "BasketItemEntity";
    }

    /**
     * Cursors call this to get the key for a put; an id of 0 lets the store assign a new one.
     */
    static final class BasketItemEntityIdGetter implements IdGetter<BasketItemEntity> {
        @Override
        public long getId(BasketItemEntity object) {
            return object.getId();
        }
    }
}
