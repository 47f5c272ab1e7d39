package callbacks

/** A tap handler of the view entities: called with no arguments. */
typealias ClickAction = () -> Unit

/** The same as [ClickAction], under the name some view entities use. */
typealias ClickCallback = () -> Unit
