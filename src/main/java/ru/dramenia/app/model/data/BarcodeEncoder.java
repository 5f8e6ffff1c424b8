/*
 * Turns text into a barcode image in two stages. encode asks ZXing's MultiFormatWriter for a
 * BitMatrix of the requested format and size, and createBitmap paints that matrix into an
 * ARGB_8888 Bitmap with one pixel per matrix cell. The encodeBitmap overloads chain the two steps,
 * with or without writer hints, so every failure a caller sees arrives as a WriterException.
 */
package ru.dramenia.app.model.data;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public class BarcodeEncoder {
    /**
     * Opaque white in ARGB, 0xFFFFFFFF read as a signed int.
     */
    private static final int WHITE = -1;
    /**
     * Opaque black in ARGB, 0xFF000000 read as a signed int.
     */
    private static final int BLACK = -16777216;

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        try {
            return (new MultiFormatWriter()).encode(contents, format, width, height);
        } catch (WriterException e) {
            // Rethrown unchanged so that the broader catch below does not wrap it a second time.
            throw e;
        } catch (Exception e) {
            // Wraps runtime exceptions from the writer so callers handle a single checked type.
            throw new WriterException(e);
        }
    }

    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        try {
            return (new MultiFormatWriter()).encode(contents, format, width, height, hints);
        } catch (WriterException e) {
            throw e;
        } catch (Exception e) {
            throw new WriterException(e);
        }
    }

    public Bitmap createBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major buffer of width*height ints; for example, a 200x200 matrix needs 40000
        // entries.
        int[] pixels = new int[width * height];

        for(int y = 0; y < height; ++y) {
            // Start index of row y, so cell (x, y) lands at y*width + x.
            int offset = y * width;

            for(int x = 0; x < width; ++x) {
                pixels[offset + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A stride of width matches the row packing used to fill the buffer, so rows are copied
        // back to back with no padding.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return this.createBitmap(this.encode(contents, format, width, height));
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return this.createBitmap(this.encode(contents, format, width, height, hints));
    }
}
