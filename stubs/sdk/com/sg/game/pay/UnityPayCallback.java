// Stand-in for the outside billing, ads and login SDK (not to be had here): a callback of SGUnity.
package com.sg.game.pay;

public interface UnityPayCallback {
    void paySuccess(int goodId);
    void payFail(int goodId, String reason);
    void payCancel(int goodId);
}
