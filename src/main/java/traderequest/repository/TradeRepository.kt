/*
 * Wraps the trade-request API in cold flows. Each flow emits Loading first, then the outcome of
 * call, which turns the Retrofit response into a Resource. The form result is mapped into the
 * screen's TradeDetails model only when it succeeded; any other outcome is passed on unchanged.
 * Nothing runs until a flow is collected, and each collection makes a fresh request.
 */
package traderequest.repository

import r9.call
import app.common.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.ui.traderequest.data.model.body.RequestTradeBody
import tech.branozo.atto.ui.traderequest.data.model.raw.RequestTradeRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.ShiftRaw
import trademodel.Shift
import trademodel.TradeDetails
import trademodel.TradeRequest

/** Loads the trade form of a member's shift (mapped to the screen's model) and sends the trade request. */
class TradeRepository(private val api: TradeRequestApi) {

    fun requestTradeDetails(id: String): Flow<Resource<TradeDetails>> = flow {
        emit(Resource.Loading)
        emit(call { api.getTradeRequestForm(id) }.let { if (it is Resource.Success) Resource.Success(map(it.data)) else it as Resource<Nothing> })
    }

    fun submitTradeRequest(body: RequestTradeBody): Flow<Resource<MessageResponse>> = flow {
        emit(Resource.Loading)
        emit(call { api.requestTrade(body) })
    }

    /**
     * Missing shifts or fields become empty strings, and the date joins day and month with a
     * space: day 12 and month Mar give "12 Mar". selected is always false here.
     */
    private fun shift(raw: ShiftRaw?) = Shift(
        raw?.id.orEmpty(), raw?.name.orEmpty(), "${raw?.date?.day.orEmpty()} ${raw?.date?.month.orEmpty()}",
        raw?.title.orEmpty(), raw?.description.orEmpty()
    )

    /**
     * A missing list of available shifts becomes an empty list, and missing headers become empty
     * strings.
     */
    private fun map(raw: RequestTradeRaw) = TradeDetails(
        TradeRequest(
            raw.myShift?.header.orEmpty(), shift(raw.myShift?.shift),
            raw.availableShifts?.header.orEmpty(), raw.availableShifts?.shifts.orEmpty().map { shift(it) }
        )
    )
}
