// Stand-in for the OS over-scroll library's handle on a list's over-scroll (not served).
package scroll;

public interface ScrollAccessor {
}
