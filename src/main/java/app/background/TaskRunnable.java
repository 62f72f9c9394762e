/*
 * Runs one of many unrelated deferred actions, chosen by the kind field, with target and argument
 * cast to whatever types that branch expects. A caller must pair each kind with matching objects,
 * or run() throws ClassCastException. Kinds 3 and 5 write a string to a cache file on the current
 * thread, then post a new TaskRunnable of kind 1 or 6 to the UI thread to offer that file through
 * a share chooser. Other branches settle or forward futures, finish a scheduled job, hand over a
 * provider, set thread priority before running a task, record a non-fatal throwable, or count down
 * a latch. Any kind without its own case, including negative values, falls into the default
 * branch.
 */
package app.background;

import app.ads.ToolHelper;
import app.callback.ConsentErrorCallback;
import app.consent.ConsentUpdateCallback;
import app.dispatch.ActionRunnable;
import app.dispatch.GradientStops;
import app.ui.BaseActivity;

import O2.V_2;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.button.MaterialButton;
import com.google.common.util.concurrent.D_2;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.ralvono.ilyasapps.devtoolkit.MainActivity;
import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import n2.t_2;
import n2.v_2;

public final class TaskRunnable implements Runnable {

    /**
     * Set once at construction; selects the switch branch in run(), so it fixes how target and
     * argument are cast.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The index parameter is not stored; this constructor always produces kind 7.
     */
    public TaskRunnable(D_2 aggregateFutureNode, ListenableFuture listenableFuture, int index) {
        this.kind = 7;
        this.target = aggregateFutureNode;
        this.argument = listenableFuture;
    }

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always produces kind 16, the branch that records the throwable through the reporter.
     */
    public TaskRunnable(t_2 reporter, Throwable throwable) {
        this.kind = 16;
        this.target = reporter;
        this.argument = throwable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                BaseActivity baseActivity = (BaseActivity) this.target;
                Uri shareUri = (Uri) this.argument;
                // Both checks are needed so the chooser is never started on an activity that is
                // closing or already gone.
                if (baseActivity.isFinishing()) {
                    return;
                }
                if (baseActivity.isDestroyed()) {
                    return;
                }
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                    // Without this flag, the receiving app could not read the content URI produced
                    // by FileProvider in kind 3.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    baseActivity.startActivity(Intent.createChooser(shareIntent, null));
                } catch (Exception ex) {
                    ToolHelper.logException(ex);
                    ToolHelper.showToast(baseActivity, baseActivity.getString(R.string.share_failed));
                }
                break;

            case 0:
                TypefaceProvider typefaceProvider = (TypefaceProvider) this.target;
                Typeface typeface = (Typeface) this.argument;
                typefaceProvider.h(typeface);
                break;

            case 2:
                BaseActivity baseActivity2 = (BaseActivity) this.target;
                Activity activity = (Activity) this.argument;
                // Lifecycle checks apply to the argument activity, not to baseActivity2, because
                // the consent request runs against the argument.
                if (activity.isFinishing()) {
                    return;
                }
                if (activity.isDestroyed()) {
                    return;
                }
                app.model.ValueHolder consentHelper = baseActivity2.consentHelper;
                GradientStops gradientStops = new GradientStops(activity, baseActivity2, 27, false);
                // Fails with NullPointerException before any request is made if the activity has
                // no consent holder.
                Objects.requireNonNull(consentHelper);
                V1.g requestParameters = new V1.g();
                ((zzj) consentHelper.value).requestConsentInfoUpdate(activity, requestParameters,
                        new ConsentUpdateCallback(6, activity, gradientStops), new ConsentErrorCallback(gradientStops, 6));
                break;

