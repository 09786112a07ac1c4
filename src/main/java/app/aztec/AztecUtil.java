/*
 * Builds parts of an Aztec symbol from ZXing bit structures: the centre rings and corner marks,
 * Reed-Solomon check words appended to a message, and fixed-width words in which no word is all
 * zeros or all ones. The static methods share no state and can be called in any order.
 */
package app.aztec;

import app.dailycheckin.TaskCallback;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

import reedsolomon.GaloisField;

public final class AztecUtil {

    /**
     * 33 word widths in bits; each is one of the widths reedSolomonEncodeBits accepts.
     */
    public static final int[] CODEWORD_SIZES = {4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12};

    public static void fillBullseye(BitMatrix bitMatrix, int center, int initialSize) {
        int size = 0;
        while (size < initialSize) {
            // Rings sit at each even distance below initialSize, so initialSize 5 draws rings 0, 2
            // and 4, ring 0 being the single centre module; the four calls mark the top, bottom,
            // left and right sides (set takes x first).
            for (int i = center - size; i <= center + size; i++) {
                bitMatrix.set(i, center - size);
                bitMatrix.set(i, center + size);
                bitMatrix.set(center - size, i);
                bitMatrix.set(center + size, i);
            }
            size += 2;
        }
        // orientation marks in the corners
        bitMatrix.set(center - initialSize, center - initialSize);
        bitMatrix.set((center - initialSize) + 1, center - initialSize);
        bitMatrix.set(center - initialSize, (center - initialSize) + 1);
        // With the marks above this leaves three at top-left, two at top-right, one at
        // bottom-right and none at bottom-left, so no two corners look alike.
        bitMatrix.set(center + initialSize, center - initialSize);
        bitMatrix.set(center + initialSize, (center - initialSize) + 1);
        bitMatrix.set(center + initialSize, (center + initialSize) - 1);
    }

    public static BitArray reedSolomonEncodeBits(BitArray bits, int totalBits, int wordSize) {
        GaloisField field;
        int messageSizeInWords = bits.size / wordSize;
        // pick the Galois field for the word size
        if (wordSize != 4) {
            if (wordSize != 6) {
                if (wordSize != 8) {
                    if (wordSize == 10) {
                        field = GaloisField.AZTEC_DATA_10;
                    } else if (wordSize == 12) {
                        field = GaloisField.AZTEC_DATA_12;
                    } else {
                        throw new IllegalArgumentException("Unsupported word size " + wordSize);
                    }
                } else {
                    field = GaloisField.AZTEC_DATA_8;
                }
            } else {
                field = GaloisField.AZTEC_DATA_6;
            }
        } else {
            field = GaloisField.AZTEC_PARAM;
        }
        TaskCallback encoder = new TaskCallback(field);
        int index = 0;
        int totalWords = totalBits / wordSize;
        int[] messageWords = new int[totalWords];
        int wordCount = bits.size / wordSize;
        for (int i = 0; i < wordCount; i++) {
            int value = 0;
            for (int j = 0; j < wordSize; j++) {
                // Shift binds looser than minus, so bit j lands at position wordSize - 1 - j,
                // first bit highest: wordSize 4 with bits 1,0,1,1 gives 8 + 2 + 1 = 11.
                value |= bits.get((i * wordSize) + j) ? 1 << (wordSize - j) - 1 : 0;
            }
            messageWords[i] = value;
        }
        encoder.encode(messageWords, totalWords - messageSizeInWords);
        // Leading zeros make the result exactly totalBits long: totalBits 102 and wordSize 8 give
        // 12 words, 96 bits, after 6 zeros; with 5 message words, 7 check words are requested.
        int startPad = totalBits % wordSize;
        BitArray result = new BitArray();
        result.appendBits(0, startPad);
        while (index < totalWords) {
            result.appendBits(messageWords[index], wordSize);
            index++;
        }
        return result;
    }

    public static BitArray stuffBits(BitArray bits, int wordSize) {
        BitArray out = new BitArray();
        int n = bits.size;
        // Covers every bit but the lowest, 62 for wordSize 6. Input positions past the end read as
        // ones, padding a short last word. An all-ones or all-zeros upper part forces the low bit
        // to the opposite value, so no output word is all zeros or all ones.
        int mask = (1 << wordSize) - 2;
        int i = 0;
        while (i < n) {
            int word = 0;
            for (int bit = 0; bit < wordSize; bit++) {
                if (i + bit >= n || bits.get(i + bit)) {
                    word |= 1 << ((wordSize - 1) - bit);
                }
            }
            // words whose upper bits are all ones or all zeros take one bit less of input
            if ((word & mask) == mask) {
                out.appendBits(word & mask, wordSize);
                // Net advance is wordSize - 1: the last bit read is reread as the first bit of the
                // next word.
                i--;
            } else if ((word & mask) == 0) {
                out.appendBits(word | 1, wordSize);
                i--;
            } else {
                out.appendBits(word, wordSize);
            }
            i += wordSize;
        }
        return out;
    }
}
