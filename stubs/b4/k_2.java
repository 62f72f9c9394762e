// Stand-in for commonmark's Image node.
package b4;

public final class k_2 extends q_2 {}
