package radar

/**
 * The frames of one radar type (1 rain, 2 wind, 3 temperature) in time order, and the times of the
 * seven ticks of the timeline scale.
 */
data class RadarData(
    val type: Int,
    val frames: List<RadarFrame>,
    val scaleTimes: List<RadarFrame>,
)

/**
 * One frame: its time in milliseconds, the address of its tiles and its place on the timeline's
 * seek bar (0 to 100).
 */
data class RadarFrame(
    val time: Long,
    val label: String,
    val progress: Int,
)
