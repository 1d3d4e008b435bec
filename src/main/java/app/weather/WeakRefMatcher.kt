/*
 * Predicate that is true when a weak reference currently holds a value equal to the given
 * Refreshable; cleared references never match.
 */
package app.weather

import java.lang.ref.WeakReference

class WeakRefMatcher(private val refreshable: PeriodicRefresher.Refreshable) :
    Function1<WeakReference<*>, Boolean> {
    override fun invoke(weakReference: WeakReference<*>): Boolean {
        return weakReference.get() == refreshable
    }
}
