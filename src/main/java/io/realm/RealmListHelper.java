package io.realm;

import io.realm.internal.Row;
import io.realm.internal.OsList;

public final class RealmListHelper{

  // Adds the row's object key to the list and returns the sum of the two values.
  public static int addKeyAndSum(Row tt, OsList osList, int reachIndex, int dateIndex){
    long sT = tt.getObjectKey();
    // The key is appended first; the returned sum never depends on the row.
    osList.k(sT);
    return reachIndex + dateIndex;
  }

}
