/*
 * Handles the SQL formatter screen's buttons by action index: format, minify, paste, clear, copy
 * and share. Format and minify both pass the trimmed input through protectLiterals and then
 * restoreLiterals, using one shared list. The whitespace and keyword rewrites therefore run on the
 * text between those two calls. Both report their outcome through showStatus.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.SqlFormatterActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Click handler for the SQL formatter screen.
 */
public final class SqlFormatterClickListener implements View.OnClickListener {

   public final SqlFormatterActivity activity;
   public final int action;

   public SqlFormatterClickListener(final SqlFormatterActivity activity, final int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
public void onClick(final View v) {
      String input;
      SqlFormatterActivity screen = this.activity;
      switch (this.action) {
		case 0:
			input = screen.inputText.getText().toString().trim();
			if (input.isEmpty()) {
			   screen.showStatus(screen.getString(R.string.error_empty_input), false);
			} else {
			   String formatted;
			   try {
			      ArrayList literals = new ArrayList();
			      // Every whitespace run is collapsed to a single space first, so the input's own
			      // line breaks are discarded and only the join pattern decides where new lines
			      // start.
			      String lines = SqlFormatterActivity.protectLiterals(input, literals).replaceAll("\\s+", " ").trim();
			      StringBuilder builder = new StringBuilder();
			      // The replacement puts a newline before the first group of each match, and
			      // splitting on newlines turns each such clause into its own line.
			      String[] parts = SqlFormatterActivity.JOIN_PATTERN.matcher(lines).replaceAll("\n$1").split("\n");
			      int count = parts.length;

			      int index;
			      String kw;
			      for(index = 0; index < count; ++index) {
			         kw = parts[index];
			         formatted = kw.trim();
			         if (!formatted.isEmpty()) {
			            // Lines that start with AND or OR as a whole word, in any case, get four
			            // spaces of indent. Blank pieces are dropped.
			            if (formatted.matches("(?i)^(AND|OR)\\b.*")) {
			               builder.append("    ").append(formatted).append("\n");
			            } else {
			               builder.append(formatted).append("\n");
			            }
			         }
			      }

			      lines = builder.toString().trim();
			      // Normalise the casing of every keyword
			      parts = SqlFormatterActivity.KEYWORDS;

			      // Only the first 48 entries of KEYWORDS are applied. Each is matched
			      // case-insensitively on word boundaries and replaced with its spelling as stored
			      // in the array.
			      for(index = 0; index < 48; ++index) {
			         kw = parts[index];
			         lines = lines.replaceAll("(?i)\\b" + Pattern.quote(kw) + "\\b", kw);
			      }

			      formatted = SqlFormatterActivity.restoreLiterals(lines, literals);
			      screen.outputText.setText(formatted);
			      screen.showStatus(screen.getString(R.string.sql_formatted), true);
			   } catch (Exception e1) {
			      screen.showStatus(screen.getString(R.string.error_prefix) + e1.getMessage(), false);
			   }
			}
			return;
		case 1:
			input = screen.inputText.getText().toString().trim();
			if (input.isEmpty()) {
			   screen.showStatus(screen.getString(R.string.error_empty_input), false);
			} else {
			   ArrayList literals = new ArrayList();
			   // For example, a ;\n b collapses to a ; b and then becomes a; b. A trailing
			   // semicolon's added space is removed by trim.
			   String s = SqlFormatterActivity.protectLiterals(input, literals).replaceAll("\\s+", " ")
			         .replaceAll("\\s*;\\s*", "; ").trim();
			   String restored = SqlFormatterActivity.restoreLiterals(s, literals);
			   screen.outputText.setText(restored);
			   screen.showStatus(screen.getString(R.string.sql_minified), true);
			}
			return;
		case 2:
			ClipboardManager clipboard = (ClipboardManager) screen.getSystemService("clipboard");
			if (clipboard != null && clipboard.hasPrimaryClip()) {
			   // Only the first clip item is used, and only when it has text; otherwise the input
			   // is left as it is.
			   ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
			   if (item.getText() != null) {
			      screen.inputText.setText(item.getText());
			   }
			}
			return;
		case 3:
			   screen.inputText.setText("");
			   screen.outputText.setText("");
			   screen.statusText.setVisibility(View.GONE);
			   return;
		case 4:
			   // Copy and share act on the output field, not the input, and do nothing while it is
			   // empty.
			   input = screen.outputText.getText().toString();
			   if (!input.isEmpty()) {
			      screen.copyToClipboard(input);
			   }
			   return;
		default:
			input = screen.outputText.getText().toString();
			   if (!input.isEmpty()) {
			      screen.shareText(input);
			   }
			   return;
	}
   }

}
