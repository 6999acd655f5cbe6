/*
 * Gives each named text entry its own int constant, so other code can refer to strings by field
 * name. The 48 values cover 2131099648 to 2131099695 with no gaps or repeats, but they do not
 * follow the alphabetical declaration order: weibo_oauth_regiseter holds the lowest value and
 * about_txt the highest.
 */
package com.syridex.guagua.activity;

public final class R$string {
    /**
     * _sdcard_guagua_cache_ (2131099690) is an ordinary identifier, and its leading and trailing
     * underscores are part of the field name.
     */
    public static final int _sdcard_guagua_cache_ = 2131099690;
    public static final int about = 2131099694;
    public static final int about_txt = 2131099695;
    public static final int action_settings = 2131099688;
    public static final int app_name = 2131099686;
    public static final int blogbind = 2131099691;
    public static final int cancel = 2131099675;
    public static final int douban = 2131099668;
    public static final int email = 2131099663;
    public static final int evernote = 2131099670;
    public static final int facebook = 2131099659;
    public static final int finish = 2131099676;
    public static final int foursquare = 2131099673;
    public static final int google_plus_client_inavailable = 2131099652;
    public static final int googleplus = 2131099672;
    public static final int hello_world = 2131099687;
    public static final int kaixin = 2131099662;
    public static final int linkedin = 2131099671;
    public static final int list_friends = 2131099684;
    public static final int multi_share = 2131099680;
    public static final int neteasemicroblog = 2131099667;
    public static final int qq = 2131099674;
    public static final int qq_client_inavailable = 2131099653;
    public static final int qzone = 2131099656;
    public static final int renren = 2131099661;
    public static final int select_one_plat_at_least = 2131099683;
    public static final int share = 2131099679;
    public static final int share_canceled = 2131099682;
    public static final int share_completed = 2131099681;
    public static final int share_failed = 2131099685;
    public static final int share_to = 2131099678;
    public static final int sharing = 2131099677;
    public static final int shortmessage = 2131099664;
    public static final int sina = 2131099692;
    /**
     * The entries from sinaweibo at 2131099654 through qq at 2131099674 form one unbroken run,
     * followed by cancel at 2131099675. sina, at 2131099692, is a separate entry from sinaweibo
     * despite the shared prefix.
     */
    public static final int sinaweibo = 2131099654;
    public static final int sohumicroblog = 2131099665;
    public static final int sohusuishenkan = 2131099666;
    public static final int tencentweibo = 2131099655;
    public static final int title_activity_main = 2131099689;
    public static final int twitter = 2131099660;
    public static final int unbindblog = 2131099693;
    public static final int website = 2131099649;
    public static final int wechat = 2131099657;
    public static final int wechat_client_inavailable = 2131099651;
    public static final int wechatmoments = 2131099658;
    public static final int weibo_oauth_regiseter = 2131099648;
    public static final int weibo_upload_content = 2131099650;
    public static final int youdao = 2131099669;
}
