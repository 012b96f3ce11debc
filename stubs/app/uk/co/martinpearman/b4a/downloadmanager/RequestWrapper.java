// Stand-in for the DownloadManager library's RequestWrapper: a DownloadManager.Request.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

public class RequestWrapper extends AbsObjectWrapper<DownloadManager.Request> {

	public void Initialize(String url) {
		setObject(new DownloadManager.Request(Uri.parse(url)));
	}

	public void setTitle(String title) {
		getObject().setTitle(title);
	}

	public void setDescription(String description) {
		getObject().setDescription(description);
	}

	public void setDestinationUri(String uri) {
		getObject().setDestinationUri(Uri.parse(uri));
	}

	@SuppressWarnings("deprecation")
	public void setVisibleInDownloadsUi(boolean visible) {
		getObject().setVisibleInDownloadsUi(visible);
	}
}
