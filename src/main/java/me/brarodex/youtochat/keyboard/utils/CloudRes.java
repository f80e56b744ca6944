/*
 * Classifies file extensions into categories (image, video, music, previewable, document, archive,
 * camera raw, code text) and extracts an extension from a path. The categories are lookup maps
 * that the constructor fills once. Each map works as a set: every value is 0, and membership is
 * tested with get(key) != null. Callers get the shared instance from getInstance, take the
 * extension with getSuffix, then pass that extension (not the full path) to the is* predicates.
 * Each predicate compares the whole argument against the keys, so a full path never matches.
 */
package me.brarodex.youtochat.keyboard.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * ClassName:CloudRes
 * Description: 文件类型资源
 */
public class CloudRes {
    public static CloudRes mCloudRes;

    /**
     * Creates the instance on the first call and returns that same object on later calls; the
     * constructor is public too, so separate instances with their own maps can also exist.
     */
    public static CloudRes getInstance() {
        if (mCloudRes == null) {
            mCloudRes = new CloudRes();
        }
        return mCloudRes;
    }

    public HashMap<String, Integer> mHashMap = new HashMap<>();

    /**
     * Each key is a lower-case extension without the dot, and every value put in this class is 0,
     * so only presence matters. Lookups are case-sensitive: "webp" is found, "WEBP" is not.
     */
    public HashMap<String, Integer> mImgHashMap = new HashMap<>();
    public HashMap<String, Integer> mVideoHasMap = new HashMap<>();
    public HashMap<String, Integer> mMusicHasMap = new HashMap<>();
    public HashMap<String, Integer> mPreviewHasMap = new HashMap<>();
    public HashMap<String, Integer> mDocumentHasMap = new HashMap<>();
    public HashMap<String, Integer> mZipHasMap = new HashMap<>();
    public HashMap<String, Integer> mCameraHasMap = new HashMap<>();

    /**
     * Holds the code and plain-text extensions checked by isTextPreview; it is assigned inside the
     * constructor, so it is non-null once construction finishes.
     */
    public HashMap<String, Integer> mTxtPreviewHasMap;

