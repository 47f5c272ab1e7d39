// Stand-in for co.ab180.airbridge.AirbridgeCallback (Airbridge Android SDK, not served here): the
// result callback of an asynchronous SDK call.
package co.ab180.airbridge

interface AirbridgeCallback<T> {
    fun onSuccess(result: T)

    fun onFailure(throwable: Throwable)

    fun onComplete() {}
}
