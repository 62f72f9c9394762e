// Stand-in for the Markdown renderer's core plugin.
package e3;

public final class c_2 {
}
