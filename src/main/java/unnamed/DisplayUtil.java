/*
 * Holds static helpers that convert dip to pixels, look up resources by name, turn drawables and
 * bitmaps into PNG or JPEG bytes and back, and turn a URL into a cache key.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Screen measure helpers.
 */
public final class DisplayUtil {

    /**
     * The constructor is private because the class holds only static methods.
     */
    private DisplayUtil() {
    }

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dip at density
        // 1.5 gives 15.5, which is cut to 15, and at density 2.75 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The layout resource of the given name. */
    public static int getLayoutId(Context context, String name) {
        // getIdentifier returns 0 when no resource has that name.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** The drawable resource of the given name. */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The drawable drawn at its own size, as PNG bytes. */
    public static byte[] fromDrawable(Drawable drawable) {
        // Drawables with no size of their own report -1, and a bitmap needs at least one pixel
        // each way, so both sides are raised to 1 or more.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bounds must be set before draw, or the drawable paints into whatever area it already
        // had.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The bitmap as JPEG bytes, recycling it when asked. */
    public static byte[] toBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality is fixed at 90 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Recycling comes after compressing, and the caller must not use the bitmap afterwards.
        if (recycle)
            bitmap.recycle();
        return out.toByteArray();
    }

    public static Bitmap toBitmap(byte[] data) {
        // BitmapFactory returns null when the bytes cannot be decoded.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** A file-name-safe key for a URL (its MD5 in hex), used for the ad image cache. */
    public static String toCacheKey(String url) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder key = new StringBuilder();
            for (byte b : digest)
                key.append(String.format("%02x", b & 0xff));
            return key.toString();
        } catch (Exception e) {
            // If hashing fails, the key falls back to the URL's hash code with the sign bit
            // cleared, so it never starts with a minus sign.
            return String.valueOf(url.hashCode() & 0x7fffffff);
        }
    }
}
