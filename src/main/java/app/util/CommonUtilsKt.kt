/*
 * Standalone helpers that share no state: hex hashing of strings, list and array builders,
 * system-property readers with range checks, progression arithmetic, stack-trace text, unit
 * conversions and coroutine plumbing. The property readers are layered. The typed getters call
 * getLongPropertyInRange, which calls getSystemProperty, so a missing or unreadable property
 * yields the default, while a malformed or out-of-range one throws IllegalStateException.
 * currentStackTrace feeds formatStackTrace, which skips the first three and the last three frames.
 * No function depends on an earlier call.
 */
package app.util

import android.content.Context
import android.os.Environment
import android.os.Looper
import android.util.Log
import files.FileUtils
import i7.a0_2
import i7.o0_2
import i7.p0_2
import i7.z_2
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import l7.l_2
import l7.s_2
import ui.ColorUtils

fun md5(s: String): String =
  try {
    // Masking with 0xFF turns negative bytes into 0..255, so -1 prints as ff. Single digits get a
    // leading zero, so the result is 32 lowercase hex characters. If MD5 is unavailable, the trace
    // is printed and an empty string is returned.
    MessageDigest.getInstance("MD5")
      .apply { this.update(s.toByteArray(Charset.defaultCharset())) }
      .digest()
      .map { it.toInt() and 0xFF }
      .joinToString("") { n ->
        Integer.toHexString(n).run { if (length < 2) "0$this" else this }
      }
  } catch (e: NoSuchAlgorithmException) {
    e.printStackTrace()
    ""
  }

/** Returns the empty list or a single-element list in place of this one when its size allows it. */
fun <T> List<T>.compactReadOnly(): List<T> =
  when (size) {
    0 -> emptyList()
    1 -> singletonListOf(this[0])
    else -> this
  }

fun Context.dpToPx(f: Float): Float {
  val r = resources
  // Example: f = 10 with density = 2 gives 10 * 2 + 0.5 = 20.5; the 0.5 rounds once the
  // result is truncated.
  return f * r.displayMetrics.density + .5f
}

/**
 * Keeps the receiver's bounds and direction but replaces the step size, which must be positive.
 */
infix fun IntProgression.withStep(step: Int): IntProgression {
  require(step > 0) { "Step must be positive, was: $step." }
  // Example: (10 downTo 1) withStep 3 keeps the negative direction and steps by -3, giving 10, 7,
  // 4, 1.
  val finalStep = if (this.step > 0) step else -step
  return IntProgression.fromClosedRange(first, last, finalStep)
}

/**
 * Returns system property [key] as a Long in a range [min]..[max]; return [def] if no such property
 * exists.
 *
 * @throws IllegalStateException if property exists, but its value is out of range or malformed.
 */
fun getLongPropertyInRange(key: String, def: Long, min: Long, max: Long): Long {
  // A missing property, or one hidden by a SecurityException, returns def without a range check,
  // so def may lie outside min..max.
  val value = getSystemProperty(key) ?: return def
  val parsed = value.toLongOrNull() ?: error("System property '$key' has unrecognized value '$value'")
  if (parsed !in min..max)
    error("System property '$key' should be in range $min..$max, but is '$parsed'")
  return parsed
}

/** Selectively gets system property by key if security manager allows this. */
fun getSystemProperty(key: String): String? =
  try {
    System.getProperty(key)
  } catch (e: SecurityException) {
    null
  }

/**
 * Example: 5.rangeUntil(8) is 5..7. When until is Int.MIN_VALUE, subtracting one would wrap to
 * Int.MAX_VALUE, so an empty range is returned instead.
 */
public fun Int.rangeUntil(until: Int): IntRange {
  return if (until <= Integer.MIN_VALUE) IntRange.EMPTY else this..(until - 1)
}


/**
 * Like md5 but with SHA-256, giving 64 hex characters. If the algorithm is missing, the input's
 * decimal hashCode is returned instead, so the output length differs.
 */
fun sha256(s: String): String =
  try {
    MessageDigest.getInstance("SHA-256")
      .apply { update(s.toByteArray(Charset.defaultCharset())) }
      .digest()
      .let { bytes ->
        StringBuilder()
          .apply {
            bytes.indices.forEach { i ->
              Integer.toHexString(bytes[i].toInt() and 0xFF).apply {
                // Pads single-digit values, so 0x0a becomes "0a" and every byte adds exactly two
                // characters.
                if (length == 1) append('0')
                append(this)
              }
            }
          }
          .toString()
      }
  } catch (e: NoSuchAlgorithmException) {
    s.hashCode().toString()
  }

