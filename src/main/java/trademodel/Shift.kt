package trademodel

/** A shift on the trade form: the member's own one, or one offered for it ([selected] when picked). */
data class Shift(
    val id: String,
    val name: String,
    val date: String,
    val title: String,
    val description: String,
    val selected: Boolean = false,
)
