package app.spring;

// A damped spring toward finalPosition; update solves its motion over a time step in ms.
public final class Spring {
    public double finalPosition;
    public float valueThreshold = 0.75f;
    public float velocityThreshold = 46.875f;
    private final double stiffness;
    private final double dampingRatio;
    private final SpringState state = new SpringState();

    public Spring(double finalPosition, double stiffness, double dampingRatio) {
        this.finalPosition = finalPosition;
        this.stiffness = stiffness;
        this.dampingRatio = dampingRatio;
    }

    public SpringState update(double value, double velocity, long deltaMs) {
        double t = deltaMs / 1000.0, w = Math.sqrt(stiffness), z = dampingRatio;
        double x = value - finalPosition, d, v;
        if (z > 1) {
            double s = w * Math.sqrt(z * z - 1), gm = -z * w - s, gp = -z * w + s;
            double b = (gm * x - velocity) / (gm - gp), a = x - b;
            d = a * Math.exp(gm * t) + b * Math.exp(gp * t);
            v = a * gm * Math.exp(gm * t) + b * gp * Math.exp(gp * t);
        } else if (z == 1) {
            double b = velocity + w * x, e = Math.exp(-w * t);
            d = (x + b * t) * e;
            v = (b - w * (x + b * t)) * e;
        } else {
            double wd = w * Math.sqrt(1 - z * z), s = (z * w * x + velocity) / wd, e = Math.exp(-z * w * t);
            d = e * (x * Math.cos(wd * t) + s * Math.sin(wd * t));
            v = -z * w * d + e * wd * (s * Math.cos(wd * t) - x * Math.sin(wd * t));
        }
        state.value = (float) (d + finalPosition);
        state.velocity = (float) v;
        return state;
    }
}
