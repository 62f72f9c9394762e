/*
 * Tests a pattern against text after a short delay. Text edits and the three flag checkboxes go to
 * listener objects. scheduleMatch reposts matchRunnable 300 ms ahead on the main looper, so only
 * the last change in a burst runs. Work runs on a cached pool whose threads come from
 * RegexThreadFactory. cancelPendingMatch bumps generation, interrupts the current Future and
 * removes any queued ViewActionRunnable. showError and showEmptyResult set up the result views.
 * onDestroy removes the pending run, cancels, and shuts the pool down.
 */
package com.ralvono.ilyasapps.devtoolkit.activity;

import app.dispatch.ActionRunnable;

import app.background.ViewActionRunnable;

import app.ui.BaseActivity;

import app.ads.RegexTimeoutException;
import app.ads.ToolHelper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.listeners.RegexThreadFactory;
import app.ui.listeners.ModeCheckedListener;
import app.ui.listeners.TextChangeListener;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ralvono.ilyasapps.devtoolkit.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.PatternSyntaxException;

/**
 * Interactive regex playground — test patterns against text in real-time.
 * Matches run off the UI thread and are guarded by a generation counter;
 * invalid patterns throw PatternSyntaxException which is caught and shown.
 */
public class RegexTesterActivity extends BaseActivity {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool creates threads on demand and reuses idle ones.
     */
    public final ExecutorService matchExecutor = Executors.newCachedThreadPool(new RegexThreadFactory());
    /**
     * Null when no match task is pending.
     */
    public Future matchTask;
    public ViewActionRunnable pendingCallback;
    public int generation = 0;
    /**
     * This single instance is what scheduleMatch and onDestroy remove by identity.
     */
    public final ActionRunnable matchRunnable = new ActionRunnable(this, 15);

    public EditText patternInput;
    public EditText testInput;
    public MaterialCheckBox ignoreCaseBox;
    public MaterialCheckBox multilineBox;
    public MaterialCheckBox dotAllBox;
    public TextView resultText;
    public TextView hintText;
    public TextView messageText;
    public TextView matchText;
    public MaterialCardView resultCard;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regex_tester);
        setActionBarTitle(getString(R.string.regex_tester_title));

        patternInput = findViewById(R.id.txt_pattern);
        testInput = findViewById(R.id.txt_test_string);
        ignoreCaseBox = findViewById(R.id.check_ignore_case);
        multilineBox = findViewById(R.id.check_multiline);
        dotAllBox = findViewById(R.id.check_dotall);
        resultText = findViewById(R.id.txt_match);
        hintText = findViewById(R.id.txt_hint);
        messageText = findViewById(R.id.txt_message);
        matchText = findViewById(R.id.txt_matches);
        resultCard = findViewById(R.id.card_result);


        TextChangeListener regexWatcher = new TextChangeListener(this, 2);
        patternInput.addTextChangedListener(regexWatcher);
        testInput.addTextChangedListener(regexWatcher);

        ignoreCaseBox.setOnCheckedChangeListener(new ModeCheckedListener(this, 0));

        multilineBox.setOnCheckedChangeListener(new ModeCheckedListener(this, 1));

        dotAllBox.setOnCheckedChangeListener(new ModeCheckedListener(this, 2));

        requestAds(this);
    }

    @Override
    public final void onDestroy() {
        // The delayed run is removed first so it cannot submit new work after shutdownNow, which
        // would reject it.
        mainHandler.removeCallbacks(matchRunnable);
        cancelPendingMatch();
        // Interrupts running workers and refuses any later submissions.
        matchExecutor.shutdownNow();
        super.onDestroy();
    }

    public final void cancelPendingMatch() {
        generation++;
        if (matchTask != null) {
            // cancel(true) interrupts the task if it is running and does nothing if it has already
            // finished.
            matchTask.cancel(true);
            matchTask = null;
        }
        if (pendingCallback != null) {
            mainHandler.removeCallbacks(pendingCallback);
            pendingCallback = null;
        }
    }

    public final void scheduleMatch() {
        // Example: typing a, b and c within 300 ms removes the previous post each time, so
        // matchRunnable runs once, 300 ms after the c.
        mainHandler.removeCallbacks(matchRunnable);
        mainHandler.postDelayed(matchRunnable, 300);
    }

    public final void showError(Throwable error) {
        // A timeout is reported as no matches rather than as an error.
        if (error instanceof RegexTimeoutException) {
            showEmptyResult();
            return;
        }
        hintText.setVisibility(View.GONE);
        resultCard.setVisibility(View.GONE);
        resultText.setTextColor(getResources().getColor(R.color.colorError));

        if (error instanceof PatternSyntaxException) {
            resultText.setText(getString(R.string.regex_invalid));
            // getDescription gives the error text without the pattern and index marker that
            // getMessage adds.
            messageText.setText(((PatternSyntaxException) error).getDescription());
        } else {
            // A Throwable that is not an Exception, such as an Error, is not logged but still
            // shows the generic message.
            if (error instanceof Exception) {
                ToolHelper.logException((Exception) error);
            }
            resultText.setText(getString(R.string.error_generic));
            messageText.setText("");
        }
    }

    public final void showEmptyResult() {
        resultText.setText(R.string.regex_no_matches);
        resultText.setTextColor(getResources().getColor(R.color.colorError));
        hintText.setVisibility(View.GONE);
        messageText.setText("");
        resultCard.setVisibility(View.GONE);
    }

}
