// Small replacement of the channel library (anysdklib): parameters of init (none are used).
package com.tortetro.anysdklib.params;

public class InitParam {
}
