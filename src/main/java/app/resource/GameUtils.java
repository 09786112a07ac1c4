/*
 * Collects static helpers: file access through libGDX internal files, point distance, a slot
 * lookup, a single-field read from a MetadataBundle, and decoding of two-, three- and four-byte
 * UTF-8 sequences into UTF-16 chars. The decode methods share isNotTrailingByte and
 * trailingByteValue, and they throw zzgpi.zzd() on a malformed sequence.
 */
package app.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.google.android.gms.drive.metadata.MetadataField;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.internal.ads.zzgpi;

import java.io.File;
import java.util.Set;

/**
 * 游戏方法工具类
 */
public class GameUtils {

	public static File toFile(String fileName){
		return Gdx.files.internal(fileName).file();
	}

	/**
	 * 两点间的距离(欧几里德公式)
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * 两点间的距离与给定最大距离之比
	 */
	public static float distanceRatio(float x1, float y1, float x2, float y2,float maxDistance) {
		// A maxDistance of 0 gives Infinity by float division, or NaN when the points coincide.
		return distance(x1, y1, x2, y2)/maxDistance;
	}

	/**
	 * 读取游戏文件内容
	 *
	 * @param fileName 文件描述
	 * @return 文本
	 */
	public static String readFileText(String fileName){
		FileHandle file = Gdx.files.internal(fileName);
		String text = file.readString();
		return text;
	}

    /**
     * 获取下一个奖励位置
     */
    public static int findMatchingSlot(int currentPos) {
	    // Returns currentPos + 1 for currentPos 0 to 5, so 3 gives 4, and returns 1 for any other
	    // value.
	    int[] shuffled0 = new int[]{1,2,3,4,5,6};
	    for(int i=0;i<6;i++){
		    int i0 = shuffled0[i] - 1;
			if(i0 == currentPos){
				return i0+1;
			}
	    }
	    return 1;
    }

    /**
     * 从bundle中获取唯一的元数据Field
     *
     * @param bundle the bundle to retrieve the field from
     * @return the single field contained within the bundle
     */
    public static MetadataField<?> getSingleField(MetadataBundle bundle) {
        Set fields = bundle.zzbg();
        if (fields.size() != 1) {
            throw new IllegalArgumentException("bundle should have exactly 1 populated field");
        }
        return (MetadataField<?>) fields.iterator().next();
    }

    public static boolean isAsciiByte(byte b) {
        return b >= 0;
    }

    public static boolean isNotTrailingByte(byte b) {
        // Signed -65 is 0xBF. Continuation bytes 0x80 to 0xBF are -128 to -65, so any larger value
        // is not one.
        return b > -65;
    }

    public static void decodeTwoByteUtf8(
            byte b1,
            byte b2, char[] resultArr, int resultPos) throws zzgpi {
        // Lead bytes 0x80 to 0xC1 are rejected, which also excludes the overlong leads 0xC0 and
        // 0xC1. Example: 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
        if (b1 < (byte) 0xC2 || isNotTrailingByte(b2)) {
            throw zzgpi.zzd();
        }
        resultArr[resultPos] = (char) (((b1 & 0x1F) << 6) | trailingByteValue(b2));
    }

    private static int trailingByteValue(byte b) {
        return b & 0x3F;
    }


    public static void decodeThreeByteUtf8(
            byte b1,
            byte b2,
            byte b3,
            char[] resultArr,
            int resultPos)
            throws zzgpi {
        if (isNotTrailingByte(b2)
                // overlong? 5 most significant bits must not all be zero
                || (b1 == (byte) 0xE0 && b2 < (byte) 0xA0)
                // check for illegal surrogate codepoints
                || (b1 == (byte) 0xED && b2 >= (byte) 0xA0)
                || isNotTrailingByte(b3)) {
            throw zzgpi.zzd();
        }
        // Example: 0xE4 0xB8 0xAD gives (4 << 12) | (0x38 << 6) | 0x2D = 0x4E2D.
        resultArr[resultPos] =
                (char) (((b1 & 0xF) << 12)
                        | (trailingByteValue(b2) << 6)
                        | trailingByteValue(b3));
    }

    public static void decodeFourByteUtf8(
            byte b1,
            byte b2,
            byte b3,
            byte b4,
            char[] resultArr,
            int resultPos) throws zzgpi {
        // Worked cases: lead 0xF0 with 0x80 gives -16 >> 30 = -1 and throws. 0xF0 with 0x90 gives
        // 0 and passes. Lead 0xF4 with 0x90 gives 0x40000000 >> 30 = 1 and throws.
        if (isNotTrailingByte(b2)
                // Check that 1 <= plane <= 16
                || (((b1 << 28) + (b2 - (byte) 0x90)) >> 30) != 0 || isNotTrailingByte(b3)
                || isNotTrailingByte(b4)) {
            throw zzgpi.zzd();
        }
        int codepoint =
                ((b1 & 0x07) << 18)
                        | (trailingByteValue(b2) << 12)
                        | (trailingByteValue(b3) << 6)
                        | trailingByteValue(b4);
        // 0xD7C0 is 0xD800 minus (0x10000 >> 10), so this line yields the high surrogate. Two
        // chars are written, so resultPos + 1 must be in range. Example: 0x1F600 becomes 0xD83D,
        // then 0xDE00.
        resultArr[resultPos] = (char) ((codepoint >>> 10) + 0xD7C0);
        resultArr[resultPos + 1] = (char) ((codepoint & 0x3FF) + 0xDC00);
    }
}
