// Stand-in for commonmark's BlockQuote node.
package b4;

public final class b_2 extends q_2 {}
