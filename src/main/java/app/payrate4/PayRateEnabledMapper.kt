/*
 * Reads the payRateEnabled flag from a member-settings response body, giving null when the body or
 * its settings are missing.
 */
package app.payrate4

import retrofit2.Response
import tech.branozo.atto.network.member.MemberWithSettingsRaw

object PayRateEnabledMapper {
    fun mapPayRateEnabled(rawResponse: Response<*>): Boolean? {
        val r = rawResponse.body() as MemberWithSettingsRaw?
        return r?.userSettings?.payRateEnabled
    }
}
