/*
 * Base class for fragments. onCreateView inflates getLayoutId without attaching it to the
 * container and keeps the result in rootView. findView searches that root, so it works only once
 * onCreateView has run. initData and initListener are empty hooks that this class never calls
 * itself.
 */
package com.example.jiajiale.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Every page: inflates getLayoutId as its root; findView looks views up in that root. The
 * subclasses do their own set-up in onActivityCreated.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    public abstract int getLayoutId();

    public void initData() {
    }

    public void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }
}
