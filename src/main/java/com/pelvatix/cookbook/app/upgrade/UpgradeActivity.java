/*
 * Shows an in-app upgrade dialog filled from Beta's current UpgradeInfo and drives its download.
 * onCreate binds the views, reads the upgrade info once, then calls showUpgradeInfo, which fills
 * the texts, wires both buttons and registers a download listener that stays until onDestroy
 * unregisters it. Every status change goes through updateDownloadStatus, which rewrites the update
 * button's text: the initial strategy task, the clicks and the listener callbacks all arrive
 * there. The cached upgradeInfo is shared by the display, the progress percentage and the back-key
 * rule.
 */
package com.pelvatix.cookbook.app.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvinia.base.ui.BaseActivity;
import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_android.LogUtils;
import com.pelvatix.supplychain.util_java.CommonUitls;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends BaseActivity {

    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.txt_ver)
    TextView mTxtVer;
    @BindView(R.id.txt_size)
    TextView mTxtSize;
    @BindView(R.id.txt_info)
    TextView mTxtInfo;
    @BindView(R.id.txt_update)
    TextView mTxtUpdate;


    /**
     * Set once in onCreate before anything reads it; showUpgradeInfo, onBackPressed and the
     * DOWNLOADING branch all dereference it.
     */
    private UpgradeInfo upgradeInfo;

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views.
     */
    private void showUpgradeInfo() {
        mTxtVer.setText(upgradeInfo.versionName + "(" + upgradeInfo.versionCode + ")");
        mTxtSize.setText(CommonUitls.formatSize(upgradeInfo.fileSize, 2));
        mTxtInfo.setText(upgradeInfo.newFeature);
        // upgrade type 2 cannot be dismissed, so the close button is hidden
        mImgClose.setVisibility(upgradeInfo.upgradeType == 2 ? View.GONE : View.VISIBLE);
        // These listeners are set after the binding attached its own, so they replace them: taps
        // go to onCloseClick and onDownloadClick.
        mImgClose.setOnClickListener(this::onCloseClick);
        // Seeds the label from the existing strategy task, so a download already under way or
        // finished shows its state before any callback arrives.
        updateDownloadStatus(Beta.getStrategyTask());
        mTxtUpdate.setOnClickListener(this::onDownloadClick);

        // Each callback hands its task to updateDownloadStatus; a failure is first logged with its
        // message and code.
        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask downloadTask) {
                updateDownloadStatus(downloadTask);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                updateDownloadStatus(downloadTask);
            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                LogUtils.log("CrashReport", s + " " + i);
                updateDownloadStatus(downloadTask);
            }
        });
    }

    private void onDownloadClick(View view) {
        DownloadTask task = Beta.startDownload();
        // Shows the returned task's status at once instead of waiting for the first callback.
        updateDownloadStatus(task);
    }

    private void onCloseClick(View view) {
        Beta.cancelDownload();
        finish();
    }

    /**
     * INIT, FAILED and DELETED share one label, PAUSED and COMPLETE each get their own, and
     * DOWNLOADING shows a percentage; any other status leaves the text unchanged.
     */
    private void updateDownloadStatus(DownloadTask task) {
        switch (task.getStatus()) {
            case DownloadTask.INIT:
                mTxtUpdate.setText("开始下载");
                break;
            case DownloadTask.PAUSED:
                mTxtUpdate.setText("继续下载");
                break;
            case DownloadTask.FAILED:
                mTxtUpdate.setText("开始下载");
                break;
            case DownloadTask.DELETED:
                mTxtUpdate.setText("开始下载");
                break;
            case DownloadTask.COMPLETE:
                mTxtUpdate.setText("安装");
                break;
            case DownloadTask.DOWNLOADING:
                // The cast comes before the multiply so the fraction survives; 512000 saved of a
                // 2048000 fileSize gives 25.0.
                double ratio = (double) task.getSavedLength() * 100.0 / upgradeInfo.fileSize;
                mTxtUpdate.setText(CommonUitls.formatDouble(ratio, 2) + "%");
                break;
        }
    }

    @Override public void onBackPressed() {
        if (upgradeInfo.upgradeType == 2) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.BaseDialogAnimation);
        setContentView(R.layout.dialog_upgrade);
        // Binding must follow setContentView so the views exist to be found.
        ButterKnife.bind(this);

        upgradeInfo = Beta.getUpgradeInfo();
        showUpgradeInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in showUpgradeInfo, so no later callback reaches this
        // activity's views.
        Beta.unregisterDownloadListener();
    }

    @OnClick({R.id.img_close, R.id.txt_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }
}
