package app.spring;

import android.view.Choreographer;

import app.ads.JsonResult;
import app.collection.SimpleMap;
import app.dispatch.ActionRunnable;

import java.util.ArrayList;

// Steps the running springs of one thread once per frame (ActionRunnable 16).
public final class FrameScheduler {
    public final ArrayList callbacks = new ArrayList();
    public final SimpleMap delayedStartTimes = new SimpleMap();
    public final JsonResult dispatcher = new JsonResult(1, this, null);
    public final JsonResult choreographerHolder = new JsonResult(1, Choreographer.getInstance(), null);
    public final JsonResult scaleListenerHolder = new JsonResult(1, null, null);
    public final ActionRunnable frameRunnable = new ActionRunnable(this, 16);
    public float durationScale = 1.0f;
    public boolean listDirty;
}
