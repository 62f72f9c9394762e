// Stand-in for the Markdown renderer's theme (pixels): a block margin, b block quote width, c bullet
// stroke width, d code block margin, e heading break height, f thematic break height.
package e3;

public final class f_2 {
    public int a, b, c, d, e, f;
}
