/*
 * Resumes a suspended call: it stores the incoming result, sets the sign bit of state and calls
 * target again with this object as the continuation.
 */
package app.continuation;

import app.coroutines.ContinuationBase;

public final class SuspendContinuation extends ContinuationBase {
    public SuspendFunction owner;
    public Object result;
    public int state;
    public final SuspendFunction target;

    public SuspendContinuation(SuspendFunction target, ContinuationBase cont) {
        super(cont);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.target.invoke(null, this);
    }
}
