// Stand-in for co.ab180.airbridge.AirbridgeUser (Airbridge Android SDK, not served here): the
// user that tracked events are attributed to.
package co.ab180.airbridge

class AirbridgeUser {
    var id: String? = null
    var email: String? = null
}
