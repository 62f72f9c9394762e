// Stand-in for zxing's BitMatrix: g width, h height, i words per row, j bits (row r, column c is bit
// c & 31 of word i * r + c / 32).
package U2;

import com.google.zxing.common.BitMatrix;

public final class b_2 {
    public final int g, h, i;
    public final int[] j;

    public b_2(BitMatrix matrix) {
        g = matrix.getWidth();
        h = matrix.getHeight();
        i = matrix.getRowSize();
        j = new int[i * h];
        for (int row = 0; row < h; row++) {
            System.arraycopy(matrix.getRow(row, null).getBitArray(), 0, j, i * row, i);
        }
    }
}
