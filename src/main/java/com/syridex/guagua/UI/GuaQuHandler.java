/*
 * Handles GuaQu's loading flow on the UI thread. Code 1 creates and shows a loading dialog, 2
 * dismisses it, 3 dismisses it and shows a failure toast, and 4 either fills the list or shows the
 * empty view. Codes 2 and 3 use loadingDialog, so code 1 must have been handled first.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.LoadingDialog;

class GuaQuHandler extends Handler
{
  final GuaQu guaQu;

  GuaQuHandler(GuaQu paramGuaQu)
  {
    this.guaQu = paramGuaQu;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.guaQu.loadingDialog = new LoadingDialog(this.guaQu, R.style.CustomProgressDialog, "正在加载...", true);
      this.guaQu.loadingDialog.show();
      break;
    case 2:
      this.guaQu.loadingDialog.dismiss();
      break;
    case 3:
      this.guaQu.loadingDialog.dismiss();
      AppUtil.showToast(this.guaQu, "数据获取", "失败", "", Toast.LENGTH_LONG);
      break;
    case 4:
      if (this.guaQu.scratchList.size() > 0)
      {
        // The adapter is attached only here, so the list appears once data has arrived and has at
        // least one entry.
        this.guaQu.listView.setAdapter(this.guaQu.scratchAdapter);
        break;
      }
      // Nothing to show: hide the list and show the empty view
      this.guaQu.listView.setVisibility(View.GONE);
      this.guaQu.emptyLayout.setVisibility(View.VISIBLE);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
