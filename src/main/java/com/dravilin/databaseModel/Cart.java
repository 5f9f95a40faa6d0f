/*
 * Maps a cart entry, a product id and a quantity, onto the ActiveAndroid table Cart, whose row id
 * column is cart_id, and loads every entry.
 */
package com.dravilin.databaseModel;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(id = "cart_id", name = "Cart")
public class Cart extends Model {

    @Column(name = "p_id")
    public String p_id;
    @Column(name = "quantity")
    public int quantity;

    public Cart() {
    }

    public Cart(String p_id, int quantity) {
        this.p_id = p_id;
        this.quantity = quantity;
    }

    /**
     * The ordering compares p_id as text, so "10" comes before "9".
     */
    public static List<Cart> getAll() {
       return  new Select()
                .from(Cart.class)
                .orderBy("p_id")
                .execute();
    }
}
