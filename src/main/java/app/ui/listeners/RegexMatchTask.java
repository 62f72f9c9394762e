/*
 * Runs on a worker thread. It searches the input with the given pattern and flags through
 * ToolHelper.findMatches. It then posts a RegexResultUpdater to the activity's main handler,
 * carrying either the result or the thrown error along with the request id, which lets the updater
 * drop stale outcomes.
 */
package app.ui.listeners;

import app.ads.ToolHelper;
import regex.RegexMatchResult;
import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;

/**
 * Runs a regex search off the main thread and posts the outcome back to the activity.
 */
public final class RegexMatchTask implements Runnable {

   public final RegexTesterActivity activity;
   public final String pattern;
   public final int flags;
   public final String input;
   public final int requestId;

   public RegexMatchTask(final RegexTesterActivity activity, final String pattern, final int flags, final String input, final int requestId) {
      super();
      this.activity = activity;
      this.pattern = pattern;
      this.flags = flags;
      this.input = input;
      this.requestId = requestId;
   }

   @Override
public void run() {
      String p = this.pattern;
      int f = this.flags;
      String t = this.input;
      RegexMatchResult res = null;
      Throwable ex = null;

      // This catches Throwable, not just Exception, so Errors raised while matching still reach
      // the screen instead of ending the worker.
      try {
         res = ToolHelper.findMatches(f, p, t);
      } catch (Throwable e) {
         ex = e;
      }

      RegexTesterActivity tester = this.activity;
      tester.mainHandler.post(new RegexResultUpdater(tester, this.requestId, ex, t, res));
   }

}