            case 3: {
                BaseActivity baseActivity3 = (BaseActivity) this.target;
                String cacheString = (String) this.argument;
                try {
                    // The fixed file name means each share overwrites the previous output in the
                    // cache directory.
                    File cacheFile = new File(baseActivity3.getCacheDir(), "shared_output.txt");
                    // The writer is closed by try-with-resources before the URI is built, so the
                    // file is complete when it is shared.
                    try (Writer writer = new OutputStreamWriter(new FileOutputStream(cacheFile), StandardCharsets.UTF_8)) {
                        writer.write(cacheString);
                    }
                    // The authority is the package name plus ".fileprovider"; if no provider
                    // matches, getUriForFile throws IllegalArgumentException, which the catch
                    // below handles.
                    Uri cacheFileUri = FileProvider.getUriForFile(baseActivity3, baseActivity3.getPackageName() + ".fileprovider", cacheFile);
                    // The share itself is posted to the UI thread as kind 1, which repeats the
                    // lifecycle checks there.
                    baseActivity3.runOnUiThread(new TaskRunnable(1, baseActivity3, cacheFileUri));
                } catch (Exception ex) {
                    ToolHelper.logException(ex);
                    // On any write or URI failure, ActionRunnable kind 7 reports the error on the
                    // UI thread.
                    baseActivity3.runOnUiThread(new ActionRunnable(baseActivity3, 7));
                }
                break;
            }

            case 4: {
                MainActivity mainActivity = (MainActivity) this.target;
                Intent hideIntent = (Intent) this.argument;
                // Starts the intent directly, with no finishing or destroyed check, unlike kind 1.
                mainActivity.startActivity(hideIntent);
                break;
            }

            case 5: {
                Base64ImageActivity base64ImageActivity = (Base64ImageActivity) this.target;
                String base64Data = (String) this.argument;
                try {
                    File base64File = new File(base64ImageActivity.getCacheDir(), "image_base64.txt");
                    // US_ASCII is enough because base64 text uses only ASCII characters, so each
                    // character is written as one byte.
                    try (Writer writer = new OutputStreamWriter(new FileOutputStream(base64File), StandardCharsets.US_ASCII)) {
                        writer.write(base64Data);
                    }
                    Uri base64Uri = FileProvider.getUriForFile(base64ImageActivity, base64ImageActivity.getPackageName() + ".fileprovider", base64File);
                    // Follows the same route as kind 3, but hands off to kind 6, which has no
                    // lifecycle checks.
                    base64ImageActivity.runOnUiThread(new TaskRunnable(6, base64ImageActivity, base64Uri));
                } catch (Exception ex) {
                    ToolHelper.logException(ex);
                    base64ImageActivity.runOnUiThread(new ActionRunnable(base64ImageActivity, 14));
                }
                break;
            }

