package api

/** A Retrofit reply whose body type the caller does not fix (`ApiResponse.error(code, body)` is Retrofit's own). */
typealias ApiResponse = retrofit2.Response<*>
