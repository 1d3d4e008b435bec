/*
 * Trims the name, upper-cases its first character and keeps it only when it is an ASCII letter.
 */
package utils

/**
 * The letter a city is filed under in the old city list's letter index (written from its one caller,
 * the old `models.CityModel.getFirstLetter`).
 */
object LetterIndexHelper {

    /** The name's first letter A-Z in upper case; "#" for an empty name or any other first character. */
    fun firstLetterOf(name: String?): String {
        val first = name?.trim()?.firstOrNull()?.uppercaseChar() ?: return "#"
        // Accented or non-Latin letters, such as é becoming É, fall outside 'A'..'Z' and give #.
        return if (first in 'A'..'Z') first.toString() else "#"
    }
}
