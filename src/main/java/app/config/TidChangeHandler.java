/*
 * Acts as a value callback and a reset listener. On a tid change it dispatches an event bundle
 * carrying the new value and logs it, while a reset does nothing. It also holds a static helper
 * that runs an undelivered-element handler and gathers its failures into one exception.
 */
package app.config;

import android.os.Bundle;

import callback.ValueCallback;
import coroutine.Marker;
import coroutine.UndeliveredHandlerException;
import device.info.ErrorReporter;
import device.info.EventDispatcher;
import functions.UnaryFunction;
import lifecycle.ResetListener;

public final class TidChangeHandler implements ValueCallback, ResetListener {
 public static final TidChangeHandler INSTANCE = new TidChangeHandler();
 public static final Marker nullMarker = new Marker("NULL");

 public TidChangeHandler() {
 }

 public TidChangeHandler(ReportOwner owner) {
 }

 // Runs the handler; a failure is wrapped, or attached as suppressed to an earlier one.
 public static final UndeliveredHandlerException invokeUndeliveredHandler(UnaryFunction block, Object element, UndeliveredHandlerException previous) {
 try {
 block.invoke(element);
 } catch (Throwable e2) {
 // A new wrapper is made when there is no earlier failure, or when this same throwable is already
 // its cause, so an error is never added to itself as suppressed.
 if (previous == null || previous.getCause() == e2) {
 return new UndeliveredHandlerException("Exception in undelivered element handler for " + element, e2);
 }
 ExceptionUtils.addSuppressed(previous, e2);
 }
 return previous;
 }

 @Override
 public void onReset() {
 }

 @Override
 public void onTidChange(Object obj) {
 Bundle bundle = new Bundle();
 // The cast means a non-String value throws ClassCastException before anything is dispatched.
 bundle.putString("v", (String) obj);
 EventDispatcher.instance.dispatch(new ErrorReporter("cleanupEvents_off", bundle));
 LogHelper.logger.debug("handleTidChange cleanupList = " + obj);
 }
}
