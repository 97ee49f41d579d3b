/*
 * Value object for a rating of one goods item: a text plus three integer scores, and optionally an
 * order id. The five-argument constructor leaves order_id null. The six-argument one delegates to
 * it and then sets order_id. There are only getters, so the values are fixed once the object is
 * built.
 */
package com.zalvedex.vo;

public class Evaluation
{

    public Evaluation(int goods_id, String content, int score_speed, int dispatching_speed, int goods_speed)
    {
        this.goods_id = goods_id;
        this.content = content;
        this.score_speed = score_speed;
        this.dispatching_speed = dispatching_speed;
        this.goods_speed = goods_speed;
    }

    /** The same, for a goods line of the order named. */
    public Evaluation(int goods_id, String content, int score_speed, int dispatching_speed, int goods_speed, String order_id)
    {
        this(goods_id, content, score_speed, dispatching_speed, goods_speed);
        this.order_id = order_id;
    }

    public String getOrder_id()
    {
        return order_id;
    }

    public String getContent()
    {
        return content;
    }

    public int getDispatching_speed()
    {
        return dispatching_speed;
    }

    public int getGoods_id()
    {
        return goods_id;
    }

    public int getGoods_speed()
    {
        return goods_speed;
    }

    public int getScore_speed()
    {
        return score_speed;
    }

    private String content;
    private int dispatching_speed;
    private int goods_id;
    private int goods_speed;
    private int score_speed;
    private String order_id;
}
