// Stand-in for commonmark's SoftLineBreak node.
package b4;

public final class t_2 extends q_2 {}
