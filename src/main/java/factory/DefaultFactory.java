/*
 * Holds only its kind, and the renderer tells the three helpers apart by that number alone, since
 * no behaviour lives here.
 */
package factory;

/**
 * The Markdown renderer's default helpers, none of which acts on the core nodes: 16 the link
 * resolver (links open through their URLSpan), 20 the image loader, 22 the image destination processor.
 */
public final class DefaultFactory {
    public final int kind;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }
}
