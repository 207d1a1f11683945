package unnamed

/**
 * The outcome of a data-source call: SUCCESS with its data (which may be null), or ERROR with
 * what went wrong.
 */
class Result<out T>(val status: Status, val data: T?, val error: ErrorInfo?) {
    enum class Status { SUCCESS, ERROR }

    companion object {
        fun <T> success(data: T?): Result<T> = Result(Status.SUCCESS, data, null)

        fun <T> failure(error: ErrorInfo): Result<T> = Result(Status.ERROR, null, error)
    }
}

class ErrorInfo(val message: String)
