package com.oblelia.canliskor.network.base

/**
 * The envelope of every scores API answer: data is read only when isSuccess is true.
 */
data class BaseResponse<T>(
    val isSuccess: Boolean,
    val data: T,
    val message: String?
)