    /**
     * An extension may sit in several maps: "txt" is in the preview, document and text-preview
     * maps, and "xml" is in preview and text-preview. More than one predicate can then be true for
     * the same extension, and the caller's order of checks decides which one wins.
     */
    public CloudRes() {
        // zoneAll Image
        mImgHashMap.put("ico", 0);
        mImgHashMap.put("svg", 0);
        mImgHashMap.put("webp", 0);
        mImgHashMap.put("tif", 0);
        mImgHashMap.put("tiff", 0);
        mImgHashMap.put("cdr", 0);
        mImgHashMap.put("svgz", 0);
        mImgHashMap.put("xbm", 0);
        mImgHashMap.put("eps", 0);
        mImgHashMap.put("pjepg", 0);
        mImgHashMap.put("heic", 0);
        mImgHashMap.put("raw", 0);
        mImgHashMap.put("psd", 0);
        mImgHashMap.put("ai", 0);

        // zoneAll Video
        mVideoHasMap.put("mp4", 0);
        mVideoHasMap.put("flv", 0);
        mVideoHasMap.put("rm", 0);
        mVideoHasMap.put("rmvb", 0);
        mVideoHasMap.put("avi", 0);
        mVideoHasMap.put("mkv", 0);
        mVideoHasMap.put("mov", 0);
        mVideoHasMap.put("f4v", 0);
        mVideoHasMap.put("mpeg", 0);
        mVideoHasMap.put("mpg", 0);
        mVideoHasMap.put("vob", 0);
        mVideoHasMap.put("wmv", 0);
        mVideoHasMap.put("ogv", 0);
        mVideoHasMap.put("webm", 0);
        mVideoHasMap.put("3gp", 0);
        mVideoHasMap.put("mts", 0);
        mVideoHasMap.put("m2ts", 0);
        mVideoHasMap.put("m4v", 0);
        mVideoHasMap.put("mpe", 0);
        mVideoHasMap.put("3g2", 0);
        mVideoHasMap.put("asf", 0);
        mVideoHasMap.put("dat", 0);
        mVideoHasMap.put("asx", 0);
        mVideoHasMap.put("wvx", 0);
        mVideoHasMap.put("mpa", 0);

        // zoneAll Music
        mMusicHasMap.put("mp3", 0);
        mMusicHasMap.put("wav", 0);
        mMusicHasMap.put("wma", 0);
        mMusicHasMap.put("m4a", 0);
        mMusicHasMap.put("ogg", 0);
        mMusicHasMap.put("omf", 0);
        mMusicHasMap.put("amr", 0);
        mMusicHasMap.put("aa3", 0);
        mMusicHasMap.put("flac", 0);
        mMusicHasMap.put("aac", 0);
        mMusicHasMap.put("cda", 0);
        mMusicHasMap.put("aif", 0);
        mMusicHasMap.put("aiff", 0);
        mMusicHasMap.put("mid", 0);
        mMusicHasMap.put("ra", 0);
        mMusicHasMap.put("ape", 0);

        //  zoneAll preview
        mPreviewHasMap.put("ppt", 0);
        mPreviewHasMap.put("pptx", 0);
        mPreviewHasMap.put("pdf", 0);
        mPreviewHasMap.put("eid", 0);
        mPreviewHasMap.put("docx", 0);
        mPreviewHasMap.put("doc", 0);
        mPreviewHasMap.put("dot", 0);
        mPreviewHasMap.put("rtf", 0);
        mPreviewHasMap.put("txt", 0);
        mPreviewHasMap.put("uot", 0);
        mPreviewHasMap.put("htm", 0);
        mPreviewHasMap.put("wps", 0);
        mPreviewHasMap.put("wpt", 0);
        mPreviewHasMap.put("eis", 0);
        mPreviewHasMap.put("xlsx", 0);
        mPreviewHasMap.put("xltx", 0);
        mPreviewHasMap.put("xls", 0);
        mPreviewHasMap.put("xlt", 0);
        mPreviewHasMap.put("uos", 0);
        mPreviewHasMap.put("dbf", 0);
        mPreviewHasMap.put("csv", 0);
        mPreviewHasMap.put("xml", 0);
        mPreviewHasMap.put("et", 0);
        mPreviewHasMap.put("ett", 0);
        mPreviewHasMap.put("potx", 0);
        mPreviewHasMap.put("pot", 0);
        mPreviewHasMap.put("ppsx", 0);
        mPreviewHasMap.put("pps", 0);
        mPreviewHasMap.put("dps", 0);
        mPreviewHasMap.put("dpt", 0);
        mPreviewHasMap.put("uop", 0);
        mPreviewHasMap.put("md", 0);
        // zip
        mPreviewHasMap.put("rar", 0);
        mPreviewHasMap.put("zip", 0);
        mPreviewHasMap.put("7z", 0);
        mPreviewHasMap.put("tar", 0);
        mPreviewHasMap.put("gz", 0);

        // 医学影像
        mPreviewHasMap.put("dcm", 0);

        // preview support document to text
        mDocumentHasMap.put("txt", 0);
        mDocumentHasMap.put("md", 0);
        mDocumentHasMap.put("pdf", 0);
        mDocumentHasMap.put("ofd", 0);
        mDocumentHasMap.put("doc", 0);
        mDocumentHasMap.put("docx", 0);
        mDocumentHasMap.put("xls", 0);
        mDocumentHasMap.put("xlsx", 0);
        mDocumentHasMap.put("ppt", 0);
        mDocumentHasMap.put("pptx", 0);
        mDocumentHasMap.put("xps", 0);
        mDocumentHasMap.put("pps", 0);
        mDocumentHasMap.put("ppsx", 0);

        mDocumentHasMap.put("ods", 0);
        mDocumentHasMap.put("odt", 0);
        mDocumentHasMap.put("odp", 0);

        mDocumentHasMap.put("docm", 0);
        mDocumentHasMap.put("dot", 0);
        mDocumentHasMap.put("dotm", 0);
        mDocumentHasMap.put("xlsb", 0);
        mDocumentHasMap.put("xlsm", 0);
        mDocumentHasMap.put("mht", 0);
        mDocumentHasMap.put("djvu", 0);
        mDocumentHasMap.put("wps", 0);
        mDocumentHasMap.put("dpt", 0);

        mDocumentHasMap.put("csv", 0);
        mDocumentHasMap.put("et", 0);
        mDocumentHasMap.put("ett", 0);
        mDocumentHasMap.put("pages", 0);
        mDocumentHasMap.put("numbers", 0);
        mDocumentHasMap.put("key", 0);
        mDocumentHasMap.put("dotx", 0);
        mDocumentHasMap.put("vsd", 0);
        mDocumentHasMap.put("vsdx", 0);
        mDocumentHasMap.put("mpp", 0);

        // This map overlaps the preview map for rar, zip, 7z, tar and gz. The others (iso, ar, bz,
        // bz2, xz, arj) count as previewable only through the fallback in isPreview.
        mZipHasMap.put("zip", 0);
        mZipHasMap.put("gz", 0);
        mZipHasMap.put("rar", 0);
        mZipHasMap.put("iso", 0);
        mZipHasMap.put("tar", 0);
        mZipHasMap.put("7z", 0);
        mZipHasMap.put("ar", 0);
        mZipHasMap.put("bz", 0);
        mZipHasMap.put("bz2", 0);
        mZipHasMap.put("xz", 0);
        mZipHasMap.put("arj", 0);

        // 相机RAW
        mCameraHasMap.put("cr2", 0);//  Canon Digital Camera RAW file
        mCameraHasMap.put("dng", 0);//    Adobe Digital Negative file
        mCameraHasMap.put("erf", 0);//    Epson Raw File
        mCameraHasMap.put("raf", 0);//    Fuji Image Capture file
        mCameraHasMap.put("kdc", 0);//    Kodak Digital Camera file
        mCameraHasMap.put("dcr", 0);//    Kodak RAW file
        mCameraHasMap.put("mrw", 0);//    Minolta/Sony RAW file
        mCameraHasMap.put("nrw", 0);//    Nikon Raw (2) file
        mCameraHasMap.put("nef", 0);//    Nikon Raw file
        mCameraHasMap.put("orf", 0);//    Olympus RAW file
        mCameraHasMap.put("rw2", 0);//    Panasonic Lumix RAW file
        mCameraHasMap.put("pef", 0);//    Pentax Electronic Image File
        mCameraHasMap.put("srf", 0);//    Sony RAW file
        mCameraHasMap.put("arw", 0);//    Sony Alpha RAW file

        // 代码可预览文本
        mTxtPreviewHasMap = new HashMap<>();
        mTxtPreviewHasMap.put("js", 0);
        mTxtPreviewHasMap.put("java", 0);
        mTxtPreviewHasMap.put("py", 0);
        mTxtPreviewHasMap.put("xml", 0);
        mTxtPreviewHasMap.put("rb", 0);
        mTxtPreviewHasMap.put("scss", 0);
        mTxtPreviewHasMap.put("frm", 0);
        mTxtPreviewHasMap.put("json", 0);
        mTxtPreviewHasMap.put("htm", 0);
        mTxtPreviewHasMap.put("handlebars", 0);
        mTxtPreviewHasMap.put("hbs", 0);
        mTxtPreviewHasMap.put("go", 0);
        mTxtPreviewHasMap.put("cs", 0);
        mTxtPreviewHasMap.put("elixirc", 0);
        mTxtPreviewHasMap.put("elixir", 0);
        mTxtPreviewHasMap.put("iex", 0);
        mTxtPreviewHasMap.put("tsx", 0);
        mTxtPreviewHasMap.put("ts", 0);
        mTxtPreviewHasMap.put("dts", 0);
        mTxtPreviewHasMap.put("css", 0);
        mTxtPreviewHasMap.put("txt", 0);

    }

