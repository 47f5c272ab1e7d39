/*
 * Search outcomes the picker observes: suggestions tagged with their side, loading, or failure.
 */
package app.drive

import suggestions.Suggestion

sealed interface SearchResult {
    data class Success(
            val isFromStart: Boolean,
            val data: List<Suggestion>
    ) : SearchResult

    object Loading : SearchResult
    object Failure : SearchResult
}
