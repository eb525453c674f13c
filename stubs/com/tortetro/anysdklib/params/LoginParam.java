// Small replacement of the channel library (anysdklib): parameters of login (none are used).
package com.tortetro.anysdklib.params;

public class LoginParam {
}
