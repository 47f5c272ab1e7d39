/*
 * Singleton that builds the two request filter chips, team requests first and my requests second,
 * each labeled with a translated string.
 */
package app.requests.tabs;

import app.res.ResourceIds2;

import app.config.LocalizedLabels;

import java.util.List;

import kotlin.collections.CollectionsKt;

import tech.branozo.atto.ui.widgets.genericviews.SelectableGroupChipView;

public final class ChipProvider {

    public final static ChipProvider INSTANCE = new ChipProvider();

    private ChipProvider() {
    }

    public List<SelectableGroupChipView.ChipSelectedEvent> getTabs() {
        // Labels are translated anew on every call. The team chip passes true as its third
        // argument and the my-requests chip passes false, and the list puts the team chip first.
        return CollectionsKt.listOf(new SelectableGroupChipView.ChipSelectedEvent[]{
                new SelectableGroupChipView.ChipSelectedEvent(
                        LocalizedLabels.INSTANCE.translateId(ResourceIds2.team_requests),
                        RequestFilterType.TEAM_REQUESTS,
                        true,
                        null),
                new SelectableGroupChipView.ChipSelectedEvent(
                        LocalizedLabels.INSTANCE.translateId(ResourceIds2.my_requests),
                        RequestFilterType.MY_REQUESTS,
                        false, null)
        });
    }
}
