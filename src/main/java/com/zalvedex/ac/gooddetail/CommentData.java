/*
 * Fetches the comments for one goods item by posting act and id through DataProvider.doPost, then
 * maps each element of the response's item array to a Comment with Gson.
 */
package com.zalvedex.ac.gooddetail;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.form.Comment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentData {
	private static final String GOODS_COMMENT = "goodscomment";

	/**
	 * 获取商品评论列表
	 */
	public static ArrayList<Comment> getGoodsComment(int goodId){
		
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("act", GOODS_COMMENT);
		values.put("id", String.valueOf(goodId));
		
		JSONObject obj = DataProvider.doPost(values);
		
		// Stays null unless the return field equals 1. A null result can mean no response, a
		// non-success code or a parse failure, while an empty list means success with no comments.
		ArrayList<Comment> comments = null;
		if(obj==null)
			return null;
		
		try{
		
			if(obj.getInt("return")==1){
				// 获取数组
				JSONArray array = obj.getJSONArray("item");
				if(array==null){
					return comments;
				}
				Gson gson = new Gson();
				comments = new ArrayList<Comment>();
				for(int i=0; i<array.length(); i++){
					// Each element is turned back into a JSON string because Gson binds from text,
					// not from org.json objects.
					Comment comment = gson.fromJson(array.getJSONObject(i).toString(), Comment.class);
					comments.add(comment);
				}
			}}catch(Exception e){
				e.printStackTrace();
				comments = null;
			}
		
		return comments;
	}
}