    /**
     * Returns the text after the last dot, or "" for null, empty or dot-less input. Examples:
     * "a/b.tar.gz" gives "gz", "notes." gives "", "README" gives "". "photo.WEBP" gives "WEBP"
     * because case is kept, so isImage would then be false.
     */
    public String getSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        return path.contains(".") ? path.substring(path.lastIndexOf(".") + 1) : "";
    }

    public boolean isImage(String path) {
        // True only when the argument is exactly one of the image keys: "webp" returns true, but
        // "photo.webp" returns false, so pass the output of getSuffix.
        return mImgHashMap.get(path) != null;
    }

    // 可预览文本的代码
    public boolean isTextPreview(String path) {
        // Shares "xml", "htm" and "txt" with the preview map, so those extensions satisfy both
        // checks.
        return mTxtPreviewHasMap.get(path) != null;
    }

    // 是相机文件
    public boolean isCamera(String path) {
        // Camera raw formats are kept out of the image map, so isImage("cr2") is false while
        // isCamera("cr2") is true; only the generic "raw" key sits in the image map.
        return mCameraHasMap.get(path) != null;
    }

    // 是压缩文件
    public boolean isZip(String path) {
        return mZipHasMap.get(path) != null;
    }

    // 是视频文件
    public boolean isVideo(String path) {
        return mVideoHasMap.get(path) != null;
    }

    // 是否可预览
    public boolean isPreview(String path) {
        // Checks the preview map first and falls back to the zip map. For example, "iso" is
        // missing from the preview map but found in the zip map, so it counts as previewable.
        return mPreviewHasMap.get(path) != null || mZipHasMap.get(path) != null;
    }

    // 是否是音乐文件
    public boolean isMusic(String path) {
        return mMusicHasMap.get(path) != null;
    }
}
