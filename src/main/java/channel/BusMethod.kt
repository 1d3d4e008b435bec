package channel

/** Marks the public methods that the bus may invoke by name (BusEpollImpl checks it at run time). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class BusMethod
