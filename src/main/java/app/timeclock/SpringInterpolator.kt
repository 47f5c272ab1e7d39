/*
 * Shapes animation progress as 1 − e^(−input/amplitude)·cos(frequency·input). Input 0 gives 0, and
 * for a positive amplitude the result swings ever closer to 1 as the exponential fades.
 */
package app.timeclock

import android.view.animation.Interpolator
import kotlin.math.cos
import kotlin.math.pow

/**
 * A damped spring: overshoots and settles at 1. amplitude sets how fast the swing dies down,
 * frequency how often it swings.
 */
class SpringInterpolator(private val amplitude: Double, private val frequency: Double) : Interpolator {
    override fun getInterpolation(input: Float): Float =
        (-1.0 * Math.E.pow(-input / amplitude) * cos(frequency * input) + 1).toFloat()
}
