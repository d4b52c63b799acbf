/*
 * Shows a toolbar and a ViewPager of two price fragments, local first and domestic second, with
 * tabs linked to the pager. onCreate sets the layout, binds views with ButterKnife and only then
 * runs initViews, because initViews uses the bound fields.
 */
package com.pelvatix.cookbook.app.goodsanalysis.portrait.market;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.market.domestic.DomesticPriceFragment;
import com.pelvatix.cookbook.app.goodsanalysis.portrait.market.local.LocalPriceFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/app/goodsanalysis/portrait/market")
public class GoodsMarketActivity extends BaseActivity{
  @BindView(R.id.tab_layout)
  TabLayout mTabLayout;
  @BindView(R.id.toolbar)
  ToolBar mToolbar;
  @BindView(R.id.view_pager)
  ViewPager mViewPager;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_goods_market);
    // Must follow setContentView, or the lookups find no views and the fields stay null.
    ButterKnife.bind(this);
    initViews();
    initData();
  }

  private void initViews() {
    mToolbar.setOnLeftImgClickListener(this::onBackClicked);
    // Titles line up by index with fragmentList, since the adapter uses one position for both.
    String[] stringArray =
        new String[]{"当地价格", "国内价格"};

    List<Fragment> fragmentList = new ArrayList<>();
    fragmentList.add(LocalPriceFragment.newInstance());
    fragmentList.add(DomesticPriceFragment.newInstance());
    GoodsMarketViewPagerAdapter viewPagerAdapter =
        new GoodsMarketViewPagerAdapter(getSupportFragmentManager(), stringArray, fragmentList);
    mViewPager.setAdapter(viewPagerAdapter);
    // A limit of 3 exceeds the two pages, so both fragments stay loaded while switching tabs.
    mViewPager.setOffscreenPageLimit(3);
    // Tabs are created from the adapter's page titles.
    mTabLayout.setupWithViewPager(mViewPager);
  }

  private void initData() {

  }

  /**
   * Wired to the toolbar's left image; it closes the screen.
   */
  private void onBackClicked(View v) {
    finish();
  }
}
