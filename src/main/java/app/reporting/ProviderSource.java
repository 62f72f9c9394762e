package app.reporting;

import app.background.TaskRunnable;

/** The crash-reporting facade: records a throwable as a non-fatal event, as ToolHelper.logException does. */
public final class ProviderSource {
    static final ProviderSource INSTANCE = new ProviderSource();

    public static ProviderSource getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        n2.t_2 core = ((j2.b_2) c2.f_2.b().d.a(j2.b_2.class)).a;
        core.o.a.a(new TaskRunnable(core, throwable));
    }
}
