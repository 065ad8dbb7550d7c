/*
 * imageSource looks the id up first as a source key, then in every source's image list, and
 * otherwise answers with a one-picture source. audio builds a mono 16-bit PCM WAV file at 8000
 * samples a second holding a 440 Hz sine wave, and writeInt writes the low byte first, as WAV
 * needs; a 2-second clip gives 16000 samples and 32000 data bytes.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's pictures and media: image sources (a named set of pictures, or one picture by its
 * own id) and short sound clips, from media.json beside it.
 */
final class MediaApi {
    private static final int RATE = 8000;
    private final JSONObject seed;

    MediaApi() throws IOException {
        try (InputStream in = AppServer.class.getResourceAsStream("media.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /**
     * /utility/ImageSource.aspx?SourceID=: the title and pictures of the source so named or holding
     * that picture; any other picture is a source of its own.
     */
    JSONObject imageSource(Map<String, String> query) throws JSONException {
        String id = query.getOrDefault("SourceID", "").trim();
        if (id.isEmpty())
            return AppServer.status(false, "图片不存在");
        JSONObject sources = seed.getJSONObject("sources");
        JSONObject source = sources.optJSONObject(id);
        for (java.util.Iterator<String> keys = sources.keys(); source == null && keys.hasNext();) {
            JSONObject other = sources.getJSONObject(keys.next());
            JSONArray images = other.getJSONArray("images");
            for (int i = 0; i < images.length(); i++)
                if (images.getString(i).equals(id))
                    source = other;
        }
        JSONObject reply = AppServer.status(true, "");
        if (source == null)
            return reply.put("title", "图片").put("images", new JSONArray().put(id));
        return reply.put("title", source.getString("title")).put("images", source.getJSONArray("images"));
    }

    /** /utility/Media.aspx?src=: the clip as a WAV sound, a tone as long as the seed says. */
    byte[] audio(Map<String, String> query) throws JSONException {
        JSONObject clip = seed.getJSONObject("media").optJSONObject(query.getOrDefault("src", ""));
        if (clip == null)
            throw new IllegalArgumentException("媒体不存在");
        int samples = RATE * clip.getInt("seconds");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeText(out, "RIFF");
        writeInt(out, 36 + samples * 2, 4);
        writeText(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2);
        writeInt(out, 1, 2);
        writeInt(out, RATE, 4);
        writeInt(out, RATE * 2, 4);
        writeInt(out, 2, 2);
        writeInt(out, 16, 2);
        writeText(out, "data");
        writeInt(out, samples * 2, 4);
        for (int i = 0; i < samples; i++)
            writeInt(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)), 2);
        return out.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++)
            out.write(value >> (8 * i));
    }
}
