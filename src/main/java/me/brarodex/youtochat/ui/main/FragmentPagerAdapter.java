/*
 * Supplies ViewPager2 with pages taken from a list of fragments built by the caller. Position n
 * returns element n of that list, and the page count is the list's size.
 */
package me.brarodex.youtochat.ui.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The main screen's tabs as pages of its ViewPager2.
 */
public class FragmentPagerAdapter extends FragmentStateAdapter {

    /**
     * The caller's list is stored as passed, not copied, so changes to it change the pages.
     */
    private final ArrayList<Fragment> fragments;

    public FragmentPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, ArrayList<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the fragment already in the list instead of making a new one. A position outside
        // the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
