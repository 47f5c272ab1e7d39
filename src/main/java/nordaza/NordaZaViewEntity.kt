/*
 * Serializable holder of a break's settings, with helpers that turn the type into a lowercase
 * label and the every time into short text.
 */
package nordaza

data class NordaZaViewEntity(
    var breakId: Int? = null,
    var breakName: String? = null,
    var breakType: Int? = 1,
    var frequency: Int? = 1,
    var breakTime: Int? = 0,
    var every: String? = "00:00"
) : java.io.Serializable {
    fun getBreakTypeLabel(): String = breakType?.let { BreakType.fromId(it).label?.lowercase() }.toString()

    /**
     * Drops a zero minute part: "08:00" gives "08", "08:30" stays "08:30", "8" gives "8", and a
     * null every gives "0".
     */
    fun formatEvery(): String {
        val hours = every?.split(":")?.getOrNull(0) ?: "0"
        val minutes = every?.split(":")?.getOrNull(1) ?: "0"

        return if (minutes == "0" || minutes == "00") {
            "$hours"
        } else {
            "$hours:$minutes"
        }
    }
 }
