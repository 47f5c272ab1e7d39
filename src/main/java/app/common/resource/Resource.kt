package app.common.resource

/**
 * Exactly one of four states; Success and Error carry a payload, Loading and Null are singletons.
 */
sealed class Resource {
    class Success(val data: Any) : Resource()
    class Error(val exception: Exception) : Resource()
    object Loading : Resource()
    object Null: Resource()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=${exception.message}]"
            Loading -> "Loading"
            is Null -> "Null"
        }
    }
}
