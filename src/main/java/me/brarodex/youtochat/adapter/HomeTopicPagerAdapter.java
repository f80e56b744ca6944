/*
 * Serves a fixed list of prebuilt RecyclerView grids to a ViewPager. instantiateItem adds the
 * page's own view to the container and returns that view as the page key, and destroyItem removes
 * it again, which is why isViewFromObject is an identity check.
 */
package me.brarodex.youtochat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the emoji panel: one ready-made grid per page.
 */
public class HomeTopicPagerAdapter extends PagerAdapter {

    private final List<RecyclerView> mViews;

    public HomeTopicPagerAdapter(List<RecyclerView> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The same view object is reused each time. destroyItem removes it from the container
        // first, so re-adding it meets addView's rule that a view has one parent.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
