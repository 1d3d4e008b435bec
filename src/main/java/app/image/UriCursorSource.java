/*
 * Supplies a database cursor for a given URI on request.
 */
package app.image;

import android.database.Cursor;
import android.net.Uri;

public interface UriCursorSource {
    Cursor query(Uri uri);
}
