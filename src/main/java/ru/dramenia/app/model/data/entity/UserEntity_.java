/*
 * Describes UserEntity to the ObjectBox store: its entity id and name, each stored property with
 * its ordinal and property id, the id getter, the cursor factory, and two to-one relations.
 * UserEntityCursor copies its property ids and id getter from the static fields here. __INSTANCE
 * is declared before the Property and RelationInfo fields that take it, and bonusCardId and
 * localityId come before the relations built on them, because static fields initialize in textual
 * order.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Properties for entity "UserEntity". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserEntity_ implements EntityInfo<UserEntity> {

    public static final String __DB_NAME = "UserEntity";

    /**
     * Entity id in the model, repeated as the literal that getEntityId returns.
     */
    public static final int __ENTITY_ID = 10;

    public static final String __ENTITY_NAME = "UserEntity";

    public static final Class<UserEntity> __ENTITY_CLASS = UserEntity.class;

    /**
     * Each cursor for UserEntity that the store creates comes from this factory.
     */
    public static final CursorFactory<UserEntity> __CURSOR_FACTORY = new UserEntityCursor.Factory();

    static final UserEntityIdGetter __ID_GETTER = new UserEntityIdGetter();

    public static final UserEntity_ __INSTANCE = new UserEntity_();

    /**
     * Primary key at ordinal 0 with property id 1, flagged as the id and named "id" in the
     * database.
     */
    public static final Property<UserEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true,
            "id");

    public static final Property<UserEntity> appeal = new Property<>(__INSTANCE, 1, 2, String.class, "appeal");

    public static final Property<UserEntity> email = new Property<>(__INSTANCE, 2, 3, String.class, "email");

    /**
     * Date property; the cursor writes it as a long of milliseconds.
     */
    public static final Property<UserEntity> birthday = new Property<>(__INSTANCE, 3, 4, Date.class, "birthday");

    /**
     * Boxed Boolean, so null stays distinct from false; the same holds for notificationEnabled.
     */
    public static final Property<UserEntity> gender = new Property<>(__INSTANCE, 4, 5, Boolean.class, "gender");

    public static final Property<UserEntity> logotype = new Property<>(__INSTANCE, 5, 8, String.class, "logotype");

    public static final Property<UserEntity> notificationEnabled = new Property<>(__INSTANCE, 6, 9, Boolean.class,
            "notificationEnabled");

    public static final Property<UserEntity> pushDays = new Property<>(__INSTANCE, 7, 10, int.class, "pushDays");

    public static final Property<UserEntity> pushTime = new Property<>(__INSTANCE, 8, 11, int.class, "pushTime");

    public static final Property<UserEntity> pushTimeDuration = new Property<>(__INSTANCE, 9, 12, int.class,
            "pushTimeDuration");

    /**
     * Ordinal 10 but property id 16. Ordinals follow __ALL_PROPERTIES and ids do not, so the
     * cursor reads ids from these fields rather than counting positions.
     */
    public static final Property<UserEntity> fieldsJson = new Property<>(__INSTANCE, 10, 16, String.class, "fieldsJson");

    /**
     * Holds the target id of the bonusCard relation; the cursor fills it from
     * bonusCard.getTargetId().
     */
    public static final Property<UserEntity> bonusCardId = new Property<>(__INSTANCE, 11, 15, long.class, "bonusCardId",
            true);

    public static final Property<UserEntity> localityId = new Property<>(__INSTANCE, 12, 14, long.class, "localityId",
            true);

    /**
     * Each index equals its ordinal, from 0 for id through 12 for localityId.
     */
    public static final Property<UserEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            appeal,
            email,
            birthday,
            gender,
            logotype,
            notificationEnabled,
            pushDays,
            pushTime,
            pushTimeDuration,
            fieldsJson,
            bonusCardId,
            localityId
    };

    public final static Property<UserEntity> __ID_PROPERTY = id;

    /**
     * To-one relation to BonusCardEntity, stored through bonusCardId; the getter hands the store
     * the entity's own ToOne field.
     */
    public final static RelationInfo<UserEntity, BonusCardEntity> bonusCard = new RelationInfo<>(__INSTANCE,
            BonusCardEntity_.__INSTANCE, bonusCardId, new ToOneGetter<UserEntity>() {
        @Override
        public ToOne<BonusCardEntity> getToOne(UserEntity entity) {
            return entity.bonusCard;
        }
    });

    /**
     * Same shape for LocalityEntity, stored through localityId.
     */
    public final static RelationInfo<UserEntity, LocalityEntity> locality = new RelationInfo<>(__INSTANCE,
            LocalityEntity_.__INSTANCE, localityId, new ToOneGetter<UserEntity>() {
        @Override
        public ToOne<LocalityEntity> getToOne(UserEntity entity) {
            return entity.locality;
        }
    });

    @SuppressWarnings("unchecked")
    @Override
    public Class<UserEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return "UserEntity";
    }

    @Override
    public String getDbName() {
        // Same string as __DB_NAME and getEntityName, kept as separate literals that must stay
        // equal.
        return "UserEntity";
    }

    @Override
    public Property<UserEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<UserEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<UserEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<UserEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 10;
    }

    /**
     * Returns whatever key the entity currently holds; UserEntityCursor.getId goes through this
     * getter.
     */
    static final class UserEntityIdGetter implements IdGetter<UserEntity> {
        public long getId(UserEntity object) {
            return object.getId();
        }
    }

}
