package app.pool;

import androidx.annotation.NonNull;

/**
 * A class that can fail fast with an exception if we are again accessing an object after it has
 * been returned to the pool.
 */
public abstract class StateVerifier {
  /**
   * Compile-time false, so newInstance always returns the boolean verifier.
   */
  public static final boolean ENABLED = false;

  @NonNull
  public static StateVerifier newInstance() {
    if (ENABLED) {
      return new ExceptionStateVerifier();
    } else {
      return new BooleanStateVerifier();
    }
  }

  /**
   * Private, so only the nested subclasses can extend this class.
   */
  private StateVerifier() {
    // Force clients to use #newInstance.
  }

  public abstract void setReleased(boolean released);

  public abstract void throwIfReleased();

  private static class BooleanStateVerifier extends StateVerifier {
    /**
     * Volatile so that a release on one thread is seen by a check on another.
     */
    public volatile boolean isReleased;

    public BooleanStateVerifier() {
      super();
    }

    @Override
    public void setReleased(boolean isReleased) {
      this.isReleased = isReleased;
    }

    @Override
    public void throwIfReleased() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }

  private static class ExceptionStateVerifier extends StateVerifier {
    /**
     * Holds the exception created at release time. throwIfReleased then reports that call's stack
     * trace as the cause.
     */
    public volatile RuntimeException released;
    public ExceptionStateVerifier() {
      super();
    }

    @Override
    public void setReleased(boolean isReleased) {
      if (isReleased) {
        released = new RuntimeException("Released");
      } else {
        released = null;
      }
    }

    @Override
    public void throwIfReleased() {
      if (released != null) {
        throw new IllegalStateException("Already released", released);
      }
    }
  }
}
