package app.serial;

/** How a JSON path element is printed: by array index or by key name. */
public enum PathElementType {
    INDEX,
    KEY
}
