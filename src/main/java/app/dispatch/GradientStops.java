/*
 * Holds a gradient's colour stops in parallel arrays or, for other kinds, two untyped slots h and
 * i or a context. Each method belongs to one kind, so callers must pair the right constructor with
 * the right kind. Unset fields stay null.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;

import app.review.ReviewHandle;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

/**
 * Serves several roles, chosen by kind: 0 the colour stops of a gradient (colors, positions); 19
 * the billing-flow params builder (h product params list, i update params); 20 the product params
 * builder (h details, i offer token); 21 a product-query result (h the product details list); 27
 * the consent-flow state (h the activity, i the BaseActivity); 28 the backend factory provider; 29
 * the in-app review manager.
 */
public final class GradientStops {
    public final int kind;
    public int[] colors;
    public float[] positions;
    public Object h;
    public Object i;
    public Context context;

    public GradientStops(int kind) {
        this.kind = kind;
    }

    public GradientStops(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public GradientStops(Object h, Object i, int kind, boolean unused) {
        this.kind = kind;
        this.h = h;
        this.i = i;
    }

    /** Stops given as items: each colour at its offset, in the order given. */
    public GradientStops(List<Integer> colorList, List<Float> offsetList) {
        this.kind = 0;
        int size = colorList.size();
        colors = new int[size];
        positions = new float[size];
        for (int n = 0; n < size; n++) {
            colors[n] = colorList.get(n);
            positions[n] = offsetList.get(n);
        }
    }

    /**
     * Three colours sit at 0, 0.5 and 1, so the centre colour lands at the midpoint.
     */
    public GradientStops(int startColor, int centerColor, int endColor) {
        this.kind = 0;
        colors = new int[] {startColor, centerColor, endColor};
        positions = new float[] {0f, 0.5f, 1f};
    }

    public GradientStops(int startColor, int endColor) {
        this.kind = 0;
        colors = new int[] {startColor, endColor};
        positions = new float[] {0f, 1f};
    }

    /** Kind 20: takes the product whose offer is bought. */
    public void q(V0.n details) {
        // Only h changes; i, the offer token, is set separately.
        h = details;
    }

    /** Kind 19: the billing-flow params from the product params list and update params. */
    public V0.h b() {
        return new V0.h(this);
    }

    /** Kind 28: the factory of the named backend, or null when none is known. */
    public CctBackendFactory getFactory(String name) {
        // Only the exact, case-sensitive name "cct" is matched.
        return "cct".equals(name) ? new CctBackendFactory() : null;
    }

    /** Kind 29: asks for a review; the handle is ready at once, since no store service is reached. */
    public Task requestReviewFlow() {
        return Tasks.forResult(new ReviewHandle());
    }

    /** Kind 29: shows the review flow for the handle; it completes once the flow is done. */
    public Task launchFlow(Activity activity, ReviewHandle handle) {
        // Both arguments are ignored. The returned task is already complete, with a null result.
        return Tasks.forResult(null);
    }
}
