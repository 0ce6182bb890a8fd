// Stand-in for JPush's CustomMessage (cn.jpush.android:jpush): a custom (pass-through) message as
// JPushMessageReceiver.onMessage receives it.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String message;
    public String title;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
