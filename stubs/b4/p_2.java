// Stand-in for commonmark's ListItem node.
package b4;

public final class p_2 extends q_2 {}
