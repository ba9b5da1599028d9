package com.veldanix.ligaultras.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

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

    /**
     * A layout listener on the fragment's view tree, removed when the view is destroyed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    /**
     * Adds the listener to the view's tree and keeps it, so that onDestroyView removes it again.
     */
    protected void addLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        layoutListener = listener;
        view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's observer.
        if (layoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDestroyView();
    }
}
