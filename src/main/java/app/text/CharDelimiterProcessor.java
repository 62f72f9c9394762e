/*
 * Pairs a single configurable delimiter character: b decides how many characters a matching opener
 * and closer may use (0, 1 or 2), and a then builds a node of one of two kinds for that count and
 * links it in right after current.
 */
package app.text;

import Y3.f_2;

import b4.e_2;
import b4.q_2;
import b4.u_2;
import b4.v_2;

public final class CharDelimiterProcessor implements e4.a_2 {

    public final char delimiter;

    public CharDelimiterProcessor(char delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public final void a(v_2 current, v_2 opener, int length) {
        q_2 delimiter;
        if (length == 1) {
            delimiter = new e_2();
        } else {
            delimiter = new u_2();
        }
        // Move the nodes between the two delimiters into the new node
        for (q_2 node = current.e; node != null && node != opener; ) {
            q_2 next = node.e;
            delimiter.b(node);
            node = next;
        }
        delimiter.f();
        q_2 firstNode = current.e;
        delimiter.e = firstNode;
        if (firstNode != null) {
            firstNode.d = delimiter;
        }
        delimiter.d = current;
        current.e = delimiter;
        // The new node takes current's a as its parent; when nothing follows it, it also becomes
        // that parent's c.
        q_2 parent = delimiter.a = current.a;
        if (delimiter.e == null) {
            parent.c = delimiter;
        }
    }

    @Override
    public final int b(f_2 opener, f_2 closer) {
        if (opener.d || closer.c) {
            int length = closer.h;
            // Example: opener.h 1 and closer.h 2 sum to 3 while 2 is not a multiple of 3, so 0 is
            // returned and the pair is refused.
            if (length % 3 != 0 && (opener.h + length) % 3 == 0) {
                return 0;
            }
        }
        return opener.g >= 2 && closer.g >= 2 ? 2 : 1;
    }

    @Override
    public final char c() {
        return delimiter;
    }

    @Override
    public final int d() {
        return 1;
    }

    @Override
    public final char e() {
        return delimiter;
    }
}
