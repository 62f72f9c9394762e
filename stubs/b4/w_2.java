// Stand-in for commonmark's ThematicBreak node.
package b4;

public final class w_2 extends q_2 {}
