// Stand-in for commonmark's Emphasis node.
package b4;

public final class e_2 extends q_2 {}
