/*
 * Singleton that turns location search responses into Suggestion objects, keeping the input order.
 * Each Suggestion is built from the address, longitude and latitude, in that argument order.
 */
package app.mileage3;

import kotlin.collections.CollectionsKt;

import suggestions.Suggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse;

public final class SearchLocationMapper {
    public static final SearchLocationMapper instance = new SearchLocationMapper();

    private SearchLocationMapper() {
    }

    public final List<Suggestion> mapSearchResults(List<SearchLocationResponse> result) {
        List list;
        if (result != null) {
            Iterable<SearchLocationResponse> responses = result;
            // The output list is presized to the input's size when the input is a Collection, with
            // 10 as the fallback; for example, two responses give two suggestions. A null result
            // skips this branch and ends up as an empty list.
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));
            for (SearchLocationResponse response : responses) {
                destination.add(new Suggestion(response.getAddress(), response.getLng(), response.getLat()));
            }
            list = (List) destination;
        } else {
            list = null;
        }
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        return list;
    }
}
