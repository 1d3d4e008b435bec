/*
 * Orders location strategies from highest to lowest priority.
 */
package app.location

import com.transsion.liblocation.strategy.ILibLocationStrategy

/**
 * 按优先级从高到低排序
 */
class PriorityComparator<T> : Comparator<ILibLocationStrategy> {
    override fun compare(o1: ILibLocationStrategy, o2: ILibLocationStrategy): Int {
        // With o1 at 5 and o2 at 2 this returns negative, placing o1 first.
        return compareValues(o2.getPriority(), o1.getPriority())
    }
}