/** Creates an empty array for the given capacity, rejecting negative sizes. */
fun uninitializedArray(capacity: Int): Array<Any?> {
  require(capacity >= 0) { "capacity must be non-negative." }
  return arrayOfNulls(capacity)
}

/** Marks the given list builder as read-only and returns it. */
fun <E> sealList(list: MutableList<E>): List<E> {
  // The cast throws ClassCastException unless list is a p6.a_2. A non-null h throws
  // IllegalStateException before anything is changed.
  @Suppress("UNCHECKED_CAST")
  val builder = list as p6.a_2<E>
  if (builder.h != null) {
    throw IllegalStateException()
  }
  builder.f()
  builder.g = true
  return builder
}

fun <R, T> (suspend R.() -> T).newUninterceptedCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> =
  createCoroutineUnintercepted(receiver, completion)

/** Maps a primitive class to its boxed counterpart; other classes are returned as they are. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.boxedJavaClass(): Class<T> {
  val jClass = this.java
  if (!jClass.isPrimitive) {
    return jClass
  }
  // Matches on the primitive type's name: Int::class gives "int", which maps to java.lang.Integer.
  return when (jClass.name) {
    "double" -> java.lang.Double::class.java
    "int" -> java.lang.Integer::class.java
    "byte" -> java.lang.Byte::class.java
    "char" -> java.lang.Character::class.java
    "long" -> java.lang.Long::class.java
    "void" -> java.lang.Void::class.java
    "boolean" -> java.lang.Boolean::class.java
    "float" -> java.lang.Float::class.java
    "short" -> java.lang.Short::class.java
    else -> jClass
  } as Class<T>
}

/**
 * Can be called from any thread and captures the main thread's current frames, one toString line
 * per frame.
 */
fun mainThreadStackTrace(): String {
  val builder = StringBuilder()
  for (element in Looper.getMainLooper().thread.stackTrace) {
    builder.append(element.toString())
    builder.append("\n")
  }
  return builder.toString()
}

/** Reuses the continuation claimed from a dispatched continuation when it can be reset, else creates a new one. */
fun <T> reusableCancellableContinuation(delegate: Continuation<T>): i7.i_2<T> {
  if (delegate !is n7.e_2<*>) {
    return i7.i_2(delegate, 1)
  }
  @Suppress("UNCHECKED_CAST")
  val claimed = (delegate as n7.e_2<T>).k()
  if (claimed != null && claimed.A()) {
    return claimed
  }
  return i7.i_2(delegate, 2)
}

/** Reads fields 18 and 19 of /proc/<pid>/stat; missing values stay at their extremes. */
fun readProcessPriority(pid: Int): IntArray {
  val path = String.format("/proc/%s/stat", pid)
  var priority = Int.MIN_VALUE
  var nice = Int.MAX_VALUE
  try {
    // Splitting on single spaces makes fields[17] and fields[18] the 18th and 19th stat fields.
    // With fewer than 19 fields, both extreme defaults are returned.
    val fields = FileUtils.readText(path).trim().split(" ")
    if (fields.size >= 19) {
      priority = Integer.parseInt(fields[17].trim())
      nice = Integer.parseInt(fields[18].trim())
    }
  } catch (e: Exception) {
    // Keeps a priority that was already parsed, but always reports nice as Int.MAX_VALUE.
    return intArrayOf(priority, Int.MAX_VALUE)
  }
  return intArrayOf(priority, nice)
}

/**
 * Sizes a hash table so this many entries fit under a 0.75 load factor. Examples: 12 gives 12 /
 * 0.75 + 1 = 17, and 2 gives 3. Negative values pass through unchanged, and 2^30 or more gives
 * Int.MAX_VALUE.
 */
fun Int.toHashCapacity(): Int =
  when {
    this < 0 -> this
    this < 3 -> this + 1
    this < 1073741824 -> ((this / .75f) + 1f).toInt()
    else -> Int.MAX_VALUE
  }

