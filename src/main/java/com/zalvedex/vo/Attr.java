/*
 * Serializable value object for one attribute of a GoodDetail, holding an id, a title and a list
 * of AttrItem entries. addAttrItems sets each item's back-reference to this Attr before appending
 * it, so items added that way point to their owner. getAttrItems returns the live list, not a
 * copy.
 */
package com.zalvedex.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class Attr
    implements Serializable
{

    public Attr()
    {
        attrItems = new ArrayList<AttrItem>();
    }

    public void addAttrItems(AttrItem attritem)
    {
        attritem.setAttr(this);
        attrItems.add(attritem);
    }

    public ArrayList<AttrItem> getAttrItems()
    {
        return attrItems;
    }

    public int getAttr_id()
    {
        return attr_id;
    }

    public String getAttr_title()
    {
        return attr_title;
    }

    public GoodDetail getGoodDetail()
    {
        return goodDetail;
    }

    public void setAttr_id(int attr_id)
    {
        this.attr_id = attr_id;
    }

    public void setAttr_title(String attr_title)
    {
        this.attr_title = attr_title;
    }

    public void setGoodDetail(GoodDetail gooddetail)
    {
        goodDetail = gooddetail;
    }

    private static final long serialVersionUID = -5588578229203891141L;
    private int attr_id;
    private ArrayList<AttrItem> attrItems;
    private String attr_title;
    private GoodDetail goodDetail;
}
