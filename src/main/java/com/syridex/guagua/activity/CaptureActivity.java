/*
 * Runs a camera barcode scan screen. The Android lifecycle opens and closes the camera through
 * CameraManager, and a CaptureActivityHandler is created once the camera is open. handleDecode
 * takes a decoded Result and its Bitmap: it beeps or vibrates, draws the bitmap, stores the text
 * and reveals the confirm button. The camera can only open once the preview surface exists, so
 * onResume and surfaceCreated share the hasSurface flag to decide which of them calls initCamera.
 * onPause stops the handler and closes the driver, and onDestroy releases the beep player and the
 * inactivity timer.
 */
package com.syridex.guagua.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.glory.zxing.camera.CameraManager;
import com.glory.zxing.decoding.CaptureActivityHandler;
import com.glory.zxing.decoding.InactivityTimer;
import com.glory.zxing.view.ViewfinderView;
import com.google.zxing.Result;
import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.CryptoUtil;
import com.syridex.guagua.util.SharedState;

import java.io.IOException;
import java.util.Vector;

import lib.codec.base64.Base64Util;

public class CaptureActivity extends Activity
  implements SurfaceHolder.Callback
{
  /**
   * Hidden in onCreate and made visible only by handleDecode.
   */
  private Button confirmButton;
  private String characterSet;
  private Vector decodeFormats;
  /**
   * Created in initCamera only while null, and set back to null in onPause, so each resume with an
   * open camera gets a fresh handler.
   */
  private CaptureActivityHandler captureHandler;
  /**
   * True between surfaceCreated and surfaceDestroyed; onResume reads it to open the camera at once
   * or wait for the surface callback.
   */
  private boolean hasSurface;
  private InactivityTimer inactivityTimer;
  private MediaPlayer mediaPlayer;
  private Button leftButton;
  /**
   * Set in onResume: false whenever the ringer mode is not normal, so silent and vibrate modes get
   * no beep.
   */
  private boolean playBeep;
  private TextView resultLabel;
  private ViewfinderView viewfinderView;
  private boolean vibrate;
  private final MediaPlayer.OnCompletionListener beepCompletionListener = new LoopCompletionListener(this);
  /**
   * Last text passed to handleDecode; each scan overwrites it, and it is null until the first
   * decode.
   */
  String resultText;

  // Decodes the coupon carried after "@" in a scanned activity link; returns "" otherwise
  String parseResult(String result)
  {
    String coupon = "";
    String assemble = "";
    Log.e("CaptureActivity", result);
    if ((result.startsWith("http://")) && (result.contains("activity?")) && (result.contains("@")))
    {
    	// Turns "-a" into "/" and both "-b" and "-c" into "+" before Base64 decoding, so "AB-aCD"
    	// becomes "AB/CD"; any later "@" stays in the payload.
    	assemble = result.substring(result.indexOf("@") + 1, result.length()).replace("-a", "/").replace("-b", "+").replace("-c", "+");
      Log.e("CaptureActivity", assemble);

      // CryptoUtil.xorEncode combines the decoded bytes with the MD5 digest of the fixed key to
      // give the plain text.
      coupon = new CryptoUtil().xorEncode(Base64Util.decode(assemble), CryptoUtil.md5("QR_DECRYPT_KEY_PLACEHOLDER"));
      Log.e("CaptureActivity", "  result       " + coupon.length());
      // Decoded text of two characters or fewer is returned as it is, without the parenthesis
      // step.
      if (coupon.length() > 2)
      {
      	int start = coupon.indexOf("(");
      	int end = coupon.indexOf(")");

        Log.e("CaptureActivity", "  end       " + start + "    " + end);
        // Keeps what lies between the first "(" and the first ")": "x(123)y" gives "123"; with no
        // "(", or no ")" after it, the result is "".
        coupon = start < 0 || end < start ? "" : coupon.substring(start + 1, end);
      }
    }
    
    Log.e("CaptureActivity", "  result    length   " + coupon.length());
    return coupon;
  }

  private void initCamera(SurfaceHolder paramSurfaceHolder)
  {
    // An IOException or RuntimeException from openDriver returns quietly with no handler created,
    // so no decoding starts and nothing is shown to the user.
    try
    {
    	CameraManager.get().openDriver(paramSurfaceHolder);
    }
    catch (IOException localIOException)
    {
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      return;
    }
    if (this.captureHandler == null)
      this.captureHandler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
  }

  private void initButtons()
  {
    // Both buttons get w/10*60/35 and w/10 from the screen width w; with w = 720 that is 123 and
    // 72 after integer division. SharedState.screenWidth must already be set, which
    // MainActivity.onCreate does, or intValue() throws.
    AppUtil.setLinearLayoutParams(this.leftButton, SharedState.screenWidth.intValue() / 10 * 60 / 35, SharedState.screenWidth.intValue() / 10, 8, 0, 0, 0);
    AppUtil.setLinearLayoutParams(this.confirmButton, SharedState.screenWidth.intValue() / 10 * 60 / 35, SharedState.screenWidth.intValue() / 10, 0, 0, 8, 0);
    // Screen height less two button sizes, then 16 less again for the label: with height 1280 and
    // width 720, 1280 - 246 - 16 = 1018.
    int i = SharedState.screenHeight.intValue() - 2 * (SharedState.screenWidth.intValue() / 10 * 60 / 35);
    AppUtil.setLinearLayoutParams(this.resultLabel, i - 16, -1, 0, 0, 0, 0);
  }

  private void initBeepSound()
  {
    // Skipped when beeping is off or a player exists, so repeated resumes reuse one player.
    if ((this.playBeep) && (this.mediaPlayer == null))
    {
      // Lets the volume keys adjust the music stream the beep plays on.
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      this.mediaPlayer = new MediaPlayer();
      this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      this.mediaPlayer.setOnCompletionListener(this.beepCompletionListener);
      AssetFileDescriptor localAssetFileDescriptor = getResources().openRawResourceFd(R.raw.beep);
      try
      {
        this.mediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(), localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
        localAssetFileDescriptor.close();
        this.mediaPlayer.setVolume(0.1F, 0.1F);
        this.mediaPlayer.prepare();
      }
      catch (IOException localIOException)
      {
        // A failed load leaves the player null; playBeepAndVibrate then skips the sound but still
        // vibrates.
        this.mediaPlayer = null;
      }
    }
  }

  private void playBeepAndVibrate()
  {
    if ((this.playBeep) && (this.mediaPlayer != null))
      this.mediaPlayer.start();
    if (this.vibrate)
    {
      Vibrator localVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
      // Vibrates for 200 milliseconds; onResume always sets vibrate to true.
      localVibrator.vibrate(200L);
    }
  }

  public ViewfinderView getViewfinderView()
  {
    return this.viewfinderView;
  }

  public void handleDecode(Result rawResult, Bitmap barcode)
  {
    // Records the scan as activity on the inactivity timer.
    this.inactivityTimer.onActivity();
    this.viewfinderView.drawResultBitmap(barcode);
    playBeepAndVibrate();
    String str = rawResult.getText();
    // Prints the raw text under a "scan result" label; parseResult is not applied here.
    System.out.println("扫描结果:" + str);
    confirmButton.setVisibility(View.VISIBLE);
    resultText = str;
  }

  public Handler getHandler()
  {
    return this.captureHandler;
  }

  public void drawViewfinder()
  {
    this.viewfinderView.drawViewfinder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.camera);
    // Must run before CameraManager.get() is used in initCamera or onPause.
    CameraManager.init(getApplication());
    this.viewfinderView = ((ViewfinderView)findViewById(R.id.viewfinder_view));
    this.hasSurface = false;
    this.inactivityTimer = new InactivityTimer(this);
    this.leftButton = (Button)findViewById(R.id.btnLeft);
    this.resultLabel = (TextView)findViewById(R.id.resultLabel);
    this.confirmButton = (Button)findViewById(R.id.btnCofirm);
    this.confirmButton.setVisibility(View.INVISIBLE);
    initButtons();
    this.leftButton.setOnClickListener(new CaptureCloseListener(this));
    this.confirmButton.setOnClickListener(new ScanResultClickListener(this));
  }

  @Override
  protected void onDestroy()
  {
    this.inactivityTimer.shutdown();
    if (this.mediaPlayer != null)
      this.mediaPlayer.release();
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    if (this.captureHandler != null)
    {
      // Stops the handler before the driver closes, and drops it so the next initCamera builds a
      // new one.
      this.captureHandler.quitSynchronously();
      this.captureHandler = null;
    }
    CameraManager.get().closeDriver();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    SurfaceHolder localSurfaceHolder = ((SurfaceView)findViewById(R.id.preview_view)).getHolder();
    // If the surface survived the pause the camera opens now; otherwise this activity registers
    // for surface callbacks and surfaceCreated opens it.
    if (this.hasSurface)
    {
      initCamera(localSurfaceHolder);
    }
    else
    {
      localSurfaceHolder.addCallback(this);
      localSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
    this.decodeFormats = null;
    this.characterSet = null;
    this.playBeep = true;
    if (((AudioManager)getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
      this.playBeep = false;
    initBeepSound();
    this.vibrate = true;
  }

  @Override
  public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public void surfaceCreated(SurfaceHolder paramSurfaceHolder)
  {
    // The flag keeps a repeated callback from opening the camera twice.
    if (!this.hasSurface)
    {
      this.hasSurface = true;
      initCamera(paramSurfaceHolder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder)
  {
    // Cleared so the next onResume waits for a new surface instead of using a destroyed one.
    this.hasSurface = false;
  }
}
