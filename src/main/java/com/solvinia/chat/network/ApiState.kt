/*
 * Wraps a request outcome as a status, a code, optional data and a message, with companion
 * factories that build each status.
 */
package com.solvinia.chat.network

data class ApiState<T>(val status: Status, val code: Int, val data: T?, val message: String? = null) {
    companion object {

        /**
         * A loading state has code 0 and no data or message.
         */
        fun <T> loading(): ApiState<T> {
            return ApiState(
                status = Status.LOADING,
                code = 0,
                data = null,
                message = null
            )
        }
        fun <T> success(code: Int, data: T?, message: String? = null): ApiState<T> {
            return ApiState(
                status = Status.SUCCESS,
                code = code,
                data = data,
                message = message
            )
        }

        /**
         * An error always has null data, so callers read only code and msg.
         */
        fun <T> error(code: Int, msg: String): ApiState<T> = ApiState(Status.ERROR, code, null, msg)

    }
}
