/*
 * A numbered array of goods entries; goods stays null until assigned.
 */
package com.ixvozo.server.sdk.model;

import java.util.List;

public class TidyArrays {
    public int id;
    public List<ArraysGoods> goods;
}
