// Small replacement of the channel library (anysdklib): the role just created.
package com.tortetro.anysdklib.params;

public class CreateRoleParam {
}
