/*
 * Collects report parts as they are read. logSources starts as an empty list to append to, and the
 * other fields stay null until set.
 */
package app.holder;

import app.metrics.GlobalStats;
import app.metrics.MetricsWindow;
import app.metrics.SourceDrops;

import java.util.ArrayList;
import java.util.List;

/** Collects the parts of a metrics report while it is read from the store. */
public final class MetricsHolder {
    public List<SourceDrops> logSources = new ArrayList<>();
    public MetricsWindow window;
    public GlobalStats globalMetrics;
    public String name;
}
