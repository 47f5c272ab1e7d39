/*
 * Converts a NordaZaViewEntity into a NordaZaTimeBody, replacing a null name with an empty string
 * and a null type, frequency or time with 0, while breakId and every pass through unchanged.
 */
package nordaza

import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.data.model.NordaZaTimeBody

object NordaZaMapper {
    fun toBody(nordaZaViewEntity: NordaZaViewEntity): NordaZaTimeBody {
        return NordaZaTimeBody(
            breakId = nordaZaViewEntity.breakId,
            breakName = nordaZaViewEntity.breakName ?: "",
            breakType = nordaZaViewEntity.breakType ?: 0,
            frequency = nordaZaViewEntity.frequency ?: 0,
            breakTime = nordaZaViewEntity.breakTime ?: 0,
            every = nordaZaViewEntity.every
        )
    }
}
