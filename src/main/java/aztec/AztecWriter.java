/*
 * Encodes a string as an AZTEC code and scales the result into an output of at least the requested
 * size. The public method a reads the optional charset, error-correction percentage and layer
 * count from the hints map (defaults ISO-8859-1, 33 and 0). encodeAztec rejects any other format,
 * encodes the string's bytes through c_2.d and hands the result to renderMatrix, which scales it
 * by a whole factor and centres it.
 */
package aztec;

import b9.g_2;

import d9.c_2;

import e9.b_2;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecWriter implements g_2 {

    private static final Charset LATIN1 = Charset.forName( "ISO-8859-1");

    private static b_2 encodeAztec( String contents,
                                    b9.a_2 format,
                                    int width,
                                    int height,
                                    Charset charset,
                                    int eccPercent,
                                    int layers ) {
        if( format != b9.a_2.AZTEC)
            throw new IllegalArgumentException( "Can only encode AZTEC, but got " + format);

        // The chosen charset decides the bytes; characters it cannot map are replaced with the
        // charset's default replacement and do not raise an error.
        byte[] data = contents.getBytes( charset);
        d9.a_2 aztec = c_2.d( data, eccPercent, layers);
        return renderMatrix( aztec, width, height);
    }

    private static b_2 renderMatrix( d9.a_2 aztec, int width, int height) {
        b_2 m = aztec.a();
        if( m == null)
            throw new IllegalStateException();

        int codeW = m.f();
        int codeH = m.e();
        // Requested sizes smaller than the code, zero included, are raised to the code's own size,
        // so multi below is at least 1.
        int outW  = Math.max( width, codeW);
        int outH  = Math.max( height, codeH);

        // multi is the largest whole scale that fits both axes; for example, a 15x15 code placed
        // into 100x80 gives min(6, 5) = 5.
        int multi = Math.min( outW / codeW, outH / codeH);
        // Leftover space is split in half with integer division; in that example the left pad is
        // (100-75)/2 = 12 and the top pad is (80-75)/2 = 2.
        int leftPad = (outW - (codeW * multi)) / 2;
        int topPad  = (outH - (codeH * multi)) / 2;

        b_2 output = new b_2( outW, outH);
        int x,y,iX,iY;
        // iX and iY advance by multi per cell, so each cell for which m.d is true leads to one
        // output.h call over a multi-by-multi block at its scaled position.
        for( y = 0, iY = topPad; y < codeH; y++, iY += multi) {
            for( x = 0, iX = leftPad; x < codeW; x++, iX += multi) {
                if( m.d( x, y))
                    output.h( iX, iY, multi, multi);
            }
        }

        return output;
    }

    @Override
    public b_2 a( String contents,
                  b9.a_2 format,
                  int width,
                  int height,
                  Map<b9.c_2, ?> hints ) {
        // Defaults apply when hints is null or lacks a key. Values go through toString, so a
        // non-numeric value makes parseInt throw, and an unknown charset name makes
        // Charset.forName throw.
        Charset charset = LATIN1;
        int eccPercent = 33;
        int layers = 0;
        if( hints != null) {
            if( hints.containsKey( b9.c_2.CHARACTER_SET))
                charset = Charset.forName( hints.get( b9.c_2.CHARACTER_SET).toString());
            if( hints.containsKey( b9.c_2.ERROR_CORRECTION))
                eccPercent = Integer.parseInt( hints.get( b9.c_2.ERROR_CORRECTION).toString());
            if( hints.containsKey( b9.c_2.AZTEC_LAYERS))
                layers = Integer.parseInt( hints.get( b9.c_2.AZTEC_LAYERS).toString());
        }
        return encodeAztec( contents, format, width, height, charset, eccPercent, layers);
    }


}
