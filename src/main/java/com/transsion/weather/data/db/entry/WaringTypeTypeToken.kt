/*
 * Captures List<String> as a Gson type so JSON arrays deserialize into string lists.
 */
package com.transsion.weather.data.db.entry

import com.google.gson.reflect.TypeToken

class WaringTypeTypeToken : TypeToken<List<String>>()
