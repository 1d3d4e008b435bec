/*
 * Holds ten fixed screen sizes, six at width 1080 and four at width 720, as named values and as a
 * list in declared order. The 720 group puts 1612 last, so the list is not sorted by height.
 */
package app.util

object ResolutionPresets {
    val size1080x2640 = Resolution(1080, 2640)
    val size1080x2550 = Resolution(1080, 2550)
    val size1080x2460 = Resolution(1080, 2460)
    val size1080x2408 = Resolution(1080, 2408)
    val size1080x2400 = Resolution(1080, 2400)
    val size1080x2340 = Resolution(1080, 2340)
    val size720x1640 = Resolution(720, 1640)
    val size720x1600 = Resolution(720, 1600)
    val size720x1560 = Resolution(720, 1560)
    val size720x1612 = Resolution(720, 1612)
    val resolutions = listOf(
        size1080x2640,
        size1080x2550,
        size1080x2460,
        size1080x2408,
        size1080x2400,
        size1080x2340,
        size720x1640,
        size720x1600,
        size720x1560,
        size720x1612
    )
}
