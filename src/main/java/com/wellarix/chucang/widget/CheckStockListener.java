package com.wellarix.chucang.widget;

/**
 * Stock checks of a product's combinations, asked by the row adapters.
 */
public interface CheckStockListener {
    /**
     * True when the requested units of the row at position (plus the other rows) exceed the
     * stock.
     */
    boolean checkEmptyStock(int position, int requested);

    int getTotalStock(int position, int count);
}
