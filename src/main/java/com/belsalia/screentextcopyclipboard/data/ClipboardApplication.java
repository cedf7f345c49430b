package com.belsalia.screentextcopyclipboard.data;

import android.app.Application;

import java.util.ArrayList;

public class ClipboardApplication extends Application {
	/**
	 * Shared by the whole process; null until some code assigns it.
	 */
	public static ArrayList<ClipItem> items;

	/**
	 * The running application, the Context that PreferenceUtils reads the settings through.
	 */
	public static ClipboardApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}
}
