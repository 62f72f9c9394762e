// Stand-in for the core plugin's Text visitor.
package e3;

import b4.q_2;
import b4.v_2;
import wrapper.TypedArrayWrapper;

public final class b_2 extends a_2 {
    public final c_2 plugin;

    public b_2(c_2 plugin) {
        super(-1);
        this.plugin = plugin;
    }

    @Override
    public void a(TypedArrayWrapper visitor, q_2 node) {
        // Skips the core plugin's text-added listeners.
        visitor.builder.append(((v_2) node).literal);
    }
}
