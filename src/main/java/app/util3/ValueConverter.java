package app.util3;

import java.lang.reflect.Type;

/**
 * Generic converter to convert from a {@link ValueReader} to a particular type.
 */
public interface ValueConverter {

  /**
   * Receives the current value so an implementation may update it in place rather than build a new
   * one.
   */
  Object convert(ValueReader reader, Object currentValue, Type targetType, Class<?> rawTargetType);

}
