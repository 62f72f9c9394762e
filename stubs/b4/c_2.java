// Stand-in for commonmark's BulletList node.
package b4;

public final class c_2 extends q_2 {}
