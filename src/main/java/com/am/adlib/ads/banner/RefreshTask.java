package com.am.adlib.ads.banner;

import java.util.TimerTask;

final class RefreshTask extends TimerTask
{
	private BannerConfig config;
	
	RefreshTask(BannerConfig config)
	{
		this.config = config;
	}
	
	@Override
	public final void run()
	{
		// Clears the finished refresh, so that loading the config again schedules the next one.
		BannerConfig.setRefreshTask(config, null);
        BannerConfig.setRefreshTimer(config, null);
        config.loadConfig();
	}
}
