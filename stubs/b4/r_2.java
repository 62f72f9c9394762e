// Stand-in for commonmark's OrderedList node.
package b4;

public final class r_2 extends q_2 { public int startNumber; }
