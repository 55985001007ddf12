/*
 * Encodes a string as a Data Matrix BitMatrix. ZXing's high-level encoder produces codewords,
 * SymbolInfo is looked up from their count, and error correction is added. DefaultPlacement then
 * arranges the bits, and buildSymbol lays them out between fixed pattern modules in a ByteMatrix
 * that toBitMatrix converts. Hints may set the shape and the size bounds.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {

    /**
     * Only cells holding exactly 1 are marked through g; any other value leaves that bit untouched
     * after the b() call.
     */
    private static BitMatrix toBitMatrix(ByteMatrix input) {
        int symbolWidth = input.e();
        int symbolHeight = input.d();
        BitMatrix matrixOut = new BitMatrix(symbolWidth, symbolHeight);

        matrixOut.b();
        for (int y = 0; y < symbolHeight; ++y) {
            for (int x = 0; x < symbolWidth; ++x) {
                if (input.get(x, y) == 1) {
                    matrixOut.g(x, y);
                }
            }
        }
        return matrixOut;
    }

    /**
     * Data rows and columns are read through getBit while a separate output cursor advances, so
     * pattern modules push the data sideways and down. With symbolInfo.d equal to 10, column 0
     * writes a set module at x 0 and data at x 1, and column 9 writes data and then a closing
     * module, so 10 data columns fill 12 output modules.
     */
    private static BitMatrix buildSymbol(DefaultPlacement codewords, SymbolInfo symbolInfo) {
        int symbolRowCount = symbolInfo.h();
        int symbolColumnCount = symbolInfo.g();

        ByteMatrix matrix = new ByteMatrix(symbolInfo.j(), symbolInfo.i());

        int matrixY = 0;

        // Build the symbol line by line
        for (int row = 0; row < symbolColumnCount; row++) {
            // Put finder pattern at the start of the line
            if (row % symbolInfo.e == 0) {
                // Runs when row is a multiple of symbolInfo.e, row 0 included, and fills all j()
                // columns of one extra output line above the data row.
                int matrixX = 0;
                for (int column = 0; column < symbolInfo.j(); column++) {
                    // Alternate set and unset modules
                    matrix.set(matrixX, matrixY, (column % 2) == 0);
                    matrixX++;
                }
                matrixY++;
            }
            int matrixX = 0;

            for (int column = 0; column < symbolRowCount; column++) {
                // Put alignment pattern at the start of the line
                if (column % symbolInfo.d == 0) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }

                // Bits from codewords fill in module
                matrix.set(matrixX, matrixY, codewords.getBit(column, row));
                matrixX++;

                // Put finder pattern each time one data region ends
                if (column % symbolInfo.d == symbolInfo.d - 1) {
                    // The closing module is set on even data rows and clear on odd ones, so that
                    // edge alternates down the symbol.
                    matrix.set(matrixX, matrixY, (row % 2) == 0);
                    matrixX++;
                }
            }

            // Put finder pattern or alignment pattern each time one data row ends
            matrixY++;
            // After rows e-1, 2e-1 and so on, a fully set line of j() modules follows, so each
            // block of e data rows sits between an alternating line above and a solid line below.
            if (row % symbolInfo.e == symbolInfo.e - 1) {
                matrixX = 0;
                for (int column = 0; column < symbolInfo.j(); column++) {
                    matrix.set(matrixX, matrixY, true);
                    matrixX++;
                }
                matrixY++;
            }
        }
        return toBitMatrix(matrix);
    }



    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType,?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
        }

        // Only negative sizes fail here; 0x0 passes.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }

        SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
        Dimension minSize = null;
        Dimension maxSize = null;
        if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            Dimension requestedMinSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            if (requestedMinSize != null) {
                minSize = requestedMinSize;
            }
            Dimension requestedMaxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
            if (requestedMaxSize != null) {
                maxSize = requestedMaxSize;
            }
        }

        //1. step: Data encodation
        String encoded = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);

        // The chosen size depends on the encoded length plus the shape and size hints, so the same
        // text can land in different symbols.
        SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(), shape, minSize, maxSize, true);

        //2. step: ECC generation
        String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);

        //3. step: Module placement in Matrix
        DefaultPlacement placement =
                new DefaultPlacement(codewords, symbolInfo.h(), symbolInfo.g());
        // Called on the placement before buildSymbol reads its bits through getBit.
        placement.h();

        //4. step: low-level encoding
        return buildSymbol(placement, symbolInfo);
    }

}
