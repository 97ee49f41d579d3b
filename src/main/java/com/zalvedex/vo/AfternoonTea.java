package com.zalvedex.vo;

/**
 * Banner of the afternoon-tea block on the channel page. No caller reads any of its values.
 */
public class AfternoonTea {
}
