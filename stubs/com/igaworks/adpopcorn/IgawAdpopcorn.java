// Stand-in for the Adpopcorn offerwall (an ad service, not served by any registry): opening it is logged under the tag "IgawAdpopcorn".
package com.igaworks.adpopcorn;

import android.content.Context;
import android.util.Log;

import com.igaworks.IgawCommon;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

public class IgawAdpopcorn {
    /** No page opens here, so the listener is never called. */
    public static void setEventListener(Context context, IAdPOPcornEventListener listener) {
    }

    public static void openOfferWall(Context context) {
        Log.i("IgawAdpopcorn", "openOfferWall for user " + IgawCommon.getUserId());
    }
}
