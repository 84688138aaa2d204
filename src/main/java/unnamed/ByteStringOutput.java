/*
 * Accumulates written bytes in a current buffer, moves each full buffer into chunks as a c26 and
 * grows the next buffer. toByteString adds the pending bytes and joins all chunks through e26.x.
 * flushedSize counts bytes already in chunks and position counts bytes in the current buffer, so
 * their sum is the total written so far.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public final class ByteStringOutput extends OutputStream {
   public static final byte[] EMPTY_BYTES = new byte[0];
   public final int chunkSize;
   public final ArrayList chunks;
   public int flushedSize;
   public byte[] buffer;
   public int position;

   public ByteStringOutput() {
      this.chunkSize = 128;
      this.chunks = new ArrayList();
      this.buffer = new byte[128];
   }

   @Override
   public final String toString() {
      Locale locale = Locale.ROOT;
      String hash = Integer.toHexString(System.identityHashCode(this));

      int size;
      synchronized (this) {
         size = this.flushedSize + this.position;
      }

      return "<ByteString.Output@" + hash + " size=" + size + ">";
   }

   @Override
   public final synchronized void write(int b) {
      if (this.position == this.buffer.length) {
         this.flushBuffer(1);
      }

      byte[] buf = this.buffer;
      int pos = this.position;
      this.position = pos + 1;
      buf[pos] = (byte)b;
   }

   @Override
   public final synchronized void write(byte[] b, int off, int len) {
      int length = this.buffer.length;
      int pos = this.position;
      int free = length - pos;
      if (len <= free) {
         System.arraycopy(b, off, this.buffer, pos, len);
         this.position += len;
      } else {
         // Fills the free space, then flushes with the remainder as the minimum size so that one
         // more copy finishes the write. For example, position 100 of 128 with len 60 copies 28
         // bytes, flushes, then copies 32.
         System.arraycopy(b, off, this.buffer, pos, free);
         int remaining = len - free;
         this.flushBuffer(remaining);
         System.arraycopy(b, off + free, this.buffer, 0, remaining);
         this.position = remaining;
      }

   }

   public final synchronized e26 toByteString() {
      int pos = this.position;
      byte[] buf = this.buffer;
      // Used bytes are copied out so the buffer stays writable. A full buffer is handed over whole
      // and replaced by EMPTY_BYTES, so later writes cannot change that chunk.
      if (pos < buf.length) {
         if (pos > 0) {
            buf = Arrays.copyOf(buf, pos);
            this.chunks.add(new c26(buf));
         }
      } else {
         this.chunks.add(new c26(this.buffer));
         this.buffer = EMPTY_BYTES;
      }

      this.flushedSize += this.position;
      this.position = 0;
      return e26.x(this.chunks);
   }

   public final void flushBuffer(int minSize) {
      ArrayList chunkList = this.chunks;
      byte[] buf = this.buffer;
      c26 chunk = new c26(buf);
      chunkList.add(chunk);
      this.flushedSize += this.buffer.length;
      int halfSize = this.flushedSize >>> 1;
      // Three flushes of 128-byte buffers leave flushedSize at 384, so the next buffer is the
      // largest of 128, minSize and 192.
      this.buffer = new byte[Math.max(this.chunkSize, Math.max(minSize, halfSize))];
      this.position = 0;
   }
}
