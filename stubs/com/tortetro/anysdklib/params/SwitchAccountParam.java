// Small replacement of the channel library (anysdklib): parameters of switchAccount (none are used).
package com.tortetro.anysdklib.params;

public class SwitchAccountParam {
}
