/*
 * Shows a popup with three type options. Tapping one reports 1, 2 or 3 to the registered listener
 * and closes the popup. Dismissal happens only inside the listener check, so with no listener set,
 * a tap leaves the popup open.
 */
package com.pelvatix.cookbook.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.belvinia.base.ui.BaseShadowPopupWindow;
import com.pelvatix.cookbook.R;

/**
 * 历史选择弹窗
 */

public class HistorySelectDialog extends BaseShadowPopupWindow implements View.OnClickListener {

    private View contentView;
    public HistorySelectDialog(Activity context) {
        super(context);
        contentView=View.inflate(context, R.layout.window_history_select, null);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background, together with focusable and outside-touchable, lets a touch
        // outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        bindTypeButtons();
    }

    private void bindTypeButtons() {
        contentView.findViewById(R.id.txt_type_1).setOnClickListener(this);
        contentView.findViewById(R.id.txt_type_2).setOnClickListener(this);
        contentView.findViewById(R.id.txt_type_3).setOnClickListener(this);
    }
    /**
     * This OnClickListener is the nested interface declared below, not View.OnClickListener. The
     * class itself implements View.OnClickListener for the button clicks.
     */
    public OnClickListener typeSelectListener;

    public void setTypeSelectListener(OnClickListener typeSelectListener) {
        this.typeSelectListener = typeSelectListener;
    }

    @Override
    public void onClick(View view) {
        // Button ids map to types 1 to 3; any other id matches no case and does nothing.
        switch (view.getId()){
            case R.id.txt_type_1:
                if (typeSelectListener!=null){
                    typeSelectListener.setTypeSelect(1);
                    dismiss();
                }
                break;
            case R.id.txt_type_2:
                if (typeSelectListener!=null){
                    typeSelectListener.setTypeSelect(2);
                    dismiss();
                }
                break;
            case R.id.txt_type_3:
                if (typeSelectListener!=null){
                    typeSelectListener.setTypeSelect(3);
                    dismiss();
                }
                break;
        }
    }

    public interface OnClickListener{
        void setTypeSelect(int type);
    }
}
