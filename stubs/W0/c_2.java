package W0;

// Stands in for data transport's Priority.
public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
