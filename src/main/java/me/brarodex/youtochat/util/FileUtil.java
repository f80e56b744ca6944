/*
 * Static file helpers for the app: adding an image to the system gallery, URL-style encoding of
 * file names, choosing and creating storage folders, writing a network response body to disk, and
 * measuring, formatting and deleting folder trees. formatFileSize can turn the byte count from
 * calculateFolderSize into readable text. The only shared value is the folder name APP_NAME, which
 * both getDocDir and getApkDir use under the external storage root.
 */
package me.brarodex.youtochat.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import me.brarodex.youtochat.base.App;

import okhttp3.ResponseBody;

public class FileUtil {
    /**
     * Folder name created directly under the external storage root by getApkDir and, below Android
     * Q, by getDocDir.
     */
    private final static String APP_NAME = "youtochat";

    /**
     * 把图片插入到系统图库
     */
    public static void saveBitmap(Activity context, String fileName) {
        File file = new File(fileName);
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
        context.sendBroadcast(intent);
    }

    /**
     * Returns the text after the last '/', e.g. "a/b/c.jpg" gives "c.jpg". A null or empty input,
     * a name with no slash at all, or a trailing slash each give "" rather than the name itself.
     */
    public static String getFileName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int start = fileName.lastIndexOf("/");
        if (start != -1) {
            return fileName.substring(start + 1);
        } else {
            return "";
        }
    }

    public static String encodeFileName(String target) {
        String encodeName;
        try {
            // URLEncoder encodes for forms and turns spaces into '+'. Replacing them with "%20"
            // gives path-style escapes, e.g. "my file.png" becomes "my%20file.png". A literal '+'
            // in the name is already escaped as "%2B", so the replace does not touch it.
            encodeName = URLEncoder.encode(target, "UTF-8");
            encodeName = encodeName.replace("+", "%20");
            return encodeName;
        } catch (UnsupportedEncodingException e) {
            Logger.e(e.getLocalizedMessage());
        }
        return "";
    }

    public static String decodeFileName(String target) {
        String decodeName;
        try {
            // Reverses encodeFileName: both "%20" and '+' decode to a space. A malformed escape
            // such as a lone trailing '%' throws IllegalArgumentException, which the catch logs
            // before "" is returned.
            decodeName = URLDecoder.decode(target, StandardCharsets.UTF_8.toString());
            return decodeName;
        } catch (Exception e) {
            Logger.e(e.getLocalizedMessage());
        }
        return "";
    }

    public static File getDocDir() {
        // From Android Q the app-specific external files folder is used; getExternalFilesDir can
        // return null when storage is unavailable, hence the null check, and the caller then
        // receives null. Older versions use a folder named APP_NAME at the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = App.getContext().getExternalFilesDir(null);
            if (file != null && !file.isDirectory()) {
                file.mkdir();
            }
            return file;
        } else {
            File file = new File(Environment.getExternalStorageDirectory(), APP_NAME);
            // mkdir creates only this last folder, so the storage root above it must already
            // exist.
            if (!file.isDirectory()) {
                file.mkdir();
            }
            return file;
        }
    }

    /**
     * 保存到file中
     *
     * @param fileName String
     * @param body     文件字节体
     * @return File
     */
    public static File saveFile(String fileName, ResponseBody body) {
        // A null name returns null. Otherwise any exception during the copy is printed and null
        // is returned, since the file's content may be empty or partial.
        if (fileName == null) {
            return null;
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File file = null;
        try {
            file = new File(fileName);
            if (!file.exists()) {
                // An existing file is kept here, but opening FileOutputStream below truncates it,
                // so old content is replaced.
                file.createNewFile();
            }
            body.contentLength();
            // The body is copied in 4 KB chunks. read returns -1 at end of stream, and each write
            // uses count, so a short final chunk of, say, 1000 bytes writes no stale bytes from
            // the previous read.
            byte[] data = new byte[1024 * 4];
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            int count;
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output be closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * @param folder File
     * @return long
     * @brief 计算文件夹下文件和文件夹的总大小
     */
    public static long calculateFolderSize(File folder) {
        // Sums file lengths depth-first through subfolders, and folders add nothing beyond their
        // contents. A missing folder gives 0, and so does a plain file passed in, since listFiles
        // returns null for it.
        long size = 0;
        if (folder.exists()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        size += f.length();
                    } else if (f.isDirectory()) {
                        size += calculateFolderSize(f);
                    }
                }
            }
        }
        return size;
    }

    /**
     * @param fileSize long
     * @return String
     * @brief 格式化文件大小
     */
    public static String formatFileSize(long fileSize) {
        // Zero and negative sizes both print as "0.00 KB", while 1 to 1023 bytes print as whole
        // bytes, e.g. 500 gives "500 B".
        if (fileSize <= 0) return "0.00 KB";

        final long B = 1;
        final long KB = 1024 * B;
        final long MB = 1024 * KB;
        final long GB = 1024 * MB;
        final long TB = 1024 * GB;

        // The unit is the first whose limit the size is below, printed to two decimals. For
        // example, 1536 is under MB and gives 1536 / 1024 = "1.50 KB". String.format uses the
        // default locale, so the decimal mark can differ.
        if (fileSize < KB) {
            return fileSize + " B";
        } else if (fileSize < MB) {
            return String.format("%.2f KB", (double) fileSize / KB);
        } else if (fileSize < GB) {
            return String.format("%.2f MB", (double) fileSize / MB);
        } else if (fileSize < TB) {
            return String.format("%.2f GB", (double) fileSize / GB);
        } else {
            return String.format("%.2f TB", (double) fileSize / TB);
        }
    }

    /**
     * @param folder File
     * @brief 删除文件夹下所有文件和文件夹
     */
    public static void deleteFolder(File folder) {
        // Children are removed first because File.delete only removes empty directories. The final
        // delete then removes the folder itself, or the plain file when one is passed in.
        if (folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFolder(file);
                }
            }
        }
        folder.delete();
    }


    /**
     * @return File
     * @brief 获取apk文件夹
     */
    public static File getApkDir() {
        // The path is built one level at a time because mkdir creates only the last folder: first
        // APP_NAME under the external storage root, then "apk" inside it. Unlike getDocDir, this
        // path does not change with the Android version.
        File file = new File(Environment.getExternalStorageDirectory(), APP_NAME);
        if (!file.isDirectory()) {
            file.mkdir();
        }
        // 下载目录
        file = new File(file, "apk");
        if (!file.isDirectory()) {
            file.mkdir();
        }
        return file;
    }
}
