/*
 * ObjectBox cursor that writes AttachmentEntity objects. put collects the nullable strings and the
 * nullable size, passes property id 0 for any that are null so their slots are skipped, and writes
 * the row in a single call. It then stores the assigned id back on the entity. This entity has no
 * relations, so nothing is attached and no lists are synced. The nested Factory is the cursor
 * factory exposed through AttachmentEntity_.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AttachmentEntityCursor extends Cursor<AttachmentEntity> {
    private static final AttachmentEntity_.AttachmentEntityIdGetter ID_GETTER = AttachmentEntity_.__ID_GETTER;
    private static final int __ID_order;
    private static final int __ID_url;
    private static final int __ID_scale;
    private static final int __ID_thumbnail;
    private static final int __ID_type;
    private static final int __ID_realName;
    private static final int __ID_size;

    public AttachmentEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AttachmentEntity_.__INSTANCE, boxStore);
    }

    public final long getId(AttachmentEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(AttachmentEntity entity) {
        String url = entity.getUrl();
        // If url is null, id 0 makes the collector skip that slot.
        int __id2 = url != null ? __ID_url : 0;
        String thumbnail = entity.getThumbnail();
        int __id4 = thumbnail != null ? __ID_thumbnail : 0;
        String realName = entity.getRealName();
        int __id7 = realName != null ? __ID_realName : 0;
        Long size = entity.getSize();
        // The boxed size may be null; 0L is passed only as a placeholder when the slot is skipped.
        int __id8 = size != null ? __ID_size : 0;
        // Flag 3 means one complete write. The layout is three strings (url, thumbnail, realName),
        // the longs size, order and type, and scale in the final double slot. Primitive order,
        // type and scale are always written.
        long id = collect313311(this.cursor, entity.getId(), 3, __id2, url, __id4, thumbnail, __id7, realName, 0, (byte[]) null, __id8, __id8 != 0 ? size : 0L, __ID_order, (long) entity.getOrder(), __ID_type, (long) entity.getType(), 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_scale, entity.getScale());
        // The id is written back so that a second put updates the same row instead of inserting a
        // new one.
        entity.setId(id);
        return id;
    }

    static {
        // Read from AttachmentEntity_, which must finish initializing before this class.
        __ID_order = AttachmentEntity_.order.id;
        __ID_url = AttachmentEntity_.url.id;
        __ID_scale = AttachmentEntity_.scale.id;
        __ID_thumbnail = AttachmentEntity_.thumbnail.id;
        __ID_type = AttachmentEntity_.type.id;
        __ID_realName = AttachmentEntity_.realName.id;
        __ID_size = AttachmentEntity_.size.id;
    }

    static final class Factory implements CursorFactory<AttachmentEntity> {
        public Cursor<AttachmentEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AttachmentEntityCursor(tx, cursor, boxStore);
        }
    }
}
