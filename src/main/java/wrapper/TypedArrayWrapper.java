/*
 * render starts a fresh builder, parses the text and visits the tree from its root. Each node goes
 * to the visitor registered for its exact class, and a node without one only has its children
 * visited. Visitors call back into visitChildren, setSpans, blockStart and blockEnd while
 * appending to the shared builder, so they work only inside a render call.
 */
package wrapper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import app.ads.JsonResult;
import b4.q_2;
import e3.a_2;
import e3.c_2;
import helper.ActivityHelper;
import pool.ObjectPool;
import render.RendererConfig;

import java.util.List;

/**
 * The Markdown renderer: parses the text and walks the nodes with the node visitors of the visitor
 * factory (JsonResult kind 5), which append to builder and style through the span factories.
 */
public final class TypedArrayWrapper {
    public final ObjectPool parser;
    public final JsonResult visitorFactory;
    public final List<c_2> plugins;
    public final RendererConfig config;
    public SpannableStringBuilder builder;

    public TypedArrayWrapper(ObjectPool parser, JsonResult visitorFactory, List<c_2> plugins) {
        this.parser = parser;
        this.visitorFactory = visitorFactory;
        this.plugins = plugins;
        // The visitor factory's value must be a RendererConfig, or construction throws.
        this.config = (RendererConfig) visitorFactory.value;
    }

    public Spanned render(String markdown) {
        builder = new SpannableStringBuilder();
        visit(parser.parse(markdown));
        return builder;
    }

    public void setMarkdown(TextView view, String markdown) {
        view.setText(render(markdown));
        // An existing movement method is kept; otherwise LinkMovementMethod makes the link spans
        // respond to taps.
        if (view.getMovementMethod() == null) view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void visit(q_2 node) {
        a_2 visitor = (a_2) ((ActivityHelper) visitorFactory.root).nodeVisitors.get(node.getClass());
        if (visitor != null) visitor.a(this, node); else visitChildren(node);
    }

    public void visitChildren(q_2 node) {
        for (q_2 child = node.b; child != null; ) {
            // The next sibling is read before the visit, so a visitor that unlinks or moves the
            // child does not end the walk early.
            q_2 next = child.e;
            visit(child);
            child = next;
        }
    }

    // Spans the text appended for node since start, when its class has a span factory.
    public void setSpans(q_2 node, int start) {
        f3.a_2 factory = config.spanFactories.factories.get(node.getClass());
        int end = builder.length();
        // Nothing is spanned when no text was appended; start 5 with end 5 is skipped.
        if (factory == null || end <= start) return;
        Object spans = factory.a(config, node);
        // A factory may return one span or an array of spans, and each covers the same
        // start-to-end range.
        for (Object span : spans instanceof Object[] ? (Object[]) spans : new Object[] {spans}) {
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void ensureNewLine() {
        int length = builder.length();
        if (length > 0 && builder.charAt(length - 1) != '\n') builder.append('\n');
    }

    public void blockStart(q_2 node) {
        ensureNewLine();
    }

    // A block followed by another is separated from it by an empty line.
    public void blockEnd(q_2 node) {
        // e is the next sibling, as in visitChildren, so the last block of its parent gets no
        // trailing empty line.
        if (node.e != null) {
            ensureNewLine();
            builder.append('\n');
        }
    }
}
