// Small replacement of the channel library (anysdklib): what LogoutCallback.onLogoutSuccess gets (no fields are used).
package com.tortetro.anysdklib.params;

public class LogoutSuccessParam {
}
