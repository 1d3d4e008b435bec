/*
 * IOException whose message ends with the status code; for example, "Not found" with 404 gives
 * "Not found, status code: 404".
 */
package app.option;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class HttpException extends IOException {
    private static final long serialVersionUID = 1;

    public HttpException(String message, int statusCode, @Nullable Throwable cause) {
        super(message + ", status code: " + statusCode, cause);
    }
}
