package app.priority;

import app.encoding.Priority;

/** The stored number of each priority. */
public final class PriorityMapping {
    private PriorityMapping() {}

    public static int toValue(Priority priority) {
        return priority.ordinal();
    }
}
