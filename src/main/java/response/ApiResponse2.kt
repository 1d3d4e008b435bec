package response

/**
 * The envelope of every weather-server reply: code 0 means success and data holds the answer;
 * any other code comes with a message.
 */
class ApiResponse2<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
)
