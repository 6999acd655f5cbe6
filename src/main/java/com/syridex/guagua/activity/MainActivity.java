/*
 * Starts the app: it registers itself with AppUtil and SharedState, loads push settings, and
 * stores the MD5 of the device MAC address plus the screen and content sizes in SharedState. It
 * then either warns that no network was found or opens the Loading screen. Coming back through
 * onRestart repeats the network check and opens GuaTing instead. Other screens, such as
 * CaptureActivity when sizing its buttons, read these SharedState values, so this onCreate must
 * run before them.
 */
package com.syridex.guagua.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import cn.jpush.android.api.InstrumentedActivity;

import com.syridex.guagua.UI.GuaTing;
import com.syridex.guagua.UI.Loading;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.CryptoUtil;
import com.syridex.guagua.util.PrefsUtil;
import com.syridex.guagua.util.SharedState;

public class MainActivity extends InstrumentedActivity
{
  private int screenHeight;
  private Integer statusBarHeight;

  @Override
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
  }

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    AppUtil.addActivity(this);
    SharedState.activity = this;
    PrefsUtil.loadPushSetting();
    // Only the digest is stored in SharedState; the raw address is printed to standard output on
    // the next line.
    SharedState.macAddressMd5 = CryptoUtil.md5(AppUtil.getMacAddress());
    System.out.println("手机mac地址:" + AppUtil.getMacAddress());
    screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    SharedState.screenHeight = Integer.valueOf(screenHeight);
    SharedState.screenWidth = Integer.valueOf(getWindowManager().getDefaultDisplay().getWidth());
    statusBarHeight = AppUtil.getStatusBarHeight();
    // Content height is the screen height minus the status bar: 1280 - 50 gives 1230.
    SharedState.contentHeight = Integer.valueOf(screenHeight - statusBarHeight.intValue());
    if (!AppUtil.isNetworkAvailable())
      new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("没有检测到网络连接!").setPositiveButton("设置", new WirelessSettingsClickListener(this)).setNegativeButton("退出", new ExitDialogListener(this)).show();
    else
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this, Loading.class);
      startActivity(localIntent);
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back finishes the activity; every key, back included, returns false, so the event is
    // reported as not handled.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      finish();
    return false;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    if (!AppUtil.isNetworkAvailable())
      new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("没有检测到网络连接!").setPositiveButton("设置", new WirelessSettingsDialogListener(this)).setNegativeButton("退出", new ExitConfirmListener(this)).show();
    else
    {
      Intent localIntent = new Intent();
      localIntent.setClass(this, GuaTing.class);
      startActivity(localIntent);
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
  }
}
