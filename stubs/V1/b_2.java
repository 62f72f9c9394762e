package V1;

// Stands in for the consent SDK's OnConsentFormDismissedListener: a(null) when dismissed without error.
public interface b_2 {
    void a(h formError);
}