/**
 * Copies the iterator's first entry into an immutable one-entry map. An empty map makes next()
 * throw NoSuchElementException.
 */
fun <K, V> Map<out K, V>.firstEntryAsMap(): Map<K, V> {
  return with(entries.iterator().next()) { Collections.singletonMap(key, value) }
}

fun Context.getColorCompat(resId: Int): Int {
  return ColorUtils.getColor(this, resId)
}

/**
 * Truncates, or pads with nulls, to newSize. A negative size throws NegativeArraySizeException.
 */
fun Array<*>.copyOfArray(newSize: Int): Array<Any?> {
  return Arrays.copyOf(this, newSize) as Array<Any?>
}

fun Array<Any?>.clearAt(index: Int) {
  this[index] = null
}

/**
 * Clears from fromIndex inclusive to toIndex exclusive. An empty or reversed range changes
 * nothing.
 */
fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
  for (index in fromIndex until toIndex) {
    this[index] = null
  }
}

/**
 * Only "true", ignoring case, gives true, and any other present value gives false. default applies
 * only when the property is missing or unreadable.
 */
fun String.getBooleanProperty(default: Boolean): Boolean {
  return getSystemProperty(this)?.toBoolean() ?: default
}

/**
 * The Long bounds come from Int values, so the final toInt loses nothing. With the default bounds,
 * a value of 0 throws because the minimum is 1.
 */
fun String.getIntProperty(def: Int, minVal: Int = 1, maxVal: Int = Int.MAX_VALUE): Int {
  return getLongPropertyInRange(
      this,
      def.toLong(),
      minVal.toLong(),
      maxVal.toLong(),
    )
    .toInt()
}

/**
 * Accepts 1 and up; zero or a negative value throws IllegalStateException.
 */
fun String.getLongProperty(def: Long): Long {
  return getLongPropertyInRange(this, def, 1L, Long.MAX_VALUE)
}

/** Converts to Fahrenheit unless [isCelsius] and returns the text with its unit. */
fun temperatureLabel(temperature: Int, isCelsius: Boolean): String {
  // Example: 25 with isCelsius false becomes 25 * 1.8 + 32 = 77. With isCelsius true, the value
  // passes through unchanged.
  return com.tencent.matrix.lifecycle.j_2.m(
    if (!isCelsius) (temperature * 1.8f + 32).roundToInt() else temperature
  )
}

fun throwIndexOverflow() {
  throw ArithmeticException("Index overflow has happened.")
}

/**
 * Builds <external storage>/Documents/.sys_id.dat; the leading dot makes a hidden file name.
 */
fun getSysIdPath(): String {
  val dir = Environment.getExternalStorageDirectory()
  return dir.absolutePath + "/" + Environment.DIRECTORY_DOCUMENTS + "/" + ".sys_id.dat"
}

fun <T> arrayListOfItems(vararg elements: T): ArrayList<T> =
  if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

fun <T> l_2<T>.asReadOnly(): s_2<T> = l7.n_2(this)

/**
 * A value of zero or less gives "0%" when total exceeds 1000, and "100%" otherwise. A value
 * reaching total gives "100%". The rest show two decimals, so 250 of 1000 gives "25.00%", with the
 * default locale's decimal separator.
 */
fun Long.formatPercent(total: Long): String {
  return if (this <= 0L) {
    if (total > 1000L) {
      "0%"
    } else {
      "100%"
    }
  } else if (this >= total) {
    "100%"
  } else {
    val result = (this * 1.0f / total * 100.0f)
    "${String.format("%.2f", result)}%"
  }
}

/**
 * Example: with bounds 10..20, 5 returns 10 and 25 returns 20. A min above max throws before any
 * comparison.
 */
fun Long.coerceBetween(min: Long, max: Long): Long {
  if (min > max) {
    throw IllegalArgumentException(
      "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
    )
  }
  if (this < min) {
    return min
  }
  if (this > max) {
    return max
  }
  return this
}

fun logDebug(tag: String, msg: String): Int {
  return Log.d(tag + "/wea", msg)
}

/**
 * The receiver must also be an i7.i_2, or the cast throws ClassCastException.
 */
fun i7.h_2<*>.disposeOnCancel(handle: o0_2) {
  val handler = p0_2(handle, 0)
  (this as i7.i_2<*>).f(handler)
}

