package com.oblelia.canliskor.network.base

/**
 * Either a value or a failure. Failure fits any ResultOf type through Nothing.
 */
sealed class ResultOf<out T> {
    data class Success<out R>(val value: R) : ResultOf<R>()

    data class Failure(val message: String?, val exception: Throwable?) : ResultOf<Nothing>() {
        val throwable: Throwable? get() = exception
    }
}
