package app.codec;

final class TextEncoder extends EncoderBase {

    // Characters outside the basic set are written with a shift prefix (0, 1 or 2)
    @Override
    int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\u0003');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - 44));
            return 1;
        }
        if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 83));
            return 1;
        }
        if (c >= '\u0000' && c <= '\u001f') {
            sb.append('\u0000');
            sb.append(c);
            return 2;
        }
        if (c >= '!' && c <= '/') {
            sb.append('\u0001');
            sb.append((char) (c - 33));
            return 2;
        }
        if (c >= ':' && c <= '@') {
            sb.append('\u0001');
            sb.append((char) (c - 43));
            return 2;
        }
        if (c >= '[' && c <= '_') {
            sb.append('\u0001');
            sb.append((char) (c - 69));
            return 2;
        }
        if (c == '`') {
            sb.append('\u0002');
            sb.append((char) (c - 96));
            return 2;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append('\u0002');
            sb.append((char) (c - 64));
            return 2;
        }
        if (c >= '{' && c <= 127) {
            sb.append('\u0002');
            sb.append((char) (c - 96));
            return 2;
        }
        if (c >= 128) {
            sb.append("\u0001\u001e");
            int len = encodeChar((char) (c - 128), sb);
            return 2 + len;
        }
        CodecUtil.invalidCharacter(c);
        return -1;
    }

    @Override
    public int getCodeWidth() {
        return 2;
    }
}
