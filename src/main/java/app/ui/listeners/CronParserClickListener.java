/*
 * Handles the cron parser screen's buttons, choosing the action by kind: 0 parses and explains the
 * expression in cronInput, 1 pastes clipboard text into cronInput, 2 clears the input, hint and
 * result, 3 copies the hint text, and every other kind shares it. Parsing is delegated to
 * ToolHelper.parseCron, whose result fields lead either to an error message or to a readable
 * summary built with CronParserActivity.describeField. The explanation goes into hintView, the
 * same text that kinds 3 and above copy or share, so those buttons act on whatever the last parse
 * left there and do nothing while it is empty.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import app.ads.ServerConfig;
import app.ads.ToolHelper;
import util.QuoteHelper;
import app.util.FieldHelper;

import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.CronParserActivity;

import java.util.Locale;

public final class CronParserClickListener implements View.OnClickListener {
    public final int kind;
    public final CronParserActivity activity;

    public CronParserClickListener(CronParserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String cron;
        ClipData.Item item;
        ClipboardManager cm;
        Exception e;
        ServerConfig ch;
        String label;
        int kind = this.kind;
        switch (kind) {
            case 0:
                cron = activity.cronInput.getText().toString().trim();
                // Blank input is rejected before parsing and reported with the empty_json string.
                if (cron.isEmpty()) {
                    activity.showResult(activity.getString(R.string.empty_json), false);
                    return;
                }
                try {
                    ch = ToolHelper.parseCron(cron);
                    boolean hasSec = ch.hasLeadingFlag;
                    String sec = ch.first;
                    // When ch.enabled is set the expression is reported as invalid and hintView
                    // shows the example and special-syntax help instead of a breakdown.
                    if (ch.enabled) {
                        activity.showResult(activity.getString(R.string.invalid_cron), false);
                        activity.hintView.setText(activity.getString(R.string.cron_examples) + "\n" + activity.getString(R.string.cron_special));
                        return;
                    }
                    // A nonzero ch.count reports one bad field; the same value picks the field
                    // name and feeds QuoteHelper.startOf and endOf, whose results go into the
                    // cron_result format together with ch.label.
                    if (ch.count != 0) {
                        StringBuilder detail = new StringBuilder();
                        detail.append(activity.getString(R.string.invalid_cron)).append(": ");
                        // Name of the field that failed validation
                        switch (FieldHelper.typeIndex(ch.count)) {
                            case 0:
                                label = activity.getString(R.string.second);
                                break;
                            case 1:
                                label = activity.getString(R.string.minute);
                                break;
                            case 2:
                                label = activity.getString(R.string.hour);
                                break;
                            case 3:
                                label = activity.getString(R.string.day_of_month);
                                break;
                            case 4:
                                label = activity.getString(R.string.month);
                                break;
                            // Any index other than 0 to 4 is labelled as day of week.
                            default:
                                label = activity.getString(R.string.day_of_week);
                                break;
                        }
                        detail.append(activity.getString(R.string.cron_result, label, ch.label, QuoteHelper.startOf(ch.count), QuoteHelper.endOf(ch.count)));
                        activity.showResult(detail.toString(), false);
                        activity.hintView.setText(activity.getString(R.string.cron_examples) + "\n" + activity.getString(R.string.cron_special));
                        return;
                    }
                    String minVal = ch.second;
                    String hour = ch.third;
                    String dom = ch.fourth;
                    String month = ch.fifth;
                    String dow = ch.sixth;
                    StringBuilder desc = new StringBuilder();
                    // A seconds part is described first, except when it is exactly "0", which adds
                    // nothing to the summary.
                    if (hasSec && !sec.equals("0")) {
                        desc.append(CronParserActivity.describeField(sec, "second")).append(", ");
                    }
                    String scheduleLabel = CronParserActivity.describeField(minVal, "minute");
                    String field = CronParserActivity.describeField(hour, "hour");
                    String field2 = CronParserActivity.describeField(dom, "day-of-month");
                    String fieldMonth = CronParserActivity.describeField(month, "month");
                    String fieldDow = CronParserActivity.describeField(dow, "day-of-week");
                    // Only when all five fields are "*" is the summary "Every minute"; the later
                    // day, month and weekday clauses are skipped in that case.
                    if (minVal.equals("*") && hour.equals("*") && dom.equals("*") && month.equals("*") && dow.equals("*")) {
                        desc.append("Every minute");
                    } else {
                        if (minVal.startsWith("*/")) {
                            desc.append(scheduleLabel);
                        } else if (hour.startsWith("*/")) {
                            desc.append(field);
                            if (!minVal.equals("*") && !minVal.equals("0")) {
                                desc.append(" at minute ").append(minVal);
                            }
                        } else if (minVal.equals("*") || hour.equals("*")) {
                            if (!minVal.equals("*")) {
                                // Here the hour is "*", so minute "15" yields "At minute 15 of
                                // every hour".
                                desc.append("At minute ").append(minVal);
                                if (hour.equals("*")) {
                                    desc.append(" of every hour");
                                }
                            } else if (!hour.equals("*")) {
                                desc.append(field);
                            } else {
                                desc.append("Every minute");
                            }
                        } else {
                            desc.append("At ");
                            String time;
                            try {
                                // Both fields are read as numbers and zero-padded, so hour "9" and
                                // minute "5" give "At 09:05".
                                time = String.format(Locale.US, "%02d:%02d", Integer.parseInt(hour), Integer.parseInt(minVal));
                            } catch (NumberFormatException nfe) {
                                // Fields that are not plain numbers are shown as written
                                time = hour + ":" + minVal;
                            }
                            desc.append(time);
                        }
                        // Day, month and weekday clauses are appended after a comma, each only
                        // when its field is not "*".
                        if (!dom.equals("*")) {
                            desc.append(", ").append(field2);
                        }
                        if (!month.equals("*")) {
                            desc.append(", ").append(fieldMonth);
                        }
                        if (!dow.equals("*")) {
                            desc.append(", ").append(fieldDow);
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(desc.toString()).append("\n\n");
                    // The per-field breakdown lists seconds whenever the expression has them, even
                    // "0", unlike the summary line above.
                    if (hasSec) {
                        sb.append(activity.getString(R.string.second)).append(": ").append(CronParserActivity.describeField(sec, "second")).append("\n");
                    }
                    sb.append(activity.getString(R.string.minute)).append(": ").append(scheduleLabel).append("\n").append(activity.getString(R.string.hour)).append(": ").append(field).append("\n").append(activity.getString(R.string.day_of_month)).append(": ").append(field2).append("\n").append(activity.getString(R.string.month)).append(": ").append(fieldMonth).append("\n").append(activity.getString(R.string.day_of_week)).append(": ").append(fieldDow);
                    activity.hintView.setText(sb.toString());
                    // Success is reported through showResult with true only after hintView holds
                    // both the summary and the breakdown.
                    activity.showResult(activity.getString(R.string.copied), true);
                    return;
                } catch (Exception e2) {
                    e = e2;
                }
                ToolHelper.logException(e);
                activity.showResult(activity.getString(R.string.invalid_cron) + ": " + e.getMessage(), false);
                activity.hintView.setText("");
                return;
            case 1:
                // "clipboard" is the system clipboard service name; a null service or an empty
                // clipboard leaves the input unchanged.
                cm = (ClipboardManager) activity.getSystemService("clipboard");
                if (cm != null && cm.hasPrimaryClip()) {
                    // Only the first item of the primary clip is used; if it has no text the input
                    // is left as it was.
                    item = cm.getPrimaryClip().getItemAt(0);
                    if (item.getText() != null) {
                        activity.cronInput.setText(item.getText());
                        return;
                    }
                    return;
                }
                return;
            case 2:
                activity.cronInput.setText("");
                // Clearing hintView also leaves the copy and share buttons with nothing to act on
                // until the next parse.
                activity.hintView.setText("");
                activity.resultText.setVisibility(View.GONE);
                return;
            case 3:
                cron = activity.hintView.getText().toString();
                if (!cron.isEmpty()) {
                    activity.copyToClipboard(cron);
                    return;
                }
                return;
            default:
                cron = activity.hintView.getText().toString();
                if (!cron.isEmpty()) {
                    // The plain-text SEND intent goes through a chooser so the user picks the
                    // receiving app each time.
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.TEXT", cron);
                    activity.startActivity(Intent.createChooser(shareIntent, null));
                    return;
                }
                return;
        }
    }
}
