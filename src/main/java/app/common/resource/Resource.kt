/*
 * Models an outcome as success with data, error with an exception, loading, or null.
 */
package app.common.resource

sealed class Resource<out T> {
    class Success<out T>(val data: T) : Resource<T>()
    class Error(val exception: Exception) : Resource<Nothing>()
    object Loading : Resource<Nothing>()
    object Null: Resource<Nothing>()

    /**
     * Errors print only the exception message, which may be null, not the exception type.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=${exception.message}]"
            Loading -> "Loading"
            is Null -> "Null"
        }
    }
}
