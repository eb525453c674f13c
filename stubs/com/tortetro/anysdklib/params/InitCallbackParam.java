// Small replacement of the channel library (anysdklib): what InitCallback.onChannelAccountLogout gets (no fields are used).
package com.tortetro.anysdklib.params;

public class InitCallbackParam {
}
