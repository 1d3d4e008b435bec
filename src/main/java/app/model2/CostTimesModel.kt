package app.model2

/**
 * 该类记录每个任务处理耗时
 * @param name 任务Key
 * @param callOnMainThread 是否在主线程执行
 * @param waitOnMainThread 当前任务执行前是否等待了主线程
 */
data class CostTimesModel(
    val name: String,
    val callOnMainThread: Boolean,
    val waitOnMainThread: Boolean,
    val startTime: Long,
    var endTime: Long = 0
)
