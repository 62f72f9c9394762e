package V0;

// Stands in for the Play Billing library's SubscriptionOfferDetails: offer token (a), pricing phases (b).
public final class m_2 {
    public final String a;
    public final s_2 b = new s_2();

    public m_2(String a, l_2 phase) {
        this.a = a;
        b.h.add(phase);
    }
}