fun <T : Any> KClass<T>.toJavaClass(): Class<T> = this.java

/**
 * Returns -1 for an empty list.
 */
fun List<*>.getLastIndex(): Int = size - 1

/** Returns the last element reached when stepping from [start] towards [end] by [step]. */
fun getProgressionLast(start: Int, end: Int, step: Int): Int {
  // Pulls end back to the last value reachable from start. Kotlin's % keeps the dividend's sign,
  // so each remainder is shifted into 0 until step. Example: start 1, end 10, step 4 gives
  // remainders 2 and 1, diff 1, so last is 9 (1, 5, 9). An empty progression returns end
  // unchanged.
  var last = end
  if (step > 0) {
    if (start < end) {
      var endMod = end % step
      if (endMod < 0) endMod += step
      var startMod = start % step
      if (startMod < 0) startMod += step
      var diff = (endMod - startMod) % step
      if (diff < 0) diff += step
      last -= diff
    }
  } else {
    if (step >= 0) {
      throw IllegalArgumentException("Step is zero.")
    }
    // Mirror case for negative steps. Example: start 10, end 1, step -4 gives size 4, remainders 2
    // and 1, diff 1, so last is 2 (10, 6, 2).
    if (start > end) {
      val size = -step
      var startMod = start % size
      if (startMod < 0) startMod += size
      var endMod = end % size
      if (endMod < 0) endMod += size
      var diff = (startMod - endMod) % size
      if (diff < 0) diff += size
      last += diff
    }
  }
  return last
}

fun currentStackTrace(): String {
  // The new Throwable's frames begin inside this call; formatStackTrace drops the first three and
  // last three frames, with no length limit.
  return formatStackTrace(Throwable().stackTrace, "", -1)
}

/** Formats the frames between the first three and the last three, up to [maxLength]; a negative value means no limit. */
fun formatStackTrace(stackTrace: Array<StackTraceElement>?, prefix: String?, maxLength: Int): String {
  if (stackTrace == null || stackTrace.size < 3) {
    return ""
  }
  // The limit is checked against the frame index, which starts at 3, so maxLength 5 yields at most
  // frames 3 and 4.
  val max = if (maxLength < 0) Int.MAX_VALUE else maxLength
  // Output starts with a space and a newline. Each following line holds prefix, "at ", class, ":",
  // method and the line number in parentheses.
  val result = StringBuilder(" \n")
  var i = 3
  while (i < stackTrace.size - 3 && i < max) {
    result.append(prefix)
    result.append("at ")
    result.append(stackTrace[i].className)
    result.append(":")
    result.append(stackTrace[i].methodName)
    result.append("(" + stackTrace[i].lineNumber + ")")
    result.append("\n")
    i++
  }
  return result.toString()
}

fun joinStackTrace(elements: Array<StackTraceElement>): String {
  val builder = StringBuilder()
  for (element in elements) {
    builder.append(element.toString())
    builder.append("\n")
  }
  return builder.toString()
}

/** Passes the exception to the context's handler, falling back to the global handling when there is none or it fails. */
fun handleCoroutineFailure(context: CoroutineContext, exception: Throwable) {
  var error = exception
  try {
    val handler = context.get(z_2.a_2.d)
    // A present handler ends the call here. The global fallback runs only when no handler is found
    // or the handler throws.
    if (handler != null) {
      handler.t()
      return
    }
  } catch (t: Throwable) {
    // If the handler rethrows the original exception, that exception is passed on as is. Any other
    // throwable is wrapped in a RuntimeException, with the original added as suppressed.
    if (error !== t) {
      val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
      wrapped.addSuppressed(error)
      error = wrapped
    }
    a0_2.a(context, error)
    return
  }
  a0_2.a(context, error)
}

fun <T> mutableListOfItems(vararg elements: T): MutableList<T> =
  if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

fun <T> Continuation<T>.interceptedOrSelf(): Continuation<T> = intercepted()

fun <T> singletonListOf(element: T): List<T> {
  return Collections.singletonList(element)
}

/**
 * Non-empty input returns asList's fixed-size view over the vararg array; empty input returns the
 * shared empty list.
 */
fun <T> listOfItems(vararg elements: T): List<T> =
  if (elements.isNotEmpty()) elements.asList() else emptyList()
