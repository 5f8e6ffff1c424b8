/*
 * Writes UserEntity objects into the ObjectBox store. put first saves any bonus card or locality
 * targets that need saving so their ids exist, then streams the entity's fields to the native
 * cursor in three collect calls: strings first, then longs and ints, then booleans together with
 * the key. Property ids are cached from UserEntity_ when the class loads, and a null value is sent
 * with property id 0 so that field is left unset. The store gets instances through the nested
 * Factory, which UserEntity_ exposes as its cursor factory.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor for DB table "UserEntity". Do not instantiate directly: use {@link UserEntity_#getCursorFactory()} instead.
 */
public final class UserEntityCursor extends Cursor<UserEntity> {

    /**
     * Shared with UserEntity_, so getId here and in the entity info read the key the same way.
     */
    private final static UserEntity_.UserEntityIdGetter ID_GETTER = UserEntity_.__ID_GETTER;

    /**
     * Property ids copied once from UserEntity_; each collect call pairs one of these with a
     * value.
     */
    private final static int __ID_appeal = UserEntity_.appeal.id;
    private final static int __ID_email = UserEntity_.email.id;
    private final static int __ID_birthday = UserEntity_.birthday.id;
    private final static int __ID_gender = UserEntity_.gender.id;
    private final static int __ID_logotype = UserEntity_.logotype.id;
    private final static int __ID_notificationEnabled = UserEntity_.notificationEnabled.id;
    private final static int __ID_pushDays = UserEntity_.pushDays.id;
    private final static int __ID_pushTime = UserEntity_.pushTime.id;
    private final static int __ID_pushTimeDuration = UserEntity_.pushTimeDuration.id;
    private final static int __ID_fieldsJson = UserEntity_.fieldsJson.id;
    private final static int __ID_bonusCardId = UserEntity_.bonusCardId.id;
    private final static int __ID_localityId = UserEntity_.localityId.id;

    public UserEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(UserEntity entity) {
        // Related objects are put before the user row, so a target that needs saving gets its id
        // here, and getTargetId later writes that id as bonusCardId.
        ToOne<BonusCardEntity> bonusCard = entity.bonusCard;
        if (bonusCard != null && bonusCard.internalRequiresPutTarget()) {
            Cursor<BonusCardEntity> targetCursor = getRelationTargetCursor(BonusCardEntity.class);
            try {
                bonusCard.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the relation cursor is released even when putting the
                // target throws.
                targetCursor.close();
            }
        }
        ToOne<LocalityEntity> locality = entity.locality;
        if (locality != null && locality.internalRequiresPutTarget()) {
            Cursor<LocalityEntity> targetCursor = getRelationTargetCursor(LocalityEntity.class);
            try {
                locality.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        // Each nullable value gets its property id only when non-null; for example, a null email
        // gives __id3 = 0, and that slot is skipped.
        String appeal = entity.getAppeal();
        int __id2 = appeal != null ? __ID_appeal : 0;
        String email = entity.getEmail();
        int __id3 = email != null ? __ID_email : 0;
        String logotype = entity.getLogotype();
        int __id7 = logotype != null ? __ID_logotype : 0;
        String fieldsJson = entity.getFieldsJson();
        int __id13 = fieldsJson != null ? __ID_fieldsJson : 0;

        // First call of the chain, marked PUT_FLAG_FIRST; the key passed here is 0 because the id
        // is supplied only with the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, appeal,
                __id3, email,
                __id7, logotype,
                __id13, fieldsJson
        );

        Date birthday = entity.getBirthday();
        // Birthday is stored as epoch milliseconds from getTime; the ternary below calls getTime
        // only when __id4 is non-zero, which happens only for a non-null birthday.
        int __id4 = birthday != null ? __ID_birthday : 0;

        // Middle call with flags 0. Unused slots carry id 0, the two relation target ids and the
        // birthday go as longs, and the three push settings go as ints.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __ID_bonusCardId, entity.bonusCard.getTargetId(),
                __ID_localityId, entity.locality.getTargetId(),
                __id4, __id4 != 0 ? birthday.getTime() : 0,
                __ID_pushDays, entity.getPushDays(),
                __ID_pushTime, entity.getPushTime(),
                __ID_pushTimeDuration, entity.getPushTimeDuration(),
                0, 0,
                0, 0
        );

        Boolean gender = entity.getGender();
        // The && short-circuits, so a null gender sends id 0 and value 0 without unboxing null,
        // while FALSE sends the gender id with 0 and TRUE sends it with 1.
        int __id5 = gender != null ? __ID_gender : 0;
        Boolean notificationEnabled = entity.getNotificationEnabled();
        int __id6 = notificationEnabled != null ? __ID_notificationEnabled : 0;

        // Completing call with PUT_FLAG_COMPLETE and the entity's current id; the store returns
        // the id the row was written under.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, __id5 != 0 && gender ? 1 : 0,
                __id6, __id6 != 0 && notificationEnabled ? 1 : 0,
                0, 0,
                0, 0
        );
        // Written back so an object put with id 0 now carries the id it was assigned.
        entity.setId(__assignedId);

        // Gives the entity the store reference its relations use after the put.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(UserEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Exposed by UserEntity_ as __CURSOR_FACTORY; the store calls createCursor with the
     * transaction and the native cursor handle.
     */
    static final class Factory implements CursorFactory<UserEntity> {
        @Override
        public Cursor<UserEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserEntityCursor(tx, cursor, boxStore);
        }
    }
}
