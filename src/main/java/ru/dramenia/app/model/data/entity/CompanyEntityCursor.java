/*
 * Writes CompanyEntity objects into an ObjectBox store through one native cursor. put first stores
 * any pending locality and parent targets. It then streams the entity's fields to the native side
 * in four collect calls, using the property ids cached from CompanyEntity_, and writes the
 * returned id back onto the entity. After that it gives the entity this cursor's store and applies
 * its branches list. The nested Factory is what CompanyEntity_ exposes to build this cursor for a
 * given transaction and native cursor handle.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class CompanyEntityCursor extends Cursor<CompanyEntity> {
    /**
     * Reuses the getter CompanyEntity_ exposes, which reads entity.getId(), so both classes read
     * the id the same way.
     */
    private final static CompanyEntity_.CompanyEntityIdGetter ID_GETTER = CompanyEntity_.__ID_GETTER;

    /**
     * These are model ids, not ordinals, and put writes under them. For example, description is
     * the ninth property but goes out under id 24.
     */
    private final static int __ID_logotype = CompanyEntity_.logotype.id;
    private final static int __ID_name = CompanyEntity_.name.id;
    private final static int __ID_avgRecallValue = CompanyEntity_.avgRecallValue.id;
    private final static int __ID_recallCount = CompanyEntity_.recallCount.id;
    private final static int __ID_branchCount = CompanyEntity_.branchCount.id;
    private final static int __ID_isSigned = CompanyEntity_.isSigned.id;
    private final static int __ID_slogan = CompanyEntity_.slogan.id;
    private final static int __ID_description = CompanyEntity_.description.id;
    private final static int __ID_discount = CompanyEntity_.discount.id;
    private final static int __ID_balance = CompanyEntity_.balance.id;
    private final static int __ID_subscribersCount = CompanyEntity_.subscribersCount.id;
    private final static int __ID_isNotificationsEnabled = CompanyEntity_.isNotificationsEnabled.id;
    private final static int __ID_isParent = CompanyEntity_.isParent.id;
    private final static int __ID_dynamicParamsJson = CompanyEntity_.dynamicParamsJson.id;
    private final static int __ID_contactsJson = CompanyEntity_.contactsJson.id;
    private final static int __ID_address = CompanyEntity_.address.id;
    private final static int __ID_latitude = CompanyEntity_.latitude.id;
    private final static int __ID_longitude = CompanyEntity_.longitude.id;
    private final static int __ID_orderAvailable = CompanyEntity_.orderAvailable.id;
    private final static int __ID_advertisement = CompanyEntity_.advertisement.id;
    private final static int __ID_localityId = CompanyEntity_.localityId.id;
    private final static int __ID_parentId = CompanyEntity_.parentId.id;

    /**
     * Binds the native cursor handle of the transaction to CompanyEntity_'s metadata; instances
     * are made by Factory.createCursor.
     */
    public CompanyEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CompanyEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CompanyEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CompanyEntity entity) {
        // ToOne targets are stored before the owner so that their ids exist when getTargetId is
        // read into localityId and parentId further down.
        Cursor targetCursor;
        ToOne relatedEntity;
        relatedEntity = entity.locality;
        // Only a target that the relation reports as needing a put is written; a null relation
        // field skips this step.
        if (relatedEntity != null && relatedEntity.internalRequiresPutTarget()) {
            targetCursor = getRelationTargetCursor(LocalityEntity.class);
            // The relation cursor is closed in finally so it is released even if putting the
            // target throws.
            try {
                relatedEntity.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        relatedEntity = entity.parent;
        if (relatedEntity != null && relatedEntity.internalRequiresPutTarget()) {
            // parent points at the same entity type, so its target is written with a second
            // CompanyEntity cursor, which runs this same put for the parent first.
            targetCursor = getRelationTargetCursor(CompanyEntity.class);
            try {
                relatedEntity.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String logotype = entity.getLogotype();
        // A null string gets id 0, which leaves that slot out of the record, so the property stays
        // null rather than being written as text.
        int __id1 = logotype != null ? __ID_logotype : 0;
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String slogan = entity.getSlogan();
        int __id10 = slogan != null ? __ID_slogan : 0;
        String description = entity.getDescription();
        int __id8 = description != null ? __ID_description : 0;

        // The four collect calls must stay in this order: this one carries PUT_FLAG_FIRST to open
        // the record, the next two pass 0 flags to add to it, and only the last, which passes the
        // entity's id, returns the stored id.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id1, logotype, __id2, name, __id10, slogan, __id8, description);

        String dynamicParamsJson = entity.getDynamicParamsJson();
        int __id14 = dynamicParamsJson != null ? __ID_dynamicParamsJson : 0;
        String contactsJson = entity.getContactsJson();
        int __id15 = contactsJson != null ? __ID_contactsJson : 0;
        String address = entity.getAddress();
        int __id16 = address != null ? __ID_address : 0;
        Integer advertisement = entity.getAdvertisement();
        int __id20 = advertisement != null ? __ID_advertisement : 0;

        // Slots with id 0 (the null fourth string slot, the 0 and 0.0f pair) carry nothing.
        // advertisement is unboxed only when non-null, so a null gives id 0 and value 0 without a
        // NullPointerException.
        collect313311(this.cursor, 0, 0,
                __id14, dynamicParamsJson, __id15, contactsJson, __id16, address, 0, null,
                __ID_localityId, entity.locality.getTargetId(), __ID_parentId, entity.parent.getTargetId(),
                __ID_recallCount, entity.getRecallCount(),
                __ID_branchCount, entity.getBranchCount(),
                __ID_subscribersCount, entity.getSubscribersCount(),
                __id20, __id20 != 0 ? advertisement : 0,
                0, 0.0f,
                __ID_avgRecallValue, entity.getAvgRecallValue());
        Boolean isNotificationsEnabled = entity.isNotificationsEnabled();
        int __id12 = isNotificationsEnabled != null ? __ID_isNotificationsEnabled : 0;
        Double discount = entity.getDiscount();
        int __id9 = discount != null ? __ID_discount : 0;
        Double balance = entity.getBalance();
        int __id11 = balance != null ? __ID_balance : 0;

        // Booleans go out as 1 or 0. The && short-circuit keeps a null isNotificationsEnabled from
        // being unboxed and stores it as absent. discount and balance follow the same rule, e.g. a
        // null discount gives __id9 of 0 and value 0.
        collect002033(this.cursor, 0, 0,
                __ID_isSigned, entity.isSigned() ? 1 : 0, __id12,
                __id12 != 0 && isNotificationsEnabled ? 1 : 0, 0, 0,
                0, 0, 0, 0,
                __id9, __id9 != 0 ? discount : 0,
                __id11, __id11 != 0 ? balance : 0,
                __ID_latitude, entity.getLatitude());

        // Final call: it passes the entity's current id and returns the id under which the record
        // was actually stored, which can differ for a new object.
        long newId = collect313311(this.cursor, entity.getId(), 2,
                0, null, 0, null, 0, null, 0, null,
                __ID_isParent, entity.isParent() ? 1 : 0,
                __ID_orderAvailable, entity.getOrderAvailable() ? 1 : 0,
                0, 0,0,0,0,0,0,0,0,0,
                __ID_longitude, entity.getLongitude());
        // Writing the id back lets callers see the assigned id, and the branch step below depends
        // on it.
        entity.setId(newId);
        attachEntity(entity);

        // Runs only after setId because each branch is linked back through its parentId to this
        // company's id; see the branches relation in CompanyEntity_.
        checkApplyToManyToDb(entity.branches, CompanyEntity.class);

        return newId;
    }

    /**
     * Gives the entity the store handle this cursor holds for entities, so the object keeps a
     * reference to the store it was put into.
     */
    private void attachEntity(CompanyEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Exposed as CompanyEntity_.__CURSOR_FACTORY; each call wraps the given transaction and native
     * handle in a new cursor.
     */
    static final class Factory implements CursorFactory<CompanyEntity> {

        @Override
        public Cursor<CompanyEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CompanyEntityCursor(tx, cursor, boxStore);
        }

    }

}
