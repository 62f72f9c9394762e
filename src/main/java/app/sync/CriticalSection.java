package app.sync;

/** Work run while the store is held exclusively. */
public interface CriticalSection {
    Object execute();
}
