// Stand-in for JPush's JPushMessage (cn.jpush.android:jpush): the result of a tag, alias or mobile
// number operation, as JPushMessageReceiver's on...OperatorResult callbacks receive it.
package cn.jpush.android.api;

public class JPushMessage {
}
