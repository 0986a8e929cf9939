/*
 * Provides a debug switch fixed at false, a helper that shortens long log strings, and log
 * overloads whose bodies are empty.
 */
package app.pool;

/**
 * Logging hooks that do nothing.
 */
public final class Logger {
  public static final boolean DEBUG = false;

  public static final int MAX_LOG_LENGTH = 127;

  public static String truncate(String str) {
    if (str.length() > MAX_LOG_LENGTH) {
      // Strings over 127 characters are cut to 126, so a 200-character message keeps only its
      // first 126 characters.
      str = str.substring(0, MAX_LOG_LENGTH - 1);
    }
    return str;
  }

  public static void log() {
  }

  public static void log(String log) {
  }

  public static void log(String tag, Object extra) {
  }

  public static void log(String tag, Object extra, Object append) {
  }

  public static void log(String tag, Object extra, Object append, Object append2) {
  }
}
