package app.codec;

final class RestrictedEncoder extends EncoderBase {

    @Override
    public void encode(CodecInput in) {
        StringBuilder sb = new StringBuilder();

        while (in.hasMore()) {
            char c = in.currentChar();
            in.position++;
            encodeChar(c, sb);

            if (sb.length() % 3 != 0)
                continue;

            writeBlock(in, sb);

            int len = CodecUtil.lookAhead(in.getBytes(), in.position, getCodeWidth());
            if (len != getCodeWidth()) {
                in.skip(len);
                break;
            }
        }


        finish(in, sb);
    }

    @Override
    int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append('\u0000');
        } else if (c == '*') {
            sb.append('\u0001');
        } else if (c == '>') {
            sb.append('\u0002');
        } else if (c == ' ') {
            sb.append('\u0003');
        } else if (c >= '0' && c <= '9') {
            sb.append((char) (c - 44));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 51));
        } else {
            CodecUtil.invalidCharacter(c);
        }
        return 1;
    }

    @Override
    public int getCodeWidth() {
        return 3;
    }

    @Override
    void finish(CodecInput in, StringBuilder sb) {
        in.reset();
        int c = in.getEncodingInfo().getCodeLimit() - in.getStart();
        int length = sb.length();
        in.position -= length;

        // Writes 0xFE unless the rest of the input and the free space are equal and at most one
        if (in.getRemaining() > 1
                || c > 1
                || in.getRemaining() != c) {
            in.writeChar('\u00FE');
        }

        if (in.getLastError() < 0)
            in.skip(0);
    }

}
