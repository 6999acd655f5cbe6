/*
 * Lists 32 named layouts with distinct int values from 2130903040 to 2130903071, each one above
 * the last in the same alphabetical order as the declarations, so customer_notitfication_layout
 * has the lowest value and vote the highest.
 */
package com.syridex.guagua.activity;

public final class R$layout {
    public static final int customer_notitfication_layout = 2130903040;
    public static final int detail = 2130903041;
    public static final int dialog_2options = 2130903042;
    public static final int dialog_3options = 2130903043;
    public static final int download_coupon = 2130903044;
    public static final int getprizes = 2130903045;
    public static final int guabao = 2130903046;
    public static final int guajiang = 2130903047;
    public static final int guapai = 2130903048;
    public static final int guaqu = 2130903049;
    public static final int guating = 2130903050;
    public static final int history = 2130903051;
    public static final int listen_activity_list = 2130903052;
    public static final int loading = 2130903053;
    /**
     * main here is 2130903054, while R$menu.main is 2131427328. The same simple name in two
     * classes gives two unrelated numbers, so the enclosing class must be chosen with care.
     */
    public static final int main = 2130903054;
    public static final int pic_list = 2130903055;
    public static final int progress_load = 2130903056;
    public static final int push_receive = 2130903057;
    public static final int setting = 2130903058;
    public static final int style_alert_dialog = 2130903059;
    public static final int style_bottom = 2130903060;
    public static final int style_guaqu = 2130903061;
    public static final int style_history = 2130903062;
    public static final int style_listview = 2130903063;
    public static final int style_radiovote = 2130903064;
    public static final int style_top = 2130903065;
    public static final int style_vota_show = 2130903066;
    public static final int style_vote = 2130903067;
    public static final int test = 2130903068;
    public static final int videoplayer = 2130903069;
    public static final int votashow = 2130903070;
    public static final int vote = 2130903071;
}
