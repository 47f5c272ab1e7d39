/*
 * Repository contract for time cards, written as Kotlin suspend functions seen from Java. Each
 * method returns Object and takes a trailing Continuation whose result is a Flow of Resource
 * values. Save and update take the view-side NewTimeCardViewEntity and yield a
 * TimeEntryResponseContainer. Delete, entry load and attachment load yield the server message, the
 * timesheet detail or the attachment list.
 */
package app.timecard.data;

import app.common.resource.Resource;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import tech.branozo.atto.network.MessageResponse;
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse;
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment;

import timeentry.TimeEntryResponseContainer;

import app.model.NewTimeCardViewEntity;

public interface TimeCardRepository {

    Object saveTimeCard(NewTimeCardViewEntity timeCard, Continuation<? super Flow<? extends Resource<TimeEntryResponseContainer>>> cont);

    Object updateTimeCard(String id, NewTimeCardViewEntity timeCard,
            Continuation<? super Flow<? extends Resource<TimeEntryResponseContainer>>> cont);

    /**
     * Takes a time entry id, not an attachment id.
     */
    Object deleteTimeEntry(String timeEntryId, Continuation<? super Flow<? extends Resource<MessageResponse>>> cont);

    Object loadTimeEntry(String timeEntryId,
            Continuation<? super Flow<? extends Resource<TimeSheetShowResponse>>> cont);

    Object loadAttachments(String id, Continuation<? super Flow<? extends Resource<List<Attachment>>>> cont);
}
