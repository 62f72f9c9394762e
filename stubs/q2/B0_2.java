// Stand-in for the QR code writer: encodes through zxing's QRCodeWriter, one pixel per module.
package q2;

import T2.a_2;
import U2.b_2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public final class B0_2 {
    public static b_2 m(String text, Map<a_2, Object> hints) throws WriterException {
        EnumMap<EncodeHintType, Object> zxingHints = new EnumMap<>(EncodeHintType.class);
        for (Map.Entry<a_2, Object> hint : hints.entrySet()) zxingHints.put(hint.getKey().hint, hint.getValue());
        return new b_2(new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, zxingHints));
    }
}
