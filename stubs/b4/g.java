// Stand-in for commonmark's HardLineBreak node.
package b4;

public final class g extends q_2 {}
