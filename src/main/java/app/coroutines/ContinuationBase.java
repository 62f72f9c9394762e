/*
 * Chains suspended computations: each holds the continuation it finishes into, and subclasses
 * resume through invokeSuspend.
 */
package app.coroutines;

/** A suspended computation that resumes its caller's continuation when done. */
public abstract class ContinuationBase {
    public final ContinuationBase completion;

    protected ContinuationBase(ContinuationBase completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
