// Small replacement of the channel library (anysdklib): keyed values a channel message or call(name, callback) reports.
package com.tortetro.anysdklib.params;

public class AnySDKCallbackParam extends BaseParam<AnySDKCallbackParam> {
}
