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
		// Passes null to both accessors on the config, then loads the config again.
		BannerConfig.access$300(config, null);
        BannerConfig.access$000(config, null);
        config.loadConfig();
	}
}
