/*
 * Wraps a target object and an integer action code in one Runnable, so that many unrelated
 * deferred tasks can share a single class. These tasks are posted to handlers, views, executors or
 * the Choreographer. run switches on action and casts target to the type that case expects, so the
 * pair given to the constructor must match; any code outside 0 to 19 reaches the default branch.
 * Most cases perform one small UI step. Case 1 relaunches an activity, case 12 loads emoji font
 * metadata and reports to a callback, case 16 advances spring animations by one frame and
 * reschedules itself, and case 18 flushes gathered key values to a store. Cases 12 and 18 take
 * locks on the objects whose state they read and reset.
 */
package app.dispatch;

import app.textinput.AggregateFutureNode;
import app.textinput.DropdownDelegate;
import app.textinput.TextClearDelegate;

import app.loading.LoadCallback;

import app.ads.JsonResult;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.util.DisplayMetrics;
import android.view.Choreographer;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.G_2;

import app.ui.BaseActivity;
import app.ui.listeners.RegexMatchTask;
import app.background.ViewActionRunnable;
import app.ads.ToolHelper;
import callbacks.OnSuccessListenerHelper;
import app.util.SafeAtomicHelper;
import app.keystore.KeysWriter;
import app.keystore.KeyValues;
import app.compat.ContextHelper;
import app.recreate.ActivityRelauncher;
import app.recreate.RelaunchCallbacks;
import app.sheet.SettleTracker;
import app.drag.DragHelper;
import app.holders.DetachedView;
import app.fontinfo.FontResult;
import app.fonts.FontSupport;
import app.typeface.TypefaceLoader;
import app.emojidata.EmojiMetadata;
import app.spring.FrameScheduler;
import app.spring.SpringMotion;
import app.spring.Spring;
import app.spring.SpringState;
import app.spring.ScaleChangeListener;
import app.spring.FrameCallbackAdapter;
import app.collection.SimpleMap;
import app.jobs.JobRunner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.N_2;
import com.ralvono.ilyasapps.devtoolkit.R;
import com.ralvono.ilyasapps.devtoolkit.activity.Base64ImageActivity;
import com.ralvono.ilyasapps.devtoolkit.activity.RegexTesterActivity;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

// Runs one of several posted actions, selected by action, against target.
public final class ActionRunnable implements Runnable
{
    /**
     * Selects the branch of run: codes 0 through 19 each have their own case, and any other value
     * reaches the default, which treats target as a CarouselLayoutManager.
     */
    public final int action;
    /**
     * Object the chosen branch acts on. Its runtime type must match what that branch casts to, or
     * run fails with a ClassCastException.
     */
    public final Object target;

    /**
     * Only stores the pair; nothing is checked here, so a mismatched action and target shows up
     * only when the runnable executes.
     */
    public ActionRunnable( Object target, int action )
    {
        this.action = action;
        this.target = target;
    }

    /**
     * Used by case 18. Writes the key values gathered in the target KeysWriter to the owner's
     * store in one call, but only if they are marked as changed.
     */
    private void dispatchCollectedResults()
    {
        KeysWriter collector = ( KeysWriter ) this.target;
        // The pending-write reference is cleared before the marked check, whatever the outcome
        // below.
        collector.pendingWrite.set( null );
        Map collectedResults = null;
        synchronized( collector )
        {
            // When keysRef is not marked, collectedResults stays null and nothing is written.
            if( collector.keysRef.isMarked() )
            {
                KeyValues accumulator = ( KeyValues ) collector.keysRef.getReference();
                synchronized( accumulator )
                {
                    // The copy is made under the accumulator's own lock, so the snapshot cannot
                    // change through later edits to accumulator.values. The unmodifiable wrapper
                    // keeps the store from altering it.
                    collectedResults = Collections.unmodifiableMap( new HashMap( accumulator.values ) );
                }
                AtomicMarkableReference markable = collector.keysRef;
                // Keeps the same KeyValues object but clears the mark. For example, a marked
                // collector holding 3 keys produces one write of 3 keys, and an immediate second
                // flush writes nothing.
                markable.set( ( KeyValues ) markable.getReference(), false );
            }
        }
        // The store write happens after both locks are released, so a slow write does not hold the
        // collector lock.
        if( collectedResults != null )
        {
            collector.owner.store.writeKeys(
                    collector.owner.sessionId, collectedResults, collector.isInternal
            );
        }
    }

