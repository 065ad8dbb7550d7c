/*
 * Keeps only the text inside result={...} of one payment result string.
 */
package unnamed;

/**
 * Reads a payment result ("resultStatus={..};memo={..};result={..}") and checks that its signed
 * part was made for this seller: check(key) gives 0 when there is no signed part, 1 when its
 * partner is not the key, 2 when it is.
 */
public final class PayResultParser {
    private final String content;

    public PayResultParser(String result) {
        int start = result.indexOf("result={");
        int end = result.lastIndexOf('}');
        // 8 is the length of "result={"; e.g. "result={ab}" gives start 0, end 10, content "ab".
        // No result part, or no closing brace after it, gives empty content instead of a substring
        // exception.
        content = start < 0 || end < start + 8 ? "" : result.substring(start + 8, end);
    }

    public int check(String key) {
        if (content.length() == 0)
            return 0;
        return content.contains("partner=\"" + key + "\"") ? 2 : 1;
    }
}
