/*
 * Holds each parameter's value count and the interaction degree t.
 */
package interaction;

public class DataCenter {
    public int[] param;
    public int degree;

    public DataCenter(int[] param, int degree) {
        this.param = param;
        this.degree = degree;
    }
}
