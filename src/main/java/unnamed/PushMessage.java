/*
 * Holds its values in public fields with no logic of its own. Every field starts at zero or null
 * until something sets it.
 */
package unnamed;

/**
 * One piece of new content to announce: the build and app it is for, its id, its text and what it
 * opens (ZhuiType, ZhuiID).
 */
public class PushMessage {
    public int scId;
    public int softId;
    public long newLastId;
    public String newContent;
    public int zhuiType;
    public int zhuiId;
}
