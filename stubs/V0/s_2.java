package V0;

import java.util.ArrayList;

// Stands in for the Play Billing library's PricingPhases: the phase list (h).
public final class s_2 {
    public final ArrayList<l_2> h = new ArrayList<>();
}
