package app.spring;

import android.util.Property;

import java.util.ArrayList;

// A spring-driven value of a target's property; each frame's value is applied through the property.
public final class SpringMotion {
    private static final ThreadLocal<FrameScheduler> SCHEDULERS = new ThreadLocal<>();
    public final Object target;
    public final Property property;
    public final Spring spring;
    public final ArrayList endListeners = new ArrayList();
    public float value;
    public float velocity;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean endRequested;
    public boolean running;
    public long lastFrameTime;

    public SpringMotion(Object target, Property property, Spring spring) {
        this.target = target;
        this.property = property;
        this.spring = spring;
    }

    public static FrameScheduler scheduler() {
        FrameScheduler scheduler = SCHEDULERS.get();
        if (scheduler == null) {
            scheduler = new FrameScheduler();
            SCHEDULERS.set(scheduler);
        }
        return scheduler;
    }

    public void applyValue(float value) {
        property.set(target, value);
    }
}
