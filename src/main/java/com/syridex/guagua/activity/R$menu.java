/*
 * Holds one entry, main, with the value 2131427328.
 */
package com.syridex.guagua.activity;

public final class R$menu {
    public static final int main = 2131427328;
}
