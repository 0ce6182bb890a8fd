// Stand-in for JPush's NotificationMessage (cn.jpush.android:jpush): a notification as
// JPushMessageReceiver.onNotifyMessageArrived/Opened/Dismiss receive it; notificationExtras is the
// JSON object of its extras ("" when it has none).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras = "";

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
