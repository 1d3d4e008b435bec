package n7

/**
 * A named marker value (SystemDns.NO_VALUE, NO_DECISION); equal only to itself.
 */
class s_2(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
