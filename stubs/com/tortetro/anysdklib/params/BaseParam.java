// Small replacement of the channel library (anysdklib): keyed extra values shared by the params that carry them.
package com.tortetro.anysdklib.params;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseParam<T extends BaseParam<T>> {
	private final Map<String, Object> params = new HashMap<>();

	@SuppressWarnings("unchecked")
	public T param(String key, Object value) {
		params.put(key, value);
		return (T) this;
	}

	public Object param(String key) {
		return params.get(key);
	}
}
