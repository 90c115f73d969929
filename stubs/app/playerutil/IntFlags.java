/*
 * Stand-in for the video player library's flag set under a renamed class (not part of the app).
 */
package app.playerutil;

import android.util.SparseBooleanArray;

public class IntFlags {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public IntFlags(int... values) {
        for (int v : values) {
            flags.append(v, true);
        }
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.keyAt(index);
    }
}
