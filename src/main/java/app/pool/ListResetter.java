/*
 * Empties each list as it is released into the pool, so a later acquire gets an empty list.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.List;

public class ListResetter<T> implements FactoryPools.Resetter<List<T>> {
  @Override
  public void reset(@NonNull List<T> object) {
    object.clear();
  }
}
