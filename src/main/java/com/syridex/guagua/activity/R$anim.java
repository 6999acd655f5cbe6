/*
 * Holds one int constant per named animation, so other code can refer to each animation by field
 * name. The 23 values run from 2130968576 to 2130968598 in steps of one, in the same alphabetical
 * order as the declarations, so no two names share a value.
 */
package com.syridex.guagua.activity;

public final class R$anim {
    /**
     * Java treats each static final int with a constant initializer as a compile-time constant and
     * copies it into any class that reads it, so a changed value here reaches those classes only
     * once they are recompiled as well.
     */
    public static final int alpha_scale = 2130968576;
    public static final int alpha_scale_rotate_in = 2130968577;
    public static final int alpha_scale_rotate_out = 2130968578;
    public static final int alpha_scale_translate = 2130968579;
    public static final int alpha_scale_translate_rotate = 2130968580;
    public static final int alpha_translate_rotate = 2130968581;
    public static final int fade_in = 2130968582;
    public static final int fade_out = 2130968583;
    public static final int left_in = 2130968584;
    public static final int left_out = 2130968585;
    public static final int my_alpha_action = 2130968586;
    public static final int my_rotate = 2130968587;
    public static final int progress_refresh = 2130968588;
    public static final int push_down_in = 2130968589;
    public static final int push_down_out = 2130968590;
    public static final int push_up_in = 2130968591;
    public static final int push_up_out = 2130968592;
    public static final int right_in = 2130968593;
    public static final int right_out = 2130968594;
    public static final int slide_bottom_to_top = 2130968595;
    public static final int slide_top_to_bottom = 2130968596;
    public static final int zoom_in = 2130968597;
    public static final int zoom_out = 2130968598;
}
