// Small replacement of the channel library (anysdklib): parameters of logout (none are used).
package com.tortetro.anysdklib.params;

public class LogoutParam {
}
