package V0;

import java.util.List;

// Stands in for the Play Billing library's PurchasesResponseListener.
public interface p_2 {
    void a(j_2 result, List list);
}
