package cn.veldania.bigwhale.model;

/**
 * The payment result handed to the reader page's callback as JSON.
 */
public class PayJsRequest {

    private int state;
    private String msg;

    public PayJsRequest(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
