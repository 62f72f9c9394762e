// Stand-in for the core plugin's node visitors: 0 thematic break, 1 heading, 2 soft line break,
// 3 hard line break, 4 paragraph, 5 link, 6 strong emphasis, 7 emphasis, 8 block quote, 9 code,
// 10 fenced code block, 11 indented code block, 12 image, 13 list item, 14 bullet or ordered list.
package e3;

import android.text.SpannableStringBuilder;
import b4.d_2;
import b4.l_2;
import b4.p_2;
import b4.q_2;
import b4.r_2;
import wrapper.TypedArrayWrapper;

public class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public void a(TypedArrayWrapper visitor, q_2 node) {
        SpannableStringBuilder out = visitor.builder;
        if (kind == 2) {
            out.append(' ');
            return;
        }
        if (kind == 3) {
            visitor.ensureNewLine();
            return;
        }
        // A paragraph inside a list item is laid out tight, without the blank lines of a block.
        boolean block = kind == 4 ? !(node.a instanceof p_2)
                : kind <= 1 || kind == 8 || kind == 10 || kind == 11 || kind == 14;
        if (block) visitor.blockStart(node);
        int start = out.length();
        switch (kind) {
            case 0:
                out.append('\u00a0');
                break;
            case 9:
                out.append(((d_2) node).literal);
                break;
            case 10:
                b4.f_2 fenced = (b4.f_2) node;
                out.append(visitor.config.syntaxHighlight.highlight(fenced.info, fenced.literal));
                break;
            case 11:
                out.append(visitor.config.syntaxHighlight.highlight("", ((l_2) node).literal));
                break;
            case 13:
                if (node.a instanceof r_2) out.append(((r_2) node.a).startNumber++ + ". ");
                // fall through
            default:
                visitor.visitChildren(node);
        }
        visitor.setSpans(node, start);
        if (block) visitor.blockEnd(node);
        else if (kind == 13 && node.e != null) visitor.ensureNewLine();
    }
}
