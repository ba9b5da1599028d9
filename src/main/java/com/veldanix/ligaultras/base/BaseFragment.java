package com.veldanix.ligaultras.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base for all fragments. Subclasses give a layout, a tag for transactions and a setupViews step,
 * which runs once the layout is inflated and bound, before onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
    protected abstract int getLayoutResId();
    protected abstract void setupViews(View rootView);
    public abstract String getFragmentTag();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }
}
