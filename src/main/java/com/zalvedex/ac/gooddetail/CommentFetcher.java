/*
 * Posts act=goodscomment with the goods id through DataProvider and turns the response's item
 * array into Comment objects with Gson, one per element and in array order.
 */
package com.zalvedex.ac.gooddetail;

import com.google.gson.Gson;
import com.zalvedex.utils.DataProvider;
import com.zalvedex.vo.form.Comment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentFetcher
{
  public static ArrayList<Comment> fetchComments(int goodsId)
  {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("act", "goodscomment");
    params.put("id", String.valueOf(goodsId));
    JSONObject response = DataProvider.doPost(params);
    ArrayList<Comment> comments;
    // The result is null when there is no response, when return is anything but 1, when item is
    // missing or not an array (getJSONArray throws), or when any parse fails. An empty array gives
    // an empty list, so callers can tell "no comments" from failure.
    if (response == null)
    {
      comments = null;
    }
    else
    {
      try
      {
        if (response.getInt("return") != 1)
        {
          comments = null;
        }
        else
        {
          JSONArray items = response.getJSONArray("item");
          if (items != null)
          {
            Gson gson = new Gson();
            comments = new ArrayList<Comment>();
            for (int index = 0; index < items.length(); index++)
            {
              comments.add(gson.fromJson(items.getJSONObject(index).toString(), Comment.class));
            }
            return comments;
          }
          comments = null;
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
        comments = null;
      }
    }
    return comments;
  }
}
