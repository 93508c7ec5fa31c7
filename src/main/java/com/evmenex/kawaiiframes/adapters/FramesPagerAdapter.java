/*
 * Gives a ViewPager one FramesFrag page per entry in folders, in array order. The page count is
 * the array length, and each page receives its folder name.
 */
package com.evmenex.kawaiiframes.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evmenex.kawaiiframes.fragments.FramesFrag;

public class FramesPagerAdapter extends FragmentPagerAdapter {
    String[] folders;

    public FramesPagerAdapter(@NonNull FragmentManager fm, String[] folders) {
        super(fm);
        this.folders = folders;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FramesFrag.newInstance(folders[position]);
    }

    @Override
    public int getCount() {
        return folders.length;
    }
}
