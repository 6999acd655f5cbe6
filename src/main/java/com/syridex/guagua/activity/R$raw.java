/*
 * Holds one entry, beep, with the value 2131034112.
 */
package com.syridex.guagua.activity;

public final class R$raw {
    public static final int beep = 2131034112;
}
