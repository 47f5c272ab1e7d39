package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class DepartmentsRemoteConfigEntity(
    @JsonFieldName("departments")
    val departments: Boolean = false,
)
