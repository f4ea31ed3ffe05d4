package com.dalbenia.velankannigroupofschools.interfaces;

/**
 * Takes the cart line with that id out of the child's cart.
 */
public interface DeleteCartItem {
    void deleteCartItem(int cartId);
}
