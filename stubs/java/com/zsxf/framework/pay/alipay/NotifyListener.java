/*
 * Stand-in for the maker's framework (com.zsxf.framework): result of an Alipay payment.
 */
package com.zsxf.framework.pay.alipay;

public interface NotifyListener {
    void success(Object o);

    void error(Object o);
}
