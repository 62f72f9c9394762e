package app.metrics;

import java.util.List;

/** Drop counts per log source with the window, storage use and app name they belong to. */
public final class MetricsReport {
    public final MetricsWindow window;
    public final List<SourceDrops> logSources;
    public final GlobalStats globalMetrics;
    public final String name;

    public MetricsReport(MetricsWindow window, List<SourceDrops> logSources, GlobalStats globalMetrics, String name) {
        this.window = window;
        this.logSources = logSources;
        this.globalMetrics = globalMetrics;
        this.name = name;
    }
}
