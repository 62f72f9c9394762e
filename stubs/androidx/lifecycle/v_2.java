// Stand-in for androidx.lifecycle.LifecycleRegistry; e() handles a lifecycle event.
package androidx.lifecycle;

public final class v_2 {
    public m_2 lastEvent;

    public void e(m_2 event) {
        // Only records the event; no observers are notified, unlike the library.
        lastEvent = event;
    }
}
