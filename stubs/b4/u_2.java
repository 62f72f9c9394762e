// Stand-in for commonmark's StrongEmphasis node.
package b4;

public final class u_2 extends q_2 {}
