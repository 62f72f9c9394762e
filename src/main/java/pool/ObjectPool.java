/*
 * Parses Markdown with commonmark's default parser and rebuilds the result as a tree of b4 nodes
 * that the renderer walks. The builder form carries only kind, and only the object made from a
 * builder has a parser, so parse must be called on that one. convert recurses depth first. It
 * copies each node's literal, info, level, start number or destination, then converts its children
 * in order.
 */
package pool;

import b4.*;
import org.commonmark.node.*;
import org.commonmark.parser.Parser;

/**
 * The Markdown parser on commonmark: ObjectPool(kind) is its builder, ObjectPool(builder) the parser
 * it builds, which hands back the parsed document as b4 nodes.
 */
public final class ObjectPool {
    public final int kind;
    public final Parser parser;

    public ObjectPool(int kind) {
        this.kind = kind;
        this.parser = null;
    }

    public ObjectPool(ObjectPool builder) {
        this.kind = builder.kind;
        // A parser built with no extensions, so only core CommonMark syntax is recognized.
        this.parser = Parser.builder().build();
    }

    public q_2 parse(String markdown) {
        return convert(parser.parse(markdown));
    }

    // Nodes without a renderer of their own (document, HTML, ...) become plain q_2 containers.
    private static q_2 convert(Node node) {
        q_2 out;
        // Text nodes keep their literal, which is the characters the renderer appends.
        if (node instanceof Text) {
            v_2 text = new v_2();
            text.literal = ((Text) node).getLiteral();
            out = text;
        } else if (node instanceof StrongEmphasis) out = new u_2();
        else if (node instanceof Emphasis) out = new e_2();
        else if (node instanceof BlockQuote) out = new b_2();
        else if (node instanceof Code) {
            d_2 code = new d_2();
            code.literal = ((Code) node).getLiteral();
            out = code;
        } else if (node instanceof FencedCodeBlock) {
            f_2 code = new f_2();
            code.info = ((FencedCodeBlock) node).getInfo();
            code.literal = ((FencedCodeBlock) node).getLiteral();
            out = code;
        } else if (node instanceof IndentedCodeBlock) {
            l_2 code = new l_2();
            code.literal = ((IndentedCodeBlock) node).getLiteral();
            out = code;
        } else if (node instanceof Image) out = new k_2();
        else if (node instanceof BulletList) out = new c_2();
        else if (node instanceof OrderedList) {
            r_2 list = new r_2();
            // The marker start number may be null, and then the list counts from 1; "3. x" gives
            // 3.
            Integer start = ((OrderedList) node).getMarkerStartNumber();
            list.startNumber = start == null ? 1 : start;
            out = list;
        } else if (node instanceof ListItem) out = new p_2();
        else if (node instanceof ThematicBreak) out = new w_2();
        else if (node instanceof Heading) {
            h heading = new h();
            heading.level = ((Heading) node).getLevel();
            out = heading;
        } else if (node instanceof SoftLineBreak) out = new t_2();
        else if (node instanceof HardLineBreak) out = new g();
        else if (node instanceof Paragraph) out = new s_2();
        else if (node instanceof Link) {
            m_2 link = new m_2();
            link.destination = ((Link) node).getDestination();
            out = link;
        } else out = new q_2();
        // Children are converted in source order and handed to b one by one, so sibling order
        // follows the commonmark tree.
        for (Node child = node.getFirstChild(); child != null; child = child.getNext()) out.b(convert(child));
        return out;
    }
}
