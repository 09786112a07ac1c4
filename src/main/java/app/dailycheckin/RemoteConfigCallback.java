/*
 * On a successful reply that carries a non-empty list of remote config entries, replaces the
 * store's whole preference set with name-to-value strings and records the save time under
 * LAST_TIME. A failed reply, null data or an empty list leaves the stored entries untouched.
 */
package app.dailycheckin;

import cn.lorrolix.restful.entity.RemoteConfig;

import server.ResultCallback;
import app.resource.Logger;
import app.resource.PreferencesUtil;

import java.util.List;

/**
 * 远程配置加载完毕回调
 */
public class RemoteConfigCallback implements ResultCallback {
	/** 所有远程配置项 */
	public final RemoteConfigStore store;

	public RemoteConfigCallback(RemoteConfigStore store) {
		this.store = store;
	}

	@Override
	public void callback(ResultData resultData) {
		if (resultData.success) {
			List<RemoteConfig> list = null;
			Object data = resultData.data;
			Logger.info("innerLoadRemoteConfigs() - data=" + data);
			if (data != null) {
				list = (List<RemoteConfig>) data;
				if (list.size() > 0) {
					Logger.info("saveToLocal() \uff0d list=" + list);
					// Clearing first drops every key that is absent from the new list.
					store.prefs.clear();
					if (list.size() > 0) {
						for (RemoteConfig config : list) {
							// A null value is stored as an empty string.
							PreferencesUtil.setString(store.prefs, config.getName(), config.getValue() != null ? config.getValue() : "", false);
						}
					}
					PreferencesUtil.setLong(store.prefs, "LAST_TIME", System.currentTimeMillis(), true);
				}
			}
		}
	}
}
