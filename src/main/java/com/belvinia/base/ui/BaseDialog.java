/*
 * Gives dialogs a window without a title, whose content comes from the subclass's onCreateView and
 * sits on a transparent window background.
 */
package com.belvinia.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Untitled dialog whose content the subclass builds in onCreateView; the layout draws its own
 * background.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before any content is set, so this call sits in the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected abstract View onCreateView(LayoutInflater inflater);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView(LayoutInflater.from(getContext())));
        if (getWindow() != null) {
            // Clears the window's default background so that only the layout shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
