/*
 * Groups unrelated static helpers: string joining, a pass-through to a logger, a null guard keyed
 * on zero, and lookups that turn small integer codes into names. setIdentifier accepts null only.
 * No method keeps state or depends on another, so they can be called in any order.
 */
package app.runner;

import com.google.android.gms.measurement.internal.zzfr;

import app.config.AppInfo;
import z6.j_2;

public final class TextUtilsKt {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static void logMessage(zzfr conductor, String receiver) {
        conductor.zzay().zzd().zza(receiver);
    }

    /**
     * Appends to the caller's builder, so the builder keeps the added text; e.g. a builder holding
     * "x=", value 5 and str ";" return "x=5;".
     */
    public static String appendAll(StringBuilder stringBuilder, int value, String str) {
        stringBuilder.append(value);
        stringBuilder.append(str);
        return stringBuilder.toString();
    }

    /**
     * Treats 0 as absent and throws a NullPointerException whose message is built from name; every
     * other value, negatives included, passes.
     */
    public static void checkNotNull(int value, String name) {
        if (value == 0) {
            final NullPointerException ptr = new NullPointerException(j_2.k(name));
            j_2.o(ptr, j_2.class.getName());
            throw ptr;
        }
    }

    /**
     * Always builds a fresh builder, so it never touches caller state; the joined text goes to
     * AppInfo.verbose.
     */
    public static void extension(String prefix, String suffix) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(prefix);
        stringBuilder.append(suffix);
        AppInfo.verbose(stringBuilder.toString());
    }

    /**
     * Codes 1 to 7 map to names; 0 and any other code return the four-letter string "null", not a
     * null reference.
     */
    public static String layerTypeName(int type) {
        if (type == 1) {
            return "PRE_COMP";
        }
        if (type == 2) {
            return "SOLID";
        }
        if (type == 3) {
            return "IMAGE";
        }
        if (type == 4) {
            return "NULL";
        }
        if (type == 5) {
            return "SHAPE";
        }
        if (type == 6) {
            return "TEXT";
        }
        if (type == 7) {
            return "UNKNOWN";
        }
        return "null";
    }

    // Only null passes; any other value fails the cast.
    public static void setIdentifier(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Stages 1 to 6 map to names in order; any other value, including 0, returns the string
     * "null".
     */
    public static String stageName(int stage) {
        if (stage == 1) {
            return "INITIALIZE";
        }
        if (stage == 2) {
            return "RESOURCE_CACHE";
        }
        if (stage == 3) {
            return "DATA_CACHE";
        }
        if (stage == 4) {
            return "SOURCE";
        }
        if (stage == 5) {
            return "ENCODE";
        }
        if (stage == 6) {
            return "FINISHED";
        }
        return "null";
    }
}
