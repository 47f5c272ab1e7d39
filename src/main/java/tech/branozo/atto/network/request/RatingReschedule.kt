package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body; each property is written under the wire name given by its JsonFieldName.
 */
data class RatingReschedule(
        @JsonFieldName("show_rating") val showRating : Boolean,
        @JsonFieldName("rating_date") val ratingDate : String
)
