package com.zalvedex.data;

/**
 * 订单转换
 */
public class OrderConvert {
}
