// Stand-in for Umeng share's ShareBoardConfig (not served): the board look is not configurable here.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }
}
