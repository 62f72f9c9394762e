/*
 * Handles taps on two screens by reading their input fields directly and writing results back into
 * their views. On the contact screen it checks the message and hands an e-mail intent to the
 * system. On the diff screen it splits both texts into lines, runs ToolHelper.diffLines over them,
 * adds one marked row per diff line and shows a summary of the counts. The activity passed in must
 * be the class that matches kind, or the cast in onClick throws.
 */
package handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.DiffLine;
import app.ads.ToolHelper;
import app.ui.BaseActivity;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.ContactUsActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.TextDiffActivity;

import java.util.Arrays;

/**
 * Click handler of two screens; kind selects the cast and the action: 3 continues on the contact
 * screen, 4 compares the two texts of the diff screen line by line.
 */
public final class TextDiffClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public TextDiffClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any other kind does nothing.
        switch (kind) {
            case 3: {
                ContactUsActivity c = (ContactUsActivity) activity;
                // Trimming makes a message of only blanks count as empty, and the trimmed text is
                // what gets sent.
                String message = c.messageInput.getText().toString().trim();
                // The message is required; the subject always has a preselected entry.
                if (message.isEmpty()) {
                    c.messageLayout.setError(c.getString(R.string.error_empty_input));
                    return;
                }
                c.messageLayout.setError(null);
                // ACTION_SENDTO with a mailto URI offers only apps that handle mail, and the
                // address comes from resources.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + c.getString(R.string.support_email)));
                mail.putExtra(Intent.EXTRA_SUBJECT, c.subjectDropdown.getText().toString());
                mail.putExtra(Intent.EXTRA_TEXT, message);
                // Without an app that handles the intent, startActivity throws; the error is
                // logged and the screen stays as it is.
                try {
                    c.startActivity(mail);
                } catch (Exception e) {
                    ToolHelper.logException(e);
                }
                return;
            }
            case 4: {
                TextDiffActivity a = (TextDiffActivity) activity;
                String left = a.leftInput.getText().toString();
                String right = a.rightInput.getText().toString();
                a.statusText.setVisibility(View.VISIBLE);
                // Both sides need text, and the old result card is hidden so that no earlier diff
                // stays on screen.
                if (left.isEmpty() || right.isEmpty()) {
                    a.resultCard.setVisibility(View.GONE);
                    a.statusText.setText(R.string.error_empty_input);
                    a.statusText.setTextColor(a.getResources().getColor(R.color.status_error));
                    return;
                }
                // Rows from the previous comparison go before the new ones are added.
                a.resultContainer.removeAllViews();
                // counts[kind]: 1 unchanged, 2 removed, 3 added; each row is marked the same way.
                int[] counts = new int[4];
                // split with limit -1 keeps trailing empty strings, so "a\n" gives ["a", ""] and a
                // final newline counts as a line of its own.
                for (DiffLine line : ToolHelper.diffLines(Arrays.asList(left.split("\n", -1)), Arrays.asList(right.split("\n", -1)))) {
                    counts[line.kind]++;
                    int bg = line.kind == 2 ? R.color.diff_removed_bg : line.kind == 3 ? R.color.diff_added_bg : R.color.diff_unchanged_bg;
                    String mark = line.kind == 2 ? "- " : line.kind == 3 ? "+ " : "  ";
                    a.addDiffLine(a.getResources().getColor(bg), a.getResources().getColor(R.color.diff_text), mark + line.text);
                }
                a.statusText.setText(a.getString(R.string.diff_summary, counts[1], counts[2], counts[3]));
                a.statusText.setTextColor(a.getResources().getColor(R.color.status_success));
                a.resultCard.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
