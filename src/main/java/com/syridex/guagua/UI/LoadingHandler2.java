package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;

import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.LoadingDialog;

class LoadingHandler2 extends Handler
{
  final GuaQu guaQu;

  LoadingHandler2(GuaQu paramGuaQu)
  {
    this.guaQu = paramGuaQu;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      this.guaQu.loadingDialog = new LoadingDialog(this.guaQu, 2131361795, "正在加载...", true);
      this.guaQu.loadingDialog.show();
      break;
    case 2:
      this.guaQu.loadingDialog.dismiss();
      break;
    case 3:
      this.guaQu.loadingDialog.dismiss();
      AppUtil.showToast(this.guaQu, "数据获取", "失败", "", 1);
      break;
    case 4:
      if (this.guaQu.scratchList.size() > 0)
      {
        this.guaQu.listView.setAdapter(this.guaQu.scratchAdapter);
        break;
      }
      // Nothing to show: hide the list and show the empty view
      this.guaQu.listView.setVisibility(8);
      this.guaQu.emptyLayout.setVisibility(0);
      break;
    default:
      break;
    }
    super.handleMessage(paramMessage);
  }
}
