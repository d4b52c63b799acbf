package com.belvinia.base.voice;

/**
 * Callback for recognised speech text only, with no target edit box.
 */
public interface OnVoiceResultListener {

    /**
     * 语音识别结果
     * 
     * @param result 识别结果
     */
    void onVoiceResult(String result);

}
