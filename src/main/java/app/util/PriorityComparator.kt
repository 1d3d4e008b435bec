/*
 * Orders pairs by their nullable Int second value, with null sorting first.
 */
package app.util

class PriorityComparator<T> : Comparator<Pair<T?, Int?>> {
  override fun compare(o1: Pair<T?, Int?>, o2: Pair<T?, Int?>): Int {
    return compareValues(o1.second, o2.second)
  }
}
