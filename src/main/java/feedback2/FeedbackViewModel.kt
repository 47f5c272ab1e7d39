/*
 * One call hands the typed message over; the presenter also follows the screen lifecycle.
 */
package feedback2

import mvp.base.PresenterLifecycle

/**
 * The feedback screen's presenter: sends the user's message to support.
 */
interface FeedbackViewModel : PresenterLifecycle {
    fun sendFeedback(message: String)
}
