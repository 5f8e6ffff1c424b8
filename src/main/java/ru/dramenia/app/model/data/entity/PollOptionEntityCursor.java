/*
 * Writes a PollOptionEntity into the store. Before the option itself is written, a poll target
 * that still needs storing is put through a PollEntity cursor, so the option can then store that
 * target's key in pollId. After one collect call, the store's key is set on the option and the
 * option receives the store reference.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class PollOptionEntityCursor extends Cursor<PollOptionEntity> {
    private final static PollOptionEntity_.PollOptionEntityIdGetter ID_GETTER = PollOptionEntity_.__ID_GETTER;

    private final static int __ID_name = PollOptionEntity_.name.id;
    private final static int __ID_quantity = PollOptionEntity_.quantity.id;
    private final static int __ID_percent = PollOptionEntity_.percent.id;
    private final static int __ID_isAnswered = PollOptionEntity_.isAnswered.id;
    private final static int __ID_pollId = PollOptionEntity_.pollId.id;

    public PollOptionEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PollOptionEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PollOptionEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity in the last database call.
     */
    @Override
    public final long put(PollOptionEntity entity) {
        ToOne<PollEntity> poll = entity.poll;
        // Only a target that the ToOne reports as needing a put is written; a null holder or one
        // that needs no put skips this step.
        if (poll != null && poll.internalRequiresPutTarget()) {
            Cursor<PollEntity> targetCursor = getRelationTargetCursor(PollEntity.class);
            // The relation cursor is closed in finally, so it is released even when the target put
            // throws.
            try {
                poll.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String name = entity.getName();
        int __id1 = name != null ? __ID_name : 0;

        // Flags 3 write the option in one call. pollId, quantity and percent use the three long
        // slots, isAnswered uses an int slot as 1 or 0, and the float and double slots stay unused
        // with id 0.
        long pk = collect313311(cursor, entity.getId(), 3, __id1, name, 0, null, 0, null, 0, null, __ID_pollId, entity.poll.getTargetId(), __ID_quantity, entity.getQuantity(), __ID_percent, entity.getPercent(), __ID_isAnswered, entity.isAnswered() ? 1 : 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        entity.setId(pk);
        attachEntity(entity);
        return pk;
    }

    private void attachEntity(PollOptionEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<PollOptionEntity> {
        @Override
        public Cursor<PollOptionEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PollOptionEntityCursor(tx, cursor, boxStore);
        }
    }
}
