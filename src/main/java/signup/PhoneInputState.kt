/*
 * Lists phone-input states keyed by integer value, with a lookup from that integer.
 */
package signup

enum class PhoneInputState(val value: Int) {
    HIDDEN(0),
    OPTIONAL(1),
    REQUIRED(2);

    companion object {
        fun fromValue(value: Int): PhoneInputState {
            // Unknown codes, e.g. 7, fall back to REQUIRED rather than null.
            return PhoneInputState.entries.firstOrNull { it.value == value } ?: REQUIRED
        }
    }
}
