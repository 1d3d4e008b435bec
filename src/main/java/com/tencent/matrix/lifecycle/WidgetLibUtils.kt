/*
 * Collects library-style helpers. For hosts, canonicalizeHost sends any input with a colon to
 * parseIpv6, which hands a dotted tail to decodeIpv4Suffix, and writes a 16-byte result back out
 * through inet6AddressToAscii; other input goes through IDN and containsInvalidHostnameAsciiCodes.
 * The coroutine helpers wrap AppInfo, CoroutineUtils, ThreadContexts and the thread's event loop
 * to start blocks or resume continuations, and the lazy factories pick a Lazy implementation by
 * mode. The remaining checks read a Buffer or SegmentedBytes, and checkGdpr is the one helper that
 * writes shared state, AnalyticsConfig.enabled.
 */
package com.tencent.matrix.lifecycle

import analytics.AnalyticsConfig
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.BidiFormatter
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import base.Lazy
import base.Lazy2
import base.SafePublicationLazyImpl
import base.Unit
import base.UnknownLazyMode
import base.UnsafeLazyImpl
import buffers.Buffer
import buffers.SegmentedBytes
import app.thread.HexCodec
import collections.arrayContains
import collections.firstElement
import com.velsatec.weathers.R
import com.velsatec.weathers.widget.WeatherWidget4_2Provider
import com.velsatec.weathers.widget.Widget4by2DoubleCityProvider
import com.velsatec.weathers.widget.Widget4by2TripleProvider
import com.velsatec.weathers.widget.WidgetDayProvider
import com.velsatec.weathers.widget.WidgetLifeIndexProvider
import com.transsion.weather.app.WeatherApp
import com.transsion.weather.app.ui.city.CityAddActivity
import com.transsion.weather.data.bean.CityModel
import com.transsion.weather.data.bean.WthType
import app.config.AppInfo
import common.Logger
import coroutinecontext.Continuation2
import coroutinecontext.ContinuationInterceptor
import coroutinecontext.CoroutineContext
import coroutinecontext.EmptyCoroutineContext
import coroutines.AbstractCoroutine
import coroutines.CancelHandler
import coroutines.CoroutineScope
import coroutines.CoroutineUtils
import coroutines.Deferred
import coroutines.DeferredCoroutine
import coroutines.Job
import coroutines.LazyCoroutine
import coroutines.ResumableContinuation
import coroutines.ScopedCoroutine
import coroutines.StandaloneCoroutine
import coroutines.ThreadLocalEventLoop
import app.scheduler.context.ContextScope
import app.scheduler.context.DispatchedContinuation
import app.scheduler.context.ScopeCoroutine
import app.scheduler.context.Symbol
import coroutinesupport.ThreadContexts
import functions.Function0
import functions.Function1
import functions.Function2
import runner.concat
import runner.requireNonZero
import support.AppContextHolder
import support.LanguageViewFactory
import support.Helpers
import text.contains
import text.endsWithAt
import text.indexOfChar
import text.startsWithAt
import text.startsWithPrefix
import tracking.Tracker
import weather.temperature.TemperatureUnits
import util.singletonListOf
import widgetcallback.WidgetProviderCallback
import app.city.WidgetProviders
import app.widget3.WidgetManager
import widget.DayWidget
import widget.DoubleCityWidget
import widget.HourlyWidget4x2
import widget.LifeIndexWidget
import widget.TripleWidget
import widgetstate.WidgetStateListener
import java.io.Closeable
import java.io.EOFException
import java.net.IDN
import java.net.InetAddress
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale

/**
 * Library helpers (host parsing, okio buffers, coroutine internals) that were merged into
 * WidgetUtils; they name renamed copies of the kotlin, kotlinx-coroutines and okio internals,
 * so this file stays out of the build. Nothing calls them.
 */
object WidgetLibUtils {

