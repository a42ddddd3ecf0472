/*
 * One goods entry in an array, holding an integer value and a millisecond update time.
 */
package com.ixvozo.server.sdk.model;

public class ArraysGoods {
    public int goodId;
    public int initialValue;
    public long updateTime;
}
