/*
 * Writes an OrderItemEntity in two collect calls. If its poll link to an OrderEntity has a target
 * that still needs storing, that target is saved first. The first call, with flag 1, writes name,
 * logotype, pollId, amount and cost. The closing call, with flag 2, writes costDiscount and
 * returns the id set back on the entity. There is no to-many list here, so put ends after
 * attaching the store.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class OrderItemEntityCursor extends Cursor<OrderItemEntity> {

    private static final OrderItemEntity_.OrderItemEntityIdGetter ID_GETTER = OrderItemEntity_.__ID_GETTER;

    private final static int __ID_name = OrderItemEntity_.name.id;
    private final static int __ID_logotype = OrderItemEntity_.logotype.id;
    private final static int __ID_amount = OrderItemEntity_.amount.id;
    private final static int __ID_cost = OrderItemEntity_.cost.id;
    private final static int __ID_costDiscount = OrderItemEntity_.costDiscount.id;
    private final static int __ID_pollId = OrderItemEntity_.pollId.id;

    public OrderItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OrderItemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long put(OrderItemEntity entity) {
        // Storing the target order first lets getTargetId below read its id; the target cursor is
        // closed in finally even if that put throws.
        ToOne<OrderEntity> poll = entity.poll;
        if (poll != null && poll.internalRequiresPutTarget()) {
            Cursor<OrderEntity> targetCursor = getRelationTargetCursor(OrderEntity.class);
            try {
                poll.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String name = entity.getName();
        // A null name or logotype turns its property id into 0, so that slot is skipped.
        int __id2 = name != null ? __ID_name : 0;
        String logotype = entity.getLogotype();
        int __id3 = logotype != null ? __ID_logotype : 0;

        // pollId and amount take the first two numeric slots and cost the last one; the other
        // unused slots pass id 0.
        collect313311(cursor, 0, 1,
                __id2, name,
                __id3, logotype,
                0, null,
                0, null,
                __ID_pollId, entity.poll.getTargetId(),
                __ID_amount, entity.getAmount(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_cost, entity.getCost());

        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_costDiscount, entity.getCostDiscount());
        // Writing the assigned id back means a later put of the same object updates the stored
        // record rather than adding a new one.
        entity.setId(__assignedId);

        attachEntity(entity);

        return __assignedId;
    }

    private void attachEntity(OrderItemEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<OrderItemEntity> {
        @Override
        public Cursor<OrderItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
