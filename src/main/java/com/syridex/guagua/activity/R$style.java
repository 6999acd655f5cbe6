/*
 * Six style entries hold 2131361792 to 2131361797; alertDialog (2131361796) sits one below
 * MyDialog despite being declared last.
 */
package com.syridex.guagua.activity;

public final class R$style {
    public static final int AppBaseTheme = 2131361792;
    public static final int AppTheme = 2131361793;
    public static final int CustomDialog = 2131361794;
    public static final int CustomProgressDialog = 2131361795;
    public static final int MyDialog = 2131361797;
    public static final int alertDialog = 2131361796;
}
