/*
 * Receives callbacks from the push SDK and acts only on pass-through messages; every other
 * callback is empty. The payload is read as JSON into GetuiBean: type 1 opens H5Activity at the
 * given URL, type 2 opens the book home page for the given book id, and any other type is ignored.
 */
package cn.veldania.bigwhale.util;

import android.content.Context;
import android.content.Intent;

import cn.veldania.bigwhale.model.GetuiBean;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.ui.common.H5Activity;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // 获取透传数据
        String data = new String(msg.getPayload());
        // new String(byte[]) above decodes the payload with the platform default charset before
        // Gson parses it.
        GetuiBean bean = new Gson().fromJson(data, GetuiBean.class);
        if (bean.getType() == 1) {
            Intent intent = new Intent(context, H5Activity.class);
            intent.putExtra(H5Activity.URL, bean.getUrl());
            // This is started from a service rather than from an activity, so the intent needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        if (bean.getType() == 2) {
            // Launched with the service itself as the context, not the context argument.
            BookHomePageActivity.launch(this, bean.getBid());
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
