// Stand-in for commonmark's Code node.
package b4;

public final class d_2 extends q_2 { public String literal; }
