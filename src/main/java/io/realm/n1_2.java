package io.realm;

import io.realm.internal.Row;
import io.realm.internal.OsList;

public final class n1_2 {

    // Passes the row's object key to the list at the given index and returns the sum of the two counts.
    public static int a(Row row, OsList list, long index, int first, int second) {
        list.T(index, row.getObjectKey());
        // The sum is plain int addition and wraps past Integer.MAX_VALUE.
        return first + second;
    }

}
