/*
 * Bundles four separate callbacks in one class: a Task continuation that forwards an outcome, a
 * review-request listener, a SQLite transaction body whose job is picked by kind, and a critical
 * section that stores an event. The three object fields are untyped, and each method casts them to
 * different types, so an instance only works with the method its constructor arguments were chosen
 * for. execute() hands a kind-2 instance to the store's inTransaction, and apply() for kind 2
 * expects that transaction's database as its argument. Kind 3 and the default kind read from
 * cursors instead.
 */
package app.ads;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import app.dispatch.GradientStops;
import app.encoding.Encoding;
import app.encoding.Priority;
import app.holder.MetricsHolder;
import callbacks.OnSuccessListenerHelper;
import app.log.LogUtil;
import app.metrics.DropCount;
import app.metrics.DropReason;
import app.metrics.GlobalStats;
import app.metrics.MetricsReport;
import app.metrics.MetricsWindow;
import app.metrics.SourceDrops;
import app.metrics.StorageStats;
import app.priority.PriorityMapping;
import app.review.ReviewHandle;
import app.scheduling.EventScheduler;
import app.store.EventStore;
import app.store.StoreConfig;
import app.store.StoredEvent;
import app.store.TransactionFunction;
import app.sync.CriticalSection;
import app.transport.EncodedPayload;
import app.transport.Event;
import app.transport.EventBuilder;
import app.transport.EventContext;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.ralvono.ilyasapps.devtoolkit.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventStoreTask implements OnCompleteListener, CriticalSection, TransactionFunction, Continuation {
    // In apply(): 2 stores an event, 3 reads events from a cursor, any other value collects drop metrics.
    public final int kind;
    /**
     * Holds the completion source in then(), the rate prompt in onComplete(), the event store in
     * apply() and the scheduler in execute().
     */
    public final Object source;
    /**
     * Holds the shared flag in then() and the activity in onComplete(). In apply() it is the
     * event, the result list or the drop map, depending on kind. In execute() it is the event
     * context.
     */
    public final Object payload;
    /**
     * Holds the cancellation source in then() and the review launcher in onComplete(). In apply()
     * it is the event context or the metrics holder. In execute() it is the event.
     */
    public final Object extra;

    public EventStoreTask(Object source, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Forwards the finished task into the completion source: a success sets its result, and a
     * failure with an exception sets that exception. A failure without an exception is a
     * cancellation. Because getAndSet returns false the first time, only a call that finds the
     * flag already set cancels the token source. Both trySet calls leave an already completed
     * source unchanged, so the first outcome to arrive wins. The returned task is always an
     * already completed null result.
     */
    @Override
    public Object then(final Task task) {
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.source;
        final AtomicBoolean atomicBoolean = (AtomicBoolean) this.payload;
        final CancellationTokenSource cancellationTokenSource = (CancellationTokenSource) this.extra;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            if (task.getException() != null) {
                taskCompletionSource.trySetException(task.getException());
                return Tasks.forResult(null);
            }
            if (atomicBoolean.getAndSet(true)) {
                cancellationTokenSource.cancel();
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Handles the result of a review request. A failed request, or any Throwable while launching
     * the flow, pushes the retry time a week ahead through postponeRetry. On success the flow is
     * launched only while the activity is not finishing. If the activity is finishing, nothing
     * happens and no retry time is written. The launched task reports back to the same rate prompt
     * through a listener created with kind 8.
     */
    @Override
    public void onComplete(final Task task) {
        RatePrompt ratePrompt = (RatePrompt) this.source;
        MainActivity mainActivity = (MainActivity) this.payload;
        GradientStops gradientStops = (GradientStops) this.extra;
        if (!task.isSuccessful()) {
            ratePrompt.postponeRetry();
        }
        else {
            ReviewHandle reviewHandle = (ReviewHandle) task.getResult();
            if (!mainActivity.isFinishing()) {
                try {
                    Task updateTask = gradientStops.launchFlow(mainActivity, reviewHandle);
                    updateTask.addOnCompleteListener(new OnSuccessListenerHelper(ratePrompt, 8));
                } catch (Throwable e) {
                    ratePrompt.postponeRetry();
                }
            }
        }
    }

    /**
     * Runs one of three jobs chosen by kind; obj is the database for kind 2 and a cursor
     * otherwise. Kind 2 returns the new event row id or -1, kind 3 fills the list and returns
     * null, and the default returns a MetricsReport.
     */
    @Override
    public Object apply(final Object obj) {
        final DropReason reason_UNKNOWN = DropReason.REASON_UNKNOWN;
        final DropReason cache_FULL = DropReason.CACHE_FULL;
        final Object extra = this.extra;
        final Object payload = this.payload;
        final EventStore source = (EventStore) this.source;

        switch (this.kind) {
            case 2: {
                final Event event = (Event) payload;
                final EncodedPayload encodedPayload = event.payload;
                final String transportName = event.transportName;
                final EventContext eventContext = (EventContext) extra;
                final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
                // The database size is page_count times page_size; for example, 1000 pages of 4096
                // bytes is 4,096,000 bytes. Any total at or above the configured limit drops the
                // event as CACHE_FULL before anything is written.
                if (source.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * source.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() >= source.config.maxStorageBytes) {
                    source.recordDropped(1L, cache_FULL, transportName);
                    // -1 means nothing was stored; the drop is still counted against the transport
                    // name.
                    return -1L;
                }
                // Reuses a matching context row; otherwise it inserts a new transport_contexts row
                // and uses the id SQLite returns for it.
                final Long existingContextId = EventStore.findContextId(sqLiteDatabase, eventContext);
                long contextId;
                if (existingContextId != null) {
                    contextId = existingContextId;
                }
                else {
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put("backend_name", eventContext.backendName);
                    contentValues.put("priority", PriorityMapping.toValue(eventContext.priority));
                    contentValues.put("next_request_ms", 0);
                    byte[] extras = eventContext.extras;
                    // Extras are stored as Base64 text, and the column stays unset when they are
                    // null.
                    if (extras != null) {
                        contentValues.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
                    }
                    contextId = sqLiteDatabase.insert("transport_contexts", (String)null, contentValues);
                }
                final int maxBlobBytes = source.config.maxBlobBytes;
                final byte[] payloadBytes = encodedPayload.bytes;
                // Payloads of up to maxBlobBytes bytes, inclusive, stay in the events row itself;
                // longer ones go to event_payloads.
                final int inline = payloadBytes.length <= maxBlobBytes ? 1 : 0;
                final ContentValues contentValues2 = new ContentValues();
                contentValues2.put("context_id", contextId);
                contentValues2.put("transport_name", transportName);
                contentValues2.put("timestamp_ms", event.eventMillis);
                contentValues2.put("uptime_ms", event.uptimeMillis);
                contentValues2.put("payload_encoding", encodedPayload.encoding.name);
                contentValues2.put("code", event.code);
                contentValues2.put("num_attempts", 0);
                contentValues2.put("inline", inline != 0);
                // Non-inline rows get an empty payload so the column is never null; their bytes
                // live only in the chunk rows.
                contentValues2.put("payload", (inline != 0) ? payloadBytes : new byte[0]);
                contentValues2.put("product_id", event.productId);
                contentValues2.put("pseudonymous_id", event.pseudonymousId);
                contentValues2.put("experiment_ids_clear_blob", event.experimentIdsClear);
                contentValues2.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted);
                // The new row id links the chunk and metadata rows below to this event.
                final long insert = sqLiteDatabase.insert("events", (String)null, contentValues2);
                if (inline == 0) {
                    // Payloads larger than the row limit are split into numbered chunks.
                    for (int chunkCount = (int)Math.ceil(payloadBytes.length / (double)maxBlobBytes), i = 1; i <= chunkCount; ++i) {
                        // Chunk i covers bytes from (i-1)*max up to i*max, cut at the payload end.
                        // The example yields ranges 0-100, 100-200 and 200-250, so the last chunk
                        // is 50 bytes.
                        final byte[] copy = Arrays.copyOfRange(payloadBytes, (i - 1) * maxBlobBytes, Math.min(i * maxBlobBytes, payloadBytes.length));
                        final ContentValues contentValues3 = new ContentValues();
                        contentValues3.put("event_id", insert);
                        contentValues3.put("sequence_num", i);
                        contentValues3.put("bytes", copy);
                        sqLiteDatabase.insert("event_payloads", (String)null, contentValues3);
                    }
                }
                // Each metadata entry becomes its own event_metadata row; an empty map adds none.
                final Iterator iterator = Collections.unmodifiableMap(event.metadata).entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry) iterator.next();
                    final ContentValues contentValues4 = new ContentValues();
                    contentValues4.put("event_id", insert);
                    contentValues4.put("name", (String)entry.getKey());
                    contentValues4.put("value", (String)entry.getValue());
                    sqLiteDatabase.insert("event_metadata", (String)null, contentValues4);
                }
                return insert;
            }
            case 3: {
                final ArrayList list = (ArrayList)payload;
                final EventContext eventContext = (EventContext) extra;
                final Cursor cursor = (Cursor)obj;
                // Column indexes read below: 0 is the event id, 1 the transport name, 2 and 3 the
                // two timestamps, 4 the encoding name, 5 the inline payload, 6 the code and 7 the
                // inline flag. Columns 8 to 11 hold the optional product, pseudonymous and
                // experiment fields.
                while (cursor.moveToNext()) {
                    final long eventId = cursor.getLong(0);
                    final boolean isInline = cursor.getInt(7) != 0;
                    final EventBuilder builder = new EventBuilder();
                    builder.metadata = new HashMap<String, String>();
                    final String string = cursor.getString(1);
                    // A null transport name ends the whole read with a NullPointerException;
                    // events added before it stay in the list.
                    if (string == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = string;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (isInline) {
                        final String encodingName = cursor.getString(4);
                        // A null encoding name falls back to the store's default encoding, for
                        // both inline and chunked payloads.
                        builder.payload = new EncodedPayload((encodingName == null) ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName), cursor.getBlob(5));
                    }
                    else {
                        final String encodingName = cursor.getString(4);
                        final Encoding encoding = (encodingName == null) ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                        // Chunks are fetched in sequence_num order so that joining them restores
                        // the original byte order.
                        final Cursor chunkCursor = source.getDatabase().query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(eventId) }, null, null, "sequence_num");
                        final byte[] bytes;
                        try {
                            final ArrayList chunks = new ArrayList();
                            int totalLength = 0;
                            // The first pass collects the chunks and sums their sizes so the
                            // result array is allocated once; chunks of 100, 100 and 50 bytes give
                            // 250.
                            while (chunkCursor.moveToNext()) {
                                final byte[] chunk = chunkCursor.getBlob(0);
                                chunks.add(chunk);
                                totalLength += chunk.length;
                            }
                            bytes = new byte[totalLength];
                            int offset = 0;
                            for (int i = 0; i < chunks.size(); ++i) {
                                final byte[] chunk = (byte[]) chunks.get(i);
                                // The second pass copies each chunk at the running offset, which
                                // is 0, 100 and then 200 in that example.
                                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                                offset += chunk.length;
                            }
                        }
                        finally {
                            // Closed even if reading a blob throws.
                            chunkCursor.close();
                        }
                        builder.payload = new EncodedPayload(encoding, bytes);
                    }
                    // Optional fields are set only when their column is not NULL; otherwise the
                    // builder keeps its defaults.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    if (!cursor.isNull(8)) {
                        builder.productId = cursor.getInt(8);
                    }
                    if (!cursor.isNull(9)) {
                        builder.pseudonymousId = cursor.getString(9);
                    }
                    if (!cursor.isNull(10)) {
                        builder.experimentIdsClear = cursor.getBlob(10);
                    }
                    if (!cursor.isNull(11)) {
                        builder.experimentIdsEncrypted = cursor.getBlob(11);
                    }
                    final Event event = builder.build();
                    // Every event read here is paired with the single context passed in extra.
                    list.add(new StoredEvent(eventId, eventContext, event));
                }
                return null;
            }
            default: {
                // Groups drop counts per log source; the cursor supplies source name, reason code
                // and count in columns 0 to 2.
                final HashMap<String, List<DropCount>> hashMap = (HashMap<String, List<DropCount>>)payload;
                final MetricsHolder holder = (MetricsHolder)extra;
                final Cursor cursor2 = (Cursor)obj;
                Objects.requireNonNull(source);
                while (cursor2.moveToNext()) {
                    final String logSource = cursor2.getString(0);
                    final int reasonCode = cursor2.getInt(1);
                    DropReason reason = reason_UNKNOWN;
                    // Codes 1 to 6 map to specific reasons. Code 0 and any unlisted code become
                    // REASON_UNKNOWN, and unlisted codes also log a warning.
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        }
                        else if (reasonCode == 2) {
                            reason = cache_FULL;
                        }
                        else if (reasonCode == 3) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        }
                        else if (reasonCode == 4) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        }
                        else if (reasonCode == 5) {
                            reason = DropReason.INVALID_PAYLOD;
                        }
                        else if (reasonCode == 6) {
                            reason = DropReason.SERVER_ERROR;
                        }
                        else {
                            LogUtil.warn("SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    reasonCode);
                        }
                    }
                    final long droppedCount = cursor2.getLong(2);
                    // A source seen for the first time gets a new list, so repeated rows for one
                    // source, such as two different reasons, land in the same list.
                    if (!hashMap.containsKey(logSource)) {
                        hashMap.put(logSource, new ArrayList<DropCount>());
                    }
                    hashMap.get(logSource).add(new DropCount(droppedCount, reason));
                }
                // Every entry of the map becomes one SourceDrops on the holder, including any
                // entries the map held before this call.
                for (final Map.Entry<String, List<DropCount>> entry2 : hashMap.entrySet()) {
                    final String s = entry2.getKey();
                    final List<DropCount> unmodifiableList = Collections.unmodifiableList(entry2.getValue());
                    final SourceDrops sourceDrops = new SourceDrops(s, unmodifiableList);
                    ((ArrayList)holder.logSources).add(sourceDrops);
                }
                final long now = source.clock.getTime();
                final SQLiteDatabase database = source.getDatabase();
                // Reads the last upload time in its own transaction; the window runs from that
                // stored time to now.
                database.beginTransaction();
                MetricsWindow window;
                try {
                    final Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        rawQuery.moveToNext();
                        window = new MetricsWindow(rawQuery.getLong(0), now);
                    }
                    finally {
                        rawQuery.close();
                    }
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                holder.window = window;
                // The current size is again page_count times page_size, reported against the
                // maximum from StoreConfig.DEFAULT.
                long pageCount = source.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = source.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                final long maxStorageBytes = StoreConfig.DEFAULT.maxStorageBytes;
                holder.globalMetrics = new GlobalStats(new StorageStats(pageCount * pageSize, maxStorageBytes));
                holder.name = (String)source.nameProvider.get();
                // The report receives the source list as an unmodifiable view of the holder's
                // list.
                return new MetricsReport(holder.window, Collections.unmodifiableList((ArrayList) holder.logSources), holder.globalMetrics, holder.name);
            }
        }
    }

    /**
     * Stores one event. It logs the event at debug level when enabled, runs a kind-2 copy of this
     * class in the store's transaction, then asks the work scheduler to handle the event's
     * context. The insert result is only checked for null, so -1 from a full store still leads to
     * scheduling.
     */
    @Override
    public Object execute() {
        final EventScheduler scheduler = (EventScheduler)this.source;
        final EventContext eventContext = (EventContext)this.payload;
        final Event event = (Event)this.extra;
        final EventStore store = scheduler.eventStore;
        Objects.requireNonNull(store);
        final Priority priority = eventContext.priority;
        final String transportName = event.transportName;
        final String backendName = eventContext.backendName;
        final String tag = LogUtil.tag("SQLiteEventStore");
        // 3 is Log.DEBUG.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=" + priority + ", name=" + transportName + " for destination " + backendName);
        }
        // Store, event and context go into source, payload and extra, the roles that kind 2 of
        // apply() casts them to.
        Objects.requireNonNull((Long) store.inTransaction(new EventStoreTask(store, event, eventContext, 2)));
        scheduler.workScheduler.schedule(eventContext, 1, false);
        return null;
    }
}
