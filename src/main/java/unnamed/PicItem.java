/*
 * A Parcelable picture entry, so lists of them can be passed in intents or saved state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an evaluation: a device photo (type 1, its MediaStore id) or the add button
 * (type 3, kept last), with its upload progress (0..100) and whether it may be deleted.
 */
public class PicItem implements Parcelable {
    public int type;
    public long id;
    public int progress;
    public int removable;

    /**
     * New items start removable (1) with progress 0.
     */
    public PicItem(int type, long id) {
        this.type = type;
        this.id = id;
        removable = 1;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written type, id, progress, removable; createFromParcel must read them in that
     * same order.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeLong(id);
        out.writeInt(progress);
        out.writeInt(removable);
    }

    public static final Parcelable.Creator<PicItem> CREATOR = new Parcelable.Creator<PicItem>() {
        public PicItem createFromParcel(Parcel in) {
            // Java evaluates the arguments left to right, so type is read before id, matching
            // writeToParcel.
            PicItem pic = new PicItem(in.readInt(), in.readLong());
            pic.progress = in.readInt();
            pic.removable = in.readInt();
            return pic;
        }

        public PicItem[] newArray(int size) {
            return new PicItem[size];
        }
    };
}
