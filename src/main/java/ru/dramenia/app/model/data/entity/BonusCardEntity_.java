/*
 * Describes the bonus card entity to ObjectBox: its stored name, entity id 19, five properties
 * with ordinals and model ids, the id property and getter, and the cursor factory.
 * BonusCardEntityCursor reads its property ids from here, and the store uses the EntityInfo
 * methods on __INSTANCE.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BonusCardEntity_ implements EntityInfo<BonusCardEntity> {
    public static final String __DB_NAME = "BonusCardEntity";
    public static final int __ENTITY_ID = 19;
    public static final String __ENTITY_NAME = "BonusCardEntity";
    public static final Class<BonusCardEntity> __ENTITY_CLASS = BonusCardEntity.class;
    public static final CursorFactory<BonusCardEntity> __CURSOR_FACTORY = new BonusCardEntityCursor.Factory();
    static final BonusCardEntityIdGetter __ID_GETTER = new BonusCardEntityIdGetter();
    /**
     * Declared before the properties since each passes __INSTANCE and static fields initialize top
     * to bottom.
     */
    public static final BonusCardEntity_ __INSTANCE = new BonusCardEntity_();

    public static final Property<BonusCardEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");
    public static final Property<BonusCardEntity> number = new Property<>(__INSTANCE, 1, 2, String.class, "number");
    public static final Property<BonusCardEntity> discount = new Property<>(__INSTANCE, 2, 3, double.class, "discount");
    public static final Property<BonusCardEntity> balance = new Property<>(__INSTANCE, 3, 4, double.class, "balance");
    /**
     * Ordinal 4 but model id 7; the cursor writes description under 7.
     */
    public static final Property<BonusCardEntity> description = new Property<>(__INSTANCE, 4, 7, String.class, "description");
    /**
     * getAllProperties returns this array as is, so entries must stay in ordinal order.
     */
    public static final Property<BonusCardEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            number,
            discount,
            balance,
            description
    };
    public static final Property<BonusCardEntity> __ID_PROPERTY = id;

    @Override
    public Class<BonusCardEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<BonusCardEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BonusCardEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BonusCardEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BonusCardEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "BonusCardEntity";
    }

    /**
     * Repeats __ENTITY_ID as a literal; both have to stay at 19.
     */
    @Override
    public int getEntityId() {
        return 19;
    }

    @Override
    public String getEntityName() {
        return "BonusCardEntity";
    }

    /**
     * Supplies the key for puts; an id of 0 lets the store pick a new one.
     */
    static final class BonusCardEntityIdGetter implements IdGetter<BonusCardEntity> {
        @Override
        public long getId(BonusCardEntity object) {
            return object.getId();
        }
    }
}
