/*
 * Stand-in for the social SDK's on-device model tensor under a renamed class (not part of the app):
 * a float array with its shape.
 */
package app.dispatch2;

public class Tensor {
    public final int[] shape;
    public final float[] data;

    public Tensor(int[] shape) {
        this.shape = shape;
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        this.data = new float[size];
    }
}
