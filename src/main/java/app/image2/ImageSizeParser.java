/*
 * Extracts the pixel width and height embedded in an image path, such as 640x480 in
 * img_640x480.jpg, trying the WxH form first and the W-H form only when that finds nothing.
 * Successful results go into a static cache keyed by the full path and shared by all callers;
 * misses are not cached and are parsed again on every call.
 */
package app.image2;

import android.text.TextUtils;
import android.util.Pair;

import androidx.collection.SimpleArrayMap;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* IMAGE PARSER */
public final class ImageSizeParser {
   /**
    * Groups 1 and 2 are width and height; the optional third group allows a quality suffix such as
    * _q80 between the size and the extension.
    */
   public static final Pattern sizePattern = Pattern.compile("(\\d+)x(\\d+)(_?q\\d+)?(\\.[jpg|png|gif])");
   public static final Pattern dashSizePattern = Pattern.compile("(\\d+)-(\\d+)(_?q\\d+)?(\\.[jpg|png|gif])");
   public static final SimpleArrayMap<String, Pair<Integer, Integer>> sizeCache = new SimpleArrayMap<>();
   
   public static Pair<Integer, Integer> parseSize (String path) {
      if (TextUtils.isEmpty(path))
         return null;
      if (sizeCache.getOrDefault(path, null) != null)
         return sizeCache.getOrDefault(path, null);
      try {
         Matcher m = sizePattern.matcher(path);
         if (m.find()) {
            if (m.groupCount() >= 2) {
                String widthText = m.group(1);
                String heightText = m.group(2);
                // Each number is limited to four digits so parseInt cannot overflow; a longer
                // match returns null without trying the dash form.
                if (widthText.length() < 5 && heightText.length() < 5) {
                  Pair pair = new Pair(Integer.parseInt(widthText), Integer.parseInt(heightText));
                  sizeCache.put(path, pair);
                  return pair;
                  }
                }
         } else {
            // Reached only when no WxH form is found, so img_640-480.jpg gives (640, 480).
            Matcher dashMatcher = dashSizePattern.matcher(path);
            if (dashMatcher.find() && dashMatcher.groupCount() >= 2) {
                String widthText = dashMatcher.group(1);
                String heightText = dashMatcher.group(2);
                if (widthText.length() < 5 && heightText.length() < 5) {
                  Pair pair = new Pair(Integer.parseInt(widthText), Integer.parseInt(heightText));
                  sizeCache.put(path, pair);
                  return pair;
                  }
                }
             }
      } catch (Exception exception) {
              // Any failure is logged and falls through to null.
              exception.printStackTrace();
        }
      return null;
   }
}
