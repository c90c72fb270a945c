/*
 * Stand-in for the maker's framework (com.zsxf.framework): outcome of an ad request; the
 * argument is the ad platform.
 */
package com.zsxf.framework.ad;

public interface AdCallBackListener {
    void onTimeout(String adPlatform);

    void success(String adPlatform);

    void fail(String adPlatform);

    void error(String adPlatform);

    void close(String adPlatform);
}
