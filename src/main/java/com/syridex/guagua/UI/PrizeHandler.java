/*
 * Shows the outcome of the GetPrizes submission. Code 3 shows a new loading dialog and code 4
 * dismisses it. Code 1 marks prizeGot, shows a success toast and calls returnToGuaJiang, and code
 * 2 shows a failure toast. SubmitPrizeTask posts code 4 before 1 or 2, so the dialog closes before
 * the outcome appears.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.LoadingDialog;

class PrizeHandler extends Handler {
   final GetPrizes owner;

   PrizeHandler(GetPrizes prizes) {
      owner = prizes;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            owner.prizeGot = true;
            AppUtil.showToast(owner, "提交成功,我们会在",
                  "活动结束后一周", "联系您。", Toast.LENGTH_LONG);
            owner.returnToGuaJiang();
         break;
         case 2:
            AppUtil.showToast(owner, "提交", "失败", "", Toast.LENGTH_LONG);
         break;
         case 3:
            owner.loadingDialog = new LoadingDialog(owner,
                  R.style.CustomProgressDialog, "正在提交...", false);
            owner.loadingDialog.show();
         break;
         case 4:
            owner.loadingDialog.dismiss();
         default:
         break;
      }
      super.handleMessage(msg);
   }
}
