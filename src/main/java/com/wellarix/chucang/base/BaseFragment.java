/*
 * Lazy-loading base for fragments. Views are bound and the presenter attached in onCreateView,
 * initViews runs once on the first view creation, and lazy runs at most once, when the view is
 * ready and the fragment is visible. loadData is called from both onViewCreated and
 * setUserVisibleHint, so whichever of the two happens last triggers it.
 */
package com.wellarix.chucang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.wellarix.chucang.constant.Contract;
import com.wellarix.chucang.presenter.PresenterImpi;

public abstract class BaseFragment<P extends PresenterImpi> extends Fragment implements Contract.IView {

    public P presenter;
    private View mView;

    /**
     * isViewInit：View界面是否初始化
     * isUserHint：fragment是否可见
     * isDataLoad：是否执行过懒加载Load()方法,不重复加载
     */
    private boolean isViewInit, isUserHint, isDataLoad;

    /**
     * Fragment的视图加载
     *
     * @param savedInstanceState
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused if the view is created again, so later calls rebind
        // and create a fresh presenter on the same views.
        if (mView == null) {
            mView = inflater.inflate(getLayout(), container, false);
        }
        ButterKnife.bind(this, mView);
        presenter = initPresenter();
        presenter.attachView(this);
        return mView;
    }

    /**
     * 获得布局
     */
    protected abstract int getLayout();

    /**
     * 初始化presenter对象
     */
    protected abstract P initPresenter();


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skips initViews on re-creation because mView keeps its earlier setup.
        if (!isViewInit) {
            initViews(mView);
        }
        isViewInit = true;

        //在视图初始化完毕的时候，加载数据。
        loadData();
    }

    /**
     * Fragment 的可视状态
     *
     * @param isVisibleToUser 显示状态
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserHint = isVisibleToUser;

        //在用户可见时，加载数据。
        loadData();
    }

    /**
     * 数据加载
     */
    void loadData() {
        /**
         * 1.onCreatView必须初始化完成
         * 2.用户是否可见，middle：setUserVisibleHint会比onCreatView()方法先调用，此时View还没有初始化，所以需要View初始化完毕。
         * 3.是否加载过数据
         */
        if (isViewInit && isUserHint && !isDataLoad) {
            lazy();
            //数据加载完毕,恢复标记,防止重复加载
            isDataLoad = true;
        }
    }

    protected abstract void initViews(View view);

    /**
     * 懒加载的内容写在这里
     */
    protected abstract void lazy();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
