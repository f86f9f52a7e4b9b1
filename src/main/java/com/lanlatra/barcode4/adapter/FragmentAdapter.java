/*
 * Keeps its own list of page fragments for a FragmentPagerAdapter and reports that list's size as
 * the page count. The add, addAll and remove methods change the list and then call
 * notifyDataSetChanged, so the pager reads the count again.
 */
package com.lanlatra.barcode4.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.library.base.frame.FrameFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter<T extends FrameFragment> extends FragmentPagerAdapter {

    private List<T> list = new ArrayList<T>();

    public FragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public FragmentAdapter(FragmentManager fm, List<T> list) {
        super(fm);
        // Elements are copied into the internal list, so later changes to the caller's list do not
        // affect the pager.
        this.list.addAll(list);
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {

        if (list == null)
            return 0;

        return list.size();
    }


    public void addAll(List<T> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    /*
     * 手动加一个Item
     * */
    public void add(T item) {
        this.list.add(item);
        this.notifyDataSetChanged();
    }

    public void remove(int position) {
        // Removing by index shifts later pages down by one, and an index outside the list throws
        // IndexOutOfBoundsException.
        this.list.remove(position);
        this.notifyDataSetChanged();
    }

    public void remove(Fragment fragment) {
        // Removes the first equal fragment. If it is not in the list, nothing is removed, but the
        // pager is still notified.
        this.list.remove(fragment);
        this.notifyDataSetChanged();
    }
}
