// Stand-in for commonmark's IndentedCodeBlock node.
package b4;

public final class l_2 extends q_2 { public String literal; }