    @Override
    public final void run()
    {
        int methodIndex = this.action;
        // Each case ends with its own return; no case falls through into the next.
        switch( methodIndex )
        {
            case 0:
            {
                // Case 0: shows the soft keyboard for the target view, using flag 1, which is
                // InputMethodManager.SHOW_IMPLICIT.
                View focusedView = ( View ) this.target;
                ContextHelper.getSystemService(
                        focusedView.getContext(), InputMethodManager.class
                ).showSoftInput( focusedView, 1 );
                return;
            }
            case 1:
            {
                // Case 1: relaunches the target activity; an activity that is already finishing is
                // left alone.
                Activity recreatable = ( Activity ) this.target;
                if( recreatable.isFinishing() )
                {
                }
                else
                {
                    Handler recreateHandler = ActivityRelauncher.mainHandler;
                    Method recreateMethod = ActivityRelauncher.relaunchMethod;
                    int apiLevel = Build.VERSION.SDK_INT;
                    // From API 28 the platform recreate is used directly.
                    if( apiLevel >= 28 )
                    {
                        recreatable.recreate();
                    }
                    else
                    {
                        // On API 26 and 27 the reflective path needs relaunchMethod. If it was not
                        // found, needsFallback is true and control drops to the plain recreate at
                        // the end.
                        boolean needsFallback = ( apiLevel == 26 || apiLevel == 27 )
                                && recreateMethod == null;
                        boolean hasFields = ActivityRelauncher.stopMethod != null
                                || ActivityRelauncher.legacyStopMethod != null;
                        // The reflective path runs only when no fallback is needed and at least
                        // one stop method was found. For example, API 27 with a null
                        // relaunchMethod, or API 24 with both stop methods null, goes straight to
                        // recreate.
                        if( !( needsFallback || ! hasFields ) )
                        {
                            try
                            {
                                // A null token here, or a null thread object just below, leaves
                                // the try block without returning, so the plain recreate further
                                // down still runs.
                                Object activityToken = ActivityRelauncher.tokenField.get( recreatable );
                                if( activityToken == null )
                                {
                                }
                                else
                                {
                                    Object activityThread = ActivityRelauncher.mainThreadField.get( recreatable );
                                    if( activityThread == null )
                                    {
                                    }
                                    else
                                    {
                                        Application recreateContext = recreatable.getApplication();
                                        RelaunchCallbacks relaunchHandler = new RelaunchCallbacks( recreatable );
                                        // The lifecycle callbacks are registered before the
                                        // relaunch is triggered.
                                        recreateContext.registerActivityLifecycleCallbacks( relaunchHandler );
                                        recreateHandler.post(
                                                new N_2( 1, relaunchHandler, activityToken )
                                        );
                                        // Only API 26 and 27 invoke the reflected method. Earlier
                                        // levels that pass the checks above also reach this point,
                                        // and they call recreate inside the try.
                                        boolean classicRelaunch =
                                                apiLevel == 26 || apiLevel == 27;
                                        try
                                        {
                                            if( classicRelaunch )
                                            {
                                                // The argument count and order must match the
                                                // reflected method exactly. A mismatch throws, the
                                                // finally block still posts, and the outer catch
                                                // leads to the plain recreate.
                                                recreateMethod.invoke(
                                                        activityThread,
                                                        activityToken,
                                                        null,
                                                        null,
                                                        0,
                                                        Boolean.FALSE,
                                                        null,
                                                        null,
                                                        Boolean.FALSE,
                                                        Boolean.FALSE
                                                );
                                            }
                                            else
                                            {
                                                recreatable.recreate();
                                            }
                                        }
                                        finally
                                        {
                                            // Placed in finally so this second post happens
                                            // whether or not the invoke throws, pairing with the
                                            // registration above.
                                            recreateHandler.post(
                                                    new N_2( 2, recreateContext, relaunchHandler )
                                            );
                                        }
                                        // The reflective path returns here on success, skipping
                                        // the fallback recreate.
                                        return;
                                    }
                                }
                            }
                            catch( Throwable relaunchError )
                            {
                                // Any failure falls back to a plain recreate below.
                            }
                        }
                        // Reached when the reflective path is not usable, when the token or thread
                        // is null, or after any exception thrown inside it.
                        recreatable.recreate();
                    }
                }
                return;
            }
            case 2:
            {
                SettleTracker settleReveal = ( SettleTracker ) this.target;
                // Case 2: the posted flag is reset first, marking this step as no longer queued.
                settleReveal.posted = false;
                SideSheetBehavior sheetBehavior = settleReveal.behavior;
                DragHelper dragHelper = sheetBehavior.i;
                // While the drag helper still reports movement, settleTo is called again to keep
                // settling toward targetState.
                if( dragHelper != null && dragHelper.continueSettling() )
                {
                    settleReveal.settleTo( settleReveal.targetState );
                    return;
                }
                else if( sheetBehavior.h == 2 )
                {
                    sheetBehavior.r( settleReveal.targetState );
                }
                return;
            }
            // Case 3: turns on the clear icon of the target delegate.
            case 3:
            {
                ( ( TextClearDelegate ) this.target ).setIconShown( true );
                return;
            }
            case 4:
            {
                DropdownDelegate autoCompleteField = ( DropdownDelegate ) this.target;
                // Case 4: the popup state is sampled when this runs, so it reflects any show or
                // dismiss that happened before the post. It is passed to updateDropdownState
                // before being stored in dropdownShown.
                boolean openOnEntry = autoCompleteField.autoCompleteView.isPopupShowing();
                autoCompleteField.updateDropdownState( openOnEntry );
                autoCompleteField.dropdownShown = openOnEntry;
                return;
            }
            case 5:
            {
                TextInputLayout inputLayout = ( TextInputLayout ) this.target;
                inputLayout.k_3.requestLayout();
                return;
            }
            case 6:
            {
                View listRow = ( ( DetachedView ) this.target ).view;
                // Case 6: detaches the wrapped view. A view with no parent, or whose parent is not
                // a ViewGroup, is left as is.
                ViewParent parent = listRow.getParent();
                if( parent instanceof ViewGroup )
                {
                    ( ( ViewGroup ) parent ).removeView( listRow );
                    return;
                }
                return;
            }
            case 7:
            {
                BaseActivity resultsActivity = ( BaseActivity ) this.target;
                // Case 7: shows a generic error toast on the target activity.
                ToolHelper.showToast( resultsActivity, resultsActivity.getString( R.string.error_generic ) );
                return;
            }
            case 8:
            {
                app.ui.BaseActivity parentActivity =
                        ( ( app.ui.LayoutReadyListener ) this.target ).owner;
                // Case 8: configures the owning activity's banner only when one exists and the
                // activity is neither finishing nor destroyed; otherwise the case does nothing.
                com.google.android.gms.ads.AdView bannerView = parentActivity.adView;
                if( bannerView == null )
                {
                }
                else if(
                        parentActivity.isFinishing()
                                || parentActivity.isDestroyed()
                )
                {
                }
                else
                {
                    app.ads.InterstitialManager adManager =
                            parentActivity.adManager;
                    Context adContext = adManager.context;
                    boolean showBanner = app.ads.InterstitialManager.shouldShowAds(
                            adContext
                    );
                    // When shouldShowAds returns false, the banner's parent is hidden. When it
                    // returns true, the banner is set up and possibly loaded.
                    if( !showBanner )
                    {
                        // Hides the banner's whole container rather than the banner itself. A
                        // banner whose parent is not a View stays as it is.
                        if( bannerView.getParent() instanceof View )
                        {
                            ( ( View ) bannerView.getParent() ).setVisibility( View.GONE );
                        }
                    }
                    else
                    {
                        // The banner is handed to the ad manager before it is configured.
                        adManager.bannerView = bannerView;
                        bannerView.setAdUnitId( adContext.getString( R.string.ad_banner_id ) );
                        // Passed as the maximum height in dp for the inline adaptive size.
                        int displayBottomPaddingPx = 90;
                        AdSize adSize = null;
                        Display display = null;
                        DisplayMetrics metrics = new DisplayMetrics();
                        display = ( ( WindowManager )
                                adContext.getSystemService( "window" ) )
                                .getDefaultDisplay();
                        display.getMetrics( metrics );
                        // Converts the screen width to dp, truncating. For example, 1080 px at
                        // density 2.75 gives 392 dp.
                        int adSizeWidthDp = ( int )
                                ( metrics.widthPixels / metrics.density );
                        adSize = AdSize.getInlineAdaptiveBannerAdSize( adSizeWidthDp, displayBottomPaddingPx);
                        bannerView.setAdSize( adSize );
                        com.google.android.ump.ConsentInformation consentManager =
                                com.google.android.ump.UserMessagingPlatform.getConsentInformation(
                                        bannerView.getContext()
                                );
                        // A request is built only when the consent information allows ads;
                        // otherwise the banner stays configured but unloaded.
                        boolean canRequestAds =
                                consentManager.canRequestAds();
                        boolean shouldRequestBanner = canRequestAds;
                        if( shouldRequestBanner )
                        {
                            AdRequest bannerRequest =
                                    new AdRequest.Builder().build();
                            app.ads.AdClickGuard.cacheAppContext(
                                    bannerView.getContext()
                            );
                            Context blockCheckContext = bannerView.getContext();
                            boolean clickBlocked = app.ads.AdClickGuard.isAdClickBlocked(
                                    blockCheckContext
                            );
                            // When clicks are not blocked, the current listener is wrapped in a
                            // ForwardingAdListener (an existing wrapper is reused) and the ad is
                            // loaded. When clicks are blocked, no load starts and an
                            // AggregateFutureNode with code 8 is posted to the banner.
                            if( ! clickBlocked )
                            {
                                com.google.android.gms.ads.AdListener existingListener =
                                        bannerView.getAdListener();
                                if( existingListener instanceof app.ads.ForwardingAdListener )
                                {
                                }
                                else
                                {
                                    existingListener = new app.ads.ForwardingAdListener(
                                            existingListener
                                    );
                                }
                                bannerView.setAdListener(
                                        existingListener
                                );
                                bannerView.loadAd( bannerRequest );
                            }
                            else
                            {
                                bannerView.post(
                                        new AggregateFutureNode(
                                                bannerView, 8
                                        )
                                );
                            }
                        }
                        // Runs whether or not a load was started. It replaces any listener set
                        // above with a ForwardingAdListener around a new BannerLogListener.
                        app.ads.BannerLogListener bannerLogListener =
                                new app.ads.BannerLogListener();
                        bannerView.setAdListener(
                                new app.ads.ForwardingAdListener( bannerLogListener )
                        );
                    }
                }
                return;
            }
            case 9: {
                ( ( androidx.activity.j_2 ) this.target )
                        .invalidateOptionsMenu();
                return;
            }
            case 10: {
                // Case 10: runs the stored runnable at most once. The field is cleared only after
                // run returns, so an exception leaves it set, and a null field makes this a no-op.
                androidx.activity.i_2 idleHandler =
                        ( androidx.activity.i_2 ) this.target;
                Runnable pendingRunnable = idleHandler.h;
                if( pendingRunnable != null )
                {
                    pendingRunnable.run();
                    idleHandler.h = null;
                }
                return;
            }
            case 11: {
                androidx.activity.k_2.b( ( androidx.activity.k_2 ) this.target );
                return;
            }
            case 12: {
                androidx.emoji2.text.p_2 initializer =
                        ( androidx.emoji2.text.p_2 ) this.target;
                // Case 12: when field n is null under the lock on j, the branch returns before any
                // font is fetched.
                synchronized( initializer.j )
                {
                    if( initializer.n == null )
                    {
                        return;
                    }
                }
                Throwable initError;
                try
                {
                    FontResult initialRow = initializer.b();
                    int fetchStatus = initialRow.statusCode;
                    if( fetchStatus == 2 )
                    {
                        synchronized( initializer.j )
                        {
                        }
                    }
                    // Any non-zero status, 2 included, throws here and is delivered through
                    // onFailed below.
                    if( fetchStatus != 0 )
                    {
                        throw new RuntimeException( "fetchFonts result is not OK. (" + fetchStatus + ")" );
                    }
                    EmojiMetadata metaFinder;
                    try
                    {
                        Trace.beginSection( "EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface" );
                        Context loaderContext = initializer.g;
                        FontResult[] familyEntries = { initialRow };
                        LoadCallback.beginTrace( "TypefaceCompat.createFromFontInfo" );
                        Typeface metadataTypeface;
                        try
                        {
                            // Builds the typeface from a one-element array holding the fetched
                            // font, with style 0.
                            metadataTypeface = TypefaceLoader.impl.createFromFontInfo( loaderContext, familyEntries, 0 );
                        }
                        finally
                        {
                            Trace.endSection();
                        }
                        Context progressContext = initializer.g;
                        // Memory-maps the fetched font file. A null buffer or a null typeface
                        // throws, which also ends in onFailed.
                        MappedByteBuffer metadataBuffer =
                                SafeAtomicHelper.mapFile( progressContext, initialRow.uri );
                        boolean fontReady = metadataBuffer != null && metadataTypeface != null;
                        if( !fontReady )
                        {
                            throw new RuntimeException( "Unable to open file." );
                        }
                        else
                        {
                            try
                            {
                                Trace.beginSection( "EmojiCompat.MetadataRepo.create" );
                                // The metadata repository pairs the typeface with metadata parsed
                                // from the same mapped file.
                                metaFinder =
                                        new EmojiMetadata( metadataTypeface, FontSupport.readMetadata( metadataBuffer ) );
                            }
                            finally
                            {
                                Trace.endSection();
                            }
                        }
                    }
                    finally
                    {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock after the unlocked load; if it is
                    // null by then, no one is notified of success.
                    synchronized( initializer.j )
                    {
                        LoadCallback loadedCallback =
                                initializer.n;
                        if( loadedCallback != null )
                        {
                            loadedCallback.onLoaded( metaFinder );
                        }
                    }
                    // initializer.a() is called on both the success and failure paths, each time
                    // after the callback.
                    initializer.a();
                    return;
                }
                catch( Throwable throwable )
                {
                    // Any Throwable from the fetch, trace, typeface or file calls is captured here
                    // and passed to onFailed.
                    initError = throwable;
                }
                synchronized( initializer.j )
                {
                    LoadCallback failureCallback = initializer.n;
                    if( failureCallback != null )
                    {
                        failureCallback.onFailed( initError );
                    }
                }
                initializer.a();
                return;
            }
            case 13: {
                // Case 13 makes two checks in order. A zero h sets i and emits ON_PAUSE; then,
                // when g is zero and i is set, ON_STOP is emitted and j is set, so ON_STOP only
                // follows a state where i is true.
                G_2 visibilityTimer = ( G_2 ) this.target;
                androidx.lifecycle.v_2 lifecycleTracker =
                        visibilityTimer.l;
                if( visibilityTimer.h == 0 )
                {
                    visibilityTimer.i = true;
                    lifecycleTracker.e( androidx.lifecycle.m_2.ON_PAUSE );
                }
                boolean fullyHidden = visibilityTimer.g == 0
                        && visibilityTimer.i;
                if( fullyHidden )
                {
                    lifecycleTracker.e( androidx.lifecycle.m_2.ON_STOP );
                    visibilityTimer.j = true;
                }
                return;
            }
            case 14: {
                // Case 14: shows the same generic error toast on the image activity.
                Base64ImageActivity imageActivity = ( Base64ImageActivity ) this.target;
                ToolHelper.showToast( imageActivity, imageActivity.getString( R.string.error_generic ) );
                return;
            }
            case 15: {
                RegexTesterActivity activity = ( RegexTesterActivity ) this.target;
                // Case 15: cancels any earlier pending match before reading the inputs.
                activity.cancelPendingMatch();
                String regex = activity.patternInput.getText().toString();
                String text = activity.testInput.getText().toString();
                // An empty pattern or empty text skips matching and resets the result area to the
                // no-matches state at the end of this case.
                if( ! ( regex.isEmpty() || text.isEmpty() ) )
                {
                    boolean caseInsensitive = activity.ignoreCaseBox.isChecked();
                    // The flags are java.util.regex.Pattern constants: 2 is CASE_INSENSITIVE, 8 is
                    // MULTILINE and 32 is DOTALL. For example, ignore-case plus dot-all gives 34.
                    int flags = caseInsensitive ? 2 : 0;
                    flags |= activity.multilineBox.isChecked() ? 8 : 0;
                    flags |= activity.dotAllBox.isChecked() ? 32 : 0;
                    long delayMillis = 1100L;
                    // The generation captured here is given to both the match task and the delayed
                    // callback, tying each to this request.
                    int matchGeneration = activity.generation;
                    try
                    {
                        activity.matchTask = activity.matchExecutor.submit(
                                new RegexMatchTask(
                                        activity, regex, flags, text, matchGeneration
                                )
                        );
                    }
                    catch( Exception e )
                    {
                        // A failed submission, such as a rejected task, is logged and shown, and
                        // no delayed callback is posted.
                        ToolHelper.logException( e );
                        activity.showError( e );
                        return;
                    }
                    // Stored in pendingCallback and posted on the main handler 1100 ms later.
                    activity.pendingCallback = new ViewActionRunnable(
                            matchGeneration, 2, activity
                    );
                    activity.mainHandler.postDelayed(
                            activity.pendingCallback,
                            delayMillis
                    );
                    return;
                }
                // Empty-input path: shows the no-matches text in the secondary color, hides the
                // hint and the result card, and clears the message.
                activity.resultText.setText( R.string.regex_no_matches );
                activity.resultText.setTextColor(
                        activity.getResources().getColor( R.color.text_secondary )
                );
                activity.hintText.setVisibility( View.GONE );
                activity.messageText.setText( "" );
                activity.resultCard.setVisibility( View.GONE );
                return;
            }
            case 16:
            {
                // Case 16: the scheduler to advance is read from the target's dispatcher value,
                // not from the target itself.
                FrameScheduler frameProcessor =
                        ( FrameScheduler ) ( ( FrameScheduler ) this.target ).dispatcher.value;
                // One timestamp is shared by every animation this frame; frameEnd is the cutoff
                // used for delayed starts.
                long elapsedTime = SystemClock.uptimeMillis();
                ArrayList callbackList = frameProcessor.callbacks;
                long frameEnd = SystemClock.uptimeMillis();
                int i = 0;
                // The size is re-read on each pass. Finished animations are set to null rather
                // than removed, so indexes stay stable during the loop.
                while( i < callbackList.size() )
                {
                    int callbackIndex = i++;
                    SpringMotion animation =
                            ( SpringMotion ) callbackList.get( callbackIndex );
                    if( animation == null )
                    {
                    }
                    else
                    {
                        SimpleMap preCommitTimes =
                                frameProcessor.delayedStartTimes;
                        Long targetTime =
                                ( Long ) preCommitTimes.get( animation );
                        int skipAnimation;
                        // Delayed-start check: no entry runs now; an entry at or after frameEnd
                        // skips this frame; an earlier entry is removed and the animation runs
                        // from now on.
                        if( targetTime == null )
                        {
                            skipAnimation = 0;
                        }
                        else if( targetTime >= frameEnd )
                        {
                            skipAnimation = 1;
                        }
                        else
                        {
                            preCommitTimes.remove( animation );
                            skipAnimation = 0;
                        }
                        if( skipAnimation != 0 )
                        {
                            continue;
                        }
                        long lastFrameTime = animation.lastFrameTime;
                        // A lastFrameTime of 0 marks a first frame, which only records the time
                        // and applies the current value, with no spring step.
                        if( lastFrameTime == 0 )
                        {
                            animation.lastFrameTime = elapsedTime;
                            animation.applyValue( animation.value );
                            continue;
                        }
                        animation.lastFrameTime = elapsedTime;
                        FrameScheduler currentScheduler =
                                SpringMotion.scheduler();
                        float scale = currentScheduler.durationScale;
                        // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5
                        // becomes 32 ms. A scale of 0 gives Integer.MAX_VALUE, so the spring jumps
                        // toward its end in one step.
                        long frameDelta = ( scale == 0.0f ) ?
                                Integer.MAX_VALUE :
                                ( ( long ) ( ( elapsedTime - lastFrameTime )
                                        / scale ) );
                        boolean isComplete;
                        // An end request takes any pending target first, then snaps to the
                        // spring's final position with zero velocity and counts as complete.
                        if( animation.endRequested )
                        {
                            float pendingValue = animation.pendingPosition;
                            if( pendingValue != Float.MAX_VALUE )
                            {
                                Spring pendingSpring = animation.spring;
                                pendingSpring.finalPosition = pendingValue;
                                animation.pendingPosition = Float.MAX_VALUE;
                            }
                            Spring settledSpring = animation.spring;
                            animation.value = ( float ) settledSpring.finalPosition;
                            animation.velocity = 0.0f;
                            animation.endRequested = false;
                            isComplete = true;
                        }
                        else
                        {
                            // With a new target pending, the frame is split: half a step toward
                            // the old final position, then half a step from that state toward the
                            // new one. With integer division, a frameDelta of 17 gives two 8 ms
                            // steps.
                            if( animation.pendingPosition != Float.MAX_VALUE )
                            {
                                Spring currentSpring = animation.spring;
                                float startValue = animation.value;
                                SpringState halfState = currentSpring.update( startValue, animation.velocity, frameDelta / 2);
                                Spring updatedSpring = animation.spring;
                                updatedSpring.finalPosition = animation.pendingPosition;
                                animation.pendingPosition = Float.MAX_VALUE;
                                SpringState endState = updatedSpring.update(
                                        halfState.value,
                                        halfState.velocity,
                                        frameDelta / 2
                                );
                                animation.value = endState.value;
                                animation.velocity = endState.velocity;
                            }
                            else
                            {
                                SpringState nextState = animation.spring.update(
                                        animation.value,
                                        animation.velocity,
                                        frameDelta
                                );
                                animation.value = nextState.value;
                                animation.velocity = nextState.velocity;
                            }
                            // Clamps the value into the finite float range, so an infinite result
                            // becomes the largest finite float of the same sign.
                            float min = Math.min(
                                    animation.value,
                                    Float.MAX_VALUE
                            );
                            float max = Math.max(
                                    min,
                                    -Float.MAX_VALUE
                            );
                            animation.value = max;
                            float velocity = animation.velocity;
                            // Rest requires both speed below velocityThreshold and distance to
                            // finalPosition below valueThreshold; the value then snaps exactly to
                            // finalPosition.
                            if( Math.abs( velocity ) < animation.spring.velocityThreshold )
                            {
                                Spring restSpring = animation.spring;
                                float currentValue = animation.value;
                                float restPosition = ( float ) restSpring.finalPosition;
                                if( Math.abs( currentValue - restPosition ) < animation.spring.valueThreshold )
                                {
                                    animation.value = ( float ) animation.spring.finalPosition;
                                    animation.velocity = 0.0f;
                                    isComplete = true;
                                }
                                else
                                {
                                    isComplete = false;
                                }
                            }
                            else
                            {
                                isComplete = false;
                            }
                        }
                        float b1 = animation.value;
                        float min1 = Math.min( b1, Float.MAX_VALUE );
                        float max1 = Math.max( min1, -Float.MAX_VALUE );
                        animation.value = max1;
                        // applyValue runs every frame, including the completing one, after the
                        // clamp.
                        animation.applyValue( animation.value );
                        if( !isComplete )
                        {
                            continue;
                        }
                        ArrayList endAnimationListeners =
                                animation.endListeners;
                        // On completion the animation is marked not running, removed from delayed
                        // starts and nulled in the callbacks list with listDirty set.
                        // lastFrameTime returns to 0, so a restart begins with a first frame.
                        animation.running = false;
                        FrameScheduler activeAnimations =
                                SpringMotion.scheduler();
                        SimpleMap weakReferenceMap =
                                activeAnimations.delayedStartTimes;
                        weakReferenceMap.remove( animation );
                        ArrayList remainingAnimations =
                                activeAnimations.callbacks;
                        int index =
                                remainingAnimations.indexOf( animation );
                        if( index >= 0 )
                        {
                            remainingAnimations.set( index, null );
                            activeAnimations.listDirty = true;
                        }
                        animation.lastFrameTime = 0;
                        int j = 0;
                        while( j < endAnimationListeners.size() )
                        {
                            int listenerIndex2 = j++;
                            Object endListener =
                                    endAnimationListeners.get( listenerIndex2 );
                            if( endListener != null )
                            {
                                throw com.google.android.gms.internal.ads.b_2.e(
                                        endAnimationListeners, listenerIndex2
                                );
                            }
                        }
                        // Iterates backward so removing an entry does not shift indexes not yet
                        // visited.
                        int listenerIndex = endAnimationListeners.size();
                        while( -- listenerIndex >= 0 )
                        {
                            Object listener =
                                    endAnimationListeners.get( listenerIndex );
                            if( listener == null )
                            {
                                endAnimationListeners.remove( listenerIndex );
                            }
                        }
                    }
                }
                // Compaction runs once after the loop and only when something finished; it also
                // iterates backward so removals do not skip entries.
                if( frameProcessor.listDirty )
                {
                    int cleanupIndex =
                            callbackList.size();
                    while( -- cleanupIndex >= 0 )
                    {
                        Object callback =
                                callbackList.get( cleanupIndex );
                        if( callback == null )
                        {
                            callbackList.remove( cleanupIndex );
                        }
                    }
                    // On API 33 and later, the duration-scale listener is unregistered once no
                    // animations remain, and its holder is cleared.
                    if( callbackList.size() == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU )
                    {
                        JsonResult listenerOwner = frameProcessor.scaleListenerHolder;
                        ValueAnimator.unregisterDurationScaleChangeListener(
                                ( ScaleChangeListener ) listenerOwner.value
                        );
                        listenerOwner.value = null;
                    }
                    frameProcessor.listDirty = false;
                }
                // Reschedules only while animations remain, wrapping the scheduler's frameRunnable
                // in a Choreographer frame callback for the next frame.
                if( callbackList.size() > 0 )
                {
                    JsonResult frameDriver = frameProcessor.choreographerHolder;
                    ActionRunnable frameTick =
                            frameProcessor.frameRunnable;
                    Choreographer driverChoreographer =
                            ( Choreographer ) frameDriver.value;
                    Choreographer.FrameCallback frameCallback =
                            new FrameCallbackAdapter( frameTick );
                    driverChoreographer.postFrameCallback(
                            frameCallback
                    );
                }
                return;
            }
            case 17: {
                JobRunner runner =
                        ( JobRunner ) this.target;
                // Case 17: hands the follow-up to runner.executor instead of running it within
                // this call.
                runner.executor.execute(
                        new OnSuccessListenerHelper( runner, 14 )
                );
                return;
            }
            case 18:
            {
                // Case 18: flushes collected key values; see dispatchCollectedResults.
                dispatchCollectedResults();
                return;
            }
            case 19:
            {
                MaterialButton.a( ( com.google.android.material.button.MaterialButton ) this.target );
                return;
            }
            default:
            {
                ( ( com.google.android.material.carousel.CarouselLayoutManager ) this.target ).o0();
                return;
            }
        }
    }
}
