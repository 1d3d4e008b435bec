/*
 * Defines a single-method boolean test on values of T plus composition helpers. The and and or
 * methods wrap this predicate and another in lambdas that evaluate this one first and
 * short-circuit, while negate and isEqual build their results through helper classes. The static
 * methods a, d and e expose the private equals, null and negated-test checks as static calls.
 */
package androidx.core.util;

import android.annotation.SuppressLint;

import androidx.core.content.d_2;
import androidx.core.content.h_2;
import androidx.core.content.q_2;

import java.util.Objects;

@SuppressLint("UnknownNullness")
public interface Predicate<T> {
    @SuppressLint("MissingNullability")
    static <T> Predicate<T> isEqual(@SuppressLint("MissingNullability") Object obj) {
        // A null obj returns a shared instance instead of constructing a new object around it.
        if (obj == null) {
            return d_2.c;
        }
        return new q_2(obj, 1);
    }

    @SuppressLint("MissingNullability")
    static <T> Predicate<T> not(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        // Throws NullPointerException for a null argument before negate is reached.
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> and(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        // Checked eagerly so a null argument fails when predicates are combined, not on the first
        // test call.
        Objects.requireNonNull(predicate);
        Predicate<T> self = this;
        // self captures this, so the returned lambda tests the original predicate first.
        return t -> self.testBoth(predicate, t);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> negate() {
        return new h_2(this, 2);
    }

    @SuppressLint("MissingNullability")
    default Predicate<T> or(@SuppressLint("MissingNullability") Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        Predicate<T> self = this;
        return t -> self.testEither(predicate, t);
    }

    static boolean a(Object obj, Object other) {
        return equalsValue(obj, other);
    }

    static boolean d(Object obj) {
        return isNullValue(obj);
    }

    static boolean e(Predicate predicate, Object obj) {
        return predicate.testNegated(obj);
    }

    private boolean testBoth(Predicate predicate, Object obj) {
        // Short-circuits: when this predicate returns false, the argument predicate never runs.
        return test((T) obj) && predicate.test(obj);
    }

    private static boolean isNullValue(Object obj) {
        return Objects.isNull(obj);
    }

    private static boolean equalsValue(Object obj, Object other) {
        // equals is called on obj, so a null obj throws NullPointerException here.
        return obj.equals(other);
    }

    private boolean testNegated(Object obj) {
        return !test((T) obj);
    }

    private boolean testEither(Predicate predicate, Object obj) {
        // Short-circuits: when this predicate returns true, the argument predicate never runs.
        return test((T) obj) || predicate.test(obj);
    }

    boolean test(T t);
}
