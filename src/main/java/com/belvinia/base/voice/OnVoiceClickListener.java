/*
 * Callbacks for a voice button: the click passes the target box, and recognized text arrives
 * afterward.
 */
package com.belvinia.base.voice;

import android.widget.EditText;

public interface OnVoiceClickListener {

    /**
     * 语音点击
     * 
     * @param editText 编辑框
     */
    void onVoiceClick(EditText editText);

    void onVoiceResult(String result);

}
