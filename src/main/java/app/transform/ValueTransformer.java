package app.transform;

/**
 * A transformer that {@code app.mapping.PropertyMapping} names for a mapped value; the default
 * {@code ValueTransformer.class} means none was chosen, and the first commit declares none.
 */
public interface ValueTransformer {
}
