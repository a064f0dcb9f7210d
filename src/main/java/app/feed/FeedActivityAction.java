/*
 * Opens the Braze feed activity from any Context and copies optional extras onto the launch
 * intent. The channel is only stored and returned by getChannel; launching ignores it.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.appboy.enums.Channel;
import com.appboy.ui.activities.AppboyFeedActivity;
import com.braze.support.BrazeLogger;

/**
 * Implementation of {@link ContextAction} to open the {@link AppboyFeedActivity}
 */
public class FeedActivityAction implements ContextAction {
  private static final String TAG = BrazeLogger.getBrazeLogTag(FeedActivityAction.class);
  private final Bundle mExtras;
  private final Channel mChannel;

  public FeedActivityAction(Bundle extras, Channel channel) {
    mExtras = extras;
    mChannel = channel;
  }

  @Override
  public void execute(Context context) {
    // Any Exception from building or starting the intent is logged, not rethrown, so a failed
    // launch does not reach the caller.
    try {
      Intent intent = new Intent(context, AppboyFeedActivity.class);
      // Null extras are skipped, so the activity starts with no extras.
      if (mExtras != null) {
        intent.putExtras(mExtras);
      }
      context.startActivity(intent);
    } catch (Exception e) {
      BrazeLogger.e(TAG, "AppboyFeedActivity was not opened successfully.", e);
    }
  }

  public Channel getChannel() {
    return mChannel;
  }

  public Bundle getExtras() {
    return mExtras;
  }
}
