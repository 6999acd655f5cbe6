/*
 * Gives each named drawable its own int, so other code can refer to images and backgrounds by
 * field name. The 167 values run without gaps from 2130837504 to 2130837670. Apart from the final
 * field, they rise by one in the same alphabetical order as the declarations. Related images
 * therefore sit side by side, such as a base entry followed by its _on and _sel variants, and
 * several name groups form unbroken blocks.
 */
package com.syridex.guagua.activity;

public final class R$drawable {
    /**
     * The six activity_icon_*_disable entries take 2130837504 through 2130837509, the lowest
     * values here, so activity_icon_atlas_disable is the base from which each later value in the
     * class counts up by one.
     */
    public static final int activity_icon_atlas_disable = 2130837504;
    public static final int activity_icon_graphic_disable = 2130837505;
    public static final int activity_icon_history_disable = 2130837506;
    public static final int activity_icon_shopguid_disable = 2130837507;
    public static final int activity_icon_vedio_disable = 2130837508;
    public static final int activity_icon_vote_disable = 2130837509;
    public static final int alert_dialog_bg = 2130837510;
    public static final int alert_dialog_btn_bg = 2130837511;
    public static final int alert_dialog_text_bg = 2130837512;
    public static final int arrow_blue = 2130837513;
    public static final int arrow_white = 2130837514;
    public static final int auth_follow_cb_chd = 2130837515;
    public static final int auth_follow_cb_unc = 2130837516;
    public static final int auth_title_back = 2130837517;
    /**
     * backbtn, backbtn_on and backbtn_sel hold 2130837518, 2130837519 and 2130837520. The same
     * base, _on, _sel triple repeats for guapai_back, guapai_btn and sharebtn, with each variant
     * exactly one above the one before it.
     */
    public static final int backbtn = 2130837518;
    public static final int backbtn_on = 2130837519;
    public static final int backbtn_sel = 2130837520;
    public static final int btn_back_nor = 2130837521;
    public static final int btn_cancel_back = 2130837522;
    public static final int button_blue = 2130837523;
    public static final int button_gray = 2130837524;
    public static final int channellogo = 2130837525;
    public static final int deletebtnbg = 2130837526;
    public static final int detail_share_btn = 2130837527;
    public static final int dialog_graybg = 2130837528;
    public static final int dialog_options_bg = 2130837529;
    public static final int dialog_options_dissmis_bg = 2130837530;
    public static final int dialog_options_lines = 2130837531;
    public static final int dialog_options_sel = 2130837532;
    public static final int dialog_redbg = 2130837533;
    public static final int dialog_whitebg = 2130837534;
    public static final int dialogbg = 2130837535;
    public static final int edittext_back = 2130837536;
    public static final int getaprizes = 2130837537;
    public static final int gray_point = 2130837538;
    public static final int guagua_catalog_logo = 2130837539;
    public static final int guagua_direction_bg_01 = 2130837540;
    public static final int guagua_direction_bg_02 = 2130837541;
    public static final int guagua_icon = 2130837542;
    public static final int guagua_rule_bg_01 = 2130837543;
    public static final int guagua_rule_bg_02 = 2130837544;
    public static final int guapai_back = 2130837545;
    public static final int guapai_back_on = 2130837546;
    public static final int guapai_back_sel = 2130837547;
    public static final int guapai_btn = 2130837548;
    public static final int guapai_btn_on = 2130837549;
    public static final int guapai_btn_sel = 2130837550;
    public static final int history_right_bg = 2130837551;
    public static final int ic_launcher = 2130837552;
    public static final int img_cancel = 2130837553;
    public static final int input_bg = 2130837554;
    public static final int jieguo_sel = 2130837555;
    public static final int lead_mainicon = 2130837556;
    public static final int lift = 2130837557;
    public static final int listen_activity_bg = 2130837558;
    public static final int listen_btn = 2130837559;
    public static final int listen_btn_sel = 2130837560;
    public static final int listen_guabao_sel = 2130837561;
    public static final int listen_guagua_image = 2130837562;
    public static final int listen_guapai_sel = 2130837563;
    public static final int listen_guaqu_sel = 2130837564;
    public static final int listen_guating_animation = 2130837565;
    public static final int listen_guating_sel = 2130837566;
    public static final int listen_guatings_sel = 2130837567;
    public static final int listen_msg_icon = 2130837568;
    /**
     * The 24 listening_ frames carry numbers in their names, but their values follow the string
     * order of those names, not the numeric order. listening_1 is 2130837569, and listening_1 plus
     * one gives 2130837570, which is listening_10. listening_2 only comes at 2130837580, after
     * listening_10 to listening_19. Code that reaches frame n by adding n - 1 to listening_1 would
     * get the wrong image, so each frame has to be referenced through its own field.
     */
    public static final int listening_1 = 2130837569;
    public static final int listening_10 = 2130837570;
    public static final int listening_11 = 2130837571;
    public static final int listening_12 = 2130837572;
    public static final int listening_13 = 2130837573;
    public static final int listening_14 = 2130837574;
    public static final int listening_15 = 2130837575;
    public static final int listening_16 = 2130837576;
    public static final int listening_17 = 2130837577;
    public static final int listening_18 = 2130837578;
    public static final int listening_19 = 2130837579;
    public static final int listening_2 = 2130837580;
    public static final int listening_20 = 2130837581;
    public static final int listening_21 = 2130837582;
    public static final int listening_22 = 2130837583;
    public static final int listening_23 = 2130837584;
    public static final int listening_24 = 2130837585;
    /**
     * listening_3 resumes at 2130837586, right after listening_24 at 2130837585, and listening_9
     * ends the run at 2130837592.
     */
    public static final int listening_3 = 2130837586;
    public static final int listening_4 = 2130837587;
    public static final int listening_5 = 2130837588;
    public static final int listening_6 = 2130837589;
    public static final int listening_7 = 2130837590;
    public static final int listening_8 = 2130837591;
    public static final int listening_9 = 2130837592;
    public static final int loadbackgroud = 2130837593;
    public static final int loadcancel = 2130837594;
    public static final int loading = 2130837595;
    public static final int loadline = 2130837596;
    public static final int loadrefresh = 2130837597;
    /**
     * The 20 logo_ entries form one unbroken block from logo_douban at 2130837598 to logo_youdao
     * at 2130837617. They are separate from qq_logo and sina_logo, which carry 2130837639 and
     * 2130837651 further down.
     */
    public static final int logo_douban = 2130837598;
    public static final int logo_email = 2130837599;
    public static final int logo_evernote = 2130837600;
    public static final int logo_facebook = 2130837601;
    public static final int logo_foursquare = 2130837602;
    public static final int logo_googleplus = 2130837603;
    public static final int logo_kaixin = 2130837604;
    public static final int logo_linkedin = 2130837605;
    public static final int logo_neteasemicroblog = 2130837606;
    public static final int logo_qq = 2130837607;
    public static final int logo_qzone = 2130837608;
    public static final int logo_renren = 2130837609;
    public static final int logo_shortmessage = 2130837610;
    public static final int logo_sinaweibo = 2130837611;
    public static final int logo_sohumicroblog = 2130837612;
    public static final int logo_tencentweibo = 2130837613;
    public static final int logo_twitter = 2130837614;
    public static final int logo_wechat = 2130837615;
    public static final int logo_wechatmoments = 2130837616;
    public static final int logo_youdao = 2130837617;
    public static final int main_guapai = 2130837618;
    public static final int main_guapai_sel = 2130837619;
    public static final int main_listen_poplayer = 2130837620;
    /**
     * Each main_tab_ image is directly followed by its _sel variant one value higher, for example
     * main_tab_guabao 2130837621 and main_tab_guabao_sel 2130837622. main_guapai and
     * main_guapai_sel before them, at 2130837618 and 2130837619, follow the same pattern.
     */
    public static final int main_tab_guabao = 2130837621;
    public static final int main_tab_guabao_sel = 2130837622;
    public static final int main_tab_guaqu = 2130837623;
    public static final int main_tab_guaqu_sel = 2130837624;
    public static final int main_tab_guating = 2130837625;
    public static final int main_tab_guating_sel = 2130837626;
    public static final int mark_pic_text = 2130837627;
    public static final int mark_pics = 2130837628;
    public static final int mark_shopping = 2130837629;
    public static final int mark_video = 2130837630;
    public static final int mark_vote = 2130837631;
    public static final int no_scratch_card_bg = 2130837632;
    public static final int pin = 2130837633;
    public static final int play_button = 2130837634;
    public static final int progress_bar_bg_color = 2130837635;
    public static final int progress_dialog_style_color = 2130837636;
    public static final int push_off = 2130837637;
    public static final int push_on = 2130837638;
    public static final int qq_logo = 2130837639;
    public static final int separater_line = 2130837640;
    public static final int setting_layout_bg = 2130837641;
    public static final int setting_section_mark = 2130837642;
    public static final int setting_tengxun_sel = 2130837643;
    public static final int setting_tuisong_sel = 2130837644;
    public static final int setting_xinglang_sel = 2130837645;
    public static final int share_tb_back = 2130837646;
    public static final int share_vp_back = 2130837647;
    public static final int sharebtn = 2130837648;
    public static final int sharebtn_on = 2130837649;
    public static final int sharebtn_sel = 2130837650;
    public static final int sina_logo = 2130837651;
    public static final int sorryforlisten = 2130837652;
    public static final int square_stroke_black = 2130837653;
    /**
     * The four ssdk_ entries take 2130837654 to 2130837657 in a row. ssdk_auth_title_back is a
     * separate field from auth_title_back at 2130837517 and from title_back at 2130837659.
     */
    public static final int ssdk_auth_title_back = 2130837654;
    public static final int ssdk_back_arr = 2130837655;
    public static final int ssdk_logo = 2130837656;
    public static final int ssdk_title_div = 2130837657;
    public static final int style_item_sel = 2130837658;
    public static final int title_back = 2130837659;
    public static final int title_bg = 2130837660;
    public static final int title_shadow = 2130837661;
    public static final int top_bg = 2130837662;
    public static final int trngxun_bg = 2130837663;
    public static final int tuisong_bg = 2130837664;
    public static final int videodefault = 2130837665;
    public static final int videolist_button = 2130837666;
    public static final int videolist_button_on = 2130837667;
    public static final int white_point = 2130837668;
    public static final int xinglang_bg = 2130837669;
    /**
     * touming is declared last and holds the highest value, 2130837670, one above xinglang_bg,
     * although by name it would sort between top_bg and trngxun_bg; its value is therefore out of
     * its alphabetical place.
     */
    public static final int touming = 2130837670;
}
