/*
 * Holds four ints, the fourth starting at 1, and toString prints them as third, first, fourth,
 * second; new IntQuad(5, 6, 7) gives "7,5,1,6".
 */
package app.model;

public final class IntQuad {
    public int first;
    public int second;
    public int third;
    public int fourth = 1;

    public IntQuad(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final String toString() {
        return third + "," + first + "," + fourth + "," + second;
    }
}
