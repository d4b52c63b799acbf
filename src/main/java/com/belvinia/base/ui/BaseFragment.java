/*
 * Splits a fragment's setup into building the view and then filling it, and implements IView so a
 * presenter can drive loading, errors and activity checks. onCreateView hands over to initViews,
 * and onViewCreated calls initData once the view exists. The loading dialog uses the hosting
 * activity.
 */
package com.belvinia.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvinia.base.exception.UseCaseException;
import com.belvinia.base.mvp.IView;
import com.belvinia.loading.Loading;
import com.pelvatix.supplychain.util_android.ToastUtils;

/**
 * Base page: the subclass builds its view in initViews and fills it in initData once the view
 * exists. Loading and errors show over the hosting activity.
 */
public abstract class BaseFragment extends Fragment implements IView {

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initViews(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the fragment's view is created, so initData runs again whenever the view
        // is rebuilt.
        initData();
    }

    @Override
    public void showLoading() {
        showLoading(false);
    }

    @Override
    public void showLoading(boolean isCancelable) {
        Loading.getInstance().show(getActivity(), "", isCancelable, dialog -> cancelLoading());
    }

    @Override
    public void hideLoading() {
        Loading.getInstance().dismiss();
    }

    @Override
    public void showError(UseCaseException e) {
        ToastUtils.showToast(getContext(), e.getMsg());
        if (e.getAction() != null) {
            e.getAction().onFunc();
        }
    }

    @Override
    public boolean isActive() {
        // All three must hold: the fragment is added, it has an activity, and that activity is not
        // finishing.
        return isAdded() && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void cancelLoading() {
    }
}
