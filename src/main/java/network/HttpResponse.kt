package network

/**
 * The status code and body of an HTTP answer; body is null when the answer had none.
 */
data class HttpResponse(val code: Int, val body: String?)
