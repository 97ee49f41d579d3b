package com.zalvedex.vo;

/**
 * One advertisement. The callers fill dataId from the nested "data" object (data.data_id)
 * after Gson has read the rest.
 */
public class Ads {
	String img;
	int dataId;

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getDataId() {
		return dataId;
	}

	public void setDataId(int dataId) {
		this.dataId = dataId;
	}
}
