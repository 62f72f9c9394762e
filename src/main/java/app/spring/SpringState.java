package app.spring;

// Position and velocity of a spring after a step.
public final class SpringState {
    public float value;
    public float velocity;
}
