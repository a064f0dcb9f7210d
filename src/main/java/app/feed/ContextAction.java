package app.feed;

import android.content.Context;

/**
 * Abstracts away the logic to execute a particular action within a {@link Context}
 */
public interface ContextAction {
  /**
   * Nothing is returned, so implementations must handle their own failures.
   */
  void execute(Context context);
}
