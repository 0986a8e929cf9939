package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

/**
 * Utility classes for creating {@link Pools.Pool} implementations that can automatically create new
 * instances when the pool is empty.
 */
public final class FactoryPools {
  /**
   * Objects that implement this interface have their released state tracked while pooled.
   */
  public interface Poolable {
    /**
     * Returns a StateVerifier that tracks the Poolable's lifecycle to determine if it is being
     * pooled improperly.
     */
    @NonNull
    StateVerifier getStateVerifier();
  }

  /**
   * A factory class that can create new instances of T.
   *
   * @param <T> The type of object that will be created.
   */
  public interface Factory<T> {
    T create();
  }

  /**
   * An interface to reset objects before they are returned to the pool.
   *
   * @param <T> The type of object for which this class can reset state.
   */
  public interface Resetter<T> {
    void reset(@NonNull T object);
  }

  public static final String TAG = "FactoryPools";

  public static final int DEFAULT_POOL_SIZE = 20;

  /**
   * One shared instance; noOpResetter casts it to any element type.
   */
  public static final Resetter<Object> NO_OP_RESETTER = new NoOpResetter();

  /**
   * Returns a non-thread safe pool that uses the given {@link Factory} to create new instances
   * when the pool is empty.
   *
   * @param size    The maximum number of instances that can be stored in the pool.
   * @param factory The factory to use to create new instances when the pool is empty.
   * @param <T>     The type of {@link Poolable} to store in this pool.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> simplePool(int size, @NonNull Factory<T> factory) {
    // SimplePool is not synchronized, so callers must keep the pool on one thread.
    return wrapPool(new Pools.SimplePool<T>(size), factory);
  }

  /**
   * Returns a thread safe pool that uses the given {@link Factory} to create new instances when the
   * pool is empty.
   *
   * @param size    The maximum number of instances that can be stored in the pool.
   * @param factory The factory to use to create new instances when the pool is empty.
   * @param <T>     The type of {@link Poolable} to store in this pool.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> synchronizedPool(int size, @NonNull Factory<T> factory) {
    return wrapPool(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a thread safe pool of lists that are cleared when they are released.
   *
   * @param maxPoolSize The maximum size of the pool.
   * @param <T>         The type of object that the pool will be storing lists of.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> listPool(int maxPoolSize) {
    // Lists are cleared on release by ListResetter, so contents never carry over between users.
    return createPool(new Pools.SynchronizedPool<List<T>>(maxPoolSize), new ListFactory<T>(),
        new ListResetter<T>());
  }

  /**
   * A Synchronized default {@link List} pool with room for {@link #DEFAULT_POOL_SIZE} lists that
   * clears lists before returning them to the pool.
   *
   * @param <T> The type of object that the pool will be storing lists of.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> defaultListPool() {
    return listPool(DEFAULT_POOL_SIZE);
  }

  @NonNull
  public static <T extends Poolable> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool,
                                                            @NonNull Factory<T> factory) {
    // Objects are not reset here; only the Poolable released flag is tracked.
    return createPool(pool, factory, FactoryPools.<T>noOpResetter());
  }

  @NonNull
  public static <T> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool,
                                             @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  // Safe because the no-op resetter ignores its argument.
  @SuppressWarnings("unchecked")
  @NonNull
  public static <T> Resetter<T> noOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Wraps another pool. Acquire falls back to the factory, and release marks, resets, then stores.
   * The inner pool's size caps only how many instances are kept, not how many can be created.
   */
  private static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pools.Pool<T> pool;

    public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                       @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
      // An empty inner pool returns null, which triggers creation.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        // The factory must not return null, since getClass would then throw. The verbose check
        // also skips building the message when logging is off.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }

      // Clears the released flag before handing out, so throwIfReleased passes for the new owner.
      if (result instanceof Poolable) {
        ((Poolable) result).getStateVerifier().setReleased(false);
      }

      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // Marked released before reset and storage, so later use is caught even if the pool discards
      // the instance.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getStateVerifier().setReleased(true);
      }
      resetter.reset(instance);
      // False when the inner pool is full; the instance is then dropped, already reset and marked
      // released.
      return pool.release(instance);
    }
  }
}
