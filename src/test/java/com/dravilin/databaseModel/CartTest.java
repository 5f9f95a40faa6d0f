/*
 * Checks that Cart.getAll reads rows inserted straight into the Cart table with SQL and returns
 * them sorted by p_id as text, with the quantity of each row kept.
 */
package com.dravilin.databaseModel;

import static org.junit.Assert.assertEquals;

import com.activeandroid.ActiveAndroid;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void getAllReadsTheCartTableInProductOrder() {
        // The table must start empty so the three rows inserted below are the only ones read back.
        assertEquals(0, Cart.getAll().size());
        for (Object[] row : new Object[][]{{"9", 1}, {"10", 3}, {"2", 2}})
            ActiveAndroid.getDatabase().execSQL("INSERT INTO Cart (p_id, quantity) VALUES (?, ?)", row);
        List<Cart> cart = Cart.getAll();
        // Text order of p_id puts "10" before "2" before "9", where numeric order would give 2, 9,
        // 10.
        assertEquals("10 2 9", cart.get(0).p_id + " " + cart.get(1).p_id + " " + cart.get(2).p_id);
        assertEquals(3, cart.get(0).quantity);
    }
}
