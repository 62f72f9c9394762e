/*
 * Wraps the map that TypedArrayWrapper.setSpans reads by a node's exact class, so a class missing
 * from it gets no spans.
 */
package nodes;

import f3.a_2;

import java.util.Map;

/** Kind 18: the Markdown renderer's span factories by node class. */
public final class NodeRendererMap {
    public final Map<Class<?>, a_2> factories;
    public final int kind;

    public NodeRendererMap(Map<Class<?>, a_2> factories, int kind) {
        this.factories = factories;
        this.kind = kind;
    }
}
