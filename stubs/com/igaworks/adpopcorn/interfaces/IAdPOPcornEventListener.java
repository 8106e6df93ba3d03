// Stand-in for Adpopcorn's offerwall event interface (an ad service, not served by any registry).
package com.igaworks.adpopcorn.interfaces;

public interface IAdPOPcornEventListener {
    void OnAgreePrivacy();

    void OnClosedOfferWallPage();
}
