/*
 * Serves a fixed fragment list as ViewPager pages, with titles from a parallel array. Position
 * indexes both, so the titles array needs at least as many entries as there are fragments.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class GoodsMarketViewPagerAdapter extends FragmentPagerAdapter {
  private String[] titles;
  private List<Fragment> fragments;

  public GoodsMarketViewPagerAdapter(FragmentManager fm, String[] titles,
      List<Fragment> fragments) {
    super(fm);
    this.titles = titles;
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    // A null list yields zero pages instead of failing.
    return fragments == null ? 0 : fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // FragmentPagerAdapter detaches the fragment instead of removing it, so the same instance is
    // reused when the page returns.
    super.destroyItem(container, position, object);
  }
}
