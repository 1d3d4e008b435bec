/*
 * Keeps a stack of path segments. Append pushes a segment onto the end and returns the builder for
 * chaining, and pop removes and returns the last one. Equality, hash and text form all come from
 * the segment list.
 */
package app.util3;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Internal utility class to keep track of current path
 */
public final class PathBuilder {

  public final LinkedList<String> segments = new LinkedList<>();

  public PathBuilder append(String segment) {
    segments.add(segment);
    return this;
  }

  /**
   * Throws NoSuchElementException when no segments remain.
   */
  public String pop() {
    return segments.removeLast();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || PathBuilder.class != o.getClass()) return false;

    PathBuilder builder = (PathBuilder) o;

    return segments.equals(builder.segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }

  @Override
  public String toString() {
    // Segments "a" and "b" give "[ a.b ]", and an empty path gives "[  ]".
    StringBuilder sb = new StringBuilder("[ ");
    Iterator<String> iterator = segments.iterator();
    boolean start = false;
    while (iterator.hasNext()) {
      String segment = iterator.next();
      if (start) {
        sb.append(".");
      }
      sb.append(segment);
      start = true;
    }
    sb.append(" ]");
    return sb.toString();
  }

}
