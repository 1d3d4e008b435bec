package app.location.prefs

import android.content.SharedPreferences
import com.tencent.matrix.lifecycle.j_2

object LocationPrefsHolder {

    /**
     * The preferences file is opened lazily, on first access of the value.
     */
    val prefs: Lazy<SharedPreferences> = j_2.q(LocationPrefsFactory)

    var sessionCount = 0
}