            case 6: {
                Base64ImageActivity base64ImageActivity2 = (Base64ImageActivity) this.target;
                Uri textFileUri = (Uri) this.argument;
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, textFileUri);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    base64ImageActivity2.startActivity(Intent.createChooser(sendIntent, null));
                } catch (Exception ex) {
                    ToolHelper.logException(ex);
                    ToolHelper.showToast(base64ImageActivity2, base64ImageActivity2.getString(R.string.share_failed));
                }
                break;
            }

            case 7:
                D_2 aggregateFutureNode = (D_2) this.target;
                Future future = (ListenableFuture) this.argument;
                try {
                    // A cancelled input clears field k, then cancels the node with
                    // mayInterruptIfRunning set to false.
                    if (future.isCancelled()) {
                        aggregateFutureNode.k = null;
                        aggregateFutureNode.cancel(false);
                    } else {
                        try {
                            // The value is discarded; getDone is called only to surface a failure,
                            // and an ExecutionException is unwrapped so i receives the underlying
                            // cause.
                            Futures.getDone(future);
                        } catch (ExecutionException e) {
                            aggregateFutureNode.i(e.getCause());
                        } catch (Throwable t) {
                            aggregateFutureNode.i(t);
                        }
                    }
                } finally {
                    // The finally block makes h(null) run on every path: cancellation, success or
                    // failure.
                    aggregateFutureNode.h(null);
                }
                break;

            case 8:
                D_2 aggregateFutureNode2 = (D_2) this.target;
                X1.b_2 value = (X1.b_2) this.argument;
                aggregateFutureNode2.h(value);
                break;

            case 9:
                f.n executor = (f.n) this.target;
                Runnable runnable = (Runnable) this.argument;
                // The runnable runs first and executor.a() runs in finally, so a() happens even
                // when the runnable throws.
                Objects.requireNonNull(executor);
                try {
                    runnable.run();
                } finally {
                    executor.a();
                }
                break;

            case 10: {
                JobService jobService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false to jobFinished tells the scheduler not to reschedule the job.
                jobService.jobFinished(jobParameters, false);
                break;
            }

            case 11: {
                h2.o_2 holder = (h2.o_2) this.target;
                G2.b_2 provider = (G2.b_2) this.argument;
                // The sentinel check happens before the lock; once b holds a real provider, a
                // second call throws.
                if (holder.b != h2.o_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                G2.a_2 handler = null;
                // The handler is swapped out and the provider stored under the lock, but handler.b
                // is called outside it.
                synchronized (holder) {
                    handler = holder.a;
                    holder.a = null;
                    holder.b = provider;
                }
                handler.b(provider);
                break;
            }

            case 12: {
                h2.n providerSet = (h2.n) this.target;
                G2.b_2 provider = (G2.b_2) this.argument;
                synchronized (providerSet) {
                    // While b is null the provider itself is queued in a; afterwards
                    // provider.get() is called at once, under the lock, and its result added to b.
                    if (providerSet.b == null) {
                        providerSet.a.add(provider);
                    } else {
                        providerSet.b.add(provider.get());
                    }
                }
                break;
            }

            case 13: {
                i2.a_2 threadConfig = (i2.a_2) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                // Priority and StrictMode policy are set on the current thread before the task
                // runs, so the task executes under them; a null policy leaves the existing one in
                // place.
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable2.run();
                break;
            }

            case 14:
                Callable callable = (Callable) this.target;
                // The argument is a holder whose value is the completer; a successful result goes
                // to i and an Exception to j, while an Error is not caught here.
                i2.h completer = (i2.h) ((app.model.ValueHolder) this.argument).value;
                try {
                    completer.i(callable.call());
                } catch (Exception ex) {
                    completer.j(ex);
                }
                break;

            case 15:
                n2.o_2 controller = (n2.o_2) this.target;
                String name = (String) this.argument;
                controller.c(name, Boolean.FALSE);
                break;

            case 16: {
                t_2 reporter = (t_2) this.target;
                Throwable throwable = (Throwable) this.argument;
                Map<String, String> emptyMap = Collections.EMPTY_MAP;
                n2.o_2 crashController = reporter.g;
                Thread currentThread = Thread.currentThread();
                long currentTimeMillis = System.currentTimeMillis();
                v_2 sessionState = crashController.n;
                // Nothing is recorded when the session state exists and its flag e is set.
                if (sessionState == null || !sessionState.e.get()) {
                    // Milliseconds are truncated to whole seconds, so 12,345 ms becomes 12.
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = crashController.f();
                    // Without an open session the throwable is dropped after a warning.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    } else {
                        p2.c_2 eventMetadata = new p2.c_2(sessionId, timestampSeconds, emptyMap);
                        // Level 2 is Log.VERBOSE, so the session message is written only when
                        // verbose logging is enabled for this tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Persisting non-fatal event for session ".concat(sessionId), null);
                        }
                        reporter.g.m.i(throwable, currentThread, "error", eventMetadata, false);
                    }
                }
                break;
            }

            case 17: {
                MaterialButton materialButton = (MaterialButton) this.target;
                Runnable runnable2 = (Runnable) this.argument;
                runnable2.run();
                // Pending layout params are applied once and then cleared, while requestLayout
                // runs whether or not any were pending.
                LinearLayout.LayoutParams layoutParams = materialButton.I;
                if (layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.I = null;
                    materialButton.F = -2.14748365E9f;
                }
                materialButton.requestLayout();
                break;
            }

            default: {
                u2.c_2 sender = (u2.c_2) this.target;
                CountDownLatch countDownLatch = (CountDownLatch) this.argument;
                // Any exception from building or sending is swallowed, so countDown is still
                // reached and a waiting thread is released.
                try {
                    V_2 transport = sender.h;
                    W0.c_2 priority = W0.c_2.HIGHEST;
                    Z0.j_2 prioritized = ((Z0.j_2) transport.l).b(priority);
                    Z0.q_2.a().d.a(prioritized, 1);
                } catch (Exception ignored) {
                }
                countDownLatch.countDown();
                break;
            }
        }
    }
}
