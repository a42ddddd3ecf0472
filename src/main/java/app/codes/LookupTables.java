/*
 * Static helpers that turn small codes, mostly counted from 1, into labels, result codes and
 * user-facing messages, next to string-building shortcuts, a parcel reader, arithmetic one-liners
 * and a fixed dispatcher-factory iterator. No field is shared, so each method depends only on its
 * arguments and constants and calls may come in any order. Many lookups share one shape: a switch
 * or chained if over the accepted codes. Any other code either gets the string "null" or reaches
 * throw null, which raises NullPointerException. mapResultCode and toResultCode convert in
 * opposite directions between small codes and four-digit result codes.
 */
package app.codes;

import android.os.Parcel;
import android.os.Parcelable;


import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import util.EventTypeUtils;

/**
 * Final holder of static methods only; it declares no fields and no constructor of its own, so
 * nothing is kept between calls.
 */
public final class LookupTables {
    /**
     * Unmarshals one object with the given creator, appends it to the caller's list and returns
     * first + second. The sum does not depend on the parcel or the list. With first 4 and second 8
     * it returns 12, and the list grows by one element.
     */
    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, ArrayList list, int first, int second) {
        // createFromParcel consumes bytes from the parcel's current read position, so repeated
        // calls on one parcel read consecutive objects in the order they were written. Each call
        // must therefore match the writer's order.
        list.add(creator.createFromParcel(parcel));
        return first + second;
    }

    /**
     * Returns a top-level message type declared in protobuf's own descriptor.proto schema, typed
     * as Object, so callers must cast to Descriptors.Descriptor.
     */
    public static Object getMessageType(int index) {
        // The file descriptor lists its top-level message types in declaration order, so the index
        // is a position in that list.
        List<Descriptors.Descriptor> messageTypes = DescriptorProtos.getDescriptor().getMessageTypes();
        // List.get throws IndexOutOfBoundsException when the index is negative or not below the
        // list size; there is no range check here.
        return messageTypes.get(index);
    }

    /**
     * Builds prefix + value + suffix. For example, ("item ", 3, " of 5") gives "item 3 of 5".
     */
    public static String concatWithInt(String prefix, int value, String suffix) {
        // The StringBuilder(String) constructor throws NullPointerException on a null prefix,
        // whereas a null suffix is appended as the text "null".
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Appends the class through String.valueOf, so a class gives its toString form, such as "class
     * java.lang.String" or "interface java.util.List", and a null type gives "null".
     */
    public static String concatWithClass(String prefix, Class type) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(type);
        return builder.toString();
    }

    /**
     * offset + scale * (a - b): the tail of the refresh layout's viscous-fluid curve.
     */
    public static float blend(float a, float b, float scale, float offset) {
        // For example, a = 0.75, b = 0.5, scale = 2 and offset = 1 give 1 + 2 * 0.25 = 1.5.
        // interpolate computes the same formula with its arguments in this same order.
        return offset + scale * (a - b);
    }

    /**
     * String concatenation turns a null operand into "null", so this never throws; ("a", null)
     * gives "anull".
     */
    public static String concatStrings(String left, String right) {
        return left + right;
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just the appended part. A
     * builder holding "x=" with 5 and ';' becomes "x=5;" and that full text is returned.
     */
    public static String appendIntAndChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    /**
     * Works like appendIntAndChar but appends a String; a null text is appended as "null". The
     * caller's builder keeps the additions after the call.
     */
    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    /**
     * Builds the same text as concatWithInt but for a long value, and returns the builder itself
     * so the caller can keep appending before calling toString.
     */
    public static StringBuilder concatWithLong(String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /**
     * Starts from an empty builder, so a null left or right is appended as "null" instead of
     * throwing; ("a", "b") gives a builder holding "ab".
     */
    public static StringBuilder createBuilder(String left, String right) {
        StringBuilder builder = new StringBuilder();
        builder.append(left);
        builder.append(right);
        return builder;
    }

    /**
     * Always completes abruptly: throw null raises NullPointerException, and none of the three
     * arguments is read first.
     */
    public static void throwUnsupported(int first, int second, Class type) {
        throw null;
    }

    /**
     * Always throws NullPointerException through throw null, whatever value is passed, so a call
     * never returns normally.
     */
    public static void fail(Object value) {
        throw null;
    }

    /**
     * Maps 1 to "NONE", 2 to "ADDING" and 3 to "REMOVING"; any other code, including 0 and
     * negatives, returns the four-letter string "null" rather than a null reference.
     */
    public static String getStateName(int code) {
        String label = "NONE";
        // Each else binds to the nearest unmatched if. So the inner else answers code 3, the outer
        // else answers code 2, and only code 1 falls through to return the label.
        if (code != 1) if (code != 2) if (code != 3) return "null"; else return "REMOVING";
        else return "ADDING";
        return label;
    }

    /**
     * Maps 1 to 10 onto the ten JSON token names, starting with "BEGIN_ARRAY" for 1 and ending
     * with "END_DOCUMENT" for 10. Other codes return the string "null". The string "NULL" is the
     * name for code 9, distinct from that fallback.
     */
    public static String getJsonTokenName(int code) {
        String label = "BEGIN_ARRAY";
        // The chain reads from the inside out. The innermost test checks code 10; after it, each
        // else belongs to the next enclosing if. That gives 9 "NULL", 8 "BOOLEAN", 7 "NUMBER", 6
        // "STRING", 5 "NAME", 4 "END_OBJECT", 3 "BEGIN_OBJECT" and 2 "END_ARRAY". Code 1 skips the
        // whole chain and returns the label.
        if (code != 1) if (code != 2) if (code != 3) if (code != 4) if (code != 5) if (code != 6) if (code != 7) if (code != 8) if (code != 9) if (code == 10) return "END_DOCUMENT"; else return "null"; else return "NULL";
        else return "BOOLEAN";
        else return "NUMBER";
        else return "STRING";
        else return "NAME";
        else return "END_OBJECT";
        else return "BEGIN_OBJECT";
        else return "END_ARRAY";
        return label;
    }

    /**
     * Maps 1 "MERGE", 2 "ADD", 3 "SUBTRACT", 4 "INTERSECT", 5 "EXCLUDE_INTERSECTIONS"; any other
     * code returns the string "null".
     */
    public static String getMergeTypeName(int code) {
        String label = "MERGE";
        // Only code 5 is tested with ==. The elses that follow answer 4, 3 and 2 in turn, because
        // each one binds to the next enclosing != test.
        if (code != 1) if (code != 2) if (code != 3) if (code != 4) if (code == 5) return "EXCLUDE_INTERSECTIONS"; else return "null"; else return "INTERSECT";
        else return "SUBTRACT";
        else return "ADD";
        return label;
    }

    /**
     * Maps 1 to 6 onto stage names in order: "INITIALIZE", "RESOURCE_CACHE", "DATA_CACHE",
     * "SOURCE", "ENCODE", "FINISHED". Any other code returns the string "null".
     */
    public static String getStageName(int code) {
        String label = "INITIALIZE";
        // Reading outward from the innermost == 6 test, the elses answer 5 "ENCODE", 4 "SOURCE", 3
        // "DATA_CACHE" and 2 "RESOURCE_CACHE".
        if (code != 1) if (code != 2) if (code != 3) if (code != 4) if (code != 5) if (code == 6) return "FINISHED"; else return "null"; else return "ENCODE";
        else return "SOURCE";
        else return "DATA_CACHE";
        else return "RESOURCE_CACHE";
        return label;
    }

    /**
     * Maps 1 to 7 onto "PRE_COMP", "SOLID", "IMAGE", "NULL", "SHAPE", "TEXT" and "UNKNOWN". Code 8
     * and beyond, 0 and negatives return the string "null", which is different from the "NULL"
     * name for code 4.
     */
    public static String getLayerTypeName(int code) {
        String label = "PRE_COMP";
        // All seven tests here use !=, so the first else answers code 7. The following elses
        // answer 6 down to 2, and code 1 falls through to the label.
        if (code != 1) if (code != 2) if (code != 3) if (code != 4) if (code != 5) if (code != 6) if (code != 7) return "null"; else return "UNKNOWN";
        else return "TEXT";
        else return "SHAPE";
        else return "NULL";
        else return "IMAGE";
        else return "SOLID";
        return label;
    }

    /**
     * Parses one of four exact, case-sensitive names into 1 to 4, in the same spirit as
     * Enum.valueOf. "auto" or " AUTO" do not match.
     */
    public static int compactionFromName(String name) {
        // A null name is rejected with an explicit message before any equals call.
        if (name == null) throw new NullPointerException("Name is null");
        // The names are tried in order AUTO, TEXT, BYTE, NUMERIC, and the first match returns at
        // once. "BYTE" yields 3.
        if (name.equals("AUTO")) return 1;
        else if (name.equals("TEXT")) return 2;

        else if (name.equals("BYTE")) return 3;

        else if (name.equals("NUMERIC")) return 4;


        // An unmatched name is appended to the message, so "BINARY" produces an
        // IllegalArgumentException whose text ends in "Compaction.BINARY".
        throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
    }

    
    /**
     * Delegates to EventTypeUtils.createValues with a count of 16; this method adds nothing to the
     * array that comes back.
     */
    public static int[] _values() { return EventTypeUtils.createValues(16); }

    /**
     * Maps four-digit result codes to small codes: 9000 gives 1, 6001 gives 3, 6002 gives 4, 4001
     * gives 6, 5000 gives 7 and 8000 gives 8. Every other input, including 6007, gives the default
     * 2.
     */
    public static int mapResultCode(int code) {
        // The base 1 makes each return a fixed value; for example, 4001 yields 1 + 5 = 6.
        int i = 1;
        switch (code) {
            case 4001: return i + 5;
            case 5000: return i + 6;
            case 6001: return i + 2;
            case 6002: return i + 3;
            case 8000: return i + 7;
            case 9000: return i;
            // Unlisted codes fall into this default instead of failing, so the method never
            // throws. mapResultCode(toResultCode(5)) goes through 6007 and comes back as 2, not 5.
            default: return i + 1;
        }
    }

    /**
     * Accepts only 1 to 16 and maps them to the fixed values 0, 1, 2, 4, 5, 6, 12, 8, 3, 13, 11,
     * 9, 10, 15, 20 and -1. Several are written as sums, but the values are constant; case 9 gives
     * 1 + 2 = 3.
     */
    public static int mapErrorCode(int code) {
        int i = -1;
        switch (code) {
        case 1: return 0;
        case 2: return 1;
        case 3: return 2;
        case 4: return 3 + 1;
        case 5: return 4 + 1;
        case 6: return 5 + 1;
        case 7: return 12;
        case 8: return 6 + 2;
        case 9: return 1 + 2;
        case 10: return 13;
        case 11: return 5 + 6;
        case 12: return 9;
        case 13: return 10;
        case 14: return 10 + 5;
        case 15: return 20;
        // Code 16 is the only input that yields -1, the value of i.
        case 16: return i;
    }
    // Any code outside 1 to 16 reaches throw null and raises NullPointerException instead of
    // returning a value.
    throw null;
    }

    /**
     * Converts small codes 1 to 8 into four-digit result codes: 1 9000, 2 4000, 3 6001, 4 6002, 5
     * 6007, 6 4001, 7 5000, 8 8000.
     */
    public static int toResultCode(int code) {
        switch (code) {
            case 1: return 9000;
            case 2: return 4000;
            case 3: return 6001;
            case 4: return 6002;
            case 5: return 6007;
            case 6: return 4001;
            case 7: return 5000;
    }
    // Code 8 is handled after the switch instead of as a case; any other code outside 1 to 7 is
    // rejected here with NullPointerException.
    if (code != 8) {
        throw null;
    }
    return 8000;
}

/**
 * Maps 1 to 16 onto network type names, with 16 returning the "none" label; codes outside that
 * range throw NullPointerException.
 */
public static String getNetworkTypeName(int code) {
    String label = "none";
    switch (code) {
        case 1: return "WIFI";
        case 2: return "unicom2G";
        case 3: return "mobile2G";
        case 4: return "telecom2G";
        // Codes 5, 6 and 7 share one name, as do 8 and 9 below, so this mapping cannot be inverted
        // back to a single code.
        case 5:case 6:case 7:return "telecom3G";
        case 8:case 9:return "unicom3G";
        case 10: return "LTE";
        case 11: return "IDEN";
        case 12: return "HSUPA";
        case 13: return "HSPA";
        case 14: return "HSPAP";
        case 15: return "5G";
        // Code 16 returns the local label, so "none" is the name for a valid code, not a fallback
        // for unknown ones.
        case 16: return label;
    }
    throw null;
}

    /**
     * Maps 1 to 8 onto fixed Chinese user-facing messages about a payment outcome. Codes outside 1
     * to 8 throw NullPointerException.
     */
    public static String getPayMessage(int code) {
        String label = "支付结果确认中";
        switch (code) {
            case 1: return "处理成功";
            case 2: return "系统繁忙，请稍后再试";
            case 3: return "用户取消";
            case 4: return "网络连接异常";
            case 5: return "支付未完成";
            case 6: return "参数错误";
            case 7: return "重复请求";
            // Code 8 returns the message assigned to label at the top of the method; no other case
            // uses that variable.
            case 8: return label;
        }
        throw null;
    }

    /**
     * Maps every code from 1 to 233 to a fixed integer, the same index range getErrorMessage
     * accepts. Most results fall in runs of consecutive or near-consecutive values, such as 4097
     * to 4099 for 17 to 19. Results may be negative, and 0 or 234 and beyond throw
     * NullPointerException.
     */
    public static int mapMessageCode(int code) {
        switch (code) {
            case 1: return 0;
            case 2: return 65521;
            case 3: return 65522;
            case 4: return 65523;
            case 5: return 1;
            case 6: return 2;
            case 7: return 3;
            case 8: return 4;
            case 9: return 5;
            case 10: return 6;
            case 11: return 7;
            case 12: return 8;
            case 13: return 9;
            case 14: return 10;
            case 15: return 11;
            case 16: return 1879113744;
            case 17: return 4097;
            // Results are not unique: 117 and 118 return the same value, and 132 and 230 both
            // return 8452, so no reverse lookup by value can recover the code.
            case 18: return 4098;
            case 19: return 4099;
            case 20: return 4353;
            case 21: return 4354;
            case 22: return 4355;
            case 23: return 4356;
            case 24: return 805371905;
            case 25: return 805371907;
            case 26: return 805371908;
            case 27: return 805371909;
            case 28: return 805371910;
            case 29: return 805371911;
            case 30: return 805371912;
            case 31: return 805371913;
            case 32: return 805371914;
            case 33: return 805371916;
            case 34: return 805371920;
            case 35: return 805371921;
            case 36: return 805371922;
            case 37: return 805371923;
            case 38: return 805371924;
            case 39: return 805371925;
            case 40: return 805371926;
            case 41: return 805371927;
            case 42: return 805371928;
            case 43: return 805371929;
            case 44: return 805371936;
            case 45: return 805371937;
            case 46: return 805371938;
            case 47: return 805371939;
            case 48: return 805371940;
            case 49: return 805371941;
            case 50: return 805371942;
            case 51: return 805371944;
            case 52: return 805371945;
            case 53: return 805371946;
            case 54: return 805371947;
            case 55: return 805371948;
            case 56: return 805371949;
            case 57: return 805371950;
            case 58: return 8198;
            case 59: return 8197;
            case 60: return 805437446;
            case 61: return 805437463;
            case 62: return 805437464;
            case 63: return 805437465;
            case 64: return 805437472;
            case 65: return 805437473;
            case 66: return 805437474;
            case 67: return 805437475;
            case 68: return 805437476;
            case 69: return 805437477;
            case 70: return 805437478;
            case 71: return 8195;
            case 72: return 8196;
            case 73: return 8199;
            case 74: return 8200;
            case 75: return 8201;
            case 76: return -2147401719;
            case 77: return 8706;
            case 78: return 805437447;
            case 79: return 805437441;
            case 80: return 805437479;
            case 81: return 805437442;
            case 82: return -2147401692;
            case 83: return -2146942975;
            case 84: return -2146942974;
            case 85: return -2146942973;
            case 86: return -2146942972;
            case 87: return -2146942971;
            case 88: return -2146942970;
            case 89: return -2146942969;
            case 90: return -2146942968;
            case 91: return -2146942967;
            case 92: return -2146942960;
            case 93: return -2146942959;
            case 94: return -2146942952;
            case 95: return -2146942951;
            case 96: return -2146942944;
            case 97: return -2146942943;
            case 98: return -2146942942;
            case 99: return -2146942941;
            case 100: return -2146942940;
            case 101: return -2146942939;
            case 102: return -2146942938;
            case 103: return -2146942937;
            case 104: return -2146942936;
            case 105: return -2146942935;
            case 106: return -2146942928;
            case 107: return -2146942927;
            case 108: return -2146942924;
            case 109: return -2146942923;
            case 110: return -2146942922;
            case 111: return 805437498;
            case 112: return 805437499;
            case 113: return 805437500;
            case 114: return 805437504;
            case 115: return -2147205119;
            case 116: return -2147205118;
            case 117: return -2147205117;
            case 118: return -2147205117;
            case 119: return -2147205116;
            case 120: return -2147205097;
            case 121: return -2147205096;
            case 122: return -2147205100;
            case 123: return -2147205099;
            case 124: return -2147205098;
            case 125: return -2147270655;
            case 126: return -2147270654;
            case 127: return -2147270653;
            case 128: return -2147270652;
            case 129: return 8449;
            case 130: return 8450;
            case 131: return 8451;
            case 132: return 8452;
            case 133: return 805371906;
            case 134: return 1073807361;
            case 135: return 1073807362;
            case 136: return 1073807363;
            case 137: return 1073807364;
            case 138: return 805437482;
            case 139: return 805437483;
            case 140: return 805437484;
            case 141: return 805437485;
            case 142: return 805437486;
            case 143: return 805371951;
            case 144: return 1610678273;
            case 145: return 1610678274;
            case 146: return 1610678275;
            case 147: return 1610678276;
            case 148: return 1610678277;
            case 149: return 1610678278;
            case 150: return 1610678279;
            case 151: return 1610678280;
            case 152: return 1610678281;
            case 153: return 1610678282;
            case 154: return 805437481;
            case 155: return 805437488;
            case 156: return 805437489;
            case 157: return 805437490;
            case 158: return 805437491;
            case 159: return 805437492;
            case 160: return 805437493;
            case 161: return 805437497;
            case 162: return 1610743809;
            case 163: return 1610743810;
            case 164: return 1610743811;
            case 165: return 1610743812;
            case 166: return 1610743813;
            case 167: return 1610743814;
            case 168: return 1610743815;
            case 169: return 1610743816;
            case 170: return 1610743817;
            case 171: return 1610743823;
            case 172: return 1610743822;
            case 173: return 1610743821;
            case 174: return 1610743820;
            case 175: return 1610743819;
            case 176: return 1610874899;
            case 177: return 1610874884;
            case 178: return -2147418111;
            case 179: return -2147418110;
            case 180: return -2147418109;
            case 181: return -2147418108;
            case 182: return -2147418107;
            case 183: return -2147418106;
            case 184: return 134221831;
            case 185: return -2147418104;
            case 186: return -2147418103;
            case 187: return -2147418102;
            case 188: return -2147418101;
            case 189: return -2147418100;
            case 190: return -2147418099;
            case 191: return -2147418098;
            case 192: return -2147418097;
            case 193: return -2147418096;
            case 194: return -2147418095;
            case 195: return -2147418094;
            case 196: return -2147418093;
            case 197: return -2147418092;
            case 198: return 1879113729;
            case 199: return 1879113731;
            case 200: return 1879113732;
            case 201: return 1879113740;
            case 202: return -2147139583;
            case 203: return -2147139564;
            case 204: return -2147074047;
            case 205: return -2147074046;
            case 206: return -2147008511;
            case 207: return -2147008510;
            case 208: return -2147008509;
            case 209: return -2147008508;
            case 210: return -2147008507;
            case 211: return -2147008506;
            case 212: return -2147008505;
            case 213: return -2147008504;
            case 214: return -2147401705;
            case 215: return -2147401704;
            case 216: return -2147205113;
            case 217: return -2146680809;
            case 218: return -2146680808;
            case 219: return -2146680813;
            case 220: return -2146680812;
            case 221: return -2146746352;
            case 222: return -2146746351;
            case 223: return 1879179265;
            case 224: return 1879195649;
            case 225: return 1879195650;
            case 226: return 1879261196;
            case 227: return 1879261197;
            case 228: return 1879261198;
            case 229: return 1879261199;
            case 230: return 8452;
            case 231: return 14;
            case 232: return 1610743842;
            case 233: return 1879441412;
        }
        // Only the 233 listed cases return; reaching this line means the code was out of range.
        throw null;
    }

    /**
     * Maps every code from 1 to 233 to a fixed Chinese user-facing error message; the text for 1
     * is the success message. Codes outside that range throw NullPointerException.
     */
    public static String getErrorMessage(int code) {
        switch (code) {
            case 1: return "成功";
            case 2: return "发送超时";
            case 3: return "发送失败";
            case 4: return "此消息发送太频繁";
            case 5: return "系统异常";
            case 6: return "指令不合法";
            case 7: return "参数不合法";
            case 8: return "数据报文错误";
            case 9: return "异常数据导致功能异常";
            case 10: return "没有操作权限";
            case 11: return "UID错误";
            case 12: return "sessionId错误";
            case 13: return "deviceId错误";
            case 14: return "IdlHeader错误";
            case 15: return "消息重复";
            case 16: return "口令已失效";
            case 17: return "数据库连接异常";
            case 18: return "数据库insert异常";
            case 19: return "数据库update异常";
            case 20: return "方法调用异常";
            case 21: return "连接远程服务失败";
            case 22: return "IDL调用异常";
            case 23: return "含有敏感词汇,请重新输入";
            case 24: return "帐号已存在";
            case 25: return "帐号不存在或密码错误";
            case 26: return "用户不存在";
            case 27: return "昵称重复";
            case 28: return "不是内部的QRCODE";
            case 29: return "QRCODE对应的内部用户不存在";
            case 30: return "密码不匹配";
            case 31: return "一段时间内不能重复获取验证码";
            case 32: return "用户创建失败";
            case 33: return "闲聊号已存在";
            case 34: return "随机校验码已过期";
            case 35: return "随机校验码不匹配";
            case 36: return "辅助验证成功的好友个数不够";
            case 37: return "您已帮助此好友,不能重复帮助";
            case 38: return "每人每天只能帮好友成功验证5次";
            case 39: return "只有互为好友关系超过7个自然日的好友发送验证才可成功";
            case 40: return "短信码校验串不正确";
            case 41: return "二维码已过期";
            case 42: return "手机号码选择的地区不正确";
            case 43: return "无效的手机号码";
            case 44: return "您被封号,请联系客服";
            case 45: return "该用户已被封禁,无法添加";
            case 46: return "用户封禁后申请提现不能超过3次";
            case 47: return "该手机号已被注册";
            case 48: return "验证码已失效，请重新获取";
            case 49: return "此账号限制验证码登录";
            case 50: return "当前账号异常，无法使用该功能";
            case 51: return "银行卡信息验证错误";
            case 52: return "该用户已被封禁";
            case 53: return "该用户已冻结";
            case 54: return "该用户未冻结";
            case 55: return "设备不一致";
            case 56: return "操作超时";
            case 57: return "身份信息验证错误，请重试";
            case 58: return "支付密码错误";
            case 59: return "账户余额不足";
            case 60: return "此Id已被占用";
            case 61: return "获取预付款Id/二维码失败";
            case 62: return "支付方充值金额与Acme记录的金额不一致";
            case 63: return "网络原因导致下载对账单失败,账单内容为空或者格式不正确";
            case 64: return "重复操作";
            case 65: return "所有付款用户均付完款之后才能收款";
            case 66: return "人均模式下,所有参与人必须都是付款";
            case 67: return "自定义模式下,收款和付款金额必须相等";
            case 68: return "当日累计提现已超过限额";
            case 69: return "用户没有充值记录";
            case 70: return "提现失败";
            case 71: return "没有设置过支付密码";
            case 72: return "用户已经设置过支付密码";
            case 73: return "重置支付密码，一段时间内账户被锁定";
            case 74: return "由于密码三次输入错误，钱包账户被锁定";
            case 75: return "账户kcode校验失败";
            case 76: return "银行卡支出已达今日限额";
            case 77: return "进行中的充值最多#Count#笔";
            case 78: return "由于密码三次输入错误，钱包账户被锁定";
            case 79: return "支付密码错误";
            case 80: return "重置支付密码，一段时间内账户被锁定";
            case 81: return "账户余额不足";
            case 82: return "银行卡交易失败次数超限，请完善身份信息以享受更全面的零钱支付服务。";
            case 83: return "已过期";
            case 84: return "红包已领完";
            case 85: return "红包超额";
            case 86: return "此用户已经抢过此红包";
            case 87: return "Id不存在";
            case 88: return "用户与红包/账单不匹配";
            case 89: return "用户没有设置过支付密码，不允许发红包";
            case 90: return "账户异常";
            case 91: return "参数不匹配";
            case 92: return "当前发红包人数太多啦，请稍后再试";
            case 93: return "当前领红包人数太多啦，请稍后再试";
            case 94: return "单个红包金额不能超过200";
            case 95: return "红包已发送过";
            case 96: return "红包记录不存在";
            case 97: return "订单不存在";
            case 98: return "订单与红包不匹配";
            case 99: return "红包状态异常";
            case 100: return "红包类型不存在";
            case 101: return "订单打款失败";
            case 102: return "订单打款超时";
            case 103: return "订单回调超时";
            case 104: return "订单类型无效";
            case 105: return "订单回调已处理";
            case 106: return "未找到绑定的银行卡";
            case 107: return "请先绑定银行卡";
            case 108: return "红包总额已达今日限额";
            case 109: return "红包个数已达今日限额";
            case 110: return "一对多红包次数已经达今日限额";
            case 111: return "所绑定银行卡的持有人与之前不一致";
            case 112: return "请求正在处理中";
            case 113: return "充值成功，请耐心等待通知";
            case 114: return "支付密码校验过期";
            case 115: return "未能获取到该卡信息";
            case 116: return "您已绑过此卡";
            case 117: return "暂不支持此银行卡";
            case 118: return "此卡已被占用";
            case 119: return "绑卡成功";
            case 120: return "为保障你的资金安全，请先进行人脸验证";
            case 121: return "请升级最新版本并打开蜂窝移动网络后重试";
            case 122: return "本月添加银行卡次数已达上限";
            case 123: return "为保障你的账号安全，完善身份信息以享受更全面的零钱服务";
            case 124: return "身份证号验证不通过，请核对后再试";
            case 125: return "银行卡与预留身份信息不符，请重新填写";
            case 126: return "预留手机号有误，请重新填写";
            case 127: return "实名认证操作过于频繁";
            case 128: return "该卡未开通银联无卡业务，请开通后再试";
            case 129: return "短信验证码不匹配";
            case 130: return "验证码已过期，请重新获取";
            case 131: return "短信已发送";
            case 132: return "短信码校验串不正确";
            case 133: return "验证码不匹配";
            case 134: return "由于对方的隐私设置，你无法通过群聊添加对方";
            case 135: return "由于对方的隐私设置，你无法通过扫描二维码添加对方。";
            case 136: return "由于对方的隐私设置，你无法通过名片添加对方";
            case 137: return "对方拒绝接收你的消息";
            case 138: return "第三方支付错误";
            case 139: return "不支持的卡类型";
            case 140: return "银行卡不存在或没有绑定";
            case 141: return "充值记录不存在";
            case 142: return "数据签名不合法";
            case 143: return "随机校验码已失效";
            case 144: return "会话不存在";
            case 145: return "会话已存在";
            case 146: return "消息超过长度限制";
            case 147: return "已被对方拉黑";
            case 148: return "channelkey 生成失败";
            case 149: return "陌生人和黑名单用户，不能拨打对方电话";
            case 150: return "你还不是对方的好友，请让对方添加你为好友";
            case 151: return "对方还不是你的好友，请添加对方为好友";
            case 152: return "对方已拒绝";
            case 153: return "消息发出后1分钟内可以撤回,超出后无法撤回";
            case 154: return "用户没有设置过支付密码，不允许发转账";
            case 155: return "转账已过期";
            case 156: return "转账已收钱";
            case 157: return "转账已退款";
            case 158: return "5分钟内不能重发转账";
            case 159: return "状态错误";
            case 160: return "超出单笔转账限额";
            case 161: return "用户与转账不匹配";
            case 162: return "群不存在";
            case 163: return "群成员不存在";
            case 164: return "群连接已失效";
            case 165: return "群人数已满";
            case 166: return "管理员已开启进群验证，只可通过邀请进群";
            case 167: return "此用户已加入此群";
            case 168: return "消息发出后1分钟内可以撤回,超出后无法撤回";
            case 169: return "该群被封了,请您联系客服";
            case 170: return "该消息分享者已离开群聊，无法加入";
            case 171: return "操作者不存在";
            case 172: return "操作者不再是管理员身份";
            case 173: return "该标签不存在或已被删除";
            case 174: return "每个群成员只能设置10个标签";
            case 175: return "该成员已被设置了该标签";
            case 176: return "支付宝解除授权，一段时间内账户被锁定";
            case 177: return "用户没有进行支付宝授权";
            case 178: return "金豆数量不足";
            case 179: return "无效的打赏ID";
            case 180: return "单次打赏不能超过200金豆";
            case 181: return "打赏已失效";
            case 182: return "打赏已领完";
            case 183: return "用户与打赏不匹配";
            case 184: return "用户已领过此打赏";
            case 185: return "无效的索要ID";
            case 186: return "单次索要不能超过200金豆";
            case 187: return "索要已失效";
            case 188: return "用户与索要不匹配";
            case 189: return "无效的捐献ID";
            case 190: return "单次捐献不能超过200金豆";
            case 191: return "捐献已领取";
            case 192: return "捐献已拒绝";
            case 193: return "用户与捐献不匹配";
            case 194: return "群特权已过期";
            case 195: return "贡献值不足";
            case 196: return "打赏已过期";
            case 197: return "索要已过期";
            case 198: return "用户未开通vip业务";
            case 199: return "开通特权群已达上限";
            case 200: return "开通特权群已达上限，且VIP等级已是最高";
            case 201: return "群商店申请关闭中";
            case 202: return "当日累计提现超过限额";
            case 203: return "银行卡提现累计达到上限需要进行人脸识别";
            case 204: return "零钱通余额不足";
            case 205: return "零钱通余额不为零，不能关闭";
            case 206: return "订单已存在";
            case 207: return "订单不存在";
            case 208: return "订单处理中";
            case 209: return "订单已支付";
            case 210: return "订单已过期";
            case 211: return "信息不一致";
            case 212: return "结算异常";
            case 213: return "结算金额不一致";
            case 214: return "零钱锁密码错误";
            case 215: return "重试次数过多";
            case 216: return "请先绑定银行卡";
            case 217: return "转账收款已达今日限额，完善身份信息以享受更全面的零钱支付服务";
            case 218: return "转账收款已达今日限额，完善身份信息以享受更全面的零钱支付服务";
            case 219: return "转账已达今日限额，完善身份信息以享受更全面的零钱支付服务";
            case 220: return "转账已达今日限额，完善身份信息以享受更全面的零钱支付服务";
            case 221: return "二维码付款已达今日限额，完善身份信息以享受更全面的零钱支付服务";
            case 222: return "二维码付款已达今日限额，完善身份信息以享受更全面的零钱支付服务";
            case 223: return "不是特权群";
            case 224: return "你已将对方拉入黑名单";
            case 225: return "对方已将你拉入黑名单";
            case 226: return "获取动态权限不够";
            case 227: return "动态已经删除";
            case 228: return "评论已经删除";
            case 229: return "回复已经删除";
            case 230: return "任务已完成";
            case 231: return "系统维护中，请稍后再试";
            case 232: return "你今天创建的群聊已达上限，无法创建新群";
            case 233: return "拼团不存在";
        }
        // Several codes share identical texts, for example 58 and 79, or 74 and 78, so a message
        // cannot be turned back into a single code.
        throw null;
    }

    /**
     * Returns the table name "share_data" for 1 or "share_user" for 2; any other code throws
     * NullPointerException.
     */
    public static String getShareTableName(int code) {
        switch (code) {
            case 1: return "share_data";
            case 2: return "share_user";
    }
    throw null;
}

/**
 * Returns false for codes 1 to 3 and true for 4 and 5, with the cases falling through in groups.
 * Any other code throws NullPointerException instead of returning false.
 */
public static boolean isFlagEnabled(int code) {
    switch (code) {
        case 1: 
        case 2: 
        case 3: return false;
        case 4: 
        case 5: return true;
    }
    throw null;
}

    /**
     * Maps 1 to 10 onto three bands: 1 to 3 give 10 to 12, 4 and 5 give 20 and 21, and 6 to 10
     * give 30 to 34. Other codes throw NullPointerException.
     */
    public static int mapCategoryCode(int code) {
        switch (code) {
            // 2 * 5 is the constant 10, the first value of the lowest band.
            case 1: return 2 * 5;
            case 2: return 11;
            case 3: return 12;
            case 4: return 20;
            case 5: return 21;
            case 6: return 30;
            case 7: return 31;
            case 8: return 32;
            case 9: return 33;
            case 10: return 34;
        }
        throw null;
    }

    /**
     * Returns 1 and 2 unchanged and throws NullPointerException for every other value, so it also
     * works as a range check.
     */
    public static int mapSimpleCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
        }
        throw null;
    }

    /**
     * Subtracts f1 from f, scales by f2 and shifts by f3, the same formula as blend. For example,
     * (3, 1, 0.5, 10) gives 2 * 0.5 + 10 = 11.
     */
    public static float interpolate(float f, float f1, float f2, float f3) { return  ((f - f1) * f2) + f3; }

    /**
     * Int addition wraps on overflow without error, so Integer.MAX_VALUE plus 1 plus 0 plus 0
     * returns Integer.MIN_VALUE.
     */
    public static int sumOfFour(int first, int second, int third, int fourth) {
        return (((first + second + third) + fourth));
    }

    /**
     * Adds seed to the string's hash and multiplies, both with silent int wrap-around; a null text
     * throws NullPointerException at hashCode. "" with seed 3 and multiplier 2 gives (0 + 3) * 2 =
     * 6.
     */
    public static int hashMix(String text, int seed, int multiplier) { return (text.hashCode() + seed) * multiplier; }

    // Fixed provider list in place of a ServiceLoader lookup.
    public static Iterator loadServices() {
        // Each call builds a new AndroidDispatcherFactory and returns a one-element iterator over
        // it. Any Throwable from that construction is rethrown as ServiceConfigurationError
        // carrying the original message and cause, which is how ServiceLoader reports provider
        // failures.
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) { throw new ServiceConfigurationError(th.getMessage(), th); }
    }
}
