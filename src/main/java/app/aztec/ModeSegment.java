/*
 * Holds one segment of encoded output, linked to a previous segment, and appends its bits: mode 0
 * copies a run of bytes from the text behind a length header, any other mode writes offset as a
 * length-bit value.
 */
package app.aztec;

import com.google.zxing.common.BitArray;

public final class ModeSegment extends AnimationRunner {

  public final int mode;
  public final short offset;
  public final short length;

  public ModeSegment(AnimationRunner previous, int offset, int length, int mode) {
    super(previous);
    this.mode = mode;
    this.offset = (short) offset;
    this.length = (short) length;
  }

  @Override
  public void appendTo(BitArray bits, byte[] text) {
    switch (mode) {
      case 0:
        for (int i = 0; i < length; i++) {
          // Header traces: length 20 writes 31 then 20 in 5 bits each; length 40 writes 31 and 31
          // before byte 0 and 31 and 9 before byte 31; length 70 writes one header, 31 then 39 in
          // 16 bits.
          if (i == 0 || (i == 31 && length <= 62)) {
            // We need a header before the first character, and before
            // character 31 when the total byte code is <= 62
            bits.appendBits(31, 5);
            if (length > 62) {
              bits.appendBits(length - 31, 16);
            } else if (i == 0) {
              // 10 bits.
              bits.appendBits(Math.min(length, 31), 5);
            } else {
              // 5 bits
              bits.appendBits(length - 31, 5);
            }
          }
          bits.appendBits(text[offset + i], 8);
        }
        break;
      default:
        bits.appendBits(offset, length);
        break;
    }
  }

  @Override
  public String toString() {
    switch (mode) {
      case 0:
        return "<" + offset + "::" + (offset + length - 1) + '>';
      default:
        // The extra top bit keeps leading zeros and substring(1) drops it: length 5 and offset 3
        // give 100011, shown as <00011>.
        int unshiftBit = (1 << length) | (offset & ((1 << length) - 1)) | (1 << length);
        return '<' + Integer.toBinaryString(unshiftBit).substring(1) + '>';
    }
  }
}
