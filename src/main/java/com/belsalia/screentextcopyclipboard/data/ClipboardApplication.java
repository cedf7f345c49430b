package com.belsalia.screentextcopyclipboard.data;

import android.app.Application;

import java.util.ArrayList;

public class ClipboardApplication extends Application {
	/**
	 * Shared by the whole process; null until some code assigns it.
	 */
	public static ArrayList<ClipItem> items;
}
