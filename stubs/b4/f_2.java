// Stand-in for commonmark's FencedCodeBlock node.
package b4;

public final class f_2 extends q_2 { public String info, literal; }
