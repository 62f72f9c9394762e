// Stand-in for commonmark's Paragraph node.
package b4;

public final class s_2 extends q_2 {}
