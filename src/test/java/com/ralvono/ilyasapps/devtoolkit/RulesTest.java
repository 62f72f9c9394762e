/*
 * Checks the crash guard that the application installs in onCreate, and the retry delay that the
 * rate prompt stores after a failed review request. Stack traces are faked with frames so the
 * guard's class-name checks see chosen frames. Crashes are thrown on short-lived threads so they
 * reach the default uncaught-exception handler.
 */
package com.ralvono.ilyasapps.devtoolkit;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.os.Looper;

import app.ads.CrashState;
import app.ads.EventStoreTask;
import app.ads.RatePrompt;
import app.dispatch.GradientStops;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/** The crash guard's rules and the rate prompt's dates. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    static final String SCANNER = "java.util.Scanner", CONSENT = "com.google.android.gms.internal.consent_sdk.zzd";

    static <T extends Throwable> T frames(T t, String... classes) {
        StackTraceElement[] stack = new StackTraceElement[classes.length];
        for (int i = 0; i < classes.length; i++) stack[i] = new StackTraceElement(classes[i], "run", null, 1);
        t.setStackTrace(stack);
        return t;
    }

    static void crashOffMain(Throwable t) throws InterruptedException {
        // The cast holds only for unchecked throwables; every throwable passed here is a
        // RuntimeException subclass.
        Thread thread = new Thread(() -> { throw (RuntimeException) t; }, "consent");
        thread.start();
        thread.join();
    }

    @Test
    public void crashGuardAbsorbsOnlyTheConsentScannerCrashOffTheMainThread() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passed = new ArrayList<>();
        try {
            // The recording handler is set before onCreate, so crashes the guard does not absorb
            // are forwarded to it and land in passed.
            Thread.setDefaultUncaughtExceptionHandler((th, e) -> passed.add(e));
            RuntimeEnvironment.getApplication().onCreate();
            int absorbed = CrashState.absorbedCrashes.get();
            Throwable sdk = frames(new NoSuchElementException(), SCANNER, CONSENT, "java.lang.Thread");
            crashOffMain(sdk);
            // A wrapper whose cause carries the Scanner and consent frames is absorbed too, so the
            // cause chain is examined.
            crashOffMain(frames(new RuntimeException(sdk), CONSENT));
            assertEquals(2, CrashState.absorbedCrashes.get() - absorbed);
            assertTrue(passed.isEmpty());

            Throwable app = frames(new NoSuchElementException(), SCANNER, CONSENT, MainActivity.class.getName());
            Throwable noScanner = frames(new NoSuchElementException(), CONSENT);
            Throwable noConsent = frames(new NoSuchElementException(), SCANNER, "org.sample.Reader");
            Throwable other = frames(new IllegalStateException(), SCANNER, CONSENT);
            // Each case breaks one condition: a frame from the app's own MainActivity, no Scanner
            // frame, no consent frame, or an exception other than NoSuchElementException. The
            // qualifying sdk crash, reported for the main thread, is passed on as well.
            for (Throwable t : new Throwable[] {app, noScanner, noConsent, other}) crashOffMain(t);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), sdk);
            assertEquals(List.of(app, noScanner, noConsent, other, sdk), passed);
            assertEquals(2, CrashState.absorbedCrashes.get() - absorbed);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void ratePromptWaitsAWeekAfterAFailedRequest() {
        // Clearing the singleton makes getInstance build one bound to this test's home screen and
        // preferences.
        RatePrompt.instance = null;
        MainActivity main = Screens.home();
        SharedPreferences prefs = (SharedPreferences) RatePrompt.getInstance(main).prefs;
        prefs.edit().putLong("retry_after", 0).commit();
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        failed.trySetException(new IllegalStateException("no store"));
        long now = System.currentTimeMillis();
        new EventStoreTask(RatePrompt.getInstance(main), main, new GradientStops(main, 29), 0).onComplete(failed.getTask());
        // 604_800_000 ms is seven days (7 × 24 × 3600 × 1000); the 5-second tolerance covers the
        // time between reading now and the write.
        assertEquals(now + 604_800_000L, prefs.getLong("retry_after", 0), 5_000);
    }
}
