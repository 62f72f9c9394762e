package app.tasks;

import app.ads.BillingManager;

/** Kind 10: the delayed disconnect of the billing client, once acknowledgements took too long. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // As in release(), disconnect errors are swallowed.
        try {
            ((BillingManager) target).billingClient.b();
        } catch (Throwable ignored) {
        }
    }
}
