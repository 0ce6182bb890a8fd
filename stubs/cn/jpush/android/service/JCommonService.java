// Stand-in for JPush's JCommonService (cn.jpush.android:jpush): the service an app extends and
// declares so that the SDK runs in it. Nothing runs here: the stand-in keeps no connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
