package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * <p>Implements decoding of the UPC-E format.</p>
 *
 * <p>
 * 实现UPC-E格式的解码。
 * </p>
 */
public final class UpcEReader extends UpcEanReader {

  /**
   * The pattern that marks the middle, and end, of a UPC-E pattern.
   * There is no "second half" to a UPC-E barcode.
   *
   * 标记UPC-E图案的中间和结束的图案。中间没有'第二部分'
   */
  public static final int[] MIDDLE_END_PATTERN = {1, 1, 1, 1, 1, 1};

  // For an UPC-E barcode, the final digit is represented by the parities used
  // to encode the middle six digits, according to the table below.
  /**
   * 对于UPC-E条形码，最后一位数字由用于编码中间六位数的parity表示，根据下表。
   */
  public static final int[][] NUMSYS_AND_CHECK_DIGIT_PATTERNS = {
      {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
      {0x07, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}
  };

  /**
   * Reused on every decodeMiddle call, so this reader must not be shared across threads.
   */
  public final int[] decodeMiddleCounters;

  public UpcEReader() {
    decodeMiddleCounters = new int[4];
  }

  /**
   * 将UPC-E编码 格式化为UPC-A编码
   */
  public static String expandUpcE(String upce) {
    // Takes characters 1 through 6 as the six body digits, so the input must be at least seven
    // characters long.
    char[] upceChars = new char[6];
    upce.getChars(1, 7, upceChars, 0);
    StringBuilder result = new StringBuilder(12);
    result.append(upce.charAt(0));
    char lastChar = upceChars[5];
    // The sixth body digit chooses where zeros are inserted. For example, "01234505" becomes
    // "01200000345" plus the check digit "5".
    switch (lastChar) {
      case '0':
      case '1':
      case '2':
        result.append(upceChars, 0, 2);
        result.append(lastChar);
        result.append("0000");
        result.append(upceChars, 2, 3);
        break;
      case '3':
        result.append(upceChars, 0, 3);
        result.append("00000");
        result.append(upceChars, 3, 2);
        break;
      case '4':
        result.append(upceChars, 0, 4);
        result.append("00000");
        result.append(upceChars[4]);
        break;
      default:
        result.append(upceChars, 0, 5);
        result.append("0000");
        result.append(lastChar);
        break;
    }
    // Only append check digit in conversion if supplied
    if (upce.length() >= 8) {
      result.append(upce.charAt(7));
    }
    return result.toString();
  }

  @Override
  public final int decodeMiddle(BitArray row,
                                int[] startRange,
                                StringBuilder result) throws NotFoundException {
    // All four counters are cleared so that no widths are carried over from an earlier row.
    int[] counters = decodeMiddleCounters;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int end = row.getSize();
    int rowOffset = startRange[1];

    int lgPatternFound = 0;

    // Decoding stops early if the row runs out. Fewer than six digits then gives a parity mask
    // that matches no table entry, unless it matches by chance.
    for (int x = 0; x < 6 && rowOffset < end; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      for (int counter : counters) {
        rowOffset += counter;
      }
      // Values of 10 and above mark the G-parity form, and the first digit takes the highest of
      // the six bits.
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // This must run after all six digits are read, because it prepends the number system digit and
    // appends the check digit.
    determineNumSysAndCheckDigit(result, lgPatternFound);

    return rowOffset;
  }

  @Override
  public final int[] decodeEnd(int endStart, BitArray row) throws NotFoundException {
    return findGuardPattern(row, endStart, true, MIDDLE_END_PATTERN, new int[MIDDLE_END_PATTERN.length]);
  }

  /**
   * 检查校验位
   */
  @Override
  public final boolean checkChecksum(String s) throws FormatException {
    // 这里将UPC-E编码 变成UPC-A编码
    return checkStandardChecksum(expandUpcE(s));
  }

  private static void determineNumSysAndCheckDigit(StringBuilder resultString, int lgPatternFound) throws NotFoundException {
    // check digit is encoded by permuting the first digit system code:
    for (int i = 0; i < NUMSYS_AND_CHECK_DIGIT_PATTERNS.length; i++) {
      for (int j = 0; j < NUMSYS_AND_CHECK_DIGIT_PATTERNS[i].length; j++) {
        // The row index becomes the number system digit (0 or 1) and the column index becomes the
        // check digit.
        if (lgPatternFound == NUMSYS_AND_CHECK_DIGIT_PATTERNS[i][j]) {
          resultString.insert(0, (char) ('0' + i));
          resultString.append((char) ('0' + j));
          return;
        }
      }
    }
    // A parity mask that appears in neither row means the scan is not a valid UPC-E code.
    throw NotFoundException.getNotFoundInstance();
  }

  @Override
  public final BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_E;
  }

}
