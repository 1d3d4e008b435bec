/*
 * Holds a width and height compared by value and hashed as width * 31 + height. toString prints
 * with a multiplication sign, such as 1080×2400.
 */
package app.util

class Resolution(val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Resolution) {
            return false
        }
        val f = other
        if (f.width != width || f.height != height) {
            return super.equals(other)
        }
        return true
    }

    override fun hashCode(): Int {
        return width * 31 + height
    }

    override fun toString(): String {
        return "$width×$height"
    }
}
