/*
 * Rounds through BigDecimal.valueOf, which uses the double's shortest decimal form, so 2.675 to
 * two places gives 2.68.
 */
package app.utils

import java.math.BigDecimal
import java.math.RoundingMode

object CoordinateConverter {
    /** [value] rounded half-up to [decimals] places: 3.46 to one place gives 3.5. */
    @JvmStatic
    fun round(value: Double, decimals: Int): Double =
        BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toDouble()

    /**
     * The float is widened first: 0.15f becomes 0.15000000596..., which to one place gives 0.2.
     */
    @JvmStatic
    fun round(value: Float, decimals: Int): Double = round(value.toDouble(), decimals)
}
