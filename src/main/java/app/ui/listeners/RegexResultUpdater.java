/*
 * Runs on the main thread and renders one regex search outcome into the tester's views. It drops
 * the outcome unless its request id equals the activity's current generation and the activity is
 * still alive, and it clears any pending callback. Errors go to showError. Otherwise the matches
 * build a highlighted copy of the text, a numbered detail line per match and, when any match has
 * groups, a group listing shown in the result card.
 */
package app.ui.listeners;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;

import app.ads.MatchInfo;
import app.ads.ToolHelper;
import app.background.ViewActionRunnable;
import regex.RegexMatchResult;
import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Shows a regex search outcome in the activity, as long as it belongs to the latest request.
 */
public final class RegexResultUpdater implements Runnable {

   public final RegexTesterActivity activity;
   public final int requestId;
   public final Throwable error;
   public final String text;
   public final RegexMatchResult result;

   public RegexResultUpdater(final RegexTesterActivity activity, final int requestId, final Throwable error, final String text, final RegexMatchResult result) {
      super();
      this.activity = activity;
      this.requestId = requestId;
      this.error = error;
      this.text = text;
      this.result = result;
   }

   @Override
public void run() {
      String t = this.text;
      RegexMatchResult r = this.result;
      RegexTesterActivity tester = this.activity;
      int gen = tester.generation;
      // A newer request changes generation, so an older task's late result fails this check and is
      // ignored. Results are also ignored once the activity is finishing or destroyed.
      if (this.requestId == gen && !tester.isFinishing() && !tester.isDestroyed()) {
         // The pending callback is removed from the handler and then forgotten, so it no longer
         // runs once this result is shown.
         ViewActionRunnable cb = tester.pendingCallback;
         if (cb != null) {
            tester.mainHandler.removeCallbacks(cb);
            tester.pendingCallback = null;
         }

         if (this.error != null) {
            tester.showError(this.error);
         } else {
            try {
               int color = tester.getResources().getColor(R.color.regex_highlight);
               SpannableString ss = new SpannableString(t);
               StringBuilder detail = new StringBuilder();
               StringBuilder groupDetail = new StringBuilder();
               boolean hasGroups = false;
               int matchCount = 0;

               MatchInfo m;
               // The loop's update clause appends a newline after each match's detail line, so the
               // trim later strips only the last one.
               for(Iterator iterator = ((ArrayList) r.matches).iterator(); iterator.hasNext(); detail.append("\n")) {
                  m = (MatchInfo)iterator.next();
                  ++matchCount;
                  String[] groups = m.groups;
                  int matchStart = m.start;
                  int matchEnd = m.end;
                  detail.append(tester.getString(R.string.regex_match_item, matchCount, m.text, matchStart, matchEnd));
                  // Zero-length matches, for example start 3 and end 3, get a detail line but no
                  // highlight span.
                  if (matchEnd > matchStart) {
                     ss.setSpan(new BackgroundColorSpan(color), matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  }

                  if (groups.length > 0) {
                     hasGroups = true;
                     groupDetail.append(tester.getString(R.string.regex_match_groups, matchCount)).append("\n");
                     // Group entries are labelled from 1, so index 0 shows as group 1, and a null
                     // entry is printed as the text null.
                     for(int g = 0; g < groups.length; ++g) {
                        String gv = groups[g];
                        groupDetail.append("  ").append(tester.getString(R.string.regex_group_item, g + 1, gv != null ? gv : "null")).append("\n");
                     }
                  }
               }

               if (r.truncated) {
                  detail.append(tester.getString(R.string.regex_matches_truncated)).append("\n");
               }

               // With no matches, the highlighted text is hidden and the message is cleared, so a
               // truncation note already written to detail is not shown in this branch.
               if (matchCount > 0) {
                  tester.resultText.setText(tester.getResources().getQuantityString(R.plurals.regex_match_count, matchCount, matchCount));
                  tester.resultText.setTextColor(tester.getResources().getColor(R.color.colorSuccess));
                  tester.hintText.setText(ss);
                  tester.hintText.setVisibility(View.VISIBLE);
                  tester.messageText.setText(detail.toString().trim());
               } else {
                  tester.resultText.setText(R.string.regex_no_matches);
                  tester.resultText.setTextColor(tester.getResources().getColor(R.color.colorError));
                  tester.hintText.setVisibility(View.GONE);
                  tester.messageText.setText("");
               }

               if (hasGroups) {
                  tester.resultCard.setVisibility(View.VISIBLE);
                  tester.matchText.setText(groupDetail.toString().trim());
               } else {
                  tester.resultCard.setVisibility(View.GONE);
               }
            } catch (Exception e) {
               ToolHelper.logException(e);
               tester.showError(e);
            }
         }
      }
   }

}
