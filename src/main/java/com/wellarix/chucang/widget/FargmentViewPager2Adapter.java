package com.wellarix.chucang.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages the given fragments. Each fragment, once made, is kept: the callers hold the instances in
 * a list, load a page's data once when its view is first made, and reach pages with EventBus.
 */
public class FargmentViewPager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public FargmentViewPager2Adapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Pages scrolled away stay cached, so their fragments are never destroyed and made again.
        recyclerView.setItemViewCacheSize(fragments.size());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
