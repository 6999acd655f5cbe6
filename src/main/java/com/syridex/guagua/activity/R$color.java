/*
 * Maps each color name to its own int constant, so other code can refer to colors by name. The 91
 * values fill 2131165184 to 2131165274 with no gaps or repeats. Unlike the alphabetical
 * declaration order, the numbers form two runs: 2131165184 to 2131165251 for gray through up, and
 * 2131165252 to 2131165274 for contents_text through viewfinder_mask.
 */
package com.syridex.guagua.activity;

public final class R$color {
    public static final int aliceblue = 2131165233;
    public static final int antiquewhite = 2131165223;
    public static final int beige = 2131165228;
    public static final int bisque = 2131165203;
    public static final int black = 2131165189;
    public static final int blanchedalmond = 2131165201;
    public static final int burlywood = 2131165241;
    public static final int contents_text = 2131165252;
    public static final int coral = 2131165213;
    public static final int cornsilk = 2131165197;
    public static final int crimson = 2131165244;
    public static final int darkorange = 2131165212;
    public static final int darksalmon = 2131165238;
    public static final int deeppink = 2131165217;
    public static final int dodgerblue = 2131165231;
    public static final int down = 2131165250;
    public static final int encode_view = 2131165253;
    public static final int floralwhite = 2131165195;
    public static final int fuchsia = 2131165218;
    public static final int gainsboro = 2131165243;
    public static final int ghostwhite = 2131165225;
    public static final int gold = 2131165207;
    public static final int goldenrod = 2131165246;
    /**
     * gray holds the lowest value in the class, 2131165184, even though it is declared near the
     * middle, so code must not assume the first field listed carries the smallest number.
     */
    public static final int gray = 2131165184;
    public static final int help_button_view = 2131165254;
    public static final int help_view = 2131165255;
    public static final int honeydew = 2131165232;
    public static final int hotpink = 2131165214;
    public static final int ivory = 2131165191;
    public static final int khaki = 2131165234;
    public static final int lavender = 2131165239;
    public static final int lavenderblush = 2131165199;
    public static final int lemonchiffon = 2131165196;
    /**
     * lightGray (2131165185) and lightgray (2131165249) differ only in letter case, so Java treats
     * them as two separate constants with different values, and the spelling used at each call
     * site decides which entry it gets.
     */
    public static final int lightGray = 2131165185;
    public static final int lightcoral = 2131165235;
    public static final int lightcyan = 2131165240;
    public static final int lightgoldenrodyellow = 2131165221;
    public static final int lightgray = 2131165249;
    public static final int lightpink = 2131165209;
    public static final int lightsalmon = 2131165211;
    public static final int lightyellow = 2131165192;
    public static final int linen = 2131165222;
    public static final int mintcream = 2131165226;
    public static final int mistyrose = 2131165202;
    public static final int moccasin = 2131165204;
    public static final int navajowhite = 2131165205;
    public static final int oldlace = 2131165220;
    public static final int orange = 2131165210;
    public static final int orangered = 2131165216;
    public static final int orchid = 2131165247;
    public static final int palegoldenrod = 2131165236;
    public static final int palevioletred = 2131165245;
    public static final int papayawhip = 2131165200;
    public static final int peachpuff = 2131165206;
    public static final int pink = 2131165208;
    public static final int plum = 2131165242;
    public static final int possible_result_points = 2131165256;
    public static final int red = 2131165219;
    public static final int result_image_border = 2131165257;
    public static final int result_minor_text = 2131165258;
    public static final int result_points = 2131165259;
    public static final int result_text = 2131165260;
    public static final int result_view = 2131165261;
    public static final int salmon = 2131165224;
    public static final int sandybrown = 2131165230;
    public static final int sbc_header_text = 2131165262;
    public static final int sbc_header_view = 2131165263;
    /**
     * sbc_layout_view is declared before sbc_list_item but holds the higher value, 2131165265
     * against 2131165264, because values here follow their own order rather than the alphabetical
     * listing.
     */
    public static final int sbc_layout_view = 2131165265;
    public static final int sbc_list_item = 2131165264;
    public static final int sbc_page_number_text = 2131165266;
    public static final int sbc_snippet_text = 2131165267;
    public static final int seashell = 2131165198;
    public static final int shallowBlack = 2131165188;
    public static final int share_text = 2131165268;
    public static final int share_view = 2131165269;
    public static final int snow = 2131165194;
    /**
     * status_text and status_view are likewise swapped: status_view at 2131165270 is one below
     * status_text at 2131165271.
     */
    public static final int status_text = 2131165271;
    public static final int status_view = 2131165270;
    public static final int thistle = 2131165248;
    public static final int tomato = 2131165215;
    public static final int translucent = 2131165186;
    public static final int transparent = 2131165187;
    /**
     * up (2131165251) and down (2131165250) close the first run of values; the next value,
     * 2131165252, belongs to contents_text.
     */
    public static final int up = 2131165251;
    public static final int viewfinder_frame = 2131165272;
    public static final int viewfinder_laser = 2131165273;
    public static final int viewfinder_mask = 2131165274;
    public static final int violet = 2131165237;
    public static final int wheat = 2131165229;
    public static final int white = 2131165190;
    public static final int whitesmoke = 2131165227;
    public static final int yellow = 2131165193;
}
