// Small replacement of the channel library (anysdklib): parameters of exitGame (none are used).
package com.tortetro.anysdklib.params;

public class ExitGameParam {
}
