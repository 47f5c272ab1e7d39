package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName

/**
 * Request body; each property is written under the wire name given by its SerializedName.
 */
data class RatingReschedule(
        @SerializedName("show_rating") val showRating : Boolean,
        @SerializedName("rating_date") val ratingDate : String
)
