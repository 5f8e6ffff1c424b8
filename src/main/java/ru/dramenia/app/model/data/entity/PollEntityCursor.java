/*
 * Writes a PollEntity into the store through one native collect call. The stored key is then set
 * on the object, which also receives the store reference, and pending changes to its options list
 * are applied. Property ids come from PollEntity_.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PollEntityCursor extends Cursor<PollEntity> {
    private final static PollEntity_.PollEntityIdGetter ID_GETTER = PollEntity_.__ID_GETTER;

    private final static int __ID_name = PollEntity_.name.id;
    private final static int __ID_quantity = PollEntity_.quantity.id;
    private final static int __ID_isAnswered = PollEntity_.isAnswered.id;

    public PollEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PollEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PollEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity in the last database call.
     */
    @Override
    public final long put(PollEntity entity) {
        String name = entity.getName();
        // A null name is passed with property id 0, so the call writes nothing for it.
        int __id1 = name != null ? __ID_name : 0;

        // Flags 3 make this single call both open and complete the record. quantity and isAnswered
        // use long slots, with the boolean sent as 1 or 0, and unused slots get id 0.
        long pk = collect313311(cursor, entity.getId(), 3, __id1, name, 0, null, 0, null, 0, null, __ID_quantity, entity.getQuantity(), __ID_isAnswered, entity.isAnswered() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(pk);
        attachEntity(entity);
        // Runs after setId so the options are applied once the poll has its key.
        checkApplyToManyToDb(entity.options, PollOptionEntity.class);
        return pk;
    }

    private void attachEntity(PollEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<PollEntity> {
        @Override
        public Cursor<PollEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PollEntityCursor(tx, cursor, boxStore);
        }
    }
}
