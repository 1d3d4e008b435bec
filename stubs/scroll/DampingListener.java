// Stand-in for the OS over-scroll library's over-scroll distance callback (not served).
package scroll;

public interface DampingListener {
    void onDamping(float distance);
}
