/*
 * Holds the id the server gave one uploaded picture.
 */
package unnamed;

/**
 * One picture the server stored.
 */
public final class UploadedPic {
    public final long picId;

    UploadedPic(long picId) {
        this.picId = picId;
    }
}
