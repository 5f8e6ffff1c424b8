/*
 * Writes a NewsEntity to the store through an ObjectBox cursor. put first saves an unsaved poll
 * target. It then passes the non-null fields through a fixed series of collect calls: the first
 * has flag 1, the middle ones 0, and the last has flag 2 and the entity's id. The id returned by
 * that last call is set back on the entity. The entity is then tied to the store so its
 * attachments list can be applied.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class NewsEntityCursor extends Cursor<NewsEntity> {

    private static final NewsEntity_.NewsEntityIdGetter ID_GETTER = NewsEntity_.__ID_GETTER;

    /**
     * Property ids cached once from NewsEntity_. Each is the second number in that property's
     * constructor, so datePost maps to 10, not to its ordinal 1.
     */
    private final static int __ID_datePost = NewsEntity_.datePost.id;
    private final static int __ID_name = NewsEntity_.name.id;
    private final static int __ID_text = NewsEntity_.text.id;
    private final static int __ID_actionText = NewsEntity_.actionText.id;
    private final static int __ID_dislike = NewsEntity_.dislike.id;
    private final static int __ID_like = NewsEntity_.like.id;
    private final static int __ID_isAction = NewsEntity_.isAction.id;
    private final static int __ID_isPending = NewsEntity_.isPending.id;
    private final static int __ID_marked = NewsEntity_.marked.id;
    private final static int __ID_isActive = NewsEntity_.isActive.id;
    private final static int __ID_isUsed = NewsEntity_.isUsed.id;
    private final static int __ID_companyId = NewsEntity_.companyId.id;
    private final static int __ID_companyLogo = NewsEntity_.companyLogo.id;
    private final static int __ID_conversationId = NewsEntity_.conversationId.id;
    private final static int __ID_messagesCount = NewsEntity_.messagesCount.id;
    private final static int __ID_advertisement = NewsEntity_.advertisement.id;
    private final static int __ID_pollId = NewsEntity_.pollId.id;

    public NewsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(NewsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long put(NewsEntity entity) {
        // The poll target is put first so that getTargetId below can read the id the target is
        // stored under.
        ToOne<PollEntity> poll = entity.poll;
        if (poll != null && poll.internalRequiresPutTarget()) {
            Cursor<PollEntity> targetCursor = getRelationTargetCursor(PollEntity.class);
            try {
                poll.internalPutTarget(targetCursor);
            } finally {
                // Closed in finally so the target cursor is released even when putting the target
                // throws.
                targetCursor.close();
            }
        }
        String name = entity.getName();
        // A slot whose property id is 0 is skipped, so a null string is left out of the write.
        int __id2 = name != null ? __ID_name : 0;
        String text = entity.getText();
        int __id3 = text != null ? __ID_text : 0;
        String actionText = entity.getActionText();
        int __id4 = actionText != null ? __ID_actionText : 0;
        String companyLogo = entity.getCompanyLogo();
        int __id15 = companyLogo != null ? __ID_companyLogo : 0;

        collect400000(cursor, 0, 1, __id2, name, __id3, text, __id4, actionText, __id15, companyLogo);

        Long companyId = entity.getCompanyId();
        int __id13 = companyId != null ? __ID_companyId : 0;
        Long conversationId = entity.getConversationId();
        int __id14 = conversationId != null ? __ID_conversationId : 0;

        // Only the long and int slots carry values here; the four string slots and the two
        // trailing slots pass id 0 and are ignored.
        collect313311(cursor, 0, 0,
                0, null,
                0, null,
                0, null,
                0, null,
                __id13, __id13 != 0 ? companyId.longValue() : 0,
                __id14, __id14 != 0 ? conversationId.longValue() : 0,
                __ID_pollId, entity.poll.getTargetId(),
                __ID_dislike, entity.getDislike(),
                __ID_like, entity.getLike(),
                __ID_messagesCount, entity.getMessagesCount(),
                0, 0, 0, 0);

        // The date is written as its epoch milliseconds from getTime.
        Date datePost = entity.getDatePost();
        int __id1 = datePost != null ? __ID_datePost : 0;
        Integer advertisement = entity.getAdvertisement();
        int __id17 = advertisement != null ? __ID_advertisement : 0;

        collect004000(cursor, 0, 0,
                __id1, __id1 != 0 ? datePost.getTime() : 0,
                __id17, __id17 != 0 ? advertisement.intValue() : 0,
                __ID_isAction, entity.isAction() ? 1 : 0,
                __ID_isPending, entity.isPending() ? 1 : 0);

        // For marked, null gives id 0 and value 0, so nothing is written, while FALSE gives
        // __ID_marked with value 0. The __id9 check comes first so a null Boolean is never
        // unboxed.
        Boolean marked = entity.getMarked();
        int __id9 = marked != null ? __ID_marked : 0;
        // This closing call passes the entity's current id and flag 2, and returns the id the
        // entity is stored under.
        long __assignedId = collect004000(cursor, entity.getId(), 2,
                __id9, __id9 != 0 && marked ? 1 : 0,
                __ID_isActive, entity.isActive() ? 1 : 0,
                __ID_isUsed, entity.isUsed() ? 1 : 0,
                0, 0);
        entity.setId(__assignedId);

        attachEntity(entity);
        // Runs after setId so pending changes to the attachments list can be linked to this
        // entity's id.
        checkApplyToManyToDb(entity.attachments, AttachmentEntity.class);
        return __assignedId;
    }

    private void attachEntity(NewsEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<NewsEntity> {
        @Override
        public Cursor<NewsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewsEntityCursor(tx, cursor, boxStore);
        }
    }
}
