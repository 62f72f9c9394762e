// Stand-in for androidx.activity.result.PickVisualMediaRequest; a is the media type.
package androidx.activity.result;

import d.c_2;

public final class j_2 {
    public c_2 a = c_2.a;
}
