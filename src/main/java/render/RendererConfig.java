/*
 * Copies three fields off the builder once, at construction, so reassigning the builder's fields
 * later does not reach a config already made.
 */
package render;

import e3.f_2;
import json.JsonNullValue;
import nodes.NodeRendererMap;
import t2.d_2;

/** The Markdown renderer's configuration, taken from its builder: theme, code highlighter, span factories. */
public final class RendererConfig {
    public final f_2 theme;
    public final JsonNullValue syntaxHighlight;
    public final NodeRendererMap spanFactories;

    public RendererConfig(d_2 builder) {
        this.theme = builder.a;
        this.syntaxHighlight = builder.c;
        this.spanFactories = builder.g;
    }
}
