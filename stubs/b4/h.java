// Stand-in for commonmark's Heading node.
package b4;

public final class h extends q_2 { public int level; }
