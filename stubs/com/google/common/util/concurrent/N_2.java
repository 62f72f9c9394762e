package com.google.common.util.concurrent;

import android.app.Application;

import app.recreate.RelaunchCallbacks;

import com.google.android.gms.internal.play_billing.zzca;

// Stands in for small library runnables merged by kind: 1 hands the relaunched activity's token to its
// callbacks, 2 unregisters those callbacks, 17 reports a timed-out billing purchases query as an empty result.
public final class N_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public N_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((RelaunchCallbacks) a).token = b;
                break;
            case 2:
                ((Application) a).unregisterActivityLifecycleCallbacks((RelaunchCallbacks) b);
                break;
            default:
                ((V0.p_2) b).a(new V0.j_2(-3, "Timeout communicating with service."), zzca.zzk());
                break;
        }
    }
}
