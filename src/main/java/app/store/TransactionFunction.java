package app.store;

/** Work run inside a database transaction; receives the database or a cursor. */
public interface TransactionFunction {
    Object apply(Object obj);
}
