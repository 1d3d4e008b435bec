package app.util3;

/**
 * The source a {@link ValueConverter} reads a mapped value from (see {@code app.mapping.PropertyMapping});
 * no converter of the first commit reads one, so it declares no members.
 */
public interface ValueReader {
}
