package cn.veldania.bigwhale.model;

/**
 * A payment result, posted on the event bus.
 */
public class PayState {

    private int state;
    private String msg;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
