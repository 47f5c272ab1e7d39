/*
 * Holds the job-site clock-in restriction flag, which is false whenever the config omits its key.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JobSitesRemoteConfigEntity(
    @field:SerializedName("job_site_based_clock_in_restriction")
    val jobSiteBasedClockInRestriction: Boolean = false,
)
