package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvinia.base.ui.BaseDialog;
import com.pelvatix.cookbook.R;
import com.pelvatix.supplychain.util_android.AppUtils;

public class PrivacyDialog extends BaseDialog {

    @BindView(R.id.dialog_title)
    TextView mTxtTitle;

    @BindView(R.id.dialog_msg)
    TextView mTxtMsg;

    private PrivacyDialog.OnClickListener listener;

    public PrivacyDialog(@NonNull Activity context) {
        super(context);
        // Back presses and outside touches do not close it, so the user must press one of the two
        // buttons.
        setCancelable(false);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public PrivacyDialog setDialogListener(PrivacyDialog.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_privacy, null);
        ButterKnife.bind(this, view);
        // The arguments fill the three %s in order: the app name, the privacy URI and the
        // agreement URI.
        String longTip = String.format(
                "感谢您选择%sAPP。我们非常重视您的个人信息和隐私安全。为了更好的保障您的个人利益，在您使用我们的产品前，" +
                        "请务必审慎阅读<a href=\"%s\" style=\"color:blue\">《隐私政策》</a>和<a href=\"%s\" style=\"color:blue\">《服务协议》</a>内的全部内容，" +
                        "同意并接受全部条款后开始使用我们的产品和服务。我们深知个人信息对您的重要性，我们将严格遵守有关法律法规，并采取相应的重要保护技术措施，" +
                        "尽力保护您的个人信息安全。在使用APP的过程中，我们会基于您的授权，收集、使用您的个人信息，您有权拒绝或者取消授权。",
                AppUtils.getAppName(),
                "cookbook://" + AppUtils.getSchemeHost() + "/web?type=privacy",
                "cookbook://" + AppUtils.getSchemeHost() + "/web?type=protocol");
        // Html.fromHtml turns the anchors into link spans. Without LinkMovementMethod, taps on
        // them would not open the links.
        Spanned span = Html.fromHtml(longTip);
        mTxtMsg.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtMsg.setText(span);

        return view;
    }


    @OnClick({
            R.id.dialog_cancel, R.id.dialog_verify
    })
    public void onViewClicked(View view) {
        // Dismisses before the callback. With no listener set, either button only closes the
        // dialog.
        dismiss();
        int id = view.getId();
        if (id == R.id.dialog_verify) {
            if (listener != null) {
                listener.onVerify();
            }

        } else if (id == R.id.dialog_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public interface OnClickListener {
        void onVerify();

        void onCancel();
    }

}
