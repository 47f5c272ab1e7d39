package app.timecard.data;

import J5.d_2;

import app.model.NewTimeCardViewEntity;

/**
 * Time card operations as suspending calls; each returns through the continuation given last.
 */
public interface TimeCardRepository {

    Object saveTimeCard(NewTimeCardViewEntity timeCard, d_2 cont);

    Object updateTimeCard(String id, NewTimeCardViewEntity timeCard,
            d_2 cont);

    /**
     * Takes an attachment id, not a time entry id.
     */
    Object deleteAttachment(String attachmentId, d_2 cont);

    Object loadTimeEntry(String timeEntryId,
            d_2 cont);

    Object loadAttachments(String id, d_2 cont);
}
