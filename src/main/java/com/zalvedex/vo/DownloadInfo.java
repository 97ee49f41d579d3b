package com.zalvedex.vo;

/**
 * Progress of one download thread: the byte range it fetches and how much of it is done. All
 * values are set in the constructor and have no setters.
 */
public class DownloadInfo {

	/**
	 * Argument order matters: thread id, start, end, completed size, then the url.
	 */
	public DownloadInfo(int threadId, int startPos, int endPos, int compeleteSize, String url) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.url = url;
	}

	public int getThreadId() {
		return threadId;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getCompeleteSize() {
		return compeleteSize;
	}

	public String getUrl() {
		return url;
	}

	private int threadId;
	private int startPos;
	private int endPos;
	private int compeleteSize;
	private String url;
}
