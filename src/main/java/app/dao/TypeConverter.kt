/*
 * Room converter that writes any value as new Gson JSON text.
 */
package app.dao

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Room converters of the cache tables: every response object is kept as its Gson JSON text.
 * The DAO implementations write the same JSON inline.
 */
class TypeConverter {
    @TypeConverter
    fun toJson(value: Any?): String = Gson().toJson(value)
}
