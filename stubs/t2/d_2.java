// Stand-in for the Markdown renderer's configuration builder: a theme, b image loader, c code
// highlighter, d link resolver, e image destination processor, f image size resolver, g span factories.
package t2;

import e3.f_2;
import factory.DefaultFactory;
import json.JsonNullValue;
import nodes.NodeRendererMap;

public final class d_2 {
    public f_2 a;
    public DefaultFactory b, d, e;
    public JsonNullValue c, f;
    public NodeRendererMap g;
}
