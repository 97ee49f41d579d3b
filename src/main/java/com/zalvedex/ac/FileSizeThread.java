package com.zalvedex.ac;

import com.zalvedex.vo.DownloadInfo;

/**
 * Sizes and records a new download (or picks up a recorded one where it stopped), then downloads the rest.
 */
final class FileSizeThread extends Thread {
	private final DownloadService service;
	private final String url;

	FileSizeThread(DownloadService service, String url) {
		this.service = service;
		this.url = url;
	}

	@Override
	public void run() {
		if (service.isUrlAbsent(url)) {
			service.prepareFile(url);
		}
		DownloadInfo info = service.downloadDao.queryByUrl(url);
		service.new DownloadRangeThread(info.getThreadId(), info.getStartPos(), info.getEndPos(),
				info.getCompeleteSize(), url).start();
	}
}
