/*
 * Serves a message's bytes through the InputStream API, holding first the message and, after a
 * read that cannot take it whole, a ByteArrayInputStream made from message.k(). A bulk read whose
 * length covers message.d(), or a call to a(OutputStream), writes the message out and drops it
 * without building the buffer. getMessage works only until the first read or a() call, because
 * each of these clears the message.
 */
package app.proto.stream;

import com.google.protobuf.j_2;
import com.google.protobuf.q0_2;
import com.google.protobuf.y0_2;

import io.grpc.o0_2;
import io.grpc.w_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.annotation.Nullable;

/**
 * An InputStream backed by a protobuf message. The message is serialized on demand; once it has
 * to be read in parts, it is replaced by an in-memory copy of its bytes.
 */
final class MessageInputStream extends InputStream implements w_2, o0_2 {
  private final y0_2<?> parser;
  /**
   * Non-null until the first read or a() call, and after that only buffer is used.
   */
  @Nullable
  private q0_2 message;
  @Nullable
  private ByteArrayInputStream buffer;

  MessageInputStream(q0_2 message, y0_2<?> parser) {
    this.message = message;
    this.parser = parser;
  }

  @Override
  public int available() {
    if (message != null) {
      // While the message is held, the count is message.d(). After conversion it is what the
      // buffer still holds, and once both fields are cleared it is 0.
      return message.d();
    }
    if (buffer != null) {
      return buffer.available();
    }
    return 0;
  }

  @Override
  public int read() {
    if (message != null) {
      buffer = new ByteArrayInputStream(message.k());
      message = null;
    }
    if (buffer != null) {
      return buffer.read();
    }
    return -1;
  }

  @Override
  public int read(byte[] bytes, int off, int len) throws IOException {
    if (message != null) {
      int size = message.d();
      // When d() is 0 the stream ends at once with -1 and both fields are cleared.
      if (size == 0) {
        message = null;
        buffer = null;
        return -1;
      }

      // With d() of 100 and len 128 the bytes go into bytes[off] through bytes[off+99] and 100 is
      // returned. With len 50 the message becomes a buffer, which returns the first 50 bytes and
      // keeps the rest for later reads.
      if (len >= size) {
        // This is the only case that is zero-copy.
        j_2 codedBuilder = j_2.g0(bytes, off, size);
        message.j(codedBuilder);
        codedBuilder.b0();
        codedBuilder.c();
        message = null;
        buffer = null;
        return size;
      }

      buffer = new ByteArrayInputStream(message.k());
      message = null;
    }
    if (buffer != null) {
      return buffer.read(bytes, off, len);
    }
    return -1;
  }

  q0_2 getMessage() {
    if (message == null) {
      // Throws once any read or a() call has consumed the message.
      throw new IllegalStateException("message not available");
    }
    return message;
  }

  y0_2<?> getParser() {
    return parser;
  }

  @Override
  public int a(OutputStream target) throws IOException {
    int written;
    if (message != null) {
      written = message.d();
      message.h(target);
      message = null;
    } else if (buffer != null) {
      // Copies only what remains in the buffer, so bytes already read are not written again.
      written = (int) StreamUtils.copy(buffer, target);
      buffer = null;
    } else {
      written = 0;
    }
    return written;
  }
}
