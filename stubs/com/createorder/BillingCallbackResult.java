// Stand-in for the billing order service: told the result of one action.
package com.createorder;

public interface BillingCallbackResult {
    void onResult(int resultCode, String action, String[] datas);
}
