// Stand-in for the TNK ad service's callback (not served by any registry).
package com.tnkfactory.ad;

import android.content.Context;

public interface ServiceCallback {
    void onReturn(Context context, Object retValue);
}
