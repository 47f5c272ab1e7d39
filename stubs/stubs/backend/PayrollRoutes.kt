// Stand-in backend (see BackendServer): the payroll schedules init-lists sends, and the payroll
// intro answers the first-step sheet posts.
package stubs.backend

import stubs.backend.BackendServer.error
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.route
import stubs.backend.BackendServer.state
import tech.branozo.atto.network.MessageWithTitle
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.init.PayrollScheduler
import tech.branozo.atto.payroll.model.PayrollIntroBody

object PayrollRoutes {
    /** The schedules a company's payroll can follow, by the ids company settings store. */
    val schedulers = listOf(
        PayrollScheduler(1, "Weekly"), PayrollScheduler(2, "Bi-weekly"), PayrollScheduler(3, "Semi-monthly"),
        PayrollScheduler(4, "Monthly"), PayrollScheduler(5, "Custom")
    )

    /** The payroll intro answers by company id. */
    val intros = HashMap<Int, PayrollIntroBody>()

    fun install() {
        // Only the company's admins (role 1) set payroll up; the date is "yyyy-MM-dd".
        route("POST", "checkhq/company/payroll-intro") { call ->
            val body = call.body(PayrollIntroBody::class.java)
            when {
                call.user.user.roleId != 1 -> error(403, "Only admins can set up payroll.")
                !Regex("\\d{4}-\\d{2}-\\d{2}").matches(body.date) -> error(422, "The date is invalid.")
                else -> {
                    intros[state.company(call.user).id] = body
                    json(MessageWithTitleResponse(MessageWithTitle("Payroll", "Your payroll details have been saved.")))
                }
            }
        }
    }
}
