// Stand-in for commonmark's Link node.
package b4;

public final class m_2 extends q_2 { public String destination; }
