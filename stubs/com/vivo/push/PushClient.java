// Stand-in for vivo push's PushClient (com.vivo.push): one client per app. The app never turns
// vivo push on here (no turnOnPush call), so no registration id is ever issued: getRegId is null,
// as the real client's is before registration.
package com.vivo.push;

import android.content.Context;

public class PushClient {
    private static PushClient instance;
    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public String getRegId() {
        return null;
    }
}
