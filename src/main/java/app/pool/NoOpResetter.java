package app.pool;

import androidx.annotation.NonNull;

/**
 * A resetter that does nothing.
 */
public class NoOpResetter implements FactoryPools.Resetter<Object> {
  /**
   * Pooled objects go back unchanged; FactoryPools shares this one instance across all types.
   */
  @Override public void reset(@NonNull Object object) {
    // Do nothing.
  }
}
