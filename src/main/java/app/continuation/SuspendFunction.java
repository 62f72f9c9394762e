/*
 * Takes the argument together with the continuation that receives the outcome.
 */
package app.continuation;

import app.coroutines.ContinuationBase;

/** A function that may suspend; resumed through the continuation it is given. */
public interface SuspendFunction {
    Object invoke(Object arg, ContinuationBase continuation);
}