    /**
     * Returns the canonical form of a host, or null when it can't be parsed. IPv6 literals
     * (bracketed or not) are normalized, so "[0:0:0:0:0:0:0:1]" becomes "::1". Other names go
     * through IDN ToASCII and are lowercased.
     */
    @JvmStatic
    fun canonicalizeHost(host: String): String? {
        // A host name can never contain ':', so any colon means an IP literal.
        if (host.contains(":", false)) {
            // The brackets are left out of the parse range, so "[::1]" is parsed as "::1". A host
            // with only an opening bracket is parsed whole and fails at the '[', which is neither
            // a hex digit nor a delimiter.
            val inetAddress: InetAddress? = if (host.startsWithPrefix("[", false) && host.endsWithAt("]")) {
                parseIpv6(host, 1, host.length - 1)
            } else {
                parseIpv6(host, 0, host.length)
            }
            // A literal that doesn't parse returns null here and never falls through to the IDN
            // path.
            if (inetAddress == null) return null
            val address: ByteArray = inetAddress.address
            if (address.size == 16) return inet6AddressToAscii(address)
            // InetAddress.getByAddress returns an IPv4-mapped IPv6 address as a 4-byte
            // Inet4Address, which is reported in dotted form.
            if (address.size == 4) return inetAddress.hostAddress
            throw AssertionError("Invalid IPv6 address: '$host'")
        }
        try {
            // Locale.US keeps lowercasing independent of the device locale. IDN.toASCII throws
            // IllegalArgumentException on invalid input, which is caught below and returns null.
            val result: String = IDN.toASCII(host).lowercase(Locale.US,)
            // An empty result is refused, so a non-null return always has at least one character.
            if (result.isEmpty()) return null

            // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
            if (containsInvalidHostnameAsciiCodes(result)) {
                return null
            }
            return result
        } catch (_: IllegalArgumentException) {
            return null
        }
    }

