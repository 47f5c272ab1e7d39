package callback

/** A handler of the views and adapters that is called with one value (an item, an id, a text). */
typealias ValueCallback<T> = (T) -> Unit
