package cn.veldania.bigwhale.model;

/**
 * A push payload: type 1 opens url, type 2 opens the book bid.
 */
public class GetuiBean {

    private int type;
    private String url;
    private int bid;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getBid() {
        return bid;
    }
}
