// Stand-in for the outside billing, ads and login SDK (not to be had here): a callback of SGUnity.
package com.sg.game.pay;

public interface UnityAdCallback {
    void completed();
    void failed(String msg);
    void click();
    void close();
}
