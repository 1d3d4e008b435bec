package app.model2

/**
 * 包裹类
 * @param result 包裹数据
 * 该类可以赋予 result 为 null 数据
 */
data class ResultModel<out T>(
    val result: T
)
