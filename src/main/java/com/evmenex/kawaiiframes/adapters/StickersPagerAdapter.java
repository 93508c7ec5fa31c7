/*
 * Gives a ViewPager one StickersFrag page per entry in folders, in array order. getCount returns
 * the array length, and each page receives its folder name.
 */
package com.evmenex.kawaiiframes.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evmenex.kawaiiframes.fragments.StickersFrag;

public class StickersPagerAdapter extends FragmentPagerAdapter {
    String[] folders;

    public StickersPagerAdapter(@NonNull FragmentManager fm, String[] folders) {
        super(fm);
        this.folders = folders;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return StickersFrag.newInstance(folders[position]);
    }

    @Override
    public int getCount() {
        return folders.length;
    }
}
