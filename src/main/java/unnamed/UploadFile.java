/*
 * All fields are final and package-visible. The byte array is stored as given, so later changes to
 * that array show through here.
 */
package unnamed;

/**
 * A file to upload: its name, bytes, form field name and MIME type.
 */
public final class UploadFile {
    final String fileName;
    final byte[] data;
    final String key;
    final String mime;

    public UploadFile(String fileName, byte[] data, String key, String mime) {
        this.fileName = fileName;
        this.data = data;
        this.key = key;
        this.mime = mime;
    }
}
