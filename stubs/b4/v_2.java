// Stand-in for commonmark's Text node.
package b4;

public final class v_2 extends q_2 { public String literal; }
