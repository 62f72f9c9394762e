package V1;

// Stands in for the consent SDK's ConsentRequestParameters (defaults: no debug settings, not under age of consent).
public final class g {
}
