/*
 * Copies the given extras' entries once, at construction, then reads and writes only its own map,
 * so later changes to the source are not seen.
 */
package app.viewmodel2

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.EmptyCreationExtras) : CreationExtras() {

    init {
        this.getExtras().putAll(initialExtras.getExtras())
    }

    override fun get(key: Key): Any? {
        return getExtras()[key]
    }

    operator fun set(key: Key, t: Any?) {
        getExtras()[key] = t
    }
}
