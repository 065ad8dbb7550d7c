package unnamed;

import java.io.Serializable;

/**
 * One picture: the server source it is asked by, or its address.
 */
public class ImageItem implements Serializable {
    public String sourceId = "";
    public String url = "";
}
