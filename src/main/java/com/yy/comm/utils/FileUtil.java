/*
 * Static file helpers that copy, delete, read and write files and publish a file to the device
 * media store. Copies use transferAll on FileChannels when both ends are file streams and an 8 KB
 * buffer loop otherwise; copyStream and copyFile close the streams or channels they open or
 * receive. saveToGallery inserts a MediaStore row and then streams the file into the returned
 * entry through copyStream, after first copying it into a public DCIM folder on releases before Q.
 * getStorageDir prefers app-specific external storage and falls back to internal storage. I/O
 * errors are caught and printed or logged rather than rethrown.
 */
package com.yy.comm.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.base3.AppContext;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FileUtil {

    /**
     * 将源流拷贝到输出流
     */
    public static void copyStream(FileInputStream inputStream, OutputStream outputStream) {
        // A file output stream is copied channel to channel; any other stream uses the read/write
        // loop below. Both paths close input and output in finally, so the caller hands over both
        // streams and must not use them afterwards.
        if (outputStream instanceof FileOutputStream) {
            FileOutputStream fileOutputStream = (FileOutputStream) outputStream;
            FileChannel source = null;
            FileChannel dest = null;
            try {
                source = inputStream.getChannel();
                dest = fileOutputStream.getChannel();
                transferAll(source, dest);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(inputStream);
                closeQuietly(source);
                closeQuietly(fileOutputStream);
                closeQuietly(dest);
            }
            return;
        }
        byte[] buffer = new byte[8192];
        try {
            int count = 0;
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }

    /**
     * 递归删除指定目录及其中的所有文件
     */
    public static void deleteRecursively(String filePath) {
        //删除当前目录下的文件
        if (filePath != null) {
            // The first pass deletes only the plain files directly inside the directory. If
            // filePath names a file, nothing is collected here and deleteFile at the end removes
            // it.
            List<File> listFiles = new ArrayList<>();
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles((FileFilter) null);
                if (files != null) {
                    for (File childFile : files) {
                        if (!childFile.isDirectory()) {
                            listFiles.add(childFile);
                        }
                    }
                }
            }

            for (File f : listFiles) {
                LogUtils.debug("delete: " + f.getAbsolutePath());
                f.delete();
            }

        }

        //递归删除子文件夹下的文件
        List<File> listFiles = new ArrayList<>();
        // The second pass recurses into each subdirectory. A directory can only be deleted once it
        // is empty, so the order is files first, then subdirectories, then the directory itself.
        // Example: for a/b/c.txt, deleteRecursively("a") finds no files in a, recurses into a/b,
        // deletes c.txt and then b, and finally deletes a.
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles((FileFilter) null);
            if (files != null) {
                for (File childFile : files) {
                    if (childFile.isDirectory()) {
                        listFiles.add(childFile);
                    }
                }
            }
        }

        for (File f : listFiles) {
            deleteRecursively(f.getAbsolutePath());
        }

        //删除自身
        deleteFile(filePath);

    }

    /**
     * 获取应用存储基础路径。在此目录下存放数据库、缓存图片等其他文件。
     */
    public static String getStorageDir() {
        Context context = AppContext.context;
        File externalFilesDir = null;
        // Storage counts as usable when it is mounted, or when it is built in rather than
        // removable, even if not reported as mounted.
        boolean externalStorageAvailable = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED) || !Environment.isExternalStorageRemovable();
        if (externalStorageAvailable) {
            // The app-specific external directory can be null. The fallback is the root of
            // external storage, and then the internal files directory, so a removable card that is
            // not mounted leads straight to getFilesDir.
            externalFilesDir = context.getExternalFilesDir(null);
            if (externalFilesDir == null) {
                try {
                    externalFilesDir = Environment.getExternalStorageDirectory();
                } catch (Exception e) {
                    LogUtils.error(e.getMessage());
                }
            }
        }
        if (externalFilesDir == null) {
            externalFilesDir = context.getFilesDir();
        }
        // The directory is created if missing, but the result of mkdirs is not checked, so the
        // returned path may still not exist.
        String cacheDirPath = externalFilesDir.getPath();
        // 判断目录是否存在
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDirPath;
    }

    /**
     * <p/>
     * 通过读取文件头部前缀3字节，获取图片类型
     *
     * @return 图片类型，无法识别时为jpg
     */
    public static String getImageType(String path) {
        // Only 3 bytes are read, so only the 6-hex-digit keys can ever match; the longer keys, and
        // the 4-digit key "424D", are never looked up. A BMP is recognised by its "424D" prefix.
        HashMap<String, String> mFileTypes = new HashMap<>();
        // images
        mFileTypes.put("FFD8FF", "jpg");
        mFileTypes.put("FFD8FFE000", "jpg");
        mFileTypes.put("FFD8FFFE00", "jpg");
        mFileTypes.put("89504E", "png");
        mFileTypes.put("89504E47", "png");
        mFileTypes.put("89504E470D0A", "png");
        mFileTypes.put("89504E470D0A1A0A", "png");
        mFileTypes.put("474946", "gif");
        mFileTypes.put("47494638", "gif");
        mFileTypes.put("474946383761", "gif");
        mFileTypes.put("474946383961", "gif");
        mFileTypes.put("492049", "tif");
        mFileTypes.put("49492A", "tif");
        mFileTypes.put("49492A00", "tif");
        mFileTypes.put("4D4D002A", "tif");
        mFileTypes.put("4D4D2A", "tif");
        mFileTypes.put("4D4D00", "tif");
        mFileTypes.put("4D4D002B", "tif");
        mFileTypes.put("424D", "bmp");
        mFileTypes.put("424D3E", "bmp");
        // "jpg" is returned when the file cannot be opened or read, or when its prefix is not
        // recognised.
        String type = "jpg";
        FileInputStream fileInputStream = null;
        String fileCode = null;
        try {
            fileInputStream = new FileInputStream(path);

            // A file shorter than 3 bytes leaves the unread bytes at zero. For example, a 2-byte
            // file "BM" gives "424D00", which is not a key, and the startsWith check below then
            // reports bmp.
            byte[] b = new byte[3];
            fileInputStream.read(b, 0, b.length);
            // For example, a PNG starting with 0x89 'P' 'N' gives "89504E", which maps to "png".
            fileCode = bytesToHex(b);

        } catch (Exception e) {
        } finally {
            if (fileInputStream != null) try {
                fileInputStream.close();
            } catch (IOException e) {
            }
        }

        // fileCode is null only when opening or reading threw, because bytesToHex returns a value
        // for a 3-byte array.
        if (fileCode != null) {
            String fildType = mFileTypes.get(fileCode);
            if (!TextUtils.isEmpty(fildType)) {
                type = fildType;
            } else if (fileCode.startsWith("424D")) {
                type = "bmp";
            }
        }


        return type;

    }

    /**
     * Publishes a copy of the file through MediaStore: it builds a row with display name, MIME
     * type and location, inserts it into the video, image or generic files collection chosen by
     * MIME type, and streams the bytes into the new entry. It returns silently if the file is
     * missing or no row is created.
     */
    public static void saveToGallery(Context context, File file) {
        if (!file.exists()) return;
        String mime = null;
        // getFileExtensionFromUrl can return an empty string for names that do not look like URLs;
        // then mime stays null, is stored as such, and counts as an empty type for the checks below.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
        if (extension != null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        String fileDisplayName = file.getName();
        ContentValues cv = new ContentValues();
        final String CONTENT_VALUE_KEY_FOR_PATH;
        final String FILE_PATH;
        cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileDisplayName);
        cv.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        if (mime == null) {
            mime = "";
        }
        // From Q on, the location is a RELATIVE_PATH; the video, image and other branches all
        // resolve to DCIM/<package name>.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            CONTENT_VALUE_KEY_FOR_PATH = MediaStore.MediaColumns.RELATIVE_PATH;
            FILE_PATH = (mime.toLowerCase().contains("video") ? Environment.DIRECTORY_DCIM + File.separator :
                    (mime.toLowerCase().contains("image") ? Environment.DIRECTORY_DCIM + File.separator :
                            Environment.DIRECTORY_DCIM + File.separator))
                    + context.getApplicationContext().getPackageName();
        } else {
            CONTENT_VALUE_KEY_FOR_PATH = MediaStore.MediaColumns.DATA;
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator
                    + context.getApplicationContext().getPackageName();
            File storePathFile = new File(dirPath);
            if (!storePathFile.exists()) {
                storePathFile.mkdirs();
            }
            File saveToFile = new File(dirPath, fileDisplayName);
            copyFile(file, saveToFile);
            FILE_PATH = (mime.toLowerCase().contains("video") ? saveToFile.getAbsolutePath() :
                    (mime.toLowerCase().contains("image") ? saveToFile.getAbsolutePath() :
                            saveToFile.getAbsolutePath()));
        }
        cv.put(CONTENT_VALUE_KEY_FOR_PATH, FILE_PATH);
        ContentResolver cResolver = context.getContentResolver();
        Uri mContentUri = null;
        // Example: "video/mp4" selects the Video collection, "image/png" the Images collection,
        // and "" (unknown extension) the generic "external" Files collection.
        if (mime.toLowerCase().contains("video")) {
            mContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (mime.toLowerCase().contains("image")) {
            mContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            mContentUri = MediaStore.Files.getContentUri("external");
        }
        Uri destUri = cResolver.insert(mContentUri, cv);
        // insert returns null when no row was created; nothing is written in that case.
        if (destUri == null) {
            return;
        }
        try {
            OutputStream outputStream = cResolver.openOutputStream(destUri);
            FileInputStream fileInputStream = new FileInputStream(file);
            // copyStream closes both streams, whichever copy path it takes.
            copyStream(fileInputStream, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p/>
     * 将byte数组转换为表示16进制值的字符串，如：byte[]{8,18}转换为：0812
     *
     * @param src 需要转换的byte数组
     * @return 转换后的字符串
     */
    public static String bytesToHex(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // An empty array yields null, not an empty string.
        if (src.length <= 0)
            return null;

        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a signed byte into 0..255; for example, (byte) 0xFF is -1
            // and becomes 255, which is "FF".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v).toUpperCase();
            // Single-digit values are padded, so 8 becomes "08" and each byte always takes two
            // characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }

            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * A null argument is ignored and an IOException is printed, not thrown, so this can be called
     * from finally blocks without masking the original outcome.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single transferTo call may move fewer bytes than requested, so it repeats until the whole
     * source has moved; true when it has.
     */
    private static boolean transferAll(FileChannel source, FileChannel dest) throws IOException {
        long size = source.size();
        long position = 0;
        while (position < size) {
            long count = source.transferTo(position, size - position, dest);
            // A transfer that moves nothing ends the loop instead of spinning, and the method then
            // returns false.
            if (count <= 0) break;
            position += count;
        }
        // An empty source has size 0, skips the loop and counts as fully copied.
        return position >= size;
    }

    /**
     * Returns false when the source is missing or any I/O fails. toFile is created or truncated by
     * FileOutputStream, and its parent directory must already exist, otherwise the open throws and
     * false is returned.
     */
    public static boolean copyFile(File fromFile, File toFile) {
        if (!fromFile.exists()) return false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel source = null;
        FileChannel dest = null;
        try {
            fileInputStream = new FileInputStream(fromFile);
            fileOutputStream = new FileOutputStream(toFile);
            source = fileInputStream.getChannel();
            dest = fileOutputStream.getChannel();
            return transferAll(source, dest);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(source);
            closeQuietly(fileOutputStream);
            closeQuietly(dest);
        }
    }

    /**
     * Only the parent directories are created, not the file, so the returned File may not exist
     * yet.
     */
    public static File createFileWithParents(String filePath) {
        File unknownFile = new File(filePath);
        if (unknownFile.exists()) return unknownFile;
        // Example: "/a/b/c.txt" yields the parent "/a/b".
        String directoryPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
        File parentFile = new File(directoryPath);
        parentFile.mkdirs();
        return new File(filePath);
    }

    /**
     * A null or empty path does nothing. Deleting a non-empty directory fails silently, which is
     * why deleteRecursively empties directories first.
     */
    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * <p/>
     * 通过文件路径返回文件的byte数组
     *
     * @return byte
     */
    public static byte[] readBytes(String filePath) {
        FileChannel fc = null;
        try {
            // The whole file is mapped read-only and copied into a new array. A missing file
            // throws FileNotFoundException, an IOException, so the method returns null.
            fc = new RandomAccessFile(filePath, "r").getChannel();
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0,
                    fc.size()).load();
            byte[] result = new byte[(int) fc.size()];
            // An empty file maps to zero remaining bytes and yields an empty array.
            if (byteBuffer.remaining() > 0) {
                byteBuffer.get(result, 0, byteBuffer.remaining());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fc);
        }
        return null;
    }

    /**
     * Returns null if the file is missing or reading fails. Every line gets "\n" appended, so
     * "a\r\nb" becomes "a\nb\n", and an empty file gives "".
     */
    public static String readText(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        StringBuffer text = new StringBuffer();
        BufferedReader br = null;
        try {

            br = new BufferedReader(new FileReader(file));
            String str;
            while ((str = br.readLine()) != null) {
                text.append(str).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(br);
        }
        return text.toString();
    }

    /**
     * The dir argument is the path of the file that is written. Nothing happens when the text or
     * the path is empty.
     */
    public static void writeText(String dir, String text, boolean append, long maxFileSize) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(dir)) return;
        File file = new File(dir);
        if (!file.exists()) {
            file = createFileWithParents(dir);
        } else if (maxFileSize != 0 && file.length() > maxFileSize) {
            try {
                file.delete();
                file = createFileWithParents(dir);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FileWriter fileWriter = null;
        try {
            // FileWriter creates the file if needed; when append is false, existing content is
            // overwritten.
            fileWriter = new FileWriter(file, append);
            fileWriter.write(text);
            fileWriter.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileWriter);
        }
    }

}
