/*
 * Names two dimension entries with the consecutive values 2131230720 and 2131230721.
 */
package com.syridex.guagua.activity;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
}