    /**
     * Scans every character and stops at the first bad one: "a b" fails on the space and "a.b"
     * passes. An empty string has no characters and returns false.
     */
    private fun containsInvalidHostnameAsciiCodes(hostnameAscii: String): Boolean {
        for (i in 0 until  hostnameAscii.length) {
            val c = hostnameAscii[i]
            // Using >= also rejects DEL (0x7f) along with all non-ASCII characters.
            if (c.code <= 0x1f || c.code >= 0x7f) {
                // Control characters and non-ASCII code points are not allowed in a host name.
                return true
            }
            // Reject the delimiters that may not appear in a host name.
            if (" #%/:?@[\\]".indexOfChar(c) != -1) {
                return true
            }
        }

        return false
    }
    /**
     * Encodes an IPv6 address in canonical form.
     */
    private fun inet6AddressToAscii(address: ByteArray): String {
        // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
        var longestRunOffset = -1
        // Offsets and lengths in this pass are in bytes, two per group, and a longestRunOffset of
        // -1 means no run has qualified yet.
        var longestRunLength = 0
        var i = 0
        while (i < address.size) {
            // A run may be empty: when the group at i is non-zero, the inner loop doesn't move i
            // and the length comes out 0.
            var currentRunOffset = i
            // i stays below 16, so a run never reads past the last group. A 16-byte address is
            // assumed.
            while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                i += 2
            }
            val currentRunLength = i - currentRunOffset
            // Only runs of two or more zero groups are collapsed. The strict > keeps the first of
            // equal-length runs, so 2001:db8:0:0:1:0:0:1 becomes 2001:db8::1:0:0:1.
            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                longestRunOffset = currentRunOffset
                longestRunLength = currentRunLength
            }
            // Steps over the non-zero group that ended the run.
            i += 2
        }

        // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
        val result = Buffer()
        // The second pass restarts at the first byte.
        i = 0
        while (i < address.size) {
            // When no run of two zero groups was found, longestRunOffset is still -1, so all eight
            // groups are written, as in 1:0:2:0:3:0:4:0.
            if (i == longestRunOffset) {
                // A run at the start writes one ':' here and the next group's separator adds the
                // other. Fifteen zero bytes followed by 0x01 give "::1", and sixteen zero bytes
                // give "::" through the check below.
                result.writeByte(':'.code)
                i += longestRunLength
                // A run that reaches the end needs a second ':' to form "::". For example,
                // 1:0:0:0:0:0:0:0 becomes "1::".
                if (i == 16) result.writeByte(':'.code)
            } else {
                if (i > 0) result.writeByte(':'.code)
                // The mask drops the sign that Byte.toInt carries, so bytes 0x20 and 0xb8 form
                // 0x20b8 rather than a negative number.
                val group = ((address[i].toInt() and 0xff) shl 8) or (address[i + 1].toInt() and 0xff)
                result.writeHexadecimalUnsignedLong(group.toLong())
                i += 2
            }
        }

        return result.readUtf8()
    }
    @JvmStatic
    fun parseIpv6(input: String, pos: Int, limit: Int): InetAddress? {
        // The parameter is shadowed as a var so the loops can advance it.
        var pos = pos
        val address = ByteArray(16)
        // b is the index of the next byte to write. It stays even between groups, and reaching 16
        // means eight groups are in.
        var b = 0
        // compress holds the byte index where the zero gap will go, or -1 while no "::" has been
        // seen.
        var compress = -1
        var groupOffset = -1

        chars@ while (pos < limit) {
            if (b == address.size) return null // Too many groups.

            // Read a delimiter.
            if (pos + 2 <= limit && input.startsWithAt("::", pos, false)) {
                // Compression "::" delimiter, which is anywhere in the input, including its prefix.
                if (compress != -1) return null // Multiple "::" delimiters.
                pos += 2
                // The "::" itself counts as at least one zero group, so it cannot fill a slot when
                // eight groups are already present. compress marks where the gap is inserted.
                b += 2
                compress = b
                // A trailing "::" ends the input here so no empty group is read: "1::" leaves both
                // b and compress at 4.
                if (pos == limit) break
            } else if (b != 0) {
                // Group separator ":" delimiter.
                if (input.startsWithAt(":", pos, false)) {
                    // A single ':' must be followed by a group, so "1:" fails on the empty group
                    // below.
                    pos++
                } else if (input.startsWithAt(".", pos, false)) {
                    // An IPv4 address. Try parsing it all together.
                    if (!decodeIpv4Suffix(input, groupOffset, limit, address, b - 2)) return null
                    // Four IPv4 bytes replaced one two-byte group, so b moves two more bytes to
                    // cover all four.
                    b += 2 // We've consumed two bytes, not just one.
                    // Breaking here makes the IPv4 part the end of the address: decodeIpv4Suffix
                    // has already read up to limit, so nothing can follow it.
                    break
                } else {
                    // Fail if there is any other delimiter.
                    return null
                }
            }

            // Read a group, one to four hex digits.
            var value = 0
            groupOffset = pos
            groups@ while (pos < limit) {
                // Reading stops at the first non-hex character, which the next pass must accept as
                // a delimiter.
                val hexDigit = HexCodec.decodeHexDigit(input[pos])
                if (hexDigit == -1) break@groups
                // Each digit shifts in four bits, so "db8" gives 0xdb8.
                value = (value shl 4) + hexDigit
                pos++
            }
            val groupLength = pos - groupOffset
            // At most four hex digits per group, so value always fits in 16 bits.
            if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

            // We've successfully read a group. Assign its value to our byte array.
            address[b++] = (value ushr 8 and 0xff).toByte()
            // The high byte is stored first, so groups are kept big-endian.
            address[b++] = (value and 0xff).toByte()
        }

        // All done. If compression happened, we need to move bytes to the right place in the
        // address. If no compression happened, we must have filled the address.
        if (b != address.size) {
            if (compress == -1) return null // Address didn't have compression or enough groups.
            // The bytes read after "::" are shifted to the end and the gap is zero-filled. For
            // "1::2", b is 6 and compress is 4: bytes 4..6 move to 14..16 and bytes 4..14 become
            // zero, giving 1:0:0:0:0:0:0:2.
            System.arraycopy(address, compress, address, address.size - (b - compress), b - compress)
            Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
        }

        // A raw byte array is given, so no name lookup is done.
        return InetAddress.getByAddress(address)
    }

    /**
     * Decodes an IPv4 address suffix of an IPv6 address, like "1.2.3.4". Returns true if the
     * suffix is decoded successfully.
     */
    private fun decodeIpv4Suffix(
        input: String,
        pos: Int,
        limit: Int,
        address: ByteArray,
        addressOffset: Int,
    ): Boolean {
        // b starts at the given offset, and the first group needs no leading '.' because b still
        // equals that offset.
        var b = addressOffset

        var groupOffset = pos
        while (groupOffset < limit) {
            if (b == address.size) return false // Too many groups.

            // Read a delimiter.
            if (b != addressOffset) {
                if (input[groupOffset] != '.') return false // Wrong delimiter.
                groupOffset++
            }

            // Read 1 or more decimal digits for a value in 0..255.
            var value = 0
            val groupStart = groupOffset
            // Only decimal digits are read. Any other character ends the group and must be a '.'
            // on the next pass.
            while (groupOffset < limit && input[groupOffset] in '0'..'9') {
                val c = input[groupOffset]
                // A leading '0' is rejected when more digits follow: "01" fails but "0" is
                // accepted.
                if (value == 0 && groupStart != groupOffset) return false // Reject unnecessary leading '0's.
                value = value * 10 + c.code - '0'.code
                // Checked on every digit, so a long digit string fails before value can overflow.
                if (value > 255) return false // Value out of range.
                groupOffset++
            }
            val groupLength = groupOffset - groupStart
            // An empty group fails, as in "1..2.3".
            if (groupLength == 0) return false // No digits.

            // We've successfully read a byte.
            address[b++] = value.toByte()
        }

        // Exactly four bytes are required: "1.2.3" fails, and a fifth group is stopped by the size
        // check above.
        if (b != addressOffset + 4) return false // Too few groups. We wanted exactly four.
        return true // Success.
    }


    /**
     * Wraps the caller's continuation in a ScopeCoroutine with the same context, passes that
     * coroutine as both first and second argument to AppInfo.startUndispatched, and returns its
     * result unchanged.
     */
    @JvmStatic
    fun invokeUndispatched(
        block: Function2<*, *, *>,
        continuation: Continuation2<Any?>,
    ): Any? {
        val coroutine = ScopeCoroutine(continuation.context, continuation)
        return AppInfo.startUndispatched(coroutine, coroutine, block)
    }

    /**
     * A null closeable does nothing. With no cause, a failing close propagates. With a cause, a
     * close failure is attached to that cause through AppInfo.addSuppressed and swallowed here, so
     * the cause stays the primary error.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        when {
            closeable == null -> {}
            cause == null -> closeable.close()
            else ->
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    AppInfo.addSuppressed(cause, closeException)
                }
        }
    }
    /**
     * Builds the coroutine's context from the scope alone and starts a DeferredCoroutine in mode 1
     * before returning it.
     */
    @JvmStatic
    fun startCoroutineInScope(
        scope: CoroutineScope,
        block: Function2<CoroutineScope, Continuation2<Unit>, Any?>,
    ): Deferred<Any> {
        // The coroutine takes the scope's context unchanged, since EmptyCoroutineContext adds no
        // elements.
        val context = CoroutineUtils.newCoroutineContext(scope, EmptyCoroutineContext)
        val deferred = DeferredCoroutine<Any>(context, true)
        deferred.start(1, deferred, block)
        return deferred
    }
    /**
     * Returns the same Lazy2 type that createLazy gives for mode 1.
     */
    @JvmStatic
    fun createUnsafeLazy(
        initializer: Function0<Any?>
    ): Lazy<Any?> {
        return Lazy2(initializer)
    }

    /**
     * There are four paths. A DispatchedContinuation is posted to its dispatcher, queued on an
     * unconfined loop that is already running, or resumed on this thread inside the event loop;
     * any other continuation is resumed directly.
     */
    @JvmStatic
    fun resumeCancellable(target: Continuation2<Any?>, result: Any?, onCancellation: Function1<Throwable, Unit>?) {
        // Other continuation types are resumed directly in the final else branch.
        if (target is DispatchedContinuation) {
            val continuation = (target as DispatchedContinuation<Any?>)
            // The result and onCancellation become one state. The queued paths store it, and the
            // cancel branch below checks it for a CancelHandler.
            val state: Any? = AppInfo.toState(result, onCancellation)
            // When the dispatcher must switch threads, the state is stored and the continuation is
            // posted instead of run on this stack.
            if (continuation.dispatcher.isDispatchNeeded(continuation.context)) {
                continuation._state = state
                continuation.resumeMode = 1
                continuation.dispatcher.dispatch(continuation.context, continuation)
            } else {
                val eventLoop = ThreadLocalEventLoop.eventLoop
                // If an unconfined loop is already running on this thread, the resume is queued
                // rather than nested, which keeps the call stack from growing on chained resumes.
                if (eventLoop.isUnconfinedLoopActive) {
                    continuation._state = state
                    continuation.resumeMode = 1
                    eventLoop.dispatchUnconfined(continuation)
                } else {
                    // The loop's use count is raised so that resumes made during this call are
                    // queued on it. It is lowered on every exit path below.
                    eventLoop.incrementUseCount(true)
                    try {
                        // The Job is read from the context at resume time, so a cancellation that
                        // happened while suspended is still seen.
                        val job: Job? = continuation.context.get(Job.Key)
                        // A job that is no longer active turns the resume into a failure with its
                        // cancellation exception. The cancel handler runs before that failure is
                        // delivered.
                        if (job != null && !job.isActive) {
                            val cancellationException = job.getCancellationException()
                            if (state is CancelHandler) {
                                state.onCancellation.invoke(cancellationException)
                            }
                            // The given result is dropped on this branch; the continuation only
                            // sees the failure.
                            continuation.resumeWith(AppInfo.createFailure(cancellationException))
                        } else {
                            // The wrapped delegate is resumed directly, and its own context is the
                            // one used for thread elements.
                            val delegate = continuation.continuation
                            val countOrElement = continuation.countOrElement
                            val context: CoroutineContext = delegate.context
                            // Thread context elements are installed for the resume and restored in
                            // finally, even if resumeWith throws.
                            val value = ThreadContexts.update(context, countOrElement)
                            val resumableContinuation: ResumableContinuation<*>?
                            if (value !== ThreadContexts.NO_ELEMENTS) {
                                // When update returns NO_ELEMENTS, there are no thread elements to
                                // handle, so no ResumableContinuation is looked up.
                                resumableContinuation = CoroutineUtils.undispatchedCompletion(delegate, context, value)
                            } else {
                                resumableContinuation = null
                            }
                            try {
                                continuation.continuation.resumeWith(result)
                            } finally {
                                // Thread elements are restored when there is no
                                // ResumableContinuation, or when its clearThreadContext returns
                                // true.
                                if (resumableContinuation == null || resumableContinuation.clearThreadContext()) {
                                    ThreadContexts.restore(context, value)
                                }
                            }
                        }
                        // Drains any events queued during the resume before returning.
                        while (eventLoop.processUnconfinedEvent()) {
                        }
                    } catch (exception: Throwable) {
                        // Any throwable from the resume or the drain goes to handleFatalException.
                        // If that returns normally, the count is lowered below and the method
                        // returns without rethrowing.
                        try {
                            continuation.handleFatalException(exception, null)
                        } catch (rethrown: Throwable) {
                            // If handleFatalException rethrows, the count is lowered here because
                            // the normal decrement below is skipped.
                            eventLoop.decrementUseCount(true)
                            throw rethrown
                        }
                    }
                    eventLoop.decrementUseCount(true)
                }
            }
        } else {
            target.resumeWith(result)
        }
    }

    @JvmStatic
    fun createCoroutineScope(context: CoroutineContext): CoroutineScope {
        val scopeContext: CoroutineContext
        // Adds a Job when the context has none, so every scope returned has a Job.
        if (context.get(Job.Key) == null) {
            scopeContext = context.plus(AppInfo.newJob())
        } else {
            scopeContext = context
        }
        return ContextScope(scopeContext)
    }

    @JvmStatic
    fun createLazy(mode: Int, initializer: Function0<Any?>): Lazy<Any?> {
        // Mode 0 is rejected before the when. Only 1, 2 and 3 select an implementation, and other
        // values throw UnknownLazyMode.
        requireNonZero(mode, "mode")
        if (mode == 0) throw NullPointerException()
        return when (mode) {
            1 -> Lazy2(initializer)
            2 -> SafePublicationLazyImpl(initializer)
            3 -> UnsafeLazyImpl(initializer)
            else -> throw UnknownLazyMode()
        }
    }

    /**
     * Same context: runs undispatched in the caller. Same interceptor: runs undispatched with
     * thread context elements swapped in and restored. Otherwise: starts on the new dispatcher,
     * and getResult may report suspension.
     */
    @JvmStatic
    fun withCoroutineContext(
        context: CoroutineContext,
        block: Function2<*, *, *>,
        continuation: Continuation2<Any?>,
    ): Any? {
        val oldContext = continuation.context
        val oldValue: Any?
        val newState:CoroutineContext
        val coroutine: Any?
        if (!CoroutineUtils.hasCopyableElements(context)) {
            // Without copyable elements a plain plus is enough; otherwise foldCopies does the
            // merge.
            newState = oldContext.plus(context)
        } else {
            newState = CoroutineUtils.foldCopies(oldContext, context,false)
        }
        // Checked on the merged context before any branch runs block.
        AppInfo.ensureActive(newState)
        // Reference comparison: this branch runs only when merging returned the caller's own
        // context object.
        if (newState === oldContext) {
            val scopeCoroutine = ScopeCoroutine(newState, continuation)
            coroutine = AppInfo.startUndispatched(scopeCoroutine,scopeCoroutine,block)
        } else {
            val interceptorKey = ContinuationInterceptor.Key
            // Interceptors are compared with ==, so equal interceptors take the undispatched path
            // even when other elements differ.
            if (newState.get(interceptorKey) == oldContext.get(interceptorKey)) {
                val resumableContinuation = ResumableContinuation(newState, continuation)
                // oldValue is what restore needs to put the caller's thread context back.
                oldValue = ThreadContexts.update(newState, null)
                try {
                    coroutine = AppInfo.startUndispatched(resumableContinuation,resumableContinuation,block)
                } finally {
                    // Restores the caller's thread context even when the block throws.
                    ThreadContexts.restore(newState, oldValue)
                }
            } else {
                // The caller's continuation becomes the completion, and the outcome is read from
                // getResult after starting.
                val coroutine2 = ScopedCoroutine(
                    newState, continuation
                )
                AppInfo.startCancellable(block, coroutine2, coroutine2)
                coroutine = coroutine2.getResult()
            }
        }
        return coroutine
    }

    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation2<Unit>, Any?>,
        defaults: Int,
    ): Job {
        // Bit 1 selects the empty context, bit 2 the default start mode.
        var launchContext = context
        if ((defaults and 1) != 0) {
            launchContext = EmptyCoroutineContext
        }
        // Bit 2 set gives start mode 1, otherwise 0.
        val start = if ((defaults and 2) != 0) 1 else 0
        // With bit 1 set, the passed context is discarded and only the scope's context is used;
        // defaults of 3 give that plus start mode 1.
        val newContext = CoroutineUtils.newCoroutineContext(scope, launchContext)
        if (start == 0) throw NullPointerException()
        val coroutine: AbstractCoroutine<Unit> = if (start == 2) {
            LazyCoroutine(newContext, block)
        } else {
            StandaloneCoroutine(newContext, true)
        }
        // The coroutine is started before the Job is returned.
        coroutine.start(start,coroutine,block)
        return coroutine
    }

    /**
     * Returns true if the first code points of the buffer contain no control characters
     * other than whitespace.
     */
    @JvmStatic
    fun looksLikeText(buffer: Buffer): Boolean {
        try {
            // All reads come from prefix, never from buffer.
            val prefix = Buffer()
            val byteCount = buffer.size
            // Only the first 64 bytes are copied, and at most 16 code points are checked. An empty
            // buffer counts as text.
            buffer.copyTo(prefix, 0L, if (byteCount > 64L) 64L else byteCount)
            var i = 0
            while (i < 16) {
                i++
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, newline and carriage return are ISO controls but also whitespace, so they
                // pass; a NUL code point returns false.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            // An EOFException from the reads makes the buffer count as not text instead of
            // escaping.
            return false
        }
    }

    /**
     * Binary search over the segment directory for the segment that holds the given position.
     */
    @JvmStatic
    fun findSegment(bytes: SegmentedBytes, pos: Int): Int {
        // Binary search over directory[0 until segments.size]. It returns the first index whose
        // value is at least pos + 1. With directory [10, 20, 30], pos 9 gives 0 and pos 10 gives
        // 1.
        val directory = bytes.directory
        val key = pos + 1
        var low = 0
        var high = bytes.segments.size - 1
        while (low <= high) {
            val mid = (low + high) ushr 1
            val value = directory[mid]
            if (value < key) {
                low = mid + 1
            } else if (value > key) {
                high = mid - 1
            } else {
                // An exact hit returns mid: with directory [10, 20, 30], pos 9 matches 10 at index
                // 0, the same answer the insertion point would give.
                return mid
            }
        }
        val index = -low - 1
        // index is always negative here, so inv() yields low, the insertion point.
        return if (index < 0) index.inv() else index
    }

    fun checkGdpr(enable: Boolean) {
        // The flag is logged twice, to Android's Log and to Logger, before anything changes.
        Log.d("AiG/AthenaUtils", "<checkGDPR> : GDPR isEnable:" + enable)
        // Both a true and a false argument update AnalyticsConfig.enabled.
        Logger.info("setEnable isEnable = " + enable)
        AnalyticsConfig.enabled = enable
        // Without Tracker.instance only a warning is logged, but the flag above has already been
        // set.
        if (Tracker.instance == null) {
            Logger.warn("Init method not called.")
        } else if (Tracker.state == 0) {
            val reporter = Tracker.instance!!.reporter()
            // Only disabling notifies the reporter; enabling makes no call beyond setting the
            // flag.
            if (reporter != null && !enable) {
                reporter.onDisabled()
            }
        }
    }

    @JvmStatic
    fun methodAllowsBody(method: String): Boolean {
        // The match is case-sensitive, so only exact "GET" and "HEAD" are refused a body.
        return method != "GET" && method != "HEAD"
    }


    @JvmField
    val UNDEFINED_TOKEN = Symbol("UNDEFINED")
    @JvmField
    val REUSABLE_CLAIMED_TOKEN = Symbol("REUSABLE_CLAIMED")
}
