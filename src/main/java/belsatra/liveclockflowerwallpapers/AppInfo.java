/*
 * Holds one app entry, a bitmap image plus a name string and a URL string, each read and written
 * through plain getters and setters with no checks.
 */
package belsatra.liveclockflowerwallpapers;

import android.graphics.Bitmap;

public class AppInfo {

	private Bitmap image;

	private String appName;
	private String appUrl;

	public String getAppName() {
		return appName;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public Bitmap getImage() {
		return image;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
}
