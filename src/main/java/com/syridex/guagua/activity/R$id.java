/*
 * Gives every named identifier its own int, so other code can name elements by field rather than
 * by number. The 160 values fill 2131296256 to 2131296415 with no gaps or repeats, but the
 * alphabetical declaration order says nothing about the numbers: auto_focus has the lowest and
 * action_settings the highest. Names sharing a prefix usually, though not always, hold a
 * consecutive run. None of these values falls inside the ranges of the other constant classes
 * here; for example, R$drawable stops at 2130837670 and R$style starts at 2131361792.
 */
package com.syridex.guagua.activity;

public final class R$id {
    /**
     * action_settings here is 2131296415, the highest id, while R$string.action_settings is
     * 2131099688. Because the two share a simple name, the class used to qualify or import the
     * reference decides which number is passed.
     */
    public static final int action_settings = 2131296415;
    public static final int activity_list_dg = 2131296330;
    public static final int activity_list_dg_img = 2131296331;
    public static final int activity_list_history = 2131296340;
    public static final int activity_list_sp = 2131296336;
    public static final int activity_list_sp_img = 2131296337;
    public static final int activity_list_tj = 2131296334;
    public static final int activity_list_tj_img = 2131296335;
    public static final int activity_list_tp = 2131296338;
    public static final int activity_list_tp_img = 2131296339;
    public static final int activity_list_tw = 2131296332;
    public static final int activity_list_tw_img = 2131296333;
    public static final int alert_dialog_btn_left = 2131296364;
    public static final int alert_dialog_btn_right = 2131296365;
    public static final int alert_dialog_text = 2131296363;
    public static final int alert_dialog_title = 2131296362;
    /**
     * auto_focus starts the range at 2131296256. The run continues through decode, decode_failed,
     * decode_succeeded, encode_failed, encode_succeeded, launch_product_query, quit,
     * restart_preview, return_scan_result and the two search_book_contents_ entries, up to
     * 2131296267; these names share no prefix, yet their values sit together.
     */
    public static final int auto_focus = 2131296256;
    public static final int bottom_guabao = 2131296367;
    public static final int bottom_guaqu = 2131296369;
    public static final int bottom_guating = 2131296368;
    public static final int bottom_layout = 2131296366;
    public static final int coupon_downloadBtn = 2131296280;
    public static final int coupon_img = 2131296279;
    public static final int decode = 2131296257;
    public static final int decode_failed = 2131296258;
    public static final int decode_succeeded = 2131296259;
    public static final int detail_webView = 2131296271;
    public static final int dialog_2options_dismiss = 2131296274;
    public static final int dialog_2options_layout = 2131296272;
    public static final int dialog_2options_one = 2131296273;
    /**
     * Within a prefix group the numbers follow their own order rather than the alphabetical one.
     * dialog_3options_dismiss is declared first but holds 2131296278, after dialog_3options_layout
     * at 2131296275, _one at 2131296276 and _two at 2131296277. The dialog_2options_ trio repeats
     * this pattern with layout, one and dismiss at 2131296272 to 2131296274.
     */
    public static final int dialog_3options_dismiss = 2131296278;
    public static final int dialog_3options_layout = 2131296275;
    public static final int dialog_3options_one = 2131296276;
    public static final int dialog_3options_two = 2131296277;
    public static final int encode_failed = 2131296260;
    public static final int encode_succeeded = 2131296261;
    public static final int getaprizes_prizesImg = 2131296281;
    public static final int getprizes_ICNumLayout = 2131296286;
    public static final int getprizes_icNum = 2131296287;
    public static final int getprizes_name = 2131296285;
    public static final int getprizes_nameLayout = 2131296284;
    public static final int getprizes_phoneNum = 2131296283;
    public static final int getprizes_phoneNumLayout = 2131296282;
    public static final int getprizes_submit = 2131296288;
    public static final int guabao_catalog_layout = 2131296291;
    public static final int guabao_horizontal_pager = 2131296297;
    public static final int guabao_kuaibao = 2131296292;
    public static final int guabao_kuaibao_webView = 2131296298;
    public static final int guabao_layout = 2131296289;
    public static final int guabao_mandu = 2131296293;
    public static final int guabao_mandu_webView = 2131296299;
    public static final int guabao_move_view = 2131296296;
    public static final int guabao_shiyanshi = 2131296295;
    public static final int guabao_shiyanshi_webView = 2131296301;
    public static final int guabao_title_textview = 2131296290;
    public static final int guabao_weixianchang = 2131296294;
    public static final int guabao_weixianchang_webView = 2131296300;
    public static final int guajiang_duijiang = 2131296308;
    public static final int guajiang_guajiangqu = 2131296306;
    public static final int guajiang_img = 2131296302;
    public static final int guajiang_interval = 2131296305;
    public static final int guajiang_layout = 2131296303;
    public static final int guajiang_rubblerView = 2131296307;
    public static final int guajiang_rules = 2131296304;
    public static final int guapai_back = 2131296311;
    public static final int guapai_btn = 2131296313;
    public static final int guapai_title = 2131296312;
    public static final int guaqu_nothing = 2131296316;
    public static final int guaqu_nothing_layout = 2131296315;
    public static final int guaqu_title_textview = 2131296314;
    public static final int guating_animation = 2131296321;
    public static final int guating_bottom_layout = 2131296319;
    public static final int guating_listen_img = 2131296320;
    public static final int guating_listen_layout = 2131296322;
    public static final int history_back = 2131296326;
    public static final int history_delete = 2131296328;
    public static final int history_layout = 2131296325;
    public static final int history_title = 2131296327;
    /**
     * icon, title and text hold the consecutive values 2131296268, 2131296269 and 2131296270, even
     * though they are declared far apart in this listing.
     */
    public static final int icon = 2131296268;
    public static final int launch_product_query = 2131296262;
    /**
     * This int field named layout has the value 2131296373. It is distinct from the class
     * R$layout, and none of that class's constants equals it.
     */
    public static final int layout = 2131296373;
    public static final int linearLayout1 = 2131296329;
    public static final int listen_index_guapai = 2131296323;
    public static final int listen_index_listenbtn = 2131296324;
    public static final int listen_index_progressbar = 2131296318;
    public static final int listen_index_progresslayout = 2131296317;
    public static final int loading_img = 2131296341;
    /**
     * The five mark_ ids, 2131296376 to 2131296380, share their names with five R$drawable fields,
     * such as R$drawable.mark_pic_text at 2130837627, so the class prefix decides which number a
     * reference yields.
     */
    public static final int mark_pic_text = 2131296380;
    public static final int mark_pics = 2131296376;
    public static final int mark_shopping = 2131296378;
    public static final int mark_video = 2131296379;
    public static final int mark_vote = 2131296377;
    public static final int my_progress_img_cancel = 2131296347;
    public static final int my_progress_img_ling = 2131296346;
    public static final int my_progress_load_img = 2131296345;
    public static final int my_progress_msg = 2131296344;
    public static final int pic_list_webView = 2131296343;
    /**
     * preview_view (2131296309) and viewfinder_view (2131296310) are adjacent in value. They sit
     * between the guajiang_ run, which ends at 2131296308, and the guapai_ run, which starts at
     * 2131296311.
     */
    public static final int preview_view = 2131296309;
    public static final int push_receive_webView = 2131296348;
    public static final int quit = 2131296263;
    public static final int restart_preview = 2131296264;
    public static final int return_scan_result = 2131296265;
    public static final int search_book_contents_failed = 2131296266;
    public static final int search_book_contents_succeeded = 2131296267;
    public static final int setting_about = 2131296360;
    public static final int setting_about_txt = 2131296361;
    public static final int setting_buiding = 2131296349;
    public static final int setting_layout_one = 2131296350;
    public static final int setting_push = 2131296357;
    public static final int setting_push_img = 2131296358;
    public static final int setting_push_text = 2131296359;
    public static final int setting_qq = 2131296354;
    public static final int setting_qq_name = 2131296355;
    public static final int setting_qq_unbind = 2131296356;
    public static final int setting_sina = 2131296351;
    public static final int setting_sina_name = 2131296352;
    public static final int setting_sina_unbind = 2131296353;
    public static final int style_guaqu_head = 2131296371;
    public static final int style_guaqu_layout = 2131296370;
    public static final int style_guaqu_title = 2131296372;
    /**
     * The style_history_ group is split: headpic and title take 2131296374 and 2131296375, the
     * mark_ ids follow, and delete and date resume at 2131296381 and 2131296382. The group
     * therefore cannot be treated as one numeric block.
     */
    public static final int style_history_date = 2131296382;
    public static final int style_history_delete = 2131296381;
    public static final int style_history_headpic = 2131296374;
    public static final int style_history_title = 2131296375;
    public static final int style_listview_imageview = 2131296384;
    public static final int style_listview_name = 2131296385;
    public static final int style_listview_time = 2131296386;
    public static final int style_listview_viewline = 2131296383;
    public static final int style_radiovote_radioButton = 2131296387;
    public static final int style_radiovote_title = 2131296388;
    public static final int style_vota_show_progressBar1 = 2131296394;
    public static final int style_vota_show_textView = 2131296395;
    public static final int style_vota_show_title = 2131296393;
    public static final int style_vote_checkBox = 2131296397;
    public static final int style_vote_name = 2131296396;
    public static final int text = 2131296270;
    public static final int title = 2131296269;
    public static final int top_back = 2131296390;
    public static final int top_layout = 2131296389;
    public static final int top_rightBtn = 2131296392;
    public static final int top_title = 2131296391;
    public static final int videoplayer_progaressBarLayout = 2131296400;
    public static final int videoplayer_top_back = 2131296402;
    public static final int videoplayer_top_down = 2131296404;
    public static final int videoplayer_top_layout = 2131296401;
    public static final int videoplayer_top_title = 2131296403;
    public static final int videoplayer_videoview = 2131296399;
    public static final int videoplayer_videoviewLayout = 2131296398;
    public static final int viewFlipper = 2131296342;
    public static final int viewfinder_view = 2131296310;
    /**
     * The votashow_ ids (2131296405 to 2131296409) and the vote_ ids (2131296410 to 2131296414)
     * are separate groups with parallel names, and style_vota_show_ and style_vote_ form two more,
     * so each field must be picked by its exact spelling.
     */
    public static final int votashow_listview = 2131296408;
    public static final int votashow_submitbtn = 2131296409;
    public static final int votashow_timetv = 2131296407;
    public static final int votashow_titlelinear = 2131296405;
    public static final int votashow_titletv = 2131296406;
    public static final int vote_listview = 2131296413;
    public static final int vote_submitbtn = 2131296414;
    public static final int vote_timetv = 2131296412;
    public static final int vote_titlelinear = 2131296410;
    public static final int vote_titletv = 2131296411;
}
