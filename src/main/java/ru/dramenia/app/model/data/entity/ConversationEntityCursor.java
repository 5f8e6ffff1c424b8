/*
 * Writes ConversationEntity objects to an ObjectBox store in one native put. It sends two nullable
 * strings, a nullable company id and two further numeric fields under the property ids cached from
 * ConversationEntity_, then stores the returned id on the entity. Factory builds the cursor for a
 * given transaction and native handle.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConversationEntityCursor extends Cursor<ConversationEntity> {
    private final static ConversationEntity_.ConversationEntityIdGetter ID_GETTER = ConversationEntity_.__ID_GETTER;

    private final static int __ID_name = ConversationEntity_.name.id;
    private final static int __ID_type = ConversationEntity_.type.id;
    private final static int __ID_logotype = ConversationEntity_.logotype.id;
    private final static int __ID_companyId = ConversationEntity_.companyId.id;
    private final static int __ID_countMessages = ConversationEntity_.countMessages.id;

    public ConversationEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConversationEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConversationEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ConversationEntity entity) {
        String name = entity.getName();
        // A null name or logotype gets id 0, so that slot is left out and the property stays null.
        int __id1 = name != null ? __ID_name : 0;
        String logotype = entity.getLogotype();
        int __id2 = logotype != null ? __ID_logotype : 0;
        Integer companyId = entity.getCompanyId();
        // companyId is nullable; when it is null, __id3 is 0 and the cast below is skipped, so no
        // null Integer is unboxed.
        int __id3 = companyId != null ? __ID_companyId : 0;

        // A single call with both flags writes the whole record: name and logotype fill the string
        // slots, type, companyId and countMessages follow as numbers, and all other slots pass id
        // 0. For example, companyId 7 goes out as 7L under its property id, while a null goes out
        // as 0 under id 0 and is stored as absent.
        long newId = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, name, __id2, logotype, 0, null, 0, null, __ID_type, entity.getType(),
                __id3, __id3 != 0 ? (long) companyId : 0, __ID_countMessages,
                entity.getCountMessages(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(newId);
        return newId;
    }

    static final class Factory implements CursorFactory<ConversationEntity> {

        @Override
        public Cursor<ConversationEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConversationEntityCursor(tx, cursor, boxStore);
        }

    }

}
