package com.lorlavan.socxo.Youtube;

/**
 * Static parameters for your application.
 */
public class Config {
	/**
	 * YouTube video id.
	 */
	public static final String YOUTUBE_VIDEO_CODE = "_oEA18Y8gM0";

	/**
	 * Your developer key.
	 */
	public static final String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";

}
