/*
 * Makes a fresh empty ArrayList whenever a list pool built by FactoryPools.listPool has nothing to
 * hand out.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ListFactory<T> implements FactoryPools.Factory<List<T>> {
  @Override
  @NonNull
  public List<T> create() {
    return new ArrayList<T>();
  }
}
