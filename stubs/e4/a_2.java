// Stand-in for commonmark's DelimiterProcessor.
package e4;

import Y3.f_2;
import b4.v_2;

public interface a_2 {
    // process: wraps the nodes between opener and closer
    void a(v_2 opener, v_2 closer, int delimiterUse);

    // delimiter use for this opener and closer
    int b(f_2 opener, f_2 closer);

    // opening character
    char c();

    // minimum length
    int d();

    // closing character
    char e();
}
