/*
 * Holds the view through a weak reference so the presenter does not keep a screen alive, and
 * creates its own model instance in the constructor.
 */
package com.wellarix.chucang.base;

import com.wellarix.chucang.constant.Contract;
import com.wellarix.chucang.model.ModelImpi;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends Contract.IView> implements Contract.IPresenter {

    // 创建弱引用对象
    private WeakReference<V> weakReference;
    private ModelImpi modelImpi;

    public BasePresenter() {
        this.modelImpi = new ModelImpi();
    }


    /**
     * 关联View的弱引用
     *
     * @param v
     */
    public void attachView(V v) {
        weakReference = new WeakReference<V>(v);
    }


    /**
     * 解除弱引用
     */
    public void detachView() {
        if (weakReference != null && weakReference.get() != null) {
            weakReference.clear();
        }
    }


    /**
     * attachView must run first, or the reference is null and this throws; after detachView it
     * returns null.
     */
    public V getView() {
        return weakReference.get();
    }

    public ModelImpi getModelImpi() {
        return modelImpi;
    }
}
