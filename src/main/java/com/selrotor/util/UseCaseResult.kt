/*
 * Outcome of a use case: Success carries data, Error a throwable and ErrorMessage a text. The two
 * failures are typed Nothing, so they fit a result of any T.
 */
package com.selrotor.util

sealed class UseCaseResult<out T> {
    class Success<out T>(val data: T) : UseCaseResult<T>()
    class Error(val exception: Throwable) : UseCaseResult<Nothing>()
    class ErrorMessage(val message: String) : UseCaseResult<Nothing>()
}
