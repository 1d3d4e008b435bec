package app.model2

import app.startup.StartupTask

/**
 * 启动任务排序仓库类
 * @param result 为排序结果数据，
 * @param startupMap 启动任务集合
 * @param startupChildrenMap 启动任务依赖关系Map
 */
data class StartupSortStore(
    val result: MutableList<StartupTask<*>>,
    val startupMap: Map<String, StartupTask<*>>,
    val startupChildrenMap: Map<String, List<String>>
)
