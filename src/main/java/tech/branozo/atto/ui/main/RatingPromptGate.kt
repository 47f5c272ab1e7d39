/*
 * Declares one Boolean query for an implementing class to answer, with no state.
 */
package tech.branozo.atto.ui.main

/**
 * A fragment that may consume a back press: true when it handled it (by popping its own child
 * back stack), false when the host should go on.
 */
interface RatingPromptGate {
    fun isRatingPromptDue(): Boolean
}
