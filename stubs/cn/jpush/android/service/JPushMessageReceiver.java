// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android:jpush). The app declares its
// subclass with JPushInterface's ACTION_* intent filters; onReceive turns each broadcast into its
// callback: REGISTRATION -> onRegister, MESSAGE_RECEIVED -> onMessage, NOTIFICATION_RECEIVED ->
// onNotifyMessageArrived, NOTIFICATION_OPENED -> onNotifyMessageOpened, CONNECTION -> onConnected.
// While push is stopped (JPushInterface.stopPush) messages and new notifications are dropped.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case JPushInterface.ACTION_REGISTRATION_ID:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                if (!JPushInterface.isPushStopped(context)) {
                    CustomMessage message = new CustomMessage();
                    message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                    message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                    message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                    message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                    onMessage(context, message);
                }
                break;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                if (!JPushInterface.isPushStopped(context)) {
                    onNotifyMessageArrived(context, notification(intent));
                }
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        message.notificationExtras = extras == null ? "" : extras;
        return message;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /**
     * No broadcast in this stub reaches onNotifyMessageDismiss, unlike the JPush SDK, which calls
     * it when a notification is cleared.
     */
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    /**
     * No broadcast in this stub reaches onCommandResult or the operator-result callbacks below it,
     * unlike the JPush SDK, which delivers their results.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
