package app.drive

import suggestions.Suggestion as LocationSearchResult

sealed interface SearchResult {
    /**
     * isFromStart records which field the search was for, so results reach the right side.
     */
    data class Success(
            val isFromStart: Boolean,
            val data: List<LocationSearchResult>
    ) : SearchResult

    object Loading : SearchResult
    object Failure : SearchResult
}
