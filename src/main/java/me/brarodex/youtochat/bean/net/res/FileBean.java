package me.brarodex.youtochat.bean.net.res;

/**
 * Answer of an upload: where the stored file is and its size.
 */
public class FileBean {

    private FileInfoDTO file_info;

    public FileInfoDTO getFile_info() {
        return file_info;
    }

    /**
     * The stored file.
     */
    public static class FileInfoDTO {

        private String file_url;
        private long file_size;

        public String getFile_url() {
            return file_url;
        }

        public long getFile_size() {
            return file_size;
        }
    }
}
