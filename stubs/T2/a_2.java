// Stand-in for zxing's EncodeHintType (the hints the app passes).
package T2;

import com.google.zxing.EncodeHintType;

public enum a_2 {
    MARGIN(EncodeHintType.MARGIN), CHARACTER_SET(EncodeHintType.CHARACTER_SET);

    public final EncodeHintType hint;

    a_2(EncodeHintType hint) {
        this.hint = hint;
    }
}
